/*
 * Finds devices on the local network over UDP. startScan queues a search on one background thread,
 * which sends a fixed text probe to three destinations from a single socket and then reads replies
 * until the scan is switched off. Each reply is parsed into a LanDeviceInfo, and those with a
 * non-empty UID go to onFoundDevice on the main thread. onScanStart, onError and the timeout's
 * onScanEnd are posted to the main thread, but stop() calls onScanEnd on whatever thread calls it.
 * The enableSearch flag is shared by the worker loop, the timeout runnable and stop(), and it is
 * what ends the loop.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.WorkerThread

import com.belvirex.androidmysdk.util.NetWorkUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.diagnosis.LanDeviceInfo
import com.belvirex.qiaoanzhilian.ali.diagnosis.parseDeviceInfo
import com.belvirex.sdk.logger.LogUtils

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 设备扫描工具类
 * 用于扫描内网内设备
 */
class LanDeviceScanner {

    companion object {
        const val TAG = "LDS"
        /** The setting "belvirex.lanScanHost" sends every probe to that host instead (e.g. 127.0.0.1). */
        val BROADCAST_ADDRESS get() = System.getProperty("belvirex.lanScanHost", "234.235.236.237")
        /**
         * These getters are read on every access, so a changed property takes effect on the next
         * scan. When lanScanHost is set, both addresses resolve to the same host and two identical
         * probes go out.
         */
        val BROADCAST_ADDRESS1 get() = System.getProperty("belvirex.lanScanHost", "255.255.255.255")
        /** The setting "belvirex.lanScanPort" names another discovery port. */
        val PORT get() = Integer.getInteger("belvirex.lanScanPort", 7788)
        const val SCAN_TIME = 10 * 1000
        const val BROADCAST_DATA = "Hello from BELVIREX broadcast"
    }

    var onError: (() -> Unit)? = null
    var onScanStart: (() -> Unit)? = null
    var onFoundDevice: ((LanDeviceInfo) -> Unit)? = null
    var onScanEnd: (() -> Unit)? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The receive loop checks this only between packets, so a receive that is already blocked
     * finishes its wait first.
     */
    private var enableSearch = true
    private val executor: ExecutorService by lazy {
        // Because there is a single thread, a second startScan waits until the previous search has
        // returned.
        Executors.newSingleThreadExecutor()
    }
    private val timeOutRunnable by lazy {
        Runnable {
            enableSearch = false
            onScanEnd?.invoke()
        }
    }

    private fun getSubNetworkBroadcastAddress(): String {
        System.getProperty("belvirex.lanScanHost")?.let { return it }
        val selfIp = NetWorkUtil.getLocalMachineIP()
        val index = selfIp.lastIndexOf(".")
        val broadcastAddress = "${selfIp.take(index)}.255"
        LogUtils.d(TAG, "broadcastAddress:$broadcastAddress")
        return broadcastAddress
    }

    private fun parseRespData(packet: DatagramPacket) {
        LogUtils.d(TAG, "pack address:${packet.address.hostAddress ?: ""}")
        // packet.data is the whole reused receive buffer, not just the packet.length bytes of this
        // reply.
        val device = parseDeviceInfo(packet.data, packet.address.hostAddress ?: "", packet.port)
        Log.d(TAG, device.toString())
        if (device != null && device.deviceUID?.isNotEmpty() == true) {
            UiThreadUtil.runOnUiThread {
                onFoundDevice?.invoke(device)
            }
        }
    }

    @WorkerThread
    @Throws(IOException::class)
    private fun startSearch(time: Int) {
        val socket = DatagramSocket()
        try {
            // Each receive waits at most time ms. A silence that long throws, which ends the loop
            // through the catch below and posts onError.
            socket.soTimeout = time
            handler.post {
                onScanStart?.invoke()
            }
            handler.removeCallbacks(timeOutRunnable)
            // Removing the old runnable first leaves only one pending timeout. For time = 10000,
            // onScanEnd fires about 11000 ms after this post and turns enableSearch off.
            handler.postDelayed(timeOutRunnable, time + 1000L)
            val sendData = BROADCAST_DATA.toByteArray()
            val b = ByteArray(2368)

            //接收的数据包
            val packetIn = DatagramPacket(b, b.size)

            //广播发送的数据包
            val packetOut = DatagramPacket(
                sendData,
                sendData.size,
                InetAddress.getByName(BROADCAST_ADDRESS),
                PORT
            )

            //广播发送的数据包
            val packetOut11 = DatagramPacket(
                sendData,
                sendData.size,
                InetAddress.getByName(BROADCAST_ADDRESS1),
                PORT
            )
            //广播发送的数据包
            val packetOut111 = DatagramPacket(
                sendData,
                sendData.size,
                InetAddress.getByName(getSubNetworkBroadcastAddress()),
                PORT
            )

            // All three probes carry the same bytes, and replies to any of them arrive on this
            // socket's local port.
            socket.send(packetOut)
            socket.send(packetOut11)
            socket.send(packetOut111)

            try {
                while (enableSearch) {
                    socket.receive(packetIn)
                    parseRespData(packetIn)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post {
                    onError?.invoke()
                }
            }
        } finally {
            // This runs both on normal exit and after exceptions, so the socket is released before
            // the executor starts another queued scan.
            socket.close()
        }
    }

    /**
     * time is in milliseconds. It serves as the socket receive timeout and, plus one second, as
     * the length of the scan.
     */
    fun startScan(time: Int) {
        enableSearch = true
        handler.removeCallbacks(timeOutRunnable)
        executor.execute {
            try {
                startSearch(time)
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post {
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * Turns the flag off and announces the end at once. The worker thread keeps waiting in receive
     * until a packet arrives or the socket times out.
     */
    fun stop() {
        enableSearch = false
        handler.removeCallbacks(timeOutRunnable)
        onScanEnd?.invoke()
    }
}
