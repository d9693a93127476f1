/*
 * Tracks whether the phone has a network, and reports changes to one NetworkChangeListener. The
 * system default-network callback is registered once, the first time a non-null listener is set,
 * and stays registered. Its callbacks always read the current listener field, so a later listener
 * replaces the earlier one, and setting null silences it. lastAvailable holds the last state seen.
 * The companion offers one-shot checks for connectivity and the local IPv4 address, which need no
 * instance.
 */
package com.belvirex.androidmysdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.listener.NetworkChangeListener
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Network state of the phone: availability, the local IPv4 address, and one listener that hears of
 * network changes (registered with the system on first use).
 */
class NetWorkUtil private constructor() {

    private var listener: NetworkChangeListener? = null
    private var registered = false
    /**
     * Null until the first callback, so the first onAvailable is not counted as a change.
     */
    private var lastAvailable: Boolean? = null

    fun setNetWorkListener(listener: NetworkChangeListener?) {
        this.listener = listener
        // Only the first non-null listener triggers registration. Later calls just swap the field.
        if (listener != null && !registered) {
            register()
        }
    }

    private fun register() {
        val cm = BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // netChange(true) fires only after a loss. Registration, then onAvailable, gives
                // netAvailable only; a later onLost then onAvailable gives both calls.
                val changed = lastAvailable == false
                lastAvailable = true
                listener?.netAvailable()
                if (changed) listener?.netChange(true)
            }

            override fun onLost(network: Network) {
                // Every loss reports netChange(false), even several in a row.
                lastAvailable = false
                listener?.netLost()
                listener?.netChange(false)
            }
        })
        registered = true
    }

    companion object {
        private val sharedInstance by lazy { NetWorkUtil() }

        @JvmStatic
        fun getInstance(): NetWorkUtil = sharedInstance

        /** True when the phone has an active network connection. */
        @JvmStatic
        fun checkNetworkAvailable(): Boolean {
            val cm = BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        }

        /** The first non-loopback IPv4 address of this phone, or "" when there is none. */
        @JvmStatic
        fun getLocalMachineIP(): String {
            try {
                // Returns the first match in interface order. Interfaces that are down or loopback
                // are skipped, and so is any non-IPv4 address.
                val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
                for (ni in interfaces) {
                    if (!ni.isUp || ni.isLoopback) continue
                    for (addr in ni.inetAddresses) {
                        if (addr is Inet4Address && !addr.isLoopbackAddress) {
                            return addr.hostAddress ?: ""
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
