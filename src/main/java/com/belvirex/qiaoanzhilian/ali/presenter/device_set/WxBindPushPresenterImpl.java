/*
 * Runs three independent cloud calls about a device's WxPub binding: apply for bind authorization,
 * query bind info, and unbind. Each method sends a body holding only the device header to its own
 * CloudApiV3 endpoint. Each reports back to the single view held since construction. None of the
 * three reads another's result, and no call order is enforced here.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WxBindPushPresenterImpl implements WxBindPushPresenter {

    private static final String TAG = "WxBindPushPresenterImpl";

    /**
     * Held for all three methods. The callbacks of applyWxPubAuth and wxDeviceUnbind check it for
     * null before use.
     */
    private WxPubBindPushView wxPubBindPushView;

    public WxBindPushPresenterImpl(WxPubBindPushView wxPubBindPushView) {
        this.wxPubBindPushView = wxPubBindPushView;
    }

    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (wxPubBindPushView instanceof LifecycleOwner) {
            owner = ((LifecycleOwner) wxPubBindPushView);
        }
        return owner;
    }

    @Override
    public void applyWxPubAuth(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        // The header is the entire request body; no other field is sent for any of the three
        // calls.
        params.put("header", HeaderHelper.getV3Header3(deviceId));

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.applyWxPubAuth(body), new DefaultRequestListener<ApplyWxPubAuthResponse>() {
            @Override
            public void onSuccess(ApplyWxPubAuthResponse applyWxPubAuthResponse) {
                // With a null view the result is dropped silently instead of causing an exception.
                if (wxPubBindPushView != null) {
                    // Only the getWxpub_deviceid and getQrticket values are passed on; the rest of
                    // the response is not used.
                    wxPubBindPushView.applyWxPubBindAuthSuccess(applyWxPubAuthResponse.getWxpub_deviceid(), applyWxPubAuthResponse.getQrticket());
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String message) {
                // Runs before the null check, so base handling happens even when no view is set.
                super.onError(errorCode, message);
                if (wxPubBindPushView != null) {
                    // No code or message reaches the view; it only learns that applying failed.
                    wxPubBindPushView.applyWxPubBindAuthFail();
                }
            }
        });
    }

    @Override
    public void queryWxPubBindInfo(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.queryWxPubBindInfo(body), new DefaultRequestListener<QueryWxPublicBindInfoResponse>() {
            @Override
            public void onSuccess(QueryWxPublicBindInfoResponse response) {
                // The full response goes to the view, and the error path below passes only the
                // code.
                wxPubBindPushView.queryWxBindInfoSuccess(response);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String message) {
                super.onError(errorCode, message);
                wxPubBindPushView.queryWxBindInfoFail(errorCode);
            }
        });
    }

    @Override
    public void wxDeviceUnbind(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.wxDeviceUnBind(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                // The unbind response content is ignored, so success reaches the view with no
                // data.
                if (wxPubBindPushView != null) {
                    wxPubBindPushView.wxDeviceUnbindSuccess();
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String message) {
                super.onError(errorCode, message);
                // The code is logged before the null check, so it is recorded even when no view is
                // set.
                LogUtils.i(TAG, "wxDeviceUnbind onError error_code=" + errorCode);
                if (wxPubBindPushView != null) {
                    wxPubBindPushView.wxDeviceUnbindFail();
                }
            }
        });
    }
}
