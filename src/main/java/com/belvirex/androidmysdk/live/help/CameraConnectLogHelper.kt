/*
 * Records the quality of device P2P connections to a monitoring logger and ties every event of one
 * connection attempt together by a sequence number. A start call (aliStart, preAliStart,
 * tkConnect, preTkConnect) creates a new number and stores it in a companion map shared by all
 * instances, keyed by uid plus this instance's tag. Every later event (status, timing, mode, type,
 * result, stop) looks the number up with the same key and logs nothing if none is stored, so the
 * start call for a uid and tag must come first. When a TK session result is 2, the number is also
 * sent to the camera.
 */
package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.cls.MainMonitorClsLogger
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.TimeUtils
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.Camera

/**
 * 设备建联质量日志辅助类
 *
 * 统计指标
 * 1.设备P2P连接，记录过程耗时
 * 2.连接过程出现错误，记录错误码
 * 3.P2P连接成功后，记录连接类型
 *
 */
class CameraConnectLogHelper @JvmOverloads constructor(val tag: String? = null) {

    companion object {
        const val TAG = "CLS"
        const val SCENE_PRE_CONNECT = "p2p_connect"
        const val SCENE_LIVE_START = "p2p_live_start"
        const val SCENE_P2P_CONNECT = "p2p_connect"
        /**
         * Holds the latest sequence number per uid-plus-tag key for all instances. A new start for
         * the same key overwrites its entry, and no code here removes entries, so stop calls leave
         * the number in place.
         */
        private val seqNoMaps: MutableMap<String, String> by lazy {
            mutableMapOf<String, String>()
        }
    }


    fun aliStart(uid: String?) {
        return startConnect(SCENE_P2P_CONNECT, uid, "start $tag")
    }

    fun aliStop(uid: String?) {
        // Builds the same key as getSeqNoByUid inline because uid may be null here. A null uid
        // gives the key "null", and disconnect then drops the call because of its blank-uid check.
        val key = if (tag.isNullOrEmpty()) "$uid" else "${uid}$tag"
        val seqNo = seqNoMaps[key] ?: ""
        return disconnect(SCENE_P2P_CONNECT, seqNo, "stop $tag", uid)
    }

