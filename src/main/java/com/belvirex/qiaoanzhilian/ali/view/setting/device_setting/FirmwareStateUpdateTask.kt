/*
 * Refreshes the firmware-version row with the reported current version, unformatted, and shows or
 * hides the new-version marker according to isHasNew.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.common.bean.FirmwareUpdateData

internal class FirmwareStateUpdateTask(
    private val handle: DeviceSettingHandle,
    private val updateData: FirmwareUpdateData
) : Runnable {

    override fun run() {
        handle.updateSubTitle(DeviceSettingType.JaDeviceSettingFirmwareVersion, updateData.currentVersion)
        handle.showHasNew(updateData.isHasNew)
    }
}
