/*
 * Completes a login that needs a verification code. The account shown in tv_username gets its code
 * in one of two ways: numbers that ZhengZeUtil.isMobile accepts pass a web captcha in
 * VerificationCodeView first, and the listener then requests the code; other accounts request it
 * straight from RetrievePresenterImpl. A successful code request starts a TimeDownUtil countdown
 * that holds the get-code button disabled, and isTimeDown tells onTextChanged to leave that button
 * alone meanwhile. The next button sends username, password and code to
 * LoginPresenterImpl.loginCode, whose results come back through the ILoginView methods here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_am.login.ILoginPresenter;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Second login step: the username and password come in as "username" and "password" extras, and
 * the password is sent on to loginCode together with the verification code. A "wx_auth_code"
 * extra (from WxBindOldAccountAcitvity) is bound to the account once the login succeeds.
 */
public class NewDeviceLoginActivity extends BelvirexBaseActivity implements RetrieveView, TextWatcher, ILoginView, WxAuthCodeBindView {
    public ClearEditText et_get_code;
    private ILoginPresenter mPresenter;
    private String mPassword;
    private String wxAuthCode;
    /**
     * Re-read from tv_username on each get-code or next tap; the captcha listener reads it later,
     * so it holds the value from the tap that opened the captcha.
     */
    private String mPhoneNumber;
    private String mIdCode;
    private RetrievePresenterImpl mRetrievePresenter;
    public TextView tv_retrieve_next_button;
    private TimeDownUtil timeDownUtils;
    /**
     * True while the resend countdown runs; written only by the countdown callbacks in onSuccess
     * and read by onTextChanged so typing cannot re-enable the get-code button mid-countdown.
     */
    public boolean isTimeDown = false;
    public TextView tv_retrieve_get_code;
    public AppCompatTextView tv_username;
    private VerificationCodeView mVerificationCodeView;
    /**
     * Time in ms of the previous get-code tap, read and overwritten by isFastClick; it starts at
     * 0, so the first tap passes.
     */
    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_device_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        mRetrievePresenter = new RetrievePresenterImpl(this);
        mPresenter = new LoginPresenterImpl(this);
        initView();
    }

    private void initView() {
        tv_retrieve_get_code = findViewById(R.id.tv_retrieve_get_code);
        tv_retrieve_next_button = findViewById(R.id.tv_retrieve_next_button);
        tv_username = findViewById(R.id.tv_username);
        et_get_code = findViewById(R.id.et_get_code);
        mVerificationCodeView = findViewById(R.id.web_view_code);
        Intent intent = getIntent();
        String username = intent.getStringExtra("username");
        mPassword = intent.getStringExtra("password");
        wxAuthCode = intent.getStringExtra("wx_auth_code");
        if (username != null) {
            tv_username.setText(username);
        }
        tv_retrieve_next_button.setClickable(false);
        et_get_code.addTextChangedListener(this);
        et_get_code.hideCloseImage();
        tv_retrieve_get_code.setOnClickListener(v -> onGetIdentifyingCodeClick());
        tv_retrieve_next_button.setOnClickListener(v -> onNext());
        findViewById(R.id.rl_click_back).setOnClickListener(v -> onBack());

    }

    /**
     * 重置获取验证码为可用状态
     */
    private void resetGetVerificationBtn() {
        try {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME (1000 ms) has passed since the previous call
     * and false otherwise, and always stores the current time, so a rejected tap also restarts the
     * window. Example: taps at 10000, 10500 and 11600 ms give true, false (500 < 1000) and true
     * (1100 >= 1000).
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void navigateToDeviceList() {
        // Loading is dismissed before the device list starts; onLoginSuccess calls this and then
        // finishes the activity.
        dismissLoading();
        startActivity(new Intent(this, NewMainDeviceListActivity.class));
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onSuccess, if one was started, and drops the reference.
        if (this.timeDownUtils != null) {
            this.timeDownUtils.onTimeDestroy();
            this.timeDownUtils = null;
        }

    }

    @Override
    public void checkAccountRegisterStatusFailure(String msg) {

    }

    @Override
    public void checkAccountRegisterStatusSuccess() {

    }

    @Override
    public void onCheckIdentifySuccess() {
        dismissLoading();
    }

    /**
     * 验证码失败后控件状态（可点击）
     */
    @Override
    public void onFailed() {
        // Reached as a RetrieveView callback and from the captcha listener when it reports -1;
        // re-enables the get-code button so the user can retry, then shows a generic failure
        // toast.
        try {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoading();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
    }

    //获取验证码点击事件对应的方法
    public void onGetIdentifyingCodeClick() {
        // The number is taken from the tv_username label filled from the intent extra in initView,
        // not from an input field.
        mPhoneNumber = tv_username.getText().toString().trim();
        if (CommonToast.checkPhone(mPhoneNumber)) {
            if (isFastClick()) {
                // Numbers that ZhengZeUtil.isMobile accepts go through the web captcha, and the
                // code request then happens in verificationCodeListener; other accounts request
                // the code directly with type "0".
                if (ZhengZeUtil.isMobile(mPhoneNumber)) {
                    String verificationCodeParams = VerificationCodeUtils.getVerificationCodeJson(mPhoneNumber, "0", 1);
                    LoadingDialog.show(this, LoadingConfig.create(getString(R.string.loading), false));
                    mVerificationCodeView.loadWebView(verificationCodeParams, verificationCodeListener);
                } else {
                    mRetrievePresenter.onRetrieveCode(mPhoneNumber, "0", this);
                }
                // The button is disabled in both branches at once; it becomes tappable again
                // through onFailed, resetGetVerificationBtn, the failure branch of onSuccess or
                // the end of the countdown.
                tv_retrieve_get_code.setClickable(false);
                tv_retrieve_get_code.setSelected(true);
            } else {
                ToastUtil.showShort(R.string.click_too_fast);
            }
        }
    }

    /**
     * Handles the captcha web view's events: the view is shown when the page starts, the loading
     * dialog closes when the page finishes, and every result or error hides the view again.
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void cancelVerificationCode(int whichStep, int state, String challenge, String validate, String seccode, String register, String type) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Step 0 with a known number sends the captcha results (validate, seccode, register,
            // type) along with the code request; any other step, or an empty number, only
            // re-enables the button.
            if (whichStep == 0 && !TextUtils.isEmpty(mPhoneNumber)) {
                mRetrievePresenter.onRetrieveCodeByJiyan(mPhoneNumber,1, validate, seccode, register, type, NewDeviceLoginActivity.this);
            } else {
                resetGetVerificationBtn();
            }
        }

        @Override
        public void getVerificationCode(String json, String state) {
            mVerificationCodeView.setVisibility(View.GONE);
            // "0" is passed on as a success and starts the countdown, and "-1" counts as failure;
            // any other json hands state to onSuccess, which starts the countdown only if state is
            // "0" or the success text, and otherwise toasts state as an error.
            if (json.equals("0")) {
                onSuccess("0");
            } else if (json.equals("-1")) {
                onFailed();
            } else {
                onSuccess(state);
            }
        }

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
            // A page load error hides the captcha, closes the loading dialog and re-enables the
            // button, since no code request was made.
            mVerificationCodeView.setVisibility(View.GONE);
            dismissLoading();
            resetGetVerificationBtn();
        }
    };

    @Override
    public void onLessThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.please_enter_verification_code));
    }

    @Override
    public void onLoginFailure() {
        String failureText = getResources().getString(R.string.login_fail);
        onLoginFailureResult(failureText, "");
    }

    @Override
    public void onLoginFailureResult(String msg, String extraMsg) {
        // "400" is checked before "500", so a message containing both shows the system-time hint.
        // Example: a message such as "HTTP 500" shows the network hint instead of the raw text; a
        // message containing neither is toasted as it is.
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("400")) {
                ToastUtil.showLong(getString(R.string.plz_modify_system_time_and_try_again));
                return;
            }
            if (msg.contains("500")) {
                ToastUtil.showLong(getString(R.string.check_phone_network_and_try_again));
                return;
            }
        }

        ToastUtil.showToast(msg);
    }

    @Override
    public void onLoginSuccess() {
        // A WeChat auth code is bound first; bindSuccess then comes back here without it.
        if (wxAuthCode != null) {
            new WxAuthCodeBindPresenterImpl(this).wxAuthCodeBind(wxAuthCode, getPackageName());
            return;
        }
        navigateToDeviceList();
        CommonManager.init(BasicApplication.getAppContext(), "com.belvirex.taisiwei", true);
        finish();
    }

    @Override
    public void onLoginCodeSuccess() {

    }

    @Override
    public void bindSuccess() {
        // Cleared before re-entering onLoginSuccess; otherwise that method would start another
        // bind instead of navigating.
        wxAuthCode = null;
        onLoginSuccess();
    }

    @Override
    public void bindFail(String errorStr) {
        // The login has already succeeded, but when binding fails the screen stays open and does
        // not navigate.
        dismissLoading();
        ToastUtil.showShort(errorStr);
    }

    @Override
    public void onMoreThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_6_code));
    }

    @Override
    public void onNextStepSuccess() {

    }

    /**
     * 点击下一步，请求服务器验证码登录
     */
    public void onNext() {
        // Both values are re-read on each tap; the loading dialog opened below is closed by
        // hideProgress, by dismissLoading in the failure callbacks or by navigateToDeviceList.
        mPhoneNumber = tv_username.getText().toString().trim();
        mIdCode = et_get_code.getText().toString().trim();
        if (CommonToast.checkPhone(mPhoneNumber)) {
            showLoading(getString(R.string.loading_please_wait));
            mPresenter.loginCode(mPhoneNumber, mPassword, getPackageName(), mIdCode);
        }
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_phone_number));
    }

    @Override
    public void onRegisterOneclickFailureResult(String msg, String extraMsg) {

    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {

    }

    /**
     * 验证码请求服务成功回调，更新对应控件
     */
    @Override
    public void onSuccess(String result) {
        if (result.equals("0") || result.equals(getResources().getString(R.string.toast_success_get_code))) {
            timeDownUtils = TimeDownUtil.getInstance();
            // Starts a countdown of 120 with step 1. Each tick shows the resend text followed by
            // the remaining value and "S", for example resend text + "118S". The finish callback
            // re-enables the button and shows the resend text alone.
            timeDownUtils.onTimeStart(120, 1,
                    new TimeDownUtil.TimeListenerCallBack() {
                        @Override
                        public void onTimeTick(long time) {
                            if (tv_retrieve_get_code != null) {
                                isTimeDown = true;
                                tv_retrieve_get_code.setClickable(false);
                                tv_retrieve_get_code.setSelected(true);
                                tv_retrieve_get_code.setText(getString(R.string.resend) + time + "S");
                            }
                        }

                        @Override
                        public void onTimeFinish() {
                            if (tv_retrieve_get_code != null) {
                                isTimeDown = false;
                                tv_retrieve_get_code.setClickable(true);
                                tv_retrieve_get_code.setSelected(false);
                                tv_retrieve_get_code.setText(getString(R.string.resend));
                            }
                        }
                    });

            ToastUtil.showShort(getResources().getString(R.string.toast_success_get_code));
        } else {
            // Any other result is treated as a server message: the button is re-enabled and the
            // text itself is toasted.
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
            ToastUtil.showShort(result);
        }
        // Runs on both branches and closes the loading dialog opened for the captcha.
        dismissLoading();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the countdown runs, the get-code button keeps the state the countdown gave it;
        // otherwise it follows whether tv_username has text. On this button "selected" marks it
        // disabled, while on the next button "selected" marks it active.
        if (!isTimeDown) {
            if (TextUtils.isEmpty(tv_username.getText().toString().trim())) {
                tv_retrieve_get_code.setClickable(false);
                tv_retrieve_get_code.setSelected(true);
            } else {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        }

        // Example: with a username shown, a trimmed code of "12345" leaves the next button
        // unclickable and unselected, while "123456" makes it clickable and selected.
        if (!TextUtils.isEmpty(tv_username.getText().toString().trim()) &&
                et_get_code.getText().toString().trim().length() >= 6) {
            tv_retrieve_next_button.setClickable(true);
            tv_retrieve_next_button.setSelected(true);
        } else {
            tv_retrieve_next_button.setClickable(false);
            tv_retrieve_next_button.setSelected(false);
        }

    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(getResources().getString(R.string.password_error));
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(getResources().getString(R.string.user_name_error));
    }

    @Override
    public void showPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_phone_is_empty));
    }

    @Override
    public void showProgress() {
        // Called by the login presenter; hideProgress closes the same dialog through
        // dismissLoading.
        showLoading(getResources().getString(R.string.loging_please_wait));
    }

}
