/*
 * Requests an upload URL for a voice packet on a device, keyed by a trigger value, and hands the
 * server's response or error code to the view. A device header and the trigger go into a map,
 * which becomes a request body sent through CloudApiV3. The view is used as lifecycle owner when
 * it implements LifecycleOwner.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 获取语音包上传url
 */
public class GetVoicePacketUpLoadUrlPresenterImpl implements GetVoicePacketUpLoadUrlPresenter {

    private static final String TAG = "GetVoicePacketUpLoadUrlPresenterImpl";

    /**
     * Receives both callbacks. When it is a LifecycleOwner, it is also passed to the request as
     * its owner.
     */
    private GetVoicePacketUploadUrlView getVoicePacketUploadUrlView;

    public GetVoicePacketUpLoadUrlPresenterImpl(GetVoicePacketUploadUrlView getVoicePacketUploadUrlView) {
        this.getVoicePacketUploadUrlView = getVoicePacketUploadUrlView;
    }

    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (getVoicePacketUploadUrlView instanceof LifecycleOwner) {
            owner = ((LifecycleOwner) getVoicePacketUploadUrlView);
        }
        return owner;
    }

    @Override
    public void getVoicePacketUpLoadUrl(String deviceId, String trigger) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        // trigger is the only field besides the header and is sent exactly as given.
        params.put("trigger", trigger);

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.getVoicePacketUploadUrl(body),
                new DefaultRequestListener<VoicePacketUploadUrlResponse>() {
                    @Override
                    public void onSuccess(VoicePacketUploadUrlResponse voicePacketUploadUrlResponse) {
                        // The response is forwarded whole, without any check of its contents.
                        getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlSuccess(voicePacketUploadUrlResponse);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String message) {
                        super.onError(errorCode, message);
                        // The code is logged at info level before the view is notified; the
                        // message text is neither logged nor passed on.
                        LogUtils.i(TAG, "getVoicePacketUpLoadUrl onNext error_code=" + errorCode);
                        getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlFail(errorCode);
                    }
                });
    }
}
