package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.listener.MYBitRateListener
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.live.listener.MediaDataListener
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.AVIOCTRLDEFs

/**
 * Lowers the stream quality of a TUTK live view when the network cannot carry it: with the feature
 * on for the device, a bit rate below LOW_KBPS for SLOW_SECONDS seconds in a row (after the first
 * frame) asks the device for the smooth stream once and tells the listener.
 */
object ReduceBitrateHelper {
    private const val TAG = "MYSDK-ReduceBitrateHelper"
    const val LOW_KBPS = 64
    const val SLOW_SECONDS = 5

    private val enabled = HashMap<String, MYBitrateReduceListener>()
    private var tempQuality = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH.code
    private var slowSeconds = 0
    private var watched: MediaDataListener? = null

    @Synchronized
    fun enableReduceBitrate(info: MYDeviceInfo, enable: Boolean, listener: MYBitrateReduceListener) {
        if (enable) enabled[info.deviceId] = listener else enabled.remove(info.deviceId)
    }

    /** The quality the user chose last: it is what a reduction steps down from. */
    @Synchronized
    fun setTempQuality(quality: Int) {
        tempQuality = quality
    }

    /** Starts watching the bit rate of the camera's session once its first frame is shown. */
    @Synchronized
    fun enableSetupChangeBitrate(camera: MYCamera?, channel: Int, mediaDataListener: MediaDataListener?) {
        camera ?: return
        mediaDataListener ?: return
        val listener = enabled[camera.deviceId] ?: return
        watched?.setBitRateWatcher(null)
        watched = mediaDataListener
        slowSeconds = 0
        mediaDataListener.setBitRateWatcher(object : MYBitRateListener {
            override fun onBitRate(avChannel: Int, bitRate: Long) = onSecond(camera, channel, bitRate.toInt(), listener)
        })
    }

    @Synchronized
    private fun onSecond(camera: MYCamera, channel: Int, kbps: Int, listener: MYBitrateReduceListener) {
        val low = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code
        if (tempQuality == low) return
        slowSeconds = if (kbps < LOW_KBPS) slowSeconds + 1 else 0
        if (slowSeconds < SLOW_SECONDS) return
        LogUtils.i(TAG, "bit rate $kbps kbit/s for $slowSeconds s: smooth stream")
        slowSeconds = 0
        tempQuality = low
        camera.TK_sendIOCtrlToChannel(channel, 66336, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, low.toByte()))
        listener.updateQuality(low, kbps)
        listener.onBitrateReduce("reduce_to_smooth")
    }

    @Synchronized
    fun release() {
        watched?.setBitRateWatcher(null)
        watched = null
        slowSeconds = 0
    }
}
