/*
 * Toggles the four-picture view. Entering stops the single-camera preview, detaches the camera and
 * hands the device to fourPictureView, while leaving delegates to exitFourCamera.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class OnFourCameraClickListener(private val activity: CameraLivePlayerActivity) :
    (Boolean) -> Unit {

    override fun invoke(isEnter: Boolean) {
        if (isEnter) {
            // When cancelFullScreen() returns true, the enter request ends here and the preview
            // keeps running.
            if (activity.binding.fourPictureView.cancelFullScreen()) return
            activity.stopShow()
            activity.detachCamera()
            activity.binding.controlPanel.fourSelected = true
            // The device is set only when both myDeviceInfo and mDeviceInfo are non-null.
            activity.myDeviceInfo?.also { mp ->
                activity.mDeviceInfo?.also { device ->
                    activity.binding.fourPictureView.setCurrentDevice(mp, device)
                }
            }
            activity.binding.setShowMediaController(false)
        } else {
            activity.exitFourCamera()
        }
    }
}
