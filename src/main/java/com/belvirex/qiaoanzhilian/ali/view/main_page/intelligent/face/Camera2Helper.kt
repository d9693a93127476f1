/*
 * The texture listener drives the lifecycle: openCamera runs once a surface exists and
 * releaseCamera runs when it is destroyed. openCamera picks the sizes, builds a fresh
 * HandlerThread, Handler and ImageReader, and then opens the device; onOpened starts the preview
 * session, and its builder is kept so enableFlashLight can resend it. takePic sends a one-off
 * still through that session, and the reader's listener decodes it and passes it to
 * onCaptureResult. exchangeCamera and reSetCamera tear everything down and reopen, and identity
 * checks on the handler and camera close callbacks that arrive from a torn-down open.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import com.belvirex.sdk.logger.LogUtils

/**
 * Face photo camera (camera2): previews into the texture view, takes a JPEG still and hands it
 * over as an upright Bitmap (mirrored like the preview for the front camera) on the camera thread.
 * mCameraFacing is a CameraCharacteristics.LENS_FACING_* value; the front camera is used first.
 */
class Camera2Helper(private val activity: Activity, private val textureView: AutoFixTextureView) {

    /**
     * openCamera overwrites this with the lens it actually opened, so after a fallback it reflects
     * the real camera, which is the value upright decides mirroring on.
     */
    var mCameraFacing = CameraCharacteristics.LENS_FACING_FRONT
        private set

    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Recreated on every open and cleared on release; comparing handler identity is how a stale
     * open callback is detected.
     */
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    /**
     * Kept so enableFlashLight can change the flash mode of the running preview; it is null until
     * startPreview builds it and again after release.
     */
    private var previewRequest: CaptureRequest.Builder? = null
    private var sensorOrientation = 0
    /**
     * Survives releaseCamera, so startPreview and takePic reapply the torch setting after a camera
     * switch.
     */
    private var flashOn = false
    private var onCaptureResult: ((Bitmap) -> Unit)? = null
    private var onFlashSupport: ((Boolean) -> Unit)? = null

    /**
     * The listener is registered before the availability check so a surface that appears later
     * still opens the camera; a surface that already exists will not report itself as available
     * again, so that case opens here.
     */
    init {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning true lets TextureView release the SurfaceTexture itself; the camera is
            // closed first so nothing keeps drawing into it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                releaseCamera()
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        if (textureView.isAvailable) {
            openCamera()
        }
    }

    fun setOnCaptureResult(listener: (Bitmap) -> Unit) {
        onCaptureResult = listener
    }

    /**
     * Told, each time a camera opens, whether that camera has a flash.
     */
    fun setEnableFlashLight(listener: (Boolean) -> Unit) {
        onFlashSupport = listener
    }

    fun takePic() {
        // Does nothing before the device has opened or after release, for example on a tap while
        // the open is still pending.
        val cam = camera ?: return
        val reader = imageReader ?: return
        try {
            // The still request targets only the reader, so this frame goes to the reader alone
            // while the repeating preview request keeps running.
            val request = cam.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            request.addTarget(reader.surface)
            request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            // With flashOn false the key is left unset, so the still template's default flash mode
            // applies.
            if (flashOn) request.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            // No capture callback is passed: the picture arrives only through the ImageReader
            // listener set in openCamera.
            session?.capture(request.build(), null, handler)
        } catch (e: Exception) {
            LogUtils.e("Camera2Helper", "takePic: $e")
        }
    }

