// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): a device found or to be added.
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo implements java.io.Serializable {
    public String productKey;
    public String deviceName;
    public String id;
    public String token;

    @Override
    public String toString() {
        return "DeviceInfo{productKey=" + productKey + ", deviceName=" + deviceName + ", id=" + id + ", token=" + token + "}";
    }
}
