/*
 * Handles the confirm dialog for switching cloud service. Only the right button calls
 * handle.switchCloud(), while the left button, the right button and the back key all dismiss the
 * dialog.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog

internal class CloudSwitchClickListener(
    private val unbindOrUseDialog: NewConfirmOrCancelDialog,
    private val handle: DeviceSettingHandle
) : NewConfirmOrCancelDialog.onClickListener {
    override fun onLeftBtnClick() {
        unbindOrUseDialog.dismiss()
    }

    override fun onRightBtnClick() {
        handle.switchCloud()
        unbindOrUseDialog.dismiss()
    }

    override fun onKeyBack() {
        unbindOrUseDialog.dismiss()
    }
}
