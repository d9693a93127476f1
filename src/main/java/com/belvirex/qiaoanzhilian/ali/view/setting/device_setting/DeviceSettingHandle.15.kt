package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.setting.cloud.SetCloudSwitchListener
import com.belvirex.basic.setting.Global
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.bean.cloud.CloudStorageBuyData
import com.belvirex.common.constant.CommonConstant
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import com.raldatro.lib_common_data.constant.LocalUIConstant

class DeviceSettingHandle : CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView,
    DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {
    internal var mEntity: DeviceSettingEntity? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var deviceIsOnline = false
    private var updateData: FirmwareUpdateData? = null
    private lateinit var mcuUpdateData: FirmwareUpdateData
    private var mSettingHelp: SettingHelp? = null
    private var mTweCallPresenterImpl: TweCallPresenterImpl? = null

    fun showFirmwareDialog(isMcuUpgrade: Boolean) {
        val dialog = FirmwareUpdateDialog(
            getActivity(),
            if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) 10 else 2,
            mEntity?.deviceFirmwareVersion,
            mEntity?.mDevice?.getUId(),
            mEntity?.mDevice?.getNickName()
        )
        // mcuUpdateData is lateinit, so taking the MCU path before it is assigned throws.
        dialog.showUpdateDialog(if (isMcuUpgrade) mcuUpdateData else updateData)
        dialog.setButtonOkListener(object : FirmwareUpdateDialog.ButtonOkListener {
            override fun onClick() {
                // Online status is checked on confirm, not when the dialog opens, so the dialog
                // can still appear for an offline device.
                if (!deviceIsOnline) {
                    ToastUtil.showShort(getString(R.string.off_line_warming_tips))
                    return
                }
                doFirmwareUpdate(if (isMcuUpgrade) getMcuUpdateData() else getUpdateData())
            }
        })
    }

    fun switchCloud() {
        mSettingHelp!!.setCloudSwitch(
            if (mEntity!!.mUseCloudStorage) 1 else 0,
            object : SetCloudSwitchListener {
                override fun getResultData(bean: CommonPublicMqttRespBean) {
                    // The local state changes only from the device's reply, never before the
                    // request, so a failed request leaves the switch as it was. A reply value of 0
                    // means cloud storage is in use.
                    mEntity!!.mUseCloudStorage = bean.value == 0
                    // The pause state is the inverse of the in-use flag: 0 while in use, 1 when
                    // paused.
                    mEntity!!.mDevice.setCloudStoragePauseState(if (mEntity!!.mUseCloudStorage) 0 else 1)
                    // Both rows are refreshed after the entity is updated, so they read the new
                    // state.
                    updateSwitch(5, mEntity!!.mUseCloudStorage)
                    updateSubTitle(4, updateBuyCloud(mEntity!!.mUseCloudStorage))
                }
            })
    }

    fun toAiAudioTranscriptionRecord() {
        val activity = getActivity() ?: return
        if (mEntity == null) return

        // The production build uses the live record page, and any other environment uses the test
        // page.
        val url = if (Global.isPrdEnv()) {
            CommonConstant.AI_AUDIO_TRANSCRIPTION_RECORD

        } else {
            CommonConstant.AI_AUDIO_TRANSCRIPTION_RECORD_TEST
        }

        // "24" here must match the VAS type used by toBuyAiAudioTranscription.
        val bundle: Bundle = VasProvisionModelImpl.getBundleBanner("", "1", mEntity!!.mDevice, url, "24");
        val intentGo: Intent = Intent(activity, CloudToH5Activity::class.java);
        intentGo.putExtras(bundle);
        activity.startActivity(intentGo);
    }

    fun toBuyAiAudioTranscription() {
        val activity = getActivity() ?: return
        mEntity ?: return
        // The same "24" VAS type as the transcription record page.
        mTweCallPresenterImpl?.queryVasTypeBuyPage(activity, "24", mEntity!!.mDevice, true)
    }

    fun toCloudRecordActivity() {
        val activity = getActivity() ?: return
        // A fast repeat click returns before the tracking event at the end, so only accepted
        // clicks are counted.
        if (CommonUtil.isFastClick()) {
            return
        }
        if (mEntity!!.mDevice.selfDevice()) {
            // Order matters: unsupported first, then not opened, then opened or expired. Any other
            // display value does nothing, but the click is still tracked.
            if ("NOT_SUPPORT".equals(mEntity!!.mDevice.getCSDisplay(), ignoreCase = true)) { //不支持云存储
                ToastUtil.showToast(getString(R.string.device_not_support_cloud_storage))
            } else if ("UN_OPEN".equals(mEntity!!.mDevice.getCSDisplay(), ignoreCase = true)) { //未开通，购买
                // The old package type wins over the Ali platform check.
                if ("OLD_CS".equals(mEntity!!.mDevice.getCSType(), ignoreCase = true)) { //旧云套餐
                    val intent = Intent(activity, CloudCardActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("DEVICE_INFO", mEntity!!.mDevice)
                    bundle.putString("page_type", "2")
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                } else if (mEntity!!.mDevice.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mEntity!!.mDevice, false, this, false)
                } else {
                    // The device's buy guide is set on the shared device object before either buy
                    // route starts.
                    mEntity!!.mDevice.setCsBuyGuide("OPEN")
                    if (mEntity!!.mDevice.isInSpiritDevice) {
                        val currentBundle = VasProvisionModelImpl.getBundle(mEntity!!.mDevice, ResourceUtil.getString(R.string.open_recharge_now), "0", LocalUIConstant.HOME_NAME, mEntity!!.mDevice.getVasType()
                        )
                        val cloudStorageBuyData: CloudStorageBuyData = CloudStorageBuyData(mEntity!!.mDevice.getUId(), mEntity!!.mDevice.getDeviceModel(), mEntity!!.mDevice.getNickName(), "", "", "", "0", mEntity!!.mDevice.getVasType())
                        BuyCloudModelImpl.getInstance().checkValueAddPage(currentBundle, activity, cloudStorageBuyData)
                    } else {
                        Router.toBuyCloudActivity(activity, mEntity!!.mDevice, false)
                    }
                }
            } else if (CSDisplay.vasOpenedIncludeExpired(mEntity!!.mDevice.getCSDisplay())) { //已开通或已过期，跳转到云端录像
                VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mEntity!!.mDevice, false, this, false)
            }
        } else {
            ToastUtil.showToast(getString(R.string.share_device_not_buy_cloud_service))
        }
        //埋点-设备设置-云存储
        EventTracer.typeUmeng().eventId("devices_setting_cloud_click").trace()
    }

    //跳转来电提醒开关设置
    fun toLockOutDoorRemandActivity() {
        // Ownership is checked before power-save mode, so shared devices always get the permission
        // toast.
        if (!mEntity!!.mDevice.selfDevice()) { //子账号不允许操作
            ToastUtil.showToast(getString(R.string.lock_account_no_permission))
            return
        }
        if (mEntity!!.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        // This activity is not null-checked, unlike in the other navigation methods.
        val activity = getActivity()
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(
                activity,
                mEntity!!.mDevice
            )
        ) {
            return
        }
        IntentUtil.enterLockOutDoorRemindActivity(getActivity(), mEntity!!.mDevice)
    }


    fun toSDCardSettingActivity() {
        toStartActivity(NewSDCardActivity::class.java, 5)
    }

    fun toSenseWarmSet() {
        val activity = getActivity() ?: return

        if (mEntity!!.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        // The lock check reads mDeviceInfo, while every other check reads mEntity's device.
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(
                    activity,
                    mEntity!!.mDevice
                )
            ) {
                return
            }
            IntentUtil.enterDetectionAlarmSettingsActivity(activity, mEntity!!.mDevice)
        } else {
            // Only devices with an algorithm that are not Ling open GunBallDetectionAlarmActivity.
            // All other devices open NewDetectionAlarmActivity.
            if (DeviceConfig.SupportAlgorithm(mEntity!!.mDevice) > 0) {
                if (DeviceConfig.isLing(mEntity!!.mDevice)) {
                    toStartActivity(
                        NewDetectionAlarmActivity::class.java,
                        8
                    )
                } else {
                    toStartActivity(
                        GunBallDetectionAlarmActivity::class.java,
                        8
                    )
                }
            } else {
                toStartActivity(NewDetectionAlarmActivity::class.java, 8)
            }
        }
    }

    fun toTweCallCharge() {
        val activity = getActivity() ?: return

        if (mEntity!!.mDevice.selfDevice()) {
            val tweCallInfo = if (mTweCallPresenterImpl != null) mTweCallPresenterImpl!!.getTweCallInfo() else null
            // A first payment opens the buy screen directly. Otherwise the buy page is queried.
            // With no presenter, nothing happens.
            if (mTweCallPresenterImpl != null && tweCallInfo != null && tweCallInfo.isFirstPay()) {
                val intent = Intent(activity, TweCallBuyActivity::class.java)
                intent.putExtra("red_pkg", false)
                intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
                activity.startActivity(intent)
            } else {
                if (mTweCallPresenterImpl != null) {
                    mTweCallPresenterImpl!!.queryTweCallBuyPage(activity, mEntity!!.mDevice, false)
                }
            }
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_twecall_service)
        }
    }
}
