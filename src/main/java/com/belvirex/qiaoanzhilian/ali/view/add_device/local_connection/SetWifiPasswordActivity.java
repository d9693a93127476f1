/*
 * Screen for offline (local AP) mode where the user enters the device password, either to change
 * the password on the device or to update the copy saved in the app. onViewCreated reads the mode,
 * SSID, LocalApResult, features and platform type from the Intent, then bindViews and initView
 * wire the buttons and input watcher. onSetPassword validates the input and the current Wi-Fi. It
 * then either asks LocalAPSetPasswordPresenter to change the device password or, for the
 * saved-password mode, checks it through AliLocalModeSettingsCtrl on the ALI platform, or
 * otherwise saves it and connects through CreateCameraConnectPresenterImpl. Presenter callbacks
 * feed the main-thread handler or open a player screen and finish.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalAPSetPasswordPresenter;
import com.belvirex.biz_dm.local_connect.LocalAPSetPasswordPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.LocalApSetPasswordView;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.ConnectInfo;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 离线模式设置wifi密码界面
 */

public class SetWifiPasswordActivity extends BaseActivity implements LocalApSetPasswordView, CreateCameraConnectView {
    /**
     * Message codes for handler (msg.what); they share numeric values with the modifyPwdType
     * constants below, but the two sets are compared in different places.
     */
    public static final int INITIAL_PWD_CONNECT_SUCSESS = 0;
    public static final int CONNECT_PWD_ERROR = 1;
    public static final int MODIFI_DEVICE_PWD = 1;
    public static final int MODIFY_LOCAL_SAVE_DEVICE_PWD = 2;
    /**
     * Read from the Intent extra with default -1, and switched to MODIFI_DEVICE_PWD once a
     * connection with the initial password succeeds.
     */
    private int modifyPwdType;//1 修改设备密码 2 修改保存在本地app上的设备密码
    private String ssid;//wifi名称
    /**
     * Trimmed input captured by onSetPassword; savePwd and the non-ALI connect path store this
     * value.
     */
    private String password;//wifi密码
    private WifiUtil mWifiUtil;
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;
    private LocalAPSetPasswordPresenter localAPSetPasswordPresenter;
    /**
     * Device info from the Intent; its device id keys the saved connection data and the prefs
     * entry removed before a device password change.
     */
    private LocalApResult LocalApResult;
    private LocalModeFeaturesResult featuresResult;
    /**
     * Built by savePwd or the non-ALI branch of onSetPassword; connectSuccess and onSetSuccess
     * read it, so it has to be set before a connection reports success.
     */
    public  LocalConnectData localConnectData;
    /**
     * Set by factoryReset so that a later password error is shown as a not-restored message
     * instead of a wrong-password message.
     */
    public  boolean isfactoryReset = false;
    private String platformType;
    public TextView titleTv;
    public EditText et_input_local_wifi_password;
    public TextView tv_local_set_password_select;
    public TextView tx_factory_reset;

