package com.belvirex.mqttlibrary

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the network for the MQTT clients: connects that were skipped for want of network are
 * marked pending, and the reconnect action runs once when a network comes back.
 */
object MqttNetworkReconnectMonitor {
    private const val TAG = "MYSDK-MQTT-ReconnectMonitor"

    private val started = AtomicBoolean(false)
    private val pendingReconnect = AtomicBoolean(false)

    @Volatile
    private var onReconnect: (() -> Unit)? = null

    fun ensureStarted(onReconnect: () -> Unit) {
        this.onReconnect = onReconnect
        if (!started.compareAndSet(false, true)) return
        val cm = BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm == null) {
            started.set(false)
            return
        }
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onNetworkAvailable()
            }
        })
    }

    fun markPendingReconnect() {
        pendingReconnect.set(true)
    }

    fun isPendingReconnect(): Boolean = pendingReconnect.get()

    /** Runs the reconnect action when a reconnect is pending; the mark is cleared first. */
    fun onNetworkAvailable() {
        if (pendingReconnect.compareAndSet(true, false)) {
            LogUtils.i(TAG, "网络恢复，执行待处理的MQTT重连")
            onReconnect?.invoke()
        }
    }
}
