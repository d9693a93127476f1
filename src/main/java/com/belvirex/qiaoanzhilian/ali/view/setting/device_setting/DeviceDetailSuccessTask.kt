/*
 * When device details arrive, shows the formatted firmware version on its settings row, clears the
 * new-version marker, and replaces the handle entity's device with the fresh info.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.common.util.VersionCompareUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

internal class DeviceDetailSuccessTask(
    private val handle: DeviceSettingHandle,
    private val deviceInfo: NewDeviceInfo
) : Runnable {

    override fun run() {
        handle.updateSubTitle(DeviceSettingType.JaDeviceSettingFirmwareVersion, VersionCompareUtil.versionFormat(deviceInfo.deviceVersion))
        handle.showHasNew(false)
        handle.mEntity!!.mDevice = deviceInfo
    }
}
