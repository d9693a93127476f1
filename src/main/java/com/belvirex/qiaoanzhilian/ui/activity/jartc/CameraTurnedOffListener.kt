/*
 * Handles the camera-turned-off dialog: confirming does nothing, and cancelling calls
 * setCameraSwitch on the activity's view model.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog

class CameraTurnedOffListener(private val activity: CameraLivePlayerActivity) :
    CameraTurnedOffDialog.OnClickListener {

    override fun onSure() {
    }

    override fun onCancel() {
        activity.viewModel.setCameraSwitch()
    }
}
