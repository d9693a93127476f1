/*
 * Scanning follows one path. It checks the fine-location permission, and if the permission is
 * missing it parks the callback in pending and asks for it through the current activity. It
 * resumes from onRequestPermissionsResult, then runs a library scan whose results go into
 * cachedWifiList and reach the callback. The scanning flag lets stopScanning drop results that
 * arrive later. getInstance gives one instance per process, and setWifiUtilsBuilderProvider has to
 * be called before a scan can start.
 */
package com.belvirex.MYDeviceLinkCore.wifi.impl

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import com.belvirex.MYDeviceLinkCore.wifi.baseCallback.IWifiScanner
import com.belvirex.sdk.logger.LogUtils
import com.thanosfisherman.wifiutils.WifiConnectorBuilder.WifiUtilsBuilder

/**
 * Wi-Fi scans through WifiUtils: needs the location permission (asked from the current activity),
 * keeps the last results for getCachedWifiList.
 */
class WifiScannerImpl private constructor(private val application: Application) : IWifiScanner {

    private var builder: WifiUtilsBuilder? = null
    private var activity: Activity? = null
    /**
     * The callback waiting on the permission dialog; a second request made while one waits
     * replaces it.
     */
    private var pending: IWifiScanner.WifiScanCallback? = null

    /**
     * A public field for Java callers. It is replaced whole by a scan or by clearCache and never
     * changed in place.
     */
    @JvmField
    @Volatile
    var cachedWifiList: List<ScanResult> = emptyList()

    @Volatile
    private var scanning = false

    fun setWifiUtilsBuilderProvider(builder: WifiUtilsBuilder?) {
        this.builder = builder
    }

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    private fun hasPermission(): Boolean =
        application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun scanWifiList(callback: IWifiScanner.WifiScanCallback) {
        if (!hasPermission()) {
            val act = activity
            // Without an activity there is nothing to ask for the permission through, so the scan
            // fails at once.
            if (act == null) {
                callback.onScanFailed(ERROR_NO_PERMISSION, "no location permission")
                return
            }
            pending = callback
            callback.onScanStateChanged(IWifiScanner.ScanState.PERMISSION_REQUIRED, "location permission requested")
            // The scan goes on only after the host forwards the permission result to
            // onRequestPermissionsResult.
            act.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE)
            return
        }
        val wifi = builder
        if (wifi == null) {
            callback.onScanFailed(ERROR_NOT_READY, "wifi scanner not initialised")
            return
        }
        // Set before the scan starts, so only stopScanning or a delivered result clears it.
        scanning = true
        callback.onScanStateChanged(IWifiScanner.ScanState.STARTED, "scan started")
        wifi.scanWifi { results ->
            if (!scanning) return@scanWifi
            scanning = false
            // A null result is stored as an empty list, so callers never see null.
            cachedWifiList = results ?: emptyList()
            LogUtils.d("WifiScannerImpl", "scan results: ${cachedWifiList.size}")
            callback.onScanStateChanged(IWifiScanner.ScanState.FINISHED, "scan finished")
            callback.onScanSuccess(cachedWifiList)
        }.start()
    }

    override fun getCachedWifiList(): List<ScanResult> = cachedWifiList

    override fun clearCache() {
        cachedWifiList = emptyList()
    }

    override fun stopScanning() {
        scanning = false
    }

    override fun filterWifiList(scanResultList: List<ScanResult>?, wifiFilter: IWifiScanner.WifiFilter?): List<ScanResult>? {
        // A null list or a null filter returns the input as it is, so null stays null; otherwise a
        // new filtered list is returned.
        if (scanResultList == null || wifiFilter == null) return scanResultList
        return scanResultList.filter { wifiFilter.accept(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val callback = pending ?: return
        // Cleared before the rescan, so that rescan can park the callback again if needed.
        pending = null
        // Only the first result is read because a single permission is asked for; an empty array
        // counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Goes back through the permission check before scanning.
            scanWifiList(callback)
        } else {
            callback.onScanFailed(ERROR_NO_PERMISSION, "location permission denied")
        }
    }

    companion object {
        const val REQUEST_CODE = 0x5A1
        const val ERROR_NO_PERMISSION = 1001
        const val ERROR_NOT_READY = 1002

        @Volatile
        private var instance: WifiScannerImpl? = null

        /**
         * Double-checked locking on the volatile instance. The Application from the first call is
         * kept, and later arguments are ignored.
         */
        @JvmStatic
        fun getInstance(application: Application): WifiScannerImpl =
            instance ?: synchronized(this) { instance ?: WifiScannerImpl(application).also { instance = it } }
    }
}