    fun exchangeCamera() {
        // If no camera has the new facing, openCamera falls back to the first camera and rewrites
        // mCameraFacing to match it.
        mCameraFacing = if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT)
            CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        reSetCamera()
    }

    fun reSetCamera() {
        releaseCamera()
        // Reopens only when a surface exists; otherwise the texture listener opens the camera once
        // a surface appears.
        if (textureView.isAvailable) openCamera()
    }

    fun enableFlashLight(enable: Boolean) {
        flashOn = enable
        // Before the preview exists only the flag is stored, and startPreview applies it when it
        // builds the request.
        val builder = previewRequest ?: return
        builder.set(CaptureRequest.FLASH_MODE,
            if (enable) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
        try {
            // Replaces the repeating preview with the edited builder; an exception, such as one
            // from a closed session, is only logged.
            session?.setRepeatingRequest(builder.build(), null, handler)
        } catch (e: Exception) {
            LogUtils.e("Camera2Helper", "enableFlashLight: $e")
        }
    }

    /**
     * The CAMERA permission must already be granted when a surface becomes available, because this
     * method neither checks nor requests it.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Takes the first camera with the wanted facing, else the first camera of any facing; with
        // no cameras at all it returns without opening anything or creating a thread.
        val id = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == mCameraFacing
        } ?: cameraManager.cameraIdList.firstOrNull() ?: return
        val chars = cameraManager.getCameraCharacteristics(id)
        mCameraFacing = chars.get(CameraCharacteristics.LENS_FACING) ?: mCameraFacing
        sensorOrientation = chars.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // Called on every open, before the sizes are chosen; a null FLASH_INFO_AVAILABLE counts as
        // no flash.
        onFlashSupport?.invoke(chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true)
        // Without a stream map it returns after the flash callback but before any thread, reader
        // or device is created.
        val map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
        // Takes the largest JPEG size by area that is no wider than 1920, or the first listed size
        // if every size is wider; from 4032x3024, 1920x1440 and 1280x720 it picks 1920x1440.
        val jpeg = map.getOutputSizes(ImageFormat.JPEG).filter { it.width <= 1920 }.maxByOrNull { it.width * it.height }
            ?: map.getOutputSizes(ImageFormat.JPEG).first()
        // A preview size must have the JPEG's exact aspect ratio, tested by cross-multiplying in
        // integers. With JPEG 1920x1440, 1440x1080 passes (1440*1440 == 1080*1920) but 1920x1080
        // fails. With no match the JPEG size itself is used.
        val preview = map.getOutputSizes(SurfaceTexture::class.java)
            .filter { it.width <= 1920 && it.width * jpeg.height == it.height * jpeg.width }
            .maxByOrNull { it.width * it.height } ?: Size(jpeg.width, jpeg.height)
        // The sensor is landscape; the screen is portrait.
        textureView.setAspectRatio(preview.height, preview.width)
        // A new thread is started on each open, and releaseCamera quits it again.
        thread = HandlerThread("Camera2Helper").also { it.start() }
        handler = Handler(thread!!.looper)
        // Snapshot of this open's handler; onOpened compares against it to tell whether a release
        // or reopen happened while the open was pending.
        val openHandler = handler
        // With two buffers a new frame can arrive while one is held; acquireLatestImage skips
        // older queued images.
        imageReader = ImageReader.newInstance(jpeg.width, jpeg.height, ImageFormat.JPEG, 2).apply {
            setOnImageAvailableListener({ reader ->
                val image = reader.acquireLatestImage() ?: return@setOnImageAvailableListener
                val buffer = image.planes[0].buffer
                // The bytes are copied out before close(), because the plane buffer is invalid
                // once the image is closed.
                val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                image.close()
                // A failed decode returns null, so the frame is dropped without calling the
                // listener.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { onCaptureResult?.invoke(upright(it)) }
            }, handler)
        }
        cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                // The handler has changed since this open started, so this device belongs to a
                // torn-down open and is closed instead of kept.
                if (handler !== openHandler) {
                    device.close()
                    return
                }
                camera = device
                startPreview(device, preview)
            }

            // Clearing camera makes takePic a no-op; the session and reader remain until
            // releaseCamera.
            override fun onDisconnected(device: CameraDevice) {
                device.close()
                camera = null
            }

            override fun onError(device: CameraDevice, error: Int) {
                LogUtils.e("Camera2Helper", "open camera error $error")
                device.close()
                camera = null
            }
        }, handler)
    }

    @Suppress("DEPRECATION")
    private fun startPreview(device: CameraDevice, size: Size) {
        // If the surface is already gone, no session is created and the preview never starts.
        val texture = textureView.surfaceTexture ?: return
        // The buffer size is set before the Surface is made so that preview frames use the chosen
        // size rather than the texture's default.
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)
        val reader = imageReader ?: return
        val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(surface)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        if (flashOn) builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
        // Stored before the session exists; until onConfigured sets session, enableFlashLight only
        // edits this builder, because its session call finds null.
        previewRequest = builder
        // The reader surface is included up front because a capture request may only target
        // surfaces the session was created with, and takePic depends on that.
        device.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(captureSession: CameraCaptureSession) {
                // A camera switch may have replaced or cleared the device while the session was
                // configuring; in that case the stale session is closed.
                if (camera !== device) {
                    captureSession.close()
                    return
                }
                session = captureSession
                try {
                    captureSession.setRepeatingRequest(builder.build(), null, handler)
                } catch (e: Exception) {
                    LogUtils.e("Camera2Helper", "preview: $e")
                }
            }

            override fun onConfigureFailed(s: CameraCaptureSession) {
                LogUtils.e("Camera2Helper", "preview session failed")
            }
        }, handler)
    }

    /**
     * Rotates by the sensor orientation, then mirrors the front camera horizontally; with
     * orientation 270, a 1920x1440 JPEG becomes a 1440x1920 portrait bitmap.
     */
    private fun upright(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(sensorOrientation.toFloat())
        if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT) matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Closes the session, then the device, then the reader, and then quits the thread. Every field
     * is set to null, so a second call does nothing more, and later takePic or enableFlashLight
     * calls only return or store the flag.
     */
    private fun releaseCamera() {
        session?.close()
        session = null
        camera?.close()
        camera = null
        imageReader?.close()
        imageReader = null
        previewRequest = null
        // quitSafely lets messages already queued run before the looper stops; anything posted
        // afterwards is dropped.
        thread?.quitSafely()
        thread = null
        handler = null
    }
}
