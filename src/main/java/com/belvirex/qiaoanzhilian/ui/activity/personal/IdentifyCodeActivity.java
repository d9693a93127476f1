/*
 * Shows the verification-code entry screen for a username that is either a mobile number or an
 * email address, and registers the account once a code is typed. A 120-second countdown locks the
 * resend link; a resend for a mobile number goes through the embedded graphic verification web
 * view, and any other username goes through the identify presenter. When the "wx_auth_code" extra
 * is present, a successful registration is followed by a login with the same credentials and then
 * a bind of that auth code, after which the device list opens. The isRegister flag carries state
 * between attempts, so a retry after a failed login or bind skips registration.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.registor.IIdentifyPresenter;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Acts as the view for three presenters: identify (code and registration), login, and auth-code
 * binding. Their results arrive through the callbacks below.
 */
public class IdentifyCodeActivity extends BelvirexBaseActivity<IdentifyPresenterImpl> implements IIdentifyView, WxAuthCodeBindView, ILoginView {


    public VerifyCodeView vf_code_view;
    public TextView resend_time;
    public CountDownTimer timer;
    public TextView tv_resend;
    public TextView phone_text;
    /**
     * userName, password and wxAuthCode are read once from the launch intent. A non-empty
     * wxAuthCode switches registration into the login-then-bind flow.
     */
    private String userName;
    private String password;
    private String wxAuthCode;
    public TextView tv_register_button;

    /**
     * Becomes true only in onRegisterSuccess and is never reset, so every later tap of the
     * register button in the wx flow calls login instead of register.
     */
    public boolean isRegister = false;

