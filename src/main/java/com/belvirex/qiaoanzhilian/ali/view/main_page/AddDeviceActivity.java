/*
 * Runs the screen where a user adds a camera or lock, offering Wi-Fi, wired and QR-code paths and
 * listing nearby unbound devices. Bluetooth results come from the shared BluBase instance, whose
 * adapter also holds the merged list shown in searchRec. LAN devices come from LanDeviceScanner
 * and LocalDeviceMgr discovery; each batch goes to mLanSearchPresenter for an owner query. The
 * owner query's callbacks fill mSearchResultList and post message 0x100, and mHandler then adds
 * the devices that are not owned to the adapter. A scanned QR code returns through
 * onActivityResult. From there it goes to a binding screen or to a real-name check whose callbacks
 * pick the next screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.ILanSearchPresenter;
import com.belvirex.biz_dm.add_device.LanSearchPresenter;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.diagnosis.LanDeviceInfo;
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.LocationServiceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.lan.LanWaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Implements both presenter-facing callback interfaces, so presenter results land directly in the
 * methods below; many of those callbacks are empty and only the owner, device-info and real-name
 * ones change state or UI.
 */
public class AddDeviceActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter, ILanSearchView {


    /**
     * Log tag used by every Log call in this class.
     */
    private String TAG = AddDeviceActivity.class.getSimpleName();
    /**
     * Built in initRecyclerView from searchRec and the BluBase adapter, so it exists only after
     * onCreate finishes.
     */
    public DynamicCenteredLayoutHelper dynamicCenteredLayoutHelper;
    /**
     * Created in initBle, so it is bound to the looper of the thread that runs onCreate.
     */
    public Handler handler;

    /**
     * Built on first use in showNotConnectedWifi and then reused, so the dialog and its listener
     * exist at most once per activity.
     */
    private Dialog mNoConnectedWifiDialog;//未连接wifi弹框
    /**
     * Shared BluBase singleton set in onCreate; onResume, defaultUi and the listeners dereference
     * it without a null check, so it must be assigned before any of them run.
     */
    private BluBase bluBase;
    private ActivityAddDeviceBinding binding;
    /**
     * Holds exactly one device id for the real-name check: it is cleared and refilled per scan,
     * and its ArrayList initializer is what makes the cast in realNameAuthStatusSuccess valid.
     */
    public List<String> stringList = new ArrayList<>();
    /**
     * Set only in the self-developed QR branch, after whitespace removal and specialUnicode; later
     * read when forwarding to WaitingForBindingActivity.
     */
    public String deviceId;//自研设备id
    /**
     * Raw scan text; realNameAuthStatusError re-splits it for the retry and
     * realNameAuthStatusSuccess forwards it, so it must still hold the current scan when those
     * callbacks arrive.
     */
    public String qrCodeStr;//二维码
    /**
     * Set at each three-field scan and forced true before the retry, so error E_016_028 can
     * trigger at most one second request per scan.
     */
    private boolean fullIccidQueried;//true once the real-name check was sent with the whole ICCID
    public RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;

    /**
     * Owner-query presenter; the scan-end listener and Ali discovery both call into it, so it is
     * created in onCreate before onResume starts any scan.
     */
    private ILanSearchPresenter mLanSearchPresenter;
    /**
     * Collects LAN and Ali devices awaiting the merge in mHandler; entries are only ever added
     * here, and owner results are written into them in place.
     */
    private List<BLEDevice> mSearchResultList = new ArrayList<>();//用于存放所有扫描到的局域网设备
    /**
     * UIDs already placed in mSearchResultList by addToList; it blocks duplicates there and is the
     * list joined for the owner query at scan end.
     */
    private List<String> mSearchUIDList = new ArrayList<>();//mSearchResultList的uid集合
    /**
     * Created once on the first scanLanAllTypeDevice call; its two listeners are attached only
     * then and reused by later scans.
     */
    private LanDeviceScanner mDeviceScanner;//网络扫描器
    /**
     * Every LanSearchInfo reported by the scanner is appended, and addToList walks the whole list
     * on each report.
     */
    public List<LanSearchInfo> lanList = new ArrayList<>();//去重前局域网设备数集合
    /**
     * Devices that passed the uidSet check with isOwner 0; it keeps growing across merge messages.
     */
    public List<BLEDevice> distinctList = new ArrayList<>();//去重后局域网设备集合
    /**
     * UIDs already examined by the merge, whether or not the device was owned, so each UID is
     * judged at most once.
     */
    public Set<String> uidSet = new HashSet<String>();

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    public int getLayoutId() {

        return 0;
    }

