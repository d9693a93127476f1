package com.belvirex.androidmysdk.live.help

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.cls.MainMonitorClsLogger
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Reports one live view's steps to the monitor log (scene "live"): the start of a connect (with
 * its scene and SDK), the session and channel results, each channel's first frame and the
 * first-frame result with the time since the start, the clarity chosen and its switches. One
 * sequence number ties the records of a connect together. A page that is destroyed before its
 * first frame reports the connect as left.
 */
class LiveReporterHelper : DefaultLifecycleObserver {

    private class Attempt(val seqNo: String, val scene: String, val sdk: String, val start: Long) {
        @Volatile
        var rendered = false
    }

    private val attempts = ConcurrentHashMap<String, Attempt>()
    private var clarity: String? = null
    private var lastDeviceId: String? = null

    private fun send(deviceId: String?, opt: String, errorCode: String?, biz: Map<String, Any?>) {
        val attempt = deviceId?.let { attempts[it] }
        val map = HashMap(biz)
        map["uid"] = deviceId
        if (attempt != null) {
            map["scene"] = attempt.scene
            map["sdk"] = attempt.sdk
            map["spend_time"] = System.currentTimeMillis() - attempt.start
        }
        MainMonitorClsLogger.monitor(attempt?.seqNo ?: CommonUtil.getSeqno(), SCENE, opt)
            .errorCode(errorCode).setBizMap(map).create()
    }

    /** connected = 1 when the session was already up (no new connect). */
    fun startConnect(deviceId: String?, scene: String, sdk: String, connected: Int = 0) {
        deviceId ?: return
        lastDeviceId = deviceId
        attempts[deviceId] = Attempt(CommonUtil.getSeqno(), scene, sdk, System.currentTimeMillis())
        send(deviceId, "start_connect", null, mapOf("connected" to connected))
    }

    fun onConnectResult(deviceId: String, resultCode: Int) =
        send(deviceId, "connect_result", resultCode.toString(), emptyMap())

    fun onCreateChannelResult(deviceId: String, sdk: String, channel: String, resultCode: Int) =
        send(deviceId, "channel_result", resultCode.toString(), mapOf("channel" to channel, "channel_sdk" to sdk))

    fun channelFirstFrame(deviceId: String?, channel: Int, sdk: String) =
        send(deviceId, "channel_first_frame", null, mapOf("channel" to channel, "channel_sdk" to sdk))

    /** result "0" when every channel shows, "1" when only some (detail: the channels that do). */
    fun firstFrameRenderResult(deviceId: String, result: String, channelCount: Int, detail: String = "", sessionMode: Int = -1) {
        attempts[deviceId]?.rendered = true
        send(deviceId, "first_frame_render", result,
            mapOf("channel_count" to channelCount, "detail" to detail, "session_mode" to sessionMode, "clarity" to clarity))
    }

    /** Logs who disconnected and from where, for tracing unexpected disconnects. */
    fun printDisconnectStackTrace(reason: String) {
        val caller = Throwable().stackTrace.getOrNull(1)
        LogUtils.d(TAG, "$reason, at $caller")
    }

    fun setClarity(quality: String?, definition: MYVideoDefinitionEnum) {
        clarity = definition.name
        LogUtils.d(TAG, "clarity of $quality: ${definition.name}")
    }

    fun claritySwitchClick(quality: String?, qualityValue: Int?, orientation: Int) =
        send(lastDeviceId, "clarity_switch", null, mapOf("quality" to quality, "value" to qualityValue, "orientation" to orientation))

    fun claritySwitchResult(quality: String?, errorCode: String, clarity: Int? = null, orientation: Int = 0) =
        send(lastDeviceId, "clarity_switch_result", errorCode, mapOf("quality" to quality, "value" to clarity, "orientation" to orientation))

    override fun onDestroy(owner: LifecycleOwner) {
        attempts.forEach { (deviceId, attempt) ->
            if (!attempt.rendered) send(deviceId, "leave_before_first_frame", null, emptyMap())
        }
        attempts.clear()
    }

    companion object {
        private const val TAG = "MYSDK-LiveReporter"
        const val SCENE = "live"
    }
}
