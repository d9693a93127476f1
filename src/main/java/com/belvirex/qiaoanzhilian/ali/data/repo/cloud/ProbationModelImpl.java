/*
 * Sends one bind request per call and maps the answer to the callback: a localized success text, a
 * token error, a message for other business codes, or a plain failure.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a trial or card package to a device in the old form: the subscription id and the device's token go to vas_open.
 */
public class ProbationModelImpl implements ProbationModel {

    @Override
    public void onBindDevice(String subscriptionId, String deviceToken, String deviceId, OnBindResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The header names the target device, and the subscription id and device token sit beside
        // it as top-level fields.
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("subscribe_id", subscriptionId);
        map.put("device_token", deviceToken);
        VASApiV3 api = RequestUtils.createMainApi(VASApiV3.class);
        RxRequestUtils.request(null, api.vasOpen(RequestUtils.createRequestBody(map)), new BusinessRequestListener<BaseResponseV2<VasOpenRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasOpenRespone> data) {
                // The response payload is not read; any success reply yields the fixed
                // bind_success string from the application context.
                callback.onBindSuccess(BasicApplication.getAppContext().getString(R.string.bind_success));
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String msg) {
                // E_000_003 is routed to onTokenError, as in CloudStorageModelImpl; other codes
                // become text through HttpResultUtilV2.
                if ("E_000_003".equals(code)) {
                    callback.onTokenError();
                } else {
                    callback.onBindResultOther(HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // Network-level errors ignore the code and message.
                callback.onBindFailed();
            }
        });
    }
}
