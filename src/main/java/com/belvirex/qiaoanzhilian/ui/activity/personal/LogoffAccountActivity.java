/*
 * Starts account log-off by obtaining a verification code for the logged-in account's phone or
 * email. A tap on log-off reports an event, checks the network and reads the stored phone. A
 * mobile number goes through the embedded graphic verification web view, while any other value
 * asks the presenter for an email code. Either path ends in getGetVerificationCodeSuccess, which
 * opens LogoffAccountIdentifyCodeActivity, or in getGetVerificationCodeFail, which shows the
 * error.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

public class LogoffAccountActivity extends BelvirexBaseActivity implements GetVerificationCodeView {


    /**
     * Created in onCreate with this activity as its view; the results come back to the two
     * getGetVerificationCode callbacks.
     */
    public GetVerificationCodePresenter getVerificationCodePresenter;

    public TextView tx_log_out3;
    public TextView title_tv;

    public VerificationCodeView mVerificationCodeView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // View lookups and click listeners are set in the base class's onViewCreated hook rather
        // than in onCreate.
        tx_log_out3 = findViewById(R.id.tx_log_out3);
        title_tv = findViewById(R.id.title_tv);

        mVerificationCodeView = findViewById(R.id.web_view_code);

        title_tv.setText(R.string.account_log_out);


        findViewById(R.id.return_back).setOnClickListener((v) -> back());
        findViewById(R.id.tx_log_out).setOnClickListener((v) -> logOut());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getVerificationCodePresenter = new GetVerificationCodePresenterImpl(this);
    }

    public void back() {
        finish();
    }

    public void logOut() {
        // The event is reported on every tap, even when the network check or the empty-phone check
        // below stops the request.
        MainEventClsLogger.reportEvent("2","settings_account_security_logout_apply","settings");
        String tel = AccountManager.getPhone();

        // When no network is available, the user gets a toast and no code request is made.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }

        // An empty stored phone makes the tap do nothing after the event report, with no message.
        if (!TextUtils.isEmpty(tel) ) {
            // This loading indicator covers the email path. The mobile path additionally opens a
            // LoadingDialog, which the web page callbacks dismiss.
            showLoading(getResources().getString(R.string.apply_log_out));
            if (ZhengZeUtil.isMobile(tel)) {//纯数字~~~~~手机号

                // Same helper as in registration, but the last argument here is 1 instead of 0.
                String jsonStr = VerificationCodeUtils.getVerificationCodeJson(tel, "0", 1);
                LoadingDialog.show(LogoffAccountActivity.this, LoadingConfig.create(getString(R.string.loading), false));
                mVerificationCodeView.loadWebView(jsonStr, verificationCodeListener);
            } else {
                getVerificationCodePresenter.getVerificationCodeByEmail(tel, "0");
            }
        }
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        dismissLoading();
        // This screen is not finished, so going back from the code-entry screen returns here.
        startActivity(new Intent(this, LogoffAccountIdentifyCodeActivity.class));
    }

    @Override
    public void getGetVerificationCodeFail(String err) {
        dismissLoading();
        ToastUtil.showShort(err);
    }

    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {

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
            // A page error hides the web view and clears loading without any message.
            mVerificationCodeView.setVisibility(View.GONE);
            dismissLoading();
        }

        @Override
        public void getVerificationCode(String responseCode, String errorMsg) {
            mVerificationCodeView.setVisibility(View.GONE);
            // "0" follows the same path as a presenter success and opens the code-entry screen.
            // Other codes show a toast only when a message is present.
            if (responseCode.equals("0")) {
                getGetVerificationCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(errorMsg))
                    getGetVerificationCodeFail(errorMsg);
            }
        }

        @Override
        public void cancelVerificationCode(int code, int failcode, String challenge, String validate, String seccode, String submitdata, String response) {
            mVerificationCodeView.setVisibility(View.GONE);
            // The phone is read again here instead of being passed from logOut; an empty value
            // skips the request.
            String userName = AccountManager.getPhone();
            if (code == 0 && !TextUtils.isEmpty(userName)) {
                showLoading(getResources().getString(R.string.apply_log_out));
                // The challenge results go to the presenter; its answer arrives at
                // getGetVerificationCodeSuccess or getGetVerificationCodeFail.
                getVerificationCodePresenter.getVerificationCodeByJiYan(userName,  validate, seccode, submitdata, response);
            }
        }
    };

}
