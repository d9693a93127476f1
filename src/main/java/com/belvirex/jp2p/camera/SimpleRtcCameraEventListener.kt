package com.belvirex.jp2p.camera

import com.belvirex.jp2p.bean.RtcVideoFrame

/**
 * Events of one RtcCamera; override the ones you need. which/error: the engine's code.
 */
open class SimpleRtcCameraEventListener {
    open fun onTransmitBegin(which: Int) {}
    open fun onTransmitEnd() {}
    open fun onError(code: Int, msg: String?) {}
    /** A device command answer: userCmd and its payload. */
    open fun onReceiveUserData(userCmd: Int, data: ByteArray?) {}
    open fun onReceiveFrame(frame: RtcVideoFrame) {}
    open fun onRecordingClose(error: Int, filePath: String?) {}
    open fun onSnipVideoFrame(type: Int, fileName: String?, ok: Boolean) {}
    open fun onStreamRestarting() {}
    open fun onStreamRestarted() {}
}
