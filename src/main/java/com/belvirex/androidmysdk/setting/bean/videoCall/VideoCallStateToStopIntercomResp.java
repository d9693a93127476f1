/*
 * Keeps the call state as a String, so callers compare it as text, for example
 * "2".equals(call_status), not as a number.
 */
package com.belvirex.androidmysdk.setting.bean.videoCall;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Call state of a video call ("2" = ended).
 */
public class VideoCallStateToStopIntercomResp extends PublicMqttRespBean {
    public String call_status;

    public String getCall_status() {
        return call_status;
    }

    public void setCall_status(String call_status) {
        this.call_status = call_status;
    }
}
