/*
 * Runs the account-deletion screen, where the user confirms the action by typing a code sent to
 * the stored phone or email. logOut sends the code to the logoff presenter, which reports back
 * through logOutSuccess, logOutError or logOutFail. On success a cloud logout runs, and signOut
 * follows whatever its result. A 120-second countdown locks the resend link. Resending goes
 * through a web captcha view for mobile numbers, or straight to an email request for anything
 * else, and the result returns through the listener and the view callbacks. onCreate creates both
 * presenters, so no button works before it has run.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
import com.belvirex.biz_am.logout.LogOutAccountPresenter;
import com.belvirex.biz_am.logout.LogoffAccountPresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

public class LogoffAccountIdentifyCodeActivity extends BelvirexBaseActivity implements LogoutAccountView, GetVerificationCodeView {

    /**
     * Shows the remaining seconds, and is cleared when the countdown ends or the captcha page
     * fails to load.
     */
    public TextView resend_time;
    /**
     * A new instance replaces this on each successful resend, and onDestroy cancels the current
     * one.
     */
    public CountDownTimer timer;// 倒数计时器
    public TextView phone_text;
    public TextView tv_resend;
    /**
     * Hidden until the captcha page starts loading, and hidden again as soon as it reports a
     * result or an error.
     */
    public VerificationCodeView mVerificationCodeView;// 极验验证码
    public LogOutAccountPresenter logOutAccountPresenter;
    public GetVerificationCodePresenter getVerificationCodePresenter;
    public VerifyCodeView verifyCodeView;
    public TextView tx_log_out;

    /**
     * Called once from onCreate, and the click handlers route to back, logOut and resetGetCode.
     */
    private void bindViews() {
        verifyCodeView = findViewById(R.id.vf_code_view);
        tx_log_out = findViewById(R.id.tv_register_button);
        phone_text = findViewById(R.id.phone_text);
        resend_time = findViewById(R.id.tv_set_resend_time);
        tv_resend = findViewById(R.id.tv_resend);
        mVerificationCodeView = findViewById(R.id.web_view_code);

        findViewById(R.id.rl_click_back).setOnClickListener(v -> back());
        tx_log_out.setOnClickListener(v -> logOut());
        tv_resend.setOnClickListener(v -> resetGetCode());
    }

    /**
     * Each call returns a new, unstarted timer of 120000 ms that ticks every second. For example,
     * 45300 ms left shows "45s" through integer division.
     */
    private CountDownTimer countDown() {
        return new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resend_time.setText((millisUntilFinished / 1000) + "s");// 显示剩余
                tv_resend.setClickable(false);//不可点击
                // Only a tick arriving with less than a second left hits this branch, and it
                // unlocks resend before onFinish does.
                if ((millisUntilFinished / 1000) == 0) {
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
    private void initView() {
        // Two package checks swap in a different header drawable, and every other package keeps
        // the layout's default.
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName())) {
            AppCompatImageView top_bg = findViewById(R.id.login_top_bg);
            top_bg.setImageResource(R.drawable.icon_find_pwd_top_bg1);
        }
    }

    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_verify_code_activity;
    }

    /**
     * The empty check runs before trim, so input of only spaces passes here and is sent as an
     * empty string.
     */
    public void logOut() {
        String mCodeStr = verifyCodeView.getEditContent();
        if (TextUtils.isEmpty(mCodeStr)) {//验证码是否为空
            ToastUtil.showShort(R.string.please_enter_verification_code);
            return;
        }

        mCodeStr = mCodeStr.trim();
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }
        // This dialog stays open until logOutError, logOutFail or signOut dismisses it.
        LoadingDialog.show(this, LoadingConfig.create(getString(R.string.waiting_for_verification), false));
        //提交验证码         注销
        logOutAccountPresenter.logoffAccount(mCodeStr);

    }

    @Override
    public void logOutSuccess() {
        // signOut runs on both failure and response, so a failed cloud logout never blocks the
        // local sign-out. post hands the work to the activity.
        LinkVisualAPI.getInstance().logoutAccount(new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                post(() -> signOut());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                post(() -> signOut());
            }
        });


    }


    @Override
    public void logOutError() {
        dismissLoading();
        ToastUtil.showShort(R.string.net_error_try_again_later);

    }

    @Override
    public void logOutFail(String code, String msg) {
        dismissLoading();
        // "E_000_003" goes to tokenErrorToLogin, and any other code shows the server's message
        // instead.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        bindViews();
        // The localized prefix is followed directly by the stored phone, with no separator added.
        phone_text.setText(getString(R.string.verification_code_sent_to) + AccountManager.getPhone());

        tx_log_out.setText(R.string.confirm_log_out);
        tx_log_out.setBackgroundResource(R.drawable.selecter_eeeeee_fd0100);
        logOutAccountPresenter = new LogoffAccountPresenterImpl(this);
        getVerificationCodePresenter = new GetVerificationCodePresenterImpl(this);

        // The confirm button is clickable and selected only while the code view reports complete
        // input.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                tx_log_out.setClickable(true);
                tx_log_out.setSelected(true);
            }

            @Override
            public void invalidContent() {
                tx_log_out.setClickable(false);
                tx_log_out.setSelected(false);
            }
        });

        // The resend link stays locked for the first 120 seconds after the screen opens.
        timer = countDown();
        timer.start();
        initView();
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getGetVerificationCodeFail(String error) {
        // The error text is dropped here, and only the loading state is closed.
        dismissLoading();
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.get_verification_code_success);
        // The countdown restarts only after onCreate has bound the views and created a first
        // timer.
        if (resend_time != null && timer != null) {
            resend_time.setText("120s");
            // 重新倒数
            timer = countDown();
            timer.start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks from writing to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Receives results from the captcha web view that resetGetCode loads.
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {

        @Override
        public void cancelVerificationCode(int code, int errorCode, String error, String validate, String seccode, String sign, String verifyModel) {

            mVerificationCodeView.setVisibility(View.GONE);
            String phone = AccountManager.getPhone();
            // Only result code 0 with a stored phone requests the code. Any other code just hides
            // the view and leaves the loading state shown by resetGetCode.
            if (code == 0 && !TextUtils.isEmpty(phone)) {
                // 验证成功
                showLoading(getString(R.string.getting));
                getVerificationCodePresenter.getVerificationCodeByJiYan(phone, validate, seccode, sign, verifyModel);
            }
        }

        @Override
        public void getVerificationCode(String ret, String ticket) {
            mVerificationCodeView.setVisibility(View.GONE);
            // "0" counts as success and restarts the countdown through
            // getGetVerificationCodeSuccess. A failure is reported only when ticket is non-empty.
            if (ret.equals("0")) {
                getGetVerificationCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(ticket)) {
                    getGetVerificationCodeFail(ticket);
                }
            }

        }

        @Override
        public void onWebPageFinish() {
            dismissLoading();
        }

        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebReceivedError() {
            mVerificationCodeView.setVisibility(View.GONE);
            dismissLoading();
            // After a load error the link is unlocked and the text cleared, but the running timer
            // is not cancelled, so later ticks lock it again.
            tv_resend.setClickable(true);
            resend_time.setText("");
        }
    };


    /**
     * The stored value may be a phone number or an email. If it is empty, nothing happens after
     * the network check.
     */
    public void resetGetCode() {
        final String phone = AccountManager.getPhone();

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }

        if (!TextUtils.isEmpty(phone)) {
            showLoading(getString(R.string.getting));
            // Numbers that pass the mobile check go through the captcha page first, and anything
            // else is sent to the email request.
            if (ZhengZeUtil.isMobile(phone)) {
                // 验证码
                String json = VerificationCodeUtils.getVerificationCodeJson(phone, "0", 1);
                LoadingDialog.show(this, LoadingConfig.create(getString(R.string.loading), false));
                mVerificationCodeView.loadWebView(json, verificationCodeListener);
            } else {
                getVerificationCodePresenter.getVerificationCodeByEmail(phone, "0");
            }
        }
    }
    /**
     * Called from the cloud logout callback whatever that call's outcome, and it chooses one of
     * two exits based on the package.
     */
    private void signOut(){
        // In this package the SDK listener is cleared and the logout is handed to the helper. The
        // user is then sent to a web cancellation page, and this branch does not clear local
        // account data.
        if (CommonManager.isLenovoApp(getPackageName())){
            try {
                if (CommonManager.isLenovoApp(getPackageName())) {
                    LenovoSdkHelper.logoutListener(null);
                    LenovoSdkHelper.setLogout(this);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            dismissLoading();
            Intent intent=new Intent(this, CommonProblemActvity.class);
            intent.putExtra("url", "https://account-portal.example/unregister/index.html#/");
            intent.putExtra("title", getResources().getString(R.string.account_cancellation));
            startActivity(intent);
            this.finish();
        }else {
            dismissLoading();

            ToastUtil.showShort(R.string.log_out_success);

            // The other path clears the cloud session and the stored account, then starts login
            // with CLEAR_TOP. Finally it finishes every activity tracked by ActivityManager.
            Intent intent = new Intent(LogoffAccountIdentifyCodeActivity.this, LoginActivity.class);
            AliAccountHelper.logout();
            AccountManager.clearAccount();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Log.e("Test", "走到这里logOutSuccess1");
            ActivityManager.getInstance().finishAllActivity();
            Log.e("Test", "走到这里logOutSuccess2");

        }

    }
}
