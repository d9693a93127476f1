package com.belvirex.androidmysdk.setting.bean.videoCall;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Call state the device answered a query with.
 */
public class QueryVideoCallStateResp extends PublicMqttRespBean {
    public String call_status;
    /** The screen device's call state: -1 / 0 ended, 1 waiting to be answered, 2 answered on another phone. */
    public int videocall_status;

    public int getVideocall_status() {
        return videocall_status;
    }

    public String getCall_status() {
        return call_status;
    }

    public void setCall_status(String call_status) {
        this.call_status = call_status;
    }
}
