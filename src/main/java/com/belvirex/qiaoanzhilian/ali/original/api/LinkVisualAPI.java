package com.belvirex.qiaoanzhilian.ali.original.api;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.belvirex.qiaoanzhilian.ali.data.api.AliApiCenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account and sharing calls of the Ali Living cloud for Ali-platform cameras.
 */
public class LinkVisualAPI {
    private static final LinkVisualAPI INSTANCE = new LinkVisualAPI();

    public static LinkVisualAPI getInstance() {
        return INSTANCE;
    }

    /** Shares the device with the user {@code identityId} (account {@code account}). */
    public void shareDevice(String iotId, String identityId, String account, IoTCallback callback) {
        share(Collections.singletonList(iotId), identityId, account, callback);
    }

    /**
     * Shares a binocular (gun + ball) camera. Both lenses are the one Ali device {@code iotId}
     * ({@code device} is that camera), so it is shared like a single device.
     */
    public void shareAliGunBallDevice(String iotId, String identityId, String account, IoTCallback callback,
                                      NewDeviceInfo device) {
        List<String> ids = new ArrayList<>();
        ids.add(iotId);
        if (device != null && device.getUId() != null && !device.getUId().equals(iotId)) {
            ids.add(device.getUId());
        }
        share(ids, identityId, account, callback);
    }

    private void share(List<String> iotIds, String identityId, String account, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotIdList", iotIds);
        params.put("targetIdentityId", identityId);
        params.put("accountAttr", account);
        AliApiCenter.getInstance().sendRequest("/uc/shareDevicesAndScenes", params, "1.0.7", callback);
    }

    /** Users the device is shared with. */
    public void getDeviceShareList(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        AliApiCenter.getInstance().sendRequest("/uc/listBindingByDev", params, "1.0.8", callback);
    }

    /** Ends the share of the device with user {@code identityId}. */
    public void unbindShareDevice(String iotId, String identityId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotIdList", Collections.singletonList(iotId));
        params.put("targetIdentityId", identityId);
        AliApiCenter.getInstance().sendRequest("/uc/unbindByManager", params, "1.0.2", callback);
    }

    /** Deletes the signed-in user's Ali account. */
    public void logoutAccount(IoTCallback callback) {
        AliApiCenter.getInstance().sendRequest("/account/unregister", new HashMap<>(), "1.0.4", callback);
    }
}
