package com.belvirex.androidmysdk.setting.bean.samba;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Answer to setting the NAS directory the device stores to: the node now in use (status -4: it cannot be switched
 * while a transfer runs).
 */
public class SetSambaStorePathResp extends PublicMqttRespBean {
    private String node;

    public String getNode() {
        return node;
    }
}
