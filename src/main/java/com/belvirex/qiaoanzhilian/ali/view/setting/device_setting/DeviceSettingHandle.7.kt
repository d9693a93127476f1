package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.iface.LowBatteryStopRecordStatusListener
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.AccountManager
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.fill_light.FillLightActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

class DeviceSettingHandle : TweCallView, FirmwareUpdateView,
    CheckVasOpenDetailCallBack, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    private var isLocalMonitor = false

    private var mDeviceInfo: NewDeviceInfo? = null

    private var bannerData: QueryUserBannerResponse.Data? = null
    private var presenter: DeviceBindOrUnbindPresenter? = null
    private var mSettingHelp: SettingHelp? = null
    var mEntity: DeviceSettingEntity? = null

    private var mIsDoorLock = false

    /**
     * Toggles the low-battery stop-recording setting. A network check comes first, so no request
     * or event is sent offline.
     */
    private fun stopRecordSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        val device = mEntity!!.mDevice
        // A device without property data returns silently, with no toast.
        val propertyBean: BelvirexDeviceProperties = device.getBelvirexDeviceBean() ?: return
        // The same value is used both to choose the logged event name and as the value sent to the
        // device, so 1 is logged as "open".
        val mStopRecordSwitch =
            DeviceListUtil.getInstance().switchValues(propertyBean.getLow_battery_push_switch())
        MainEventClsLogger.reportEvent(
            "2",
            if (mStopRecordSwitch == 1) "devices_super_stop_recording_open" else "devices_super_stop_recording_close",
            "devices_setting"
        )
        mSettingHelp!!.setLowBatteryStopRecordSwitch(
            mStopRecordSwitch,
            object : LowBatteryStopRecordStatusListener {
                override fun getResultData(value: Int) {
                    // The cached device is changed only after the result callback returns the
                    // applied value, not when the request is sent.
                    mEntity!!.mDevice.setLowBatteryStopRecord(value)
                    ToastUtil.showToast(getString(R.string.set_success))
                    // Setting type 42 is the Flutter list row for this switch. Only a result of 1
                    // shows it as on.
                    updateSwitch(42, value == 1)
                }
            })
    }


    private fun taskDeleteDevice(
        activity: Activity?,
        deviceInfo: NewDeviceInfo,
        position: Int,
        callback: DeviceSettingAdapter.DeleteDeviceCallback
    ) {
        // Checked before the loading tip is shown, so an empty token never leaves a spinner on
        // screen.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            ToastUtil.showToast(R.string.token_empty_please_login_again, 0)
            return
        }
        val uid = deviceInfo.uId
        showLoadingTip(true, getString(R.string.deleting))
        // Deletion is only attempted for devices bound by this account. Other devices fall through
        // after the loading tip is shown.
        if (deviceInfo.selfDevice()) { //自己绑定的设备
            if (deviceInfo.isPlatformBelvirex()) {
                presenter?.belvirexUnBindDevice(uid, object : DeviceBindOrUnbindPresenter.belvirexUnbindCallBack {
                    override fun belvirexUnbindDeviceSuccess(account: String?) {
                        // The Belvirex path deletes by the local uid. The Ali paths delete by the
                        // account returned from the unbind callback.
                        deleteDevice(uid, callback)
                    }

                    override fun belvirexUnbindDeviceFail() {
                        callback.fail()
                    }
                })
            } else if (deviceInfo.isPlatformAli) {
                // 4G devices must register a manual unbind first. The Ali unbind is only sent
                // after that succeeds.
                if (DeviceConfig.is4GDevice(deviceInfo)) {
                    presenter?.addManualUnbindDevice(deviceInfo.uId,
                        object : DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack {
                            override fun addManualUnbindDeviceSuccess(d: String?, t: NewBaseHeader?) {
                                presenter?.ali_unbindDevice(deviceInfo.uId, object : DeviceBindOrUnbindPresenter.aliUnbindCallBack {
                                    override fun aliUnbindDeviceSuccess(account: String?) {
                                        deleteDevice(account, callback)
                                    }

                                    override fun aliUnbindDeviceFail() {
                                        callback.fail()
                                    }
                                })
                            }

                            // On this error only a toast is shown; the delete callback is not
                            // told.
                            override fun addManualUnbindDeviceError(error: String?) {
                                ToastUtil.showToast(error)
                            }
                        })
                } else {
                    presenter?.ali_unbindDevice(deviceInfo.uId, object : DeviceBindOrUnbindPresenter.aliUnbindCallBack {
                        override fun aliUnbindDeviceSuccess(account: String?) {
                            // Only the non-4G Ali path sets the forced device-list refresh flag.
                            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true)
                            deleteDevice(account, callback)
                        }

                        override fun aliUnbindDeviceFail() {
                            callback.fail()
                        }
                    })
                }
            }
        }
    }

    private fun titleNameOnClick() {
        // Renaming is not offered in local monitor mode.
        if (isLocalMonitor) {
            return
        }
        toStartActivity(SetNickNameActivity::class.java, 1)
    }

    private fun toAIAnalyze() {
        // Ignores repeated taps so the banner target is not opened twice.
        if (CommonUtil.isFastClick()) {
            return
        }
        // Both the banner response and its algorithm banner must exist; otherwise the tap does
        // nothing.
        if (bannerData != null && bannerData?.getAlgUserBanner() != null) {
            BannerHelp.clickBannerEvent(
                getActivity(),
                bannerData!!.getAlgUserBanner().getTitle(),
                bannerData!!.getAlgUserBanner().getUrl(),
                "detection_banner",
                null,
                0,
                mEntity!!.mDevice.uId
            )
        }
    }

    private fun toIntelligentLinkage() {
        val intent = Intent(getActivity(), IntelligentLinkageActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivityForResult(intent, 10000)
    }

    private fun toLightIntensity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, LightIntensityActivity::class.java)
        // Reuses an existing instance on the back stack instead of stacking a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivityForResult(intent, 17)
    }

    fun toMainDeviceListActivity() {
        val intent = Intent(getActivity(), NewMainDeviceListActivity::class.java)
        // Clears every activity above an existing device list instance, returning the user to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("OnRefresh", "OnRefresh")
        getActivity()?.startActivity(intent)
    }

    private fun toScreenSettingActivity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // Door locks use a separate lock screen page. A null activity is still reported first.
        if (mIsDoorLock) {
            enterLockScreenSetting()
            return
        }
        val intent = Intent(activity, ScreenSettingActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivityForResult(intent, 18)
    }

    private fun toShareDeviceList() {
        val activity = getActivity() ?: return
        // Uses request code 18, the same as the screen setting page, so both results arrive under
        // one code.
        Router.toShareDeviceActivityForResult(activity, mDeviceInfo, 18)
    }

    private fun toStartActivity(activityClass: Class<*>, requestCode: Int) {
        // Returns silently when there is no device or activity.
        if (mEntity?.mDevice == null) {
            return
        }
        val activity = getActivity() ?: return
        val intent = Intent()
        // The time zone fields and the device are sent as separate extras as well as inside the
        // whole entity.
        intent.putExtra("timeZoneData", mEntity!!.timeZoneData)
        intent.putExtra("timeZone", mEntity!!.timeZone)
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.setClass(activity, activityClass)
        activity.startActivityForResult(intent, requestCode)
    }

    private fun toVideoCallActivity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, VideoCallActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivityForResult(intent, 19)
    }

    private fun transferDevice() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, TransferDeviceActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivity(intent)
    }

    private fun updateLocalRelaySwitchUI() {
        // mEntity must be non-null here; only a missing device is guarded.
        if (mEntity!!.mDevice == null) {
            return
        }
        // A non-numeric relay value throws and is only logged. If relay 1 fails to parse, the
        // relay 2 row is not updated either.
        try {
            if (DeviceConfig.supportRelaySwitchOne(mEntity!!.mDevice) && !TextUtils.isEmpty(
                    mEntity!!.mDevice.relay1Switch
                )
            ) {
                val relay1Switch = mEntity!!.mDevice.relay1Switch
                // Only the value 1 turns row 39 on (row 40 for relay 2). Any other number turns it
                // off.
                updateSwitch(39, 1 == relay1Switch.toInt())
            }
            if (DeviceConfig.supportRelaySwitchTwo(mEntity!!.mDevice) && !TextUtils.isEmpty(mEntity!!.mDevice.relay2Switch)) {
                val relay2Switch = mEntity!!.mDevice.relay2Switch
                updateSwitch(40, 1 == relay2Switch.toInt())
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    private fun updateShowNewVersionIcon(
        settingType: Int,
        isNewVersion: Boolean
    ) {
        // Every Flutter event is a map whose "type" key selects the handler. The other keys depend
        // on the type.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_show_firmware_version_new"
        map["settingType"] = settingType
        map["switchStatus"] = isNewVersion
        MixStacksManager.sendEvent2Flutter(map)
    }

    fun updateSubTitle(
        settingType: Int,
        subTitle: String?
    ) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_sub_status_title"
        map["settingType"] = settingType
        map["subStatusTitle"] = subTitle
        MixStacksManager.sendEvent2Flutter(map)
    }

    private fun updateSwitch(settingType: Int, switchStatus: Boolean) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_switch_status"
        map["settingType"] = settingType
        map["switchStatus"] = switchStatus
        MixStacksManager.sendEvent2Flutter(map)
    }

    /**
     * 自动追踪设置
     */
    fun automaticTrackClick() {
        // Local mode skips the network check because it does not need the network.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        //判断巡航是否开启
        if (mEntity!!.mDevice.cruise_switch == 1 && mEntity!!.mDevice.autoTrack != 1) {
            ToastUtil.showToast(getString(R.string.please_close_cruise_open_automatic_tracking))
            return
        }
        // 判断声光报警是否开启
        val mAutoTrackSwitch = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.autoTrack)
        // Without the selectable voice alarm, an active buzzer blocks turning auto tracking on
        // unless softwareFramework is set.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.buzzer == 1 && mAutoTrackSwitch == 1) {
            if (!mEntity!!.mDevice.softwareFramework) {
                ToastUtil.showToast(getString(R.string.sound_alarm_open_auto_track_not_set))
                return
            }
        }
        // With the selectable voice alarm, any non-zero alarm sound blocks turning auto tracking
        // on unless softwareFramework is set.
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.alarmSoundSelect != 0 && mAutoTrackSwitch == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_auto_track_not_set))
            return
        }
        MainEventClsLogger.reportEvent(
            "2",
            if (mAutoTrackSwitch == 1) "devices_setting_automatic_tracking_open" else "devices_setting_automatic_tracking_close",
            "devices_setting"
        )
        mSettingHelp!!.setAutoTrack(mAutoTrackSwitch, object : AutoTrackListener {
            override fun getResultData(value: Int) {
                // The local state and background change only after the device confirms the value.
                mEntity!!.mDevice.autoTrack = value
                setAutoTrackBg(value)
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            }
        })
    }

    /**
     * 补光灯
     */
    fun blackLightModelClick() {
        val intent = Intent(getActivity(), FillLightActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 258 identifies the fill light result.
        getActivity()?.startActivityForResult(intent, 258)
    }

    fun cameraSwitch() {
        toStartActivity(CameraSwitchActivity::class.java, 20)
    }

}
