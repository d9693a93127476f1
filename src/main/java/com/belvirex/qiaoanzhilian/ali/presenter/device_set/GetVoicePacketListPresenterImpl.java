/*
 * Fetches the voice packets for one device model and packet version in the current app language.
 * It forwards the parsed response or the error code to the view. A body built from a parameter map
 * goes through CloudApiV3.getVoicePacketList, and the anonymous listener is the only path back to
 * the view.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 获取语音包列表
 */
public class GetVoicePacketListPresenterImpl implements GetVoicePacketListPresenter {

    private static final String TAG = "GetVoicePacketListPresenterImpl";

    private GetVoicePacketListView getVoicePacketListView;

    public GetVoicePacketListPresenterImpl(GetVoicePacketListView getVoicePacketListView) {
        this.getVoicePacketListView = getVoicePacketListView;
    }

    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (getVoicePacketListView instanceof LifecycleOwner) {
            owner = ((LifecycleOwner) getVoicePacketListView);
        }
        return owner;
    }

    /**
     * @param deviceId
     * @param device_model 设备型号
     * @param version      语音包版本号
     */
    @Override
    public void getVoicePacket(String deviceId, String device_model, int version) {
        // version goes in as a boxed Integer next to string values, which is why the map's value
        // type is Object.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        // The language is looked up on every call, so a change of app language takes effect on the
        // next fetch.
        params.put("lang", CommonUtil.getLanguge());
        params.put("device_model", device_model);
        params.put("version", version);

        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(getOwner(), api.getVoicePacketList(body), new DefaultRequestListener<VoicePacketListResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String message) {
                // Base handling runs before the view hears of the failure. Only the code is passed
                // on; the message is dropped.
                super.onError(errorCode, message);
                getVoicePacketListView.getVoicePacketListFail(errorCode);
            }

            @Override
            public void onSuccess(VoicePacketListResponse response) {
                // The whole response object is handed over unchanged, and any filtering of the
                // list is left to the view.
                getVoicePacketListView.getVoicePacketListSuccess(response);
            }
        });
    }
}
