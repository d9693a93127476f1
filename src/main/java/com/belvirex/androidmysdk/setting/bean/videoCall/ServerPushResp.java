package com.belvirex.androidmysdk.setting.bean.videoCall;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A server push switch of the device (1 on), or a push the server relays (from_type "server"): push_mes is the
 * push's own JSON (user_id, message_id, key_no, type).
 */
public class ServerPushResp extends PublicMqttRespBean {
    public int value;
    public String from_type;
    public String push_mes;

    public String getPush_mes() {
        return push_mes;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
