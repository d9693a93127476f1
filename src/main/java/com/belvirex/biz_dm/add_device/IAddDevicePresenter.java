package com.belvirex.biz_dm.add_device;

import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.wifi.WifiBean;

/** Asks a device reached over its AP for its platform ids. */
public interface IAddDevicePresenter {
    void getDeviceUid(LifecycleOwner owner, boolean exitLoading, WifiBean wifiInfo, String nonce, int deviceType);
}
