/*
 * Receives results from PlayNextVideoHelper: a found video moves the time ruler to the requested
 * time and starts playback there, while no video flags the activity as having no event video.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper

class NextVideoPlayCallBack(private val activity: CameraSdCardPlaybackActivity) : PlayNextVideoHelper.OnNextPlayCallBack {

    override fun onPlayBack(requestTime: Long) {
        activity.updateTimeRuleView(requestTime)
        val binding = activity.binding
        // The playback start is requestTime plus the time axis search-day zero time, so a request
        // of 300 with zero time 5000 starts at 5300.
        val playTime = requestTime + binding.rlTimeAxis.getSearchDataZeroTime()
        activity.startPlayback(playTime, false)
    }

    override fun onTimeNoVideo() {
        activity.setNoEventVideo(true)
    }

}
