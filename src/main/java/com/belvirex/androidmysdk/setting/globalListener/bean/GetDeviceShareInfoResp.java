package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device's share state changed: the sharing user's id and the permissions granted.
 */
public class GetDeviceShareInfoResp extends PublicMqttRespBean {
    public String share_user_id;
    public String share_permission;

    public String getShare_user_id() {
        return share_user_id;
    }

    public String getShare_permission() {
        return share_permission;
    }
}
