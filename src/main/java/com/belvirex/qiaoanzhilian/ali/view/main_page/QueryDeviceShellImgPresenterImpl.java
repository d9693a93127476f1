/*
 * Sends one request for the shell images of a list of appearance ids and passes the outcome to the
 * callback given at construction. A transport failure maps to queryDeviceShellImgFailed, a
 * business error to queryDeviceShellImgError, and success hands the whole response to
 * queryDeviceShellImgSuccess.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShellImgResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryDeviceShellImgPresenterImpl {
    private static final String TAG = "QueryDeviceShellImgPresenterImpl";

    public QueryDeviceShellImgPresenter queryDeviceShellImgPresenter;

    public QueryDeviceShellImgPresenterImpl(QueryDeviceShellImgPresenter queryDeviceShellImgPresenter) {
        this.queryDeviceShellImgPresenter = queryDeviceShellImgPresenter;
    }


    public void queryDeviceShellImg(List<String> deviceShellIds) {
        Map<String, Object> params = new HashMap<>();
        // The request body carries the V3 header next to the id list.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("deviceShellIds", deviceShellIds);

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        // An empty map is sent as the call's second argument.
        HashMap<String, String> map = new HashMap<>();

        RxRequestUtils.request(cloudApiV3.queryDeviceShellImg(
                RequestUtils.createRequestBody(params), map
        ), new BusinessRequestListener<QueryDeviceShellImgResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                queryDeviceShellImgPresenter.queryDeviceShellImgFailed();
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                // The error code, not the message, is passed on as the error text. Unlike onError,
                // the superclass handler is not called here.
                queryDeviceShellImgPresenter.queryDeviceShellImgError(errorCode);
            }

            @Override
            public void onSuccess(QueryDeviceShellImgResponse response) {
                queryDeviceShellImgPresenter.queryDeviceShellImgSuccess(response);
            }
        });
    }


}
