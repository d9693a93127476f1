package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.bean.CommonData
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.ConfirmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

class DeviceSettingHandle constructor(var mEntity: DeviceSettingEntity?) : TweCallView, FirmwareUpdateView, CheckVasOpenDetailCallBack, DeviceInfoPresenter.DeviceInfoView, DefaultLifecycleObserver {

    private var mDeviceInfo: NewDeviceInfo? = null
    private var mSettingHelp: SettingHelp? = null
    private var mSdCardFormatSuccess: Boolean = false
    private var mIsDoorLock: Boolean = false
    private var isBelvirex: Boolean = false
    private var isDoorbell: Boolean = false

    private var mHandler = Handler()

    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null

    fun phoneReminder() {
        val activity = activity ?: return
        // A case-insensitive "open" status opens the reminder settings with request code 16. Any
        // other value, including null, goes to the H5 provisioning page.
        if ("open".equals(mEntity!!.mDevice.telephoneCallInfoStatus, ignoreCase = true)) {
            val intent = Intent(activity, PhoneReminderSetActivity::class.java)
            intent.putExtra("DEVICE_ID", mEntity!!.mDevice.deviceid)
            activity.startActivityForResult(intent, 16)
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(activity, mEntity!!.mDevice)
        }
    }

    fun privacyMask() {
        val activity = this.activity ?: return

        val privacyActivity = Intent(activity, NewPrivacyModeActivity::class.java)
        privacyActivity.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivityForResult(privacyActivity, 3)
    }

    private var updateData: FirmwareUpdateData? = null

    fun setUpdateData(updateData: FirmwareUpdateData?) {
        this.updateData = updateData
    }

    var mcuUpdateData: FirmwareUpdateData = FirmwareUpdateData()

    private var deviceIsOnline: Boolean = false
    fun setDeviceIsOnline(deviceIsOnline: Boolean) {
        this.deviceIsOnline = deviceIsOnline
    }

    fun setResult() {

        // The stored entry is swapped for the entity's device only when MainPageHelper already
        // knows this uId. The hasNew flag is copied only if updateData was set. Otherwise null is
        // what gets passed on below.
        var mNewDeviceInfo = MainPageHelper.getNewDeviceBeanById(mEntity!!.mDevice.uId)
        if (mNewDeviceInfo != null) {
            mNewDeviceInfo = mEntity!!.mDevice
            if (updateData != null) {
                mNewDeviceInfo.setHasNew(updateData!!.isHasNew)
            }
        }
        MainPageHelper.updateNewDeviceInfo(mNewDeviceInfo)

        // Receivers of "deviceSetting" get the list position and uId so they can refresh that one
        // item.
        val intent = Intent("deviceSetting")
        intent.putExtra("position", mEntity!!.mDeviceIndex)
        intent.putExtra("dev_uid", mEntity!!.mDevice.uId)
        intent.putExtra("type", 0)

        currentActivity?.sendBroadcast(intent)

        // SDCARD_FORMAT_RESULT stays false unless mSdCardFormatSuccess has been set to true.
        val intent4 = Intent()
        intent4.putExtra("dev_uid", mEntity!!.mDevice.uId)
        intent4.putExtra("deviceTimeZone", mEntity!!.timeZone)
        intent4.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        intent4.putExtra("SDCARD_FORMAT_RESULT", mSdCardFormatSuccess)
        currentActivity?.setResult(Activity.RESULT_OK, intent4)
    }

