/*
 * Click handler that opens the wipers dialog, doing nothing while it is already showing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal class WipersClickAction(private val activity: CameraLivePlayerActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!activity.wipersDialog.isShowing) {
            activity.wipersDialog.show()
        }
    }
}
