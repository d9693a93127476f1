/*
 * Holds two ints beside the common answer fields, read and written through plain getters and
 * setters.
 */
package com.belvirex.androidmysdk.setting.bean.live.battery;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * Battery state the device reported: charge level (%) and charging state (1 charging).
 */
public class BatteryResp extends PublicMqttRespBean {
    /**
     * capacity is a percentage, but nothing here checks that it lies in 0 to 100.
     */
    public int capacity;
    /**
     * Both ints are 0 until set.
     */
    public int chargingStatus;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }
}
