package com.belvirex.androidmysdk.setting.bean.sdCapacity;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * SD-card size and state as the device reports them: total and free size (MB), status and the
 * reason of an exception state.
 */
public class SDCapacityResp extends PublicMqttRespBean {
    public int sdcard_total;
    public int sdcard_free;
    public int sdcard_status;
    public int sdcard_excepreason;

    public int getSdcard_total() {
        return sdcard_total;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public int getSdcard_status() {
        return sdcard_status;
    }

    public int getSdcard_excepreason() {
        return sdcard_excepreason;
    }
}
