/*
 * Runs the settings "about" screen: it shows version and support details, offers an app update,
 * and opens policy, security, cache, tools and other screens. It also starts a direct Wi‑Fi link
 * to a camera whose hotspot the phone has already joined. Tapping the offline-mode row leads to
 * localConnect, which asks LocalConnectionPresenter whether the hotspot is supported. The
 * presenter's callbacks post numbered messages to a main-looper Handler. That handler either
 * queries device features or asks CreateCameraConnectPresenter to connect, and
 * connectSuccess/connectFail then route to a password screen or a player. The shared fields ssid,
 * localApResult, featuresResult and localConnectData carry state between these steps.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.basic.app.BasicApplication;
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
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenter;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.ConnectInfo;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.CommonUseToolsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountSecurityActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;

/**
 * Implements three callback interfaces, so the update presenter, the local-connection presenter
 * and the camera-connect presenter all report back to this activity.
 */
public class AboutUsActivity extends BelvirexBaseActivity implements AppUpdateView ,LocalConnectionView ,CreateCameraConnectView{
    public ImageView iv_logo;
    public TextView tv_title, tv_softwareVersion, tv_appVersion, tx_phone;
    public ImageView iv_showHasNew;
    public RelativeLayout cl_appVersion, belvirex_official_website, other_set, rl_disclaimer, rl_customer_service_hotline, third_personal_information_list, personal_information_list, layout_tools, cacheSettingRL;
    /**
     * Created in initData and asked for update info only when none came in the launching Intent.
     */
    private AppUpdatePresenterImpl mAppUpdatePresenter;
    /**
     * Holds the latest update info, from the Intent extra "updateInfo" or from onAppUpdateSuccess;
     * appVersionRl shows the update dialog only when this is non-null.
     */
    private AppUpdateResponse mAppUpdateResponse;
    /**
     * Fallback device password, used when no connection data was saved for the SSID and as the
     * retry password after a non-initial password is rejected.
     */
    public static final String INITIAL_PWD = "belvirex123";
    private int clickCount = 0; // 记录点击次数
    private long lastClickTime = 0; // 上次点击时间
    /**
     * Kept as a field so showClose4gFlowDialolg can see whether a dialog is already showing and
     * not stack a second one.
     */
    private CommonConfirmDialog close4gFlowDialolg;
    private LocalConnectionPresenter localConnectionPresenter;
    /**
     * Connection data saved for the current ssid, looked up again in handler cases 0 and 4;
     * connectSuccess reads its device id.
     */
    private LocalConnectData localConnectData;
    /**
     * Hotspot check result from onSupportSuccess; the code forwards it to the password screens and
     * uses it to build device beans.
     */
    private LocalApResult localApResult;
    private WifiUtil mWifiUtil;
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;
    /**
     * SSID captured in localConnect when the phone is on a device hotspot; later steps compare it
     * with the live SSID to detect a change of network.
     */
    private String ssid;
    /**
     * Feature and property answer from the device, set in handler case 4 and passed on to the
     * password screens and the player.
     */
    private LocalModeFeaturesResult featuresResult;
    /**
     * Bound to the main looper, so presenter callbacks that arrive on any thread run their
     * dialogs, toasts and navigation on the UI thread. Message codes: 0 hotspot supported, 1 not
     * supported, 2 and 3 network failure, 4 features received, 5 feature query failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 连接下一步
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(AboutUsActivity.this, ssid);
                    String currentSsid = mWifiUtil.getSSID();
                    Bundle apResultData = msg.getData();
                    // "LocalApResult" is the same key onSupportSuccess uses when it builds the
                    // Bundle.
                    localApResult = (LocalApResult) apResultData.getSerializable("LocalApResult");
                    if (localApResult != null) {
                        // Records the device's RTSP auth value as the global device server domain
                        // before any connection attempt reads it.
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.getRtspAuth());
                    }
                    // Goes on only if the phone is still on the hotspot found in localConnect. If
                    // either SSID is empty or they differ, loading ends with a "Wi‑Fi
                    // disconnected" toast.
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(currentSsid) && ssid.equals(currentSsid)) {
                        //连接相同wifi
                        if (localApResult != null) {// 是否支持获取Feature
                            // When the device can report features, the flow continues in handler
                            // case 4 by way of onGetLocalModeFeaturesSuccess. Otherwise it
                            // connects at once, with saved credentials if present, or else with
                            // the hotspot's device id, the initial password and the RTC flag set
                            // to false.
                            if (localApResult.isSupportQueryFeatures()) {
                                //  查询LocalFeatures
                                localConnectionPresenter.onGetLocalFeaturesAndProperties(true);
                            } else {
                                if (localConnectData != null) {
                                    createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword(), true, localConnectData.isRtcDevice());
                                } else {
                                    createCameraConnectPresenter.onCreateCameraConnect(ssid, localApResult.getDevice_id(), INITIAL_PWD, true, false);
                                }
                            }
                        }
                    } else {
                        //连接错误的Wifi
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    // 不支持AP模式连接
                    dismissLoading();
                    Router.toNonsupportLocalWifiActivity(AboutUsActivity.this);
                    break;
                case 2:
                case 3:
                    // 获取支持直连数据失败
                    dismissLoading();
                    // Cases 2 and 3 share this handling. If mobile data is on, the user is asked
                    // to turn it off, because the check was made over a hotspot link; otherwise a
                    // retry-later toast is shown.
                    if (WifiUtil.getMobileDataState(AboutUsActivity.this, null)) {
                        showClose4gFlowDialolg();
                    } else {
                        ToastUtil.showToast(R.string.try_again_later, Toast.LENGTH_SHORT);
                    }
                    break;
                case 4:
                    // 查询阿里local-mode
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(AboutUsActivity.this, ssid);
                    String aliSsid = mWifiUtil.getSSID();
                    Bundle featuresData = msg.getData();
                    // Same key as the Bundle built in onGetLocalModeFeaturesSuccess.
                    featuresResult = (LocalModeFeaturesResult) featuresData.getSerializable("LocalModeFeaturesResult");
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(aliSsid) && ssid.equals(aliSsid)) {
                        //连接相同wifi
                        if (featuresResult != null) {
                            LocalModeDeviceProperties properties = featuresResult.getProperties();
                            if (properties != null) {
                                // Only the "ALI" and "BELVIREX" solutions are handled. Any other
                                // value, or null features or properties, leaves this case without
                                // opening a screen.
                                if ("ALI".equals(properties.getSolution())) {
                                    // For the "ALI" solution: if the device does not require a
                                    // password, the player opens at once. If it requires one but
                                    // none is set, the set-password screen opens. If one is set, a
                                    // locally saved password is checked first, and without a saved
                                    // password the user is asked to enter one.
                                    if ("Y".equalsIgnoreCase(properties.getLV_ap_model_check_password())) {// 设备 被人通过AP修改过密码了，是否需要密码
                                        if ("Y".equalsIgnoreCase(properties.getLV_ap_model_is_set_password())) {// 设备 已设置密码
                                            if (localConnectData != null) {//本地保存过密码
                                                aliDeviceCheckPwd(localConnectData.getPassword());
                                            } else {// 本地没密码
                                                dismissLoading();
                                                enterAliInputPwdCheck();
                                            }
                                        } else {
                                            enterAliSetPwd();//去设置密码
                                        }
                                    } else {// 设备 未修改过密码，不需要密码
                                        dismissLoading();
                                        enterAliPlayer();
                                    }
                                } else if ("BELVIREX".equals(properties.getSolution())) {
                                    if (localConnectData != null) {
                                        createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword(), true, featuresResult.getProperties().isRtcDevice());
                                    } else {
                                        createCameraConnectPresenter.onCreateCameraConnect(ssid, featuresResult.getDevice_id(), INITIAL_PWD, true, featuresResult.getProperties().isRtcDevice());
                                    }
                                } else {
                                    dismissLoading();
                                }
                            } else {
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                        }
                    } else {
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, Toast.LENGTH_SHORT);
                    }
                    break;
                case 5:
                    dismissLoading();
                    ToastUtil.showShort(R.string.try_again_later);
                    break;
            }
        }
    };


    /**
     * Opens the password screen with modifyPwdType 2, the type this class uses when an existing
     * password must be entered; both saved results are passed along so the next screen can carry
     * on the connection.
     */
    private void enterAliInputPwdCheck() {
        Intent intent = new Intent();
        intent.setClass(AboutUsActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 2);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }

