/*
 * Puts a redeemed package on a device with one request: a v3 header built from the device's uid
 * plus the package's subscribe id, posted to the v2 consume endpoint. The answer goes to the view
 * held from construction: a plain success, or the error code together with the text to show.
 * Beyond that view the presenter keeps no state, so calls do not depend on each other.
 */
package com.belvirex.biz_vas.flow_card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** Consumes a redeemed data package on a device through /v2/pay/data_package_consume. */
public class FlowCardSecretExchangePresenterImpl implements FlowCardSecretExchangePresenter {
    private static final String TAG = "FlowCardSecretExchangePresenterImpl";
    private final FlowCardSecretPkgUseView view;

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretPkgUseView view) {
        this.view = view;
    }

    @Override
    public void useFlowCardPkg(String uid, String subscribe_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("subscribe_id", subscribe_id);
        VasApiV2 service = RequestUtils.createMainApi(VasApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(params);
        // When the view is also a LifecycleOwner it is passed with the request; otherwise the
        // owner is null.
        LifecycleOwner owner = view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
        RxRequestUtils.request(owner, service.useFlowCardSecretPkg(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (view != null) {
                    view.flowCardSecretPkgUseSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // The listener's default error handling runs first, then the code is logged and
                // the view is told.
                super.onError(code, msg);
                LogUtils.i(TAG, "useFlowCardPkg onError error_code=" + code);
                if (view != null) {
                    // The server's message is not used: the text comes from
                    // HttpResultUtilV2.requestSuccessShow with the code and an empty fallback, and
                    // the raw code goes along so the view can branch on it.
                    view.flowCardSecretPkgUseFail(code, HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }
        });
    }
}
