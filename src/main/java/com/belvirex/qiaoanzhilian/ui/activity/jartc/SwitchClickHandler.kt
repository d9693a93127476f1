/*
 * Passes clicks to cameraSwitchHelper's switchClick and returns null without acting when no helper
 * is set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class SwitchClickHandler(private val activity: CameraLivePlayerActivity) :
    (View) -> Unit? {

    override fun invoke(p1: View): Unit? {
        return activity.cameraSwitchHelper?.switchClick()
    }
}