    //wifi开关状态广播
    private BroadcastReceiver wifiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //监听wifi的打开与关闭，与wifi的连接无关
            if (intent != null && intent.getAction() != null) {
                // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so each registration in
                // onResume delivers the current state at once and thereby starts a LAN scan every
                // time the page resumes.
                if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    scanLanAllTypeDevice();
                }
            }
        }
    };



    /**
     * The order matters: binding must exist before initView and initBle touch views, and the LAN
     * presenter must exist before onResume can start scans that report to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        bluBase = BluBase.getInstance();
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);

        mLanSearchPresenter = new LanSearchPresenter(this);

        initView();
        // initBle runs defaultUi, which reads bluBase and binding, so it comes after both are set.
        initBle();
        // The adapter that the merge handler and BLE click routing rely on is created here, after
        // the BLE listener is installed.
        initRecyclerView();

    }

    /**
     * Stops BLE and Ali discovery while the page is hidden; onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bluBase!=null){
            bluBase.bleManager.stopDiscoveryDevice();
        }
        // A failure in stopDiscovery is only logged, so the rest of the pause sequence still
        // completes.
        try {
            LocalDeviceMgr.getInstance().stopDiscovery();
        } catch (Exception e){
            Log.e(TAG,"stopDiscovery error",e);
        }
    }

    /**
     * Syncs the screen with current permission and adapter state, then restarts BLE search, Wi-Fi
     * listening and Ali discovery on every return to the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");

        // Hands the BLE manager held by BluBase to LockDoorBleManager so lock code shares the same
        // manager instance.
        if (bluBase.bleManager != null) {
            LockDoorBleManager.getInstance().setLockBleManager(bluBase.bleManager);
        }
        //对已安装当前设备的弹窗隐藏
        if (bluBase.showBleDeviceDialog != null && !isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }
        // The flag is set when request 65539 is granted in onRequestPermissionsResult; it is
        // consumed once here to rerun the BluBase permission step with false.
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(false);
            isnNarbyDevicePermissions = false;
        }
        //是否打开蓝牙权限
        if (bluBase.isEnableState) {
            bluBase.isEnableState = false;
        }

        //是否可以打开蓝牙
        if (hasBlueConnectPermissionNew() && bluBase.bleManager.isEnable()) {
            binding.searchRec.setVisibility(View.GONE);
            binding.searchRl.setVisibility(View.VISIBLE);
            isPermission(true);
        } else {
            Log.d(TAG, "其它页面返回添加设备页面");
            if (distinctList != null && !distinctList.isEmpty()) {
                binding.searchRl.setVisibility(View.GONE);
            }
        }
        Log.v(TAG, "主动搜索");
        //主动点击进入页面搜索蓝牙
        bluBase.startSearchBtDevice();

        // Registration happens on every resume and triggers the sticky Wi-Fi state delivery
        // described at the receiver.
        registerReceiver(wifiBroadcastReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        //搜索局域网内ali的设备
        ali_SearchLanDevice();
    }

    /**
     * Undoes initBle and onResume: releases the BLE role, stops both discoveries and drops the
     * Wi-Fi receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        if (bluBase.bleManager != null) {
            // Pairs with setAddDeviceActivity(true) in initBle, but runs only when a BLE manager
            // exists.
            bluBase.setAddDeviceActivity(false);
            bluBase.bleManager.stopDiscoveryDevice();
        }
        try {
            LocalDeviceMgr.getInstance().stopDiscovery();
        }catch (Exception e){
            LogUtils.e(TAG,"stopDiscovery error");
        }
        // Clears the listener so BluBase no longer calls back into this destroyed page.
        bluBase.setBluListener(null);
        bluBase.unregisterBluetoothReceiver();
        unregisterReceiver(wifiBroadcastReceiver);

    }

    /**
     * Both overrides return false, turning off the base-class options that these two methods
     * control.
     */
    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }


    /**
     * Binds the three connection tiles, the back arrow and the no-permission banner; the banner
     * tap reruns the BLE permission request.
     */
    private void initView() {
        binding.titleLayout.titleTv.setText(R.string.vsaas_txt_no_device);
        binding.wifiLayout.setOnClickListener(view -> setWifiConnect());
        binding.wiredLayout.setOnClickListener(view -> setWiredConnect());
        binding.fourGLayout.setOnClickListener(view -> setFourGConnect());
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());
        binding.rlNoBluePermission.setOnClickListener(view -> requestPermission());

    }


    /**
     * Marks this page as the BLE owner in BluBase, installs callbacks that drive the list and
     * placeholder, then sets the initial UI and asks for permission.
     */
    private void initBle() {
        Log.d(TAG, "initBle");

        // The BLE setup is finished before the listener goes in, so results only reach this page
        // once setBluListener has run.
        bluBase.showBleDevice(this, true);
        bluBase.setAddDeviceActivity(true);
        bluBase.setNoShowBleDialog();
        handler = new Handler();
        bluBase.setBluListener(new BluBase.BluListener() {

            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                Log.v(TAG, "getBleDevice--1");
                // A non-empty BluBase list switches to the result list; an empty one shows the
                // no-device text and reports that event.
                if (!bluBase.getBleList().isEmpty()) {
                    Log.v(TAG, "getBleDevice--3");
                    isSearchData(true);

                    // Posted so the row is measured after layout; the list is sized to five rows,
                    // for example a 120 px row gives a 600 px list. If no row is laid out yet, the
                    // height is left unchanged.
                    binding.searchRec.post(new Runnable() {
                        @Override
                        public void run() {
                            View childAt = binding.searchRec.getChildAt(0);
                            if (childAt == null) {
                                return;
                            }
                            int childAtHeight = childAt.getHeight();
                            int i = childAtHeight * 5;//显示5个设备的高度
                            ViewGroup.LayoutParams layoutParams = binding.searchRec.getLayoutParams();
                            layoutParams.height = i;
                            binding.searchRec.setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    isSearchData(false);
                }
            }

            @Override
            public void getBluDeviceIsNull(boolean devIsNull) {
                Log.v(TAG, "getBluDeviceIsNull");
                if (isFinishing() || isDestroyed()) {

                } else {

                }
            }

            @Override
            public void onBluetoothStateOFF() {//蓝牙关闭
                Log.v(TAG, "onBluetoothStateOFF");
                if (isFinishing() || isDestroyed()) {

                } else {
                    defaultUi();
                    if (bluBase.bleManager != null) {
                        bluBase.bleManager.stopDiscoveryDevice();
                    }
                }
            }

            @Override
            public void onBluetoothStateON() {//蓝牙权限打开
                Log.v(TAG, "onBluetoothStateON");
                if (isFinishing() || isDestroyed()) {

                } else {
                    defaultUi();
                    bluBase.startSearchBtDevice();
                }

            }

            @Override
            public void getNoPermission(int requestCode) {//无权限
                Log.v(TAG, "getNoPermission:" + requestCode);
                defaultUi();
            }

            @Override
            public void getIgnore() {

                Log.v(TAG, "getIgnore");
            }

            @Override
            public void getClickIgnore() {
                Log.v(TAG, "getClickIgnore");

            }

        });
        defaultUi();
        requestPermission();
    }

    /**
     * Recomputes the search area from two inputs, whether BLE results exist and whether permission
     * plus adapter are available; the animations are restarted each time.
     */
    private void defaultUi() {
        binding.searchText.setVisibility(View.INVISIBLE);
        // The placeholder replaces the list only when there are no BLE results, so results already
        // found stay on screen.
        if (bluBase.getBleList().isEmpty()) {
            binding.searchRl.setVisibility(View.VISIBLE);
            binding.searchRec.setVisibility(View.GONE);
        }
        startGif();
        // Without permission or with Bluetooth off, the hint text is shown, the tip and list are
        // hidden, and isPermission(false) shows the banner and may swap the hint text.
        if (hasBlueConnectPermissionNew() && bluBase.bleManager.isEnable()) {
            isPermission(true);
        } else {
            binding.searchText.setVisibility(View.VISIBLE);
            binding.tvSearchTip.setVisibility(View.GONE);
            binding.searchRec.setVisibility(View.GONE);
            isPermission(false);
        }
    }

    //用于适配
    private void initRecyclerView() {
        bluBase.addDeviceAdapter = new NewAddDeviceAdapter(this);
        bluBase.addDeviceAdapter.setOnItemClickListener(new NewAddDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BLEDevice bleDevice, String theDeviceId) {
                MainEventClsLogger.reportEvent("2", "search_button_bth_connection_click", "search");
                // Value 0 marks a Bluetooth result, handled wholly by BluBase.
                if (bleDevice.getBleOrLan() == 0) {//0.蓝牙搜索到的设备
                    bluBase.addDeviceSetOnItemClick(bleDevice);
                } else if (bleDevice.getBleOrLan() == 1) {//1.局域网搜索到的设备
                    BLEDevice.SearchResult searchResult = bleDevice.getSearchResult();
                    Intent intent = new Intent(AddDeviceActivity.this, LanWaitingForBindingActivity.class);
                    // Platform 0 entries come from addToList, so UID, IP and Port are the LAN
                    // scanner's values.
                    if (searchResult.platform == 0) {
                        intent.putExtra("SearchResult", new SearchResult(searchResult.UID, searchResult.IP, searchResult.Port, 0));//用于判断等待绑定页面的绑定返回
                    } else if (searchResult.platform == 1) {
                        // Platform 1 entries come from ali_AddToList, which stored deviceName and
                        // id as the first two fields; any other platform value starts the page
                        // without a SearchResult extra.
                        SearchResult ali = new SearchResult(searchResult.mInfo.deviceName, searchResult.mInfo.id, 0, 1, searchResult.szMacAddr, searchResult.product_name, searchResult.system_model);
                        ali.setDeviceInfo(searchResult.mInfo); // its product key and token, for the Ali bind
                        intent.putExtra("SearchResult", ali);//用于判断等待绑定页面的绑定返回
                    }
                    startActivity(intent);
                }

            }
        });
        // Created last because it needs the adapter built just above.
        dynamicCenteredLayoutHelper = new DynamicCenteredLayoutHelper(binding.searchRec, bluBase.getAddDeviceAdapter());
    }


    //动态图设置(蓝牙动画及图标动画)
    private void startGif() {

        binding.imgvBlueLoading.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.imgvBlueLoading);
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.gif_add_device_loading).into(binding.searchImage);
            }
        });


    }

    //蓝牙权限
    private void requestPermission() {
        // Starts BluBase's permission flow with true; other callers in this class pass false.
        bluBase.blePermissionConstant(true);
    }

    /**
     * Runs through the PermissionUtil annotation with request code 1025, and setWiredConnect also
     * calls it directly.
     */
    @PermissionUtil.PermissionHelper(
            permissionResult = true,
            requestCode = 1025
    )
    public void toLanSearchActivity() {
        MainEventClsLogger.reportEvent("2", "search_button_wired_click", "search");
        Intent intent = new Intent(this, WiredPrepareActivity.class);
        // Request 769 has no case in onActivityResult, so its result falls to the default branch.
        startActivityForResult(intent, 769);
    }

    /**
     * true hides the banner; false shows it and, only when no BLE result exists, swaps the hint
     * text.
     */
    private void isPermission(boolean isPermission) {
        if (isPermission) {
            binding.rlNoBluePermission.setVisibility(View.GONE);
        } else {
            binding.rlNoBluePermission.setVisibility(View.VISIBLE);
            if (bluBase.getBleList().isEmpty()) {
                binding.searchText.setText(R.string.language_code_3274);
            }
        }
    }

    /**
     * false also reports the no-equipment event, which happens on every empty BLE callback.
     */
    private void isSearchData(boolean whichWay) {//是否正在扫描
        if (whichWay) {
            binding.searchRec.setVisibility(View.VISIBLE);
            binding.searchRl.setVisibility(View.GONE);
        } else {
            binding.searchRec.setVisibility(View.GONE);
            binding.searchRl.setVisibility(View.VISIBLE);
            binding.searchText.setText(R.string.language_code_3264);
            MainEventClsLogger.reportEvent("1", "search_button_no_equipment", "search");
        }
    }

    //设置wifi连接
    private void setWifiConnect() {
        try {
            WifiUtil wifiUtil = new WifiUtil(AddDeviceActivity.this);
            String ssid = wifiUtil.getCurrentSSID();
            // Passes when the phone is on Wi-Fi or its SSID is recognized as a device hotspot by
            // CommonUtil.isBelvirexAp.
            if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(ssid)) {
                showNotConnectedWifi();
                return;
            }

            if (CommonManager.isLenovoApp(getPackageName()) && ssid.startsWith("JA-C9E-M")) {
                ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
                return;
            }

            // Below Android M there are no runtime permissions, so the location and GPS check is
            // skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                toApConnect(ssid);
                return;
            }
            //判断是否有权限
            if (!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS) || !CommonUtil.checkGPSIsOpen(AddDeviceActivity.this)) {
                // Missing location permission or GPS sends the user to the location page and stops
                // the flow.
                LocationServiceActivity.toLocationServiceActivity(this, 1);
                return;
            }
            toApConnect(ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置有线连接
    private void setWiredConnect() {
        WifiUtil wifiUtil = new WifiUtil(AddDeviceActivity.this);
        String ssid = wifiUtil.getCurrentSSID();
        if (!NetworkUtil.isWifiNetwork(this) && !CommonUtil.isBelvirexAp(ssid)) {
            ToastUtil.showShort(R.string.phone_not_connect_wifi_please_check);
            return;
        }
        if (isJAWifi()) return;
        toLanSearchActivity();
    }

    //设置4G连接
    private void setFourGConnect() {
        // Also blocked while on a device hotspot; on Android M and later, QR capture opens only
        // once hasCameraPermission succeeds.
        if (isJAWifi()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureActivity(this);
            }
        } else {
            Router.toQrCodeCaptureActivity(this);
        }
    }

    /**
     * Returns true when the caller must stop: the package and SSID-prefix case shows a toast, and
     * a device hotspot shows the switch-network dialog.
     */
    private boolean isJAWifi() {
        WifiUtil wifiUtil = new WifiUtil(AddDeviceActivity.this);
        String ssid = wifiUtil.getCurrentSSID();
        if (CommonManager.isLenovoApp(getPackageName()) && ssid.startsWith("JA-C9E-M")) {
            ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
            return true;
        }
        if (CommonUtil.isBelvirexAp(ssid)) {
            showJaWifiPromptDialog();
            return true;
        }
        return false;
    }

    /**
     * A device hotspot goes to ApConnectActivity with the SSID and add_type 1; any other network
     * goes to the voice-tips flow.
     */
    private void toApConnect(String ssid) {
        MainEventClsLogger.reportEvent("2", "search_button_wifi_click", "search");
        if (CommonUtil.isBelvirexAp(ssid)) {
            Intent intent = new Intent(AddDeviceActivity.this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", ssid);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        } else {
            toWaitingForVoiceTipsActivity(ssid);
        }
    }

    /**
     * Passes the current SSID together with the phone's 5 GHz flag to the next page.
     */
    public void toWaitingForVoiceTipsActivity(String ssid) {
        boolean isWifi5G = CommonUtil.isWifi5G(this);
        WifiListBean wifiListBean = new WifiListBean(ssid, isWifi5G);
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", wifiListBean);
        startActivity(intent);
    }

    /**
     * OK opens the system Wi-Fi settings and Cancel only closes; each tap reports its own event,
     * and showing the dialog reports one.
     */
    public void showJaWifiPromptDialog() {
        WiFiSwitchFailDialog jaWifiDialog = new WiFiSwitchFailDialog(this, getString(R.string.connect_not_device_wifi), getString(R.string.cancel), getString(R.string.connect_other_wifi));
        jaWifiDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                jaWifiDialog.dismissDialog();
                MainEventClsLogger.reportEvent("2", "search_button_other_wifi", "search");
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        jaWifiDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                jaWifiDialog.dismissDialog();
                MainEventClsLogger.reportEvent("2", "search_button_not_add", "search");
            }
        });

        jaWifiDialog.showDialog();

        MainEventClsLogger.reportEvent("1", "search_popup_no_wifi", "search");
    }

    //展示未连接wifi的弹框
    private void showNotConnectedWifi() {
        // Created on first use; the click handler dismisses the same instance.
        if (mNoConnectedWifiDialog == null) {
            mNoConnectedWifiDialog = DialogHelper.showCommonDialog1(this, getString(R.string.phone_not_connect_wifi_please_check), "", getString(R.string.ok), new CommonDialog1.KnowListener() {
                @Override
                public void clickKnow() {
                    mNoConnectedWifiDialog.dismiss();
                }
            });
        }
        // Skipping an already visible dialog avoids stacking copies and reporting the event twice.
        if (!mNoConnectedWifiDialog.isShowing()) {
            mNoConnectedWifiDialog.show();
            MainEventClsLogger.reportEvent("1", "search_popup_no_wifi", "search");
        }
    }

    /**
     * The bind and access-progress callbacks below take no action on this page.
     */
    @Override
    public void deviceBind2ServerSuccess(BaseHeader baseHeader) {

    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean) {

    }

    @Override
    public void deviceBind2ServerFail(String msg) {

    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress) {

    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String error) {

    }

    @Override
    public void queryDeviceAccessProgressFailure() {

    }

    @Override
    public void getDeviceUidFailure() {
        ToastUtil.showMsgOnUi(this, getString(R.string.get_device_info_fail_try_again));
    }

    /**
     * BluBase gets the first chance at each result; when it handles one, the UI is refreshed and
     * nothing else runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bluBase.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            defaultUi();
            return;
        }
        // For request 65539 the location dialog is closed; a grant is handed to onResume through
        // the flag, and a denial is stored as "1" under LOCATION_PERMISSION.
        if (requestCode == 65539) {
            if (bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            // An empty grantResults array, as after a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 同意申请
                Log.i("TAG", "--同意申请");
                isnNarbyDevicePermissions = true;
            } else {//拒绝申请
                Log.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    /**
     * Case 1 parses a scan, one case restarts BLE search, another reruns the permission flow, and
     * a granted permission page can open the QR scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://扫描二维码返回
                if (data != null) {
                    qrCodeStr = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(qrCodeStr)) {
                        Log.i(TAG, "qrCodeStr=" + qrCodeStr);
                        //sn编号,ali产品类型
                        String[] qrCodeStrings = qrCodeStr.split("&");
                        // An ALILV code needs at least three fields so index 2 exists; a two-field
                        // code must not start with ALILV.
                        if (qrCodeStrings.length >= 3 || (qrCodeStrings.length == 2 && !"ALILV".equalsIgnoreCase(qrCodeStrings[0]))) {
                            if ("ALILV".equalsIgnoreCase(qrCodeStrings[0])) {//ali的设备
                                AliQrCode qrCode = new AliQrCode();
                                qrCode.setSolution(qrCodeStrings[0]);
                                qrCode.setProduct_key(qrCodeStrings[1]);
                                qrCode.setDevice_name(qrCodeStrings[2]);

                                Intent intent = new Intent(this, WaitingForBindingActivity.class);
                                intent.putExtra("scanned_qr_code", qrCodeStr);
                                intent.putExtra("ali_qr_code", qrCode);
                                startActivity(intent);
                                return;
                            } else {//自研的设备
                                // All whitespace is removed before specialUnicode runs, so " AB C
                                // " becomes "ABC".
                                deviceId = qrCodeStrings[0].replaceAll("\\s", "").trim();
                                deviceId = CommonUtil.specialUnicode(deviceId);
                                Log.i(TAG, "device_id=" + deviceId);
                                if(DeviceUtil.isBelvirexUid(deviceId)){
                                    // A device already in the account's list opens its player page
                                    // once details load, and the page finishes; an error loading
                                    // details is ignored.
                                    if (MainPageHelper.getNewDeviceBeanById(deviceId) != null) {//是否是当前账户下的设备
                                        BelvirexGoToNativeTools.queryDeviceDetail(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
                                            @Override
                                            public void getDeviceDetailSuccess(@NonNull NewDeviceInfo newDeviceBean) {
                                                ToastUtil.showShort(R.string.device_added);
                                                Router.toPlayerActivity(AddDeviceActivity.this, newDeviceBean);
                                                finish();
                                            }

                                            @Override
                                            public void onGetDeviceDetailError(String msg) {

                                            }
                                        });

                                    } else {
                                        // A third field is taken as the SIM ICCID and triggers the
                                        // real-name check, whose callbacks choose the next page; a
                                        // two-field code goes straight to binding.
                                        if (qrCodeStrings.length == 3) {
                                            String sim = qrCodeStrings[2];
                                            Log.e(TAG, "自研-ICCID:" + sim);
                                            // Reset so the id list sent to the check holds only
                                            // this scan's device.
                                            if (stringList != null) stringList.clear();
                                            stringList.add(deviceId);
                                            showLoading(getString(R.string.loading));
                                            // A 20-character ICCID loses its last character, and
                                            // fullIccidQueried then records false. For example, a
                                            // 20-char value is sent as 19 chars, while a 19-char
                                            // value is sent as scanned and gives true.
                                            if (!TextUtils.isEmpty(sim) && sim.length() == 20) sim = sim.substring(0, sim.length() - 1);
                                            fullIccidQueried = sim.equals(qrCodeStrings[2]);
                                            realNameAuthStatusPresenter.realNameAuthStatus(stringList, sim);
                                        } else {
                                            Intent intent = new Intent(this, WaitingForBindingActivity.class);
                                            intent.putExtra("scanned_qr_code", qrCodeStr);
                                            intent.putExtra("uid", deviceId);
                                            startActivity(intent);
                                        }
                                    }
                                    // Returning here skips blePermissionConstant(false) below,
                                    // which still runs for rejected codes, empty results and null
                                    // data.
                                    return;
                                } else {
                                    ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                                }

                            }
                        } else {
                            ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                        }
                    } else {
                        ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                    }
                }
                bluBase.blePermissionConstant(false);
                break;
            // After returning from a BLE connection, scanning resumes.
            case MainDeviceListConstant.ADD_DEVICE_TO_BLE_CONNECT://连接成功回来继续搜索
                Log.v(TAG, "ADD_DEVICE_TO_BLE_CONNECT");
                bluBase.startSearchBtDevice();
                break;
            case MainDeviceListConstant.MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS:
                bluBase.blePermissionConstant(false);
                break;
            // Only an OK result with permissionType 2 opens QR capture; other values are ignored.
            case MainDeviceListConstant.MAIN_TO_GET_PERMISSION:
                if (resultCode == RESULT_OK && data != null) {
                    int type = data.getIntExtra("permissionType", -1);
                    if (type == 2) {
                        Router.toQrCodeCaptureActivity(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    //----------------------局域网设备搜索----------------------

    /**
     * 组装广域网局域网数据
     */
    private void addToList(StringBuffer uidStringBuffer, List<LanSearchInfo> mLanSearchInfoResultList) {
        if (mLanSearchInfoResultList != null && mLanSearchInfoResultList.size() > 0) {
            for (int i = 0; i < mLanSearchInfoResultList.size(); i++) {
                if (i < mLanSearchInfoResultList.size() - 1) {
                    uidStringBuffer.append(mLanSearchInfoResultList.get(i).UID + ",");
                } else {
                    uidStringBuffer.append(mLanSearchInfoResultList.get(i).UID);
                }

                // A null system_model throws here; the scanner listener's catch prints it and the
                // rest of that pass is skipped.
                if (mLanSearchInfoResultList.get(i).system_model.equals("QAIOT")) {
                    BLEDevice mBLEDevice = new BLEDevice();
                    BLEDevice.SearchResult searchResult = new BLEDevice.SearchResult(mLanSearchInfoResultList.get(i).UID, mLanSearchInfoResultList.get(i).IP, mLanSearchInfoResultList.get(i).port, 0, mLanSearchInfoResultList.get(i).szMacAddr, mLanSearchInfoResultList.get(i).product_name, mLanSearchInfoResultList.get(i).system_model, mLanSearchInfoResultList.get(i).product_id);
                    mBLEDevice.setSearchResult(searchResult);
                    if (!mSearchUIDList.contains(searchResult.UID)) {
                        mSearchUIDList.add(searchResult.UID);
                        mSearchResultList.add(mBLEDevice);
                    }
                }
            }

        }
    }


    /**
     * Writes ownership into the collected devices, then posts the merge message even when no owner
     * records came back.
     */
    @Override
    public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> data) {
        if (data != null && data.size() > 0) {
            checkOwner1(mSearchResultList, data);//拿到每个UID的所属手机号码
        }
        if (mHandler != null) {
            Log.i(TAG, "checkBelvirexDeviceOwnerSuccess---");
            mHandler.sendEmptyMessage(0x100);
        }
    }

    @Override
    public void checkBelvirexDeviceOwnerFail(String responseBody) {

    }

    /**
     * Only devices with a matching owner record are kept; device_bound "true" sets isOwner 1 and
     * copies the owner phone unchanged, otherwise isOwner is 0.
     */
    private void ali_AddToList(List<DeviceInfo> allDeviceList, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> aliLVDeviceOwnerInfoList) {
        if (allDeviceList != null && allDeviceList.size() > 0) {

            for (int i = 0; i < allDeviceList.size(); i++) {
                DeviceInfo deviceInfo = allDeviceList.get(i);
                BLEDevice mBLDevice = new BLEDevice();
                BLEDevice.SearchResult searchResult = new BLEDevice.SearchResult(deviceInfo.deviceName, deviceInfo.id, 0, 1);
                searchResult.setDeviceInfo(deviceInfo);

                QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo aliLVDeviceOwnerInfo = getAliLVDeviceOwnerInfo(deviceInfo.deviceName, deviceInfo.productKey, aliLVDeviceOwnerInfoList);
                if (aliLVDeviceOwnerInfo != null) {
                    if ("true".equals(aliLVDeviceOwnerInfo.getDevice_bound())) {
                        searchResult.isOwner = 1;
                        searchResult.owner = aliLVDeviceOwnerInfo.getOwner_phone();
                    } else {
                        searchResult.isOwner = 0;
                    }
                    mBLDevice.setSearchResult(searchResult);
                    // Relies on BLEDevice equality to skip a device seen in an earlier discovery
                    // batch.
                    if (!mSearchResultList.contains(mBLDevice)) {
                        mSearchResultList.add(mBLDevice);
                    }
                }
            }
        }
    }

    /***
     * 从aliLVDeviceOwnerInfoList根据deviceName、productKey(ali特有)查询相应集合aliLVDeviceOwnerInfo
     */
    private QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo getAliLVDeviceOwnerInfo( String deviceName,String productKey,List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> aliLVDeviceOwnerInfoList){
        for(int i=0;i<aliLVDeviceOwnerInfoList.size();i++){
            QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo aliLVDeviceOwnerInfo = aliLVDeviceOwnerInfoList.get(i);
            if(deviceName.equals(aliLVDeviceOwnerInfo.getDevice_name()) && productKey.equals(aliLVDeviceOwnerInfo.getProduct_key())){
                return aliLVDeviceOwnerInfo;
            }
        }
        return null;
    }

    /**
     * Moves the work to the UI thread and skips it if the page is finishing; a null owner list
     * adds nothing but still posts the merge message.
     */
    @Override
    public void checkALiDeviceOwnerSuccess(List<DeviceInfo> deviceList, List<QueryDeviceOwnerResponse.AliLVDeviceOwnerInfo> aliLVDeviceOwnerInfoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (aliLVDeviceOwnerInfoList != null) {
                        ali_AddToList(deviceList, aliLVDeviceOwnerInfoList);
                    }
                    Log.i(TAG, "checkALiDeviceOwnerSuccess---");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0x100);
                    }
                }
            }
        });
    }

    @Override
    public void checkAliDeviceOwnerFail(String responseBody) {

    }

    /**
     * A token error sends the user to login through the base class.
     */
    @Override
    public void checkDeviceOwnerTokenError() {//token异常
        tokenErrorToLogin();
    }

    @Override
    public void getAliBindDeviceSuccess(IoTResponse response) {

    }

    @Override
    public void getAliBindDeviceFail(String responseBody) {

    }

    @Override
    public void getAliBindDeviceFail() {

    }

    @Override
    public void getDeviceInfoSuccess(GetDeviceIdBean getDeviceIdBean) {
        // Resets the online-check status in DeviceProgressUtil; nothing else reacts to this
        // success.
        DeviceProgressUtil.resetOnlineCheckStatus();
    }

    @Override
    public void getDeviceInfoError() {
        ToastUtil.showMsgOnUi(this, getString(R.string.get_device_info_fail_try_again));
    }

    @Override
    public void getAliFilterBoundDeviceSuccess(List<DeviceInfo> boundList, List<DeviceInfo> unboundList) {


    }

    @Override
    public void getAliFilterBoundDeviceFail() {
    }

    /**
     * A failed request only hides the loading view, leaving the user on this page.
     */
    @Override
    public void realNameAuthStatusFailed() {
        dismissLoading();

    }

    @Override
    public void realNameAuthStatusError(String errorCode) {
        // E_000_003 goes to login and E_016_030 shows the real-name toast; any other code, or
        // E_016_028 after its one retry, shows the raw code.
        if ("E_000_003".equals(errorCode)) {//token异常
            tokenErrorToLogin();
        } else if ("E_016_028".equals(errorCode) && !fullIccidQueried) {
            // Error E_016_028 retries the real-name check once with the third QR field as scanned,
            // and the loading view stays up.
            fullIccidQueried = true;
            // Index 2 exists because the check is only started from the three-field scan branch.
            String[] qrCodeStrings = qrCodeStr.split("&");
            realNameAuthStatusPresenter.realNameAuthStatus(stringList, qrCodeStrings[2]);
        } else if ("E_016_030".equals(errorCode)) {
            dismissLoading();
            ToastUtil.showToast(getString(R.string.cannot_use_real_name));
        } else {
            dismissLoading();
            ToastUtil.showToast(errorCode);
        }
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse data) {
        // Loading is hidden first; a null response or empty card list then leaves the user on this
        // page.
        dismissLoading();
        if (data != null) {
            List<CardInfoListResponse.CardInfoList> cardInfoList = data.getCardInfoList();
            if (cardInfoList != null && cardInfoList.size() > 0) {
                // Only the first card is checked. Status 0 opens the real-name page with the cards
                // and id list and closes this page; any other status goes on to binding with the
                // scan and uid.
                if (cardInfoList.get(0).getRealNameStatus() == 0) { //0:未实名认证
                    Intent intent = new Intent(this, RealNameAuthenticationActivity.class);
                    intent.putExtra("cardInfoList", (Serializable) cardInfoList);
                    // The cast holds because stringList is the ArrayList created by its
                    // initializer.
                    intent.putStringArrayListExtra("deviceIdList", (ArrayList<String>) stringList);
                    startActivity(intent);
                    finish();
                } else {//已实名认证
                    Intent intent = new Intent(this, WaitingForBindingActivity.class);
                    intent.putExtra("scanned_qr_code", qrCodeStr);
                    intent.putExtra("uid", deviceId);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Returns the DevAppearanceID string, or null when the key is absent, JSON null, or the text
     * fails to parse. For example, {"DevAppearanceID":"X1"} gives "X1".
     */
    public String getDevAppearanceId(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.has("DevAppearanceID") && !jsonObject.isNull("DevAppearanceID")) {
                return jsonObject.getString("DevAppearanceID");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mutates the given list in place and returns it. Each device takes its ownership from the
     * first record with a matching UID, with the owner passed through resetPhone when
     * OtherUtil.isMobile accepts it and resetEmail otherwise; devices with no record keep their
     * current values.
     */
    public List<BLEDevice> checkOwner1(List<BLEDevice> list_all_uid, List<QueryDeviceOwnerResponse.DeviceOwnerInfo> data) {
        for (int i = 0; i < list_all_uid.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (list_all_uid.get(i).getSearchResult().UID.equals(data.get(j).getDevice_id())) {

                    if (data.get(j).getDevice_bound().equals("true")) {
                        list_all_uid.get(i).getSearchResult().isOwner = 1;
                    } else {
                        list_all_uid.get(i).getSearchResult().isOwner = 0;
                    }

                    if (OtherUtil.isMobile(data.get(j).getOwner_phone())) {
                        list_all_uid.get(i).getSearchResult().owner = OtherUtil.resetPhone(data.get(j).getOwner_phone());
                    } else {
                        String ownerEmail = data.get(j).getOwner_phone();
                        list_all_uid.get(i).getSearchResult().owner = OtherUtil.resetEmail(ownerEmail);
                    }
                    break;
                }
            }

        }
        return list_all_uid;
    }

    /***
     * 搜索局域网设备
     */
    private void scanLanAllTypeDevice() {
        if (mDeviceScanner == null) {
            mDeviceScanner = new LanDeviceScanner();

            mDeviceScanner.setOnFoundDevice(new Function1<LanDeviceInfo, Unit>() {
                @Override
                public Unit invoke(LanDeviceInfo lanDeviceInfo) {
                    StringBuffer uidStringBuffer = new StringBuffer();
                    try {
                        Log.i(TAG, "lanDeviceInfo = " + lanDeviceInfo);
                        if (lanDeviceInfo != null) {
                            LanSearchInfo lan = new LanSearchInfo();
                            lan.IP = lanDeviceInfo.getIp();
                            // A null port becomes 0 so the int field always gets a value.
                            lan.port = lanDeviceInfo.getPort() == null ? 0 : lanDeviceInfo.getPort();
                            lan.UID = lanDeviceInfo.getDeviceUID();
                            lan.szMacAddr = lanDeviceInfo.getSzMacAddr();
                            lan.product_name = lanDeviceInfo.getProduct_name();
                            lan.system_model = lanDeviceInfo.getSystem_model();
                            // The id is stored only when the JSON yields a non-empty value; a
                            // failure here falls to the catch below and drops this report.
                            if (!TextUtils.isEmpty(getDevAppearanceId(lanDeviceInfo.getJson_str().toString()))) {
                                lan.product_id = getDevAppearanceId(lanDeviceInfo.getJson_str().toString());
                            }
                            lanList.add(lan);
                            addToList(uidStringBuffer, lanList);
                        } else {
                            // A null report skips the owner query and triggers a merge directly.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0x100);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });

            mDeviceScanner.setOnScanEnd(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // When the scan ends, all collected UIDs are sent in one owner query as a
                    // comma-joined string, for example "A,B,C". The result comes back through
                    // checkBelvirexDeviceOwnerSuccess.
                    Log.d(TAG, "局域网开始扫描-结束");
                    Log.d(TAG, "mSearchUIDList.toString():" + String.join(",", mSearchUIDList));
                    mLanSearchPresenter.checkBelvirexDeviceOwner(String.join(",", mSearchUIDList));
                    return null;
                }
            });

        }

        Log.d(TAG, "局域网开始扫描-0");
        mDeviceScanner.startScan(3000);
    }


    /**
     * Message 0x100 merges collected devices into the shared adapter; every owner result and a
     * null scan report send it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0x100) {
                Log.d(TAG, "0x100");
                // This handler already runs on the main looper, so runOnUiThread executes the
                // block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing merges before the adapter exists, which initRecyclerView ensures
                        // after onCreate.
                        if (bluBase == null || bluBase.getAddDeviceAdapter() == null) {
                            return;
                        }
                        //将蓝牙结果数据与局域网数据放在一起
                        Log.e(TAG, "mSearchResultList = " + mSearchResultList.size());

                        if (mSearchResultList != null && mSearchResultList.size() > 0) {
                            for (BLEDevice bleDevice : mSearchResultList) {
                                if (bleDevice.getSearchResult() != null) {
                                    String uid = bleDevice.getSearchResult().getUID();
                                    //这里是为了双重检查和去重,防止扫描到同一个uid
                                    if (!uidSet.contains(uid)) {
                                        uidSet.add(uid);
                                        if (bleDevice.getSearchResult().getIsOwner() == 0) {
                                            distinctList.add(bleDevice);
                                        }
                                    }
                                }
                            }
                            // The list replaces the placeholder as soon as any unowned device
                            // exists.
                            if (distinctList != null && distinctList.size() > 0) {
                                binding.searchRec.setVisibility(View.VISIBLE);
                                binding.searchRl.setVisibility(View.GONE);
                            }
                            //将去重后的局域网数据加入
                            for (int i = 0; i < distinctList.size(); i++) {
                                distinctList.get(i).setBleOrLan(1);
                                bluBase.getAddDeviceAdapter().addDevice(distinctList.get(i));
                                bluBase.getAddDeviceAdapter().queryDeviceShellImg();
                                Log.d(TAG, "去重后的局域网数据：" + distinctList.get(i).getSearchResult().toString());
                            }
                        }
                    }
                });

            }

        }
    };


    /**
     * On Android 12 and later discovery starts only with the BLE permissions granted. Found
     * batches go to the Ali owner query, which answers in checkALiDeviceOwnerSuccess; onPause and
     * onDestroy stop it.
     */
    private void ali_SearchLanDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtil.checkPermissions(this, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                return;
            }
        }

        EnumSet<DiscoveryType> discoveryType = EnumSet.of(DiscoveryType.LOCAL_ONLINE_DEVICE);

        LocalDeviceMgr.getInstance().startDiscovery(this, discoveryType, null, new IDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DiscoveryType type, List<DeviceInfo> deviceInfo) {
                LogUtils.d("onDeviceFound type = " + type);

                // Empty batches are ignored, so only non-empty ones cost an owner query.
                if (deviceInfo.size() > 0) {
                    mLanSearchPresenter.checkAliDeviceOwner(deviceInfo);
                }

            }

        });
    }


}
