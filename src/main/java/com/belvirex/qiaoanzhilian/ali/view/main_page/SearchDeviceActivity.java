/*
 * Lets the user search their devices by name and open a matching device's live player. A search
 * sends page 1 of the query to SearchDevicePresenterImpl, fills the RecyclerView adapter with the
 * rows, and then asks for the live online state of each row whose solution is "ALILV". Tapping a
 * row fetches full device details through the main page presenter, blocks devices that are
 * rebooting or switching data cards, and registers the device in the shared MainPageHelper list
 * and MQTT cluster if it is not there yet. It then opens the player for its platform. The data
 * binding's showView value switches the screen between the empty, result and searching panels.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.main_page.SearchDeviceRecyclerAdapter;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivitySearchDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's row listener for clicks, status labels and thumbnails, and as the
 * main page view, though most view callbacks do nothing on this screen.
 */
public class SearchDeviceActivity extends BelvirexBaseActivity implements SearchDeviceRecyclerAdapter.OnListener, IMainPageViewV3 {

    private String TAG = "SearchDeviceActivity";
    /**
     * Read once in initView and checked again in onStop to decide whether the home ad helpers are
     * told the screen stopped.
     */
    private  boolean adDisplay;
    private ActivitySearchDeviceBinding binding;
    private IMainPagePresenter mMainPagePresenter;
    private SearchDevicePresenterImpl mSearchDevicePresenterImpl;
    /**
     * Detail object of the device most recently tapped; the click callback writes it before any
     * check or navigation.
     */
    private NewDeviceInfo mNewDeviceInfo;
    public SearchDeviceRecyclerAdapter searchDeviceRecyclerAdapter;
    /**
     * Starts empty and is handed to the adapter at construction, so the list shows nothing until
     * the first search answers.
     */
    private List<SearchDeviceResponse.DataBean.RowsBean> mSearchDeviceList = new ArrayList<>();
    /**
     * Passed to binding.setShowView; the layout uses this value to show the empty panel, with 2
     * showing results and 3 showing the loading animation.
     */
    private final int EMPTY_VIEW = 1;
    private final int CONTAIN_VIEW = 2;
    private final int SEARCH_VIEW = 3;

    /**
     * 获取阿里设备的在线状态
     */
    private void getAliDeviceStatusAndProperties() {
        // Reads the adapter's current rows, so it must run after setmList. Rows with a null or
        // other solution keep whatever isOnline value the search returned.
        for (int i = 0; i < searchDeviceRecyclerAdapter.getDataList().size(); i++) {
            SearchDeviceResponse.DataBean.RowsBean newDeviceInfo = searchDeviceRecyclerAdapter.getDataList().get(i);
            if (newDeviceInfo.getSolution() != null) {
                if (newDeviceInfo.getSolution().equals("ALILV")) {
                    // The status answer arrives off the UI thread, so the row update and full list
                    // refresh are posted back with runOnUiThread; each answer refreshes the whole
                    // list.
                    mSearchDevicePresenterImpl.getAliDeviceStatus(newDeviceInfo.getDeviceId(), isOnline -> runOnUiThread(() -> {
                        newDeviceInfo.setIsOnline(isOnline ? "Y" : "N");
                        searchDeviceRecyclerAdapter.notifyDataSetChanged();
                    }));
                }
            }

        }
    }

    /**
     * Runs last in onCreate; both presenters stay null until then, which is fine because searches
     * and row clicks happen only after creation ends.
     */
    private void initData() {
        mMainPagePresenter = new NewMainPagePresenter(this);
        mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
    }

    private void initMainDeviceRecycleView() {
        // The list is cleared from the recycled view pool before the adapter is set, so no old row
        // views are reused.
        searchDeviceRecyclerAdapter = new SearchDeviceRecyclerAdapter(this, mSearchDeviceList);
        binding.rvNameList.getRecycledViewPool().clear();
        binding.rvNameList.setItemAnimator(new DefaultItemAnimator());
        binding.rvNameList.setAdapter(searchDeviceRecyclerAdapter);
        binding.rvNameList.setLayoutManager(new LinearLayoutManager(this));
        searchDeviceRecyclerAdapter.setOnListener(this);
    }

