/*
 * A confirm dialog on the live player. The right button calls closeOverExposure on the activity's
 * multiMonitor and then dismisses; the left button only dismisses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.R

/**
 * Asked from the overexposure hint on the live picture: confirming hides the hint.
 */
class CloseOverexposureDialog(activity: CameraLivePlayerActivity) : ConfirmOrCancelDialog(
    activity,
    activity.getString(R.string.tips),
    activity.getString(R.string.close_overexposure_tip),
    activity.getString(R.string.cancel),
    activity.getString(R.string.confirm)
) {
    init {
        setOnClickListener(object : onClickListener {
            override fun onLeftBtnClick() = dismiss()

            override fun onRightBtnClick() {
                activity.binding.multiMonitor.closeOverExposure()
                dismiss()
            }

            // The back-key callback does nothing here, so it neither hides the hint nor dismisses
            // through this listener.
            override fun onKeyBack() = Unit
        })
    }
}
