/*
 * Reattaches the camera when the network returns and stops all events when it is lost, both on the
 * UI thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.listener.NetworkChangeListener

class NetworkListener(private val activity: CameraLivePlayerActivity) : NetworkChangeListener {

    /**
     * Bare change notices are ignored.
     */
    override fun netChange(isAvailable: Boolean) {

    }

    override fun netAvailable() {
        activity.runOnUiThread { activity.attachCamera(activity.myDeviceInfo) }
    }

    override fun netLost() {
        activity.runOnUiThread { activity.stopAllEvent() }
    }
}
