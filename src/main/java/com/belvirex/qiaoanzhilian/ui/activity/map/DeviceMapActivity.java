/*
 * Shows where a device is on a map held in a web view, how far the phone is from it, and offers
 * navigation through two map options. onCreate reads the device from the intent, sets up the
 * toolbar and map, and then checks location services and permission. Once the map is ready,
 * requestData fetches the device position from the cloud API, and the locate button asks again
 * through SettingHelp. Device coordinates come as WGS-84 or GCJ-02 and are shown in GCJ-02, while
 * the phone's position always comes from LocationManager as WGS-84. The flags
 * phoneLocationComplete and devicePositionSuccess let whichever position arrives second compute
 * the distance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.AMapWrapper;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.belvirex.lib_common_ui.dialog.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.bean.device.DeviceLocation;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.dialog.BottomSelectDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.databinding.ActivityDeviceMapBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is itself the LocationListener that requestCurrentLocation registers and that
 * onLocationChanged and onDestroy unregister.
 */
public class DeviceMapActivity extends PlayerBaseNewActivity implements LocationListener {

    /**
     * Names the two coordinate values the code tells apart, though the comparisons below use the
     * literal 0.
     */
    public interface CoordType {
        int COORD_TYPE_WGS84 = 0; // WGS84坐标系
        int COORD_TYPE_GCJ02 = 1; // GCJ02坐标系
    }

    private static String TAG = DeviceMapActivity.class.getSimpleName();

    private ActivityDeviceMapBinding binding;
    private AMap mAmap;
    private SettingHelp mSettingHelp;

    private NewDeviceInfo mDeviceInfo;

    /**
     * Raw device coordinates as received, in the system given by coordtype; navigation treats 0 in
     * either as having no usable location.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    /**
     * The device address with every space removed; it is shown in the bottom panel and passed as
     * the destination label when navigating.
     */
    private String addressDesc = "";
    /**
     * The phone position, already converted to GCJ-02; it is only meaningful while
     * phoneLocationComplete is true.
     */
    private LatLng phoneLatLng;
    private boolean phoneLocationComplete;
    /**
     * Set true once a device position has been stored in mDeviceLatLng; the phone-side callbacks
     * compute the distance only when it is set.
     */
    private boolean devicePositionSuccess;
    private BottomSelectDialog bottomDialog;
    private Marker mMarker;
    /**
     * The device position in GCJ-02; it is used for the marker, the camera, the distance and the
     * second navigation option.
     */
    private LatLng mDeviceLatLng;

    private LocationManager locationManager;


    /**
     * Set by the first GPS or network fix so that later callbacks return at once;
     * refreshDevicePosition clears it.
     */
    private boolean hasGotGpsLocation = false;

