/*
 * Asks the cloud API to remove one voice packet from a device and tells the view whether it
 * worked. The request map holds a device header and the packet id. RxRequestUtils runs the call
 * with the view as owner when possible, and the listener maps success or error onto the view.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 删除语音包
 */
public class DeleteVoicePacketPresenterImpl implements DeleteVoicePacketPresenter {

    private static final String TAG = "DeleteVoicePacketPresenterImpl";

    private DeleteVoicePacketView deleteVoicePacketView;

    public DeleteVoicePacketPresenterImpl(DeleteVoicePacketView deleteVoicePacketView) {
        this.deleteVoicePacketView = deleteVoicePacketView;
    }

    /**
     * Yields null when the view is not a LifecycleOwner, and that null goes straight to
     * RxRequestUtils.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (deleteVoicePacketView instanceof LifecycleOwner) {
            owner = ((LifecycleOwner) deleteVoicePacketView);
        }
        return owner;
    }

    /**
     * Both parameters are final so that the success callback can echo them back after the call
     * finishes.
     */
    @Override
    public void deleteVoicePacket(final String deviceId, final String voice_packet_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("voice_packet_id", voice_packet_id);

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.deleteVoicePacket(body),
                new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> baseResponseV3) {
                        // The response body is ignored, and the view gets back the same ids it
                        // sent. For example, deleting packet "7" on device "d1" reports ("d1",
                        // "7").
                        deleteVoicePacketView.deleteVoicePacketSuccess(deviceId, voice_packet_id);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String message) {
                        super.onError(errorCode, message);
                        // The code is logged at info level under TAG before the view is told, so
                        // failures appear in the log whatever the view does with them.
                        LogUtils.i(TAG, "deleteVoicePacket onNext error_code=" + errorCode);
                        deleteVoicePacketView.deleteVoicePacketFail(errorCode);
                    }
                });
    }
}
