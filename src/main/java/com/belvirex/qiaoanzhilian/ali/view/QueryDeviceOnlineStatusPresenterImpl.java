/*
 * Sends a device online-status query to the cloud API and hands the outcome back to a callback
 * object given in the constructor. queryDeviceOnlineStatus builds a request body that holds only a
 * "header" entry built for the device id. It issues the request through RxRequestUtils and routes
 * business errors, other errors and success to three separate callback methods. When the callback
 * object is also a LifecycleOwner, it is passed as the request's owner; otherwise null is passed.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOnlineStatusResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class QueryDeviceOnlineStatusPresenterImpl {

    private static final String TAG = QueryDeviceOnlineStatusPresenterImpl.class.getSimpleName();

    public QueryDeviceOnlineStatusPresenter queryDeviceOnlineStatusPresenter;

    public QueryDeviceOnlineStatusPresenterImpl(QueryDeviceOnlineStatusPresenter queryDeviceOnlineStatusPresenter) {
        this.queryDeviceOnlineStatusPresenter = queryDeviceOnlineStatusPresenter;
    }

    private LifecycleOwner getOwner() {
        return queryDeviceOnlineStatusPresenter instanceof LifecycleOwner ? (LifecycleOwner) queryDeviceOnlineStatusPresenter : null;
    }
    public void queryDeviceOnlineStatus(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));

        // Passed empty as the second argument of the API call.
        HashMap<String, String> param = new HashMap<>();

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), api.queryDeviceOnlineStatus(body, param),  new BusinessRequestListener<QueryDeviceOnlineStatusResponse>() {

            @Override
            public void onBusinessError(@NonNull String businessCode, @Nullable String businessMsg) {
                // Only the business code reaches the callback; the message is dropped.
                queryDeviceOnlineStatusPresenter.queryDeviceOnlineStatusError(businessCode);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // The base listener's own onError runs before the callback is told of the failure.
                super.onError(code, msg);
                queryDeviceOnlineStatusPresenter.queryDeviceOnlineStatusFailed();
            }

            @Override
            public void onSuccess(QueryDeviceOnlineStatusResponse result) {
                queryDeviceOnlineStatusPresenter.queryDeviceOnlineStatusSuccess(result);
            }
        });

    }
}