    /**
     * This also decides which BD-09 conversion the first navigation option applies to latitude and
     * longitude.
     */
    private int coordtype = 0; // 0:WGS84坐标系，1:GCJ02坐标系


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_map);
        // This must run first, because mSettingHelp and requestData both read mDeviceInfo.
        loadIntentData(); //设备信息
        initToolbar();
        initMapView();
        checkLocationOpen();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped so it is not left attached to a destroyed activity.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        binding.mMapWebView.destroy();
        if (locationManager != null) {
            // The manager exists only if requestCurrentLocation ran, and removing the updates
            // stops callbacks into this destroyed activity.
            locationManager.removeUpdates(this);
        }

        // The marker is destroyed last, after the web view has been destroyed.
        if (mMarker != null) {
            mMarker.destroy();
        }

    }


    // 加载传递的数据
    private void loadIntentData() {
        // The device arrives as a Serializable under the "DEVICE_INFO" key, and without it the
        // activity finishes.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBarImage(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rlToolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeightNew(this);
        binding.returnBack.setOnClickListener(view -> finish());
    }

    // 初始化地图
    private void initMapView() {

        // The bottom info panel stays hidden until a device location arrives.
        binding.rlBottomView.setVisibility(View.GONE);

        // The map is rendered inside the layout's web view through this wrapper and AMapWrapper,
        // not through a native map view.
        MAWebViewWrapper webView = new MAWebViewWrapper(binding.mMapWebView);
        AMapWrapper mapWrapper = new AMapWrapper(this, webView);
        mapWrapper.onCreate();
        mapWrapper.getMapAsyn(aMap -> {
            mAmap = aMap;

            // The request is issued only after mAmap is set, so a successful reply can place the
            // marker at once.
            requestData(); //请求数据

            aMap.setMyLocationEnabled(false);
        });

        // 设置宽高一致
        binding.rlLocation.post(() -> {
            // The post runs after layout, when the sizes are known; a 40×48 px view becomes 48×48.
            int maxSize = Math.max(binding.rlLocation.getWidth(), binding.rlLocation.getHeight());
            ConstraintLayout.LayoutParams rlParams = (ConstraintLayout.LayoutParams) binding.rlLocation.getLayoutParams();
            rlParams.width = maxSize;
            rlParams.height = maxSize;
            binding.rlLocation.setLayoutParams(rlParams);
        });

        //定位设备点
        binding.rlLocation.setOnClickListener(view -> {
            refreshDevicePosition();
        });

        //导航
        binding.rlNavigation.setOnClickListener(view -> {
            showNavigationDialog();
        });
    }

    private void checkLocationOpen() {
        // When location services are off, the user is sent to system settings before any
        // permission check.
        if (!CommonUtil.checkGPSIsOpen(this)) {
            BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(this);
            blePermissionsDialog.showDialog(getString(R.string.authorize_location_permissions), getString(R.string.str_need_location),
                    getString(R.string.cancel), getString(R.string.str_ble_open));
            blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    // Cancelling only records the "activity_stop" flag; no location is requested.
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                @Override
                public void onRightBtnClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result comes back to onActivityResult, which goes on to the permission
                    // check whether or not the user turned location on.
                    DeviceMapActivity.this.startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS);
                }

            });
        } else {
            checkLocationPermission();
        }
    }

    //检查程序是否禁止定位权限
    private void checkLocationPermission() {

        if (!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)) {
            // "0" (the default) means the user has not denied yet, so the system prompt is shown
            // along with a description dialog 300 ms later.
            if (SharedPrefsManager.getString("LOCATION_PERMISSION", "0").equals("0")) {
                locationDialog = new PermissionDescriptionDialog(this, getString(R.string.str_location_description3));
                Handler handler = new Handler();
                handler.postDelayed(() -> locationDialog.show(), 300);
                // Request code 65539 is matched in onRequestPermissionsResult, which dismisses the
                // description dialog.
                ActivityCompat.requestPermissions(this, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, 65539);
            } else {
                // After an earlier denial, the user is offered the app's system settings page
                // instead of a new prompt.
                BlePermissionsDialog blePermissionsDialog = new BlePermissionsDialog(this);
                blePermissionsDialog.showDialog(getString(R.string.str_unopened_location), getString(R.string.str_need_location_permission),
                        getString(R.string.cancel), getString(R.string.Setting));
                blePermissionsDialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        SharedPrefsManager.putString("activity_stop", "1");
                    }

                    @Override
                    public void onRightBtnClick() {
                        Intent intent = new Intent();
                        // The flag is set so the system page opens in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", DeviceMapActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        DeviceMapActivity.this.startActivity(intent);
                    }
                });
            }
        } else {
            // With permission already granted, the phone's location is read right away.
            requestCurrentLocation();
        }
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        // The same device uid goes into both the request header and the body.
        params.put("header", HeaderHelper.getV3Header3(mDeviceInfo.getUId()));
        params.put("deviceId", mDeviceInfo.getUId());
        RxRequestUtils.request(this,
            RequestUtils.createMainApi(CloudApiV2.class)
                .queryDeviceLocation(RequestUtils.createRequestBody(params)),
            new DefaultRequestListener<DeviceLocation>() {
                @Override
                public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    // On any error the bottom panel is hidden, so stale details from an earlier
                    // location are not shown.
                    binding.rlBottomView.setVisibility(View.GONE);
                    // The error code "E_000_003" hides the panel without a toast; other errors
                    // show the server message or a generic failure text.
                    if (!"E_000_003".equalsIgnoreCase(errorCode)) {
                        ToastUtil.showToast(TextUtils.isEmpty(errorMessage)?getString(R.string.get_location_failed):errorMessage);
                    }
                }

                @Override
                public void onSuccess(DeviceLocation deviceLocation) {
                    // A reply with no data counts as a failure and hides the panel.
                    if (deviceLocation!=null && deviceLocation.getData() != null){
                        DeviceLocation.QueryDeviceLocationResponse data= deviceLocation.getData();
                        binding.rlBottomView.setVisibility(View.VISIBLE);
                        ToastUtil.showSuccessToast(DeviceMapActivity.this,getString(R.string.get_location_success));
                        // The raw values are stored unconverted, because the first navigation
                        // option converts them itself from coordtype.
                        latitude = Double.parseDouble(data.getLatitude());
                        longitude = Double.parseDouble(data.getLongitude());
                        coordtype = data.getCoordType();
                        devicePositionSuccess = true;
                        // Type 0 is WGS-84 and is converted to GCJ-02 for the map; any other value
                        // is used as GCJ-02 unchanged.
                        if (data.getCoordType() == 0) {
                            mDeviceLatLng = CoordTransformUtil.wgs84ToGCJ02(DeviceMapActivity.this,latitude, longitude);
                        } else {
                            mDeviceLatLng = new LatLng(latitude, longitude);
                        }
                        // data.getLocation() must be non-null here, since replace is called on it
                        // directly.
                        addressDesc = data.getLocation().replace(" ", "");
                        binding.tvLocationDetail.setText(addressDesc);
                        // If the phone fix came first, the distance is computed here; otherwise
                        // the location callback computes it later.
                        if (phoneLocationComplete) {
                            float distance = AMapUtils.calculateLineDistance(phoneLatLng, mDeviceLatLng);
                            binding.tvDistance.setText(getDistance(distance));
                        }
                        initMarker();
                    }else {
                        ToastUtil.showToast(getString(R.string.get_location_failed));
                        binding.rlBottomView.setVisibility(View.GONE);
                    }
                }
            });
    }

    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {
        // The manager is created lazily and kept, so onDestroy and onLocationChanged can remove
        // updates from the same instance.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // Only fine location counts, so a grant of coarse location alone returns here without any
        // location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            //读取最后的一次定位位置
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The last GPS fix is preferred, with the network fix used only when GPS has none.
            Location lastKnowLoc = gpsLocation != null ? gpsLocation : networkLocation;
            if (lastKnowLoc != null) {
                double latitude = lastKnowLoc.getLatitude();
                double longitude = lastKnowLoc.getLongitude();
                phoneLocationComplete = true;
                // The fix is treated as WGS-84 and converted, whichever provider supplied it.
                phoneLatLng = CoordTransformUtil.wgs84ToGCJ02(this, latitude, longitude);
                if (devicePositionSuccess) {
                    float distance = AMapUtils.calculateLineDistance(phoneLatLng, mDeviceLatLng);
                    binding.tvDistance.setText(getDistance(distance));
                }
            }
            // 请求定位
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Updates come at most every 5000 ms or every 10 m, delivered on the main looper
                // so the callback can touch views.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this, Looper.getMainLooper());
            }
            // Both providers are registered when both are enabled, and onLocationChanged stops
            // both after the first fix.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, this, Looper.getMainLooper());
            }
        } catch (Exception ignored) {
        }

    }

    private void initMarker() {
        // This is a no-op until both the map is ready and a device position exists; whichever
        // comes second triggers the marker.
        if (mAmap == null || mDeviceLatLng == null) return;
        // The previous marker is destroyed so only one device marker is ever on the map.
        if (mMarker != null)
            mMarker.destroy();
        // The icon is decoded at 40 dp wide by 50 dp high before it is turned into a descriptor.
        int markWidth = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int markWidthHeight = getResources().getDimensionPixelSize(R.dimen.dp_50);
        Bitmap bitmap = MyBitmapUtil.decodeResourceWithSize(getResources(), R.drawable.icon_device_location, markWidth, markWidthHeight);
        // 准备 marker option,设置位置和图片
        mMarker = mAmap.addMarker(new MarkerOptions()
            .position(mDeviceLatLng)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .title("")
            .snippet(""));
        // The marker is made non-clickable and its info window hidden, so the empty title and
        // snippet are never shown.
        mMarker.setClickable(false);
        mMarker.hideInfoWindow();

        // The camera jumps straight to zoom level 16 centred on the device, without animation.
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDeviceLatLng, 16));
    }


    //刷新设备定位坐标
    private void refreshDevicePosition() {

        // Rapid repeated taps are dropped, so only one refresh is in flight at a time.
        if (CommonUtil.isFastClick()) return;

        // The flags are reset so the distance is recomputed only from fresh phone and device
        // positions, and hasGotGpsLocation is cleared so the listener accepts a new fix.
        phoneLocationComplete = false;
        devicePositionSuccess = false;
        hasGotGpsLocation = false;
        // This rechecks location services and permission, which may register location updates
        // again.
        checkLocationOpen();
        mSettingHelp.getMapPosition(event -> {
            LogUtils.d(DeviceMapActivity.class.getSimpleName(), "获取设备位置回调 event = " + new Gson().toJson(event));
            // Status 0 is success; any other status hides the panel and shows an error toast.
            if (event.status == 0) {
                binding.rlBottomView.setVisibility(View.VISIBLE);
                // If parsing throws, the fields keep their earlier values, and the zero check
                // below judges those.
                try {
                    latitude = Double.parseDouble(event.getLatitude());
                    longitude = Double.parseDouble(event.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parsed 0 in either coordinate gives the "empty" toast, yet the position is
                // still stored and marked.
                if (latitude != 0 && longitude != 0) {
                    ToastUtil.showToast(getString(R.string.get_location_success));
                } else {
                    ToastUtil.showToast(getString(R.string.get_location_empty));
                }

                coordtype = event.getCoord_type();
                devicePositionSuccess = true;
                if (event.getCoord_type() == 0) {
                    // The callback is a lambda, so this refers to the activity here.
                    mDeviceLatLng = CoordTransformUtil.wgs84ToGCJ02(this, latitude, longitude);
                } else {
                    mDeviceLatLng = new LatLng(latitude, longitude);
                }

                // This uses the event's description field, where requestData used the reply's
                // location field.
                addressDesc = event.getDesc().replace(" ", "");
                binding.tvLocationDetail.setText(addressDesc);
                if (phoneLocationComplete) {
                    float distance = AMapUtils.calculateLineDistance(phoneLatLng, mDeviceLatLng);
                    binding.tvDistance.setText(getDistance(distance));
                }
                initMarker();
            } else {
                binding.rlBottomView.setVisibility(View.GONE);
                ToastUtil.showErrorIconToast(R.string.get_location_failed);
            }
        });
    }

    private void showNavigationDialog() {
        if (CommonUtil.isFastClick()) return;
        if (isFinishing() || isDestroyed()) return;
        // A dialog already showing is dismissed and then shown again below.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        // The dialog is built once and reused; the listener reads the fields when clicked, so it
        // always uses the latest position.
        if (bottomDialog == null) {
            List<BottomListBean> bottomListBeanList = new ArrayList<>();
            BottomListBean bottomListBean1 = new BottomListBean(1, getString(R.string.bd_map), false, 0);
            BottomListBean bottomListBean2 = new BottomListBean(2, getString(R.string.gd_map), false, 0);
            bottomListBeanList.add(bottomListBean1);
            bottomListBeanList.add(bottomListBean2);
            bottomDialog = new BottomSelectDialog(this, bottomListBeanList);
            bottomDialog.setonQuestionClickListener(bean -> {
                // Both options check the raw latitude and longitude against 0, not mDeviceLatLng.
                if (bean.getId() == 1) {
                    if (latitude != 0 && longitude != 0) {
                        LatLng bd09 = null;
                        // Option 1 needs BD-09, converted from the raw values according to
                        // coordtype; both converters take longitude first.
                        if (coordtype == 0) {
                            bd09 = CoordTransformUtil.wgs84ToBd09(longitude, latitude);
                        } else {
                            bd09 = CoordTransformUtil.gcj02ToBd09(longitude,latitude);
                        }
                        NavigationHelper.navigateWithBaiduMap(this, bd09.latitude, bd09.longitude, addressDesc);
                    } else {
                        ToastUtil.showToast(getString(R.string.get_location_failed));
                    }
                } else if (bean.getId() == 2) {
                    if (latitude != 0 && longitude != 0) {
                        // Option 2 uses the GCJ-02 position already computed for the map.
                        NavigationHelper.navigateWithGaodeMap(this, mDeviceLatLng.latitude, mDeviceLatLng.longitude, addressDesc);
                    } else {
                        ToastUtil.showToast(getString(R.string.get_location_failed));
                    }
                } else {
                    // An id other than 1 or 2 only closes the dialog.
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });
        }
        bottomDialog.show();
    }

    private String getDistance(float distance) {
        // Under 1000 m the value stays in metres, e.g. 850.0 gives "850"; at or above it, 1234.5 m
        // becomes 1.2345 km and is formatted as "1.2".
        if (distance < 1000) {
            return getString(R.string.distance_meter, formatDistance(distance));
        } else {
            distance /= 1000;
            return getString(R.string.distance_kmeter, formatDistance(distance));
        }
    }

    public static String formatDistance(double distance) {
        // Whole values drop the decimal (2.0 gives "2"), others keep one digit (3.46 gives "3.5");
        // Locale.US fixes the decimal point.
        if (distance % 1 == 0) {
            return String.format(Locale.US, "%.0f", distance);
        } else {
            return String.format(Locale.US, "%.1f", distance);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the location settings page continues the permission step that
        // checkLocationOpen skipped.
        if (MainDeviceListConstant.MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS == requestCode) {
            checkLocationPermission();
        }
    }

    /**
     * Callback used for receiving notifications from the LocationManager
     * when the location has changed. These methods are called if you
     * have created an instance of this class in your application and
     * have passed the instance to requestLocationUpdates().
     *
     * @param location—发生改变的地理位置。
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Once the first GPS or network fix has been taken, further callbacks are ignored until
        // refreshDevicePosition clears the flag.
        if (hasGotGpsLocation) return;
        String lastProvider = location.getProvider();
        phoneLocationComplete = true;
        // A fix from any other provider still updates the phone position but keeps the listener
        // registered.
        if (LocationManager.GPS_PROVIDER.equals(lastProvider) || LocationManager.NETWORK_PROVIDER.equals(lastProvider)) {
            hasGotGpsLocation = true;
            //提取到定位位置后，释放监听资源
            locationManager.removeUpdates(this);
        }
        // The fix is converted from WGS-84 to GCJ-02 so it matches mDeviceLatLng for the distance.
        phoneLatLng = CoordTransformUtil.wgs84ToGCJ02(this, location.getLatitude(), location.getLongitude());
        if (devicePositionSuccess) {
            float distance = AMapUtils.calculateLineDistance(phoneLatLng, mDeviceLatLng);
            binding.tvDistance.setText(getDistance(distance));
        }
    }

    /**
     * Callback method to receive the results of a permission request.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 65539:

                if (locationDialog != null) {
                    locationDialog.dismiss();
                }

                // Only the first entry in grantResults decides the outcome; an empty result counts
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("TAG", "--同意申请");
                    requestCurrentLocation();
                } else {
                    Log.i("TAG", "--拒绝申请");
                    // Storing "1" sends the next permission check to the app-settings dialog
                    // instead of the system prompt.
                    SharedPrefsManager.putString("LOCATION_PERMISSION", "1");

                }
                break;
        }
    }


    @Override
    public void onProviderEnabled(@NonNull String provider) {
        // Provider changes are only logged; registration is not redone when a provider turns on.
        LocationListener.super.onProviderEnabled(provider);
        LogUtils.d(TAG, "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
        LogUtils.d(TAG, "onProviderDisabled");
    }

    /**
     * 不建议使用
     *
     * @param provider the provider associated with this update.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
        LogUtils.d(TAG, "onStatusChanged");
    }

    /**
     * Returns false to the base class hook; nothing in this class posts or receives bus events.
     */
    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    /**
     * The base class's network callbacks are left empty, so changes in connectivity do not retry
     * the location request.
     */
    @Override
    public void netAvailable() {
    }

    @Override
    public void netLost() {
    }

    @Override
    public void netChange(boolean netAvailable) {
    }
}
