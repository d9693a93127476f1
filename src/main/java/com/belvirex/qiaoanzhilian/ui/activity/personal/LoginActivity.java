/*
 * Runs the sign-in screen. It supports password login, one-click carrier registration through the
 * GenAuthnHelper SDK, WeChat authorization, and an offline path that connects to a camera's own
 * Wi-Fi access point. User actions go to presenters (LoginPresenterImpl, WxLoginPresenterImpl,
 * LocalConnectionPresenterImpl, CreateCameraConnectPresenterImpl), and their results come back
 * through the view interfaces this activity implements. Local-connection results are re-posted to
 * a main-looper Handler as numbered messages, so the decisions that follow run on the UI thread.
 * Almost every entry point first requires isAgreeProtocol, which is stored in SharedPrefs and also
 * triggers SDK setup. A successful login starts getServiceUrl and navigates from a runnable posted
 * 2 s later.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.AuthLoginCallBack;
import com.cmic.gen.sdk.view.ClauseClickListener;
import com.cmic.gen.sdk.view.GenAuthLoginListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.setting.Global;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.biz_am.login.ILoginPresenter;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_am.util.ReportUtils;
import com.belvirex.biz_am.wx.WxLoginPresenter;
import com.belvirex.biz_am.wx.WxLoginPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.biz_dm.add_device.SHA256;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenter;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.ConnectInfo;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.constant.MobileParmUtil;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.AnnouncementDialog;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.OneClickRegisterDialog;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qalink.wxapi.WXEntryActivity;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.NonsupportLocalWifiActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.aes.AesCfbUtils;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is both the screen and the callback target for five view contracts: password
 * login, local-mode support checks, camera connection, WeChat code login and announcements. Its
 * layout comes from getLayoutId.
 */
public class LoginActivity extends BelvirexBaseActivity<LoginPresenterImpl> implements ILoginView, LocalConnectionView, CreateCameraConnectView, WxAuthCodeLoginView, WxOnRespView, AnnouncementPresenter {


    private String TAG = LoginActivity.class.getSimpleName();
    public TextView mLoginTextView;
    public TextView mRegisterCountTextView;
    public TextView mPasswordTextView;

    public ClearEditText mUserNameEditText;
    public ShowAndClearEditText mPasswordEditText;
    /**
     * Presenter for password login and one-click registration, created in onCreate. Its results
     * arrive at onLoginSuccess, onLoginCodeSuccess, onLoginFailureResult and the
     * onRegisterOneclick* callbacks.
     */
    private ILoginPresenter mPresenter;

    //手机号
    private String mPhoneNumber = "";
    //密码
    private String mPassword = "";

    /**
     * Created on first use in forgetPassword and reused after that; its "username" extra is
     * overwritten on each launch.
     */
    private Intent mPasswordIntent;
    /**
     * Registration intent shared by several paths and created lazily. An "isOnClickRegi" extra put
     * on it by the auth page's edit button stays attached for later launches from other paths.
     */
    private Intent mRegisterIntent;

    public TextView tx_agree;
    /**
     * In-memory copy of the "is_read_agree_protocal" preference, kept in step by agree(). Login,
     * registration, forgot-password, local login and WeChat login all return early while it is
     * false.
     */
    public boolean isAgreeProtocol = false;
    public ImageView mIvWechatLogin;
    public TextView mTxWechatLogin;
    /**
     * JSON text built by getNetAndOperator, with readable "operatorType" and "networkType" keys
     * added. initSdk reads operatorType from it for the carrier-certification label.
     */
    public String mResultString;
    public AppCompatImageView iv_select;
    public LinearLayout lin_no_vcode;
    public AppCompatImageView iv_no_vcode;

    public LinearLayout ll_other_login;

    public AppCompatTextView tv_user_agreement, tv_privacy_policy;

    /**
     * 跳转到密码页面的 intent
     */
    private Intent setIntent;

    /**
     * Makes showProgress show the loading view only once per attempt. Only onLoginFailureResult
     * sets it back to false.
     */
    private boolean isDialog = false;

    /**
     * Token callback shared by the phone-info prefetch and loginAuth. It is rebuilt on every
     * initSdk call and set to null in onDestroy.
     */
    private GenTokenListener mListener;
    private String mAccessToken;

    /**
     * Filled by initSdk from ControlFunctionsHelp. An empty appid makes initSdk stop before the
     * SDK helper or theme builder is created.
     */
    private String oneclickRegistration_appid = "";
    private String oneclickRegistration_appkey = "";

    /**
     * Request codes handed to the SDK calls; the token listener receives them back as
     * SDKrequestCode and only logs them.
     */
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;

    //0：未知，1：CMCC，2：CUCC，3：CTCC，4：香港移动
    private String[] operatorArray = {"未知", "移动", "联通", "电信", "香港移动"};
    //未知(0),数据流量(1),纯WiFi(2),流量+WiFi(3)
    private String[] networkArray = {"未知", "数据流量", "纯WiFi", "流量+WiFi"};

    /**
     * Created once, in the first initSdk call that passes the appid check. It stays null
     * otherwise, which is why onDestroy checks it.
     */
    private GenAuthnHelper mGenAuthnHelper;
    /**
     * Kept as a field so displayLogin can change the window mode and theme on the same builder and
     * build a new config.
     */
    private GenAuthThemeConfig.Builder themeConfigBuilder;

    /**
     * Context of the SDK's authorization page, captured in its callbacks. needUserAgree builds its
     * dialog on this context, so the dialog appears over that page.
     */
    private Context mContext;
    private AlertDialog privacyAlertDialog;
    /**
     * Blocking loading dialog shown over the authorization page between the login-click start and
     * complete callbacks.
     */
    public Dialog alertDialog;

    public OneClickRegisterDialog mOneClickRegisterDialog;
    private CommonConfirmDialog close4gFlowDialolg;
    private ProtocolPromptDialog protocolPromptDialog;
    private ConfirmDialog downAppDialog;
    public AnnouncementDialog announcementDialog;
    public AnnouncementResponse mAnnouncementResponse;

    private AppCompatImageView login_top_bg;
    private AppCompatImageView img_logo;


