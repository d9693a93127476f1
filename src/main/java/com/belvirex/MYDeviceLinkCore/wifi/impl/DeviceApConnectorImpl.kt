/*
 * Connection attempts run on a main-looper handler. connectToDeviceApWithRetry checks the SSID
 * prefix and starts attempt 1, and each failed attempt schedules the next one after RETRY_DELAY_MS
 * until the count is used up. The callback gets onConnecting for each attempt, then one success or
 * one failure. While the host has reported itself paused through setActivityResumed, the next
 * attempt waits in pendingAttempt. cancelConnect sets cancelled and bumps generation, so results
 * from attempts already in flight are dropped.
 */
package com.belvirex.MYDeviceLinkCore.wifi.impl

import android.app.Activity
import android.content.Context
import android.net.wifi.ScanResult
import android.os.Handler
import android.os.Looper
import com.belvirex.MYDeviceLinkCore.wifi.bussinessCallback.IDeviceApConnector
import com.belvirex.sdk.logger.LogUtils
import com.thanosfisherman.wifiutils.WifiConnectorBuilder.WifiUtilsBuilder
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener

/**
 * Joins a device's open AP (SSID starting with JA- / JAA-) through WifiUtils, trying again up to
 * retryCount times, 2 s apart; the attempts wait while the activity is in the background.
 */
class DeviceApConnectorImpl(
    private val context: Context,
    private val wifiUtils: WifiUtilsBuilder?
) : IDeviceApConnector {

    /**
     * Runs the resumed and retried attempts; cancelConnect clears everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var activity: Activity? = null

    @Volatile
    private var resumed = true

    @Volatile
    private var cancelled = false

    /**
     * Each attempt captures this value. If it differs when the result arrives, a cancel happened
     * after that attempt started, so the result is ignored even if a newer connect has since reset
     * cancelled.
     */
    @Volatile
    private var generation = 0
    /**
     * Holds the attempt parked while not resumed; a later parked attempt replaces it.
     */
    private var pendingAttempt: Runnable? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setActivityResumed(resumed: Boolean) {
        this.resumed = resumed
        // The parked attempt is posted rather than run here, so it starts on the main looper after
        // this call returns.
        if (resumed) pendingAttempt?.let { handler.post(it) }
    }

    override fun connectToDeviceApWithRetry(ssid: String, retryCount: Int, callback: IDeviceApConnector.DeviceApConnectCallback) {
        // Starting a new connect clears any earlier cancel.
        cancelled = false
        if (!ssid.startsWith(START_WITH_JA) && !ssid.startsWith(START_WITH_JAA)) {
            callback.onConnectFailed(ERROR_NOT_DEVICE_AP, "not a device hotspot: $ssid")
            return
        }
        // A retryCount below 1 still gives one attempt; with 3, attempts 1, 2 and 3 run before the
        // final failure is reported.
        attempt(ssid, 1, maxOf(1, retryCount), callback)
    }

    override fun connectToDeviceApWithRetry(scanResult: ScanResult, retryCount: Int, callback: IDeviceApConnector.DeviceApConnectCallback) {
        @Suppress("DEPRECATION")
        connectToDeviceApWithRetry(scanResult.SSID ?: "", retryCount, callback)
    }

    private fun attempt(ssid: String, n: Int, max: Int, callback: IDeviceApConnector.DeviceApConnectCallback) {
        if (cancelled) return
        val run = Runnable { attempt(ssid, n, max, callback) }
        // While paused the callback hears nothing, not even onConnecting, until the host resumes.
        if (!resumed) {
            pendingAttempt = run
            return
        }
        pendingAttempt = null
        // Captured before the connect starts, so a cancel during the attempt is detected in both
        // listener methods.
        val gen = generation
        val wifi = wifiUtils
        if (wifi == null) {
            // Reported at once, with no retries.
            callback.onConnectFailed(ERROR_NOT_READY, "wifi connector not initialised")
            return
        }
        callback.onConnecting(ssid, n)
        wifi.connectWith(ssid, "").onConnectionResult(object : ConnectionSuccessListener {
            override fun success() {
                if (!cancelled && gen == generation) callback.onConnectSuccess(ssid)
            }

            override fun failed(errorCode: String) {
                if (cancelled || gen != generation) return
                LogUtils.w("DeviceApConnectorImpl", "connect $ssid attempt $n failed: $errorCode")
                // For example, failing attempt 1 of 3 schedules attempt 2 in 2000 ms, while
                // failing attempt 3 of 3 reports ERROR_CONNECT_FAILED with the library's error
                // code as the message.
                if (n < max) handler.postDelayed({ attempt(ssid, n + 1, max, callback) }, RETRY_DELAY_MS)
                else callback.onConnectFailed(ERROR_CONNECT_FAILED, errorCode)
            }
        }).start()
    }

    override fun disconnectDeviceAp(callback: IDeviceApConnector.DisconnectCallback) {
        cancelConnect()
        // Success is reported as soon as the attempts are cancelled, without waiting for any
        // network change.
        callback.onDisconnectSuccess()
    }

    override fun isConnectedToDeviceAp(currentSSID: String): Boolean {
        // One quote is stripped at each end, so JA-01 matches with or without quotes. JAA-01 needs
        // its own check because its third character is A, not a dash.
        val ssid = currentSSID.removePrefix("\"").removeSuffix("\"")
        return ssid.startsWith(START_WITH_JA) || ssid.startsWith(START_WITH_JAA)
    }

    override fun cancelConnect() {
        cancelled = true
        generation++
        handler.removeCallbacksAndMessages(null)
        pendingAttempt = null
        wifiUtils?.cancelAutoConnect()
    }

    companion object {
        const val START_WITH_JA = "JA-"
        const val START_WITH_JAA = "JAA-"
        const val ERROR_NOT_DEVICE_AP = 2002
        const val ERROR_CONNECT_FAILED = 2003
        const val ERROR_NOT_READY = 2001
        private const val RETRY_DELAY_MS = 2000L
    }
}