    public VerificationCodeView mVerificationCodeView;
    /**
     * 验证码：刷新倒计时
     */
    private CountDownTimer countDown() {
        // Runs 120000 ms with 1000 ms ticks. With 45300 ms left, the label shows 45300 / 1000 =
        // "45s".
        return new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resend_time.setText(millisUntilFinished / 1000 + "s");
                tv_resend.setClickable(false);
                // Integer division gives 0 once less than a second remains (for example 800 / 1000
                // = 0), so resend unlocks on that tick before onFinish runs.
                if (millisUntilFinished / 1000 == 0L){
                    tv_resend.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
                tv_resend.setClickable(true);
                resend_time.setText("");
            }
        };
    }


    public IIdentifyPresenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_verify_code_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarImage();

        tv_register_button = findViewById(R.id.tv_register_button);
        vf_code_view = findViewById(R.id.vf_code_view);
        phone_text = findViewById(R.id.phone_text);
        resend_time = findViewById(R.id.tv_set_resend_time);
        tv_resend = findViewById(R.id.tv_resend);
        mVerificationCodeView = findViewById(R.id.web_view_code);

        // All three presenters are created here with this activity as their view, before any click
        // listener can fire.
        mPresenter = new IdentifyPresenterImpl(this);

        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        iLoginPresenter = new LoginPresenterImpl(this);

        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("username");
            password = intent.getStringExtra("password");
            wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        }
        phone_text.setText(getString(R.string.verification_code_sent_to) + userName);
        // The countdown starts as soon as the screen opens, so resend stays locked for the first
        // 120 seconds.
        timer = countDown();
        timer.start();

        findViewById(R.id.rl_click_back).setOnClickListener(v -> goBack());
        tv_register_button.setOnClickListener(v -> register());
        tv_resend.setOnClickListener(v -> resetGetCode());
        initView();

        // The register button is clickable and highlighted only while the code view reports
        // complete input. invalidContent turns both off again.
        vf_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                tv_register_button.setClickable(true);
                tv_register_button.setSelected(true);
            }

            @Override
            public void invalidContent() {
                tv_register_button.setClickable(false);
                tv_register_button.setSelected(false);
            }
        });
    }

    private void initView() {
        // The top banner image is swapped only when the package name matches one of these two
        // CommonManager checks.
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName())) {
            AppCompatImageView imageView = findViewById(R.id.login_top_bg);
            imageView.setImageResource(R.drawable.icon_find_pwd_top_bg1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(R.string.user_name_error);
    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(R.string.password_error);
    }

    @Override
    public void getAuthCodeSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.get_verification_code_success);
        // Sets the full value at once so the label does not show stale text before the new timer's
        // first tick.
        resend_time.setText("120s");
        // The old timer is cancelled first; otherwise two timers would both write the label and
        // toggle clickability.
        if (timer != null) {
            timer.cancel();
        }
        timer = countDown();
        timer.start();
    }

    @Override
    public void getAuthCodeFailure(String errorMessage) {
        ToastUtil.showShort(errorMessage);
    }

    @Override
    public void hideProgress() {

        // In the wx flow the loading dialog stays up across register, login and bind. It is
        // dismissed later by the bind, login-failure or register-failure callbacks.
        if (TextUtils.isEmpty(wxAuthCode)) {
            dismissLoading();
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.show(IdentifyCodeActivity.this, LoadingConfig.create(getString(R.string.loading_please_wait), false));
    }

    /**
     * 验证码：重新获取
     */
    public void resetGetCode() {
        // A mobile number gets its code through the web view, whose result comes back through
        // verificationCodeListener. Any other username asks the presenter for an email code.
        if (ZhengZeUtil.isMobile(userName)) {//手机验证码

            String jsonStr = VerificationCodeUtils.getVerificationCodeJson(userName, "0", 0);
            LoadingDialog.show(IdentifyCodeActivity.this, LoadingConfig.create(getString(R.string.loading), false));
            // A loading dialog is shown first; onWebPageFinish or onWebReceivedError dismisses it.
            mVerificationCodeView.loadWebView(jsonStr, verificationCodeListener);
        } else {//邮箱验证码
            mPresenter.getAuthCode(userName, password, "0");
        }
    }

    /**
     * 注册
     */
    public void register() {

        String code;
        // A null view or empty content both give an empty code, which stops at the toast below.
        if (vf_code_view != null && !TextUtils.isEmpty(vf_code_view.getEditContent())) {
            code = vf_code_view.getEditContent().toString().trim();
        } else {
            code = "";
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_enter_verification_code);
            return;
        }

        // Registration already succeeded in an earlier attempt of this wx flow, so only the login
        // is repeated; the bind then follows from onLoginSuccess.
        if (!TextUtils.isEmpty(wxAuthCode) && isRegister) {
            //微信登陆可能会出现用户注册了，但是绑定过程中失败了。这是只需要重新走一把登录逻辑即可。
            iLoginPresenter.login(userName, password, getPackageName());
        } else {
            mPresenter.register(userName, code, password, getPackageName());
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    public void onRegisterSuccess() {
        // Set before branching so that a failure later in the login or bind step still leaves the
        // account marked as registered.
        isRegister = true;

        // Without an auth code, the app returns to the login screen (the Lenovo variant when the
        // package matches) with a cleared task, passing the phone and password as extras.
        if (TextUtils.isEmpty(wxAuthCode)) {
            ToastUtil.showShort(R.string.registration_success);
            Intent intent = new Intent(IdentifyCodeActivity.this, LoginActivity.class);
            if (CommonManager.isLenovoApp(getPackageName())) {
                intent = new Intent(this, LenovoLoginActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("register", "register");
            intent.putExtra("phone", userName);
            intent.putExtra("password", password);
            startActivity(intent);
            finish();
        } else {
            // The wx flow continues with a login using the same credentials; onLoginSuccess then
            // binds the auth code.
            iLoginPresenter.login(userName, password, getPackageName());
        }
    }

    @Override
    public void onRegisterFailure(String errorMessage, String code) {

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showLong(errorMessage);
        }
        /**微信第一次登录，后注册，到IdentifyCodeActivity注册 错误码*/
        dismissLoading();

        // A missing error code ends here, leaving only the message toast.
        if (TextUtils.isEmpty(code)){
            return;
        }
        // For these two codes, the wx flow simply closes this screen. Otherwise the login screen
        // opens in a cleared task with the username as an extra.
        if ("E_006_010".equals(code) || "E_006_011".equals(code)) {
            if (!TextUtils.isEmpty(wxAuthCode)){
                finish();
            }else {
                Intent intent = new Intent(this, LoginActivity.class);
                if (CommonManager.isLenovoApp(getPackageName())){
                    intent = new Intent(this, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("username", userName);
                startActivity(intent);
                finish();
            }
        }

    }

    //微信授权登录
    private WxAuthCodeBindPresenterImpl wxAuthCodeBindPresenter;

    @Override
    public void bindFail(String errorMessage) {
        dismissLoading();
        ToastUtil.showShort(errorMessage);
    }

    @Override
    public void bindSuccess() {
        // The last step of the wx flow: the main device list replaces the whole task.
        dismissLoading();
        //登录成功，跳转主界面
        Intent intent = new Intent(IdentifyCodeActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private LoginPresenterImpl iLoginPresenter;

    @Override
    public void onLoginSuccess() {
        // Login succeeded, so the auth code from the intent is bound next; the result arrives at
        // bindSuccess or bindFail.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode, getPackageName());
    }

    @Override
    public void onLoginFailure() {
        dismissLoading();
        ToastUtil.showToast(getString(R.string.login_fail));
    }

    /**
     * These empty methods only satisfy the login and registration view interfaces.
     */
    @Override
    public void onLoginCodeSuccess() {

    }
    /** 图形验证码网页回调 */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {

        // The web view is hidden until the verification page starts loading.
        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            dismissLoading();
        }

        @Override
        public void onWebReceivedError() {
            // A page error hides the view and makes resend clickable again so the user can retry.
            mVerificationCodeView.setVisibility(View.GONE);
            dismissLoading();
            tv_resend.setClickable(true);
            resend_time.setText("");
        }

        @Override
        public void getVerificationCode(String responseCode, String errorMsg) {
            mVerificationCodeView.setVisibility(View.GONE);
            // "0" is handled like a presenter success and restarts the countdown. Any other code
            // shows a toast only when a message is present.
            if (responseCode.equals("0")) {
                getAuthCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(errorMsg))
                    getAuthCodeFailure(errorMsg);
            }
        }

        @Override
        public void cancelVerificationCode(int code, int failcode, String challenge, String validate, String seccode, String submitdata, String response) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Only code 0 forwards the challenge results to the presenter; any other code just
            // closes the web view.
            if (code == 0) {
                mPresenter.getAuthCodeByJiYan(userName, password, 0, validate, seccode, submitdata, response);
            }
        }
    };

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {

    }

    @Override
    public void onRegisterOneclickFailureResult(String message, String code) {

    }


    @Override
    public void onLoginFailureResult(String errorCode, String errorMessage) {

        dismissLoading();
        ToastUtil.showToast(errorCode);
    }

    @Override
    public void navigateToDeviceList() {

    }

    @Override
    public void checkAccountRegisterStatusSuccess() {

    }

    @Override
    public void checkAccountRegisterStatusFailure(String code) {

    }

}
