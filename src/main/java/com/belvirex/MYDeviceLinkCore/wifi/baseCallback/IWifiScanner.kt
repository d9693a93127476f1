package com.belvirex.MYDeviceLinkCore.wifi.baseCallback

import android.app.Activity
import android.net.wifi.ScanResult

/** Scans the Wi-Fi networks around the phone (for picking a device's AP or the home network). */
interface IWifiScanner {

    enum class ScanState {
        STARTED,
        PERMISSION_REQUIRED,
        FINISHED,
        STOPPED
    }

    /** Which networks a caller wants from a scan. */
    fun interface WifiFilter {
        fun accept(scanResult: ScanResult): Boolean
    }

    interface WifiScanCallback {
        fun onScanSuccess(scanResultList: List<ScanResult>)
        fun onScanFailed(errorCode: Int, errorMsg: String)
        fun onScanStateChanged(scanState: ScanState, message: String) {
        }
    }

    fun scanWifiList(callback: WifiScanCallback)
    fun getCachedWifiList(): List<ScanResult>
    fun clearCache()
    fun stopScanning()
    fun filterWifiList(scanResultList: List<ScanResult>?, wifiFilter: WifiFilter?): List<ScanResult>?
    fun setActivity(activity: Activity?)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
