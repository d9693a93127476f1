package com.belvirex.MYDeviceLinkCore.ble;

import java.util.List;

/** A scan: each matching device once, then all of them when the scan time is up. */
public interface IBleScanCallback {
    void onScanStarted(boolean success);

    void onDeviceFound(IBleDevice device);

    void onScanFinished(List<IBleDevice> scanResultList);

    void onScanFailed(int errorCode, String errorMsg);
}
