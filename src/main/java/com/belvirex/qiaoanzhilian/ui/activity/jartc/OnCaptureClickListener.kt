/*
 * Click handler that asks the live player activity to capture, unless
 * CommonUiHelper.interruptOverClick() returns false.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper

internal class OnCaptureClickListener(private val activity: CameraLivePlayerActivity) : () -> Unit {
    override fun invoke() {
        if (!CommonUiHelper.interruptOverClick()) return
        activity.capture()
    }
}