    private val iMobileMsgListener: ChannelManager.IMobileMsgListener = object : ChannelManager.IMobileMsgListener {
        override fun onRespond(topic: String?, msg: Any?, jsonMsg: String?) {

        }

        override fun onGetRespond(responseInfo: MqttResponEntityInfo?) {
            val topic = responseInfo!!.topic
            when (topic) {
                // Firmware parameters from a capability reply are merged into mDeviceInfo. Replies
                // without data are dropped.
                ChannelManager.DEV_WS_RX_GET_CAPABILITY -> {
                    val bean = SettingGson.fromCapabilityInfoBean(responseInfo.body)
                    if (bean?.data != null) {
                        val dataBean = bean.data
                        val firmwarePara = dataBean.firmwarePara
                        if (firmwarePara != null) {
                            DeviceListUtil.getInstance().updateFirmwarePara(mDeviceInfo, firmwarePara)
                        }
                    }
                }
                ChannelManager.DEV_WS_RX_ALARM_AUDIO -> {
                }
            }
        }

        override fun onFailed(code: Int, message: String?) {}
        override fun onConnectServer(topic: String?, msg: String?) {

        }

        override fun onDisConnectServer() {}
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs only for this one package name and when isBelvirex is false.
        if ("com.belvirex.smarteye.lenovo" == activity?.packageName && !isBelvirex) {
            querySdCard()
            getNasAddedList()
        }

        // MA2 door locks refresh their firmware state on every resume.
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            getFirmwareStates(activity, mEntity)
        }
        if (!isBelvirex) {
            SettingsCtrl.getInstance().getProperties(mEntity!!.mDevice.uId)
            ChannelManager.getInstance().registerListener(iMobileMsgListener)
        }
        if (mIsDoorLock) {
            mHandler.postDelayed({
            }, 500)
        }
    }

    fun personTrackClick() {
        // The network check is skipped in local mode.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        // dstStatus is the requested state. All checks below block only turning tracking on
        // (dstStatus == 1); turning it off always goes through.
        val dstStatus = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.person_track_enable)
        // While a sound alarm is on, tracking cannot be enabled. That means buzzer == 1 on devices
        // without selectable alarm sounds, or alarmSoundSelect != 0 on devices with them.
        // softwareFramework devices are exempt.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.buzzer == 1 && dstStatus == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_person_track_cannot_et))
            return
        }
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.alarmSoundSelect != 0 && dstStatus == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_person_track_cannot_et))
            return
        }
        if (DeviceConfig.supportCruiseSet(mEntity!!.mDevice) && mEntity!!.mDevice.cruise_switch == 1 && dstStatus == 1) {
            ToastUtil.showToast(getString(R.string.please_close_cruise_open_person_tracking))
            return
        }
        // With smart recording in human-track mode (recordType 4), the person switch must already
        // be open.
        if (DeviceConfig.getSupportSmartRecord(mEntity!!.mDevice) && dstStatus == 1) {
            val recordType: Int = mEntity!!.mDevice.recordType
            val isRecordHumanTrack: Boolean = recordType == 4
            val isPersonSwitchOpen: Boolean =
                CharacteristicUtil.getInstance().switchIsOpen(mEntity!!.mDevice.personSwitch)
            if (!isPersonSwitchOpen && isRecordHumanTrack) {
                ToastUtil.showShort(R.string.please_open_people_track_first)
                return
            }
        }
        // This event is logged before the device answers, so it records the request, not the
        // outcome.
        MainEventClsLogger.reportEvent(
            "2",
            if (dstStatus == 1) "devices_setting_humanoid_tracking_open" else "devices_setting_humanoid_tracking_close",
            "devices_setting"
        )
        mSettingHelp?.setDetectionSwitch(
            dstStatus,
            DetectionTypeEnum.HUMAN_TRACK,
            object : SetDetectionSwitchListener {
                // The value returned by the device is stored and drives row 27, not the requested
                // dstStatus.
                override fun getResultData(value: Int) {
                    mEntity!!.mDevice.person_track_enable =value
                    updateSwitch(27, value == 1)
                }
            })
    }


	fun setAutoTrackBg(iEventType: Int) {
		val activity = activity
		if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
			return
		}
		// -1 leaves everything unchanged. Enabling (1) while the buzzer is on turns the sound
		// alarm off, except when FirmwareUtil.isOldVersion(). It also shows a confirm dialog
		// unless softwareFramework.
		if (iEventType != -1) {
			if (iEventType == 1 && mEntity!!.mDevice.buzzer == 1) {
				if (!FirmwareUtil.isOldVersion()) {
					mSettingHelp!!.setSoundAlarmSwitch(0, null)
				}
				if (!mEntity!!.mDevice.softwareFramework){
					ConfirmDialog(activity).showDialog()
				}
			}
			// Row 26 reflects whether the event type is 1.
			updateSwitch(26, iEventType == 1)
		}
	}


	fun setDeviceInfo(info: NewDeviceInfo?) {
		if (mDeviceInfo == null) return
		mSettingHelp = SettingHelp(mDeviceInfo)
	}


	fun queryLockUpgradeProgressResponse(event: CommonPublicMqttRespBean) {
		// Checked first so no dialog or toast is touched once the activity is gone or finishing.
		if (activity != null && !activity!!.isFinishing) {
                    // Only progress events whose from_id matches this device are handled. Events
                    // from other devices are ignored.
                    if (event.from_id == mEntity!!.mDevice.deviceid) {
                        // Status -1 changes nothing. Status -2 ends the upgrade as failed. Any
                        // other status carries the progress percentage in value.
                        if (event.status == -1) {
                        }else if (event.status == -2) {
                            lockUpgradeDialog?.dismiss()
                            TimeDownUtil.getInstance().onTimeDestroy()
                            ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_fail))
                        }else {
                            // Progress is kept within 0..99
                            var progress = event.value
                            // A raw value of 120 shows as 99 and -5 shows as 0. The device's own
                            // number therefore never shows completion.
                            if (progress >= 100) {
                                progress = 99
                            } else if (progress <= 0) {
                                progress = 0
                            }
                            if (lockUpgradeDialog != null && lockUpgradeDialog!!.isShowing) {
                                lockUpgradeDialog!!.setProgressNum(progress)
                            }
                            // Reaching 99 stops the countdown and queries progress again after
                            // 30000 ms. 500 ms after that, the dialog closes with a success toast,
                            // but only if nothing has dismissed it in the meantime (for example a
                            // -2 failure). So success shows about 30.5 s after 99 is first seen.
                            if (progress == 99) {
                                TimeDownUtil.getInstance().onTimeDestroy()
                                mHandler.postDelayed({ mEntity?.let { queryLockUpgradeProgress(it.mDevice.deviceid) } }, 30000)
                                mHandler.postDelayed({
                                    if (lockUpgradeDialog != null && lockUpgradeDialog!!.isShowing) {
                                        lockUpgradeDialog!!.dismiss()
                                        ToastUtil.showToast(ResourceUtil.getString(R.string.upgrade_success))

                                    }
                                }, 30500)
                            }
                        }
                    }
				}
			}


	fun setElectric() {
		val activity = activity
		if (activity == null) {
			ToastUtil.showToast(getString(R.string.unknown_error))
			return
		}
		// Door locks are detected from mDeviceInfo while the other checks use mEntity's device.
		// Doorbells and the listed models use request code 36, all others 16.
		if (DeviceConfig.isLockDoor(mDeviceInfo)) {
			IntentUtil.enterLockPowerManagerActivity(activity, mEntity!!.mDevice)
		} else if (isDoorbell || DeviceConfig.isS3(mEntity!!.mDevice) || DeviceConfig.isS6(mEntity!!.mDevice) || DeviceConfig.isA6K(mEntity!!.mDevice) || DeviceConfig.isAov(mEntity!!.mDevice)) {
			Router.toStartActivityForResult(activity, L2ElectricManagerActivity::class.java, CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 36)
		} else {
			Router.toStartActivityForResult(activity, ElectricManagerActivity::class.java, CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 16)
		}
	}


}
