/*
 * Reacts to network events for SD card playback: when the network becomes available it reattaches
 * the camera with the activity's device info, and when it is lost it stops all events and the
 * display.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.listener.NetworkChangeListener

class NetworkStateListener(private val activity: CameraSdCardPlaybackActivity) : NetworkChangeListener {

    override fun netAvailable() {
        // runOnUiThread places the activity calls on the UI thread whichever thread delivers the
        // callback.
        activity.runOnUiThread {
            activity.attachCamera(true, activity.myDeviceInfo)
        }
    }

    /**
     * Network type changes are ignored.
     */
    override fun netChange(isNetTypeChanged: Boolean) {
    }

    override fun netLost() {
        activity.runOnUiThread {
            activity.stopAllEvent()
            activity.stopShow()
        }
    }

}
