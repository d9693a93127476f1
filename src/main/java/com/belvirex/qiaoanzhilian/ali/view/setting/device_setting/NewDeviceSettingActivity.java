/*
 * Runs the settings home screen for one device: it reads the device from the launching intent,
 * builds a DeviceSettingEntity, and hands most screen work to a DeviceSettingInteractor.
 * initVariable fills the entity and starts presenter requests: fresh info for doorbells, installed
 * algorithms, talk-package status and solution switching. Their callbacks update the entity or the
 * interactor. Each sub-page is opened with the entity or device and a request code.
 * onActivityResult reads some results itself and passes them on to this page's own interactor.
 * Static fields (the current interactor and the firmware holders) are shared with other code.
 * exitActivity pushes the edited device back to MainPageHelper, broadcasts a change and returns it
 * as the activity result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorbell.SuperSaveParamBean;
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.Feature;
import com.belvirex.biz_dm.bean.CommonData;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.IntercomSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus.NewAutoFocusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_control.NewLightControlActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.NewLightModelActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiOptionsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockFaceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备设置首页面
 */
@SuppressLint("RestrictedApi")
public class NewDeviceSettingActivity extends NewBaseActivity implements CheckVasOpenDetailCallBack, SettingActivityCallback, GetFirmwareCallback, DeviceInfoPresenter.DeviceInfoView, AlgorithmSettingPresenterControl.AlgorithmSettingView, TweCallView {

    /**
     * Tag used for every log line written by this page.
     */
    private String TAG = "NewDeviceSettingActivity";

    //用来判断是否是 "玲"  即门铃设备
    private boolean isDoorbell = true;

    /**
     * Set in initVariable from DeviceConfig.isLockDoor; it sends the detection-alarm and battery
     * entries to the lock-specific pages.
     */
    private boolean mIsDoorLock = false;

    /**
     * Shared state for the page: created in initVariable, handed to the interactor, and put into
     * sub-page intents. Its mDevice is replaced by results for request 32 and by matching
     * onNotifyDevice events.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Static, so it holds the interactor of the page last built or resumed. Each instance keeps its
     * own in mOwnInteractor; setInteractorUI reuses that one by swapping in the new entity and
     * online flag, and onDestroy nulls the static only if it still holds this page's one.
     */
    public static DeviceSettingInteractor mInteractor;
    /**
     * Lifecycle forwarding, activity results and presenter callbacks all use this field rather
     * than the static one, so they always reach this page's own interactor.
     */
    private DeviceSettingInteractor mOwnInteractor;

    /**
     * Each activity result that has non-null data overwrites this flag, so a later result without
     * the extra sets it back to false. exitActivity returns the current value.
     */
    private boolean mSdCardFormatSuccess = false;//自发起sd卡格式化操作，是否格式化成功

    //固件升级信息
    public static FirmwareUpdateInfoBean fwUpdateInfo;
    /**
     * exitActivity copies its isHasNew onto the device it syncs. onDestroy nulls it, and onCreate
     * creates a new one when it is null.
     */
    public static FirmwareUpdateData updateData = new FirmwareUpdateData();
    /**
     * Within this page it is only cleared, in onDestroy, together with the other firmware holders.
     */
    public static FirmwarePresenterImpl firmwarePresenter;

    //设备是否在线的状态
    private boolean deviceIsOnline = false;

    /**
     * Created in initVariable; its getDeviceInfoById result comes back through getDeviceInfo.
     */
    private DeviceInfoPresenter mDeviceInfoPresenter;
    /**
     * Created in initVariable; the installed-algorithm result comes back through
     * getInstallIntelligentSuccess or getInstallIntelligentFail.
     */
    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;
    //直播默认静音开关
    private SwitchItemView switchDefaultCloseVoice;
    /**
     * Obtained in onCreate with this activity as the store owner; it is only used by the live-mute
     * switch.
     */
    private SettingViewModel settingViewModel;

    private int powerSavingMode = 0;
    /**
     * Always created in initVariable. The status request is sent only for cloud devices that
     * support talk packages, and the toTweCallCharge click also uses it.
     */
    private TweCallPresenter mTweCallPresenterImpl;


