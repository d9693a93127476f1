package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.OldDeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.bean.FirmwareUpdateResponse
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.VersionCompareUtil
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import java.util.ArrayList

class DeviceSettingHandle : TweCallView, FirmwareUpdateView,
    DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView, CheckVasOpenDetailCallBack {

    private var mSettingHelp: SettingHelp? = null

    private var firmwarePresenter: FirmwarePresenterImpl? = null
    internal var mEntity: DeviceSettingEntity? = null
    private var isBelvirex = false
    private var updateData: FirmwareUpdateData? = null
    private var mUpgradePresenter: SettingAliFirmwareUpgrade? = null
    private var mCurrentActivity: Activity? = null

    private var mIsDoorLock: Boolean = false

    private var mDeviceInfo: NewDeviceInfo? = null
    private var deviceIsOnline: Boolean = false//设备在线状态

    private var isLocalMonitor: Boolean = false

    private var isDoorbell: Boolean = false

    private fun getCurrentActivity(): Activity? =
        mCurrentActivity

    private fun getFillLightText(): String {
        var lightModeText = ""
        val device: NewDeviceInfo? = mEntity?.mDevice
        val fillLightMode: Int? = if (mEntity == null || device == null) null else device.fillLightMode
        // Mode 1 maps to auto and mode 2 to detect; any other value, or a missing entity or
        // device, gives an empty string.
        if (fillLightMode != null && fillLightMode == 1) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.fill_light_mode_auto)
        } else if (fillLightMode != null && fillLightMode == 2) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.fill_light_mode_detect)
        }
        return lightModeText
    }

    private fun getLightControlText(): String {
        var lightModeText = ""
        val device: NewDeviceInfo? = mEntity?.mDevice
        val yellowLight: Int? = if (mEntity == null || device == null) null else device.yellowLight
        // 1 is open, 2 is automatic and 0 is closed; any other value gives an empty string.
        if (yellowLight != null && yellowLight == 1) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.open)
        } else if (yellowLight != null && yellowLight == 2) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.automatic)
        } else if (yellowLight != null && yellowLight == 0) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.close)
        }
        return lightModeText
    }


    private fun getLightModelText(): String {
        // Mode 3 has no text and falls through to an empty string. Throws if mEntity is null.
        return when (mEntity!!.mDevice.lightMode) {
            0 ->
                getString(com.belvirex.qiaoanzhilian.R.string.normal_night_vision)
            1 ->
                getString(com.belvirex.qiaoanzhilian.R.string.full_day_full_color)
            2 ->
                getString(com.belvirex.qiaoanzhilian.R.string.intelligent_full_color)
            4 ->
                getString(com.belvirex.qiaoanzhilian.R.string.nightvision_full_color)
            else -> ""
        }
    }

    private fun getMQLockDisable(): Boolean {
        var isLockDisable = false
        // Only an MA2 door lock in low-power or power-saving mode is disabled.
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice) && (mEntity!!.mDevice.isLockLowPowerMode || mEntity!!.mDevice.isLockSavePowerMode)) {
            isLockDisable = true
        }
        return isLockDisable
    }

    // 按组件编号填充各子固件版本
    private fun getMultiFwSubVersion(list: List<FirmwareUpdateResponse.SubVersion>?): SubVersion {
        val version = SubVersion()
        if (list != null && list.isNotEmpty()) {
            for (i in 0 until list.size) {
                val subVersion = list[i]
                // Only entries marked as real subversions are used; an empty version text is
                // stored as null.
                if (subVersion.isReal_subversion()) {
                    val versionText: String? = if (TextUtils.isEmpty(subVersion.getSubversion())) null else subVersion.getSubversion()
                    // Unknown component codes are ignored, and a later entry with the same code
                    // overwrites an earlier one. A null or empty list returns an empty SubVersion.
                    when (subVersion.getComponent()) {
                        "1" -> version.setMcu_version(versionText)
                        "2" -> version.setFrontlock_version(versionText)
                        "3" -> version.setRearlock_version(versionText)
                        "4" -> version.setWifi_version(versionText)
                        "5" -> version.setCamera_version(versionText)
                        "6" -> version.setFacepalmvein_version(versionText)
                        else -> {
                        }
                    }
                }
            }
        }
        return version
    }

    private fun getImageFlipVisible(): Boolean {
        val notSupportImageFlip = DeviceConfig.notSupportImageFlip(mEntity!!.mDevice)
        // Image flip is always hidden for door locks, whatever the device config says.
        return if (mIsDoorLock) {
            false
        } else {
            !notSupportImageFlip
        }
    }

    /**
     * Starts from the global cloud flag, and every later check can only turn it off, so the order
     * of the checks does not change the result.
     */
    private fun getCloudSwitchVisible(): Boolean {
        var isVisible = CommonManager.isOpenCloudStorage()
        if (isDoorbell && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || mEntity!!.mLocalMode || deviceIsOnline)) {
            isVisible = false
        }
        if (mIsDoorLock) {
            isVisible = false
        }
        val serviceType: String? = mEntity!!.mDevice.getCloudStoragePauseState()
        if (TextUtils.isEmpty(serviceType)) {
            //暂无云服务
            isVisible = false
        } else {
            if (!CSDisplay.vasOpened(mEntity!!.mDevice.getCSDisplay())) {
                //未开通任何一项远程云服务
                isVisible = false
            }
        }
        // Only service types "0" and "1" can keep the switch visible; an empty type was already
        // hidden above and any other value is hidden here.
        if (serviceType != "0" && serviceType != "1") {
            isVisible = false
        }
        if (isLocalMonitor) {
            isVisible = false
        }
        return isVisible
    }

    private fun getCloudVisible(): Boolean {
        val isS1Model = DeviceConfig.isS1Device(mEntity!!.mDevice.getDeviceModel())

        var isVisible = CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mEntity!!.mDevice)
        if (isLocalMonitor) {
            isVisible = false
        } else if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline
            && mEntity!!.mDevice != null && mEntity!!.mDevice.getDeviceModel() != null && CommonManager.isOpenCloudStorage()
            && !DeviceConfig.notSupportCloudFunctionV2(mEntity!!.mDevice)) {
            isVisible = true
        }
        return isVisible
    }

    private fun getDetectWarnVisible(): Boolean {
        val isS1Model = DeviceConfig.isS1Device(mEntity!!.mDevice.getDeviceModel())
        var isVisible = !isS1Model
        // For a door lock that is offline and not in local mode, this is hidden unless the package
        // constant matches.
        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    private fun getLockNightVisionVisible(): Boolean {
        var isVisible = mIsDoorLock
        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    private fun getDoorBellVisible(): Boolean {
        var isVisible = isDoorbell && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || mEntity!!.mLocalMode || deviceIsOnline)

        // Uses mDeviceInfo rather than mEntity.mDevice, so this check depends on that field having
        // been set.
        if (DeviceConfig.isLockDoor(mDeviceInfo) && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline)) {
            isVisible = true
        }

        // This runs last on purpose: an offline door lock outside local mode stays hidden even
        // after the lock-door check above set it visible.
        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    /*
     * 获取当前设备的固件状态
     */
    private fun getFirmwareStates(activity: Activity?, entity: DeviceSettingEntity) {
        if (isBelvirex) {
            // Any tip already showing is closed first, so the loading tip is never stacked.
            showLoadingTip(false)
            showLoadingTip(true, activity!!.getString(com.belvirex.qiaoanzhilian.R.string.data_loading_please_wait))
            // Local mode and old firmware versions are checked through getNetWork instead of the
            // firmware presenter.
            if (mEntity!!.mLocalMode || FirmwareUtil.isOldVersion(mEntity!!.mDevice.getDeviceVersion())) {
                getNetWork()
            } else if (mEntity!!.mDevice.getDeviceVersion() != null) {
                if (mEntity!!.newUpdate) {
                    // The presenter takes a list of UIDs; only this device's UID is sent, with its
                    // version in formatted form.
                    val list = ArrayList<String>()
                    list.add(mEntity!!.mDevice.getUId())
                    firmwarePresenter?.onGetFirmwareData(list, VersionCompareUtil.versionFormat(
                        mEntity!!.mDevice.getDeviceVersion()))
                } else {
                    checkNewFirmware(mEntity!!.deviceFirmwareVersion, mEntity!!.deviceModel)
                }
                showLoadingTip(false)
            }
        } else {
            mUpgradePresenter = SettingAliFirmwareUpgradeImpl()
            mUpgradePresenter!!.getFirmware(entity, object : GetFirmwareCallback {
                override fun getFirmwareSuccess(updateData: FirmwareUpdateData) {
                    LogUtils.d("upgrade", "updateData = " + Gson().toJson(updateData))
                    val activity = getActivity()
                    // The result is stored on the UI thread; if the activity is gone, it is
                    // dropped and updateData keeps its previous value.
                    activity?.runOnUiThread {
                        this@DeviceSettingHandle.updateData = updateData
                    }
                }

                // A failure leaves updateData unchanged.
                override fun getFirmwareFailed() {}
            })
        }
    }

    private fun getBuzzerStatus() {
        mSettingHelp!!.commandGetBuzzerStatus {
            showLoadingTip(false)
            mEntity!!.buzzer_status = it
            LogUtils.e("获取蜂鸣器状态: ${mEntity!!.buzzer_status}")
            // Switch 18 is on only when the buzzer status is exactly 1.
            updateSwitch(18, mEntity!!.buzzer_status == 1)
        }
    }

    /**
     * led status get
     */
    private fun getLedStatus() {
        mSettingHelp!!.commandGetLedStatus {
            mEntity!!.mDevice.led = it
            LogUtils.e("获取LED灯指示状态: $it")
            // Switch 30 is shown on when the reported LED value is 0, so 0 is the "on" state here,
            // unlike the buzzer below where 1 means on.
            updateSwitch(30, it == 0)
        }
    }

    private fun getFlipMirror() {
        mSettingHelp!!.getFlipMirror {
            val isFlip = it == FlipMirrorEnum.OPEN
            showLoadingTip(false)
            LogUtils.i("获取翻转回调:$isFlip")
            // Some models report the flip state inverted, so the value is negated before it is
            // stored and shown on switch 12; other models store it as received.
            if (OldDeviceConfig.flipStatusIsOpposite(mEntity!!.deviceModel)) {
                mEntity!!.isFlip = !isFlip
            } else {
                mEntity!!.isFlip = isFlip
            }
            updateSwitch(12, mEntity!!.isFlip)
        }
    }

}
