/*
 * Adds one int flag to the common answer fields, where 1 means calibrated; it is 0 until set, so
 * an unset flag reads as not calibrated.
 */
package com.belvirex.androidmysdk.setting.bean.live.ptz;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Whether the PTZ has been calibrated (1 yes).
 */
public class PtzCalibrateResp extends PublicMqttRespBean {
    public int ptz_is_calibrate;

    public int getPtz_is_calibrate() {
        return ptz_is_calibrate;
    }

    public void setPtz_is_calibrate(int ptz_is_calibrate) {
        this.ptz_is_calibrate = ptz_is_calibrate;
    }
}
