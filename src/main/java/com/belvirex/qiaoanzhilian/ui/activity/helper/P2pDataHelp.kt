/*
 * Converts the app's device record (NewDeviceInfo) into the MYDeviceInfo used by the live SDK.
 * deviceInfoTranMYDeviceInfo copies the identity fields and fills the rest through getDeviceType,
 * getDeviceProgram and getRegion. Each of these maps device flags or strings onto SDK enums and
 * falls back to a default value. The String overload first looks the record up by id, then takes
 * the same path.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.text.TextUtils
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.util.BasicConstants
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.qiaoanzhilian.ui.activity.jartc.isGlobalRtcDevice
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.tutk.IOTC.TUTKRegion

object P2pDataHelp {
    fun deviceInfoTranMYDeviceInfo(deviceId: String?): MYDeviceInfo {
        return deviceInfoTranMYDeviceInfo(MainPageHelper.getDeviceInfoById(deviceId))
    }

    fun getDeviceProgram(deviceInfo: NewDeviceInfo): MYDeviceProgramEnum {
        // RTC is checked first, so a device flagged as both RTC and Ali maps to PROGRAM_RTC; a
        // device with neither flag gets PROGRAM_TUTK.
        if (deviceInfo.isRtcDevice) {
            return MYDeviceProgramEnum.PROGRAM_RTC
        } else if (deviceInfo.isPlatformAli) {
            return MYDeviceProgramEnum.PROGRAM_ALI
        }
        return MYDeviceProgramEnum.PROGRAM_TUTK

    }
    /**
     * Only Belvirex-platform devices get non-single types. The binocular check wins over door lock
     * and ling. Within it, three, four and five cameras are tested in that order, mapping to
     * THIRD, REAL_THIRD and FOURTH.
     */
    fun getDeviceType(deviceInfo: NewDeviceInfo):MYDeviceTypeEnum{
        if (deviceInfo.isPlatformBelvirex){
            if (DeviceConfig.BinocularLensType(deviceInfo)){
                return if (DeviceConfig.ThreeCamera(deviceInfo)) {
                    MYDeviceTypeEnum.CAMERA_THIRD
                }else if (DeviceConfig.FourCamera(deviceInfo)){
                    MYDeviceTypeEnum.CAMERA_REAL_THIRD
                }else if (DeviceConfig.FiveCamera(deviceInfo)){
                    MYDeviceTypeEnum.CAMERA_FOURTH
                }else{
                    // A binocular device that matches none of the three-, four- or five-camera
                    // checks is treated as dual.
                    MYDeviceTypeEnum.CAMERA_DOUBLE
                }

            }else if (DeviceConfig.isLockDoor(deviceInfo)){
                return MYDeviceTypeEnum.CAMERA_DOOR_LOCK
            }else if (DeviceConfig.isLing(deviceInfo)){
                return MYDeviceTypeEnum.CAMERA_LING
            }else{
                return MYDeviceTypeEnum.CAMERA_SINGLE
            }
        }

        return MYDeviceTypeEnum.CAMERA_SINGLE
    }
    fun getRegion(region: String?): TUTKRegion {
        // Null, empty and unrecognised codes all fall back to REGION_CN. The match is exact and
        // case-sensitive: "EU" gives REGION_EU, while "eu" gives REGION_CN.
        if (!TextUtils.isEmpty(region) && region != null) {
            when(region){
                "CN"->{
                    return TUTKRegion.REGION_CN;
                }
                "US"->{
                    return TUTKRegion.REGION_US;
                }
                "EU"->{
                    return TUTKRegion.REGION_EU;
                }
                "ASIA"->{
                    return TUTKRegion.REGION_ASIA;
                }
                else -> return TUTKRegion.REGION_CN
            }
        }
             return TUTKRegion.REGION_CN

    }
    fun deviceInfoTranMYDeviceInfo(info: NewDeviceInfo?): MYDeviceInfo {
        // A missing record yields a default MYDeviceInfo rather than null, so callers need no null
        // check.
        if (info == null) {
            return MYDeviceInfo()
        }
        var myDeviceInfo = MYDeviceInfo()
        // Fields are set one by one inside the try, so if any step throws, the fields set before
        // it remain and the partly filled object is still returned.
        try {
            myDeviceInfo.deviceName = info.nickName ?: ""
            myDeviceInfo.deviceId = info.deviceid
            myDeviceInfo.devicePassword = info.devicePasswd
            myDeviceInfo.deviceModel = info.deviceModel ?: ""
            myDeviceInfo.deviceType = getDeviceType(info)
            myDeviceInfo.isLocalMode = info.isLocalMode
            myDeviceInfo.rtcRecordPath = PathConfig.PATH_RECORD
            myDeviceInfo.rtcGlobalDev = isGlobalRtcDevice(info.xqVersion)
            myDeviceInfo.lowPowerDevice = DeviceConfig.isLowPowerDevice(info)
            myDeviceInfo.deviceProgram = getDeviceProgram(info)
            myDeviceInfo.region = getRegion(info.p2pRegin)
            myDeviceInfo.preConnect = info.supportPreConnect()
            // Local-mode devices get no server URI; otherwise the MQTT scheme constant is prefixed
            // to the stored mqttUrl.
            if (!info.isLocalMode) {
                myDeviceInfo.serverUri = BasicConstants.MQTT_SCHEME + info.mqttUrl
            }
            // Only the values "1", "2" and "8" set powerSavingMode to true; any other value leaves
            // the field as constructed.
            when (info.belvirexInfo.properties.power_saving_mode) {
                "1", "2", "8" -> myDeviceInfo.powerSavingMode = true;
            }
            myDeviceInfo.deviceVersion=info.deviceVersion
        }catch (e:Exception){
            // 转换失败时返回已填充的部分信息
        }

        return myDeviceInfo
    }
}
