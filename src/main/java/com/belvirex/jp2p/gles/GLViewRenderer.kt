package com.belvirex.jp2p.gles

/** Drawing on a GLTextureView's GL thread, with its EGL context current. */
interface GLViewRenderer {
    fun onSurfaceCreated()

    fun onSurfaceChanged(surfaceWidth: Int, surfaceHeight: Int)

    fun onDrawFrame()
}
