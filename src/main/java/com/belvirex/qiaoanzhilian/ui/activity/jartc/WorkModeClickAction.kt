/*
 * Click handler that passes every tap to the activity's workModeing method.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class WorkModeClickAction(private val activity: CameraLivePlayerActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.workModeing()
    }
}