    /**
     * Binds views and wires the input watcher. onCreate uses these fields (lin_no_vcode, the edit
     * texts, iv_select) after its super call, so they must be bound by then.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        bindViews();
        mUserNameEditText.addTextChangedListener(mTextWatcher);
        mPasswordEditText.addTextChangedListener(mTextWatcher);
        // The button starts disabled; mTextWatcher enables and selects it once both fields
        // qualify. The throttled click handler in onCreate checks the selected state.
        mLoginTextView.setClickable(false);

        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);

        tv_user_agreement.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
            intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
            intent.putExtra("title", getResources().getString(R.string.user_agreement));
            startActivity(intent);
        });

        tv_privacy_policy.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
            intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
            intent.putExtra("title", getResources().getString(R.string.privacy_policy));
            startActivity(intent);
        });

        // Hides the row of alternative login options when ControlFunctionsHelp reports offline
        // mode as hidden.
        if (ControlFunctionsHelp.hideOfflineMode()) {
            ll_other_login.setVisibility(View.GONE);
        }
    }

    private LocalConnectionPresenter localConnectionPresenter;
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;
    private WxLoginPresenter wxLoginPresenter;
    private LocalApResult localApResult;
    private LocalConnectData localConnectData;
    private LocalModeFeaturesResult featuresResult;
    private WifiUtil mWifiUtil;

    public GetServiceUrlImpl getServiceUrl;

    private AnnouncementImpl announcement;

    /**
     * Builds the presenters, pre-fills saved credentials, runs the consent, signature and
     * announcement checks, and attaches the throttled login click.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarImage();
        // If the user agreed earlier, this also runs initSdk right away, before the presenters
        // below are created.
        initAgreeProtocol();

        login_top_bg = findViewById(R.id.login_top_bg);
        img_logo = findViewById(R.id.img_logo);

        // A set of branded package checks shows the top background image; the first of them also
        // enlarges the logo to 72 dp square.
        if (CommonManager.isHaoWang(getPackageName()) || CommonManager.isTCLCamera() || CommonManager.isDuoDuoJianKong(getPackageName())
                || CommonManager.isArmySeeCloud(getPackageName()) || CommonManager.isDeli() || CommonManager.isMiMaiVision()) {
            login_top_bg.setVisibility(View.VISIBLE);
            if (CommonManager.isHaoWang(getPackageName())) {
                img_logo.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dp_72);
                img_logo.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_72);
            }
        } else {
            login_top_bg.setVisibility(View.GONE);
        }


        lin_no_vcode.setVisibility(View.GONE);
        getServiceUrl = new GetServiceUrlImpl(this);
        mPresenter = new LoginPresenterImpl(this, "1");
        localConnectionPresenter = new LocalConnectionPresenterImpl(this);
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        wxLoginPresenter = new WxLoginPresenterImpl(this);

        announcement = new AnnouncementImpl(this);

        // 设置用户名
        mUserNameEditText.setText(AccountManager.getPhone());
        // 设置密码
        mPasswordEditText.setText(AccountManager.getPassword());
        // Puts focus on the password field when a saved phone number was filled in, and otherwise
        // on the username field.
        if (mUserNameEditText != null && !TextUtils.isEmpty(mUserNameEditText.getText())) {
            // 设置光标位置
            mPasswordEditText.requestFocus();
        } else {
            // 设置光标位置
            mUserNameEditText.requestFocus();
        }

        // Either asks for notification permission, when consent was given before, or shows the
        // blocking consent dialog.
        showProtocolPromptDialog();
        if (!CommonManager.isOpenWeChatLogin()) {
            hideWeChatLogin();
        }
        // When the signing certificate does not match, this shows the download-genuine-app dialog;
        // the screen stays usable either way.
        signCheck();

        // Asynchronous request; a response comes back through announcementSuccess.
        announcement.getAnnouncement(PayConstant.getAnnouncementJson());

        // throttleFirst passes the first tap and drops any further taps for 3 s. A passed tap logs
        // in only when the button is selected, which means the watcher saw a username and a
        // password of at least 6 characters.
        RxView.clicks(mLoginTextView)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        boolean isSelected = mLoginTextView.isSelected();
                        Log.v("TAG", "isSelected:" + isSelected);
                        if (!isSelected) {
                            return;
                        } else {
                            login();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_login_activity;
    }

    /**
     * Finishes the activity only if the superclass handling has not already started finishing it.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (!this.isFinishing()) {
            this.finish();
        }
    }

    /**
     * Shows the "logging in" loading view once and sets isDialog so repeated calls in the same
     * attempt do nothing.
     */
    @Override
    public void showProgress() {
        if (!isDialog) {
            showLoading(getResources().getString(R.string.loging_please_wait));
            isDialog = true;
        }
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * 所有控件的绑定、事件的设置
     */
    private void bindViews() {
        mUserNameEditText = findViewById(R.id.et_clear_edittext);
        mPasswordEditText = findViewById(R.id.et_show_edittext);
        mLoginTextView = findViewById(R.id.tv_login);
        mPasswordTextView = findViewById(R.id.tv_password);
        mRegisterCountTextView = findViewById(R.id.tv_register_count);
        tx_agree = findViewById(R.id.tx_agree);
        mIvWechatLogin = findViewById(R.id.iv_wechat_login);
        mTxWechatLogin = findViewById(R.id.tx_wechat_login);
        iv_select = findViewById(R.id.iv_select);
        lin_no_vcode = findViewById(R.id.lin_no_vcode);
        iv_no_vcode = findViewById(R.id.iv_no_vcode);
        ll_other_login = findViewById(R.id.ll_other_login);


        mPasswordTextView.setOnClickListener(view -> forgetPassword());

        mRegisterCountTextView.setOnClickListener(view -> registerAccount());

        findViewById(R.id.iv_local_login).setOnClickListener(view -> localLogin());

        findViewById(R.id.tx_local_login).setOnClickListener(view -> localLogin());




        mIvWechatLogin.setOnClickListener(view -> wxLogin());


        mTxWechatLogin.setOnClickListener(view -> wxLogin());

        iv_no_vcode.setOnClickListener(view -> novcode());
        lin_no_vcode.setOnClickListener(view -> novcode());


        iv_select.setOnClickListener(view -> agree());
        findViewById(R.id.lin_select).setOnClickListener(view -> agree());

    }

    private void hideWeChatLogin() {
        mIvWechatLogin.setVisibility(View.GONE);
        mTxWechatLogin.setVisibility(View.GONE);
    }

    /**
     * Reads the saved checkbox state. When it is true, the SDK is initialized now instead of
     * waiting for a tap on agree().
     */
    private void initAgreeProtocol() {
        isAgreeProtocol = SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
        if (isAgreeProtocol) {
            iv_select.setImageResource(R.drawable.check_icon);
            initSdk();
        } else {
            iv_select.setImageResource(R.drawable.check_normal);
        }
    }

    /**
     * SSID of the device access point, recorded in localConnect. The handler compares it with the
     * current SSID so it can notice when the phone has left that network.
     */
    private String ssid;
    private boolean isInitP2P = false;

    /**
     * Turns presenter callbacks into UI decisions. Codes: 0 means the AP check succeeded, 1 means
     * the Wi-Fi is not supported, 2 and 3 mean a low-power or connect failure, 4 means features
     * arrived, 5 means the features request failed, and 6 means show the announcement.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Saved connection data for this SSID; it can be null if the device was never
                    // stored.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(LoginActivity.this, ssid);
                    String ssidResult = mWifiUtil.getSSID();
                    Bundle bundle = msg.getData();
                    localApResult = (LocalApResult) bundle.getSerializable("LocalApResult");

                    // 更新局域网服务器地址
                    if (localApResult != null) {
                        // Points the local device server domain at the value from the AP result
                        // before any connection is attempted.
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.getRtspAuth());
                    }

                    // 比较当前连接的WiFi和ssid是否一致
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(ssidResult) && ssid.equals(ssidResult)) {
                        if (localApResult != null) {
                            // Devices that support feature queries go through the features
                            // request, whose answer comes back as message 4 and is handled there.
                            if (localApResult.isSupportQueryFeatures()) {
                                localConnectionPresenter.onGetLocalFeaturesAndProperties(true);
                            } else {
                                // Stored credentials are preferred. Without them the connection
                                // uses the AP's device id, a fixed password literal and an RTC
                                // flag from any earlier features result (false if there is none).
                                if (localConnectData != null) {
                                    createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword(), true, localConnectData.isRtcDevice());
                                } else {
                                    boolean isRTC;
                                    if (featuresResult != null) {
                                        isRTC = featuresResult.getProperties() == null ? false : featuresResult.getProperties().isRtcDevice();
                                    } else {
                                        isRTC = false;
                                    }
                                    createCameraConnectPresenter.onCreateCameraConnect(ssid, localApResult.getDevice_id(), "belvirex123", true, isRTC);
                                }
                            }

                        }
                    } else {
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, 0);
                    }

                    break;

                case 1:
                    dismissLoading();
                    startActivity(new Intent(LoginActivity.this, NonsupportLocalWifiActivity.class));
                    break;

                case 4:
                    // Same SSID check as message 0, but driven by the local-mode features result,
                    // which is also kept in featuresResult for later pages.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(LoginActivity.this, ssid);
                    String ssidResult2 = mWifiUtil.getSSID();
                    Bundle bundle2 = msg.getData();
                    featuresResult = (LocalModeFeaturesResult) bundle2.getSerializable("LocalModeFeaturesResult");

                    // 比较当前连接的WiFi和ssid是否一致
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(ssidResult2) && ssid.equals(ssidResult2)) {
                        // For the ALI solution: with the password check off, the player opens
                        // directly. With the check on but no password set, the set-password page
                        // opens. With a password set and the device stored, the saved password is
                        // verified; if the device is not stored, the user is asked to enter it.
                        // Null properties, or a solution other than ALI or BELVIREX, lead to no
                        // navigation.
                        if (featuresResult != null) {
                            LocalModeDeviceProperties properties = featuresResult.getProperties();
                            if (properties != null) {
                                if ("ALI".equals(properties.getSolution())) {
                                    if ("Y".equalsIgnoreCase(properties.getLV_ap_model_check_password())) {
                                        if ("Y".equalsIgnoreCase(properties.getLV_ap_model_is_set_password())) {
                                            if (localConnectData != null) {//设备已绑定
                                                aliDeviceCheckPwd(localConnectData.getPassword());
                                            } else {
                                                dismissLoading();
                                                enterAliInputPwdCheck();
                                            }
                                        } else {
                                            enterAliSetPwd();
                                        }
                                    } else {
                                        dismissLoading();
                                        enterAliPlayer();
                                    }

                                } else if ("BELVIREX".equals(properties.getSolution())) {
                                    if (localConnectData != null) {
                                        createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword(), true, featuresResult.getProperties().isRtcDevice());
                                    } else {
                                        createCameraConnectPresenter.onCreateCameraConnect(ssid, featuresResult.getDevice_id(), "belvirex123", true, featuresResult.getProperties().isRtcDevice());
                                    }
                                }
                            }

                        }
                    } else {
                        dismissLoading();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, 0);
                    }
                    break;

                // Reached through a low-power AP check or connect code 6. With mobile data on, the
                // user is asked to turn it off; otherwise a try-again toast is shown.
                case 2:
                case 3:
                    dismissLoading();
                    boolean isOpen = WifiUtil.getMobileDataState(LoginActivity.this, null);
                    if (isOpen) {
                        showClose4gFlowDialolg();
                    } else {
                        ToastUtil.showToast(R.string.try_again_later, 0);
                    }
                    break;
                // Features request failed: only stops loading and shows a try-again toast.
                case 5:
                    dismissLoading();
                    ToastUtil.showShort(R.string.try_again_later);
                    break;
                // Posted by announcementSuccess after the time-window check has passed.
                case 6:
                    acDialog();
                    break;

            }
        }
    };


    /**
     * Relies on mAnnouncementResponse, which announcementSuccess sets before it posts message 6.
     */
    private void acDialog() {
        announcementDialog = new AnnouncementDialog(LoginActivity.this);
        announcementDialog.showDialog(mAnnouncementResponse.getShow_url(), false);
    }

    @Override
    public void announcementSuccess(AnnouncementResponse mAnnouncementResponse) {
        this.mAnnouncementResponse = mAnnouncementResponse;
        if (mAnnouncementResponse.getState().equals("open")) {
            try {
                Date date = new Date();
                TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormat.setTimeZone(timeZone);
                String currentTime = dateFormat.format(date);
                System.out.println("Current time in East Asia (GMT+8): " + currentTime);
                long startTime = AdHelper.stringToLong(mAnnouncementResponse.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                long endTime = AdHelper.stringToLong(mAnnouncementResponse.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                long currentTime1 = AdHelper.stringToLong(currentTime, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "startTime:" + startTime + "   endTime:" + endTime
                        + "  Current time in East Asia (GMT+8):" + currentTime + "  currentTime1:" + currentTime1);
                // 只在公告有效期内弹出
                if (startTime < currentTime1 && currentTime1 < endTime) {
                    if (handler != null) {
                        handler.sendEmptyMessage(6);
                    }
                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Opens the page in set-password mode (type 1). It stops loading itself, so callers do not
     * have to.
     */
    private void enterAliSetPwd() {
        dismissLoading();
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 1);//modifyPwdType = 1:设置密码,modifyPwdType =2 :输入密码检验
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);

    }

    /**
     * Opens the same page in verify-password mode (type 2). It does not stop loading, so each
     * caller calls dismissLoading first.
     */
    private void enterAliInputPwdCheck() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 2);//modifyPwdType = 1:设置密码,modifyPwdType =2: 输入密码检验
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType", "ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }

    /**
     * Checks the stored password against the device. Correct opens the player, wrong asks for
     * input, and a failed check only stops loading so the user stays on this screen.
     */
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
     * Builds a device bean from featuresResult, named with the camera string resource, and routes
     * to the player.
     */
    private void enterAliPlayer() {
        Router.aliApModeToAliCameraPlayerActivity(LoginActivity.this,
                LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getResources().getString(R.string.camera)));
    }

    /**
     * Toggles consent and stores it. Each switch to agreed runs initSdk again, which rebuilds the
     * listener and theme. Switching back to not agreed does not undo the SDK setup.
     */
    public void agree() {
        if (isAgreeProtocol) {
            iv_select.setImageResource(R.drawable.check_normal);
            isAgreeProtocol = false;
            SharedPrefsManager.putBoolean("is_read_agree_protocal", false);
        } else {
            iv_select.setImageResource(R.drawable.check_icon);
            isAgreeProtocol = true;
            SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
            initSdk();
        }

    }

    /**
     * 初始化一键登录SDK并配置授权页
     */
    private void initSdk() {
        oneclickRegistration_appid = ControlFunctionsHelp.getOneRegistrationAppid();
        oneclickRegistration_appkey = ControlFunctionsHelp.getOneRegistrationAppKey();
        if (TextUtils.isEmpty(oneclickRegistration_appid)) {
            return;
        }
        //  SDK初始化
        GenAuthnHelper.setDebugMode(true);
        if (mGenAuthnHelper == null) {
            mGenAuthnHelper = GenAuthnHelper.getInstance(getApplicationContext());
        }
        getNetAndOperator();

        PGWGetMobile();


        mListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int SDKrequestCode, JSONObject jObj) {
                LogUtils.i(TAG, "一键注册SDK回调，SDKRequestCode:" + SDKrequestCode);
                // Replies without a "token" are ignored. A token is sent to registerOneclick,
                // whose outcome arrives at onRegisterOneclickSuccess or
                // onRegisterOneclickFailureResult.
                if (jObj == null || !jObj.has("token")) {
                    return;
                }
                if (ComponentManager.isInit == false) {
                    agreePrivacyPolicyInit();
                }
                mAccessToken = jObj.optString("token");

                //正常返回
                mPresenter.registerOneclick(mAccessToken, getPackageName());
            }
        };

        //根据sdk提供的api接口，自定义REL布局
        RelativeLayout relativeLayout = new RelativeLayout(this);
        View view = getLayoutInflater().inflate(R.layout.empty_layout, relativeLayout, false);
        view.findViewById(R.id.img_return).setOnClickListener(v -> {
            Log.e(TAG, "返回-关闭授权页");
            dismissLoading();
            mGenAuthnHelper.quitAuthActivity();

        });
        view.findViewById(R.id.img_edit).setOnClickListener(v -> {
            if (null == mRegisterIntent) {
                mRegisterIntent = new Intent(this, RegisterActivity.class);
            }
            mRegisterIntent.putExtra("isOnClickRegi", true);
            startActivity(mRegisterIntent);
        });

        AppCompatTextView tvOperatorCertification = (AppCompatTextView) view.findViewById(R.id.tv_operator_authentication);
        // getString throws if operatorType is missing, which happens when getNetAndOperator hit a
        // JSONException before adding it; that is rethrown here as a RuntimeException.
        if (mResultString != null) {
            try {

                String operatorType = new JSONObject(mResultString).getString("operatorType");
                tvOperatorCertification.setText(String.format(getResources().getString(R.string.mobile_authentication_service), operatorType));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // -1 is MATCH_PARENT for both width and height.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));


        themeConfigBuilder = new GenAuthThemeConfig
                .Builder()
                //自定义状态栏
                .setStatusBar(0xFFFFFF, true)
                // 加载自定义控件
                .setAuthContentView(view)
                .setClauseStatusColor(0xFFFFFF)
                .setNavTextSize(18)
                .setNavTextColor(0xFF000000)
                .setNavColor(0xFFFFFF)
                .setNumberSize(20, true)
                .setNumberColor(0xFF333333)

                .setNumFieldOffsetY(ScreenUtil.convertPx2Dp(this, getResources().getDimension(R.dimen.dp_192)))

                // 设置logo
                .setLogoOffsetY(200)
                .setLogo(80, 20)


                .setLogBtnText(getString(R.string.one_click_registration))

                //设置登录按钮文字样式
                .setLogBtnTextColor(0xFFFFFFFF)
                //设置登录按钮背景
                .setLogBtnImgPath("umcsdk_login_btn_bg")

                .setLogBtnText(" ", 0xFFFFFFFF, 15, false)

                .setLogBtnOffsetY_B(300)
                // 设置登录按钮 Y 轴坐标
                .setLogBtnOffsetY(300)
                // 设置登录按钮左右距离屏幕边缘的距离
                .setLogBtnMargin(30, 30)

                // 设置check box 状态文字内容
                .setCheckTipText("")

                .setGenBackPressedListener(new GenBackPressedListener() {

                    @Override
                    public void onBackPressed() {
                        Log.e(TAG, "返回键回调");
                        dismissLoading();

                    }
                })
                .setLogBtnClickListener(new GenLoginClickListener() {

                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {

                        mContext = context;
                        //点击登录按钮回调操作
                        alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);

                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//屏蔽物理返回键
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    dialog.dismiss();
                                    alertDialog = null;
                                }
                                return keyCode == KeyEvent.KEYCODE_BACK;
                            }
                        });
                        alertDialog.show();
                        alertDialog.setContentView(LayoutInflater.from(LoginActivity.this).inflate(R.layout.loading_alert, null));
                    }

