/*
 * Builds the SD-card-exception dialog as one step of a PopChain popup queue. It passes the given
 * list and two button labels to DialogHelper and advances the chain only once that dialog is
 * dismissed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain

//SD 卡异常
class SdCardExceptionCallBack(
    private val activity: CameraLivePlayerActivity,
    private val list: List<String>
) : BuildDialogCallBack {
    override fun buildDialog(o: Any?, chain: PopChain) {
        val sdExceptionDialog = DialogHelper
            .showSdCardExceptionDialog(
                activity,
                list,
                activity.getString(R.string.cloud_to_opened),
                activity.getString(R.string.check_sd_status),
                SdCardExceptionDialogListener(activity)
            )
        // Without this listener the chain would stall and later queued popups would never appear.
        sdExceptionDialog.setOnDismissListener { chain.showNext() }
    }
}
