package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

//此文件 为Handle类
//这里处理了设置界面的事件 根据view的状态更新view 逻辑层
class DeviceSettingHandle :
    CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView, DefaultLifecycleObserver,
    DeviceInfoPresenter.DeviceInfoView {
    var mEntity: DeviceSettingEntity? = null
    private var updateData: FirmwareUpdateData? = null
    var fwUpdateInfo: FirmwareUpdateInfoBean? = null
    fun firmwareOnClick() {
        val activity: Activity? = getActivity()
        // A null fwUpdateInfo, or one with no new version, falls through to the latest-version
        // toast.
        if (fwUpdateInfo != null) {
            if (fwUpdateInfo!!.isHasNew) {
                val dialog = FirmwareUpdateDialog(activity)
                dialog.showUpdateDialog(fwUpdateInfo)
                dialog.setButtonOkListener { showFirmwareDialog(false) }
                return
            }
        }
        ToastUtil.showToast(R.string.good_current_latest_version, 1)
    }

    /**
     * MCU固件升级点击
     */
    fun firmwareUpdateClick(isLing: Boolean, sbMcuNewVersion: Boolean) {
        // Local mode ignores the click. mEntity must already be set, or this throws.
        if (mEntity!!.mLocalMode) return
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // A Ling device in power saving that is not online only gets the sleep tip. This runs
        // before every upgrade path, the multi-firmware screen included.
        if (DeviceConfig.isLing(mEntity!!.mDevice)
            && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice)
            && !DeviceConfig.isLingOnLine(mEntity!!.mDevice)
        ) {
            DialogHelper.showSleepTipsDialog(activity, null)
            return
        }
        // Multi-firmware Ling devices go to the version list screen and skip the battery check
        // below.
        if (isLing && DeviceConfig.supportMultiFirmware(mEntity!!.mDevice)) {
            IntentUtil.enterVersionsUpgradleActivity(
                activity,
                mEntity!!.mDevice,
                mEntity!!.upgradeTaskBean
            )
            return
        }
        if (mEntity!!.newUpdate) {
            // && binds tighter than ||, so this passes when updateData reports a new version, or
            // when sbMcuNewVersion is true even if updateData is null.
            if (updateData != null && updateData!!.isHasNew || sbMcuNewVersion) {
                if (DeviceConfig.isLowPowerDevice(mEntity!!.mDevice)) {
                    var capacity: String? = ""
                    if ((mEntity!!.mDevice.belvirexInfo == null || mEntity!!.mDevice.belvirexInfo.properties == null).not()) {
                        capacity = mEntity!!.mDevice.belvirexInfo.properties.capacity
                    }
                    if (!TextUtils.isEmpty(capacity)) {
                        // A charge below 15 blocks the upgrade: "14" stops here, "15" goes on. A
                        // capacity that is not an integer string makes toInt() throw. A null or
                        // empty capacity skips this check.
                        if (capacity!!.toInt() < 15) {
                            ToastUtil.showToast(getString(R.string.please_fully_charge_before_upgrading))
                            return
                        }
                    }
                    showLoadingTip(false)
                    showFirmwareDialog(sbMcuNewVersion)
                }else {
                    showFirmwareDialog(sbMcuNewVersion)
                }
            } else {
                ToastUtil.showToast(getString(R.string.current_latest_version_no_need_update))
            }
        } else {
           // Without newUpdate, the choice rests on fwUpdateInfo alone.
           firmwareOnClick()
        }
    }

    override fun getDeviceInfo(info: DeviceInfo?) {
        // info must not be null. Only belvirex_info is copied.
        mEntity!!.mDevice.deviceInfo.belvirex_info = info!!.belvirex_info
    }

    fun getDeviceSetAiAudioTranscriptionText(): String? {
        // A null entity, device or package info gives "". So does any pkgStatus other than 0, 1 or
        // 2.
        val aiTransPkgInfo = mEntity?.mDevice?.aiTransPkgInfo ?: return ""
        var camStatus: String? = ""
        when (aiTransPkgInfo.pkgStatus) {
            0 -> camStatus = ResourceUtil.getString(R.string.cloud_storage_buy)
            2 -> camStatus = ResourceUtil.getString(R.string.used_up)
            1 -> camStatus = ResourceUtil.getString(R.string.using)
        }
        return camStatus
    }

    fun getDeviceSetCloudVideoText(): String? {
        val csDisplay = mEntity?.mDevice?.csDisplay ?: return ""
        var camStatus: String? = ""
        //云存储暂停状态
        if (DeviceListUtil.getInstance()
                .parseToInteger(mEntity!!.mDevice.cloudStoragePauseState) == 1
        ) {
            camStatus = ResourceUtil.getString(R.string.cloud_storage_onpause)
        } else {
            // Any csDisplay not listed here leaves the text empty.
            when (csDisplay) {
                "UN_OPEN" -> camStatus = ResourceUtil.getString(R.string.cloud_storage_buy)
                "OPEN" -> camStatus = ResourceUtil.getString(R.string.using)
                "EXPIRED" -> camStatus = ResourceUtil.getString(R.string.expire)
                "NOT_SUPPORT" -> camStatus =
                    ResourceUtil.getString(R.string.cloud_storage_exception)
                "EXPIRE_SOON" -> camStatus =
                    ResourceUtil.getString(R.string.cloud_storage_almost_expired)
            }
        }
        return camStatus
    }
}
