/*
 * Runs the account registration screen, where the user enters a phone or account name and a
 * password, ticks the privacy agreement and moves on to a verification-code step. Typing in the
 * username field is debounced and then triggers an account-status check through the presenter,
 * while the password field's watcher enables the next button and shows a strength hint. Pressing
 * next runs the same status check with isRegistered cleared, so only that path reaches
 * toGetAuthCode from the success callback. Mobile numbers first pass a web-view captcha; other
 * accounts ask the presenter for the code directly, and success opens IdentifyCodeActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.registor.IIdentifyPresenter;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;

public class RegisterActivity extends BelvirexBaseActivity implements IIdentifyView,TextWatcher {
    private IIdentifyPresenter mPresenter;
    /**
     * Taken from the launching intent and handed on unchanged to IdentifyCodeActivity in
     * getAuthCodeSuccess.
     */
    private String wxAuthCode;
    /**
     * Filled in by toGetAuthCode and read later by getAuthCodeSuccess and the captcha callback, so
     * they hold the values that passed validation, not the live field text.
     */
    private String mUsername;
    private String mPassword;
    private String forgetUsername;
    public ClearEditText username_edittext;
    public ShowAndClearEditText passwd_edittext;
    public TextView tv_register_next_button;
    public TextView tx_agree;
    public AppCompatImageView iv_select;
    public TextView rl_register_password_tips;
    public AppCompatTextView tv_user_agreement;
    public AppCompatTextView tv_privacy_policy;
    public AppCompatTextView mTvPasswordLogin;
    /**
     * Mirrors the persisted "register_is_agree_protocal" preference; it is loaded in
     * initAgreeProtocol and changed only by agree().
     */
    private boolean isAgreeProtocol=false;
    private boolean isRegistered =false;//用于标记是否点击的下一步
    public boolean isOnClickRegi=false;//用于标记是否从密码登录跳过来的
    /**
     * Created with the activity, so posted runnables run on the thread that built it; used only to
     * debounce the username check.
     */
    private Handler handler=new Handler();
    public VerificationCodeView mVerificationCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_register_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent, leaving null; forgetUsername is only applied when non-empty.
        wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        forgetUsername = getIntent().getStringExtra("forgetUsername");
        /**从密码登录过来的*/
        isOnClickRegi =getIntent().getBooleanExtra("isOnClickRegi",false);
        mPresenter = new IdentifyPresenterImpl(this);
        // The views are read here, so they must already have been bound by onViewCreated before
        // this point or these calls would throw.
        if (!TextUtils.isEmpty(forgetUsername)){
            username_edittext.setText(forgetUsername);
        }
        // The password-login link is visible only when the caller passed isOnClickRegi as true;
        // the default is false.
        if(isOnClickRegi){
            mTvPasswordLogin.setVisibility(View.VISIBLE);
        }else{
            mTvPasswordLogin.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced check so it cannot read or update the views after the
        // activity is gone.
        if(handler!=null){
            handler.removeCallbacks(delayRun);
        }
    }
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        username_edittext = (ClearEditText) findViewById(R.id.et_clear_register_edittext);
        passwd_edittext = (ShowAndClearEditText) findViewById(R.id.et_show_register_edittext);
        tv_register_next_button = (TextView) findViewById(R.id.tv_register_next_button);
        tx_agree = (TextView) findViewById(R.id.tx_agree);
        iv_select=(AppCompatImageView) findViewById(R.id.iv_select);
        rl_register_password_tips = (TextView) findViewById(R.id.rl_register_password_tips);
        mVerificationCodeView= (VerificationCodeView) findViewById(R.id.web_view_code_reg);
        mTvPasswordLogin = (AppCompatTextView) findViewById(R.id.tv_password_login);
        // initAgreeProtocol must run after iv_select is bound, since it sets that view's image.
        setStatusBarImage();
        initAgreeProtocol();
        /**username_edittext监听*/
        username_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                // Each edit cancels the previous pending run and reposts it, so the check fires
                // once, 800 ms after the last keystroke; typing "1", "13", "138" quickly gives a
                // single run for "138".
                handler.postDelayed(delayRun, 800);
            }
        });
        /**passwd_edittext监听*/
        passwd_edittext.addTextChangedListener(this);
        // Starts disabled; the debounced runnable and the password watcher are what enable it.
        tv_register_next_button.setClickable(false);
        tv_user_agreement = (AppCompatTextView) findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = (AppCompatTextView) findViewById(R.id.tv_privacy_policy);
        tv_user_agreement.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterActivity.this, CommonProblemActvity.class);
            intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
            intent.putExtra("title", getResources().getString(R.string.user_agreement));
            startActivity(intent);
        });
        tv_privacy_policy.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterActivity.this, CommonProblemActvity.class);
            intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
            intent.putExtra("title", getResources().getString(R.string.privacy_policy));
            startActivity(intent);
        });
        mTvPasswordLogin.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            // Clearing the task means back from the login screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        tv_register_next_button.setOnClickListener((view)->{ clickRegister();}); //下一步点击事件
        findViewById(R.id.rl_click_back).setOnClickListener(view -> clickBack());//返回点击事件
        findViewById(R.id.iv_select).setOnClickListener(view -> agree()); //是否同意隐私协议
        findViewById(R.id.agree_layout).setOnClickListener(view -> agree()); //是否同意隐私协议

        AppCompatImageView bg=(AppCompatImageView)findViewById(R.id.login_top_bg);
        // Swaps the header image only for the package that CommonManager.isDuoDuoJianKong accepts;
        // otherwise the layout's default image stays.
        if(CommonManager.isDuoDuoJianKong(getPackageName())){
            bg.setImageResource(R.drawable.bg_login_top);
        }
    }
    //账号监听时，延迟判断账号
    private Runnable delayRun=new Runnable() {
        @Override
        public void run() {
            // Reads both fields fresh; the button is enabled only when the username is non-empty
            // and the trimmed password has at least 8 characters.
            String username = username_edittext.getText().toString().trim();
            String password = passwd_edittext.getText().toString().trim();
            LogUtils.e("TAG","输入完成后："+username);
            if (TextUtils.isEmpty(username) ||
                    TextUtils.isEmpty(password) ||
                    password.length()<8
                   ) {
                tv_register_next_button.setClickable(false);
                tv_register_next_button.setSelected(false);
            }else{
                tv_register_next_button.setClickable(true);
                tv_register_next_button.setSelected(true);
            }
            // Marks this check as the automatic one, so checkAccountRegisterStatusSuccess does not
            // go on to request a code; only the failure dialog can result.
            isRegistered=true;
            mPresenter.checkAccountRegisterStatus(username);
        }
    };
    private void initAgreeProtocol(){
        // Defaults to not agreed when the preference has never been written.
        isAgreeProtocol= SharedPrefsManager.getBoolean("register_is_agree_protocal",false);
        if(isAgreeProtocol){
            iv_select.setImageResource(R.drawable.check_icon);
        }else {
            iv_select.setImageResource(R.drawable.check_normal);
        }
    }
    //是否同意隐私协议
    public void agree(){
        if(isAgreeProtocol){
            iv_select.setImageResource(R.drawable.check_normal);
            isAgreeProtocol=false;
            SharedPrefsManager.putBoolean("register_is_agree_protocal", false);
        }else{
            // Third-party initialisation runs only when agreeing and only while
            // ComponentManager.isInit is false; unticking never undoes it.
            if(!ComponentManager.isInit){
                //同意国内隐私协议后，初始化三方
                ComponentManager.agreePrivacyPolicyInit();
            }
            iv_select.setImageResource(R.drawable.check_icon);
            isAgreeProtocol=true;
            SharedPrefsManager.putBoolean("register_is_agree_protocal", true);
        }
    }
    public void clickRegister(){
        // Nothing proceeds without the agreement ticked, even if the button is enabled.
        if (!isAgreeProtocol){
            ToastUtil.showShort(R.string.please_tick_have_read_and_agree);
            return;
        }
        String username = username_edittext.getText().toString().trim();
        // When checkPhone returns false this method does nothing further.
        if(CommonToast.checkPhone(username)){
            if (TextUtils.isEmpty(passwd_edittext.getText().toString())) {
                ToastUtil.showShort(R.string.input_password);
                return;
            }else{
                // Cancels a pending debounced run so it cannot set isRegistered back to true
                // before this check's response arrives.
                handler.removeCallbacks(delayRun);
                isRegistered =false;
                mPresenter.checkAccountRegisterStatus(username);
            }
        }
    }
    public void clickBack(){
        finish();
    }

    @Override
    public void showProgress() {
        showLoading(getString(R.string.loading_please_wait));
    }

    @Override
    public void hideProgress() {
       dismissLoading();
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(R.string.user_name_error);
    }

    @Override
    public void setPasswordError() {

        ToastUtil.showShort(R.string.password_error);
    }

    private void toGetAuthCode(String username, String password,String type) {
        // The length and format rule lives in ZhengZeUtil.isPassword20; failing it only shows the
        // hint toast and stores nothing.
        if (ZhengZeUtil.isPassword20(passwd_edittext.getText().toString())) {
            mUsername=username;
            mPassword = password;
            // Mobile numbers go through the captcha web view, whose listener continues the flow;
            // other usernames request the code from the presenter at once.
            if(ZhengZeUtil.isMobile(username)){
                String verificationCodeJson = VerificationCodeUtils.getVerificationCodeJson(mUsername,"0",0);
                // This non-cancelable dialog is dismissed by the listener's onWebPageFinish or
                // onWebReceivedError.
                LoadingDialog.show(this, LoadingConfig.create(getString(R.string.loading),false));
                mVerificationCodeView.loadWebView(verificationCodeJson,verificationCodeListener);
            }else{
                mPresenter.getAuthCode(username,password,type);
            }
        }else{
            ToastUtil.showShort(getResources().getString(R.string.password_hint));

        }
    }
    @Override
    public void getAuthCodeFailure(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void getAuthCodeSuccess() {
        // Reached both from the presenter and from a captcha result code of "0"; it passes on the
        // credentials captured in toGetAuthCode.
        Intent intent = new Intent(this, IdentifyCodeActivity.class);
        intent.putExtra("username",mUsername);
        intent.putExtra("password",mPassword);
        intent.putExtra("wx_auth_code",wxAuthCode);
        startActivity(intent);
    }

    @Override
    public void checkAccountRegisterStatusSuccess() {
        // Continues only for a check started by the next button (isRegistered false), with a
        // non-empty password and the agreement still ticked; the "0" passed on is the type
        // argument.
        if (!TextUtils.isEmpty(passwd_edittext.getText().toString().trim())&&!isRegistered&&isAgreeProtocol){
            toGetAuthCode(username_edittext.getText().toString().trim(), passwd_edittext.getText().toString().trim(),"0");
        }
    }

    @Override
    public void checkAccountRegisterStatusFailure(String errorCode) {
        // Only these two codes produce the dialog; any other error code is ignored silently.
        if("E_006_010".equals(errorCode)||"E_006_011".equals(errorCode)){

            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(this,getString(R.string.tips),getString(R.string.account_already_in_use),
                                getString(R.string.cancel), getString(R.string.go_log_in));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    unbindOrUseDialog.dismiss();
                    /** 已被注册 */
                    AccountManager.setPhone(username_edittext.getText().toString().trim());
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    // The target login class is replaced when CommonManager.isLenovoApp is true
                    // for this package.
                    if(CommonManager.isLenovoApp(getPackageName())){
                        intent.setClass(RegisterActivity.this, LenovoLoginActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            unbindOrUseDialog.show();
        }
    }

    /**
     * Left empty; nothing on this screen reacts to register results.
     */
    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.e("TAG","beforeTextChanged");

    }

    /**
     * Runs for the password field only; the username field has its own debounced watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = passwd_edittext.getText().toString().trim();
        // Same enable rule as the debounced runnable; for example username "abc" with password
        // "abcd1234" (8 characters) enables the button, while "abcd123" does not.
        if (!TextUtils.isEmpty(username_edittext.getText().toString().trim()) && passwd_edittext.getText().toString().trim().length()>=8) {
            tv_register_next_button.setClickable(true);
            tv_register_next_button.setSelected(true);
            // Over 20 characters the button stays enabled but a toast is shown on every change.
            if(passwd_edittext.getText().toString().trim().length()>20){
                ToastUtil.showShort(getResources().getString(R.string.toast_input_more_20_password));
            }
        } else {
            tv_register_next_button.setClickable(false);
            tv_register_next_button.setSelected(false);
            // Hiding the hint here matters because the strength block below only runs for 8 or
            // more characters.
            rl_register_password_tips.setVisibility(View.INVISIBLE);
        }
        // checkStrength returns 1, 2 or 3 for the three shown levels; any other value falls to the
        // default branch.
        if(password.length()>=8){
            int strength = ZhengZeUtil.checkStrength(password);
            switch (strength) {
                case 1:
                    rl_register_password_tips.setVisibility(View.VISIBLE);
                    rl_register_password_tips.setText("密码强度：强");
                    rl_register_password_tips.setTextColor(Color.parseColor("#46CE00"));
                    break;
                case 2:
                    rl_register_password_tips.setVisibility(View.VISIBLE);
                    rl_register_password_tips.setText("密码强度：中");
                    rl_register_password_tips.setTextColor(Color.parseColor("#FF9900"));
                    break;
                case 3:
                    rl_register_password_tips.setVisibility(View.VISIBLE);
                    rl_register_password_tips.setText("密码强度：弱");
                    rl_register_password_tips.setTextColor(Color.parseColor("#FD0100"));
                    break;
                default:
                    // The default case tests the raw text s, untrimmed, and shows the lowest level
                    // only if isPassword20 accepts it, otherwise hides the hint.
                    if(ZhengZeUtil.isPassword20(s.toString())){
                        rl_register_password_tips.setVisibility(View.VISIBLE);
                        rl_register_password_tips.setText("密码强度：弱");
                        rl_register_password_tips.setTextColor(Color.parseColor("#FD0100"));
                    }else{
                        rl_register_password_tips.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

    }
    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.e("TAG","afterTextChanged");
    }

    /**
     * Receives results from the captcha web view loaded in toGetAuthCode; its methods rely on
     * mUsername and mPassword being set there.
     */
    private final VerificationCodeListener verificationCodeListener =new VerificationCodeListener() {
        @Override
        public void onWebPageStart() {

            mVerificationCodeView.setVisibility(View.VISIBLE);
        }
        @Override
        public void getVerificationCode(String code, String msg) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Result code "0" goes straight to the code-entry screen; any other code shows msg
            // only when it is non-empty.
            if (code.equals("0")) {
                getAuthCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(msg)){
                    getAuthCodeFailure(msg);
                }
            }
        }

        @Override
        public void cancelVerificationCode(int type, int code, String data,String ticket, String randStr,String sign,String riskLevel) {

            mVerificationCodeView.setVisibility(View.GONE);
            // Only type 0 retries via the presenter using the captcha's ticket, random string,
            // sign and risk level; other types just hide the view.
            if (type == 0) {
                showLoading(getString(R.string.loading_please_wait));
                mPresenter.getAuthCodeByJiYan(mUsername,mPassword,0,ticket,randStr,sign,riskLevel);
            }
        }
        @Override
        public void onWebReceivedError() {

            mVerificationCodeView.setVisibility(View.GONE);
            // Clears the loading dialog shown before the page loaded, since onWebPageFinish may
            // not arrive after an error.
            dismissLoading();
        }

        @Override
        public void onWebPageFinish() {

            dismissLoading();
        }

    };

}
