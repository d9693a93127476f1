/*
 * Handles the firmware check made after an upgrade. When data is present and reports no newer
 * version, the upgrade counts as finished and the screen returns to the device list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback
import com.belvirex.sdk.logger.LogUtils

internal class UpgradeFirmwareCallback(private val handle: DeviceSettingHandle) :
    GetFirmwareCallback {
    override fun getFirmwareSuccess(data: FirmwareUpdateData?) {
        // A null result, or one with isHasNew true, does nothing. getFirmwareFailed is also empty,
        // so the screen stays where it is in those cases.
        if (data != null && !data.isHasNew) {
            //当前版本无更新，提示设备升级完成
            LogUtils.d("upgrade", "ali设备无更新，提示升级")
            ToastUtil.showShort(R.string.device_upgrade_success)
            TimeDownUtil.getInstance().onTimeDestroy()
            handle.toMainDeviceListActivity()
        }
    }

    override fun getFirmwareFailed() {
    }
}
