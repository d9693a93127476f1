package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.common.constant.CommonModelConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qalink.wxapi.WXEntryActivity;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponese;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in accounts of the user (WeChat): shows whether WeChat is bound; a tap binds
 * it through a WeChat authorisation, or unbinds it.
 */
public class ThirdLoginAccountBindInfoActivity extends BelvirexBaseActivity implements WxOnRespView, WxAuthCodeBindView {
    private TextView tvWechatState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_account_bind_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.third_login_account);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvWechatState = findViewById(R.id.tv_wechat_state);
        findViewById(R.id.rl_wechat).setOnClickListener(v -> {
            if (isWechatBound()) {
                unbindWechat();
            } else {
                bindWechat();
            }
        });
        showState();
    }

    private boolean isWechatBound() {
        return SharedPrefsManager.getBoolean(CommonModelConstant.LOGIN_IS_BIND_WECHAT, false);
    }

    private void showState() {
        tvWechatState.setText(isWechatBound() ? R.string.third_login_bound : R.string.third_login_not_bound);
    }

    private void bindWechat() {
        if (ComponentManager.api == null || !ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showLong(getString(R.string.please_install_wechat_login));
            return;
        }
        WXEntryActivity.setWxOnRespView(this);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = CommonUtil.getWxSendAuthState();
        ComponentManager.api.sendReq(req);
    }

    private void unbindWechat() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        RxRequestUtils.request(this, RequestUtils.createMainApi(AMApiV3.class).wxLoginUnbind(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> response) {
                        SharedPrefsManager.putBoolean(CommonModelConstant.LOGIN_IS_BIND_WECHAT, false);
                        showState();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                    }
                });
    }

    @Override
    public void authSuccess(String code) {
        new WxAuthCodeBindPresenterImpl(this).wxAuthCodeBind(code, getPackageName());
    }

    @Override
    public void authFail() {
        ToastUtil.showToast(getString(R.string.bind_fail));
    }

    @Override
    public void bindSuccess() {
        SharedPrefsManager.putBoolean(CommonModelConstant.LOGIN_IS_BIND_WECHAT, true);
        showState();
    }

    @Override
    public void bindFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }
}
