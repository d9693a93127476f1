/*
 * Sends two kinds of voice-packet work for a device and reports each result to one view.
 * addVoicePacket builds a parameter map, turns it into a request body and sends it through
 * CloudApiV3. uploadFile hands a local file path and a target URL to UploadUtils. Both methods
 * pass the view as lifecycle owner when it implements LifecycleOwner, and neither checks for or
 * depends on the other having run.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.UploadUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.http.listener.DefaultUploadListener;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

import java.util.HashMap;
import java.util.Map;

public class AddVoicePacketPresenterImpl implements AddVoicePacketPresenter {

    private static final String TAG = "AddVoicePacketPresenterImpl";

    /**
     * Set at construction; every success and failure callback of both methods reports to this
     * view.
     */
    private AddVoicePacketView addVoicePacketView;

    public AddVoicePacketPresenterImpl(AddVoicePacketView addVoicePacketView) {
        this.addVoicePacketView = addVoicePacketView;
    }

    /**
     * Returns the view as a LifecycleOwner only when it implements that interface. Otherwise it
     * returns null, and that null is passed on unchanged to the request helpers.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (addVoicePacketView instanceof LifecycleOwner) {
            owner = ((LifecycleOwner) addVoicePacketView);
        }
        return owner;
    }

    /**
     * 添加语音包
     *
     * @param deviceId
     * @param name
     * @param trigger
     * @param alias
     */
    @Override
    public void addVoicePacket(String deviceId, String name, String trigger, String alias) {
        // The keys are the request body's field names. The header is derived from the device id,
        // and lang is read at call time instead of coming from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("name", name);
        params.put("trigger", trigger);
        params.put("alias", alias);
        params.put("lang", CommonUtil.getLanguge());
        // The API proxy and the body are built fresh on each call. Results arrive later through
        // the anonymous listener, which reaches the view through the captured field.
        RxRequestUtils.request(getOwner(), RequestUtils.createMainApi(CloudApiV3.class).addVoicePacket(
                RequestUtils.createRequestBody(params)), new DefaultRequestListener<AddVoicePacketResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String message) {
                // The base listener's handling runs first. Only the error code reaches the view;
                // the message is dropped.
                super.onError(errorCode, message);
                addVoicePacketView.addVoicePacketFail(errorCode);
            }

            @Override
            public void onSuccess(AddVoicePacketResponse response) {
                addVoicePacketView.addVoicePacketSuccess(response);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath
     * @param url
     */
    @Override
    public void uploadFile(String filePath, String url) {
        // filePath and url are passed through unchanged. Success carries no payload, so the view
        // gets nothing beyond the signal.
        UploadUtils.uploadFile(getOwner(), filePath, url, new DefaultUploadListener() {
            @Override
            public void onError(@Nullable Throwable e) {
                // The Throwable, which may be null, is ignored; the view only learns that the
                // upload failed.
                addVoicePacketView.upLoadFileFail();
            }

            @Override
            public void onSuccess() {
                addVoicePacketView.upLoadFileSuccess();
            }
        });
    }
}
