/*
 * Looks up firmware update info for one camera model and version, and stores it on the shared
 * handle for later reads.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.belvirex.biz.firmware_update.FirmwareUpdateUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean

internal class CheckNewFirmwareTask(
    private val cameraModel: String,
    private val handle: DeviceSettingHandle,
    private val currentVersion: String
) : Runnable {

    override fun run() {
        try {
            val fwUpdateXmlUrl = FirmwareUpdateUtil.getFwXmlUrlByModel(cameraModel)
            // The parser result replaces any earlier value on the handle. If the URL lookup or
            // parsing throws, the catch below prints the error and the old value stays.
            handle.fwUpdateInfo =
                FirmwareUpdateXmlParser().getFwUpdateInfo(
                    fwUpdateXmlUrl,
                    currentVersion,
                    cameraModel
                )
            val fwUpdateInfo: FirmwareUpdateInfoBean? = handle.fwUpdateInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
