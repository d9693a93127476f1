package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.VersionCompareUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import io.flutter.plugin.common.MethodChannel

/**
 * Supplies the state of each device setting item to the Flutter side. Many branches dereference
 * mEntity and its device with !!, so both must be set before those item types are requested.
 */
class DeviceSettingHandle : CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView, DefaultLifecycleObserver,DeviceInfoPresenter.DeviceInfoView{
    var mEntity: DeviceSettingEntity? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var isLocalMonitor: Boolean = false

    // Builds the initial data of one setting item and hands it to the Flutter side.
    fun getDeviceSettingInitData(integer:Int?, result: MethodChannel.Result?){
        // settingType is echoed back so the Flutter side can tell which item this map belongs to.
        // A type with no branch below gets a map holding only settingType.
        val map : MutableMap<String, Any?> = mutableMapOf()
        map["settingType"] = integer
        when (integer) {
            1 ->{
                map["title"] = mDeviceInfo?.getNickName()
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            2 -> {
                map["title"] = getString(R.string.intelligent_algorithm)
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            3 -> {
                map["title"] = getString(R.string.ai_analysis)
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            4 -> {
                map["title"] = getString(R.string.cloud_video)
                map["subStatusTitle"] = getDeviceSetCloudVideoText()
                map["switchStatus"] = false
            }
            54 -> {
                map["title"] = getString(R.string.ai_audio_transcription)
                map["subStatusTitle"] = getDeviceSetAiAudioTranscriptionText()
                map["switchStatus"] = false
            }
            5 -> {
               map["title"] = getString(R.string.cloud_storage_switch)
                map["subStatusTitle"] = ""
                // The switch is on only when the pause state is exactly "0"; a missing entity,
                // device or state reads as off.
                val bool =  "0" == mEntity?.mDevice?.getCloudStoragePauseState()
                map["switchStatus"] =  bool
            }
            6 -> {
                val myPackageName: String? = getActivity()?.packageName
                // A null activity gives a null package name, which falls through to the recharge
                // wording.
                val bRes: Int = if ("com.belvirex.smarteye.lenovo" == myPackageName) {
                    R.string.traffic_query
                } else {
                    R.string.traffic_recharge
                }
                map["title"] = getString(bRes)

                val sts: String = if ("com.belvirex.smarteye.lenovo" == myPackageName) {
                    ResourceUtil.getString(R.string.enquire_now)
                } else {
                    ResourceUtil.getString(R.string.instant_recharge)
                }

                map["subStatusTitle"] = sts
                map["switchStatus"] = false
            }
            7 -> {
                val status : String = if ("0" != "0" && "0" != "2") {
                    ResourceUtil.getString(R.string.using)
                } else {
                    ResourceUtil.getString(R.string.cloud_storage_buy)
                }

                map["subTitle"] = status
                map["subStatusTitle"] = status
                map["switchStatus"] = false
            }
            8 -> {
                var status: String = ResourceUtil.getString(R.string.cloud_storage_buy)
                // In local mode the call item always shows the buy text. Status values other than
                // unopen, open and expired also keep it. Matching ignores case.
                if (!mEntity!!.mDevice!!.isLocalMode){
                    if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("unopen",true)){
                        status = ResourceUtil.getString(R.string.cloud_storage_buy)
                    }else if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("open",true)){
                        status = ResourceUtil.getString(R.string.use)
                    }else if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("expired",true)){
                        status = ResourceUtil.getString(R.string.renew_now)
                    }
                }
                map["title"] = getString(R.string.phone_reminder)

                map["subStatusTitle"] = status
                map["switchStatus"] = false
            }
            // These items carry no device state here: an empty subtitle and the switch off.
            9, 14, 16, 17, 21, 23, 28, 35, 37, 38, 41, 43, 46, 47, 49, 50, 51, 52 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            10, 15, 22, 25, 33, 53 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
                // The item is enabled exactly when getMQLockDisable returns false.
                map["enable"] = !getMQLockDisable()
            }
            11 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.mDevice!!.deviceInfo.liveMuteSwitch == 1
            }
            12 -> {
                // This branch also writes isFlip back to the entity, and any non-zero flipMirror
                // counts as flipped.
                mEntity!!.isFlip = mEntity!!.mDevice!!.flipMirror != 0
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.isFlip
            }
            13 -> {
                map["subStatusTitle"]= getLightModelText()
                map["switchStatus"] = false
            }
            18 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            19 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity?.mDevice?.supportHdrMode == 1
            }
            20 -> {
                map["subStatusTitle"] = ""
                // Only rotation value 3 reads as on; every other value, or a missing device, reads
                // as off.
                map["switchStatus"] = mEntity?.mDevice?.lcdRotation == 3
            }
            // AOV power saving mode
            24 -> {
                var subStatus = ""
                if (DeviceConfig.isAov(mEntity!!.mDevice)) {
                    if (mEntity!!.mDevice!!.belvirexInfo.properties.power_saving_mode != null) {
                        val powerSavingMode: String = mEntity!!.mDevice!!.belvirexInfo.properties.power_saving_mode
                        if (powerSavingMode.length != 0) {
                            // Only an empty string is filtered out above, so any non-numeric mode
                            // throws NumberFormatException here. Modes other than 3, 5 and 6 leave
                            // the subtitle empty.
                            when (Integer.parseInt(powerSavingMode)) {
                                3 -> subStatus = ResourceUtil.getString(R.string.super_power_saving_mode)
                                5 -> subStatus = ResourceUtil.getString(R.string.aov_standby_mode)
                                6 -> subStatus = ResourceUtil.getString(R.string.aov_full_time_1)
                            }
                        }
                    }
                }
                map["subStatusTitle"] = subStatus
                map["switchStatus"] = false
            }
            26 -> {
                map["subStatusTitle"] = ""
                // On old firmware without local monitoring the item is sent as off right away, and
                // getAutoTractSwitch asks the device, instead of trusting the cached autoTrack
                // field.
                if (!isLocalMonitor && FirmwareUtil.isOldVersion()) {
                    map["switchStatus"] = false
                    getAutoTractSwitch();
                } else {
                    map["switchStatus"] = mEntity!!.mDevice!!.autoTrack == 1
                }
            }
            27 -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.mDevice!!.person_track_enable == 1
            }
            29 -> {
                map["subStatusTitle"]= getFillLightText()
                map["switchStatus"] = ""
            }
            30 -> {
                map["subStatusTitle"]= ""
                // Same pattern as item 26: old firmware without local monitoring sends off now and
                // reads the LED state through getLedStatus; otherwise the cached led value is
                // used.
                if (!isLocalMonitor && FirmwareUtil.isOldVersion()) {
                    map["switchStatus"] = false
                    getLedStatus();
                } else {
                    map["switchStatus"] = mEntity?.mDevice?.led == 1
                }
            }
            31 -> {
                var subStatus = ""
                if (mEntity!!.mDevice!!.lightingBrightnessParam != null) {
                    if (mEntity!!.mDevice!!.lightingBrightnessParam.lighting_configs == null) {
                        // Brightness text is shown only when lighting_configs is null. With
                        // setting support level 2 the text is always manual plus the level, e.g. a
                        // lighting_level of 50 gives the manual label followed by "50%".
                        if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) == 2) {
                            subStatus = ResourceUtil.getString(R.string.manual) + mEntity!!.mDevice!!.lightingBrightnessParam.lighting_level + "%"
                        } else {
                            // Lighting modes other than 0 and 1 leave the subtitle empty.
                            when (mEntity!!.mDevice!!.lightingBrightnessParam.lighting_mode) {
                                0 -> {
                                    subStatus = ResourceUtil.getString(R.string.intelligent_lighting)
                                }
                                1 -> {
                                    if (mEntity!!.mDevice!!.lightingBrightnessParam != null) {
                                        subStatus = ResourceUtil.getString(R.string.manual) + mEntity!!.mDevice!!.lightingBrightnessParam.lighting_level + "%"
                                    }
                                }
                            }
                        }
                    }
                }
                map["subStatusTitle"]= subStatus
                map["switchStatus"] = false
            }
            32 -> {
                map["subStatusTitle"]= getLightControlText()
                map["switchStatus"] = false
            }
            34 -> {
                map["subStatusTitle"]= ""
                map["switchStatus"] = mEntity?.mDevice?.child_lock_status == 1
            }
            36 -> {
                map["subStatusTitle"]= getAutoFocusText()
                map["switchStatus"] = false
            }
            39 -> {
                map["subStatusTitle"]= ""
                var relayStatus = false
                if (DeviceConfig.supportRelaySwitchOne(mEntity!!.mDevice)) {
                    if (!TextUtils.isEmpty(mEntity!!.mDevice!!.relay1Switch)) {
                        // The empty check keeps parseInt off "", but a non-numeric value still
                        // throws. Only exactly 1 turns the relay switch on.
                        relayStatus = 1 == Integer.parseInt(mEntity!!.mDevice!!.relay1Switch)
                    }
                }
                map["switchStatus"] = relayStatus
            }
            40 -> {
                map["subStatusTitle"]= ""
                var relayStatus = false
                if (DeviceConfig.supportRelaySwitchTwo(mEntity!!.mDevice)) {
                    if (!TextUtils.isEmpty(mEntity!!.mDevice!!.relay2Switch)) {
                        relayStatus = 1 == Integer.parseInt(mEntity!!.mDevice!!.relay2Switch)
                    }
                }
                map["switchStatus"] = relayStatus
            }
            42->{
                map["subStatusTitle"]= ""
                map["switchStatus"] = mEntity?.mDevice?.belvirexDeviceBean?.low_battery_push_switch == 1
            }
            44-> {
                if (mEntity!!.mDevice != null) {
                    mEntity!!.timeZone = mEntity!!.mDevice!!.timeZone
                }
                map["subStatusTitle"]=  mEntity?.timeZone
                map["switchStatus"] = false
            }
            45 -> {
                // A null mEntity counts as not local, so on old firmware the SSID is then queried
                // through getNetWork and the title is left empty.
                if ((mEntity == null || !mEntity!!.mLocalMode) && FirmwareUtil.isOldVersion()) {
                    // Old firmware: the network info is queried from the device
                    map["subStatusTitle"] = ""
                    getNetWork()
                } else {
                    mEntity?.wifiSSID = mEntity?.mDevice?.ssid
                    map["subStatusTitle"] = mEntity?.wifiSSID
                }
                map["switchStatus"] = false
            }
            48 -> {
                // The firmware version is recomputed from the device unless this is a local-mode
                // device on the Belvirex platform; then the previously stored value is sent as is. A
                // null format result becomes "".
                if (!(mEntity!!.mLocalMode && mEntity!!.mDevice!!.isPlatformBelvirex)) {
                    mEntity!!.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity!!.mDevice!!.getDeviceVersionInt()) ?: ""
                }
                map["subStatusTitle"]= mEntity!!.deviceFirmwareVersion
                map["switchStatus"] = false
            }
        }
        // With a null result the map is still built, including the entity fields written above,
        // but nothing is sent.
        if (result!=null){
            result.success(map)
        }
    }


}
