/*
 * Builds and shows the no-SD-card dialog as one PopChain step. It pairs the given message with a
 * fixed title and the same two actions as the SD exception dialog: the cancel listener opens the
 * SD card screen and the other opens cloud purchase.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain

//没有检测到SD卡
class SdCardNotDetectedCallBack(
    private val activity: CameraLivePlayerActivity,
    private val message: String
) : BuildDialogCallBack {
    override fun buildDialog(o: Any?, chain: PopChain) {
        val dialog = DialogHelper.commonDialog(
            activity,
            activity.getString(R.string.sd_card_not_detected1), message,
            activity.getString(R.string.cloud_to_opened), activity.getString(R.string.check_sd_status),
            true, NormalDialog.OnButtonCancelListener {
               activity.jump2SDCardActivity()
            }, {
                Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false)
            })
        // This is registered before show() so the next queued popup follows dismissal; unlike
        // SdCardExceptionCallBack, this class calls show() itself.
        dialog.setOnDismissListener { chain.showNext() }
        dialog.show()
    }
}
