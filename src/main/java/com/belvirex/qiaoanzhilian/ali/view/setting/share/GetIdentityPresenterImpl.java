/*
 * Looks up an account's identity on the cloud V3 API and reports the outcome to a
 * GetIdentityCallBack. getIdentity builds a request body from a map holding the V3 header, the
 * decrypted client ID and the account, then sends it through RxRequestUtils. Errors go to
 * getIdentityFail and results go to getIdentitySuccess. When the callback is also a
 * LifecycleOwner, it is passed as the owner of the request.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.aes.AppSecretUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.GetIdentityByAccountResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class GetIdentityPresenterImpl implements GetIdentityPresenter {
    private static final String TAG = "GetIdentityPresenterImpl";
    private GetIdentityCallBack callBack;

    public GetIdentityPresenterImpl(GetIdentityCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns null when the callback is not a LifecycleOwner, and the request is then made with a
     * null owner.
     */
    private LifecycleOwner getOwner() {
        if (callBack instanceof LifecycleOwner) {
            return (LifecycleOwner) callBack;
        } else {
            return null;
        }
    }

    @Override
    public void getIdentity(final String account) {
        Map<String,Object> maps = new HashMap<>();
        maps.put("header", HeaderHelper.getV3Header2());
        maps.put("app_key", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        maps.put("account", account);
        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(maps);
        RxRequestUtils.request(getOwner(), cloudApi.getIdentityByAccount(requestBody),
                new DefaultRequestListener<GetIdentityByAccountResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String msg) {
                // The default error handling runs first. The code is then logged, and
                // getIdentityFail receives the raw code together with the display message
                // HttpResultUtilV3 derives from it.
                super.onError(errorCode, msg);
                LogUtils.i(TAG, "getIdentity onNext error_code=" + errorCode);
                callBack.getIdentityFail(errorCode, HttpResultUtilV3.requestSuccessShow(errorCode, ""));
            }

            @Override
            public void onSuccess(GetIdentityByAccountResponse response) {
                // The queried account is passed back with the response, so the caller can tell
                // which account the result belongs to.
                callBack.getIdentitySuccess(response, account);
            }
        });
    }

    /**
     * Success receives the response plus the account that was looked up; failure receives the
     * error code and the message derived from it.
     */
    public interface GetIdentityCallBack {
        void getIdentitySuccess(GetIdentityByAccountResponse response, String shareAccount);

        void getIdentityFail(String error_code, String msg);
    }
}
