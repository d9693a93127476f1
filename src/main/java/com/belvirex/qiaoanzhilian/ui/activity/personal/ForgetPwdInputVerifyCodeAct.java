/*
 * Runs the second step of password retrieval, where the user enters a six-digit code sent to the
 * phone number or mailbox named in the launching intent. When the views are created, the screen
 * treats the code as already sent and starts a 120-second resend countdown through onSuccess.
 * Tapping resend either loads a web image check (for mobile numbers) or asks the model for a code
 * directly. Results from the model, the web check and the HuaKuaiDialog all go to onSuccess or
 * onFailed, which set the resend button state and close the loading dialog. Tapping next checks
 * the code with the model and, on success, opens SetPasswordActivity with the account and code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.person_info.RetrievePasswordModelImpl;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.HuaKuaiDialog;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * desc 找回密码第二步--输入验证码
 */
public class ForgetPwdInputVerifyCodeAct extends AbstractSimpleActivity {
    public TextView tvSendTip;
    /**
     * The resend button's state is kept as a pair: not clickable and selected while a request or
     * countdown is running, clickable and unselected when the user may resend.
     */
    public TextView tvResend;
    public TextView tv_retrieve_next_button;
    public VerifyCodeView et_get_code;
    /**
     * Created on the first successful check in onCheckIdentifySuccess and reused afterwards; its
     * extras are overwritten each time, so it always carries the latest code.
     */
    private Intent setIntent;//跳转找回密码第三步
    private String mUsername; //手机号码或邮箱
    /**
     * Set by the next-button handler just before the check request and read again in
     * onCheckIdentifySuccess.
     */
    private String mIdCode;  //验证码
    public VerificationCodeView mWebVerificationCodeView;
    public static final String USER_NAME = "user_name";
    public static final String ACCOUNT_TYPE = "account_type";
    /**
     * Overwritten in onCreateStart with the intent extra. If the extra is absent this becomes
     * null, and getSendedTips then uses the mailbox wording, because "phone".equals(null) is
     * false.
     */
    private String mAccountType = "phone";
    /**
     * Fetched from TimeDownUtil.getInstance() on each successful send and released and cleared in
     * onDestroy.
     */
    private TimeDownUtil timeDownUtils;
    private RetrievePasswordModel mRetrievePasswordModel = new RetrievePasswordModelImpl();

    @NonNull
    private HuaKuaiDialog getHuaKuaiDialog() {
        HuaKuaiDialog huaKuaiDialog = new HuaKuaiDialog(this);
        huaKuaiDialog.setListener(new HuaKuaiDialog.OnClickListener() {
            @Override
            public void onClickMatchSuccess() {
                if (mRetrievePasswordModel != null) {
                    mRetrievePasswordModel.onGetIdentifyingCode(mUsername, "1", new RetrievePasswordModel.OnIdentifyListener() {
                        @Override
                        public void onFailed() {
                            ForgetPwdInputVerifyCodeAct.this.onFailed();
                        }

                        @Override
                        public void onSuccess(String result) {
                            ForgetPwdInputVerifyCodeAct.this.onSuccess(result);
                        }

                        @Override
                        public void onPhoneIsEmpty() {

                        }
                    });
                }
                // Resend stays disabled while this request is pending; onSuccess or onFailed
                // enables it again.
                tvResend.setClickable(false);
                tvResend.setSelected(true);
            }
        });
        return huaKuaiDialog;
    }

    //从网络获取图形验证码
    private void getImageVerificationCode() {
        // Accounts that ZhengZeUtil.isMobile accepts go through the web image check, whose outcome
        // arrives in verificationCodeListener. Other accounts, such as mailboxes, ask the model
        // directly with type "0". The loading dialog opened by the resend click is closed by
        // whichever callback finishes the flow.
        if (ZhengZeUtil.isMobile(mUsername)) {
            String jsonGetImag = VerificationCodeUtils.getVerificationCodeJson(mUsername,"0", 1);
            this.mWebVerificationCodeView.loadWebView(jsonGetImag, verificationCodeListener);
        } else if (mRetrievePasswordModel != null) {
            mRetrievePasswordModel.onGetIdentifyingCode(mUsername, "0", new RetrievePasswordModel.OnIdentifyListener() {
                @Override
                public void onFailed() {
                    ForgetPwdInputVerifyCodeAct.this.onFailed();
                }

                @Override
                public void onSuccess(String result) {
                    ForgetPwdInputVerifyCodeAct.this.onSuccess(result);
                }

                @Override
                public void onPhoneIsEmpty() {

                }
            });
        }
    }


