// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): what a LAN discovery looks for.
package com.aliyun.alink.business.devicecenter.api.discovery;

public enum DiscoveryType {
    LOCAL_ONLINE_DEVICE,
    CLOUD_ENROLLEE_DEVICE,
    BLE_ENROLLEE_DEVICE
}
