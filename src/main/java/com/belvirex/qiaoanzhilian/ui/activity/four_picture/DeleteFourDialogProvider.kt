/*
 * Builds a delete-confirmation dialog whose OK button deletes the view's pending camera by its
 * device id. Each invocation creates a new dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import android.content.Context

import com.belvirex.lib_common_ui.DeleteFourDialog

internal class DeleteFourDialogProvider(
    private val context: Context,
    private val view: FourPictureView
) : () -> DeleteFourDialog {
    override fun invoke(): DeleteFourDialog {
        val dialog = DeleteFourDialog(context)
        dialog.setButtonOkListener {
            // If no camera is pending deletion, pressing OK deletes nothing.
            val cameraData = view.deletedCameraData ?: return@setButtonOkListener
            view.deleteCamera(cameraData.deviceId)
        }
        return dialog
    }
}
