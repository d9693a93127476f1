package com.belvirex.biz_am.tracer

import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper

/**
 * Holds the connection-quality log helper of the player that connected last (set by the live
 * players when they open a stream), so the connection log of the current stream has one place.
 */
object CameraLogManager {
    @Volatile
    var cameraConnectLogHelper: CameraConnectLogHelper? = null
}
