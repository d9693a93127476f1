/*
 * Serves the expired-storage confirm dialog. The left button only dismisses it. The right button
 * opens the value-added-service detail for the current device and then dismisses. The back key is
 * ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl

class ExpiredStorageClickListener : ConfirmOrCancelDialog.onClickListener {

    private var dialog: ConfirmOrCancelDialog
    private var activity: CameraLivePlayerActivity

    constructor(dialog: ConfirmOrCancelDialog, activity: CameraLivePlayerActivity) {
        this.dialog = dialog
        this.activity = activity
    }

    @Override
    override fun onKeyBack() {
    }

    @Override
    override fun onLeftBtnClick() {
        dialog.dismiss()
    }

    @Override
    override fun onRightBtnClick() {
        // The detail is skipped when mDeviceInfo is null, but the dialog is dismissed either way.
        activity.mDeviceInfo?.let { device ->
            VasProvisionModelImpl.getInstance()
                .vasOpenDetail(activity, device, false, null, false)
        }
        dialog.dismiss()
    }
}
