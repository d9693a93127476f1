package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

/**
 * Dispatches device-setting row clicks by numeric code and acts as the callback for value-added
 * service, firmware update and device info results.
 */
class DeviceSettingHandle: TweCallView, DefaultLifecycleObserver, CheckVasOpenDetailCallBack, FirmwareUpdateView, DeviceInfoPresenter.DeviceInfoView {

    var mEntity: DeviceSettingEntity? = null

    private var isLocalMonitor: Boolean = false


    fun clickIndicatorSwitchImg() {
        // Bail out before any UI work when there is no live activity, since it is used as the
        // ViewModel and lifecycle owner below.
        if(getActivity() == null || getActivity()!!.isFinishing || getActivity()!!.isDestroyed) return
        if(null == mEntity || null == mEntity!!.mDevice) return
        try{
            // Any exception here, including a failed cast of the activity, is swallowed, so the
            // click then does nothing.
            val model = ViewModelProvider(getActivity()!! as BelvirexFlutterBoostActivity)[CloudViewModel::class.java]
            // The observer is bound to the activity's lifecycle and runs for each value delivered
            // while the activity is active, not just once.
            model.getUrl("201").observe(getActivity()!! as BelvirexFlutterBoostActivity) { respone ->
                if (null == respone) return@observe
                val url = respone.page_url
                if(url.isNullOrEmpty()) return@observe
                val map = mutableMapOf<String, String>()
                // Serialised below as JSON, e.g. {"device_network":"4g"} for a 4G device,
                // otherwise {"device_network":"wifi"}.
                map["device_network"] = 
                    if(NewDeviceConfig.is4GDevice(mEntity!!.mDevice)) {
                        "4g"
                    } else {
                        "wifi"
                    }
                // page_url is the same value as url, already known to be non-empty here.
                CommonProblemActvity.startWith(getActivity(), respone.page_url, getActivity()?.getString(
                    R.string.indicator_describe), Gson().toJson(map))
            }
        }catch (e: Exception){
        }
    }

    fun cloudSwitchClick() {
        if(getActivity() == null || getActivity()!!.isFinishing || getActivity()!!.isDestroyed) return
        // The network check is skipped in local mode. mEntity must be non-null here, or this
        // throws.
        if(!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        if (null != mEntity!!.mDevice) {
            // Cloud storage counts as in use only when the pause state parses to 0. Without a
            // device, the previous mUseCloudStorage value is kept.
            mEntity!!.mUseCloudStorage = DeviceListUtil.getInstance().parseToInteger(mEntity!!.mDevice.cloudStoragePauseState) == 0
        }
        // Only switching cloud storage off asks for confirmation, because uploads stop. Switching
        // it on goes straight to switchCloud.
        if (mEntity!!.mUseCloudStorage) {
            val connectDialog = NewConfirmOrCancelDialog(getActivity()!!,
                ResourceUtil.getString(R.string.tips),
                ResourceUtil.getString(R.string.close_cloud_storage_not_upload_video),
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.confirm_close))
            // The listener gets both the dialog and this handle so it can dismiss the dialog and
            // call back into the switch.
            connectDialog.setOnClickListener(CloudSwitchClickListener(connectDialog, this))
            connectDialog.show()
        } else {
            switchCloud()
        }
    }