    /**
     * Navigation goes through MixStacksManager.rout2DeviceSettingPage with the device and the
     * fixed arguments false and 2.
     */
    public static void toSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        MixStacksManager.rout2DeviceSettingPage(deviceInfo, false, 2);
    }


    /**
     * Returns true. onNotifyDevice is an EventBus subscriber and only gets device updates while
     * the page is registered on the bus.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Only the code E_000_003 sends the user to login; every other code is ignored here.
     */
    @Override
    public void judgeToken(@NonNull String code) {
        if ("E_000_003".equals(code)) {
            Router.tokenErrorToLogin(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_layout;
    }

    @Override
    public BaseUserInterface initUI() {
        return new SettingUserInterface();
    }

    /**
     * Reads the device, sets the type flags and the entity, then creates the presenters and sends
     * the first requests. It returns true on every path, including those that call finish.
     */
    @Override
    public boolean initVariable(@NonNull Intent intent) {
        NewDeviceInfo device = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // An empty SuperSaveParamBean replaces a missing super_save_param, so later readers of the
        // bean get an object instead of null.
        if (device.getBelvirexDeviceBean().getSuper_save_param() == null) {
            LogUtils.e(TAG, "super_save_param is null");
            device.getBelvirexDeviceBean().setSuper_save_param(new SuperSaveParamBean());
        } else {
            LogUtils.e(TAG, "super_save_param is null not");
        }
        // A device counts as a doorbell if any one of the three Ling checks matches. This decides
        // the fresh info fetch below and which battery page setElectric opens.
        isDoorbell = DeviceConfig.isLing(device) || DeviceConfig.isLingDouble(device)
                || DeviceConfig.isLingNew(device);
        mIsDoorLock = DeviceConfig.isLockDoor(device);
        mEntity = new DeviceSettingEntity(device);
        //是否是局域网模式
        mEntity.mLocalMode = intent.getBooleanExtra("isLocalMonitor", false);
        // These are per-page defaults: progress at 0, newUpdate set, and the mqtt and
        // upgrade-error flags cleared.
        mEntity.mProgressValue = 0;
        mEntity.newUpdate = true;
        mEntity.mqtt = false;
        mEntity.isUpgradeErrorHandler = false;

        NewDeviceInfo mDevice = mEntity.mDevice;

        // Returning here skips every presenter and request below.
        if (mDevice == null) {
            finish();
            return true;
        }


        Object camera = DeviceUtil.findCamera(mDevice.getUId());
        // A local-mode device on the Belvirex platform needs a camera object found by uid. Without
        // one the page is finished.
        if (mEntity.mDevice.isLocalMode() && mEntity.mDevice.isPlatformBelvirex()
                && camera == null) {
            // No return follows this finish, so the presenters below are still created and their
            // requests still sent.
            finish();
        }

        //获取设备信息
        mDeviceInfoPresenter = new DeviceInfoPresenter(this, this);
        // 智能算法
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);
        //门铃设备获取最新设备信息
        if (isDoorbell) {
            // Doorbells fetch fresh device info. The getDeviceInfo callback copies belvirex_info and
            // then rebuilds the interactor through initInteractor.
            requestDeviceInfo();
        }
        //获取当前设备是否有安装智能算法
        if (!mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportIntelligent()) {
            // Only cloud-mode devices that support intelligent features ask which algorithms are
            // installed.
            requestInstallIntelligent();
        }

        //对讲套餐状态
        mTweCallPresenterImpl = new TweCallPresenterImpl(this);
        // The talk-package status is fetched only for cloud-mode devices that support it. The
        // reply sets the status text through getTweCallPkgStatusSuccess or
        // getTweCallPkgStatusFailed.
        if (!mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportTweCall()) {
            mTweCallPresenterImpl.requestTweCallPkgStatus(mEntity.mDevice.getUId());
        }

        // The switching reply is delivered to deviceSolutionSwitchingResp through the method
        // reference.
        SettingHelp.deviceSolutionSwitching(this, this::deviceSolutionSwitchingResp);
        return true;

    }


    /**
     * Acts only when the firmware reports the same system type before and after: it shows that
     * type in a toast and hides the loading indicator. Any other reply does nothing here.
     */
    public void deviceSolutionSwitchingResp(DeviceSolutionSwitchingResp deviceSolutionSwitchingResp) {
        if (deviceSolutionSwitchingResp.getNew_type() == deviceSolutionSwitchingResp.getOld_type()) {
            ToastUtil.showShort("固件返回相同的系统类型:" + deviceSolutionSwitchingResp.getNew_type());
            dismissLoading();
        }
    }

    /**
     * Reads the online flag from the device, builds or refreshes the interactor, then, for
     * low-power devices outside local mode, marks the interactor online after setInteractorUI has
     * already run its UI steps with the device's own flag.
     */
    private void initSettingInteractor() {
        NewDeviceInfo mDevice = mEntity.mDevice;
        if (mDevice == null) {
            // With no device, no interactor is built or refreshed.
            return;
        }
        deviceIsOnline = mDevice.isDeviceOnline();
        setInteractorUI();

        if (!mEntity.mLocalMode && DeviceConfig.isLowPowerDevice(mEntity.mDevice)) {
            mInteractor.setDeviceIsOnline(true);
        }
    }

    /**
     * 获取最新设备信息
     */
    private void requestDeviceInfo() {
        // The reply arrives in getDeviceInfo, which merges it and reruns initInteractor.
        mDeviceInfoPresenter.getDeviceInfoById(mEntity.mDevice.getUId());
    }

    /**
     * Builds the interactor on the first call and reuses it afterwards, swapping in the current
     * entity and online flag, so a rerun from getDeviceInfo refreshes the same object instead of
     * making a second one. The static reference is set before the init steps run on it.
     */
    private void setInteractorUI() {
        if (mOwnInteractor == null) {
            // The interactor is bound to this activity, the entity, the base UI interface and the
            // online flag taken at this moment.
            mOwnInteractor = new DeviceSettingInteractor(NewDeviceSettingActivity.this, mEntity, mInterface, deviceIsOnline);
        } else {
            mOwnInteractor.setDeviceSettingEntity(mEntity);
            mOwnInteractor.setDeviceIsOnline(deviceIsOnline);
        }
        mInteractor = mOwnInteractor;
        mInteractor.initViews();
        mInteractor.offLineUI();
        mInteractor.initImageFlip();
        mInteractor.cloudStatusUI();
        mInteractor.showYellowLightControl();
        // The cloud-video entry text comes from the device's CSDisplay value, the same value
        // toCloudRecordActivity checks.
        mInteractor.setDeviceSetCloudVideoText(mEntity.mDevice.getCSDisplay());
        mInteractor.updateLocalRelaySwitchUI();
        mInteractor.dealCloudSwitch();
        //设置是否支持自动调焦
        mInteractor.setAutoFocusUi();
        mInteractor.showF8QUI();
        //显示4G的相关配置设置
        mInteractor.init4GConfigUI();
        mInteractor.initSettingHeaderItem();
    }

    /**
     * Three cases: an algorithm-install result handled on its own, a device update for request 32,
     * and a talk-package refresh for request 4. Every result except the algorithm case then
     * updates the SD-card flag and goes to this page's interactor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from AlgorithmInstallActivity always returns early, even with no data, so
        // the interactor never sees it and the SD-card flag is left alone.
        if (requestCode == AlgorithmInstallActivity.REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            //刷新智能算法的数据
            if (data != null) {
                Log.i(TAG, "智能算法更新数据");
                requestInstallIntelligent();
            }
            return;
        }
        if (requestCode == 32
                && resultCode == Activity.RESULT_OK) {//更新设置界面的设备信息

            NewDeviceInfo atomIntent = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

            // The device is replaced only when the result actually carries a DEVICE_INFO.
            if (atomIntent != null) {
                mEntity.mDevice = atomIntent;
            }
        } else if (requestCode == 4 && mTweCallPresenterImpl != null && !mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportTweCall()) {//刷新对讲套餐状态
            mTweCallPresenterImpl.requestTweCallPkgStatus(mEntity.mDevice.getUId());
        }

        if (data != null) {
            mSdCardFormatSuccess = data.getBooleanExtra("SDCARD_FORMAT_RESULT", false);
        }
        // Results go to this page's own interactor even if the static field now points at another
        // page's.
        mOwnInteractor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mEntity and mInteractor are used directly after super.onCreate. In this file they are set
     * only by initVariable and initInteractor, so both must have run by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingViewModel = new ViewModelProvider(NewDeviceSettingActivity.this).get(SettingViewModel.class);
        // The view lookup needs the layout from getLayoutId to be inflated already.
        // initLiveMuteSwitch dereferences the result at once.
        switchDefaultCloseVoice = findViewById(R.id.switch_default_close_voice);

        initLiveMuteSwitch();

        if (mEntity.mDevice == null) {
            finish();
        } else {
            // The static firmware holders are created again when an earlier onDestroy has nulled
            // them.
            if (fwUpdateInfo == null) {
                fwUpdateInfo = new FirmwareUpdateInfoBean();
            }

            if (updateData == null) {
                updateData = new FirmwareUpdateData();
            }

            mInteractor.initView();
            mInteractor.initData(getIntent());

            // Devices other than MA2 locks fetch firmware state once here. MA2 locks fetch it on
            // every onResume instead.
            if (!DeviceConfig.isLockDoorMA2(mEntity.mDevice)) { // 非MA2设备
                mInteractor.getFirmwareStates(NewDeviceSettingActivity.this, mEntity, this);
            }
        }

        // The live-mute switch is hidden for local-mode devices and shown otherwise.
        if (mEntity.mDevice.isLocalMode()) {
            switchDefaultCloseVoice.setVisibility(View.GONE);
        } else {
            switchDefaultCloseVoice.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Each click flips the cached mute value with (value + 1) % 2, so 0 becomes 1 and 1 becomes 0.
     * It then sends the new value and shows a loading indicator until the reply.
     */
    private void initLiveMuteSwitch() {
        switchDefaultCloseVoice.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                //修改设备的直播静音状态
                int newStatus = (mEntity.mDevice.getDeviceInfo().getLiveMuteSwitch() + 1) % 2;
                showLoading(ResUtils.getString(R.string.setting));

                // The LiveData is observed with this activity as lifecycle owner, so the reply is
                // delivered only while the page is at least started.
                settingViewModel.updateDeviceMuteSwitch(mEntity.mDevice.getDeviceid(), newStatus).observe(NewDeviceSettingActivity.this, success -> {
                    dismissLoading();
                    if (success) {
                        // The switch view and the cached device change only on success. After a
                        // failure both keep the old state and a failure toast is shown.
                        DeviceListUtil.getInstance().setSwitchItemViewState(newStatus,
                                switchDefaultCloseVoice);
                        mEntity.mDevice.getDeviceInfo().setLiveMuteSwitch(newStatus);
                        ToastUtil.showToast(ResUtils.getString(R.string.set_success));
                    } else {
                        ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                    }
                });
            }

            @Override
            public void onSwitchStateChange(boolean switchisopen) {

            }
        });
    }


    @Override
    public void onDestroy() {
        // Clears this page's interactor, then the static firmware holders. The holders are cleared
        // even while another instance of this page may still be alive.
        super.onDestroy();
        // Clearing this page's interactor and the static firmware holders here is what makes the
        // next page build fresh ones.
        if (mOwnInteractor != null) {
            mOwnInteractor.onDestroy();
            // The static field is cleared only if it still points at this page's interactor, so
            // another page's interactor is not dropped.
            if (mInteractor == mOwnInteractor) {
                mInteractor = null;
            }
            mOwnInteractor = null;
        }
        fwUpdateInfo = null;
        firmwarePresenter = null;
        updateData = null;
    }

    @Override
    public void onPause() {
        // Paused state goes only to this page's own interactor.
        super.onPause();
        if (mOwnInteractor != null) {
            mOwnInteractor.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOwnInteractor != null) {
            // The static interactor may point at another instance's, so this page's own one is put
            // back and bound to this activity before its onResume runs.
            mInteractor = mOwnInteractor;
            mInteractor.setmActivity(NewDeviceSettingActivity.this);
            mInteractor.onResume();
        }
        // MA2 locks refresh firmware state and the low-power UI each time the page comes back to
        // the front.
        if (DeviceConfig.isLockDoorMA2(mEntity.mDevice)) {//如果是MA2设备 增加获取设备状态信息的请求
            mInteractor.getFirmwareStates(NewDeviceSettingActivity.this, mEntity, this);
            mInteractor.saveLowPowerUI();
        }
        // Each resume redraws the mute switch from the cached device, so a device replaced while
        // the page was hidden is shown correctly.
        if (mEntity.mDevice != null) {
            DeviceListUtil.getInstance().setSwitchItemViewState(mEntity.mDevice.getDeviceInfo().getLiveMuteSwitch(),
                    switchDefaultCloseVoice);
        }
    }

    /**
     * Request code 1; the result goes to the interactor through onActivityResult.
     */
    public void titleNameOnClick(View view) {
        toStartActivity(SetNickNameActivity.class, 1);
    }

    /**
     * Back is consumed and routed through exitActivity, so the device sync, broadcast and result
     * happen before the page closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前的界面
     */
    @Override
    public void exitActivity() {


        //将mEntity.mDevice的状态同步回MainPageHelper
        NewDeviceInfo existDeviceInfo = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());

        // When MainPageHelper holds this device, the local reference is pointed at this page's
        // device object and gets hasNew from updateData. When it holds none, existDeviceInfo stays
        // null and is passed on as null.
        if (null != existDeviceInfo) {
            existDeviceInfo = mEntity.mDevice;
            if (updateData != null) {
                existDeviceInfo.setHasNew(updateData.isHasNew());
            }
        }

        MainPageHelper.updateNewDeviceInfo(existDeviceInfo);

        // Listeners of the deviceSetting action receive the list position, the device uid and type
        // 0.
        Intent brocastIntent = new Intent("deviceSetting");
        brocastIntent.putExtra("position", mEntity.mDeviceIndex);
        brocastIntent.putExtra("dev_uid", mEntity.mDevice.getUId());
        brocastIntent.putExtra("type", 0);
        sendBroadcast(brocastIntent);

        // The caller gets the uid, time zone, edited device and SD-card format flag with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("dev_uid", mEntity.mDevice.getUId());
        intent.putExtra("deviceTimeZone", mEntity.timeZone);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("SDCARD_FORMAT_RESULT", mSdCardFormatSuccess);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * The bundle combines the device with the interactor's settings bean plus the local-mode flag.
     * It uses request code 1, the same code as the nickname page.
     */
    public void CameraDetails(View view) {
        Bundle bundle = CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean());
        bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
        Router.toStartActivityForResult(this, NewCameraDetailActivity.class, bundle, 1);
    }

    /**
     * Request code 20; the result goes to the interactor.
     */
    public void CameraSwitch(View view) {
        toStartActivity(CameraSwitchActivity.class, 20);

    }

    /**
     * Checks run in order. A lock in power-save mode only shows a hint. A lock then passes the MA2
     * battery tip check before opening its own alarm page. For other devices, a positive
     * SupportAlgorithm value sends Ling to NewDetectionAlarmActivity and the rest to
     * GunBallDetectionAlarmActivity. A value of 0 or less always opens NewDetectionAlarmActivity.
     * All three pages use request code 8.
     */
    public void ToSenseWarmSet(View view) {
        if (mEntity.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (mIsDoorLock) {//如果是门锁，处理门锁的电量问题
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(this, mEntity.mDevice)) {
                return;
            }
            IntentUtil.enterDetectionAlarmSettingsActivity(this, mEntity.mDevice);
        } else {
            int ljSDK = DeviceConfig.SupportAlgorithm(mEntity.mDevice);
            if (ljSDK > 0) {
                if (DeviceConfig.isLing(mEntity.mDevice)) {
                    toStartActivity(NewDetectionAlarmActivity.class, 8);
                } else {
                    toStartActivity(GunBallDetectionAlarmActivity.class, 8);
                }

            } else {
                toStartActivity(NewDetectionAlarmActivity.class, 8);
            }
        }
    }

    public void ToShareDeviceList(View view) {
        toStartActivity(NewShareDeviceActivity.class, 18);
    }

    public void ToWebLiveActivity(View view) {
        // The page opens only when the device's feature list contains the WEB_GUARD code. A null
        // device or list gets the not-supported toast.
        if (mEntity.mDevice == null
                || mEntity.mDevice.getFeatureList() == null
                || !mEntity.mDevice.getFeatureList().contains(Feature.WEB_GUARD.getCode())) {
            ToastUtil.showToast(getString(R.string.device_temporarily_not_support_the_feature));
        } else {
            Intent webLiveIntent = new Intent(this, WebGuardActivity.class);
            webLiveIntent.putExtra("uid", mEntity.mDevice.getUId());
            startActivityForResult(webLiveIntent, 69905);
        }
    }

    /**
     * Shares request code 69905 with the web-guard page.
     */
    public void toLockFaceSettingActivity(View v) {
        Intent intent = new Intent(this, LockFaceSettingActivity.class);
        intent.putExtra("uid", mEntity.mDevice.getUId());
        startActivityForResult(intent, 69905);
    }

    public void setVoice(View view) {
        // Request code 17, with the same device and settings bundle as the camera details page.
        Router.toStartActivityForResult(this, DeviceVoiceActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 17);
    }


    public void setPir(View view) {
        //设置pir感应
        Router.toStartActivityForResult(this, PirSettingActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 9);
    }

    /**
     * Locks go to the lock battery page. Doorbells and the S3, S6, A6K and Aov models open
     * L2ElectricManagerActivity with code 36, and every other device opens ElectricManagerActivity
     * with code 16.
     */
    public void setElectric(View view) {
        if (mIsDoorLock) {//如果是门锁进入电池管理界面
            IntentUtil.enterLockPowerManagerActivity(NewDeviceSettingActivity.this, mEntity.mDevice);
        } else {
            if (isDoorbell
                    || DeviceConfig.isS3(mEntity.mDevice)
                    || DeviceConfig.isS6(mEntity.mDevice)
                    || DeviceConfig.isA6K(mEntity.mDevice)
                    || DeviceConfig.isAov(mEntity.mDevice)) {
                Router.toStartActivityForResult(this, L2ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 36);
            } else {
                Router.toStartActivityForResult(this, ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
            }
        }
    }

    /**
     * A lock in power-save mode only shows a hint. Otherwise the time-zone page opens with request
     * code 7.
     */
    public void setTimeZone(View view) {
        if (mEntity.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        toStartActivity(NewTimeZoneActivity.class, 7);
    }

    /**
     * GetWifiDetect picks between the Wi-Fi options page and the list page. Both use request code
     * 4, which onActivityResult answers with a talk-package refresh.
     */
    public void setNetworkWifi(View view) {
        if (DeviceConfig.GetWifiDetect(mEntity.mDevice)) {
            toStartActivity(WifiOptionsActivity.class, 4);
        } else {
            toStartActivity(NewWifiListActivity.class, 4);
        }
    }

    /**
     * Request code 5; a result carrying SDCARD_FORMAT_RESULT sets the flag returned on exit.
     */
    public void toSDCardSettingActivity(View view) {
        toStartActivity(NewSDCardActivity.class, 5);
    }

    /**
     * 启动对应的界面
     *
     * @param cls
     * @param requestCode
     */
    private void toStartActivity(Class<?> cls, int requestCode) {
        // With no device, nothing is started.
        if (mEntity.mDevice == null) {
            return;
        }
        Intent intent = new Intent();
        // Every page opened this way gets both time-zone extras, the whole entity and the device
        // under fixed keys.
        intent.putExtra("timeZoneData", mEntity.timeZoneData);//将处理好的拼好的所有的时区的时区信息传递过去
        intent.putExtra("timeZone", mEntity.timeZone);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.setClass(NewDeviceSettingActivity.this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 云存储入口点击事件
     *
     * @param view
     */
    public void toCloudRecordActivity(View view) {
        // Only devices owned by this account continue; shared devices get a toast. CSDisplay then
        // decides the branch: NOT_SUPPORT shows a toast, UN_OPEN opens a purchase flow, and opened
        // or expired values show the service details. Any other value does nothing.
        if (mEntity.mDevice.selfDevice()) {
            if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                //不支持的话，就直接显示
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("UN_OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                //兼容旧版云存储界面
                if ("OLD_CS".equalsIgnoreCase(mEntity.mDevice.getCSType())) {
                    Intent cloudIntent = new Intent(NewDeviceSettingActivity.this, CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_INFO", mEntity.mDevice);
                    bundle.putString("page_type", "2");
                    cloudIntent.putExtras(bundle);
                    startActivity(cloudIntent);
                } else {
                    // Devices on the Ali platform ask VasProvisionModelImpl for the open details,
                    // with this page as the callback. Other devices go on to a buy page.
                    if (mEntity.mDevice.isPlatformAli()) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(NewDeviceSettingActivity.this, mEntity.mDevice, false, this, false);
                    } else {
                        // Setting the buy guide to OPEN changes this page's device object, which
                        // exitActivity later returns and syncs.
                        mEntity.mDevice.setCsBuyGuide("OPEN");
                        // Spirit devices go through checkValueAddPage with a purchase bundle and
                        // buy data whose empty fields and "0" are fixed here. Other devices open
                        // the buy page through Router.
                        if (mEntity.mDevice.isInSpiritDevice()) {
                            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, getResources().getString(R.string.open_recharge_now),
                                    "0", LocalUIConstant.HOME_NAME, mEntity.mDevice.getVasType());
                            CloudStorageBuyData data = new CloudStorageBuyData(mEntity.mDevice.getUId(), mEntity.mDevice.getDeviceModel(),
                                    mEntity.mDevice.getNickName(), "", "", "",
                                    "0", mEntity.mDevice.getVasType());
                            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, NewDeviceSettingActivity.this, data);
                        } else {
                            Router.toBuyCloudActivity(NewDeviceSettingActivity.this, mEntity.mDevice, false);
                        }
                    }
                }
            } else if (CSDisplay.vasOpenedIncludeExpired(mEntity.mDevice.getCSDisplay())) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(NewDeviceSettingActivity.this, mEntity.mDevice, false, this, false);
            }
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_cloud_service);
        }

        // The click is traced on every path, including shared devices and unsupported storage.
        EventTracer.typeUmeng().eventId("devices_setting_cloud_click").trace();
    }

    public void toLockOutDoorRemandActivity(View view) {
        // Only owners may continue. A lock in power-save mode and the MA2 battery tip can each
        // stop the click before the reminder page opens.
        if (mEntity.mDevice.selfDevice()) {
            if (mEntity.mDevice.isLockSavePowerMode()) {
                ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
                return;
            }
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(this, mEntity.mDevice)) {
                return;
            }
            IntentUtil.enterLockOutDoorRemindActivity(this, mEntity.mDevice);
        } else {
            ToastUtil.showToast(getString(R.string.lock_account_no_permission));
        }

    }

    /**
     * 对讲套餐按钮点击事件
     *
     * @param v
     */
    public void toTweCallCharge(View v) {
        // Only owners reach the buy page, which gets the isFirstPay value from the presenter's
        // current talk-package info.
        if (mEntity.mDevice.selfDevice()) {
            mTweCallPresenterImpl.queryTweCallBuyPage(NewDeviceSettingActivity.this, mEntity.mDevice, mTweCallPresenterImpl.getTweCallInfo().isFirstPay());
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_twecall_service);
        }
    }

    /**
     * 灯光控制
     */
    @Override
    public void onLightControl() {
        // Request code 153; the device is passed under DEVICE_INFO.
        Intent intent = new Intent(this, NewLightControlActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 153);
    }

    public void config4GDetail(View v) {
        // Request code 0 with only the device bundle, without the settings bean.
        Router.toStartActivityForResult(this,
                Config4GDetailActivity.class,
                CommonData.getDeviceBundle(mEntity.mDevice),
                0);
    }

    /**
     * 灯光模式控制
     */
    @Override
    public void onLightModel() {
        Intent intent = new Intent(this, NewLightModelActivity.class);
        // Unlike the other pages, this one gets the whole entity, not only the device, under the
        // DEVICE_INFO key. It uses request code 137.
        intent.putExtra("DEVICE_INFO", mEntity);
        startActivityForResult(intent, 137);
    }

    @Override
    public void intelligentLinkage() {
        // Request code 10000 with the device under DEVICE_INFO.
        Intent intent = new Intent(this, IntelligentLinkageActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 10000);
    }

    /**
     * Runs on the main thread. Only an event for the same device id replaces the device; the
     * interactor gets the entity again, but no UI init step is rerun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDevice) {
        if (mEntity.mDevice.getDeviceid().equals(newDevice.getDeviceid())) {
            mEntity.mDevice = newDevice;
            mOwnInteractor.setDeviceSettingEntity(mEntity);
        }
    }

    @Override
    public void autoFocus() {
        // Request code 257 with the device under DEVICE_INFO.
        Intent intent = new Intent(this, NewAutoFocusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 257);
    }

    @Override
    public void privacyMask() {
        // Request code 3 with the device under DEVICE_INFO.
        Intent intent = new Intent(this, NewPrivacyModeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 3);
    }

    @Override
    public void intercomSet() {
        Intent intent = new Intent(this, IntercomSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Opened without a request code, so no result comes back to onActivityResult.
        startActivity(intent);
    }

    /**
     * 智能门锁夜视设置
     */
    public void enterLockNightSetting(View v) {
        // The same two guards as the other lock entries: power-save mode shows a hint, then the
        // MA2 battery tip may stop the click.
        if (mEntity.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(this, mEntity.mDevice)) {
            return;
        }
        IntentUtil.enterLockNightSettingsActivity(this, mEntity.mDevice);
    }

    /**
     * 智能门锁屏幕设置
     */
    public void enterLockScreenSetting(View v) {
        // Same power-save and MA2 battery guards as the night-vision entry.
        if (mEntity.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(this, mEntity.mDevice)) {
            return;
        }
        IntentUtil.enterLockScreenSettingsActivity(this, mEntity.mDevice);
    }

    /**
     * 锁的音量相关设置
     */
    public void lockVolumeSetting(View v) {
        // Same power-save and MA2 battery guards as the other lock entries.
        if (mEntity.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(this, mEntity.mDevice)) {
            return;
        }
        IntentUtil.enterLockVolumeSettingActivity(this, mEntity.mDevice);
    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {
    }

    @Override
    public void getDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            LogUtils.i(TAG, "更新设备信息-低功耗设备");
            // Only belvirex_info is taken from the response; the rest of the cached device is kept.
            // The interactor is then re-initialised so the UI reflects it.
            mEntity.mDevice.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
            // Runs the whole interactor setup again on the existing interactor, including its
            // onCreate step, so the merged belvirex_info shows up on screen.
            initInteractor();
        }
    }

    @Override
    public void getDeviceIsOnlineFail() {
    }

    /**
     * The order matters: the interactor is built or refreshed first, then its adapter, its
     * onCreate, the device status and the setting views for the current local-mode flag. The
     * static reference returned is the one set in setInteractorUI.
     */
    @Override
    public BaseInteractor initInteractor() {
        initSettingInteractor();
        mInteractor.initSettingAdapter();
        mInteractor.onCreate();
        mInteractor.initDeviceStatus();
        mInteractor.initDeviceSettingViews(mEntity.mLocalMode);
        return mInteractor;
    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse) {
        // A late reply for a page that is closing is ignored.
        if (NewDeviceSettingActivity.this.isFinishing()) {
            return;
        }
        // The whole response is written to the log as JSON before the algorithm entries are
        // updated.
        LogUtils.i(TAG, "algorithmInstallResponse = " + new Gson().toJson(algorithmInstallResponse));
        mOwnInteractor.setAlgorithmUI(algorithmInstallResponse);
    }


    @Override
    public void getInstallIntelligentFail() {

    }

    /**
     * Sends the installed-algorithm query for this device's uid. It is used at start-up and after
     * a successful algorithm install.
     */
    public void requestInstallIntelligent() {
        mAlgorithmSettingPresenterImpl.requestInstallIntelligent(mEntity.mDevice.getUId());
    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse) {

    }

    @Override
    public void getIntelligentSettingInfoFail(String errorMsg) {

    }

    @Override
    public void getDeleteIntelligent(String algorithmId) {
    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse) {

    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {

    }

    @Override
    public void getRecommendIntelligentFail() {

    }

    @Override
    public void getRequestExtendValidity(ExtendValidityResponse extendValidityResponse) {

    }

    @Override
    public void showErrMessage(Throwable e) {

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo newDeviceInfo) {
        // The device passed in goes to CommonGuarder to guide the firmware upgrade.
        CommonGuarder.guardFirmwareUpgrade(this, newDeviceInfo);
    }


    @Override
    public void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data data) {
        // A null reply leaves the current status text unchanged.
        if (data == null) {
            return;
        }
        // The status string from the reply is shown on this page's own interactor.
        mOwnInteractor.setTweCallStatusText(data.getStatus());
    }

    @Override
    public void getTweCallPkgStatusFailed() {
        // On failure the status text is cleared to an empty string.
        mOwnInteractor.setTweCallStatusText("");
    }

    @Override
    public void getIdleTweCallPkgSuccess(TweCallIdlePkgInfo data) {

    }

    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData) {

    }

    @Override
    public void getFirmwareFailed() {

    }

}
