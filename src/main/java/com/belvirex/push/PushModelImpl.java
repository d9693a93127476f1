/*
 * Reports this phone's push token to the business server for the signed-in user. onReportToken
 * first checks that both the push token and the session token are present, and tells the callback
 * at once when either is missing. Otherwise it builds a JSON body holding the session header, the
 * token, the channel code, the app version and the phone brand. It then posts that body through
 * PushApi, and the listener passes the outcome to the callback, which may be null.
 */
package com.belvirex.push;

import android.os.Build;
import android.text.TextUtils;



import com.belvirex.push.biz.PushModel;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.BaseResponse;
import com.belvirex.sdk.http.listener.RequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;

import java.util.HashMap;
import java.util.Map;

/** Reports a push token with the signed-in user's header; an empty token or no signed-in user is not reported. */
public class PushModelImpl implements PushModel {
    private static final String TAG = "PushModelImpl";

    @Override
    public void onReportToken(String token, String appVersionCode, PushChannel channel, ReportCallback callback) {
        // When both tokens are empty, the message names the push token, because the ternary tests
        // it first.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(AccountManager.getToken())) {
            if (callback != null) {
                callback.onReportFailed(TextUtils.isEmpty(token) ? "empty push token" : "not signed in");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The session header goes inside the body as a field, beside the token fields, not as HTTP
        // headers.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("push_token", token);
        // The channel is sent as its code, while the success log prints the channel object itself.
        params.put("push_channel", channel.getCode());
        params.put("app_version_code", appVersionCode);
        params.put("phone_brand", Build.BRAND);
        // The request runs asynchronously, so the callback is reached later through this listener
        // and never before the method returns.
        RxRequestUtils.request(RequestUtils.createMainApi(PushApi.class).reportPushToken(RequestUtils.createRequestBody(params)),
                new RequestListener<BaseResponse>() {
                    @Override
                    public void onLoading(boolean isLoading) {
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        LogUtils.i(TAG, "push token reported: " + channel);
                        if (callback != null) {
                            callback.onReportSuccess();
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        if (callback != null) {
                            // For example, code "500" with msg "busy" gives "500 busy", and a null
                            // msg gives just "500".
                            callback.onReportFailed(code + (msg == null ? "" : " " + msg));
                        }
                    }
                });
    }
}
