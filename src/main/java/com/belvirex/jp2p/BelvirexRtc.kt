/*
 * Starts the native engine and routes its per-connection events to cameras. The init method stores
 * whether startup succeeded in a flag that isReady and setLogLevel read. Events, passed to the
 * engine at init, finds the RtcCamera bound to each client id through RtcCameraManager. Events for
 * an id with no bound camera are dropped. NAT-type, microphone, speaker and capture events are
 * ignored, and transport mode changes are only logged.
 */
package com.belvirex.jp2p

import android.content.Context
import com.belvirex.jp2p.bean.RtcInitArgs
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.utils.JLog

/**
 * Starts the JaRTC engine (native library) and routes its events to the camera of each connection.
 * Where the engine's library is not installed, init leaves it unavailable and cameras report so.
 */
object BelvirexRtc {
    /**
     * Volatile so the value written by init on one thread is seen by isReady and setLogLevel on
     * others.
     */
    @Volatile
    private var ready = false

    fun isReady(): Boolean = ready

    fun init(context: Context, args: RtcInitArgs): Int {
        return try {
            val code = JaRTC.sInstance.rtcInitiate(context.applicationContext, args, Events)
            // Zero or above counts as started. Any negative engine code leaves the engine marked
            // unavailable.
            ready = code >= 0
            JLog.d("rtcInitiate: $code")
            code
        } catch (e: LinkageError) {
            // UnsatisfiedLinkError / ExceptionInInitializerError: the native engine is missing
            ready = false
            JLog.e("JaRTC engine unavailable: ${e.message}")
            -1
        }
    }

    fun setLogLevel(level: Int) {
        // Ignored until init has succeeded.
        if (ready) JaRTC.sInstance.RtcForappSetLogLevel(level)
    }

    private object Events : RtcEventCallback {
        /**
         * Returns null once disconnect has unbound the id, so late events for that connection are
         * dropped.
         */
        private fun camera(id: Int) = RtcCameraManager.byConnectId(id)

        override fun onTransmitBegin(client_id: Int, direc: Int) {
            camera(client_id)?.onTransmitBegin(direc)
        }

        override fun onTransmitEnd(client_id: Int) {
            camera(client_id)?.onTransmitEnd()
        }

        override fun onTransModeChange(client_id: Int, trans_mode: Int) {
            JLog.d("trans mode $client_id: $trans_mode")
        }

        override fun onReceiveFrame(client_id: Int, type: Int, width: Int, height: Int, BufY: ByteArray, BufU: ByteArray,
                                    BufV: ByteArray, frame_type: Int, micro_seconds: Long) {
            // Wraps the engine's plane arrays into one frame. The camera hands it straight to its
            // listeners on the calling thread, without posting to the main thread.
            camera(client_id)?.onFrame(RtcVideoFrame(type, width, height, BufY, BufU, BufV, frame_type, micro_seconds))
        }

        override fun onError(client_id: Int, errcode: Int, strerr: String?) {
            camera(client_id)?.onError(errcode, strerr)
        }

        override fun onDeviceNatType(client_id: Int, device_type: Int) {}

        override fun onClientNatType(client_id: Int, client_type: Int) {}

        override fun onReceiveUserData(client_id: Int, buf: ByteArray, buf_len: Int) {
            // Passes on only the first buf_len bytes. For example, a 1024-byte array with buf_len
            // 40 is cut to 40 bytes, and when the sizes match the array is passed unchanged.
            camera(client_id)?.onUserData(if (buf.size == buf_len) buf else buf.copyOf(buf_len))
        }

        override fun onCameraFind(client_id: Int, camera_name: String?, userdata: String?, format_id: Int, max_width: Int, max_height: Int) {
            camera(client_id)?.onCameraFind()
        }

        override fun onMicrophoneFind(client_id: Int, pcm_name: String?, userdata: String?) {}

        override fun onSpeakerFind(client_id: Int, pcm_name: String?, userdata: String?) {}

        override fun onCaptureFrame(client_id: Int, width: Int, height: Int, BufY: ByteArray, BufU: ByteArray, BufV: ByteArray, device_type: Int) {}

        override fun onRecordingClose(client_id: Int, type: Int, fileName: String?) {
            camera(client_id)?.onRecordingClose(type, fileName)
        }

        override fun onSnipVideoFrame(client_id: Int, type: Int, fileName: String?, is_ok: Boolean) {
            camera(client_id)?.onSnip(type, fileName, is_ok)
        }

        override fun onStreamRestarting(client_id: Int) {
            camera(client_id)?.onStreamRestarting()
        }

        override fun onStreamRestarted(client_id: Int) {
            camera(client_id)?.onStreamRestarted()
        }
    }
}
