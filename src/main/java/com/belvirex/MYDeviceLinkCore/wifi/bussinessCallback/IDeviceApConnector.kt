package com.belvirex.MYDeviceLinkCore.wifi.bussinessCallback

import android.net.wifi.ScanResult

/** Joins the phone to a device's AP hotspot (AP provisioning) and leaves it again. */
interface IDeviceApConnector {

    interface DeviceApConnectCallback {
        fun onConnecting(ssid: String, attempt: Int) {
        }

        fun onConnectSuccess(ssid: String)
        fun onConnectFailed(errorCode: Int, errorMsg: String)
    }

    interface DisconnectCallback {
        fun onDisconnectSuccess()
        fun onDisconnectFailed(errorMsg: String)
    }

    fun connectToDeviceApWithRetry(ssid: String, retryCount: Int, callback: DeviceApConnectCallback)
    fun connectToDeviceApWithRetry(scanResult: ScanResult, retryCount: Int, callback: DeviceApConnectCallback)
    fun disconnectDeviceAp(callback: DisconnectCallback)
    fun isConnectedToDeviceAp(currentSSID: String): Boolean
    fun cancelConnect()
}
