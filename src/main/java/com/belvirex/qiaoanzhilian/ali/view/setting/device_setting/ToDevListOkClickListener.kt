/*
 * Confirm handler that dismisses its dialog first, then calls clearTopToMainActivity with the
 * handle's activity to go back to the main page.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity

internal class ToDevListOkClickListener(
    private val dialog: CommonConfirmDialog,
    private val handle: DeviceSettingHandle
) : CommonConfirmDialog.OkClickListener {

    override fun okClick() {
        dialog.dismissDialog()
        NewMainBaseActivity.clearTopToMainActivity(handle.getActivity())
    }
}
