/*
 * Sends a real-name status query for one SIM card and forwards the outcome to the callback given
 * at construction. The request body is a map holding a header built from the device ids plus the
 * ICCID. It is posted through the main API service. The reply then arrives on exactly one of the
 * callback's three methods.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class RealNameAuthStatusPresenterImpl {

    private static final String TAG = RealNameAuthStatusPresenterImpl.class.getSimpleName();

    public RealNameAuthStatusPresenter realNameAuthStatusPresenter;

    public RealNameAuthStatusPresenterImpl(RealNameAuthStatusPresenter realNameAuthStatusPresenter){
        this.realNameAuthStatusPresenter = realNameAuthStatusPresenter;
    }

    /**
     * 设备流量卡实名认证状态查询
     * @param deviceIds
     * @param iccid
     */
    public void realNameAuthStatus(List<String> deviceIds,String iccid){
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        map.put("iccid",iccid);
        CloudApiV3 service = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        // The callback is handed over as lifecycle owner only when it implements LifecycleOwner;
        // otherwise null is passed.
        RxRequestUtils.request((LifecycleOwner) (realNameAuthStatusPresenter instanceof LifecycleOwner ? realNameAuthStatusPresenter : null), service.realNameAuthStatus(requestBody), new BusinessRequestListener<CardInfoListResponse>() {
            @Override
            public void onBusinessError(@NonNull String resultCode, @Nullable String resultMsg) {
                // Only the result code is forwarded and the message is dropped, so callers branch
                // on codes such as E_000_003.
                realNameAuthStatusPresenter.realNameAuthStatusError(resultCode);
            }

            @Override
            public void onError(@NonNull String resultCode, @Nullable String resultMsg) {
                // Base handling runs first, then the callback is told of a failure that carries no
                // code.
                super.onError(resultCode, resultMsg);
                realNameAuthStatusPresenter.realNameAuthStatusFailed();
            }

            @Override
            public void onSuccess(CardInfoListResponse response) {
                realNameAuthStatusPresenter.realNameAuthStatusSuccess(response);
            }
        });
    }
}