    /**
     * Needs binding, so it must run after setContentView; it starts the screen on the empty panel
     * with the looping loading GIF ready in its own view.
     */
    private void initView() {
        adDisplay = AccountManager.getAdDisplay();
        Glide.with(this)
                .asGif()
                .load(R.drawable.search_loading)
                .into(binding.loadingIv);
        binding.titleLayout.titleTv.setText(getString(R.string.device_search));
        binding.titleLayout.returnBack.setOnClickListener((v) -> {
            finish();
        });
        binding.setShowView(EMPTY_VIEW);
        binding.searchTv.setOnClickListener((v) -> {
            // The name is trimmed, so input made only of spaces counts as empty and shows the
            // toast instead of starting a search.
            String deviceName = binding.nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(deviceName)) {
                ToastUtil.showToast("设备名称不能为空！");
            } else {
                binding.setShowView(SEARCH_VIEW);
                searchDevice(deviceName);
            }
        });
    }

    /**
     * 是否正在切换数据卡软开关。
     *
     * @param deviceInfo 当前设备
     * @return 是否正在切换数据卡软开关
     */
    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceInfo) {
        // True only when a soft-switch id is stored for this device and that stored value equals
        // the device id itself; a missing or empty stored value gives false.
        String doubleFlowCardSoftSwitchUuid = AccountManager.getDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
        return !TextUtils.isEmpty(doubleFlowCardSoftSwitchUuid) && deviceInfo.getDeviceid().equals(doubleFlowCardSoftSwitchUuid);
    }

    /**
     * 是否正在重启中。
     *
     * @param deviceInfo 当前设备
     * @return 是否正在重启中
     */
    private boolean isRebooting(NewDeviceInfo deviceInfo) {
        // A device counts as rebooting for 60 * 1000 = 60000 ms after its stored reboot time; for
        // example, a click 45000 ms after the stored time is blocked, one at 61000 ms is allowed.
        return System.currentTimeMillis() - AccountManager.getDeviceRebootTime(deviceInfo.getUId()) < 60 * 1000;
    }

    /**
     * 搜索并获取设备信息
     *
     * @param deviceName 设备名称
     */
    private void searchDevice(String deviceName) {
        // Always requests page 1 only, so results past the first page are never loaded here.
        mSearchDevicePresenterImpl.searchDevice(1, deviceName, new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> dataList) {
                if (dataList.isEmpty()) {
                    binding.setShowView(EMPTY_VIEW);
                    binding.emptyIv.setImageResource(R.mipmap.search_empty_icon2);
                    binding.emptyTv.setText(getResources().getString(R.string.search_empty_tv));
                } else {
                    binding.setShowView(CONTAIN_VIEW);
                }
                // The list is handed to the adapter even when it is empty, which clears rows left
                // from a previous search.
                searchDeviceRecyclerAdapter.setmList(dataList);
                getAliDeviceStatusAndProperties();

            }

            @Override
            public void getDeviceListFail(String errorCode) {
                // This one error code sends the user to login; every other failure shows the same
                // empty panel as a search with no matches.
                if ("E_000_003".equals(errorCode)) {
                    tokenErrorToLogin();
                } else {
                    binding.setShowView(EMPTY_VIEW);
                    binding.emptyIv.setImageResource(R.mipmap.search_empty_icon2);
                    binding.emptyTv.setText(getResources().getString(R.string.search_empty_tv));
                }

            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo newDeviceInfo, boolean isFromDeviceList) {
        // Opens the player for the device it is given; the isFromDeviceList flag is ignored.
        toAliCameraPlayerActivity(this, newDeviceInfo);
    }

    /**
     * 跳转到播放界面
     *
     * @param context       上下文
     * @param newDeviceInfo 设备信息
     */
    public static void toAliCameraPlayerActivity(Context context, NewDeviceInfo newDeviceInfo) {
        // Picks the player screen. A non-null device_type of exactly "NVR" or "nvr", or a
        // binocular lens, selects a gun-ball player, with three cameras choosing the three-eye
        // version. Any other case uses the plain camera player. With device_type null only the
        // binocular check applies; e.g. type "nvr" plus ThreeCamera true opens
        // AliGunBallCameraPlayerNewThreeActivity.
        Intent intent = new Intent();
        if (newDeviceInfo.getAliInfo().getDevice_type() != null) {
            if (newDeviceInfo.getAliInfo().getDevice_type().equals("NVR") || newDeviceInfo.getAliInfo().getDevice_type().equals("nvr") || DeviceConfig.BinocularLensType(newDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(newDeviceInfo)) {
                    intent.setClass(context, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(context, AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(context, AliCameraPlayerActivity.class);
            }
        } else {
            if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(newDeviceInfo)) {
                    intent.setClass(context, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(context, AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(context, AliCameraPlayerActivity.class);
            }
        }

        // The extra carries getUId(), not getDeviceid(), so the player looks the device up by its
        // UId.
        intent.putExtra("DEVICE_ID", newDeviceInfo.getUId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before initView and initMainDeviceRecycleView, which both use its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_device);
        initView();
        initMainDeviceRecycleView();
        initData();
    }

    @Override
    public void onItemClick(View v, SearchDeviceResponse.DataBean.RowsBean newDeviceInfo) {
        //防止连续点击
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        // The position is taken when the row is tapped, before the detail request; -1 means
        // MainPageHelper's shared list does not hold this device yet.
        int position = MainPageHelper.getPositionByUid(newDeviceInfo.getDeviceId());
        showLoading();
        mMainPagePresenter.queryDeviceDetail(newDeviceInfo.getDeviceId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                dismissLoading();
                // Stored before the reboot and data-card checks, so it holds the latest detail
                // even when navigation is then blocked.
                mNewDeviceInfo = newDeviceInfo;
                if (isRebooting(newDeviceInfo)) {
                    // 设备正在重启中
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting_wait));
                    return;
                }
                if (isDataCardSwitchDevice(newDeviceInfo)) {
                    // 数据卡切换中
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                    return;
                }
                // The device is added to the shared list and MQTT cluster only when it was missing
                // at tap time; a later tap then finds it and adds no duplicate.
                if (position == -1) {
                    MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                    MqttHelp.INSTANCE.addSingleCluster(newDeviceInfo);
                }
                // Only Belvirex-platform devices are added to the camera list, always with the
                // argument 0.
                if (mNewDeviceInfo.isPlatformBelvirex()) {
                    mMainPagePresenter.addToCameraList(mNewDeviceInfo, 0);
                }

                if (mNewDeviceInfo.isPlatformBelvirex()) {
                    Router.toPlayerActivity(SearchDeviceActivity.this, mNewDeviceInfo);
                } else if (mNewDeviceInfo.isPlatformAli()) {
                    // Without cached Ali properties, no screen opens here; status and properties
                    // are requested, and the player opens later from
                    // aliGetDevicePropertiesSuccess.
                    if (mNewDeviceInfo.getAliProperties() == null) {
                        mMainPagePresenter.getAliDeviceStatus(mNewDeviceInfo);
                        mMainPagePresenter.getAliDeviceProperties(mNewDeviceInfo, true);
                    } else {
                        toAliCameraPlayerActivity(SearchDeviceActivity.this, mNewDeviceInfo);
                    }
                }
            }

            @Override
            public void onGetDeviceDetailError(String error) {
                // Any detail error shows the base class's default message, since null is passed.
                showErrMessage(null);
            }
        });
    }

    @Override
    public void onPlayStatusShow(TextView iptcategory, int lowdevice, TextView deviceStatus, SearchDeviceResponse.DataBean.RowsBean dataBean) {
        // A door-lock MBQ device found in the shared list always shows the lock tip, whatever its
        // online value. Other rows count as connected when isOnline is "Y" or the device is
        // low-power, so a low-power device marked "N" still shows connected.
        if (dataBean != null) {
            NewDeviceInfo info = MainPageHelper.getDeviceInfoById(dataBean.getDeviceId());
            if (info != null && DeviceConfig.isLockDoorMBQ(info)) {
                deviceStatus.setBackgroundResource(R.drawable.bg_r16_fff3e2);
                deviceStatus.setTextColor(Color.parseColor("#FF9900"));
                deviceStatus.setText(getString(R.string.lock_ble_disconnect_tip));
            } else if (dataBean.getIsOnline().equals("Y") || dataBean.getLowPowerConsumption()) {
                iptcategory.setBackgroundResource(R.drawable.device_play);
                deviceStatus.setBackgroundResource(R.drawable.bg_r16_e3ffea);
                deviceStatus.setTextColor(Color.parseColor("#00CB2F"));
                deviceStatus.setText(getString(R.string.connstus_connected));
            } else {
                iptcategory.setBackgroundResource(R.drawable.play_offline);
                deviceStatus.setBackgroundResource(R.drawable.bg_r16_fff3e2);
                deviceStatus.setTextColor(Color.parseColor("#FF9900"));
                deviceStatus.setText(getString(R.string.connstus_disconnect));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only when ads were enabled at creation and the home ad is supported. The
        // package-name comparison then chooses between JASuperADManager and HomeAdHelper.
        if (adDisplay && ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            if ("com.example.app".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
                LogUtils.d("JASuperAD", "[SearchDeviceActivity] onStop 多多监控 -> JASuperADManager.onStop");
                JASuperADManager.getInstance().onStop();
            } else {
                HomeAdHelper.getInstance().onStop(this);
            }

        }
    }

    @Override
    public void showItemBackground(ImageView imageView, int lowdevice, int position1, int iptcategory, SearchDeviceResponse.DataBean.RowsBean dataBean) {
        if (dataBean != null) {
            try {
                NewDeviceInfo info = MainPageHelper.getDeviceInfoById(dataBean.getDeviceId());
                if (info != null && DeviceConfig.isLockDoorMBQ(info)) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(this).load(R.drawable.search_mbq_lock).into(imageView);
                    imageView.setBackgroundResource(R.drawable.bg_r8_f4f6f8);
                } else {
                    MyBitmapUtil.getHeadPath(dataBean.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
                        @Override
                        public void getHeadPath(String filePath) {
                            // The path answer can come back after the activity is gone; loading
                            // into it through Glide then would fail, so the callback returns
                            // early.
                            if (isDestroyed()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(filePath)) {
                                // The camera background doubles as placeholder and error image,
                                // and dontAnimate stops a fade when recycled rows are rebound.
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.search_camera_bg);
                                options.error(R.drawable.search_camera_bg);
                                options.dontAnimate();
                                Glide.with(SearchDeviceActivity.this).load(filePath).apply(options).into(imageView);
                            } else {
                                // With no saved image, an MA2 door lock is centre-cropped and
                                // other devices are stretched to fit, and the background follows
                                // the same online or low-power rule as the status label.
                                if (DeviceConfig.isLockDoorMA2(info)) {
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                if (dataBean.getIsOnline().equals("Y") || dataBean.getLowPowerConsumption()) {
                                    imageView.setBackgroundResource(R.drawable.search_camera_bg);
                                } else {
                                    imageView.setBackgroundResource(R.drawable.search_camera_offline_bg);
                                }
                            }
                        }

                        @Override
                        public void getHeadBitmap(Bitmap bitmap) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A device-list error leaves the current search panel as it is.
     */
    @Override
    public void ali_GetDeviceListError(String error) {

    }

    @Override
    public void ali_GetDeviceListFail() {

    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void addManualUnbindDeviceError(String errorCode) {

    }

    @Override
    public void addManualUnbindDeviceSuccess(String errorCode, NewBaseHeader header) {

    }

    @Override
    public void aliGetDevicePropertiesFail(String error) {

    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo device) {

    }

    @Override
    public void aliGetDevicePropertiesFail() {

    }

    @Override
    public void aliUnbindDeviceSuccess(String iotId) {

    }

    @Override
    public void aliUnbindDeviceFail() {

    }

    @Override
    public void unbindDeviceFail() {

    }

    @Override
    public void unbindDeviceSuccess(String deviceId) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void shareSuccess(String deviceId, String folderId, String friendId, String deviceName, int permission, boolean isQuickShare) {

    }

    @Override
    public void cancelShareMsgInvalid(String deviceName, SystemMessageListResponse.DataBean.RowsBean item) {

    }

    @Override
    public void shareError(String errorCode, String errorMsg) {

    }

    @Override
    public void shareOperationCallback(boolean isDeleteShare, boolean isSuccess, String value) {

    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo deviceId) {

    }

    @Override
    public void getPhoneMqttParamsSuccess(UserMqttInfoResponse userMqttInfoResponse) {

    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse response, int count) {

    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> groupList) {

    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> data) {

    }

    @Override
    public void queryCallInfoSuccess() {

    }

    @Override
    public void queryNoticeSuccess(Notice data) {

    }

}
