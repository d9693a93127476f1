package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.androidmysdk.setting.bean.detection.GetAutoTrackSwitchListener
import com.belvirex.androidmysdk.setting.bean.updateFirmware.UpdateFirmwareListener
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.bean.CommonData
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.config.PathConfig
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.MyFileUtil
import com.belvirex.lib_common_ui.dialog.UpgradeDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.p2p.P2PManager
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.DeviceUtil
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import java.io.File
import java.util.LinkedHashMap

/**
 * Most methods dereference mEntity with !!, so a non-null entity is required before they run.
 */
class DeviceSettingHandle(entity: DeviceSettingEntity?): TweCallView, CheckVasOpenDetailCallBack,
        FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    private var mSettingHelp: SettingHelp? = null

    internal var mEntity: DeviceSettingEntity?

    private var mDeviceInfo: NewDeviceInfo? = null

    private var progressNum = 0

    private var upgradeDialog: UpgradeDialog? = null

    private var isUpdateVersion = false

    private var aliFirmwareUpgrade: SettingAliFirmwareUpgradeImpl? = null

    init {
        mEntity = entity
    }

    private var isDoorbell = false

    private var deviceIsOnline = false

    /**
     * The top activity may be null, so callers must check or use a safe call.
     */
    internal fun getActivity(): Activity? {
        return ActivityManager.getInstance().topActivity
    }

    /**
     * Local cleanup only. The snapshot file, the in-memory list entry and the P2P camera are
     * removed before success is reported. An unknown id reports fail.
     */
    internal fun deleteDevice(deviceId: String, callback: DeviceSettingAdapter.DeleteDeviceCallback) {
        val deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (null != deviceInfo) {
            DeviceUtil.getCamera(deviceInfo.getUId())
            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(deviceInfo.getMqttUrl())) {
                for (i in 0 until MainPageHelper.getDeviceListData().size) {
                    var deviceListByMqtt: NewDeviceInfo = MainPageHelper.getDeviceListData()[i];
                    deviceInfo.mqttUrl.equals(deviceListByMqtt.mqttUrl, true)
                }
            }
            val filePath = PathConfig.getMainSnapshotDevicePath(deviceInfo.uId)
            MyFileUtil.deleteFile(File(filePath))
            MainPageHelper.getDeviceListData().remove(deviceInfo)
            P2PManager.getInstance().removeCameraByUid(deviceInfo.uId)
            callback.success()
        } else {
            callback.fail()
        }
    }

    private fun doFirmwareUpdate(updateData: FirmwareUpdateData?) {
        // The Belvirex path only runs when newUpdate is set. mEntity and mSettingHelp must be
        // non-null here.
        if (mEntity!!.mDevice.isPlatformBelvirex) {
            if (mEntity!!.newUpdate) {
                // Missing update fields are sent as empty strings, while subVersion stays nullable
                // and is passed as is.
                val md5 = updateData?.md5 ?: ""
                val firmwareUrl = updateData?.updateUrl ?: ""
                val version = updateData?.newVersion ?: ""
                val subVersion = updateData?.subversion
                LogUtils.d("upgrade", "MQTT 发起固件升级通知")
                mSettingHelp!!.updateFirmwareVersion(firmwareUrl, version, md5, subVersion,
                        object : UpdateFirmwareListener {
                            override fun getResultData(result: Int) {
                                updateFirmwareVersionResponse(result)
                            }
                        })
            }
        } else if (mEntity!!.mDevice.isPlatformAli) {
            // Each call replaces any previous Ali upgrade instance.
            aliFirmwareUpgrade = SettingAliFirmwareUpgradeImpl()
            aliFirmwareUpgrade!!.confirmUpgrade(mEntity, object : SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback {
                override fun updateWait() {
                    LogUtils.d("upgrade", "ali,updateWait() ")
                    // Callbacks may arrive off the main thread, so the dialog is shown through
                    // runOnUiThread. The upgrade info is queried for the target version first.
                    if (null != aliFirmwareUpgrade) aliFirmwareUpgrade!!.getFirmwareUpgradeInfo(mEntity!!.mDevice.uId, updateData?.newVersion)
                    getActivity()?.runOnUiThread { showUpgradeDialog(true) }
                }

                // Progress is re-queried only while the upgrade dialog is showing, so dismissing
                // the dialog in updateFail stops the polling loop.
                override fun updateProgress(info: AliFirmwareInfo?) {
                    if (null != aliFirmwareUpgrade) {
                        if (null != upgradeDialog && upgradeDialog!!.isShowing) {
                            if (null != aliFirmwareUpgrade) aliFirmwareUpgrade!!.getFirmwareUpgradeInfo(mEntity!!.mDevice.uId, updateData?.newVersion)
                        }
                    }
                }

                override fun updateSuccess() {
                    LogUtils.d("upgrade", "ali,updateSuccess()")
                    getActivity()?.runOnUiThread {
                        progressNum = 100
                        ToastUtil.showShort(R.string.device_upgrade_success)
                        toMainDeviceListActivity()
                    }
                }

                override fun updateFail() {
                    LogUtils.d("upgrade", "ali,updateFail()")
                    getActivity()?.runOnUiThread {
                        ToastUtil.showShort(R.string.update_fail)
                        // Failure resets the update flag, dismisses the dialog (which ends
                        // progress polling) and destroys the countdown timer.
                        isUpdateVersion = false
                        upgradeDialog?.dismiss()
                        TimeDownUtil.getInstance().onTimeDestroy()
                    }
                }
            })
        }
    }

    private fun config4GDetail() {
        Router.toStartActivityForResult(getActivity(), Config4GDetailActivity::class.java, CommonData.getDeviceBundle(mEntity!!.mDevice), 0)
    }

    private fun doorBellReInitData() {
        // The "type" value tells the Flutter side to reload the device setting list.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["type"] = "device_setting_list_re_init_data"
        MixStacksManager.sendEvent2Flutter(params)
    }

    private fun doorbellSettingClick() {
        val activity = getActivity()
        if (null == activity) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // Lock-door devices go to the lock-specific settings. Everything else opens
        // DoorBellSettingActivity with the device under "DEVICE_INFO".
        val isMA3 = DeviceConfig.isLockDoor(mDeviceInfo)
        if (isMA3) {
            // Here the MA2 power tip is checked before power-save mode. Either one stops
            // navigation.
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(activity, mEntity!!.mDevice)) {
                return
            }
            if (mEntity!!.mDevice.isLockSavePowerMode) {
                ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
                return
            }
            IntentUtil.enterLockDoorLingSettingActivity(activity, mEntity!!.mDevice)
            return
        }
        val intent = Intent(activity, DoorBellSettingActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivity(intent)
    }

    private fun enterLockNightSetting() {
        // Power-save mode is checked before the MA2 power tip here, the reverse of
        // doorbellSettingClick.
        if (mEntity!!.mDevice.isLockSavePowerMode) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(getActivity(), mEntity!!.mDevice)) {
            return
        }
        IntentUtil.enterLockNightSettingsActivity(getActivity(), mEntity!!.mDevice)
    }

    private fun enterLockScreenSetting() {
        if (mEntity?.mDevice?.isLockSavePowerMode == true) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(getActivity(), mEntity!!.mDevice)) {
            return
        }
        IntentUtil.enterLockScreenSettingsActivity(getActivity(), mEntity!!.mDevice)
    }

    private var bannerData: QueryUserBannerResponse.Data? = null //banner数据
    private var iBannerPresenter : IBannerPresenterImpl? = null //Banner内容数据P

    /**
     * 获取Banner内容数据
     */
    private fun getAIBannerData() {
        iBannerPresenter = IBannerPresenterImpl(object : IBannerView {
            // Only the latest banner data is kept. A failure leaves the previous value untouched.
            override fun onGetBannerContentSuccess(data: QueryUserBannerResponse.Data, type: Int) {
                bannerData = data
            }

            override fun onGetBannerContentFail() {

            }

        })
        iBannerPresenter!!.getBannerContent(3, mEntity!!.mDevice.vasType.toInt(), mEntity!!.mDevice.getCSDisplay(),
                mEntity!!.mDevice.uId, false)
    }

    /**
     * Visible only when the app feature, card-back support and the device flag are all true.
     */
    private fun getAiAudioTransVisible() : Boolean{
        return ControlFunctionsHelp.supportAiAudioTranscription() && DeviceConfig.isSupportCardBack(mEntity!!.mDevice) &&
                mEntity!!.mDevice.supportAiAudioTranscription

    }


    private fun getAutoFocusText() : String {
        val str: String = mEntity?.mDevice?.variableZoom ?:""
        // Only "1" counts as open. Null, empty or any other value shows close.
        val resId : Int = if ("1" == str){
            R.string.open
        } else {
            R.string.close
        }
        return getString(resId)
    }

    private fun getAutoTractSwitch() {
        // 自动追踪
        mSettingHelp!!.commandGetAutoTractSwitch(object : GetAutoTrackSwitchListener {
            override fun onResult(result: Int) {
                // The result is stored on the device before the UI updates. Switch 26 shows on
                // only when the result equals 1.
                mEntity?.mDevice?.autoTrack = result
                setAutoTrackBg(result)
                LogUtils.e("获取自动追踪: " + mEntity!!.mDevice.autoTrack)
                updateSwitch(26, mEntity!!.mDevice.autoTrack == 1)
            }
        })
    }

    /**
     * Battery power is reported only if DeviceConfig supports it and no override applies. A
     * doorbell under the "com.belvirex.taisiwei" package never reports it; other doorbells hide it in
     * local mode or while online. S3, S6 and A6K always return false.
     */
    private fun getBatteryStatus(): Boolean {
        var supportBatteryPower = DeviceConfig.supportBatteryPower(mEntity!!.mDevice)
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD == "com.belvirex.taisiwei" && isDoorbell) {
            supportBatteryPower = false
        } else if (PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei" && isDoorbell) {
            if (mEntity!!.mLocalMode || deviceIsOnline) {
                supportBatteryPower = false
            }
        }
        if (DeviceConfig.isS3(mEntity!!.mDevice) || DeviceConfig.isS6(mEntity!!.mDevice)
            || DeviceConfig.isA6K(mEntity!!.mDevice)) {
            supportBatteryPower = false
        }
        return supportBatteryPower
    }
}
