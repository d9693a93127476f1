/*
 * Sends a cloud card service code for verification, together with the current account's user id,
 * phone and token, and reports the result through the caller's callback. The request goes through
 * RxRequestUtils, bound to the callback's lifecycle when the callback is itself a LifecycleOwner.
 * Error code "430" goes to onTokenError; any other error becomes a message string from
 * HttpResultUtil, and success passes the returned CloudCardData on.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.cloud_storage.CloudCardModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtil;

import java.util.HashMap;
import java.util.Map;

public class CloudCardModelImpl implements CloudCardModel {

    private static final String TAG = "aaa";
    @Override
    public void onVerificationCard(Context context, String service_code, OnVerificationCallback callback) {
        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("user_id", AccountManager.getUserId());
        hashMap.put("phone",AccountManager.getPhone());
        hashMap.put("token",AccountManager.getToken());
        hashMap.put("service_code",service_code);
        // Stays null unless the callback is also a LifecycleOwner; with a plain callback, null is
        // passed to the request as is.
        LifecycleOwner lifecycleOwner = null;
        if(callback instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callback;
        }

        RxRequestUtils.request(lifecycleOwner, RequestUtils.createMainApi(CloudApiV2.class).serviceCode(hashMap), new DefaultRequestListener<CloudCardData>() {
            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg) {
                // The default listener's own error handling runs first, before the callback is
                // told.
                super.onError(errCode, errMsg);

                // Calling equals on the literal avoids a null check on errCode. For example, "430"
                // calls onTokenError, while "500" calls onResultString with the text
                // HttpResultUtil builds from that code.
                if("430".equals(errCode)) {
                    callback.onTokenError();
                }else {
                   callback.onResultString(HttpResultUtil.requestSuccessShow(errCode,""));
                }
            }

            @Override
            public void onSuccess(@Nullable CloudCardData data) {
               // data is marked @Nullable, so the callback can receive null here.
               callback.onSuccess(data);
            }
        });
    }
}
