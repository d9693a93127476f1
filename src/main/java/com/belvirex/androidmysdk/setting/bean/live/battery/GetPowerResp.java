package com.belvirex.androidmysdk.setting.bean.live.battery;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * The power the device answered a query with: charge level (%) and charging state.
 */
public class GetPowerResp extends PublicMqttRespBean {
    public int capacity;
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
