/*
 * Posts a WeChat auth code, with the package name and device details, to the v3 bind endpoint and
 * reports the outcome to its view. The header comes from HeaderHelper.getV3Header2(), whereas the
 * sign-in call uses getV3Header1(). On success bindSuccess is called and nothing from the answer
 * body is used. On any error the error code is turned into text for bindFail.
 */
package com.belvirex.biz_am.wx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信绑定: binds the WeChat account of an auth code to the signed-in account.
 */
public class WxAuthCodeBindPresenterImpl implements WxAuthCodeBindPresenter {
    private final WxAuthCodeBindView wxAuthCodeBindView;

    public WxAuthCodeBindPresenterImpl(WxAuthCodeBindView wxAuthCodeBindView) {
        this.wxAuthCodeBindView = wxAuthCodeBindView;
    }

    @Override
    public void wxAuthCodeBind(String authCode, String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("auth_code", authCode);
        map.put("package_name", packageName);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        // The view serves as the request's lifecycle owner only if it implements LifecycleOwner;
        // otherwise null is passed.
        LifecycleOwner owner = wxAuthCodeBindView instanceof LifecycleOwner ? (LifecycleOwner) wxAuthCodeBindView : null;
        RxRequestUtils.request(owner, RequestUtils.createMainApi(AMApiV3.class).wxAuthCodeBind(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> response) {
                        // The response content is ignored, so reaching onSuccess alone counts as
                        // bound.
                        wxAuthCodeBindView.bindSuccess();
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // The error code goes through HttpResultUtilV3.requestSuccessShow with an
                        // empty second argument, and the result is the message bindFail receives;
                        // errorMsg itself is not passed on.
                        wxAuthCodeBindView.bindFail(HttpResultUtilV3.requestSuccessShow(errorCode, ""));
                    }
                });
    }
}
