/*
 * Routes the SD-card exception dialog's two buttons: onCancel goes to jump2SDCardActivity, and
 * onOk goes to Router.toBuyCloudActivity for the activity's mDeviceInfo.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog
import com.belvirex.qiaoanzhilian.ali.router.Router

class SdCardExceptionDialogListener(private val activity: CameraLivePlayerActivity) :
    SDCardExpectionDialog.OnCancelOkListener {

    override fun onCancel() {
        activity.jump2SDCardActivity()
    }

    override fun onOk() {
        Router.toBuyCloudActivity(activity, activity.mDeviceInfo, false)
    }

}
