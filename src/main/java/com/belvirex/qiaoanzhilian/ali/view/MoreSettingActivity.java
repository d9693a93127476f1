/*
 * Runs a settings screen that links to policy, account, message and tool pages, shows the app
 * version with an update marker, handles logout, and runs an offline connection to a camera over
 * the camera's own Wi-Fi access point. In the offline flow, localConnect asks
 * LocalConnectionPresenter to check the joined network. Its callbacks post numbered messages to a
 * main-looper Handler, which requests device features or calls CreateCameraConnectPresenterImpl.
 * connectSuccess and connectFail then open the player or a password page. The ssid, localApResult,
 * featuresResult and localConnectData fields carry state from one step to the next.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.about_us.DisclaimerActivity;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenter;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.ConnectInfo;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.CommonUseToolsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountSecurityActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.m7.imkfsdk.utils.NotificationUtils;
import com.tutk.kalay.camera.CameraAllChannel;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements four presenter view interfaces. The activity itself is passed to each presenter, so
 * update, local-check, connection and logout results all come back through the overridden
 * callbacks below.
 */
public class MoreSettingActivity extends BelvirexBaseActivity implements AppUpdateView, LocalConnectionView,
        CreateCameraConnectView, PersonalInformationView {
    /**
     * The handler's default-password branches and connectFail pass a literal equal to this
     * constant instead of referencing it.
     */
    public static final String INITIAL_PWD = "belvirex123";
    /**
     * Created in initData; it calls back into onAppUpdateSuccess or onAppUpdateFailed.
     */
    private AppUpdatePresenterImpl mAppUpdatePresenter;

    /**
     * Update info, taken from the launching intent's "updateInfo" extra or from a later check. It
     * stays null until one of them supplies it, and appVersionRl does nothing while it is null.
     */
    private AppUpdateResponse mAppUpdateResponse;

    /**
     * View references filled by bindViews; several are also hidden or relabelled in initView and
     * initLayout.
     */
    public TextView tv_title;// 标题
    public ImageView iv_showHasNew;// 是否显示更新红点
    public TextView tv_appVersion;// app版本
    public TextView tv_softwareVersion;
    public TextView tx_phone;// 电话号码
    public RelativeLayout cacheSettingRL;

    public RelativeLayout rl_customer_service_hotline; //  客服热线
    public RelativeLayout rl_disclaimer;
    public RelativeLayout other_set;
    public RelativeLayout belvirex_official_website;
    public RelativeLayout layout_tools;
    public RelativeLayout personal_information_list;
    public RelativeLayout third_personal_information_list;

    /**
     * Last features response from message 4. It persists between attempts, so message 0 may read a
     * value left by an earlier run, or null on first use.
     */
    private LocalModeFeaturesResult featuresResult;  // 设备能力
    private LocalConnectionPresenter localConnectionPresenter;//检测
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;// 连接

    private WifiUtil mWifiUtil;
    /**
     * SSID recorded by localConnect when the check starts. Later messages compare it with the
     * current SSID to detect that the phone left the device network in between.
     */
    private String ssid;  // AP wifiKey
    private LocalApResult localApResult;// 获取ap模式的状态
    /**
     * Reloaded by SSID in messages 0 and 4, and null when no entry is stored for that SSID. Null
     * selects the default-password connection paths.
     */
    private LocalConnectData localConnectData;// 存在本地的设备信息

    /**
     * Bound to the main looper, so presenter callbacks from any thread are handled on the UI
     * thread. Each message code stands for one result of the local check.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 = network supports local mode, 1 = not a device network, 2 and 3 = check or
            // connection trouble, 4 = features received, 5 = features request failed.
            switch (msg.what) {
                case 0: {// 支持本地连接
                    // The stored entry is looked up by the SSID saved when the check started, not
                    // by the current wifiName.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(MoreSettingActivity.this, ssid);
                    String wifiName = mWifiUtil.getSSID();
                    Bundle bundle = msg.getData();
                    localApResult = (LocalApResult) bundle.getSerializable("LocalApResult");

                    if (localApResult != null) {
                        // Sets the device server domain from the AP result before the SSID check,
                        // so the domain is updated even when the flow then stops with a disconnect
                        // toast.
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.getRtspAuth());
                    }

                    // Both names must be non-empty and equal. For example, if the saved ssid is
                    // "CAM_01" but the phone has since moved to another network, the flow ends
                    // with the disconnect toast.
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(wifiName) && ssid.equals(wifiName)) {
                        if (localApResult != null) {
                            // Devices that can answer a features query take the longer path
                            // through message 4. Others connect at once.
                            if (localApResult.isSupportQueryFeatures()) {
                                localConnectionPresenter.onGetLocalFeaturesAndProperties(true);
                            } else {
                                // With a stored entry, its saved SSID, ID, password and RTC flag
                                // are reused.
                                if (localConnectData != null) {
                                    createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(),
                                            localConnectData.getDeviceId(), localConnectData.getPassword(),
                                            true, localConnectData.isRtcDevice());
                                } else {
                                    // With no stored entry, the RTC flag comes from any earlier
                                    // features result and defaults to false when there is none.
                                    boolean isRtcDevice = false;
                                    if (featuresResult != null && featuresResult.getProperties() != null) {
                                        isRtcDevice = featuresResult.getProperties().isRtcDevice();
                                    }
                                    // Connects with the current SSID, the device ID from the AP
                                    // result and the default password. The true argument is the
                                    // same local-mode flag used in every connect call here.
                                    createCameraConnectPresenter.onCreateCameraConnect(ssid, localApResult.getDevice_id(),
                                            "belvirex123", true, isRtcDevice);
                                }
                            }
                        }
                    } else {
                        // The loading indicator shown by localConnect is dismissed on every
                        // terminal path, including this disconnect path.
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, 0);
                    }
                    break;
                }
                // Posted by onNonSupport.
                case 1: {// 不是局域网wifi
                    dismissLoading();
                    Router.toNonsupportLocalWifiActivity(MoreSettingActivity.this);
                    break;
                }
                // Posted by onSupportFailed after its retry also failed. If mobile data is on, the
                // user is asked to turn it off; otherwise a retry toast is shown.
                case 2: {// 检测失败
                    dismissLoading();
                    // Mobile data being active is treated as the likely reason the device could
                    // not be reached.
                    if (WifiUtil.getMobileDataState(MoreSettingActivity.this, null)) {
                        showClose4gFlowDialolg();
                    } else {
                        ToastUtil.showToast(R.string.try_again_later, 0);
                    }
                    break;
                }

                // Posted by connectFail for reason 6, and handled the same way as code 2.
                case 3: {// 提示
                    dismissLoading();
                    if (WifiUtil.getMobileDataState(MoreSettingActivity.this, null)) {
                        showClose4gFlowDialolg();
                    } else {
                        ToastUtil.showToast(R.string.try_again_later, 0);
                    }
                    break;
                }
                case 4: {
                    // Message 4 repeats the lookup because the stored entry may have changed since
                    // message 0.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(MoreSettingActivity.this, ssid);
                    String wifiName = mWifiUtil.getSSID();
                    Bundle bundle = msg.getData();
                    // Replaces featuresResult with the new response, which later steps and the
                    // password pages read.
                    featuresResult = (LocalModeFeaturesResult) bundle.getSerializable("LocalModeFeaturesResult");

                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(wifiName) && ssid.equals(wifiName)) {
                        if (featuresResult != null) {
                            LocalModeDeviceProperties properties = featuresResult.getProperties();
                            if (properties != null) {
                                // The password logic below applies only to the first solution
                                // string. The second solution string goes straight to a camera
                                // connection.
                                if ("ALI".equals(properties.getSolution())) {// 阿里设备
                                    // If the device does not require a password check, the player
                                    // opens directly.
                                    if ("Y".equalsIgnoreCase(properties.getLV_ap_model_check_password())) {
                                        // If a password is required and already set, a stored
                                        // password is checked silently. With no stored password,
                                        // the user is asked to enter one. If no password has been
                                        // set yet, the set-password page opens.
                                        if ("Y".equalsIgnoreCase(properties.getLV_ap_model_is_set_password())) {
                                            if (localConnectData != null) {
                                                aliDeviceCheckPwd(localConnectData.getPassword());
                                            } else {
                                                dismissLoading();
                                                enterAliInputPwdCheck();
                                            }
                                        } else {
                                            // enterAliSetPwd dismisses the loading indicator
                                            // itself.
                                            enterAliSetPwd();
                                        }
                                    } else {
                                        dismissLoading();
                                        enterAliPlayer();
                                    }
                                } else if ("BELVIREX".equals(properties.getSolution())) {
                                    if (localConnectData != null) {
                                        createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(),
                                                localConnectData.getDeviceId(), localConnectData.getPassword(),
                                                true, localConnectData.isRtcDevice());
                                    } else {
                                        createCameraConnectPresenter.onCreateCameraConnect(ssid,
                                                featuresResult.getDevice_id(), "belvirex123",
                                                true, featuresResult.getProperties().isRtcDevice());
                                    }
                                }
                            }
                        }
                    } else {
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, 0);
                    }
                    break;
                }
                // Posted by onGetLocalModeFeaturesFail.
                case 5: {// 设备接口异常
                    dismissLoading();
                    ToastUtil.showShort(R.string.try_again_later);
                    break;
                }
            }
        }
    };
    private boolean isInitP2P = false;
    /**
     * Kept in a field so showClose4gFlowDialolg can skip opening a second copy while one is
     * showing.
     */
    private CommonConfirmDialog close4gFlowDialolg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests install permission on entry, ahead of any update download.
        requestInstallPermission();

        bindViews();
        initView();
        initLayout();
        initData();

        mWifiUtil = new WifiUtil(this);
        localConnectionPresenter = new LocalConnectionPresenterImpl(this);
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        mAppUpdatePresenter = new AppUpdatePresenterImpl(this);

        // An update response passed by the caller avoids a network check. Otherwise a check starts
        // and setData runs later from onAppUpdateSuccess.
        mAppUpdateResponse = (AppUpdateResponse) getIntent().getSerializableExtra("updateInfo");
        if (mAppUpdateResponse == null) {
            mAppUpdatePresenter.checkAppUpdate(this, "0", "", "", false);
        } else {
            setData();
        }

    }

    private void initLayout() {
        if (tv_title != null) {
            tv_title.setText(getResources().getString(R.string.more_set));
        }

        String appVersion = AppUtil.getAppVersionName();
        if (tv_softwareVersion != null) {
            tv_softwareVersion.setText(getResources().getString(R.string.current_version) + appVersion);
        }
        tv_appVersion.setText(appVersion);

        // The hotline row is hidden unless the feature helper enables it.
        if (!ControlFunctionsHelp.INSTANCE.showServiceHotline()) {
            rl_customer_service_hotline.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The tools row is removed from the layout when tools are not supported.
        if (!ControlFunctionsHelp.supportTools()) {
            layout_tools.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        tv_title = findViewById(R.id.title_tv);
        tv_softwareVersion = findViewById(R.id.software_version_tv);

        tv_appVersion = findViewById(R.id.app_version_tv);

        iv_showHasNew = findViewById(R.id.iv_show_hasnew);
        belvirex_official_website = findViewById(R.id.belvirex_official_website);
        other_set = findViewById(R.id.other_set);
        rl_disclaimer = findViewById(R.id.service_agreement_rl);
        rl_customer_service_hotline = findViewById(R.id.rl_customer_service_hotline);
        tx_phone = findViewById(R.id.tx_phone);
        third_personal_information_list = findViewById(R.id.third_personal_information_list);
        personal_information_list = findViewById(R.id.personal_information_list);
        cacheSettingRL = findViewById(R.id.cache_setting_rl);
        layout_tools = findViewById(R.id.layout_tools);

        // Every row gets a plain click listener except the message-settings row below.
        findViewById(R.id.app_version_rl).setOnClickListener(view -> appVersionRl());
        findViewById(R.id.privacy_policy_rl).setOnClickListener(view -> privacyPolicyRl());
        findViewById(R.id.personal_information_list).setOnClickListener(view -> personalInformationList());
        findViewById(R.id.third_personal_information_list).setOnClickListener(view -> thirdPersonalInformationList());
        findViewById(R.id.cache_setting_rl).setOnClickListener(view -> cacheSettingRl());


        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        findViewById(R.id.rl_account_security_new).setOnClickListener(view -> rlAccountSecurityNew());
        findViewById(R.id.service_agreement_rl).setOnClickListener(view -> serviceAgreementRl());
        findViewById(R.id.rl_person_info).setOnClickListener(view -> rlPersonInfo());
        findViewById(R.id.rl_sys_manage).setOnClickListener(view -> rlSysManage());
        findViewById(R.id.tv_loginout).setOnClickListener(view -> tvLoginout());
        // throttleFirst(700 ms) lets only the first tap in each 700 ms window through, so a quick
        // double tap opens the message page once.
        RxView.clicks(findViewById(R.id.rl_msg_set)).throttleFirst(700, TimeUnit.MILLISECONDS)
                .subscribe(o -> rlMsgSet());
        findViewById(R.id.other_set).setOnClickListener(view -> otherSet());


        findViewById(R.id.offline_mode).setOnClickListener(view -> offlineMode());


        findViewById(R.id.layout_tools).setOnClickListener(view -> layoutTools());

        findViewById(R.id.rl_about_us).setOnClickListener(view -> rlAboutUs());
        findViewById(R.id.rl_user_agreement).setOnClickListener(view -> rlUserAgreement());
    }

    /**
     * click
     */
    public void appVersionRl() {
        boolean isHasRedorwritePermission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description_up)
                , getString(R.string.str_unopened_redorwrite_perssion)
                , getString(R.string.str_redorwrite_perssion_up), 0);
        if (!isHasRedorwritePermission) {//判断是否获取读写SD卡权限
            return;
        }
        // While a background download is running, only a waiting toast is shown, so a second
        // download cannot start from this screen.
        if (VersionUpdateConstants.isVersionUpdate) {
            ToastUtil.showToast(R.string.backstage_downloading_waiting, 1);
        } else {
            // If the check has not returned yet or failed, the tap does nothing.
            if (mAppUpdateResponse != null) {
                AppUpdateManager appUpdateManager = new AppUpdateManager(this);
                appUpdateManager.showUpdateDialog(mAppUpdateResponse);
            }
        }
    }

    /**
     * Policy pages share CommonProblemActvity and differ only in the "url" and "title" extras.
     */
    public void personalInformationList() {
        Intent intent = new Intent(MoreSettingActivity.this, CommonProblemActvity.class);
        intent.putExtra("url", PlatformConstant.PERSONAL_INFORMATION_LIST_POLICY);
        intent.putExtra("title", getResources().getString(R.string.personal_information_list));
        startActivity(intent);
    }

    public void thirdPersonalInformationList() {
        Intent intent = new Intent(MoreSettingActivity.this, CommonProblemActvity.class);
        intent.putExtra("url", PlatformConstant.THIRD_PERSONAL_INFORMATION_LIST_POLICY);
        intent.putExtra("title", getResources().getString(R.string.third_personal_information_list));
        startActivity(intent);
    }

    /**
     * Each tracked row opens its page and then reports a level-"2" event under the "settings"
     * group.
     */
    public void cacheSettingRl() {
        startActivity(new Intent(this, CacheSettingActivity.class));
        MainEventClsLogger.reportEvent(
                "2",//二级事件
                "settings_log",
                "settings");
    }


    public void rlAccountSecurityNew() {
        startActivity(new Intent(this, AccountSecurityActivity.class));
    }

    public void serviceAgreementRl() {
        startActivity(new Intent(this, DisclaimerActivity.class));
    }

    public void privacyPolicyRl() {
        Intent intent = new Intent(MoreSettingActivity.this, CommonProblemActvity.class);
        intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
        intent.putExtra("title", getResources().getString(R.string.privacy_policy));
        startActivity(intent);
    }

    public void rlPersonInfo() {
        startActivity(new Intent(this, PersonalInformationActivity.class));

        MainEventClsLogger.reportEvent(
                "2",//二级事件
                "settings_data",
                "settings");
    }

    public void rlMsgSet() {
        MixStacksManager.rout2MessageSettingPage();
    }

    /**
     * Only opens the confirmation dialog; the event is reported even if the user cancels.
     */
    public void tvLoginout() {
        exitApp(getString(R.string.tips), getString(R.string.vsaas_tips_log_out), true);
        MainEventClsLogger.reportEvent(
                "2",//二级事件
                "settings_log_out",
                "settings");

    }

    public void otherSet() {
        startActivity(new Intent(this, OtherSetActivity.class));
    }


    /**
     * Entry to the offline flow. The event is reported on tap, and the connection starts only
     * after the user confirms.
     */
    public void offlineMode() {
        MainEventClsLogger.reportEvent(
                "2",//二级事件
                "settings_standalone",
                "settings");
        final CommonOptionDialog optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.off_line_tips));
        optionDialog.setNagetive(getResources().getString(R.string.cancel));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                // The tips dialog is shown once per install. The flag is set as soon as it is
                // shown, so the next confirm skips straight to connecting even if the tips dialog
                // was cancelled.
                if (!SharedPrefsManager.getBoolean("ap_connect_is_show_prompt", false)) {
                    showlocalConnectTipsDialog();
                    SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
                } else {
                    // For two package variants the user is first asked for the SSID, and
                    // localConnect runs from that dialog's callback.
                    if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName())
                            || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {// 指尖物联
                        DialogHelper.showGetSsidDialog(MoreSettingActivity.this, () -> localConnect());
                    } else {
                        localConnect();
                    }
                }
            }
        });
        optionDialog.showDialog();
    }

    /**
     * First-time explanation; its OK button runs the same package check and connection step as the
     * path in offlineMode.
     */
    private void showlocalConnectTipsDialog() {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(this,
                getString(R.string.tips),
                getString(R.string.local_connect_prompt),
                getString(R.string.confirm),
                getString(R.string.cancel),
                true);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName())
                        || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {// 指尖物联
                    DialogHelper.showGetSsidDialog(MoreSettingActivity.this, () -> localConnect());
                } else {
                    localConnect();
                }
            }
        });
    }

    /**
     * Starts the local check. Wi-Fi must be on. When the phone is joined to a device access point,
     * the SSID is saved and the presenter is asked to check it.
     */
    private void localConnect() {
        if (!mWifiUtil.isWifiOpened()) {
            ToastUtil.showShort(R.string.open_wifi_switch);
            return;
        }
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(this);
        }
        // When the current network is not a device access point, the user is sent to the
        // voice-tips screen and no check runs.
        if (mWifiUtil.isBelvirexDeviceAP()) {
            showLoading();
            ssid = mWifiUtil.getSSID();
            // false marks the first attempt; onSupportFailed retries once with true.
            localConnectionPresenter.onCheckWifiSupport(false);
        } else {
            // No loading indicator is shown on this path, so nothing is left to dismiss.
            Router.toWaitingForVoiceTipsActivity(this);
        }
    }

    public void layoutTools() {
        CommonUseToolsActivity.start(this);
    }


    /**
     * Presenter callbacks only post handler messages, so all UI work happens in handleMessage on
     * the main thread.
     */
    @Override
    public void onNonSupport() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * The result travels in the message bundle under the same key handleMessage reads for case 0.
     */
    @Override
    public void onSupportSuccess(LocalApResult result) {
        if (handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalApResult", result);
            msg.what = 0;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSupportFailed(final boolean isOpen) {
        // 不支持或支持，接口失败{重试接口}（无法判断是WIFI还是4G,可能是断开,需要重新检测）
        if (isOpen) {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        } else {
            localConnectionPresenter.onCheckWifiSupport(true);
        }
    }


    /**
     * The features response is carried in the bundle under the key that case 4 reads.
     */
    @Override
    public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult result) {
        if (handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalModeFeaturesResult", result);
            msg.what = 4;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onGetLocalModeFeaturesFail() {
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * QR code callbacks from CreateCameraConnectView are not used by this screen.
     */
    @Override
    public void onQrCodeShow(Bitmap bitmap) {

    }

    @Override
    public void onQrCodeShowFailed() {

    }

    @Override
    public void connectSuccess(ConnectInfo connectInfo, String wifiName) {
        dismissLoading();
        if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {
            Intent intent = new Intent();
            intent.setClass(this, SetWifiPasswordActivity.class);
            intent.putExtra("modifyPwdType", 1);// 设置初始密码
            intent.putExtra("ssid", wifiName);
            intent.putExtra("LocalApResult", localApResult);
            intent.putExtra("LocalModeFeaturesResult", featuresResult);
            startActivity(intent);
        } else {
            // 局域网，连接P2P成功，保存本地配置信息

            // 保存本地连接方式
            NewDeviceInfo deviceInfo;
            // The features-aware conversion is used only when the AP result says features can be
            // queried, which is the case that set featuresResult in this run.
            if (localApResult != null && localApResult.isSupportQueryFeatures()) {
                deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.camera));
            } else {
                deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, getResources().getString(R.string.camera));
            }

            if (deviceInfo != null) {
                // Checks for a duplicate by the stored entry's device ID, which requires
                // localConnectData to be non-null on this path.
                if (!MainPageHelper.isExistDevice(localConnectData.getDeviceId())) {
                    MainPageHelper.getDeviceListData().add(deviceInfo);
                }

                // 进入播放界面
                // 保存数据
                P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(deviceInfo));

                com.belvirex.qiaoanzhilian.ali.router.Router.apModeToCameraPlayerActivity(MoreSettingActivity.this, deviceInfo);
            }
        }
    }

    @Override
    public void connectFail(ConnectInfo connectInfo, int failReason, String wifiName) {
        LogUtils.e("leleTest", "resultCode=" + failReason);
        dismissLoading();
        if (failReason == 5) {
            // If the failed attempt already used an initial password, the user goes to the
            // verification page (modifyPwdType 2).
            if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {
                Intent intent = new Intent();
                intent.setClass(this, SetWifiPasswordActivity.class);
                intent.putExtra("modifyPwdType", 2);// 进入密码验证
                intent.putExtra("ssid", wifiName);
                intent.putExtra("LocalApResult", localApResult);
                intent.putExtra("LocalModeFeaturesResult", featuresResult);
                startActivity(intent);
            } else {
                // Otherwise one more attempt uses the default password, keeping the device ID,
                // local-mode flag and RTC flag from the failed attempt.
                createCameraConnectPresenter.onCreateCameraConnect(wifiName, connectInfo.getDeviceId(), "belvirex123",
                        connectInfo.isLocalMode(), connectInfo.rtcDevice);
            }
        } else if (failReason == 6) {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (createCameraConnectPresenter != null)
            createCameraConnectPresenter.onUnRegisterConnect();
    }


    /**
     * Opens at most one mobile-data warning; the OK button only closes it.
     */
    private void showClose4gFlowDialolg() {
        if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()) {
            return;
        }
        close4gFlowDialolg = new CommonConfirmDialog(this);
        close4gFlowDialolg.setContent(getString(R.string.please_close_4g_flow));
        close4gFlowDialolg.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                close4gFlowDialolg.dismissDialog();
            }
        });
        close4gFlowDialolg.showDialog();
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse response) {
        if (response != null) {
            mAppUpdateResponse = response;
            setData();
        }
    }

    @Override
    public void onAppUpdateFailed(String errorCode, boolean isShowErrorView) {
        LogUtils.d("errorCode = " + errorCode);
    }

    /**
     * 添加红点
     */
    private void setData() {
        String newVersion = mAppUpdateResponse.getVersion_upgrade_to();
        // The dot shows when compare returns true for the installed version name against the
        // offered one.
        boolean isShowNew = VersionCompareUtil.compare(AppUtil.getAppVersionName(), newVersion);
        if (isShowNew) {
            findViewById(R.id.setting_red_dot).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_red_dot).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the hotline number as plain text to the clipboard with no label, then shows a success
     * toast.
     */
    public void clickPhone(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, getPhoneNumber());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showSuccessToast(this, getString(R.string.copy_phone_number_success));
    }

    /**
     * The number is chosen by package variant, checking three variants in order before the
     * default.
     */
    private String getPhoneNumber() {
        if (CommonManager.isCowelf(getPackageName())) {
            return getString(R.string.cowelf_phone_number);
        } else if (CommonManager.isArmySeeCloud(getPackageName())) {
            return getString(R.string.armyseecloud_phone_number);
        } else if (CommonManager.isEscan(getPackageName())) {
            return getString(R.string.escan_phone_number);
        } else {
            return getString(R.string.belvirex_phone_number);
        }
    }

    /**
     * On Android 8.0 and later, install permission is requested only when the app cannot yet
     * request package installs. The request uses code 258.
     */
    private void requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Android 8.0 起安装应用需申请权限
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                ActivityCompat.requestPermissions(this, PermissionConstant.INSTALL_PERMISSIONS,
                        258);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            Router.toWaitingForVoiceTipsActivity(this);
        }
    }


    public void rlSysManage() {
        MainEventClsLogger.reportEvent(
                "2",
                "settings_privilege",
                "settings");
        MixStacksManager.rout2SysPermissionManagerPage();
    }


    /**
     * The OK handler signs out of the Ali account helper (except in one package variant) and then
     * logs out on the server. The result comes back through onLogoutSuccess or onLogoutFailed.
     */
    private void exitApp(String title, String content, final boolean isCanceled) {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(MoreSettingActivity.this,
                title,
                content,
                getString(R.string.ok),
                getString(R.string.cancel),
                isCanceled);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                if (!CommonManager.isLenovoApp(getPackageName())) {
                    AliAccountHelper.logout();
                }
                PersonalInformationPresenter presenter = new PersonalInformationPresenter(MoreSettingActivity.this);
                presenter.logout(AccountManager.getUserId(), AccountManager.getToken());
            }
        });
    }

    /**
     * 退出登陆
     */
    @Override
    public void onLogoutSuccess() {
        logoutSuccess();
    }


    @Override
    public void onLogoutFailed(String errorCode) {
        if ("E_000_003".equals(errorCode)) {//token过期,重新登陆
            tokenErrorToLogin();
        } else {
            ToastUtil.showToast(getString(R.string.logout_error));
        }
    }

    /**
     * Local teardown after a server logout: notifications, P2P links and MQTT are closed, device
     * lists are emptied, saved login data is cleared, and the app restarts at a login screen.
     */
    private void logoutSuccess() {
        DeviceListUtil.getInstance().closeAllNotification(this);
        P2PManager.getInstance().disConnectAllDisconnect();
        MqttHelp.INSTANCE.mqttDestroy();

        // The device list is emptied before channel and preference cleanup, so no screen still
        // sees the old account's devices.
        MainPageHelper.getDeviceListData().clear();
        List<CameraAllChannel> allChannelList = P2PManager.mAllChannelArrayList;
        if (allChannelList != null) {
            allChannelList.clear();
        }

        MainPageHelper.getDeviceListData().clear();

        // The token is overwritten with an empty string, while the MQTT URLs and the "no_device"
        // entry are removed.
        SharedPrefsManager.remove("mqtt_url_list");
        SharedPrefsManager.putString("login_token", "");
        AccountManager.clearPwd();
        SharedPrefsManager.putBoolean("cameraTurnedOff", false);
        AccountManager.setRegion("");
        SharedPrefsManager.remove("no_device");
        // The record path is reset to "local/Record/" under the app's external DCIM directory.
        PathConfig.PATH_RECORD = this.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator +
                "local/Record/";

        // The login screen depends on the package variant. It is started before all tracked
        // activities are finished.
        if (CommonManager.isLenovoApp(getPackageName())) {
            Intent intent = new Intent(MoreSettingActivity.this, LenovoLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(MoreSettingActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        NotificationUtils.getInstance(this).clearNotification();
        ActivityManager.getInstance().finishAllActivity();
    }

    // 阿里状态


    private void aliDeviceCheckPwd(String password) {
        AliLocalModeSettingsCtrl.getInstance().checkPassword(password, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                dismissLoading();

                enterAliPlayer();
            }

            @Override
            public void chekPasswordError() {
                dismissLoading();
                enterAliInputPwdCheck();
            }

            @Override
            public void chekPasswordFail() {
                dismissLoading();
            }
        });
    }

    /**
     * Password verification page (modifyPwdType 2), marked with platformType "ALI" and given the
     * current SSID and results.
     */
    private void enterAliInputPwdCheck() {
        Intent intent = new Intent();
        intent.setClass(this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 2);// 进入密码验证
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }

    /**
     * Needs featuresResult and its properties to be non-null. It is reached only from message 4
     * after those checks.
     */
    private void enterAliPlayer() {
        // RTC devices replace the device list with this single local-mode entry and use the shared
        // player route. Other devices use the dedicated route built from the features result
        // alone.
        if (featuresResult.getProperties().isRtcDevice()) {
            MainPageHelper.getDeviceListData().clear();
            NewDeviceInfo deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.camera));
            deviceInfo.setLocalMode(true);
            if (!MainPageHelper.isExistDevice(deviceInfo.getUId())) {
                MainPageHelper.getDeviceListData().add(deviceInfo);
            }

            com.belvirex.qiaoanzhilian.ali.router.Router.apModeToCameraPlayerActivity(MoreSettingActivity.this, deviceInfo);
        } else {
            com.belvirex.qiaoanzhilian.ali.router.Router.aliApModeToAliCameraPlayerActivity(MoreSettingActivity.this, LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getResources().getString(R.string.camera)));
        }
    }

    /**
     * Initial-password page (modifyPwdType 1), with the same extras as the verification page.
     */
    private void enterAliSetPwd() {
        dismissLoading();

        Intent intent = new Intent();
        intent.setClass(this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 1);// 进入初始密码页面
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }

    public void rlAboutUs() {
        startActivity(new Intent(this, NewAboutUsActivity.class));
    }

    /**
     * Opens the user agreement for the running package in the shared web page.
     */
    public void rlUserAgreement() {
        Intent intent = new Intent(MoreSettingActivity.this, CommonProblemActvity.class);
        intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
        intent.putExtra("title", getResources().getString(R.string.user_agreement));
        startActivity(intent);
    }
}
