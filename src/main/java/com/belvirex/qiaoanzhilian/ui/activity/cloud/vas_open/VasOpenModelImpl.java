/*
 * Sends a cloud-storage value-added-service activation request for a device and reports the
 * outcome through a callback. One shared instance is held by the nested holder class and returned
 * by getInstance. Both request methods build the same JSON body, a V2 token header for the device
 * plus the subscription id. Each creates the API through RequestUtils and runs the call with
 * RxRequestUtils, mapping the listener's success, business-error and error branches onto the
 * caller's callback. vasOpenV2 also sends an is_lvcs_move flag and reports the token-error code
 * separately.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class VasOpenModelImpl implements IVasOpenModel {

    private static final String TAG = "aaa";

    public static VasOpenModelImpl getInstance(){
        return InnerModel.sInstance;
    }

    public static class InnerModel{
        /**
         * Created when InnerModel is first loaded, which by Java class initialization rules
         * happens on the first getInstance call.
         */
        public static VasOpenModelImpl sInstance = new VasOpenModelImpl();

        private InnerModel(){}
    }

    private VasOpenModelImpl(){}

    @Override
    public void vasOpen(final String di, String subsribeId, final OnVasOpenListener l) {
        LogUtils.d(TAG, "vasOpen, subscribeId = " + subsribeId + ", deviceId = " + di);
        if (TextUtils.isEmpty(subsribeId)){
            l.onSubscribeIdError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(di, AuthMode.TOKEN.getValue()));
        map.put("subscribe_id", subsribeId);
        LogUtils.i(new Gson().toJson(map));
        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        // When the listener is itself a LifecycleOwner it is handed to RxRequestUtils with the
        // call; otherwise null is passed.
        LifecycleOwner lifecycleOwner = null;
        if (l instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner)l;
        }
        RxRequestUtils.request(lifecycleOwner, cloudApi.vasOpen(requestBody), new BusinessRequestListener<BaseResponseV2<VasOpenRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasOpenRespone> request) {
                l.onSuccess();
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String errMsg) {
                // The text passed on comes from the result code alone, through HttpResultUtil with
                // an empty default; errMsg is not forwarded.
                l.onOpenFailureResult(HttpResultUtil.requestSuccessShow(code,""));
            }

            @Override
            public void onError(@NonNull String code, @Nullable String errMsg) {
                // The base class handling runs first, then the caller is told through
                // onOpenFailure.
                super.onError(code, errMsg);
                l.onOpenFailure();
            }
        });
    }

    /**
     * Unlike vasOpen, an empty subscribe id makes this return without calling any method of the
     * callback, so the caller gets no result at all.
     */
    public void vasOpenV2(String di, String subsribeId,boolean isLvcsMove, ProbationModel.OnBindResultCallback onBindResultCallback) {
        LogUtils.i(TAG, "vasOpen, subscribeId = " + subsribeId + ", deviceId = " + di);
        if (TextUtils.isEmpty(subsribeId)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(di, AuthMode.TOKEN.getValue()));
        map.put("subscribe_id", subsribeId);
        // The flag is always sent, as "Y" or "N".
        if (isLvcsMove) {
            map.put("is_lvcs_move","Y");
        }else {
            map.put("is_lvcs_move","N");
        }
        LogUtils.i(TAG,new Gson().toJson(map));
        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        if (onBindResultCallback instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner)onBindResultCallback;
        }
        RxRequestUtils.request(lifecycleOwner, cloudApi.vasOpen(requestBody), new BusinessRequestListener<BaseResponseV2<VasOpenRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasOpenRespone> request) {
                // Success is reported with the localized bind_success string from the application
                // context, not with data from the response.
                onBindResultCallback.onBindSuccess(BasicApplication.getAppContext().getString(R.string.bind_success));
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String errMsg) {
                // token error code
                if ("E_000_003".equals(code)){
                    onBindResultCallback.onTokenError();
                } else {
                    // Any other business code is turned into display text by HttpResultUtilV2, not
                    // HttpResultUtil as in vasOpen.
                    onBindResultCallback.onBindResultOther(HttpResultUtilV2.requestSuccessShow(code,""));
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String errMsg) {
                super.onError(code, errMsg);
                onBindResultCallback.onBindFailed();
            }
        });
    }
}
