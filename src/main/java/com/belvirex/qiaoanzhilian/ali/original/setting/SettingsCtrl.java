package com.belvirex.qiaoanzhilian.ali.original.setting;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.qiaoanzhilian.ali.data.api.AliApiCenter;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the properties of an Ali cloud device. The device's current properties come
 * back to the screens as a property post ({@link ChannelManager#TOPIC_PROPERTIES}, JSON
 * {"iotId":..., "items":{name:{"value":..., "time":...}}}) through ChannelManager; a failed call
 * arrives there as onFailed.
 */
public class SettingsCtrl {
    private static final String TAG = "SettingsCtrl";
    private static final String API_VERSION = "1.0.2";

    private static final SettingsCtrl INSTANCE = new SettingsCtrl();

    public static SettingsCtrl getInstance() {
        return INSTANCE;
    }

    /** Sets the given properties; once the cloud accepts them the device's properties are read back. */
    public void updateSettings(final String iotId, Map<String, Object> items) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("items", items);
        LogUtils.i(TAG, "updateSettings " + items);
        AliApiCenter.getInstance().sendRequest("/thing/properties/set", params, API_VERSION, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                ChannelManager.getInstance().onFailed(-1, e == null ? null : e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == 200) {
                    getProperties(iotId);
                } else {
                    ChannelManager.getInstance().onFailed(response.getCode(), response.getLocalizedMsg());
                }
            }
        });
    }

    /** Reads all properties of the device and posts them to the channel listeners. */
    public void getProperties(final String iotId) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        AliApiCenter.getInstance().sendRequest("/thing/properties/get", params, API_VERSION, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                ChannelManager.getInstance().onFailed(-1, e == null ? null : e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() != 200 || !(response.getData() instanceof JSONObject)) {
                    ChannelManager.getInstance().onFailed(response.getCode(), response.getLocalizedMsg());
                    return;
                }
                try {
                    JSONObject post = new JSONObject();
                    post.put("iotId", iotId);
                    post.put("items", response.getData());
                    ChannelManager.getInstance().onCommand(ChannelManager.TOPIC_PROPERTIES, post.toString());
                } catch (JSONException e) {
                    ChannelManager.getInstance().onFailed(-1, e.getMessage());
                }
            }
        });
    }
}
