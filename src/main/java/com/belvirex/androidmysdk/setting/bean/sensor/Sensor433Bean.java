package com.belvirex.androidmysdk.setting.bean.sensor;

/**
 * A 433 MHz sensor paired with the device: its id, kind and name.
 */
public class Sensor433Bean {
    public String sensorID;
    public int sensorType;
    public String sensorName;

    public String getSensorID() {
        return sensorID;
    }

    public void setSensorID(String sensorID) {
        this.sensorID = sensorID;
    }
}