    /**
     * 获取验证码提示
     */
    private String getSendedTips(String acctount) {
        String tips;
        if ("phone".equals(this.mAccountType)) {
            // Phone numbers are masked through CommonUtil, while mailbox addresses are shown in
            // full.
            tips = "验证码已发送至手机号" + CommonUtil.maskPhoneNumber(acctount);
        } else {
            tips = "验证码已发送至邮箱" + acctount;
        }
        return tips;
    }

    //图形验证码结果回调
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String code, String message) {
            mWebVerificationCodeView.setVisibility(View.GONE);
            // "-1" fails the step and "0" starts the countdown. Any other code passes the message
            // through, so the countdown starts only if that message equals the success string;
            // otherwise it is shown as a toast.
            if ((code).equals("-1")) {
                //图形验证码验证失败，需要重新获取图形验证码**/
                ForgetPwdInputVerifyCodeAct.this.onFailed();
            } else if ((code).equals("0")) {
                //图形验证码验证成功（这里指的是：图形验证码已经发送至邮箱，请输入验证码）**/
                ForgetPwdInputVerifyCodeAct.this.onSuccess(code);
            } else {
                //图形验证码验证成功（指的是：图形验证码+6位验证码成功结果也调至这里）**/
                ForgetPwdInputVerifyCodeAct.this.onSuccess(message);
            }
        }

        @Override
        public void onWebPageFinish() {

            // Only the loading dialog closes here; the check view stays visible until a result, a
            // cancel or an error hides it.
            LoadingDialog.dismiss(ForgetPwdInputVerifyCodeAct.this);
        }

        @Override
        public void onWebPageStart() {

            mWebVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebReceivedError() {
            mWebVerificationCodeView.setVisibility(View.GONE);

            LoadingDialog.dismiss(ForgetPwdInputVerifyCodeAct.this);
            // Re-enables resend so the user can try the check again after a load error.
            resetGetVerificationBtn();
        }

        @Override
        public void cancelVerificationCode(int code, int httptype, String ticket, String randstr, String url, String errorcode, String errormessage) {

            mWebVerificationCodeView.setVisibility(View.GONE);
            if (code == 0) {
                //点击确认按钮**/
                if (mRetrievePasswordModel != null) {
                    LoadingDialog.show(ForgetPwdInputVerifyCodeAct.this, LoadingConfig.create(getString(R.string.loading), false));
                    mRetrievePasswordModel.onGetIdentifyingCodeByJiYan(mUsername, 1, randstr, url, errorcode, errormessage, new RetrievePasswordModel.OnIdentifyListener() {
                        @Override
                        public void onFailed() {
                            ForgetPwdInputVerifyCodeAct.this.onFailed();
                        }

                        @Override
                        public void onSuccess(String result) {
                            ForgetPwdInputVerifyCodeAct.this.onSuccess(result);
                        }

                        @Override
                        public void onPhoneIsEmpty() {

                        }
                    });
                } else {
                    resetGetVerificationBtn();
                }
            } else {
                //点击取消按钮**/
                resetGetVerificationBtn();
            }
        }
    };

    //验证验证码结果回调
    public void onCheckIdentifySuccess() {

        LoadingDialog.dismiss(ForgetPwdInputVerifyCodeAct.this);
        if (setIntent == null) setIntent = new Intent(this, SetPasswordActivity.class);
        setIntent.putExtra("phone", mUsername);
        setIntent.putExtra("auth_code", mIdCode);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Navigation happens only when an account is present and the code is exactly six
        // characters long, after the loading dialog is closed.
        if (mUsername != null && mIdCode.length() == 6) startActivity(setIntent);
    }


    //获取验证码结果回调
    public void onSuccess(String result) {
        if (result.equals("0") || result.equals(getResources().getString(R.string.toast_success_get_code))) {
            timeDownUtils = TimeDownUtil.getInstance();
            // TimeDownUtil comes from getInstance, and each new onTimeStart drives the same
            // tvResend label until onTimeFinish restores the plain resend text.
            timeDownUtils.onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long secondsLong) {
                    if (tvResend != null) {
                        tvResend.setClickable(false);
                        tvResend.setSelected(true);
                        tvResend.setText(getString(R.string.resend) + secondsLong + "S");
                    }
                }

                @Override
                public void onTimeFinish() {

                    if (tvResend != null) {
                        tvResend.setClickable(true);
                        tvResend.setSelected(false);
                        tvResend.setText(getString(R.string.resend));
                    }

                }
            });
            tvSendTip.setText(getSendedTips(mUsername));
            ToastUtil.showShort(getString(R.string.toast_success_get_code));
        } else {
            if (tvResend != null) {
                tvResend.setClickable(true);
                tvResend.setSelected(false);
            }
            if (result.equals("E_006_088")) {
                HuaKuaiDialog huaKuaiDialog = getHuaKuaiDialog();
                huaKuaiDialog.show();
            }
        }

        // Runs on every path, so the send flow and the check flow both close their loading dialog
        // here.
        LoadingDialog.dismiss(ForgetPwdInputVerifyCodeAct.this);
        if (!result.equals("E_006_088") && !result.equals("0") && !result.equals(getResources().getString(R.string.toast_success_get_code))) {
            ToastUtil.showShort(result);
        }

    }

    //获取验证码错误回调
    public void onFailed() {
        try {
            if (tvResend != null) {
                tvResend.setClickable(true);
                tvResend.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoadingDialog.dismiss(ForgetPwdInputVerifyCodeAct.this);
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
    }

    //重置重新验证验证码状态
    private void resetGetVerificationBtn() {
        try {
            if (tvResend != null) {
                tvResend.setClickable(true);
                tvResend.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparent(this);
        // Makes the status bar transparent with dark icons so the layout can draw behind it.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
        // The launcher must supply USER_NAME and ACCOUNT_TYPE; mUsername is used by every send and
        // check request.
        mUsername = getIntent().getStringExtra(USER_NAME);
        mAccountType = getIntent().getStringExtra(ACCOUNT_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_verification_code;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        tvSendTip = (TextView) findViewById(R.id.tv_sended_tip);
        tvResend = (TextView) findViewById(R.id.tv_retrieve_get_code);
        tv_retrieve_next_button = (TextView) findViewById(R.id.tv_retrieve_next_button);
        // The next button is always shown as selected; input length is checked only when it is
        // tapped.
        tv_retrieve_next_button.setSelected(true);
        et_get_code = (VerifyCodeView) findViewById(R.id.et_get_code);
        mWebVerificationCodeView = (VerificationCodeView) findViewById(R.id.web_view_code);

        // The screen starts in the sent state: passing the success string to onSuccess starts the
        // countdown, fills the sent tip, shows the success toast and closes any loading dialog.
        tvResend.setClickable(false);
        tvResend.setSelected(true);
        onSuccess(ResUtils.getString(R.string.toast_success_get_code));
        // throttleFirst drops taps within one second of an accepted tap, and the button is
        // disabled at once until a send result arrives.
        RxView.clicks(tvResend)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        LoadingDialog.show(ForgetPwdInputVerifyCodeAct.this, LoadingConfig.create(getString(R.string.loading), false));
                        getImageVerificationCode();//从网络获取图形验证码
                        tvResend.setClickable(false);
                        tvResend.setSelected(true);
                    }
                });
        RxView.clicks(tv_retrieve_next_button)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // A null entry is treated as empty, and anything shorter than six
                        // characters is rejected with a toast before any request is made.
                        mIdCode = et_get_code.getEditContent() == null ? "" : et_get_code.getEditContent();
                        if (Check.isEmpty(mIdCode) || mIdCode.length() < 6) {
                            ToastUtil.showShort(getResources().getString(R.string.toast_please_input_6_code));
                            return;
                        }
                        //验证6位验证码
                        LoadingDialog.show(ForgetPwdInputVerifyCodeAct.this, LoadingConfig.create(getString(R.string.loading_please_wait), true));
                        // Success goes to onCheckIdentifySuccess. onFailedResult sends the server
                        // message to onSuccess, which shows it as a toast and enables resend.
                        // onFailed shows the generic failure toast.
                        mRetrievePasswordModel.onCheckIdentify(mUsername, mIdCode, new RetrievePasswordModel.OnCheckIdentifyListener() {
                            @Override
                            public void onCheckSuccess() {
                                ForgetPwdInputVerifyCodeAct.this.onCheckIdentifySuccess();
                            }

                            @Override
                            public void onFailedResult(String message) {
                                ForgetPwdInputVerifyCodeAct.this.onSuccess(message);
                            }

                            @Override
                            public void onFailed() {
                                ForgetPwdInputVerifyCodeAct.this.onFailed();
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The web check view is torn down before the superclass teardown. The shared countdown is
        // stopped and cleared so its callbacks stop updating this screen's resend button.
        this.mWebVerificationCodeView.destoryWebview();
        super.onDestroy();
        if (this.timeDownUtils != null) {
            this.timeDownUtils.onTimeDestroy();
            this.timeDownUtils = null;
        }
    }
}
