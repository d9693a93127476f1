/*
 * Reports the outcome of a cloud file download to Flutter. A failure answers the method call with
 * -1. A success first pushes a play_enc_cloud complete event listing the source url and the local
 * path, then answers 0.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.util.Log
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil
import io.flutter.plugin.common.MethodChannel

class PlayCloudTimePhotoCallback(private val url:String?,private val result: MethodChannel.Result,private val deviceUid:String?,private val args: MixStacksManager.PlayArgument) : XUtil.CloudVideoDownCallBack {
    override fun downCloudVideoFail() {
        result.success(-1)
    }

    override fun downCloudVieoSuccess(downPath: String) {
        val map = mutableMapOf<String, Any>()
        map["type"] = "play_enc_cloud"
        map["action"] = "complete"
        // Joins deviceUid and the event id with no separator, and a null event id adds nothing.
        map["taskId"] = "$deviceUid${args.eventId.orEmpty()}"
        map["videos"] = arrayListOf(
            mutableMapOf("url" to url,"savePath" to downPath)
        )
        Log.d("MixStacksManager", "sendEvent2Flutter")
        MixStacksManager.sendEvent2Flutter(map)
        result.success(0)
    }

}