                    // Dismisses the loading dialog from onLoginClickStart if it is still showing.
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        mContext = context;

                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                    }
                })
                .setGenCheckBoxListener(new GenCheckBoxListener() {
                    @Override
                    public void onLoginClick(Context context, JSONObject preFetchParams) {
                        ToastUtil.showToast("自定义勾选提示");
                    }
                })
                .setGenAuthLoginListener(new GenAuthLoginListener() {
                    @Override
                    public void onAuthLoginListener(Context context, AuthLoginCallBack authLoginCallBack) {
                        mContext = context;
                        showPrivacyAlertDialog(context, authLoginCallBack);
                    }
                })
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(boolean checked) {
                        Log.d(TAG, "是否勾选协议" + checked);
                    }
                })
                .setClauseClickListener(new ClauseClickListener() {
                    @Override
                    public void onClauseClick(String name, String url) {
                        //点击协议回调操作
                    }
                })

                //设置授权页面勾选框选中图片
                .setCheckedImgPath("umcsdk_check_image")
                //设置授权页面勾选框未选中图片
                .setUncheckedImgPath("umcsdk_uncheck_image")
                //设置勾选框图片大小
                .setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image", 9, 9)
                .setPrivacyState(false)

                .setPrivacyAlignment(getString(R.string.agree_cloud) + getString(R.string.user_agreement) + getString(R.string.privacy_policy) + "和$$运营商条款$$",
                        getString(R.string.user_agreement),
                        CommonManager.getServiceAgreementUrl(getPackageName()),
                        getString(R.string.privacy_policy),
                        CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()),
                        "",
                        "",
                        "",
                        ""
                )
                .setPrivacyText(10, 0xFF666666, getClauseColor(), false, true)
                .setClauseColor(0xFF666666, getClauseColor())
                .setPrivacyMargin(20, 30)
                .setPrivacyOffsetY(30)
                .setPrivacyOffsetY_B(50)

                .setCheckBoxLocation(1)
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyAnimation("umcsdk_anim_shake")

                .setPrivacyBookSymbol(true)
                .setThemeId(R.style.loginDialog);

        // Applies the portrait theme now; displayLogin later changes the window mode on the same
        // builder and applies it again.
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());


        Log.e(TAG, System.currentTimeMillis() + " ");
        // onDestroy clears this listener by setting it to null.
        mGenAuthnHelper.setPageInListener(new GenLoginPageInListener() {

            @Override
            public void onLoginPageInComplete(String resultCode) {
                Log.e(TAG, "onLoginPageInComplete：" + resultCode);
                dismissLoading();
                // Every result code cancels the 10 s fallback in runnableAuth. A code other than
                // "200087" also opens the regular registration page.
                if (myHandler != null && runnableAuth != null) {
                    myHandler.removeCallbacks(runnableAuth);
                }
                if (resultCode.equals("200087")) {
                    Log.e(TAG, "page in---------------");
                } else {
                    if (null == mRegisterIntent) {
                        mRegisterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                    }
                    startActivity(mRegisterIntent);
                }

            }
        });

    }


    /**
     * Prefetches phone info with the phone-info request code; any token reply also goes to
     * mListener.
     */
    private void PGWGetMobile() {
        mGenAuthnHelper.getPhoneInfo(oneclickRegistration_appid, oneclickRegistration_appkey, mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
    }

    /**
     * 获取运营商信息和数据网络
     */
    private void getNetAndOperator() {
        JSONObject resultJson = mGenAuthnHelper.getNetworkType(LoginActivity.this);
        try {
            //0：未知，1：CMCC，2：CUCC，3：CTCC，4：香港移动
            int operatortype = Integer.parseInt(resultJson.getString("operatortype"));
            //未知(0),数据流量(1),纯WiFi(2),流量+WiFi(3)
            int networktype = Integer.parseInt(resultJson.getString("networktype"));
            resultJson.put("operatorType", operatorArray[operatortype]);
            resultJson.put("networkType", networkArray[networktype]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved even when parsing failed, in which case the readable keys may be missing.
        mResultString = resultJson.toString();
        LogUtils.d(TAG, "mResultString:" + mResultString);
    }

    /**
     * Created without a looper argument during construction, so it runs on the thread that built
     * the activity. Login, auth fallback and post-login runnables are scheduled on it.
     */
    public Handler myHandler = new Handler();
    /**
     * Runs 2 s after onLoginSuccess has started getServiceUrl. It opens the device list,
     * initializes CommonManager, reports usage and closes this screen.
     */
    public Runnable onLoginSuccessRun = new Runnable() {
        @Override
        public void run() {
            //跳转页面
            navigateToDeviceList();
            CommonManager.init(BasicApplication.getAppContext(), "com.belvirex.taisiwei", true);
            //埋点上报
            ReportUtils.statisticalUserBehavior();
            LoginActivity.this.finish();
        }
    };


    /**
     * Runs 2 s after authSuccess. It exchanges the stored WeChat code for a session; the result
     * arrives at one of the wxLogin* callbacks or wxNoBindUser.
     */
    public Runnable onwxLoginSuccessRun = new Runnable() {
        @Override
        public void run() {
            //跳转页面
            wxLoginPresenter.wxAuthCodeLogin(mAuthCode, getPackageName());
            //埋点上报
            ReportUtils.statisticalUserBehavior();
        }
    };

    /**
     * Hides the keyboard, requires consent, initializes components, then validates the trimmed
     * phone number. Nothing further happens here when CommonToast.checkPhone rejects the number.
     */
    public void login() {
        // 收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }
        agreePrivacyPolicyInit();


        // 获取用户名和密码
        mPhoneNumber = mUserNameEditText.getText().toString().trim();
        mPassword = mPasswordEditText.getText().toString().trim();
        if (CommonToast.checkPhone(mPhoneNumber)) {
            Log.e(TAG, "AppUtil.getOaid():" + AppUtil.getOaid());
            showProgress();
            // With an OAID the login request is posted at once. Without one it is delayed 1200 ms,
            // and any pending request is removed first, so rapid taps that pass interruptOverClick
            // lead to a single request.
            if (!TextUtils.isEmpty(AppUtil.getOaid())) {
                myHandler.postDelayed(runnableLogin, 0);
            } else {
                if (CommonUiHelper.interruptOverClick()) {
                    if (runnableLogin != null) {
                        myHandler.removeCallbacks(runnableLogin);
                    }
                    myHandler.postDelayed(runnableLogin, 1200);
                }
            }
        }
    }

    /**
     * Reads mPhoneNumber and mPassword when it runs, so it uses the values captured by the most
     * recent login() call.
     */
    public Runnable runnableLogin = new Runnable() {
        @Override
        public void run() {
            mPresenter.login(mPhoneNumber, mPassword, getPackageName());
        }
    };

    /**
     * Toggles the global no-verification-code flag. Turning it on also clears the saved account
     * from AccountManager.
     */
    public void novcode() {
        if (Global.login_no_vcode) {
            iv_no_vcode.setImageResource(R.drawable.check_normal);
            Global.login_no_vcode = false;
        } else {
            iv_no_vcode.setImageResource(R.drawable.check_icon);
            Global.login_no_vcode = true;
            AccountManager.clearAccount();
        }
    }

    /**
     * Overseas builds go to country selection. Domestic builds try one-click auth when mobile data
     * is on and fall back to regular registration otherwise.
     */
    public void registerAccount() {
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }

        if (CommonManager.isSupportOverseasDevice(getPackageName())) {
            startActivity(new Intent(LoginActivity.this, CountryListActivity.class));
        } else { // 国内注册

            if (WifiUtil.getMobileDataState(this, null)) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showShort(getResources().getString(R.string.please_check_network));
                    return;
                }
                // Starts a 10 s fallback to regular registration, then opens the SDK auth page.
                // The page-in listener cancels the fallback when the page reports in.
                showLoading("加载中");
                if (myHandler != null) {
                    if (runnableAuth != null) {
                        myHandler.postDelayed(runnableAuth, 10000);
                    }
                }
                // Requires initSdk to have created mGenAuthnHelper and themeConfigBuilder, which
                // happens only after consent and with a non-empty appid.
                displayLogin();
            } else {
                if (null == mRegisterIntent) {
                    mRegisterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                }
                startActivity(mRegisterIntent);
            }
        }
    }

    /**
     * Fallback that opens regular registration if the auth page has not reported in within 10 s.
     */
    public Runnable runnableAuth = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "runnableAuth");
            dismissLoading();
            if (null == mRegisterIntent) {
                mRegisterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
            }
            startActivity(mRegisterIntent);
        }
    };

    /**
     * These changes stay on the shared builder, so every later build uses window mode (0, 0) and
     * theme id -1. The token from loginAuth goes to mListener.
     */
    private void displayLogin() {
        themeConfigBuilder.setAuthPageWindowMode(0, 0).setThemeId(-1);
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
        mGenAuthnHelper.loginAuth(oneclickRegistration_appid, oneclickRegistration_appkey, mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
    }

    /**
     * Runs on every edit of either field. It enables the button when the trimmed username is not
     * empty and the trimmed password has at least 6 characters. "abc" leaves it disabled; a
     * 21-character password enables it and also shows the over-20 toast, which checks the
     * untrimmed length.
     */
    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(mUserNameEditText.getText().toString().trim()) || !(mPasswordEditText.getText().toString().trim().length() >= 6)) {
                mLoginTextView.setClickable(false);
                mLoginTextView.setSelected(false);
            } else {
                mLoginTextView.setClickable(true);
                mLoginTextView.setSelected(true);
                if ((mPasswordEditText.getText().length() > 20)) {
                    ToastUtil.showShort(getResources().getString(R.string.toast_input_more_20_password));
                }
            }
        }
    };


    /**
     * Generic failure with an empty code, shown using the login-failed text.
     */
    @Override
    public void onLoginFailure() {
        onLoginFailureResult(getResources().getString(R.string.login_fail), "");
    }

    /**
     * Clears isDialog so the next attempt can show progress again. The message is matched by
     * substring: any message containing "400" gets the system-time hint, any containing "500" gets
     * the network hint, and others are shown as they are.
     */
    @Override
    public void onLoginFailureResult(String msg, String code) {
        isDialog = false;
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("400")) {
                //时间设置有问题
                ToastUtil.showLong(getString(R.string.plz_modify_system_time_and_try_again));
            } else if (msg.contains("500")) {
                // 网络异常，请检查手机网络后再试！
                ToastUtil.showLong(getString(R.string.check_phone_network_and_try_again));
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Closes the auth page and decrypts the returned auth code with getEncryptedAuthCode. It then
     * hashes "phone&decrypted" with SHA-256, uppercased, and passes the result as auth_code. For
     * phone P and decrypted text D, the hash input is "P&D". The page opens only when both the
     * phone and the raw auth code are present.
     */
    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse response) {
        mGenAuthnHelper.quitAuthActivity();
        agreePrivacyPolicyInit();
        if (response != null) {
            String authCode = response.getAuth_code();
            String phoneNumber = response.getPhone_no();
            String password = getEncryptedAuthCode(phoneNumber, AppUtil.getPhoneModel(), authCode);
            String inputString = phoneNumber + "&" + password;
            String sha256Hex = SHA256.getSHA256(inputString).toUpperCase();

            LogUtils.i(TAG, "平台接口一键注册成功");
            if (null == setIntent) {
                setIntent = new Intent(LoginActivity.this, SetPasswordActivity.class);
            }
            setIntent.putExtra("phone", response.getPhone_no());
            setIntent.putExtra("auth_code", sha256Hex);
            setIntent.putExtra("isOnClickRegi", true);
            setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (response.getPhone_no() != null && response.getAuth_code() != null) {
                startActivity(setIntent);
            }
        }
    }

    /**
     * Only code "E_006_010" asks the user to agree through needUserAgree; every other code shows
     * the message.
     */
    @Override
    public void onRegisterOneclickFailureResult(String msg, String code) {
        if (code.equals("E_006_010")) {
            needUserAgree();
        } else {
            ToastUtil.showToast(msg);
        }
    }


    /**
     * Does nothing while the activity is finishing or destroyed, or while a previous dialog is
     * showing. Otherwise it builds a new dialog on the auth page's context, whose two buttons both
     * close the auth page.
     */
    private void needUserAgree() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mOneClickRegisterDialog != null && mOneClickRegisterDialog.isShowing()) {
            return;
        } else {
            mOneClickRegisterDialog = new OneClickRegisterDialog(mContext);
            mOneClickRegisterDialog.setOkClickListener(new OneClickRegisterDialog.OkClickListener() {
                @Override
                public void onRegistration() {
                    mGenAuthnHelper.quitAuthActivity();
                    if (null == mRegisterIntent) {
                        mRegisterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                    }
                    startActivity(mRegisterIntent);
                }

                @Override
                public void onReturnToLogin() {
                    mGenAuthnHelper.quitAuthActivity();
                }
            });
        }
        mOneClickRegisterDialog.showDialog();
    }

    /**
     * WeChat authorization failed: stop loading and show the login-failed toast.
     */
    @Override
    public void authFail() {
        dismissLoading();
        ToastUtil.showShort(R.string.login_fail);
    }

    public String mAuthCode;

    /**
     * Stores the WeChat code and starts getServiceUrl. Any earlier scheduled exchange is removed
     * before the new 2 s post, so only one exchange runs.
     */
    @Override
    public void authSuccess(String code) {
        mAuthCode = code;
        showProgress();
        getServiceUrl.getServiceUrl();
        if (myHandler != null && onwxLoginSuccessRun != null) {
            myHandler.removeCallbacks(onwxLoginSuccessRun);
            myHandler.postDelayed(onwxLoginSuccessRun, 2000);
        }

    }

    @Override
    public void wxLoginFail(String msg) {
        dismissLoading();
        ToastUtil.showShort(msg);
    }

    @Override
    public void wxLoginRrror() {
        dismissLoading();
        ToastUtil.showShort(R.string.wx_login_fail_try_phone_or_email);
    }

    /**
     * WeChat session established: stop loading, open the device list and close this screen.
     */
    @Override
    public void wxLoginSuccess() {
        dismissLoading();
        navigateToDeviceList();
        finish();
    }

    /**
     * The WeChat account has no linked user, so the bind page gets the code.
     */
    @Override
    public void wxNoBindUser(String authCode) {
        dismissLoading();
        Intent intent = new Intent(this, WxLoginBindActivity.class);
        intent.putExtra("wx_auth_code", authCode);
        startActivity(intent);
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(getResources().getString(R.string.user_name_error));
    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(getResources().getString(R.string.password_error));
    }

    /**
     * Two package variants also query shake-user status. Any pending onLoginSuccessRun is removed
     * before re-posting, so repeated success callbacks lead to one navigation.
     */
    @Override
    public void onLoginSuccess() {
        if (CommonManager.isMiaoyanjingling(AApplication.getInstance().getPackageName()) || CommonManager.isEscan(AApplication.getInstance().getPackageName())) {
            getServiceUrl.isShakeUser();
        }

        getServiceUrl.getServiceUrl();
        if (myHandler != null && onLoginSuccessRun != null) {
            myHandler.removeCallbacks(onLoginSuccessRun);
            myHandler.postDelayed(onLoginSuccessRun, 2000);
        }
    }

    /**
     * Login needs new-device verification. The credentials are re-read from the fields and passed
     * to that page.
     */
    @Override
    public void onLoginCodeSuccess() {

        if (CommonManager.isMiaoyanjingling(AApplication.getInstance().getPackageName()) || CommonManager.isEscan(AApplication.getInstance().getPackageName())) {
            getServiceUrl.isShakeUser();
        }


        Intent intent = new Intent(this, NewDeviceLoginActivity.class);
        mPhoneNumber = mUserNameEditText.getText().toString().trim();
        mPassword = mPasswordEditText.getText().toString().trim();

        intent.putExtra("username", mPhoneNumber);
        intent.putExtra("password", mPassword);
        startActivity(intent);
    }

    @Override
    public void onPrivacyPolicyUrlSuccess(PrivacyPolicyUrlResponse response) {

    }

    /**
     * Also used by wxLoginSuccess and onLoginSuccessRun; it stops loading before starting the
     * device list.
     */
    @Override
    public void navigateToDeviceList() {
        dismissLoading();
        startActivity(new Intent(this, NewMainDeviceListActivity.class));
    }

    /**
     * When launched with register="register" plus a phone and password, this pre-fills both fields
     * and enables the button. If privacy consent is already recorded, it also taps the button,
     * which goes through the throttled handler into login().
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String phoneNumber = intent.getStringExtra("phone");
        String password = intent.getStringExtra("password");
        if ("register".equals(getIntent().getStringExtra("register"))) {
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneNumber)) {
                mUserNameEditText.setText(phoneNumber);
                mPasswordEditText.setText(password);
                mPasswordEditText.setSelection(password.length());
                mLoginTextView.setClickable(true);
                mLoginTextView.setSelected(true);
                if (ComponentManager.isAreePrivacyPolicy()) {
                    mLoginTextView.performClick();
                }
            }
        }


        Log.i("TAG", "onResume() 单机模式下回到登录页面");
        // On builds that target SDK 30, every resume drops the Wi-Fi connection that WifiUtils
        // manages.
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
    }

    private String getEncryptedAuthCode(String phoneNumber, String phoneModel, String authCode) {

        Log.e(TAG, "phone:" + phoneNumber + "  model:" + phoneModel);
        // The key is a fixed prefix plus phone plus model, cut to its last 16 characters. With a
        // 7-character prefix, an 11-digit phone and model "ABC" the key has 21 characters, so the
        // first 5 are dropped.
        String key = "QiaoAn2" + phoneNumber + phoneModel;
        if (key.length() > 16) {
            key = key.substring(key.length() - 16, key.length());
        }

        // AES-CFB decryption of the server auth code with the derived key; a key of 16 characters
        // or fewer is used as it is. Any failure is rethrown as a RuntimeException.
        String decryptedText = null;
        try {
            decryptedText = AesCfbUtils.decrypt(key, authCode);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return decryptedText;
    }


    /**
     * Releases the camera-connection registration whenever the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }


    /**
     * Cancels pending login and auth-fallback posts, removes the SDK theme and page listener, and
     * dismisses the consent dialog if it is showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myHandler != null && runnableLogin != null) {
            myHandler.removeCallbacks(runnableLogin);
        }

        if (mGenAuthnHelper != null) {
            mGenAuthnHelper.deleteAuthThemeConfig();
            mGenAuthnHelper.setPageInListener(null);

        }


        if (runnableAuth != null) {
            myHandler.removeCallbacks(runnableAuth);
        }


        if (protocolPromptDialog != null && protocolPromptDialog.isShowing()) {
            protocolPromptDialog.dismiss();
        }

        mListener = null;
    }

    /**
     * Moves the AP result onto the main handler as message 0, carried in a Bundle.
     */
    @Override
    public void onSupportSuccess(LocalApResult localApResult) {
        if (handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalApResult", localApResult);
            msg.what = 0;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Low power leads to message 2. Any other failure repeats the support check, passing true
     * instead of the false used by localConnect.
     */
    @Override
    public void onSupportFailed(boolean isLowPower) {
        if (isLowPower == true) {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        } else {
            localConnectionPresenter.onCheckWifiSupport(true);
        }
    }

    /**
     * Unsupported Wi-Fi leads to message 1, which opens the unsupported-Wi-Fi page.
     */
    @Override
    public void onNonSupport() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Features result moves to the handler as message 4.
     */
    @Override
    public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult) {
        if (handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalModeFeaturesResult", localModeFeaturesResult);
            msg.what = 4;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Features failure leads to message 5.
     */
    @Override
    public void onGetLocalModeFeaturesFail() {
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    /**
     * Code 5 is a wrong password. If the tried password counts as the initial one, the verify page
     * opens; otherwise the connection is retried with the fixed password literal. Code 6 leads to
     * message 3, and any other code only stops loading.
     */
    @Override
    public void connectFail(ConnectInfo connectInfo, int code, String ssid) {
        LogUtils.e("leleTest", "resultCode=" + code);
        dismissLoading();
        if (code == 5) {//密码错误
            if (LocalConnectUtil.isInitialPwd(connectInfo.getPassword())) {//密码未修改
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
                intent.putExtra("modifyPwdType", 2);//modifyPwdType = 1:设置密码,modifyPwdType =2 :输入密码检验
                intent.putExtra("ssid", ssid);
                intent.putExtra("LocalApResult", localApResult);
                intent.putExtra("LocalModeFeaturesResult", featuresResult);
                startActivity(intent);
            } else {
                boolean isRTC;
                if (featuresResult != null) {
                    isRTC = featuresResult.getProperties() == null ? false : featuresResult.getProperties().isRtcDevice();
                } else {
                    isRTC = false;
                }
                createCameraConnectPresenter.onCreateCameraConnect(ssid, connectInfo.getDeviceId(), "belvirex123", connectInfo.isLocalMode(), isRTC);
            }
        } else if (code == 6) {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * An initial password sends the user to the set-password page first. Otherwise the device list
     * is reset to this single local device, a P2P camera is created for it, and the player opens.
     */
    @Override
    public void connectSuccess(ConnectInfo mConnectInfo, String ssid) {
        LogUtils.e("leleTest", "connectSuccess Password=" + mConnectInfo.getPassword());
        dismissLoading();
        if (LocalConnectUtil.isInitialPwd(mConnectInfo.getPassword())) {//密码未修改
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
            intent.putExtra("modifyPwdType", 1);//modifyPwdType = 1:设置密码,modifyPwdType =2 :输入密码检验
            intent.putExtra("ssid", ssid);
            intent.putExtra("LocalApResult", localApResult);
            intent.putExtra("LocalModeFeaturesResult", featuresResult);
            startActivity(intent);
        } else {
            MainPageHelper.getDeviceListData().clear();
            NewDeviceInfo deviceInfo;
            // The features result is included only when the AP said it supports feature queries.
            if (localApResult != null && localApResult.isSupportQueryFeatures()) {
                deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.camera));
            } else {
                deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, getResources().getString(R.string.camera));
            }

            if (deviceInfo != null) {
                // Adds the device only if the list does not already hold its id.
                if (!MainPageHelper.isExistDevice(localConnectData.getDeviceId())) {
                    MainPageHelper.getDeviceListData().add(deviceInfo);
                }
                P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(deviceInfo));
                Router.apModeToCameraPlayerActivity(LoginActivity.this, deviceInfo);
            }
        }
    }

    /**
     * When the phone is on a device access point, this records its SSID and starts the support
     * check. Otherwise it routes to the voice-tips page.
     */
    private void localConnect() {
        mWifiUtil = getWifiUtil();
        if (mWifiUtil.isBelvirexDeviceAP()) {
            showLoading();
            ssid = mWifiUtil.getSSID();
            localConnectionPresenter.onCheckWifiSupport(false);
        } else {
            com.belvirex.common.router.Router.toWaitingForVoiceTipsActivity(this);
        }
    }

    /**
     * Creates the Wi-Fi helper on first use; localConnect and localLogin share this instance.
     */
    private WifiUtil getWifiUtil() {
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(LoginActivity.this);
        }
        return mWifiUtil;
    }

    /**
     * NormalDialog is a shared instance; confirming starts the same connection flow as localLogin,
     * including the SSID dialog for two package variants.
     */
    private void showlocalConnectTipsDialog() {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(LoginActivity.this, getString(R.string.tips), getString(R.string.local_connect_prompt), getString(R.string.confirm), getString(R.string.cancel), true);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName()) || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {
                    DialogHelper.showGetSsidDialog(LoginActivity.this, () -> localConnect());
                } else {
                    localConnect();
                }
            }
        });
    }

    /**
     * Does nothing if the dialog is already showing; its only button dismisses it.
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

    /**
     * Requires consent, then opens password recovery with the current trimmed username.
     */
    public void forgetPassword() {
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }

        if (null == mPasswordIntent) {
            mPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
        }
        mPhoneNumber = mUserNameEditText.getText().toString().trim();
        mPasswordIntent.putExtra("username", mPhoneNumber);
        startActivity(mPasswordIntent);
    }

    /**
     * Requires consent and Wi-Fi to be on. The one-time prompt flag is stored as soon as the
     * prompt appears, before the user confirms, so later taps go straight to connecting.
     */
    public void localLogin() {
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }

        if (!getWifiUtil().isWifiOpened()) {
            ToastUtil.showShort(R.string.open_wifi_switch);
            return;
        }

        agreePrivacyPolicyInit();
        //显示连接双避网络提示框
        boolean isShowPrompt = SharedPrefsManager.getBoolean("ap_connect_is_show_prompt", false);
        if (!isShowPrompt) {
            showlocalConnectTipsDialog();
            SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        } else {
            if (CommonManager.isFingertip(BasicApplication.getAppContext().getPackageName()) || CommonManager.isEscan(BasicApplication.getAppContext().getPackageName())) {
                DialogHelper.showGetSsidDialog(LoginActivity.this, () -> localConnect());
            } else {
                localConnect();
            }
        }
    }

    /**
     * Requires consent, an initialized WeChat API and an installed WeChat app. It then registers
     * this activity as the receiver for the WeChat response and sends the request.
     */
    public void wxLogin() {
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }
        agreePrivacyPolicyInit();
        if (ComponentManager.api == null) {
            return;
        }
        if (!ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showLong(getString(R.string.please_install_wechat_login));
            return;
        }
        WXEntryActivity.setWxOnRespView(this);
        wechatLogin();
    }


    /**
     * Asks WeChat for an authorization code with user-info scope, using a state value from
     * CommonUtil.
     */
    private void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = CommonUtil.getWxSendAuthState();
        ComponentManager.api.sendReq(req);
    }

    /**
     * Checks the app's signature against a fixed fingerprint literal and shows the download dialog
     * on a mismatch.
     */
    private boolean signCheck() {
        // 实例化sign校验工具类
        SignCheck signCheck = new SignCheck(this, "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        if (signCheck.check()) {
            return true;
        }
        showDownAppDialog();
        return false;
    }

    /**
     * Shown at most once at a time and cannot be closed by touching outside it.
     */
    public void showDownAppDialog() {
        if (downAppDialog != null && downAppDialog.isShowing()) {
            return;
        }
        downAppDialog = new ConfirmDialog(this);
        downAppDialog.setContent(getString(R.string.download_the_genuine_app));
        downAppDialog.showDialog();
        downAppDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Uses its own preference, separate from the login checkbox. Cancel closes this screen.
     * Confirm needs the dialog's own checkbox, and then stores consent, requests notifications and
     * initializes the SDK.
     */
    private void showProtocolPromptDialog() {
        boolean flag = SharedPrefsManager.getBoolean("is_agree_user_agreement_privacy_policy", false);
        if (flag) {
            requestNotificationPermission();
            return;
        }
        if (protocolPromptDialog != null && protocolPromptDialog.isShowing()) {
            return;
        }
        protocolPromptDialog = new ProtocolPromptDialog(this);
        protocolPromptDialog.setOnClickListener(new ProtocolPromptDialog.onClickListener() {
            @Override
            public void onClickUserAgreement() {
                Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
                intent.putExtra("title", getResources().getString(R.string.user_agreement));
                startActivity(intent);
            }

            @Override
            public void onClickPrivacyPolicy() {
                Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
                intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
            }

            @Override
            public void onCancle() {
                LoginActivity.this.finish();
            }

            @Override
            public void onConfirm() {
                if (protocolPromptDialog.isAgree()) {
                    protocolPromptDialog.dismiss();
                    SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
                    requestNotificationPermission();
                    initSdk();
                } else {
                    ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
                }
            }
        });
        protocolPromptDialog.show();
    }

    /**
     * Runs the component initialization that waits for privacy consent, and only while
     * ComponentManager.isInit is false.
     */
    private void agreePrivacyPolicyInit() {
        if (ComponentManager.isInit == false) {
            ComponentManager.agreePrivacyPolicyInit();
        }
    }

    /**
     * Checks notification status from API 24, but requests POST_NOTIFICATIONS (request code 199)
     * only on API 33 and above.
     */
    public void requestNotificationPermission() {
        NotificationManager NM = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !NM.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 199);
            }
        }
    }


    /**
     * ARGB colors. The first branded check gets grey and all others get blue for the cancel
     * button.
     */
    @ColorInt
    private int getCancelColor() {
        if (CommonManager.isTCLCamera()) {
            return 0xFF666666;
        }
        return 0xFF3486D9;
    }

    /**
     * Agree-button color: one value for each of two branded checks, blue otherwise.
     */
    @ColorInt
    private int getCertainColor() {
        if (CommonManager.isTCLCamera()) {
            return 0xFFFF5769;
        } else if (CommonManager.isMiMaiVision()) {
            return 0xFFF37A07;
        }
        return 0xFF3486D9;
    }

    @ColorInt
    private int getAlertTitleColor() {
        if (CommonManager.isTCLCamera()) {
            return Color.BLACK;
        }
        return Color.BLUE;
    }

    /**
     * Link color for the clause text on the auth page, chosen by the same two branded checks.
     */
    @ColorInt
    private int getClauseColor() {
        if (CommonManager.isTCLCamera()) {
            return 0xFFFF5769;
        } else if (CommonManager.isMiMaiVision()) {
            return 0xFFF37A07;
        }
        return 0xFF0085D0;
    }

    /**
     * Builds the agree/cancel dialog in code, on the auth page's context. Agree passes true to the
     * SDK callback; cancel only closes the dialog, so the SDK gets no answer.
     */
    public void showPrivacyAlertDialog(Context context, AuthLoginCallBack authLoginCallBack) {

        int paddingSpacing = 15;
        int titleLayoutTopMargin = 38;
        int titleLayoutBottomMargin = 30;
        int radius = 23;
        Point point = MobileParmUtil.getRealSize(LoginActivity.this);
        // Portrait when the real width is less than the height. Portrait uses the 15 dp padding as
        // the title side margin; landscape uses the 23 dp radius.
        boolean isPortrait = point.x < point.y;
        paddingSpacing = MobileParmUtil.dip2px(LoginActivity.this, paddingSpacing);
        radius = MobileParmUtil.dip2px(LoginActivity.this, radius);
        titleLayoutTopMargin = MobileParmUtil.dip2px(LoginActivity.this, titleLayoutTopMargin);
        titleLayoutBottomMargin = MobileParmUtil.dip2px(LoginActivity.this, titleLayoutBottomMargin);

        privacyAlertDialog = new AlertDialog.Builder(context).create();
        privacyAlertDialog.setCancelable(false);
        privacyAlertDialog.setCanceledOnTouchOutside(false);
        privacyAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//屏蔽物理返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        LinearLayout contentLayout = new LinearLayout(privacyAlertDialog.getContext());
        float topRadius = 23;
        float bottomRadius = 0;
        // Each button array sets only one pair of radius entries to 23, so each button gets one
        // rounded edge; radiusArr rounds all of them for the content background.
        float[] leftRadiusArr = {bottomRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius, topRadius, topRadius};
        float[] rightRadiusArr = {bottomRadius, bottomRadius, bottomRadius, bottomRadius, topRadius, topRadius, bottomRadius, bottomRadius};
        float[] radiusArr = {topRadius, topRadius, topRadius, topRadius, topRadius, topRadius, topRadius, topRadius};
        Drawable contentDrawable = MobileParmUtil.createRectangleDrawable(Color.WHITE, Color.WHITE, 0, radiusArr);
        contentLayout.setBackground(contentDrawable);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        //标题
        TextView textviewTitle = new TextView(privacyAlertDialog.getContext());
        textviewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textviewTitle.setTextSize(15);
        textviewTitle.setIncludeFontPadding(false);
        textviewTitle.setTextColor(getAlertTitleColor());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftRightMargin = 0;
        if (isPortrait) {
            leftRightMargin = paddingSpacing;
        } else {
            leftRightMargin = radius;
        }
        titleLayoutParams.setMargins(leftRightMargin, titleLayoutTopMargin, leftRightMargin, titleLayoutBottomMargin);


        textviewTitle.setText("同意授权？");

        textviewTitle.setMovementMethod(LinkMovementMethod.getInstance());
        textviewTitle.setHighlightColor(LoginActivity.this.getResources().getColor(android.R.color.transparent));
        contentLayout.addView(textviewTitle, titleLayoutParams);

        //button layout
        LinearLayout buttonLayout = new LinearLayout(privacyAlertDialog.getContext());
        LinearLayout.LayoutParams buttonLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(buttonLayoutLP);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams buttonLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button button1 = new Button(privacyAlertDialog.getContext());
        button1.setText("取消");
        button1.setPadding(0, paddingSpacing, 0, paddingSpacing);
        button1.setTextColor(getCancelColor());
        button1.setTextSize(16);
        Drawable drawable1 = MobileParmUtil.createRectangleDrawable(Color.WHITE, 0xFFA6A6A6, 1, leftRadiusArr);
        button1.setBackground(drawable1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyAlertDialog.dismiss();
            }
        });

        Button button2 = new Button(privacyAlertDialog.getContext());
        button2.setText("同意并继续");
        button2.setPadding(0, paddingSpacing, 0, paddingSpacing);
        button2.setTextColor(getCertainColor());
        button2.setTextSize(16);
        Drawable drawable2 = MobileParmUtil.createRectangleDrawable(Color.WHITE, 0xFFA6A6A6, 1, rightRadiusArr);
        button2.setBackground(drawable2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authLoginCallBack.onAuthLoginCallBack(true);
                privacyAlertDialog.dismiss();
            }
        });
        buttonLayout.addView(button1, buttonLP);
        buttonLayout.addView(button2, buttonLP);
        contentLayout.addView(buttonLayout);


        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        privacyAlertDialog.show();
        privacyAlertDialog.setContentView(contentLayout);
        Window dialogWindow = privacyAlertDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is three quarters of the real screen width; for example, 1080 px gives 810 px.
            lp.width = (int) (point.x * 0.75);
            privacyAlertDialog.getWindow().setAttributes(lp);
        }
    }


}
