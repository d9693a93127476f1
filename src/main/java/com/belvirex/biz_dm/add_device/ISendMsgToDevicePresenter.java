package com.belvirex.biz_dm.add_device;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.common.wifi.WifiBean;

/** Hands Wi-Fi to a device over its AP, binds it and follows it until it is online. */
public interface ISendMsgToDevicePresenter {
    void ali_Bind2Server(DevicePlatformInfo devicePlatformInfo);

    void ali_checkOnlineProgress(DevicePlatformInfo devicePlatformInfo);

    void queryDeviceAccessProgress(String deviceid, String id2);

    void sendData2Device(String deviceid, boolean isRetry, WifiBean wifiBean);
}
