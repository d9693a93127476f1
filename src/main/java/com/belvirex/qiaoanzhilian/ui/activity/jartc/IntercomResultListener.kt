/*
 * Sets the panel's intercom flag to the requested state once the SDK reports back, but only for
 * two-way talk; the result value is ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.listener.MYIntercomListener

internal class IntercomResultListener(
    private val single: Boolean,
    private val activity: CameraLivePlayerActivity,
    private val enable: Boolean
) : MYIntercomListener {
    override fun onResult(result: Boolean) {
        if (!single) {
            activity.binding.intercomPtzPanel.setIntercom(enable)
        }
    }
}
