/*
 * Receives whether cloud videos are encrypted and tells Flutter where to play them from. A null
 * flag answers the method result with -1. Any other value sends a play_enc_cloud complete event
 * whose taskId is deviceUid followed by the event id. Encrypted videos are first written as local
 * M3U8 files by M3U84FlutterUtils using the device uid and password, and each url is paired with
 * the path it returns.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.util.Log
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U84FlutterUtils
import io.flutter.plugin.common.MethodChannel

class PlayCloudVideoDesHandler(
    private val result: MethodChannel.Result,
    private val deviceUid: String,
    private val devicePwd: String,
    private val url1: String,
    private val url2: String?,
    private val url3: String?,
    private val args: MixStacksManager.PlayArgument,
) : Function1<Boolean?, Unit> {
    override fun invoke(isEncrypted: Boolean?) {
        if (isEncrypted == null) {
            result.success(-1)
            return
        } else {
            val map = mutableMapOf<String, Any>()
            map["type"] = "play_enc_cloud"
            map["action"] = "complete"
            map["taskId"] = "${deviceUid}${args.eventId.orEmpty()}"
            // In this branch the event is built and sent only when the M3U8 utility calls the
            // lambda back.
            if (isEncrypted) {
                M3U84FlutterUtils.createM3U8File4Flutter(deviceUid, devicePwd, url1, url2, url3) { savePath1, savePath2, savePath3 ->
                    val videos = arrayListOf(
                        mutableMapOf("url" to url1, "savePath" to (savePath1 ?: "")),
                    )
                    // url1 is always listed, while url2 and url3 are added only when non-empty.
                    // For example, an empty url2 and a set url3 gives two entries. A missing save
                    // path is sent as an empty string.
                    if (!url2.isNullOrEmpty()) {
                        videos.add(mutableMapOf("url" to url2, "savePath" to (savePath2 ?: "")))
                    }
                    if (!url3.isNullOrEmpty()) {
                        videos.add(mutableMapOf("url" to url3, "savePath" to (savePath3 ?: "")))
                    }
                    map["videos"] = videos
                    Log.d("MixStacksManager", "sendEvent2Flutter")
                    MixStacksManager.sendEvent2Flutter(map)
                }
            } else {
                Log.d("MixStacksManager", "sendEvent2Flutter3333")
                // Without encryption no file is written, and each url is sent as its own save
                // path.
                val videos = arrayListOf(
                    mutableMapOf("url" to url1, "savePath" to url1),
                )
                if (!url2.isNullOrEmpty()) {
                    videos.add(mutableMapOf("url" to url2, "savePath" to url2))
                }
                if (!url3.isNullOrEmpty()) {
                    videos.add(mutableMapOf("url" to url3, "savePath" to url3))
                }
                map["videos"] = videos
                MixStacksManager.sendEvent2Flutter(map)
            }
        }
    }
}
