/*
 * Binds a WeChat auth code, received as the wx_auth_code extra, to an existing account by first
 * logging in with phone and password and then sending the bind request. bindAccount checks the
 * phone number and starts the login. The login presenter answers through the ILoginView callbacks,
 * and onLoginSuccess hands the stored code to the bind presenter, whose WxAuthCodeBindView
 * callbacks end the flow. When the login answers with onLoginCodeSuccess instead, the screen
 * forwards the credentials and the code to NewDeviceLoginActivity. It reuses the register layout,
 * retitling it and hiding the agreement row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenter;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public class WxBindOldAccountAcitvity extends BelvirexBaseActivity implements ILoginView, WxAuthCodeBindView {

    private LoginPresenterImpl iLoginPresenter;
    public TextView tx_title;
    public LinearLayout agreeLayout;
    public TextView tx_bind;
    public ClearEditText et_user_name;
    public ShowAndClearEditText et_password;
    public TextView tx_agree;
    private WxAuthCodeBindPresenter wxAuthCodeBindPresenter;
    private String wxAuthCode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_belvirex_register_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        iLoginPresenter = new LoginPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        // This is null when the extra is absent. The value is kept as is and only read once a
        // login succeeds or the flow is forwarded.
        wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        initView();
        // One watcher serves both fields, because it rereads both texts on every change instead of
        // using the changed sequence it is handed.
        et_user_name.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
    }

    private void initView() {
        tx_title = findViewById(R.id.title_tv);
        agreeLayout = findViewById(R.id.agree_layout);
        tx_bind = findViewById(R.id.tv_register_next_button);
        et_user_name =  findViewById(R.id.et_clear_register_edittext);
        et_password =  findViewById(R.id.et_show_register_edittext);
        tx_agree = findViewById(R.id.tx_agree);
        tx_title.setText(R.string.bind_account);
        tx_bind.setText(R.string.binding);
        et_password.setHint(R.string.input_6_20_login_pwd);
        tx_bind.setClickable(false);
        agreeLayout.setVisibility(View.GONE);
        //返回
        findViewById(R.id.rl_click_back).setOnClickListener(v -> back());
        //绑定
        tx_bind.setOnClickListener(v -> bindAccount());
        // For package names that these CommonManager checks accept, the top background image is
        // swapped; other packages keep the layout's image.
        if (CommonManager.isCowelf(getPackageName()) || CommonManager.isArmySeeCloud(getPackageName())) {
            ((AppCompatImageView) findViewById(R.id.login_top_bg)).setImageResource(R.drawable.icon_find_pwd_top_bg1);
        }
    }

    //返回
    public void back() {
        finish();
    }
    //绑定账号
    public void bindAccount() {
        // Both values are trimmed, so spaces at either end of the password are dropped before
        // login. The same trimming is applied when forwarding to NewDeviceLoginActivity.
        String userName = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        //检查手机号码
        if (CommonToast.checkPhone(userName)) {
            iLoginPresenter.login(userName, password, getPackageName());
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNumber = et_user_name.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            // Example: with any non-empty phone and the password "abc12" (5 characters), the
            // button is left unclickable and unselected; typing a sixth character turns both on.
            // Lengths are counted after trimming, so spaces at the ends do not count.
            if (!TextUtils.isEmpty(phoneNumber) && password.length() >= 6) {
                tx_bind.setClickable(true);
                tx_bind.setSelected(true);
            } else {
                tx_bind.setClickable(false);
                tx_bind.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void showProgress() {
        // hideProgress is empty, so the loading view shown here stays until one of the result
        // callbacks below dismisses it.
        showLoading();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void navigateToDeviceList() {

    }

    @Override
    public void onLoginSuccess() {
        // Loading is not dismissed here. It stays up through the bind request and is cleared by
        // bindFail or bindSuccess.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode,getPackageName());
    }

    @Override
    public void onLoginCodeSuccess() {
        // On this path the credentials and wxAuthCode go to NewDeviceLoginActivity, which sends
        // the bind request once the code login succeeds.
        dismissLoading();
        Intent intent = new Intent(this, NewDeviceLoginActivity.class);
        String userName = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        intent.putExtra("username", userName);
        intent.putExtra("password", password);
        intent.putExtra("wx_auth_code", wxAuthCode);
        startActivity(intent);
    }

    @Override
    public void onLoginFailureResult(String msg, String code) {
        dismissLoading();
        // Only for code "423", compared ignoring case, is the server's own message shown; every
        // other code gets the generic bind-failure text.
        if ("423".equalsIgnoreCase(code)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(getString(R.string.bind_fail));
        }
    }

    @Override
    public void onLoginFailure() {
        // This failure path carries no message or code, so it always shows the generic
        // bind-failure text.
        ToastUtil.showToast(getString(R.string.bind_fail));
        dismissLoading();
    }

    @Override
    public void setUsernameError() {
        dismissLoading();
        ToastUtil.showShort(getResources().getString(R.string.user_name_error));
    }

    @Override
    public void setPasswordError() {
        dismissLoading();
        ToastUtil.showShort(getResources().getString(R.string.password_error));
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse data) {

    }

    @Override
    public void onRegisterOneclickFailureResult(String message, String code) {

    }

    @Override
    public void bindFail(String errorStr) {
        dismissLoading();
        // The error text from the bind presenter is shown as given, and the user stays on this
        // screen to retry.
        ToastUtil.showShort(errorStr);
    }

    @Override
    public void bindSuccess() {
        dismissLoading();
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, including this one
        // and the screens before it, so pressing back on the device list does not return to the
        // bind flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
