package com.belvirex.androidmysdk.setting.bean.videoCall;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Call state the device answered a query with.
 */
public class QueryVideoCallStateResp extends PublicMqttRespBean {
    public String call_status;

    public String getCall_status() {
        return call_status;
    }

    public void setCall_status(String call_status) {
        this.call_status = call_status;
    }
}