    // 进入播放界面
    private void enterAliPlayer() {
        com.belvirex.qiaoanzhilian.ali.router.Router.aliApModeToAliCameraPlayerActivity(AboutUsActivity.this,
                LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getResources().getString(R.string.camera)));
    }

    // 阿里直连 去设置密码
    private void enterAliSetPwd() {
        dismissLoading();
        Intent intent = new Intent();
        intent.setClass(AboutUsActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 1);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }

    // 阿里直连 验证密码
    private void aliDeviceCheckPwd(String pwd) {
        AliLocalModeSettingsCtrl.getInstance().checkPassword(pwd, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {// 正确
                dismissLoading();
                enterAliPlayer();
            }

            @Override
            public void chekPasswordError() {// 错误
                dismissLoading();
                enterAliInputPwdCheck();
            }

            @Override
            public void chekPasswordFail() {
                dismissLoading();
            }
        });
    }

    private boolean isInitP2P = false;

    /**
     * 联通3g/4g流量, 弹出对话框. (本地连接热点的情况下,非热点时不存在此问题)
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
    public int getLayoutId() {
        return R.layout.activity_about_us_layout;
    }

    /**
     * 根据平台区分客服电话。
     */
    private String getPhoneNumber() {
        String phoneNum;
        // Checks run in order and the first match wins; the Belvirex number is the fallback.
        if (CommonManager.isCowelf(getPackageName())) {
            phoneNum = getString(R.string.cowelf_phone_number);
        } else if (CommonManager.isArmySeeCloud(getPackageName())) {
            phoneNum = getString(R.string.armyseecloud_phone_number);
        } else if (CommonManager.isEscan(getPackageName())) {
            phoneNum = getString(R.string.escan_phone_number);
        } else if (CommonManager.isDuYan(getPackageName())) {
            phoneNum = getString(R.string.duyan_phone_number);
        } else if (CommonManager.isTCLCamera()) {
            phoneNum = getString(R.string.tcl_phone_number);
        } else if (CommonManager.isLenovoApp()) {
            phoneNum = getString(R.string.len_phone_number);
        } else {
            phoneNum = getString(R.string.belvirex_phone_number);
        }
        return phoneNum;
    }

    /**
     * 复制客服电话
     */
    public void clickPhone(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, getPhoneNumber()));
        ToastUtil.showSuccessToast(this, getString(R.string.copy_phone_number_success));
    }

    /**
     * 从上个页面获取是否需要更新app的消息
     */
    private void initData() {
        //检查更新
        mAppUpdatePresenter = new AppUpdatePresenterImpl(this);
        mAppUpdateResponse = (AppUpdateResponse) getIntent().getSerializableExtra("updateInfo");

        if (mAppUpdateResponse == null) {
            // The flag false and the empty strings are passed straight to the presenter; their
            // meaning is set by AppUpdatePresenterImpl.
            mAppUpdatePresenter.checkAppUpdate(this, "0", "", "", false);
        } else {
            setData();
        }
        shareLog();
    }

    private void shareLog() {
    }


    // 两秒内连续点击5次后分享日志
    private void shareLogClick(boolean isZipSuccess, View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 2000) {
            clickCount = 0;
        }
        lastClickTime = currentTime;
        clickCount++;
        if (clickCount < 5) {
            return;
        }
        // Reset before the permission check, so a denied permission still needs five new clicks to
        // try again.
        clickCount = 0;

        // Without storage permission the method stops here; the helper is given the texts to show
        // for the request.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                0)) {
            return;
        }

        File f = new File(PathConfig.PATH_ROOT + File.separator + "log.zip");
        // A failed zip only shows a tip. Sharing still goes ahead when an older log.zip exists on
        // disk.
        if (!isZipSuccess) {
            ToastUtil.showShort(getString(R.string.log_tip));
        }
        if (f.exists()) {
            Uri shareUri;

            // On Android 10 and later the Uri comes from ShareUtil's FileProvider helper, and on
            // older versions from the Share2 library's file helper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareUri = ShareUtil.getFileProvider(this, f);
            } else {
                shareUri = FileUtil.getFileUri(this, "*/*", f);
            }

            if (ShareUtil.checkShareUriCanResolve(this, shareUri, "*/*")) {
                ToastUtil.showShort(R.string.not_found_app_to_share);
                return;
            }

            new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(shareUri)
                    .setTitle("Share log")
                    .setOnActivityResult(10)
                    .build()
                    .shareBySystem();
        }
    }


    /**
     * Deletes any old archive first, then zips the log folder under PathConfig.PATH_ROOT into
     * log.zip beside it.
     */
    private void compressLog() {
        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
        MyFileUtil.zipFolder(PathConfig.PATH_ROOT + File.separator + "log", PathConfig.PATH_ROOT + File.separator + "log.zip");
    }

    /**
     * tv_title and tv_softwareVersion are null-checked, but tv_appVersion, cl_appVersion and the
     * other rows are used directly, so the layout must contain them.
     */
    private void initLayout() {
        if (tv_title != null) tv_title.setText(getResources().getString(R.string.about_app));

        String versionName = AppUtil.getAppVersionName();

        if (tv_softwareVersion != null)
            tv_softwareVersion.setText(getResources().getString(R.string.current_version) + versionName);

        // Shows the installed version until setData replaces it with the server version or the
        // up-to-date text.
        tv_appVersion.setText(versionName);

        // The version row stays disabled until setData finds an update and enables it.
        cl_appVersion.setEnabled(false);

        if (CommonManager.isShowOfficialWebsiteAddress()) {
            belvirex_official_website.setVisibility(View.VISIBLE);
        } else {
            belvirex_official_website.setVisibility(View.GONE);
        }
        if (!ControlFunctionsHelp.INSTANCE.showServiceHotline()) {
            rl_customer_service_hotline.setVisibility(View.GONE);
        }
        // Sets the hotline text by package or build checks, run in order, with the first match
        // winning.
        if (CommonManager.isCowelf(getPackageName())) {
            tx_phone.setText(R.string.cowelf_phone_number);
        } else if (CommonManager.isEscan(getPackageName())) {
            tx_phone.setText(R.string.escan_phone_number);
        } else if (CommonManager.isFingertip(getPackageName())) {
            tx_phone.setText(R.string.fingertip_phone_number);
        } else if (CommonManager.isLenovoApp(getPackageName())) {
            tx_phone.setText(R.string.len_phone_number);
        } else if (CommonManager.isDuYan(getPackageName())) {
            tx_phone.setText(R.string.duyan_phone_number);
        } else if (CommonManager.isArmySeeCloud(getPackageName())) {
            tx_phone.setText(R.string.armyseecloud_phone_number);
        } else if (CommonManager.isTCLCamera(getPackageName())) {
            tx_phone.setText(R.string.tcl_phone_number);
        } else {
            tx_phone.setText(R.string.belvirex_phone_number);
        }

    }

    private void initView() {
        // Hides the tools and offline-mode rows when ControlFunctionsHelp turns these features
        // off.
        if (!ControlFunctionsHelp.supportTools()) {
            layout_tools.setVisibility(View.GONE);
        }
        if (ControlFunctionsHelp.hideOfflineMode()){
            findViewById(R.id.offline_mode).setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and initLayout use them. The Wi‑Fi helper and both
        // connection presenters are created last, so they exist before any click can reach
        // localConnect.
        super.onCreate(savedInstanceState);
        requestInstallPermission();
        bindViews();
        initView();
        initLayout();
        initData();
        mWifiUtil = new WifiUtil(AboutUsActivity.this);
        localConnectionPresenter = new LocalConnectionPresenterImpl(this);
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
    }


    /**
     * 申请安装位置，不是所有权限
     * 26安装未知来源
     */
    private void requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                ActivityCompat.requestPermissions(this, PermissionConstant.INSTALL_PERMISSIONS, 0x102);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x400) {
            Router.toWaitingForVoiceTipsActivity(AboutUsActivity.this);
        }
    }

    /**
     * Looks up every view and attaches each click listener to its action method; the rest of the
     * class relies on these fields being set here.
     */
    private void bindViews() {
        this.iv_logo = findViewById(R.id.iv_logo);
        this.tv_title = findViewById(R.id.title_tv);
        this.tv_softwareVersion = findViewById(R.id.software_version_tv);
        this.tv_appVersion = findViewById(R.id.app_version_tv);
        this.cl_appVersion = findViewById(R.id.app_version_rl);
        this.iv_showHasNew = findViewById(R.id.iv_show_hasnew);
        this.belvirex_official_website = findViewById(R.id.belvirex_official_website);
        this.other_set = findViewById(R.id.other_set);
        this.rl_disclaimer = findViewById(R.id.service_agreement_rl);
        rl_customer_service_hotline = findViewById(R.id.rl_customer_service_hotline);
        tx_phone = findViewById(R.id.tx_phone);
        third_personal_information_list = findViewById(R.id.third_personal_information_list);
        personal_information_list = findViewById(R.id.personal_information_list);
        cacheSettingRL = findViewById(R.id.cache_setting_rl);
        layout_tools = findViewById(R.id.layout_tools);

        cl_appVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appVersionRl();
            }
        });

        //隐私协议
        findViewById(R.id.privacy_policy_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPolicyRl();
            }
        });

        personal_information_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalInformationList();
            }
        });
        third_personal_information_list.setOnClickListener(v -> thirdPersonalInformationList());
        cacheSettingRL.setOnClickListener(v -> toCacheSetting());

        //返回键
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnBack();
            }
        });

        //账号安全
        findViewById(R.id.rl_account_security_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountSecurityNew();
            }
        });

        //免责声明
        rl_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceAgreement();
            }
        });

        //其他设置
        findViewById(R.id.other_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherSet();
            }
        });
        findViewById(R.id.offline_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineModeClick();
            }
        });

        //实用工具
        findViewById(R.id.layout_tools).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommonToolsClick();
            }
        });

        //用户协议
        findViewById(R.id.rl_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                userAgreement();
            }
        });
    }

    /**
     * Shared by both results of setData. Each view is null-checked before it is updated.
     */
    private void showUpgradeInfo(String showVer, int visibility, boolean appVersionRlClick) {
        if (tv_appVersion != null) {
            tv_appVersion.setText(showVer);
        }
        if (iv_showHasNew != null) {
            iv_showHasNew.setVisibility(visibility);
        }
        if (cl_appVersion != null) {
            cl_appVersion.setEnabled(appVersionRlClick);
        }
    }

    /**
     * 添加是否需要更新app
     */
    private void setData() {
        String currentAppVersion = AppUtil.getAppVersionName();
        String serverAppVersion = mAppUpdateResponse.getVersion_upgrade_to();

        if (VersionCompareUtil.compare(currentAppVersion, serverAppVersion)) {
            showUpgradeInfo(serverAppVersion, View.VISIBLE, true);
        } else {
            showUpgradeInfo(getResources().getString(R.string.is_new_version), View.GONE, false);
        }
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateResponse) {
        if (appUpdateResponse != null) {
            mAppUpdateResponse = appUpdateResponse;
            setData();
        }
    }

    @Override
    public void onAppUpdateFailed(String result_code, boolean isFlow3g_4g) {
        LogUtils.d("errorCode = " + result_code);
    }

    /**
     * 隐私政策
     */
    public void PrivacyPolicyRl() {
        Intent privacyPolicyIntent = new Intent(this, CommonProblemActvity.class);
        privacyPolicyIntent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
        privacyPolicyIntent.putExtra("title", getResources().getString(R.string.privacy_policy));
        startActivity(privacyPolicyIntent);
    }

    /**
     * 返回键
     */
    public void ReturnBack() {
        finish();
    }

    /**
     * 免责声明
     */
    public void ServiceAgreement() {
        startActivity(new Intent(AboutUsActivity.this, DisclaimerActivity.class));
    }

    /**
     * 用户协议
     */
    public void userAgreement() {
        Intent userAgreementtIntent = new Intent(this, CommonProblemActvity.class);
        userAgreementtIntent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
        userAgreementtIntent.putExtra("title", getResources().getString(R.string.user_agreement));
        startActivity(userAgreementtIntent);
    }

    /**
     * 信息列表
     */
    public void personalInformationList() {
        Intent personalInformationListIntent = new Intent(this, CommonProblemActvity.class);
        personalInformationListIntent.putExtra("url", PlatformConstant.PERSONAL_INFORMATION_LIST_POLICY);
        personalInformationListIntent.putExtra("title", getResources().getString(R.string.personal_information_list));
        startActivity(personalInformationListIntent);
    }

    /**
     * 第三方 信息列表
     */
    public void thirdPersonalInformationList() {
        Intent personalInformationListIntent = new Intent(this, CommonProblemActvity.class);
        personalInformationListIntent.putExtra("url", PlatformConstant.THIRD_PERSONAL_INFORMATION_LIST_POLICY);
        personalInformationListIntent.putExtra("title", getResources().getString(R.string.third_personal_information_list));
        startActivity(personalInformationListIntent);
    }


    /**
     * 缓存设置
     */
    public void toCacheSetting() {
        startActivity(new Intent(AboutUsActivity.this, CacheSettingActivity.class));
    }

    /**
     * 账号安全
     */
    public void accountSecurityNew() {
        startActivity(new Intent(AboutUsActivity.this, AccountSecurityActivity.class));
    }


    /**
     * Storage permission is checked first. A running background download only brings a toast, and
     * the dialog opens only when update info has been received.
     */
    public void appVersionRl() {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description_up),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        if (VersionUpdateConstants.isVersionUpdate) {
            ToastUtil.showToast(R.string.backstage_downloading_waiting, Toast.LENGTH_LONG);
            return;
        }
        if (null != mAppUpdateResponse) {
            new AppUpdateManager(this).showUpdateDialog(mAppUpdateResponse);
        }
    }

    /**
     * 其他设置
     */
    public void otherSet() {
        startActivity(new Intent(AboutUsActivity.this, OtherSetActivity.class));
    }

    /**
     * After the user confirms, the first run only shows the local-connect tips dialog and saves
     * the shared-preference flag, so later runs skip it. Certain packages first show an SSID
     * dialog whose callback calls localConnect.
     */
    public void offlineModeClick() {
        CommonOptionDialog optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.off_line_tips));
        optionDialog.setNagetive(getResources().getString(R.string.cancel));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                if (!SharedPrefsManager.getBoolean("ap_connect_is_show_prompt", false)) {
                    showlocalConnectTipsDialog();
                    SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
                } else {
                    //判断是否为指纹云App或者易眼看app
                    if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName()) || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {
                        DialogHelper.showGetSsidDialog(AboutUsActivity.this, () -> localConnect());
                    } else {
                        localConnect();
                    }
                }
            }
        });

        optionDialog.showDialog();
    }

    /**
     * Confirming the tips dialog takes the same package-dependent route into localConnect as the
     * offline-mode dialog.
     */
    private void showlocalConnectTipsDialog() {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.local_connect_prompt),
                getString(R.string.confirm), getString(R.string.cancel), true);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                //判断是否为指纹云App或者易眼看app
                if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName()) || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {
                    DialogHelper.showGetSsidDialog(AboutUsActivity.this, () -> localConnect());
                } else {
                    localConnect();
                }
            }
        });
    }

    /**
     * With Wi‑Fi off it stops with a toast. When the current network is a device hotspot, it saves
     * the SSID, shows loading and starts the support check; otherwise it opens the voice-tips
     * waiting screen so a device can be joined first.
     */
    private void localConnect() {
        if (!mWifiUtil.isWifiOpened()) {
            ToastUtil.showShort(R.string.open_wifi_switch);
            return;
        }
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(AboutUsActivity.this);
        }
        if (mWifiUtil.isBelvirexDeviceAP()) {
            //当前已经连接到设备的热点
            showLoading();
            ssid = mWifiUtil.getSSID();
            // The answer arrives through onSupportSuccess, onNonSupport or onSupportFailed, which
            // post handler messages 0, 1 or 2.
            localConnectionPresenter.onCheckWifiSupport(false);
        } else {
            Router.toWaitingForVoiceTipsActivity(AboutUsActivity.this);
        }
    }

    public void onCommonToolsClick() {
        CommonUseToolsActivity.start(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When APUtil reports target SDK 30, the Wi‑Fi link made through WifiUtils is dropped each
        // time this screen comes back to the front.
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters connection callbacks when the screen stops; the presenter may be null if
        // onCreate did not finish.
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSupportSuccess(final LocalApResult localApResult) {
        if (handler != null) {
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putSerializable("LocalApResult", localApResult);
            msg.what = 0;
            msg.setData(b);
            handler.sendMessage(msg);
        }

    }


    @Override
    public void onNonSupport() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

    }


    @Override
    public void onSupportFailed(boolean isNetworkFailed) {
        if (isNetworkFailed) {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }

        } else {
            localConnectionPresenter.onCheckWifiSupport(true);
        }
    }

    @Override
    public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult) {
        if (handler != null) {
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putSerializable("LocalModeFeaturesResult", localModeFeaturesResult);
            msg.what = 4;
            msg.setData(b);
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
     * Loading always ends first. If the initial password was the one that connected, the user must
     * set a new one (modifyPwdType 1); otherwise a device bean is built and the camera player
     * opens.
     */
    @Override
    public void connectSuccess(ConnectInfo connectInfo, String showSsid) {
        dismissLoading();
        if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {//初始密码
            Intent intent = new Intent();
            intent.setClass(AboutUsActivity.this, SetWifiPasswordActivity.class);
            intent.putExtra("modifyPwdType", 1);
            intent.putExtra("ssid", showSsid);
            intent.putExtra("LocalApResult", localApResult);
            intent.putExtra("LocalModeFeaturesResult", featuresResult);
            startActivity(intent);
        } else {//不是初始密码
            NewDeviceInfo deviceBean;
            // Features are included in the bean only when the hotspot result says they can be
            // queried.
            if (localApResult != null && localApResult.isSupportQueryFeatures()) {
                deviceBean = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.camera));
            } else {
                deviceBean = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, getResources().getString(R.string.camera));
            }

            // Reads localConnectData's device id, so this path needs saved connection data for the
            // SSID. The bean is added to the main page list only if no device with that id exists
            // there yet.
            if (!MainPageHelper.isExistDevice(localConnectData.getDeviceId())) {
                MainPageHelper.getDeviceListData().add(deviceBean);
            }
            if (deviceBean != null){
                com.belvirex.qiaoanzhilian.ali.router.Router.apModeToCameraPlayerActivity(this,deviceBean);
            }

        }
    }

    @Override
    public void connectFail(ConnectInfo connectInfo, int errorcode, String showSsid) {
        LogUtils.e("leleTest", "resultCode=" + errorcode);
        dismissLoading();
        if (errorcode == 5) {//密码不对
            if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {
                Intent intent = new Intent();
                intent.setClass(AboutUsActivity.this, SetWifiPasswordActivity.class);
                intent.putExtra("modifyPwdType", 2);
                intent.putExtra("ssid", showSsid);
                intent.putExtra("LocalApResult", localApResult);
                intent.putExtra("LocalModeFeaturesResult", featuresResult);
                startActivity(intent);
            } else {
                createCameraConnectPresenter.onCreateCameraConnect(showSsid, connectInfo.getDeviceId(), INITIAL_PWD, connectInfo.isLocalMode(), connectInfo.rtcDevice);
            }
        } else if (errorcode == 6) {
            if (handler != null) handler.sendEmptyMessage(3);
        }
    }
}