    /**
     * The when has no else branch, so a null type or an unknown code does nothing. Codes are not
     * handled in numeric order, so look up a code by value before adding one.
     */
    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    fun deviceSettingItemProtocol(type: Int?) {
        when(type) {
            1 -> {
                //设备昵称
                titleNameOnClick()
            }
            2 -> {
                //固件开关
                algorithmLayout()
            }
            3 -> {
                //智能检测
                toAIAnalyze()
            }
            4 -> {
                //云录像
               toCloudRecordActivity()
            }
            5 -> {
                //云存储
                cloudSwitchClick()
            }
            6 -> {
                //流量余额
                trafficRecharge()
            }
            53 -> {
                //门外人物提醒
                toLockOutDoorRemandActivity()
            }
            54 -> {
               //购买AI听声灵
                toBuyAiAudioTranscription()
            }
            7 -> {
                //增值服务
                toTweCallCharge()
            }
            8 -> {
                //营销通知
                phoneReminder()
            }
            9 -> {
                //存储录像
                MainEventClsLogger.reportEvent("2", "devices_setting_video_setting_click", "devices_setting")
                toSDCardSettingActivity()
            }
            55 -> {
                //AI听声灵
                toAiAudioTranscriptionRecord()
            }

            10 -> {
                //音效
                toSenseWarmSet()
            }
            11 -> {
                //静音
                setLiveMute()
            }
            12 -> {
                //画面翻转
                MainEventClsLogger.reportEvent("2", "devices_setting_image_flip_click", "devices_setting")
                imgFlipClick()
            }

            13 -> {
                //4G灯
                MixStacksManager.rout2NewLightModePage(mEntity, 137)
            }
            14 -> {
                //对讲设置
                intercomSet()
            }

            15 -> {
                //门铃设置
                doorbellSettingClick()
            }

            16 -> {
                //摄像头开关
                cameraSwitch()
            }

            17 -> {
                //隐私保护
                privacyMask()
            }
            18 -> {
                //蜂鸣器
                MainEventClsLogger.reportEvent("2", "devices_setting_buzzer_click", "devices_setting")
            }
            19 -> {
                //宽动态
                MainEventClsLogger.reportEvent("2", "devices_setting_wide_dongtai_click", "devices_setting")
                setSupportHdrMode()
            }
            20 -> {
                //屏幕翻转
                MainEventClsLogger.reportEvent("2", "devices_setting_screen_flip_click", "devices_setting")
                setLcdRotation()
            }
            29 -> {
                //夜视模式
                blackLightModelClick()
            }
            21 -> {
                //视频通话
                MainEventClsLogger.reportEvent("2", "devices_setting_video_call_click", "devices_setting")
                toVideoCallActivity()
            }
            22 -> {
                //屏幕设置
                MainEventClsLogger.reportEvent("2", "devices_setting_screen_setting_click", "devices_setting")
                toScreenSettingActivity()
            }
            23 -> {
                //智能联动
                MainEventClsLogger.reportEvent("2", "devices_setting_intelligent_interconnection_click", "devices_setting")
                toIntelligentLinkage()
            }
            43-> {
                //成员管理
                toShareDeviceList()
            }

            44 -> {
                //时区设置
                MainEventClsLogger.reportEvent("2", "devices_setting_timezone", "devices_setting")
                setTimeZone()
            }
            45 -> {
                //网络切换 （wify）
                MainEventClsLogger.reportEvent("2", "devices_setting_wifi_network", "devices_setting")
                setNetworkWifi()
            }
            47 -> {
                //网络切换 （4G）
                MainEventClsLogger.reportEvent("2", "devices_setting_4g_configuration", "devices_setting")
                config4GDetail()
            }
            42 -> {
                //休假模式
                stopRecordSwitch()
            }

            46 -> {
                //设备参数
                MainEventClsLogger.reportEvent("2", "devices_setting_equipment_parameter", "devices_setting")
                cameraDetails()
            }

            39 -> {
                //免提开关
                relaySwitch1()
            }

            40 -> {
                //继电器开关
                relaySwitch2()
            }
            48 -> {
                //更新
                if (isLocalMonitor) return
                MainEventClsLogger.reportEvent("2", "devices_setting_firmware_version", "devices_setting")
                // hasMcuPackage becomes true only when a main version exists, none of its
                // sub-versions is an MCU component, and the separate MCU upgrade reports a
                // package. A missing task or main version leaves it false.
                var hasMcuPackage = false
                if (null != mEntity && null != mEntity!!.upgradeTaskBean) {
                    if (null != mEntity!!.upgradeTaskBean.main_version) {
                        var hasMcuComponent = false
                        if (null != mEntity!!.upgradeTaskBean.main_version.sub_versions && mEntity!!.upgradeTaskBean.main_version.sub_versions.isNotEmpty()) {
                            // Stops at the first MCU sub-version, since one is enough to skip the
                            // separate MCU package check.
                            for (subVersion in mEntity!!.upgradeTaskBean.main_version.sub_versions) {
                                if (subVersion.isMcuComponent) {
                                    hasMcuComponent = true
                                    break
                                }
                            }
                        }
                        //子版本中没有MCU组件时，再看是否有单独的MCU升级包
                        if (!hasMcuComponent) {
                            val versionInfo = mEntity!!.upgradeTaskBean
                            if (null != mEntity && null != versionInfo && null != versionInfo.mcuUpgrade && versionInfo.mcuUpgrade.isHasPackage) {
                                hasMcuPackage = true
                            }
                        }

                    }
                }
                // The first argument is always true from this entry point.
                firmwareUpdateClick(true, hasMcuPackage)
            }
            50 -> {
                //解绑设备
                MainEventClsLogger.reportEvent("2", "devices_setting_delete_device", "devices_setting")
                removeCamera()
            }
            49 -> {
                //转移设备
                MainEventClsLogger.reportEvent("2", "devices_setting_transfer_device", "devices_setting")
                transferDevice()
            }
            51 -> {
                //NAS网络存储
                nasNetworkStorage()
            }
            24 -> {
                //设置防猫眼供电方式
                MainEventClsLogger.reportEvent("2", "devices_setting_power_management_click", "devices_setting")
                setElectric()
            }
            38 -> {
                //唤醒设置
                setPir()
            }
            37 -> {
                //夜间设置
                MainEventClsLogger.reportEvent("2", "devices_setting_night_settings_click", "devices_setting")
                setVoice()
            }
            41 -> {
                //传感器
                sensorClick()
            }
            35 -> {
                //电池详情
                batteryStatusClick()
            }

            52 -> {
                //时间同步方式
                showDeviceTimeSynDialog()
            }

            36 -> {
                //自动对焦
                autoFocus()
            }

            26 -> {
                //自动追踪
                automaticTrackClick()
            }

            27 -> {
                //人物跟踪
                personTrackClick()
            }

            28 -> {
                //云台校准
                MainEventClsLogger.reportEvent("2", "devices_setting_cloud_platform_calibration_click", "devices_setting")
                gimbalCalibration()
            }

            30 -> {
                //阈值灯开关
                lightSwitchClick()
            }

            31 -> {
                //阈值灯亮度
                toLightIntensity()
            }

            32 -> {
                //灯光控制
                MainEventClsLogger.reportEvent("2", "devices_setting_light_control_click", "devices_setting")
                onLightControl()
            }

            // Reports the same event name as code 37, so the two entries cannot be told apart in
            // the logged events.
            33 -> {
                //夜间设置
                MainEventClsLogger.reportEvent("2", "devices_setting_night_settings_click", "devices_setting")
                enterLockNightSetting()
            }

            34 -> {
                //童锁
                MainEventClsLogger.reportEvent("2", "devices_setting_child_lock_click", "devices_setting")
                imgChildModeClick()
            }
            25 -> {
                //开门提示音音量
                MainEventClsLogger.reportEvent("2", "devices_setting_volume_setting_click", "devices_setting")
                lockVolumeSetting()
            }
        }
    }
}
