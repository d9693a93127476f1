/*
 * Hides the media controller when run, unless the activity is exiting.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

class HideMediaControllerRunnable(private val activity: CameraSdCardPlaybackActivity) : Runnable {

    override fun run() {
        if (activity.isExit) {
            return
        }
        // Removing other queued copies of this runnable stops a second, redundant hide from firing
        // later.
        activity.localHandler.removeCallbacks(this)
        activity.showMediaController(false)
    }

}
