/*
 * On each video-call stop-intercom response, writes a fixed code to the application's global data,
 * then forwards the response to an optional listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomListener
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp
import com.belvirex.basic.app.BasicApplication
import com.belvirex.common.util.AppUtil

/**
 * 视频通话开始停止对讲监听
 */
internal class VideoCallStateToStopIntercomCallback(
    private val listener: VideoCallStateToStopIntercomListener?
) :
    Callback<VideoCallStateToStopIntercomResp> {
    override fun invoke(resp: VideoCallStateToStopIntercomResp) {
        // The cast throws if the application is not a BasicApplication.
        var application = AppUtil.getApplication() as BasicApplication
        // Done before the null check, so it runs even when there is no listener.
        application.updateGlobalData("-2000")
        listener?.getResultData(resp)
    }

}
