/*
 * Sends value-added-service package requests to the server: opening and enabling cloud storage,
 * binding and unbinding an AI model or audio transcription, and unbinding cloud storage, call and
 * TweCall packages from a device. Each method builds a map with a "header" entry from HeaderHelper
 * plus its own fields, turns it into a request body, and passes the matching API call to
 * RxRequestUtils.request. A DefaultRequestListener forwards the error or success to the one
 * callback field tied to that operation. The two constructors fill different sets of callback
 * fields and leave the rest null. A method whose callback is null still sends its request, but its
 * result is dropped by the null checks.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.biz_vas.widget.VASApiV4;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyCloudStoragePkgPresenterImpl implements MyCloudStoragePkgPresenter {
    private static final String TAG = MyCloudStoragePkgPresenterImpl.class.getSimpleName();


    /**
     * Success receives the same deviceId that was passed to cloudStoragePkgUnbindDevice, echoed
     * back from the request's closure. Failure receives the text HttpResultUtilV3 derives from the
     * error code.
     */
    public interface CloudStoragePkgUnbindCallBack {

        void cloudStoragePkgUnbindSuccess(String deivceId);

        void cloudStoragePkgUnbindFail(String message);
    }

    /**
     * Each callback field serves exactly one request method. Only the constructor that receives a
     * field sets it; every other field stays null. The enable callback is the only one that both
     * constructors set.
     */
    private AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack;
    private AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack;
    private AiBigModelBindCallBack aiBigModelBindCallBack;
    private CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack;
    private CallPhoneUnbindCallBack callPhoneUnbindCallBack;
    private TweCallUnbindCallBack tweCallUnbindCallBack;
    private AiBigModelUnbindCallBack aiBigModelUnbindCallBack;
    private AiAudioTranscriptionBindCallBack aiAudioTranscriptionBindCallBack;
    private AiAudioTranscriptionUnbindCallBack aiAudioTranscriptionUnbindCallBack;

    /**
     * 阿里云存储 开通
     */
    public interface AliCloudStoragePkgOpenCallBack {

        void aliCloudStoragePkgOpenSuccess();

        void aliCloudStoragePkgOpenFail(String message);
    }

    /**
     * 阿里云存储 启用
     */
    public interface AliCloudStoragePkgEnableCallBack {

        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String message);
    }


    /**
     * AI大模型取消绑定
     */
    public interface AiBigModelUnbindCallBack {

        void aiBigModelUnbindSuccess();

        void aiBigModelUnbindFail(String message);
    }

    /**
     * AI大模型绑定
     */
    public interface AiBigModelBindCallBack {

        void aiBigModelBindSuccess();

        void aiBigModelBindFail(String message);
    }

    /**
     * AI语音转写取消绑定
     */
    public interface AiAudioTranscriptionUnbindCallBack {

        void aiAudioTranscriptionUnbindSuccess(String deviceId);

        void aiAudioTranscriptionUnbindFail(String message);
    }

    /**
     * AI语音转写绑定
     */
    public interface AiAudioTranscriptionBindCallBack {

        void aiAudioTranscriptionBindSuccess();

        void aiAudioTranscriptionBindFail(String message);
    }

    /**
     * 通话套餐取消绑定设备
     */
    public interface CallPhoneUnbindCallBack {

        void callPhoneUnbindSuccess(String deivceId);

        void callPhoneUnbindFail(String message);
    }

    /**
     * TweCall套餐取消绑定设备
     */
    public interface TweCallUnbindCallBack {

        void tweCallUnbindSuccess(String deivceId);

        void tweCallUnbindFail(String message);
    }

    /**
     * Sets the open, enable, AI model bind and audio transcription bind callbacks. All unbind
     * callbacks stay null, so the unbind methods on such an instance send their requests silently.
     */
    public MyCloudStoragePkgPresenterImpl(AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack,
                                          AliCloudStoragePkgEnableCallBack aliStoragePkgEnableCallBack,
                                          AiBigModelBindCallBack aiBigModelBindCallBack,
                                          AiAudioTranscriptionBindCallBack aiAudioTranscriptionBindCallBack) {
        this.aliCloudStoragePkgOpenCallBack = aliCloudStoragePkgOpenCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliStoragePkgEnableCallBack;
        this.aiBigModelBindCallBack = aiBigModelBindCallBack;
        this.aiAudioTranscriptionBindCallBack = aiAudioTranscriptionBindCallBack;
    }

    /**
     * Sets the enable callback and every unbind callback. The open and both bind callbacks stay
     * null, so aliCloudStoragePkgOpen, aiBigModelBind and aiAudioTranscriptionBind send requests
     * without reporting a result.
     */
    public MyCloudStoragePkgPresenterImpl(CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack,
                                          AliCloudStoragePkgEnableCallBack aliStoragePkgEnableCallBack,
                                          CallPhoneUnbindCallBack callPhoneUnbindCallBack,
                                          AiBigModelUnbindCallBack aiBigModelUnbindCallBack,
                                          TweCallUnbindCallBack tweCallUnbindCallBack,
                                          AiAudioTranscriptionUnbindCallBack aiAudioTranscriptionUnbindCallBack) {
        this.cloudStoragePkgUnbindCallBack = cloudStoragePkgUnbindCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliStoragePkgEnableCallBack;
        this.callPhoneUnbindCallBack = callPhoneUnbindCallBack;
        this.tweCallUnbindCallBack = tweCallUnbindCallBack;
        this.aiBigModelUnbindCallBack = aiBigModelUnbindCallBack;
        this.aiAudioTranscriptionUnbindCallBack = aiAudioTranscriptionUnbindCallBack;
    }


    /**
     * Uses the V3 header for the device. The same subscribeId fills both vas_pkg_id and
     * trade_order_no, storageDays is sent as a string under duration, and immediately_effect is
     * fixed to "Y".
     */
    @Override
    public void aliCloudStoragePkgOpen(String deviceId, String zAppId, String storageDays, String subscribeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("vas_pkg_id", subscribeId);
        map.put("duration", storageDays);
        map.put("trade_order_no", subscribeId);
        map.put("immediately_effect", "Y");
        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        // If the callback also implements LifecycleOwner, it is cast and handed to RxRequestUtils
        // as the request's owner; otherwise null is passed. The same pattern repeats in every
        // request method below.
        RxRequestUtils.request(aliCloudStoragePkgOpenCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aliCloudStoragePkgOpenCallBack : null,
                cloudApi.aliCloudStorageOpen(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        // The default listener's handling runs first. The server's msg is then
                        // only passed to super: the failure text given to the callback is built
                        // from error_code alone, with "" as the fallback argument.
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "aliCloudStoragePkgOpen onError error_code=" + error_code);
                        if (aliCloudStoragePkgOpenCallBack != null) {
                            aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader result) {
                        if (aliCloudStoragePkgOpenCallBack != null) {
                            aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenSuccess();
                        }
                    }
                });
    }

    /**
     * Sends only the V3 header and subscribe_id. Success and failure go to the enable callback,
     * which both constructors set.
     */
    @Override
    public void aliCloudStoragePkgEnable(String deviceId, String subscribeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("subscribe_id", subscribeId);
        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(aliCloudStoragePkgEnableCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aliCloudStoragePkgEnableCallBack : null,
                cloudApi.aliCloudStorageEnable(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "aliCloudStoragePkgEnable onError error_code=" + error_code);
                        if (aliCloudStoragePkgEnableCallBack != null) {
                            aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader result) {
                        if (aliCloudStoragePkgEnableCallBack != null) {
                            aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableSuccess();
                        }
                    }
                });
    }

    /**
     * The body carries only the V2 header for the device and no subscription or package id. The
     * response is typed as QueryUserBannerResponse, but onSuccess ignores its content. Unlike its
     * sibling methods, this error path logs nothing.
     */
    @Override
    public void aiBigModelUnbind(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(aiBigModelUnbindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aiBigModelUnbindCallBack : null,
                cloudApi.aiBigModelUnbind(body),
                new DefaultRequestListener<QueryUserBannerResponse>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        if (aiBigModelUnbindCallBack != null) {
                            aiBigModelUnbindCallBack.aiBigModelUnbindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(QueryUserBannerResponse t) {
                        if (aiBigModelUnbindCallBack != null) {
                            aiBigModelUnbindCallBack.aiBigModelUnbindSuccess();
                        }
                    }
                });

    }

    /**
     * Builds the V2 header from both the device and vasType. The subscription goes under the key
     * subscribeId, and the call goes to CloudApiV4.openAlgPkg.
     */
    @Override
    public void aiBigModelBind(String deviceId, String subscribeId, String vasType) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId,vasType));
        map.put("subscribeId", subscribeId);
        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(aiBigModelBindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aiBigModelBindCallBack : null,
                cloudApi.openAlgPkg(body),
                new DefaultRequestListener<QueryUserBannerResponse>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "aiBigModelBindCallBack onError error_code=" + error_code);
                        if (aiBigModelBindCallBack != null) {
                            aiBigModelBindCallBack.aiBigModelBindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(QueryUserBannerResponse t) {
                        if (aiBigModelBindCallBack != null) {
                            aiBigModelBindCallBack.aiBigModelBindSuccess();
                        }
                    }
                });
    }


    /**
     * Returns at once, with no callback and no request, if deviceId or vasPkgId is null. Callers
     * therefore get no answer in that case, unlike tweCallUnbind.
     */
    @Override
    public void aiAudioTranscriptionUnbind(String deviceId, String subscribeId,String vasPkgId) {
        if (deviceId == null || vasPkgId == null) {
            return;
        }
        // This V2 header overload takes a list of device ids, so the single device is wrapped in a
        // one-element list.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        // TextUtils.isEmpty is true for both null and "", so subscribe_id is left out of the body
        // entirely rather than sent empty. vas_pkg_id, which the guard above checked for null, is
        // always sent.
        if (!TextUtils.isEmpty(subscribeId)) {
            map.put("subscribe_id", subscribeId);
        }
        map.put("vas_pkg_id", vasPkgId);
        CloudApiV5 cloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(aiAudioTranscriptionUnbindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aiAudioTranscriptionUnbindCallBack : null,
                cloudApi.aiAudioTranscriptionUnbind(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.d(TAG, "aiAudioTranscriptionUnbindCallBack onError error_code=" + error_code);
                        if (aiAudioTranscriptionUnbindCallBack != null) {
                            aiAudioTranscriptionUnbindCallBack.aiAudioTranscriptionUnbindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader t) {
                        if (aiAudioTranscriptionUnbindCallBack != null) {
                            // deviceId is the method parameter captured by the listener, so the
                            // callback learns which device was unbound.
                            aiAudioTranscriptionUnbindCallBack.aiAudioTranscriptionUnbindSuccess(deviceId);
                        }
                    }
                });
    }

    /**
     * Returns silently when deviceId or subscribeId is null. Because null is already excluded
     * here, the isEmpty test below only drops subscribe_id when it is "". vas_type is put even
     * when vasType is null. The request goes through VASApiV4 rather than a Cloud API.
     */
    @Override
    public void aiAudioTranscriptionBind(String deviceId, String subscribeId, String vasType) {
        if (deviceId == null || subscribeId == null) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        if (!TextUtils.isEmpty(subscribeId)) {
            map.put("subscribe_id", subscribeId);
        }
        map.put("vas_type", vasType);
        VASApiV4 cloudApi = RequestUtils.createMainApi(VASApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(aiAudioTranscriptionBindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) aiAudioTranscriptionBindCallBack : null,
                cloudApi.aiAudioTranscriptionBind(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.d(TAG, "aiAudioTranscriptionBindCallBack onError error_code=" + error_code);
                        if (aiAudioTranscriptionBindCallBack != null) {
                            aiAudioTranscriptionBindCallBack.aiAudioTranscriptionBindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader t) {
                        if (aiAudioTranscriptionBindCallBack != null) {
                            aiAudioTranscriptionBindCallBack.aiAudioTranscriptionBindSuccess();
                        }
                    }
                });
    }

    /**
     * Sends only the V3 header for the device. On success, the device id passed in here is echoed
     * to the unbind callback.
     */
    @Override
    public void cloudStoragePkgUnbindDevice(String deviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(cloudStoragePkgUnbindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) cloudStoragePkgUnbindCallBack : null,
                cloudApi.csUnbind(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "cloudStoragePkgUnbindDevice onError error_code=" + error_code);
                        if (cloudStoragePkgUnbindCallBack != null) {
                            cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader t) {
                        if (cloudStoragePkgUnbindCallBack != null) {
                            cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindSuccess(deviceId);
                        }
                    }
                });
    }

    /**
     * subscribe_id is always put, even when subscribeId is null; HashMap accepts null values. How
     * the request body treats a null value is left to RequestUtils.
     */
    @Override
    public void payCallPhoneUnbind(String deviceId, String subscribeId) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("subscribe_id", subscribeId);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(callPhoneUnbindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) callPhoneUnbindCallBack : null,
                cloudApi.callPhoneUnbind(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "callPhoneUnbindCallBack onError error_code=" + error_code);
                        if (callPhoneUnbindCallBack != null) {
                            callPhoneUnbindCallBack.callPhoneUnbindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader t) {
                        if (callPhoneUnbindCallBack != null) {
                            callPhoneUnbindCallBack.callPhoneUnbindSuccess(deviceId);
                        }
                    }
                });
    }

    /**
     * Unlike aiAudioTranscriptionUnbind, a null deviceId or vasPkgId is reported through
     * tweCallUnbindFail. The message is a fixed text about an empty device ID, and it is used even
     * when only vasPkgId is null. No request is sent in that case.
     */
    @Override
    public void tweCallUnbind(String deviceId, String subscribeId, String vasPkgId) {
        if (deviceId == null || vasPkgId == null) {
            if (tweCallUnbindCallBack != null) {
                tweCallUnbindCallBack.tweCallUnbindFail("设备ID为空");
            }
            return;
        }
        // Builds the body the same way as aiAudioTranscriptionUnbind: a one-element device list in
        // the V2 header, subscribe_id only when non-empty, and vas_pkg_id always. The call goes to
        // a different CloudApiV5 endpoint.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        if (!TextUtils.isEmpty(subscribeId)) {
            map.put("subscribe_id", subscribeId);
        }
        map.put("vas_pkg_id", vasPkgId);
        CloudApiV5 cloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(tweCallUnbindCallBack instanceof LifecycleOwner ?
                        (LifecycleOwner) tweCallUnbindCallBack : null,
                cloudApi.tweCallUnbind(body),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String error_code, @Nullable String msg) {
                        super.onError(error_code, msg);
                        LogUtils.i(TAG, "callPhoneUnbindCallBack onError error_code=" + error_code);
                        if (tweCallUnbindCallBack != null) {
                            tweCallUnbindCallBack.tweCallUnbindFail(HttpResultUtilV3.requestSuccessShow(error_code, ""));
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader t) {
                        if (tweCallUnbindCallBack != null) {
                            // Echoes the captured deviceId so the caller can tell which device the
                            // TweCall package was removed from.
                            tweCallUnbindCallBack.tweCallUnbindSuccess(deviceId);
                        }
                    }
                });
    }
}
