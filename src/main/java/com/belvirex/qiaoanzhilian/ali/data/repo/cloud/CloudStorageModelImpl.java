/*
 * Posts the device list inside a V2 header to the VAS list API and maps the reply to one of the
 * callback's outcomes: package data, token error, business message, empty-body error or transport
 * failure. The device list is fixed at construction and reused on every initStorageData call.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.CloudStorageModel;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the user's value-added-service packages (my_vas_pkg) for the given devices: the package list and whether
 * the user has signed an auto-renew contract.
 */
public class CloudStorageModelImpl implements CloudStorageModel {

    private static final String TAG = "CloudStorageModelImpl";
    private final List<String> deviceList;

    public CloudStorageModelImpl(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public void initStorageData(OnInitDataCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The request body holds only this header, which carries the device ids.
        map.put("header", HeaderHelper.getV2Header(deviceList));
        VasApiV2 api = RequestUtils.createMainApi(VasApiV2.class);
        RxRequestUtils.request(null, api.getVasList(RequestUtils.createRequestBody(map)), new BusinessRequestListener<VasListResponse>() {
            @Override
            public void onSuccess(VasListResponse data) {
                // A success without body_info counts as an error, so onDataSuccess never receives
                // a null body.
                if (data == null || data.getBody_info() == null) {
                    callBack.onErrrorOther();
                    return;
                }
                callBack.onDataSuccess(data.getBody_info().getPkg_info(), data.getBody_info().isHasSign());
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String msg) {
                LogUtils.i(TAG, "initStorageData error " + code);
                // E_000_003 goes to onTokenError; any other business code is turned into display
                // text by HttpResultUtilV2.
                if ("E_000_003".equals(code)) {
                    callBack.onTokenError();
                } else {
                    callBack.onResultString(HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // Transport or parse failures drop the code and message and only signal
                // onDataFailed.
                callBack.onDataFailed();
            }
        });
    }
}
