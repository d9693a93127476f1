package com.belvirex.androidmysdk.live.bean.device_networking;

/**
 * A device that finished joining the network: its id, address and model.
 */
public class NetWorkingDeviceInfo {
    public String device_id;
    public String ip;
    public String model;

    public String getDevice_id() {
        return device_id;
    }

    public String getIp() {
        return ip;
    }

    public String getModel() {
        return model;
    }
}