    /**
     * The confirm button is enabled only when the trimmed input has at least 6 characters; e.g. "
     * abc12  " trims to 5 and stays disabled. More than 20 untrimmed characters only shows a
     * toast, and the button stays enabled, leaving onSetPassword's 6–20 check to reject it.
     */
    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_input_local_wifi_password.getText().toString().trim().length() < 6) {
                tv_local_set_password_select.setClickable(false);
                tv_local_set_password_select.setSelected(false);
            } else {
                tv_local_set_password_select.setClickable(true);
                tv_local_set_password_select.setSelected(true);
                if (et_input_local_wifi_password.length() > 20) {
                    ToastUtil.showShort(getResources().getString(R.string.toast_input_more_20_password));
                }
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INITIAL_PWD_CONNECT_SUCSESS://初始密码连接成功
                    dismissLoading();
                    // The device accepted the initial password, so the screen switches to changing
                    // the device password and initView re-applies the view state for that mode.
                    modifyPwdType = MODIFI_DEVICE_PWD;
                    initView();
                    break;
                case CONNECT_PWD_ERROR://密码连接失败
                    dismissLoading();
                    if (isfactoryReset) {
                        ToastUtil.showToast(R.string.device_not_restored_factory_set, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(R.string.password_error, Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };

    /**
     * A correct password saves the connection data and opens the ALI player; an error goes through
     * handler as a password error; a failure only hides the loading dialog.
     */
    private void aliDeviceCheckPwd(String checkPassword) {
        AliLocalModeSettingsCtrl aliLocalModeSettingsCtrl = AliLocalModeSettingsCtrl.getInstance();
        aliLocalModeSettingsCtrl.checkPassword(checkPassword, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override
            public void chekPasswordCorrect() {
                savePwd();
                enterAliPlayer();
            }

            @Override
            public void chekPasswordError() {
                if (null != handler) {
                    handler.sendEmptyMessage(CONNECT_PWD_ERROR);
                }
            }

            @Override
            public void chekPasswordFail() {
                dismissLoading();
            }
        });
    }

    private void bindViews() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        et_input_local_wifi_password = (EditText) findViewById(R.id.et_input_local_wifi_password);
        tv_local_set_password_select = (TextView) findViewById(R.id.tv_local_set_password_select);
        tx_factory_reset = (TextView) findViewById(R.id.tx_factory_reset);
        findViewById(R.id.return_back).setOnClickListener(v -> {
            quit();
        });
        findViewById(R.id.close_pwd_iv).setOnClickListener(v -> {
            closePwdBtn();
        });
        tv_local_set_password_select.setOnClickListener(v->{
            onSetPassword();
        });
        tx_factory_reset.setOnClickListener(v -> {
            factoryReset();
        });

    }

    /**
     * Builds the device bean from featuresResult and the localized camera name, opens the player,
     * then finishes so back does not return here.
     */
    private void enterAliPlayer() {
        Router.aliApModeToAliCameraPlayerActivity(this,
                LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getResources().getString(R.string.camera)));
        finish();
    }

    /**
     * The factory-reset link is hidden in every branch. isfactoryReset is cleared for both known
     * types; only factoryReset() sets it. Any other modifyPwdType, such as the
     * default -1, leaves both unchanged.
     */
    private void initView() {
        titleTv.setText(getString(R.string.off_line_mode));
        String factoryResetLabel = getResources().getString(R.string.factory_reset);
        String factoryReset = "\"" + factoryResetLabel + "\"";
        tx_factory_reset.setText(factoryReset);
        if (modifyPwdType == MODIFI_DEVICE_PWD) {
            tx_factory_reset.setVisibility(View.GONE);
            isfactoryReset = false;
        } else if (modifyPwdType == MODIFY_LOCAL_SAVE_DEVICE_PWD) {
            tx_factory_reset.setVisibility(View.GONE);
            isfactoryReset = false;
        }
        // Removing before adding keeps a single watcher when initView runs again from the handler.
        et_input_local_wifi_password.removeTextChangedListener(mTextWatcher);
        et_input_local_wifi_password.addTextChangedListener(mTextWatcher);
    }

    /**
     * 保存连接信息
     */
    private void savePwd() {
        // isRtc is false when features or their properties are missing; it is stored as "Y" or
        // "N".
        boolean isRtc = featuresResult != null && featuresResult.getProperties() != null && featuresResult.getProperties().isRtcDevice();
        localConnectData = new LocalConnectData(ssid, LocalApResult.getDevice_id(), password, isRtc ? "Y" : "N");
        LogUtils.e("leleTest", "save localConnectData deviceId=" + localConnectData.getDeviceId());
        LocalConnectUtil.saveLocalConnectData(this, localConnectData);
    }

    /**
     * setText("") also fires the watcher, which sees an empty string and disables the button as
     * well.
     */
    public void closePwdBtn() {
        //清除EditText文本
        tv_local_set_password_select.setClickable(false);
        tv_local_set_password_select.setSelected(false);
        et_input_local_wifi_password.setText("");
    }

    @Override
    public void connectFail(ConnectInfo connectInfo, int state, String msg) {
        if (handler != null) {
            // Only state 5 is reported as a password error. Other failure states only close the
            // loading dialog.
            if (state == 5) {
                handler.sendEmptyMessage(CONNECT_PWD_ERROR);
            } else {
                handler.post(() -> dismissLoading());
            }
        }
    }

    @Override
    public void connectSuccess(ConnectInfo connectInfo, String srn) {
        LogUtils.e("leleTest", "connectSuccess");
        // A connection made with the initial password does not open the player; it returns to this
        // screen in device-password-change mode through the handler.
        if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {
            handler.sendEmptyMessage(INITIAL_PWD_CONNECT_SUCSESS);
        } else {//密码连接成功
            //连接成功，跳转页面
            MainPageHelper.getDeviceListData().clear();
            // The device list and all P2P connections are cleared before the locally connected
            // device is added and a camera is created for it.
            P2PManager.getInstance().disConnectAllDisconnect();
            NewDeviceInfo myDeviceInfo;
            // The features-aware conversion is used only when the device reports feature-query
            // support; otherwise the bean is built without featuresResult.
            if (LocalApResult != null && LocalApResult.isSupportQueryFeatures()) {
                myDeviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, LocalApResult, featuresResult, getResources().getString(R.string.camera));
            } else {
                myDeviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, LocalApResult, getResources().getString(R.string.camera));
            }
            // If conversion returns null, nothing else happens here and the screen stays open.
            if (myDeviceInfo != null) {
                myDeviceInfo.setLocalMode(true);
                if (!MainPageHelper.isExistDevice(localConnectData.getDeviceId())) {//如果是之前就保存有的设别，主页列表将不再显示
                    MainPageHelper.getDeviceListData().add(myDeviceInfo);
                }
                P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(myDeviceInfo));
                Router.apModeToCameraPlayerActivity(this, myDeviceInfo);
                finish();
            }
        }
    }

    /**
     * 恢复出厂设置
     */
    public void factoryReset() {
        // The phone must still be on the device's AP: both SSIDs non-empty and equal, otherwise a
        // toast is shown and nothing is sent.
        String nowSsid = mWifiUtil.getSSID();
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(nowSsid) || !ssid.equals(nowSsid)) {//wifi名称不一致
            ToastUtil.showToast(R.string.local_wifi_disconnet, Toast.LENGTH_SHORT);
            return;
        }
        // Reconnects with the fixed initial password; success returns through connectSuccess as an
        // initial-password connection, and a state-5 failure shows the not-restored message.
        isfactoryReset = true;
        showLoading();
        boolean isRtc = featuresResult != null && featuresResult.getProperties() != null && featuresResult.getProperties().isRtcDevice();
        //恢复初始密码
        createCameraConnectPresenter.onCreateCameraConnect(ssid, LocalApResult.getDevice_id(), "belvirex123", true, isRtc);
    }

    @Override
    public void onSetFailed() {
        dismissLoading();
    }

    /**
     * Checks run in order: non-empty, the 6–20 letter-and-digit rule, not the initial password
     * when changing the device password, then a matching SSID; each failure shows a toast and
     * returns before the loading dialog appears.
     */
    public void onSetPassword() {
        password = et_input_local_wifi_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.input_password));
            return;
        }
        if (!ZhengZeUtil.isNumberLetterPassword6_20(password)) {
            ToastUtil.showToast(R.string.input_no_illegal_characters, Toast.LENGTH_SHORT);
            return;
        }
        //判断修改类型
        if (modifyPwdType == MODIFI_DEVICE_PWD && "belvirex123".equals(password)) {
            ToastUtil.showToast(R.string.not_set_initial_Pwd, Toast.LENGTH_SHORT);
            return;
        }
        String nowSsid = mWifiUtil.getSSID();
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(nowSsid) || !ssid.equals(nowSsid)) {//wifi名称不一致
            ToastUtil.showToast(R.string.local_wifi_disconnet, Toast.LENGTH_SHORT);
            return;
        }

        showLoading(getResources().getString(R.string.dialog_loading));

        //判断修改类型
        if (modifyPwdType == MODIFI_DEVICE_PWD) {
            // 修改设备密码
            SharedPrefsManager.remove(LocalApResult.getDevice_id());
            // The prefs entry keyed by the device id is dropped before the presenter sends the new
            // password; onSetSuccess or onSetFailed reports the outcome.
            localAPSetPasswordPresenter.onSetPassword(LocalApResult.getDevice_id(), password);
        } else {
            if (!TextUtils.isEmpty(ssid)) {
                if ("ALI".equals(platformType)) {//阿里
                    aliDeviceCheckPwd(password);
                } else {//非阿里
                    boolean isRtc = featuresResult != null && featuresResult.getProperties() != null && featuresResult.getProperties().isRtcDevice();
                    // The entered password is saved before connecting, so connectSuccess can read
                    // localConnectData.
                    localConnectData = new LocalConnectData(ssid, LocalApResult.getDevice_id(), password, isRtc ? "Y" : "N");
                    LocalConnectUtil.saveLocalConnectData(this, localConnectData);
                    //连接设备
                    createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(),
                            localConnectData.getDeviceId(), localConnectData.getPassword(), true, isRtc);
                }
            }
        }
    }

    @Override
    public void onSetSuccess() {
        // After the device accepts the new password, the data is saved; ALI devices then open the
        // player directly, while others reconnect with the new password and reach connectSuccess.
        dismissLoading();
        if (!TextUtils.isEmpty(ssid)) {
            savePwd();
            //连接设备
            if ("ALI".equals(platformType)) {//阿里
                enterAliPlayer();
            } else {//非阿里
                boolean isRtc = featuresResult != null && featuresResult.getProperties() != null && featuresResult.getProperties().isRtcDevice();
                //连接设备
                createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(),
                        localConnectData.getDeviceId(), localConnectData.getPassword(), true, isRtc);
            }
        }

    }

    /**
     * 按返回键退出
     */

    public void quit() {

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_wifi_password;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        localAPSetPasswordPresenter = new LocalAPSetPasswordPresenterImpl(this);
        mWifiUtil = new WifiUtil(this);
        // -1 when the extra is absent, which matches neither mode, so onSetPassword takes the
        // saved-password branch.
        modifyPwdType = getIntent().getIntExtra("modifyPwdType", -1);
        ssid = getIntent().getStringExtra("ssid");
        LocalApResult = (LocalApResult) getIntent().getSerializableExtra("LocalApResult");
        featuresResult = (LocalModeFeaturesResult) getIntent().getSerializableExtra("LocalModeFeaturesResult");
        platformType = (String) getIntent().getSerializableExtra("platformType");
        if (LocalApResult == null) {
            // finish() does not return, so bindViews and initView still run in this call.
            finish();
        }
        bindViews();
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (createCameraConnectPresenter != null) {
            // Unregisters connection callbacks each time the screen stops.
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }
}
