package com.belvirex.androidmysdk.live.impl

import android.os.Handler
import android.os.Looper
import com.belvirex.androidmysdk.live.help.P2pCameraManager
import com.belvirex.androidmysdk.live.help.P2pPlayUtils
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface
import com.belvirex.androidmysdk.live.listener.PreConnectServiceListener
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Pre-connects the TUTK sessions (and channel 0) of the devices shown in a list, so a live view or a P2P setting opened from it
 * starts faster: a device with preConnect set is connected when it becomes visible, at most
 * MAX_TRIES times and not again within CHECK_INTERVAL ms; low-power visible devices are woken
 * (connected) on request, and the listener hears when all of them are up.
 */
class PreConnectServiceImpl : MYPreConnectInterface {

    private val visible = ConcurrentHashMap.newKeySet<String>()
    private val handler = Handler(Looper.getMainLooper())
    private var listener: PreConnectServiceListener? = null
    private var waking: Set<String> = emptySet()

    private val checkAwake = object : Runnable {
        override fun run() {
            val pending = waking.filter { P2pCameraManager.getCameraById(it)?.TK_isSessionConnected() != true }
            if (pending.isEmpty()) {
                waking = emptySet()
                listener?.onDevicesAwake()
            } else {
                handler.postDelayed(this, POLL)
            }
        }
    }

    override fun checkAndPreConn(deviceId: String) {
        visible.add(deviceId)
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return
        if (!camera.preConnect || camera.TK_isSessionConnected()) return
        val now = System.currentTimeMillis()
        if (camera.preConnectTryCount >= MAX_TRIES || now - camera.lastCheckConnectTime < CHECK_INTERVAL) return
        camera.lastCheckConnectTime = now
        camera.preConnectTryCount++
        LogUtils.d(TAG, "pre-connect $deviceId (${camera.preConnectTryCount})")
        P2pPlayUtils.connect(camera)
        camera.TK_start(0)   // and its first channel, which the live view and the P2P settings (DeviceVoiceActivity) use
    }

    override fun setAwakeVisibleDevicesListener(connectServiceListener: PreConnectServiceListener) {
        listener = connectServiceListener
    }

    override fun startWakeUpVisibleDevices() {
        handler.removeCallbacks(checkAwake)
        waking = visible.filter { P2pCameraManager.getCameraById(it)?.lowPowerDevice == true }.toSet()
        waking.forEach { id ->
            P2pCameraManager.getCameraById(id)?.takeIf { !it.TK_isSessionConnected() }?.let { P2pPlayUtils.connect(it) }
        }
        handler.post(checkAwake)
    }

    override fun cancelWakeUpVisibleDevices() {
        handler.removeCallbacks(checkAwake)
        waking = emptySet()
        visible.clear()
    }

    companion object {
        private const val TAG = "MYSDK-PreConnect"
        const val MAX_TRIES = 3
        const val CHECK_INTERVAL = 10_000L
        private const val POLL = 500L
    }
}
