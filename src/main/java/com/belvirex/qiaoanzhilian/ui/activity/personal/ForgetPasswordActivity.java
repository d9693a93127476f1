/*
 * Drives password recovery: the user enters a phone number or email address, the account is
 * checked, a verification code is requested, and the user is sent on to the code-entry screen. The
 * next button is throttled. It checks the account format, then asks RetrievePasswordModel about
 * registration status. On error code E_006_010 or E_006_011, getImageVerificationCode starts a
 * code request. For a mobile number this goes through a web verification view; otherwise it goes
 * straight to the model. Every request result reaches onFailed or onSuccess. There, onSuccess
 * either navigates, opens a slider dialog that retries the request, or toasts the message.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.person_info.RetrievePasswordModelImpl;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.KeyBoardUtils;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.HuaKuaiDialog;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Description:密码找回/重置页面
 */
public class ForgetPasswordActivity extends AbstractSimpleActivity {

    /**
     * Intent extra key read in onCreateStart to prefill the account field and pick the initial
     * account type.
     */
    public static final String ACCOUNT = "username";

    public ClearEditText et_retrieve_username;
    public TextView tv_retrieve_next_button;
    public VerificationCodeView mWebVerificationCodeView;

    /**
     * Created in onCreate; the click handler calls it without a null check, so clicks are only
     * safe after onCreate.
     */
    private RetrievePasswordModel mRetrievePasswordModel;

    //AccountType.PHONE AccountType.EMAIL
    private String mAccountType = AccountType.PHONE;
    /**
     * Its checked button decides mAccountType, the input type and the hint of the account field.
     */
    private RadioGroup mRgAccountType;

    /**
     * Holds the trimmed text from the last next-button click, or the intent extra before any
     * click; every code request and the onSuccess navigation read this field.
     */
    private String mUsername;

    /**
     * 保存切换账号类型用户输入的数据
     */
    private String temPhone = "";
    /**
     * Each account type keeps its own draft, so switching tabs restores what was last typed for
     * that type.
     */
    private String temEmail = "";

    /**
     * 注解定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER, ElementType.METHOD})
    public @interface AccountType {
        // Source-only constants; mAccountType holds one of these two strings and
        // CommonToast.checkAccount receives it.
        String PHONE = "phone";
        String EMAIL = "email";
    }

    /**
     * Builds a slider dialog that onSuccess shows when the server returns E_006_088. Passing the
     * slider calls onGetIdentifyingCode again with the type value "1" instead of "0", and feeds
     * the result back into onFailed or onSuccess. A further E_006_088 would therefore open another
     * dialog.
     */
    @NonNull
    private HuaKuaiDialog getHuaKuaiDialog() {
        final HuaKuaiDialog huaKuaiDialog = new HuaKuaiDialog(ForgetPasswordActivity.this);
        huaKuaiDialog.setListener(new HuaKuaiDialog.OnClickListener() {
            @Override
            public void onClickMatchSuccess() {
                if (mRetrievePasswordModel != null)
                    mRetrievePasswordModel.onGetIdentifyingCode(mUsername, "1", new RetrievePasswordModel.OnIdentifyListener() {
                        @Override
                        public void onFailed() {
                            ForgetPasswordActivity.this.onFailed();
                        }

                        @Override
                        public void onSuccess(String tipMsg) {
                            ForgetPasswordActivity.this.onSuccess(tipMsg);
                        }

                        @Override
                        public void onPhoneIsEmpty() {
                        }
                    });
            }
        });
        return huaKuaiDialog;
    }


    /**
     * Mobile numbers go through the web verification view, whose outcome arrives in
     * verificationCodeListener. Any other account, such as an email, requests the code directly
     * with type value "0".
     */
    private void getImageVerificationCode(){
        if (ZhengZeUtil.isMobile(mUsername)){
            // The JSON built from the number tells the web view what to verify; the listener gets
            // the result.
            String verificationCodeJson =
                    VerificationCodeUtils.getVerificationCodeJson(mUsername, "0", 1);
            mWebVerificationCodeView.loadWebView(verificationCodeJson, verificationCodeListener);
        }else {
            if (mRetrievePasswordModel != null) {
                mRetrievePasswordModel.onGetIdentifyingCode(mUsername, "0", new RetrievePasswordModel.OnIdentifyListener() {
                    @Override
                    public void onFailed() {
                        ForgetPasswordActivity.this.onFailed();
                    }

                    @Override
                    public void onSuccess(String tipMsg) {
                        ForgetPasswordActivity.this.onSuccess(tipMsg);
                    }

                    @Override
                    public void onPhoneIsEmpty() {

                    }
                });
            }
        }

    }

