/*
 * Turns requests from the algorithm settings screen into cloud calls and routes each result back
 * to the view. Every request method follows the same path: it builds a map whose "header" entry
 * comes from HeaderHelper.getV3Header3, adds any per-call fields, wraps the map in a RequestBody,
 * and hands the matching CloudApiV3 call to RxRequestUtils.request with an anonymous listener. The
 * view given to the constructor is the only shared state. Every listener calls back into it, and
 * it also serves as the lifecycle owner when it implements LifecycleOwner. Calls built on
 * DefaultRequestListener override only onError and onSuccess, while BusinessRequestListener calls
 * add an onBusinessError branch.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AlgorithmSettingPresenterImpl extends BasePresenter implements AlgorithmSettingPresenterControl.AlgorithmSettingPresenter {

    /**
     * Every listener reports to this view. It is set once in the constructor and never replaced.
     */
    private AlgorithmSettingPresenterControl.AlgorithmSettingView mAlgorithmSettingView;
    private String TAG = "IntelligentPresenterImpl";

    public AlgorithmSettingPresenterImpl(AlgorithmSettingPresenterControl.AlgorithmSettingView algorithmSettingView) {
        mAlgorithmSettingView = algorithmSettingView;
    }

    /**
     * Passes the view to RxRequestUtils as the lifecycle owner when it is one, as an androidx
     * Activity or Fragment is. Any other view yields null, so the request is made with no owner.
     */
    private LifecycleOwner getOwner() {
        if (mAlgorithmSettingView instanceof LifecycleOwner) {
            return (LifecycleOwner) mAlgorithmSettingView;
        }
        return null;
    }

    /**
     * Sends a body holding only the header to queryDeviceAiProduct. On error, the code goes to
     * judgeToken first and then the throwable is shown. A successful AlgorithmInstallResponse goes
     * straight to getInstallIntelligentSuccess.
     */
    @Override
    public void requestInstallIntelligent(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.queryDeviceAiProduct(requestBody), new DefaultRequestListener<AlgorithmInstallResponse>(){
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // Calling super first keeps the base listener's own error handling before the view
                // is told.
                super.onError(errorCode, errorMsg, throwable);
                mAlgorithmSettingView.judgeToken(errorCode);
                mAlgorithmSettingView.showErrMessage(throwable);
            }

            @Override
            public void onSuccess(AlgorithmInstallResponse algorithmInstallResponse) {
                mAlgorithmSettingView.getInstallIntelligentSuccess(algorithmInstallResponse);
            }
        });
    }

    /**
     * Sends a header-only body, like the install call. On error, the code is checked by judgeToken
     * and the view is also told through getRecommendIntelligentFail, with no throwable shown.
     */
    @Override
    public void requestRecommendIntelligent(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.requestRecommendIntelligent(requestBody), new DefaultRequestListener<AlgorithmRecommendResponse>() {
            @Override
            public void onSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {
                mAlgorithmSettingView.getRecommendIntelligentSuccess(algorithmRecommendResponse);

            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mAlgorithmSettingView.judgeToken(errorCode);
                mAlgorithmSettingView.getRecommendIntelligentFail();
            }
        });
    }

    /**
     * The body carries the header plus algorithm_id. On error, only judgeToken runs, so the view
     * gets no failure callback and no message for this request.
     */
    @Override
    public void requestUpgradeIntelligent(String token, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("algorithm_id", id);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.requestUpgradeIntelligent(requestBody), new DefaultRequestListener<CheckUpgradeIntelligentResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mAlgorithmSettingView.judgeToken(errorCode);
            }

            @Override
            public void onSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse) {
                mAlgorithmSettingView.getUpgradeIntelligentSuccess(checkUpgradeIntelligentResponse);
            }
        });
    }

    /**
     * The body carries the header, algorithm_id and buz_sn. A business error goes to judgeToken
     * and then to getIntelligentSettingInfoFail with the server message. Any other error only
     * shows a generic message through showErrMessage(null), with no token check.
     */
    @Override
    public void requestIntelligentSettingInfo(String token, int id, String buz) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("algorithm_id", id);
        map.put("buz_sn", buz);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.requestIntelligentSettingInfo(requestBody), new BusinessRequestListener<AlgorithmInfoResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mAlgorithmSettingView.showErrMessage(null);
            }

            @Override
            public void onSuccess(AlgorithmInfoResponse algorithmInfoResponse) {
                mAlgorithmSettingView.getIntelligentSettingInfoSuccess(algorithmInfoResponse);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                mAlgorithmSettingView.judgeToken(errorCode);
                mAlgorithmSettingView.getIntelligentSettingInfoFail(errorMsg);
            }
        });

    }

    /**
     * The header is built from the buz argument itself, and no other field is sent. A business
     * error runs judgeToken and then getDeviceIsOnlineFail. Any other error only shows a generic
     * message.
     */
    @Override
    public void requestDeviceOnline(String buz) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(buz));
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.requestDeviceOnline(requestBody), new BusinessRequestListener<DeviceIsOnlineResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mAlgorithmSettingView.showErrMessage(null);
            }

            @Override
            public void onSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {
                mAlgorithmSettingView.getDeviceIsOnlineSuccess(deviceIsOnlineResponse);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String s1) {
                mAlgorithmSettingView.judgeToken(errorCode);
                mAlgorithmSettingView.getDeviceIsOnlineFail();
            }
        });
    }

    /**
     * The body has the same shape as requestIntelligentSettingInfo, but buz feeds the header and
     * uuid is sent as buz_sn. A business error only runs judgeToken, so the view receives no other
     * callback for it.
     */
    @Override
    public void requestExtendValidity(String buz,int id,String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(buz));
        map.put("algorithm_id", id);
        map.put("buz_sn", uuid);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.requestExtendValidity(requestBody), new BusinessRequestListener<ExtendValidityResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mAlgorithmSettingView.showErrMessage(null);
            }

            @Override
            public void onSuccess(ExtendValidityResponse extendValidityResponse) {
                mAlgorithmSettingView.getRequestExtendValidity(extendValidityResponse);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String s1) {
                mAlgorithmSettingView.judgeToken(errorCode);
            }
        });
    }

    /**
     * Sends the header plus buz_no, algorithmId, version and status. Both outcomes end in
     * getDeleteIntelligent. Success passes the returned header's error_code, which judgeToken also
     * checks. onError passes the fixed string "404" and then shows a generic message.
     */
    @Override
    public void deleteIntelligent(String token, String buz_no, String algorithmId, String version, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("buz_no", buz_no);
        map.put("algorithmId", algorithmId);
        map.put("version", version);
        map.put("status", status);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.deleteIntelligent(requestBody), new BusinessRequestListener<NewBaseHeader>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Reuses the success callback for the failure path, with the literal "404" in
                // place of a server error code.
                mAlgorithmSettingView.getDeleteIntelligent("404");
                mAlgorithmSettingView.showErrMessage(null);
            }

            @Override
            public void onBusinessError(@NonNull String s, @Nullable String s1) {
            }

            @Override
            public void onSuccess(NewBaseHeader baseHeader) {
                mAlgorithmSettingView.judgeToken(baseHeader.error_code);
                mAlgorithmSettingView.getDeleteIntelligent(baseHeader.error_code);
            }
        });
    }
}
