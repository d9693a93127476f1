package com.belvirex.androidmysdk.setting.globalListener

import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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

    /** A user asking the owner to share the device with them. */
    const val CMD_DEVICE_SHARE_INFO = 66601
    /** A message the server pushes through the device channel (calls, shares ...). */
    const val CMD_SERVER_PUSH = 66602
    /** The server telling of a video call of the device. */
    const val CMD_SERVER_VIDEO_CALL = 66603
    /** The device's network changed. */
    const val CMD_CAMERA_NET_CHANGE = 66604

    private val gson = Gson()

    /** Any report with this command number, as its JSON. */
    fun listen(cmd: Int, listener: (JsonObject) -> Unit): () -> Unit =
        MessageRouter.register(cmd) { message ->
            val json = try { JsonParser.parseString(message).asJsonObject } catch (e: RuntimeException) { null }
            if (json != null) listener(json)
        }

    fun getCameraOnlineStatus(listener: (CameraOnlineStatusResp) -> Unit): () -> Unit =
        MessageRouter.register(CMD_CAMERA_ONLINE_STATUS) { message ->
            listener(gson.fromJson(message, CameraOnlineStatusResp::class.java))
        }

    fun deviceSolutionSwitching(listener: (DeviceSolutionSwitchingResp) -> Unit): () -> Unit =
        MessageRouter.register(CMD_DEVICE_SOLUTION_SWITCHING) { message ->
            listener(gson.fromJson(message, DeviceSolutionSwitchingResp::class.java))
        }
}