    /**
     * Reads tv_retrieve_next_button, so onViewCreated must already have bound it when onCreate
     * calls this, or setText would hit a null reference.
     */
    private void initView() {
        if(CommonManager.isCowelf(this.getPackageName()) || CommonManager.isArmySeeCloud(this.getPackageName())){
            AppCompatImageView login_top_bg = findViewById(R.id.login_top_bg);
            login_top_bg.setImageResource(R.drawable.icon_find_pwd_top_bg1);
        }
        if(CommonManager.isArmySeeCloud(this.getPackageName())){
            tv_retrieve_next_button.setText(getResources().getString(R.string.ok));
        }
    }

    /**
     * Receives results from the web verification view. Each path that ends the check hides the
     * view first. A code of "-1" counts as a failure. A code of "0" is passed on as "0", which
     * onSuccess treats as success without a toast. Any other code forwards msg, which onSuccess
     * toasts and may treat as success if it matches the localized text.
     */
    private final VerificationCodeListener verificationCodeListener =
            new VerificationCodeListener() {
                @Override
                public void getVerificationCode(String code, String msg) {
                    //隐藏web控件
                    mWebVerificationCodeView.setVisibility(View.GONE);
                    if (code.equals("-1")) {
                        onFailed();
                    } else if (code.equals("0")) {
                        onSuccess(code);
                    } else {
                        ForgetPasswordActivity.this.onSuccess(msg);
                    }
                }

                @Override
                public void cancelVerificationCode(int checkWay, int restrictions, String appid, String token, String sig, String sessionid, String scene) {
                    //隐藏web控件
                    mWebVerificationCodeView.setVisibility(View.GONE);
                    // Only check method 0 triggers a second request carrying the verification
                    // tokens; any other method just hides the view and does nothing more.
                    if (checkWay == 0 && mRetrievePasswordModel != null) {
                        //极验
                        LoadingDialog.show(ForgetPasswordActivity.this,
                                LoadingConfig.create(getString(R.string.loading), false));
                        mRetrievePasswordModel.onGetIdentifyingCodeByJiYan(mUsername, 1, appid, token, sig, sessionid,
                                new RetrievePasswordModel.OnIdentifyListener() {
                                    @Override
                                    public void onFailed() {
                                        ForgetPasswordActivity.this.onFailed();
                                    }

                                    @Override
                                    public void onSuccess(String tipMsg) {
                                        ForgetPasswordActivity.this.onSuccess(tipMsg);
                                    }

                                    @Override
                                    public void onPhoneIsEmpty() {

                                    }
                                });
                    }
                }

                @Override
                public void onWebPageStart() {
                    // The view stays hidden until the page actually starts loading, so a page that
                    // never loads never covers the form.
                    mWebVerificationCodeView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onWebPageFinish() {
                    // Closes any loading dialog shown before the page finished, such as the one
                    // from the next-button click.
                    LoadingDialog.dismiss(ForgetPasswordActivity.this);
                }

                @Override
                public void onWebReceivedError() {
                    //隐藏web控件
                    mWebVerificationCodeView.setVisibility(View.GONE);
                    LoadingDialog.dismiss(ForgetPasswordActivity.this);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before initView, so the model exists before the user
        // can tap next.
        mRetrievePasswordModel = new RetrievePasswordModelImpl();
        StatusBarUtil.setTransparent(this); //透明状态栏 不隐藏
        QMUIStatusBarHelper.setStatusBarLightMode(this);  //黑色字体
        initView();
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
        Intent intent = getIntent();
        // The extra may be missing; mUsername is then null and the type stays PHONE.
        mUsername = intent.getStringExtra(ACCOUNT);
        if (Check.isNotEmpty(mUsername)) {
            // Mobile takes precedence; text matching neither pattern leaves the PHONE default, so
            // the field later shows the extra under the phone tab.
            if (ZhengZeUtil.isMobile(mUsername)) {
                mAccountType = AccountType.PHONE;
            } else if (ZhengZeUtil.isEmail(mUsername)) {
                mAccountType = AccountType.EMAIL;
            }
        }
    }

    /**
     * Shows one fixed failure toast and never the server's message, so all failure reasons look
     * the same to the user.
     */
    public void onFailed() {
        LoadingDialog.dismiss(this);
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
    }

    public void onSuccess(String tipMsg) {

        LoadingDialog.dismiss(this);
        // A request counts as successful when the message is either "0" (from the web check) or
        // the localized success text. "E_006_088" opens the slider dialog; neither it nor "0" is
        // toasted.
        if (tipMsg.equals("0") || tipMsg.equals(getResources().getString(R.string.toast_success_get_code))) { //请求验证码成功
            //请求获取验证码成功跳转到获取验证码页面
            Intent verifyCodeIntent = new Intent(this, ForgetPwdInputVerifyCodeAct.class);
            // The type comes from the format of mUsername, not from the selected tab. An email
            // entered under the phone tab is still sent as "email".
            if (ZhengZeUtil.isMobile(mUsername)) {
                verifyCodeIntent.putExtra("account_type", "phone");
            } else {
                verifyCodeIntent.putExtra("account_type", "email");
            }
            verifyCodeIntent.putExtra("user_name", mUsername);
            startActivity(verifyCodeIntent);
        } else if (tipMsg.equals("E_006_088")) {
            HuaKuaiDialog huaKuaiDialog = getHuaKuaiDialog();
            huaKuaiDialog.show();
        }
        // Runs on every branch, including after navigation or the slider dialog opens.
        LoadingDialog.dismiss(this);
        // Example: "E_006_088" shows only the slider. "0" only navigates. The localized success
        // text navigates and is also toasted. Any other message is only toasted.
        if (!tipMsg.equals("E_006_088") && !tipMsg.equals("0"))
            ToastUtil.showShort(tipMsg);
        LoadingDialog.dismiss(this);
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        tv_retrieve_next_button = findViewById(R.id.tv_retrieve_next_button);
        et_retrieve_username = findViewById(R.id.et_retrieve_username);
        mWebVerificationCodeView = findViewById(R.id.web_view_code);
        //返回监听
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        // The selected state gives the button its enabled look; clicks are accepted whatever the
        // field holds.
        tv_retrieve_next_button.setSelected(true);
        mRgAccountType = findViewById(R.id.rg_account_type);

        // Uses the type set in onCreateStart, if it has run; with no usable extra this picks the
        // phone button.
        int checkId = AccountType.EMAIL.equals(mAccountType) ? R.id.rb_type_email : R.id.rb_type_phone;
        mRgAccountType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_type_phone) {
                temEmail = et_retrieve_username.getText().toString().trim();
                et_retrieve_username.setText(temPhone);
                mAccountType = AccountType.PHONE;
                et_retrieve_username.setHint(R.string.please_input_phone);
                // Phone entry gets a numeric keyboard, which also keeps letters out of typed
                // input.
                et_retrieve_username.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (checkedId == R.id.rb_type_email) {
                temPhone = et_retrieve_username.getText().toString().trim();
                et_retrieve_username.setText(temEmail);
                mAccountType = AccountType.EMAIL;
                et_retrieve_username.setHint(R.string.please_input_email);
                et_retrieve_username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        });
        //禁止输入空格
        et_retrieve_username.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                for (int j = start; j < end; j++) {
                    if (Character.isSpaceChar(charSequence.charAt(j))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Runs after the listener is set so the initial check can apply that type's hint and input
        // type, and before the prefill so the listener's setText does not wipe the prefilled
        // account.
        mRgAccountType.check(checkId);

        if (Check.isNotEmpty(mUsername)) {
            et_retrieve_username.setText(mUsername);
            CharSequence text = et_retrieve_username.getText();
            if (text != null) {
                // Puts the cursor after the prefilled text so the user can keep typing or delete
                // from the end.
                et_retrieve_username.setSelection(text.length());
            }
        }


        // throttleFirst drops taps within 500 ms of an accepted tap, so a double tap cannot send
        // two status checks.
        RxView.clicks(tv_retrieve_next_button)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        KeyBoardUtils.hideKeyboard(ForgetPasswordActivity.this);
                        // Reads the field again on each click, so mUsername always matches what
                        // was on screen when the request was sent.
                        mUsername = et_retrieve_username.getText().toString().trim();

                        if (CommonToast.checkAccount(mUsername, mAccountType)) {
                            // Components are initialized on first use if not yet done, before any
                            // network call in this flow.
                            if (!ComponentManager.isInit) {
                                ComponentManager.agreePrivacyPolicyInit();
                            }
                            LoadingDialog.show(ForgetPasswordActivity.this,
                                    LoadingConfig.create(getString(R.string.loading_please_wait), true));
                            mRetrievePasswordModel.checkAccountRegisterStatus(mUsername, new RetrievePasswordModel.OncheckAccountRegister() {
                                @Override
                                public void checkAccountRegisterStatusFailure(String tipMsg) {
                                    LoadingDialog.dismiss(ForgetPasswordActivity.this);
                                    // Only these two codes lead to a code request. Any other
                                    // failure just closes the loading dialog with no message.
                                    if ("E_006_010".equals(tipMsg) || "E_006_011".equals(tipMsg)) {
                                        getImageVerificationCode();
                                    }
                                }

                                @Override
                                public void checkAccountRegisterStatusSuccess() {
                                    LoadingDialog.dismiss(ForgetPasswordActivity.this);
                                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(ForgetPasswordActivity.this,
                                            getString(R.string.tips),
                                            getString(R.string.the_account_you_entered_is_not_registered),
                                            getString(R.string.cancel),
                                            getString(R.string.go_register));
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
                                            Intent registerIntent = new Intent(ForgetPasswordActivity.this, RegisterActivity.class);
                                            registerIntent.putExtra("forgetUsername", mUsername);
                                            startActivity(registerIntent);
                                        }
                                    });
                                    unbindOrUseDialog.show();
                                }
                            });
                        }
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view ID this activity looks up, or the lookups return
        // null.
        return R.layout.activity_retrieve_password;
    }

}
