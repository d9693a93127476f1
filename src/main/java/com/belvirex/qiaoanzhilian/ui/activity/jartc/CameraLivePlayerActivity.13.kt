package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.warkiz.widget.SizeUtils

class CameraLivePlayerActivity : BelvirexKtActivity() {

    private lateinit var binding: ActivityCameraLivePlayerBinding
    private var quickReplyPopup: QuickReplyPopup? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var mSettingHelp: SettingHelp? = null

    private var showLowerPowerDialog = false

    /**
     * Hops to the UI thread because prePlayLive touches views. setOffLine removes it from
     * multiMonitor so a pending retry cannot restart live playback after the device goes offline.
     */
    private var runnable: Runnable = Runnable {
        runOnUiThread { prePlayLive(true) }
    }

    /**
     * A format suggestion prompts only for the user's own device, and never for isLingNew or
     * isLingDouble devices. Every other status may lead to a cloud-storage prompt instead.
     */
    private fun sdCardStatus(sdcse: SDCardStatusEnum) {
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            if (mDeviceInfo!=null && mDeviceInfo!!.selfDevice()) {
                if (DeviceConfig.isLingNew(mDeviceInfo)) return
                if (DeviceConfig.isLingDouble(mDeviceInfo)) return
                val dialog = NormalDialog.getInstance()
                dialog.showFunctionDialog(
                    this,
                    getString(R.string.tips),
                    getString(R.string.sd_card_not_formatted),
                    getString(R.string.format_sd),
                    getString(R.string.cancel),
                    true
                )
                dialog.setOnButtonOkListener {
                    val deviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
                    val intent = Intent()
                    intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity)
                    intent.putExtra("DEVICE_INFO", this.mDeviceInfo)
                    intent.setClass(this@CameraLivePlayerActivity, NewSDCardActivity::class.java)
                    startActivity(intent)
                }
            }
        } else {
            // The flag defaults to true when absent, so nothing is queried until it has been
            // stored as false.
            val isShown = SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true)as Boolean
            if (!isShown) {
                // Compared case-insensitively, so a null or any other cSDisplay value returns
                // here.
                if (!"UN_OPEN".equals(mDeviceInfo?.cSDisplay, true)) return

                if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) return
                // Only STATUS_NO and STATUS_EXCEPTION query a prompt, and each passes its own
                // code. Other statuses fall through without a query.
                if (sdcse == SDCardStatusEnum.STATUS_NO) {
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid ?: "", 3, 2)
                }
                if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid ?: "", 2, 2)
                }

            }
        }
    }

    fun sendQuickReply() {
        // The popup is created once and reused. Picking an item dismisses it, and a null item
        // changes nothing.
        if (quickReplyPopup == null) {
            quickReplyPopup = QuickReplyPopup(this)
            quickReplyPopup?.setOnItemClickListener { view, i, t ->
                quickReplyPopup?.dismiss()
                t?.let {
                    mSettingHelp?.setQuickReplyState(it, QuickReplyListener(this@CameraLivePlayerActivity))
                }
            }
        }
        quickReplyPopup?.show()
    }

    /**
     * Only TOP (1) and BOTTOM (2) are forwarded, and other directions are ignored.
     */
    fun setFakePTZControl(mypce: MYPtzControlEnum) {
        if (mypce == MYPtzControlEnum.TOP) {
            binding.multiMonitor.setFakePTZControl(1)
        } else if (mypce == MYPtzControlEnum.BOTTOM) {
            binding.multiMonitor.setFakePTZControl(2)
        }
    }

    private fun setFullScreen(orientation: Int) {
        dismissPreset()
        // Only 90 and 270 change orientation. Any other value keeps the current one but still
        // resizes the containers.
        when (orientation) {
            90 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            270 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Each height is set to ComponentManager.mWidth, and the params are reassigned so the view
        // lays out again.
        val layoutParams = binding.svMultiMonitor.layoutParams
        layoutParams.height = ComponentManager.mWidth
        binding.svMultiMonitor.layoutParams = layoutParams

        val layoutParams1 = binding.innerContent.layoutParams
        layoutParams1.height = ComponentManager.mWidth
        binding.innerContent.layoutParams = layoutParams1

        val layoutParams2 = binding.constraint.layoutParams
        layoutParams2.height = ComponentManager.mWidth
        binding.constraint.layoutParams  = layoutParams2

        setPadding(0f)
        setFullScreen(this)
        closeVolume()
        binding.multiMonitor.closeOverExposure()
        binding.multiMonitor.showScreenPtz(false)
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            binding.intercomPtzPanel.visibility = View.GONE
        }
    }

    private fun setLiveEnable(enable: Boolean) {
        binding.liveEnable = enable
        viewModel.updateLiveEnabled(enable)
    }

    private fun setMaxRate() {
        var param = 5f
        // The two package variants get a rate of 10, all others 5.
        if (CommonManager.isCowelf(packageName) || CommonManager.isArmySeeCloud(packageName)) {
            param = 10f
        }
       binding.multiMonitor.setMaxRate(param)
    }

    private fun setOffLine() {
        binding.statusView.offline(true, getOfficeLineTime(this,mDeviceInfo))
        detachCamera()

        setLiveEnable(false)
        binding.solidControlPanel.setPrivacyEnable(false)
        binding.intercomPtzPanel.closeIntercom()
        stopListening()

        binding.multiMonitor.removeCallbacks(runnable)
    }

    /**
     * Applies only to four-camera devices. In two-plus-two mode the padding stays 0 whatever param
     * is, and setPadding(0f) always gives 0 px.
     */
    fun setPadding(param: Float) {
        if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
            val pix = if (binding.twoPlusTwoMode) 0 else SizeUtils.dp2px(this, param)
            binding.svMultiMonitor.setPadding(0, 0, 0, pix)
            binding.controlPanel.setPadding(0, 0, 0, pix)
            binding.steeringWheelViewLand.setPadding(0, 0, 0, pix)
        }
    }

    private fun setPowerUI(i: Int, i2: Int) {
        binding.navigationBar.setPower(i, i2)
        // The low-battery prompt shows at most once per activity instance, and never when i is 1.
        // A level of 3..14 always warns (e.g. 10); below 3 (e.g. 2) warns only while live is
        // enabled.
        if (i2 in 3..14 && !showLowerPowerDialog && i != 1) {
            val str = resources.getString(R.string.low_battery_level)
            DialogHelper.showLowerPowerDialog(this, str)
            showLowerPowerDialog = true
        } else if (binding.liveEnable && i2 < 3 && !showLowerPowerDialog && i != 1) {
            val str2 = resources.getString(R.string.depleted_battery)
            DialogHelper.showLowerPowerDialog(this, str2)
            showLowerPowerDialog = true
        }
    }

    /**
     * Status values other than 0 and -1 are ignored, with no toast and no state change.
     */
    private fun setPrivacyMaskRespLambda(event: PrivacyMaskSetResp, activity: CameraLivePlayerActivity) {
        val status = event.status
        if (status == 0) {
            val newDeviceInfo: NewDeviceInfo? = activity.mDeviceInfo
            // A null mode from the device is stored as 1.
            newDeviceInfo?.ptzHideMode  = event.ptz_hide_mode ?: 1
            newDeviceInfo?.ptzHideSchedule  = event.ptz_hide_schedule
            // Mode 2 marks the cover as closed and stops all events. Any other mode reopens it and
            // restarts live playback.
            if (event.ptz_hide_mode == 2) {
                val newDeviceInfo2: NewDeviceInfo? = activity.mDeviceInfo
                newDeviceInfo2?.ptzCovreStatus = 1
                activity.stopAllEvent()
                ToastUtil.showShort(R.string.set_success)
            } else {
                val newDeviceInfo3: NewDeviceInfo? = activity.mDeviceInfo
                newDeviceInfo3?.ptzCovreStatus = 0
                activity.playLive(true)
            }
            val newDeviceInfo4: NewDeviceInfo? = activity.mDeviceInfo
            activity.privacyHide(newDeviceInfo4?.ptzCoverState.toString())
        } else if (status == -1) {
            ToastUtil.showShort(R.string.set_fail)
        }
    }

    private fun setPrivacyMaskStatusUI() {
        // Local mode or an unsupported device hides the privacy control on both panels.
        if (mDeviceInfo?.isLocalMode==true || !DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.solidControlPanel.setShowPrivacy(false)
            binding.statusView.showPrivacy(false)
            return
        }
        // The toggle is shown only to the device's owner.
        binding.solidControlPanel.setShowPrivacy(mDeviceInfo!=null && mDeviceInfo!!.selfDevice())
        binding.solidControlPanel.setPrivacyMask(mDeviceInfo!=null && mDeviceInfo!!.ptzCoverState== 1)
        binding.statusView.showPrivacy(binding.solidControlPanel.getPrivacyMask())
        if (mDeviceInfo!=null && mDeviceInfo!!.ptzCoverState== 1) {
            presentFunction.closePresetPositionViewPop()
        }

        // While the mask is on, the screen is forced back to portrait.
        if (binding.solidControlPanel.getPrivacyMask()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
