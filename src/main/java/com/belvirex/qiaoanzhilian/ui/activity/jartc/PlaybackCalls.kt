package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import java.time.LocalDateTime

/**
 * Time-axis SD playback of [startTime]..[endTime] (seconds) on the device's playback channel;
 * [requestTime] is when the user asked for it and only goes to the log. No device: nothing is sent.
 */
internal fun MYLiveServiceInterface.startPlayback(
    device: MYDeviceInfo?,
    startTime: Long,
    endTime: Long,
    requestTime: LocalDateTime,
    listener: MYPlaybackListener?
) {
    device ?: return
    com.belvirex.sdk.logger.LogUtils.d("SdCardActivity", "startPlayback $startTime-$endTime at $requestTime")
    recordReplayStart(device, startTime, false, endTime = endTime, playbackListeners = listener)
}

/** Ends the device's SD playback; no device: nothing is sent. */
internal fun MYLiveServiceInterface.stopPlayback(device: MYDeviceInfo?) {
    device ?: return
    recordReplayEnd(device)
}