    /**
     * Logged under SCENE_LIVE_START rather than the connect scene, but it still uses the sequence
     * number of the current connection attempt, so it correlates with the connect events.
     */
    fun aliCallStatus(uid: String?, errorCode: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_LIVE_START, "ali_call_status")
        record.errorCode(errorCode.toString())
        record.setBizMap(bizMap)
        return record.create()
    }

    fun aliConnectSpendTime(uid: String?, startTime: Long) {
        if (uid.isNullOrBlank()) {
            return
        }
        // startTime is compared against System.currentTimeMillis, so it must be an epoch
        // millisecond value; zero or negative means no start was recorded.
        if (startTime <= 0) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        // Elapsed milliseconds; for example, a startTime taken 1500 ms ago logs connect_time
        // "1500".
        val spendTime = System.currentTimeMillis() - startTime
        bizMap["connect_time"] = "$spendTime"
        LogUtils.d(TAG, " connectTime==> $spendTime")
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "ali_connect_spend_time")
        record.setBizMap(bizMap)
        record.create()
    }

    fun frameDelay(uid: String?, frameDelay: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        bizMap["live_frame_delay"] = frameDelay.toString()
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "live_frame_delay")
        record.setBizMap(bizMap)
        record.create()
    }

    fun onConnect(uid: String?, method: String, errorCode: String) {
        LogUtils.d(TAG, "onConnect uid $uid")
        if (uid == null) return
        // Prefixes the instance tag so records from different instances can be told apart, e.g.
        // tag "main" and method "connect" give "main connect".
        val option = if (tag.isNullOrEmpty()) method else "$tag $method"
        return onConnect(SCENE_P2P_CONNECT, uid, option, errorCode)
    }

    /**
     * Unlike the public onConnect, this passes method unprefixed by the tag, although the sequence
     * number lookup still uses the tag-aware key.
     */
    fun preAliOnConnected(uid: String?, method: String, errorCode: String) {
        return onConnect(SCENE_P2P_CONNECT, uid, method, errorCode)
    }

    fun preAliStart(uid: String?) {
        return startConnect(SCENE_P2P_CONNECT, uid, "start")
    }

    fun preAliStop(uid: String?) {
        val key = if (tag.isNullOrEmpty()) "$uid" else "${uid}$tag"
        val seqNo = seqNoMaps[key] ?: ""
        // Unlike aliStop, this returns early on a missing number, though disconnect would also
        // skip it.
        if (seqNo.isEmpty()) {
            return
        }
        return disconnect(SCENE_P2P_CONNECT, seqNo, "stop", uid)
    }

    fun preTkConnect(uid: String?) {
        uid ?: return
        return startConnect(SCENE_P2P_CONNECT, uid, "TK_connect")
    }

    fun preTkDisconnect(uid: String?) {
        uid ?: return
        val seqNo = getSeqNoByUid(uid)
        return disconnect(SCENE_P2P_CONNECT, seqNo, "TK_disconnect", uid)
    }

    fun preTkOnConnected(uid: String?, camera: Camera?, result: Int) {
        uid ?: return
        val errorCode = "$result"
        onConnect(SCENE_P2P_CONNECT, uid, "receiveSessionInfo", errorCode)
        // Only a result of exactly 2 triggers sending the sequence number to the camera; any other
        // result is logged as an error code only.
        if (result == 2) {
            tkSentConnectedMessage2Camera(uid, camera)
        }
    }

    fun tkCallStatus(uid: String?, errorCode: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_LIVE_START, "tk_call_status")
        record.errorCode(errorCode.toString())
        record.setBizMap(bizMap)
        return record.create()
    }

    /**
     * Both branches start a new attempt with the option "TK_connect"; the pre-render branch
     * additionally returns early on a null uid before startConnect.
     */
    fun tkCameraConnect(uid: String?, isPreRender: Boolean) {
        if (isPreRender) {
            return preTkConnect(uid)
        }
        tkConnect(uid)
    }

    fun tkChannelStatus(uid: String?, channel: Int, statusCode: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        bizMap["channel_value"] = channel.toString()
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "receiveChannelInfo")
        record.errorCode(statusCode.toString())
        record.setBizMap(bizMap)
        return record.create()
    }

    fun tkConnect(uid: String?) {
        return startConnect(SCENE_P2P_CONNECT, uid, "TK_connect")
    }

    fun tkConnectMode(uid: String?, connectMode: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        bizMap["connect_mode"] = connectMode.toString()
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "tk_connect_mode")
        record.setBizMap(bizMap)
        record.create()
    }

    fun tkConnectSpendTime(uid: String?, startTime: Long) {
        if (uid.isNullOrBlank()) return
        if (startTime <= 0) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val spendTime = System.currentTimeMillis() - startTime
        bizMap["connect_time"] = spendTime.toString()
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_spend_time")
        record.setBizMap(bizMap)
        record.create()
    }

    fun tkConnectType(uid: String?, type: String) {
        if (uid == null) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        bizMap["connect_type"] = type
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_type")
        record.setBizMap(bizMap)
        record.create()
    }

    fun tkDisconnect(uid: String?) {
        uid ?: return
        val seqNo = getSeqNoByUid(uid)
        return disconnect(SCENE_P2P_CONNECT, seqNo, "TK_disconnect", uid)
    }

    fun tkGimbalDirection(uid: String?, direction: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        bizMap["direction"] = direction.toString()
        val record = MainMonitorClsLogger.monitor(seqNo, SCENE_LIVE_START, "tk_gimbal_direction")
        record.setBizMap(bizMap)
        record.create()
    }

    fun tkOnConnect(uid: String?, camera: Camera?, result: Int) {
        // The send to the camera runs after the result is logged, and whether the log was skipped
        // or written does not affect it.
        return onConnect(uid, "receiveSessionInfo", result.toString()).also {
            if (result == 2) {
                tkSentConnectedMessage2Camera(uid, camera)
            }
        }
    }

    fun tkSentConnectedMessage2Camera(uid: String?, camera: Camera?) {
        if (camera == null || uid == null) {
            return
        }
        val seqNo = getSeqNoByUid(uid)
        // Fixed 32-byte buffer, zero-filled after the copied bytes; the sequence number's bytes
        // must not exceed 32 or arraycopy throws.
        val cls = ByteArray(0x20)
        val seqNoBytes = seqNo.toByteArray()
        System.arraycopy(seqNoBytes, 0, cls, 0, seqNoBytes.size)
        // 将本次建联的 seq_no 发给设备
        camera.TK_sendIOCtrlToChannel(0, 0x3000003E, cls)
        LogUtils.d(TAG, "发送p2p建联日志：seq_no:$seqNo")
    }

    fun getNewSeqNo(): String {
        // Concatenates the string from TimeUtils.getDayMillSecond with the result of
        // CommonUtil.getNumberRandom(3), so two starts within the same time value differ only by
        // the random part.
        return TimeUtils.getDayMillSecond() + CommonUtil.getNumberRandom(3)
    }

    private fun getSeqNoByUid(uid: String): String {
        // Key rule shared by every lookup: uid "A1" with tag "x" gives "A1x"; a null or empty tag
        // gives "A1". An empty result means no start was recorded for this key.
        val key = if (tag.isNullOrEmpty()) uid else "$uid$tag"
        return seqNoMaps[key] ?: ""
    }

    private fun startConnect(scene: String, uid: String?, opt: String?) {
        uid ?: return
        val seqNo = getNewSeqNo()
        val key = if (tag.isNullOrEmpty()) uid else "$uid$tag"
        // Replacing the entry makes all later events of this uid and tag attach to the newest
        // attempt, not an earlier one.
        seqNoMaps[key] = seqNo
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val record = MainMonitorClsLogger.monitor(seqNo, scene, opt)
        record.setBizMap(bizMap)
        return record.create()
    }

    /**
     * Used by the stop paths; it needs both a stored sequence number and a non-blank uid,
     * otherwise nothing is logged.
     */
    private fun disconnect(scene: String, seqNo: String, opt: String?, uid: String?) {
        if (seqNo.isEmpty()) {
            return
        }
        if (uid.isNullOrBlank()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val record = MainMonitorClsLogger.monitor(seqNo, scene, opt)
        record.setBizMap(bizMap)
        record.create()
    }

    /**
     * Shared by the public connect-result methods: it attaches the given error code to a record
     * under the attempt's current sequence number, and drops the event if the attempt was never
     * started.
     */
    private fun onConnect(scene: String, uid: String?, opt: String?, errorCode: String?) {
        uid ?: return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) {
            return
        }
        val bizMap = mutableMapOf<String, Any?>()
        bizMap["uid"] = uid
        val record = MainMonitorClsLogger.monitor(seqNo, scene, opt)
        record.errorCode(errorCode)
        record.setBizMap(bizMap)
        return record.create()
    }
}
