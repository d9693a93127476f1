/*
 * Opens SD-card playback for the current device on click. It marks the activity as going to
 * playback and first stops the live view for devices flagged isBelvirexDevice.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.qiaoanzhilian.ui.player.isLocal

internal class CardPlaybackClickHandler(private val activity: CameraLivePlayerActivity) :
    (View) -> Unit? {

    override fun invoke(p1: View): Unit? {
        // With a null mDeviceInfo nothing happens and null is returned. is2Playback is set before
        // the launch, so RecordResultListener drops record results that arrive later.
        return activity.mDeviceInfo?.run {
            activity.is2Playback = true
            if (activity.myDeviceInfo?.isBelvirexDevice == true) {
                activity.stopShow()
            }

            activity.launchForSdCardPlay.launch(
                CameraSdCardPlaybackActivity
                    .createIntent(activity, uId, activity.mDeviceInfo.isLocal)
            )
        }
    }
}
