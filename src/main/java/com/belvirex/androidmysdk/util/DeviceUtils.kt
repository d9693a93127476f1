/*
 * Converts service-layer device records into the SDK's MYDeviceInfo. The DeviceInfoDetail overload
 * unwraps its list info and reuses the DeviceInfo overload for the shared fields. It then adds
 * power-saving mode from the settings part and a device type derived with its false-PTZ flag.
 */
package com.belvirex.androidmysdk.util

import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.jp2p.getDefaultRecordPath
import com.belvirex.service.device.DeviceInfo
import com.belvirex.service.device.DeviceInfoDetail

object DeviceUtils {
    @JvmStatic
    @JvmOverloads
    fun tranMYDeviceInfo(deviceInfo: DeviceInfo?, recordPath: String? = null): MYDeviceInfo {
        val myDeviceInfo = MYDeviceInfo()
        myDeviceInfo.deviceId = deviceInfo?.uid ?: ""
        myDeviceInfo.deviceName = deviceInfo?.belvirexDeviceInfo?.nickName ?: ""
        myDeviceInfo.devicePassword = deviceInfo?.devicePwd ?: ""
        myDeviceInfo.deviceModel = deviceInfo?.belvirexDeviceInfo?.deviceModel ?: ""
        myDeviceInfo.localMode = false
        myDeviceInfo.deviceProgram =
            DeviceInfoUtils.getDeviceProgram(deviceInfo?.solution, deviceInfo?.belvirexDeviceInfo?.p2pType)
        myDeviceInfo.lowPowerDevice = deviceInfo?.lowPowerConsumption ?: false
        myDeviceInfo.region = DeviceInfoUtils.getRegion(deviceInfo?.belvirexDeviceInfo?.p2pRegion)
        myDeviceInfo.preConnect = deviceInfo?.preConnect ?: false
        myDeviceInfo.clusterId = deviceInfo?.clusterId
        myDeviceInfo.mongoClusterId = deviceInfo?.mongoClusterId
        var mqttUrl = DeviceInfoUtils.getMqttUrl(myDeviceInfo.mongoClusterId, deviceInfo?.clusterUrl)
        if (mqttUrl != null && mqttUrl.isNotEmpty()) {
            mqttUrl = "ssl://$mqttUrl"
            myDeviceInfo.serverUri = mqttUrl
        }
        myDeviceInfo.deviceVersion = deviceInfo?.deviceVersion
        // A null or empty recordPath falls back to the default record path for the application
        // context.
        if (recordPath != null && recordPath.isNotEmpty()) {
            myDeviceInfo.rtcRecordPath = recordPath
        } else {
            myDeviceInfo.rtcRecordPath = getDefaultRecordPath(BaseApplication.context)
        }
        return myDeviceInfo
    }

    @JvmStatic
    @JvmOverloads
    fun tranMYDeviceInfo(deviceInfoDetail: DeviceInfoDetail?, recordPath: String? = null): MYDeviceInfo {
        val deviceInfo = deviceInfoDetail?.deviceListInfo
        val settingInfo = deviceInfoDetail?.deviceSettingsInfo
        val falsePtzControl = deviceInfoDetail?.getFalsePtzControl() ?: false
        val myDeviceInfo = tranMYDeviceInfo(deviceInfo, recordPath)

        // Only the strings "1", "2" and "8" turn powerSavingMode on; any other value, or missing
        // settings, leaves it as the DeviceInfo overload produced it.
        when (settingInfo?.properties?.power_saving_mode) {
            "1", "2", "8" -> {
                myDeviceInfo.powerSavingMode = true
            }
        }

        // The DeviceInfo overload never sets deviceType; it is derived here because it needs
        // falsePtzControl, which comes from DeviceInfoDetail.
        myDeviceInfo.deviceType =
            DeviceInfoUtils.getBelvirexDeviceType(deviceInfo?.binocularLensType, falsePtzControl)

        return myDeviceInfo
    }
}
