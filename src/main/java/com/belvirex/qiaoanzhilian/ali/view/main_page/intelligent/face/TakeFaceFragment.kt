/*
 * Shows a camera preview through Camera2Helper and takes a photo when the shutter is tapped. The
 * captured bitmap goes to Android's FaceDetector. If at least one face is found, the bitmap is
 * saved as a JPEG and FaceConfirmFragment is opened with its path. Otherwise a toast is shown and
 * a failure event is reported. The binding's enableShot flag gates the shutter: it is cleared on
 * each tap and set back on every outcome, always on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.graphics.Bitmap
import android.media.FaceDetector
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.databinding.FragmentFaceTakeBinding

import java.io.File
import java.io.FileOutputStream

class TakeFaceFragment :BaseFragment(){

    private lateinit var binding:FragmentFaceTakeBinding
    private var cameraHelper:Camera2Helper?=null
    /**
     * Stays false until the first onResume ends, so only later resumes trigger a camera reset.
     */
    var flag: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFaceTakeBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The camera is reset only when coming back to the page, not on the first resume
        if(flag){
            // The reset is posted 500 ms later through the title bar's handler rather than run at
            // once.
            binding.titleBar.postDelayed(
                { cameraHelper?.reSetCamera() },
                500
            )
        }
        flag = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackPress {
            activity?.onBackPressed()
        }
        activity?.let { activity->
            cameraHelper = Camera2Helper(activity,binding.textureView).apply {
                setOnCaptureResult { bitmap ->
                    Log.d(TAG, "bitmap width:${bitmap.width} height:${bitmap.height}")
                    // The detector is built for the bitmap's exact size and at most one face, so
                    // faceArray needs only one slot.
                    val faceDetector = FaceDetector(bitmap.width,bitmap.height,1)
                    val faceArray : Array<FaceDetector.Face?> = arrayOfNulls(1)
                    val faceCount = faceDetector.findFaces(bitmap,faceArray)
                    // Only the count is used; the face positions in faceArray are ignored.
                    if(faceCount>0) {
                        saveBitmap(bitmap)
                    }else {
                        // The result arrives through a callback, and the UI changes are moved onto
                        // the UI thread. The toast is skipped when the fragment is detached, but
                        // the shutter is still re-enabled and the event still reported.
                        activity.runOnUiThread {
                            if(isAdded) {
                                ToastUtil.showShort(R.string.check_face_error_recapture)
                            }
                            binding.enableShot = true

                            val des = activity.getString(R.string.check_face_error_recapture)
                            MainEventClsLogger.reportEvent(
                                "4",
                                "face_capture_fail",
                                "face_capture", des
                            )
                        }
                    }
                }
                setEnableFlashLight {
                }
            }
        }

        binding.ivCapture.setOnClickListener {
            cameraHelper?.takePic()
            // The shutter stays disabled until the capture callback or saveBitmap turns it back
            // on, which blocks a second capture while one is pending.
            binding.enableShot = false

            // A facing value of 1 is reported with the rear-camera label, and any other value gets
            // the front-camera label.
            val changeCamera: String?
            changeCamera = if (cameraHelper?.mCameraFacing == 1) {
                "后摄"
            } else {
                "前摄"
            }
            MainEventClsLogger.reportEvent(
                "2",
                "face_capture_start", "face_capture",
                changeCamera
            )
        }
        binding.ivSwitchCamera.setOnClickListener {
            cameraHelper?.exchangeCamera()
        }
        binding.ivFlashLight.setOnClickListener {
            // The flag is flipped first, and its new value is then passed to the camera.
            binding.enableFlash = !binding.enableFlash
            cameraHelper?.enableFlashLight(binding.enableFlash)
        }
        binding.enableShot = true
        binding.enableFlash = false

    }

    private fun saveBitmap(bitmap: Bitmap) {
        // The file name comes from the current time in milliseconds, so each capture usually gets
        // a new file.
        val path = PathConfig.getFaceTempPath(System.currentTimeMillis().toString())
        var os:FileOutputStream? = null
        try {
            val file = File(path)
            val parent = file.parentFile
            if(parent!=null&&!parent.exists()) {
                parent.mkdirs()
            }
            // Any file already at the path is removed, so the JPEG is always written to a fresh,
            // empty file.
            if(file.exists()) file.delete()
            file.createNewFile()
            os = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,os)
            os.flush()
            // Navigation happens only after the JPEG is fully written and flushed.
            activity?.runOnUiThread {
                binding.enableShot = true
                start(FaceConfirmFragment.newInstance(path))
            }
        }catch (e:Exception) {
            e.printStackTrace()
            activity?.runOnUiThread {
                binding.enableShot = true
            }
        }finally {
            // The stream is closed on both the success and failure paths, and errors from close
            // are swallowed.
            try {
                os?.close()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    companion object{
        const val TAG = "TakeFaceFragment"
        fun newInstance(): TakeFaceFragment {
            return TakeFaceFragment()
        }
    }
}
