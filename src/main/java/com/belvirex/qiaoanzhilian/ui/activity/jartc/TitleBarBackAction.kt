/*
 * Handles the title bar back action: in landscape it calls the activity's setFullScreen instead of
 * leaving, otherwise it runs the activity's back handling.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar

internal class TitleBarBackAction(
    private val bar: NavigationBar,
    private val activity: CameraSdCardPlaybackActivity,
) : () -> Unit {

    override fun invoke() {
        if (bar.landscape) {
            activity.setFullScreen()
        } else {
            activity.onBackPressedSupport()
        }
    }

}
