package com.belvirex.androidmysdk.setting.globalListener

import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.google.gson.Gson
import messaging.MessageRouter

/**
 * Listeners of the messages devices send on their own (not as the answer to one command):
 * online state, network change, solution switch ... Each returns the call that removes it.
 */
object GlobalListenerHelper {
    /** Online-state report / query (the same number asks a device for its state). */
    const val CMD_CAMERA_ONLINE_STATUS = 66525

    /** A device reporting that it moved to another P2P solution (old and new type). */
    const val CMD_DEVICE_SOLUTION_SWITCHING = 66600

    private val gson = Gson()

    fun getCameraOnlineStatus(listener: (CameraOnlineStatusResp) -> Unit): () -> Unit =
        MessageRouter.register(CMD_CAMERA_ONLINE_STATUS) { message ->
            listener(gson.fromJson(message, CameraOnlineStatusResp::class.java))
        }

    fun deviceSolutionSwitching(listener: (DeviceSolutionSwitchingResp) -> Unit): () -> Unit =
        MessageRouter.register(CMD_DEVICE_SOLUTION_SWITCHING) { message ->
            listener(gson.fromJson(message, DeviceSolutionSwitchingResp::class.java))
        }
}
