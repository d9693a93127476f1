package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper
import com.belvirex.qiaoanzhilian.ui.player.FlowResult
import com.belvirex.qiaoanzhilian.ui.player.PtzStateResult
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {

    private var is2Playback = false
    private var isOnTouchCall = false

    lateinit var binding: ActivityCameraLivePlayerBinding
    private var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null

    private var isFirstLiveVideo = true
    private fun observerLiveData() {
        getViewModel().getFourGInfo().observe(this) { v ->
            binding.multiMonitor.setSignal(v?.first, v?.second)
        }
        getViewModel().getCameraSwitchPlanResult().observe(
            this
        ) { resp: CameraSwitchPlanResp ->
            mDeviceInfo?.setVideoOnOffEnable(resp.video_on_off_enable)
            updateSwitch(resp.video_on_off_enable == 0)
        }
        getViewModel().getFlowResult().observe(this) { result ->
            if (result is FlowResult.DataNormal) {
                // Only recover when the exhaustion screen is up; a "0" or empty leftUsage still
                // counts as no data left.
                if (binding.statusView.isOutLoadShow()) {
                    if (!TextUtils.isEmpty(result.leftUsage) && "0" != result.leftUsage) {
                        mDeviceInfo?.setLeftUsage(result.leftUsage)
                        binding.statusView.showDataExhaustion(false)
                        livePlayClick()
                        getViewModel().queryFlowPkg()
                    }
                }
            } else if (result is FlowResult.DataUsedUp) {
                // Data used up: show the exhaustion screen, pause the stream and disable live so
                // later taps do nothing.
                binding.statusView.showDataExhaustion(true)
                getLiveService().pausePlay(myDeviceInfo)
                setLiveEnable(false)
            } else if (result is FlowResult.DataOutSoon) {
                getFlowSurplusHoursDialog().showUnattendedDialog(
                    this@CameraLivePlayerActivity,
                    result.surplusTime
                )
            }
        }

        getViewModel().getPtzStateResult().observe(this) { response: PtzStateResult ->
            getPtzStatusHelper()!!.updatePtzState(
                mDeviceInfo,
                binding.controlPanel.fourSelected,
                response
            )
        }

        if (CommonManager.isCowelf()) {
            if (myDeviceInfo?.deviceType === MYDeviceTypeEnum.CAMERA_SINGLE) {
                getViewModel().getShowRadicalDialog().observe(
                    this
                ) { imgUid ->
                    if (getRadicalDialog()!!.isShowing) {
                        return@observe
                    }
                    getRadicalDialog()!!.show(imgUid)
                }
                getViewModel().getShowRadicalLayout().observe(
                    this
                ) { hasVideo -> binding.viewBottom.showRadical(hasVideo, mDeviceInfo) }
            }
        }

        getViewModel().getPrivacyStatue().observe(this) { status ->
            if (mDeviceInfo != null) {
                mDeviceInfo!!.setPtzCovreStatus(status)
            }
            setPrivacyMaskStatusUI()
            // Only status 1 applies the cover; other values just refresh the mask UI.
            if (status == 1) {
                applyPrivacyMaskCover(true)
            }
        }

        getViewModel().getBitrateReduceAgree().observe(
            this
        ) {
            if (binding.controlPanel.currentDefinition
                === MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
            ) {
                // The bitrate-reduction prompt needs super definition and fourSelected off.
                if (!binding.controlPanel.fourSelected)
                    needUserAgree()
            }
        }
    }

    private fun onCameraConnected() {
        // While the data-exhaustion screen is shown, a connection must not start live playback.
        if (binding.statusView.isOutLoadShow()) {
            return
        }
        // The privacy cover wins over live playback: return before live is enabled, so the stream
        // stays off while masked.
        if (isPrivacyMaskOn() || binding.statusView.isPrivacyHide) {
            applyPrivacyMaskCover(true)
            return
        }
        if (!is2Playback)
            binding.statusView.showLoading(false)
        LogUtils.d("RtcLivePlayer", "onCameraConnected, liveEnable =  ${binding.liveEnable}")

        // A low-power device whose 4G data has run out shows the exhaustion screen and stops here,
        // before live is enabled.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            //流量低功耗设备流量用)完 没有流量包
            if (mDeviceInfo?.isLowPowerDevice == true) {
                binding.statusView.showDataExhaustion(true)
                binding.multiMonitor.removeTimeOut()
                stopShow()
                return
            }
        }

        // Repeated connect callbacks stop here once live is on, so the visit record, monitor
        // re-attach and P2P reset run only once per live session.
        if (binding.liveEnable) return
        // The visit record is uploaded only for the first live video in this activity instance,
        // not on reconnects.
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false
            myDeviceInfo?.let { VisitRecordHelper.uploadRecord(it.deviceId, "1") }
        }
        setLiveEnable(true)
        val restorePlayerArg = binding.multiMonitor.restoreMonitors
        if (null != restorePlayerArg) {
            getLiveService().attachMonitor(myDeviceInfo, restorePlayerArg)
            refreshPtzStyle()
        }
        getGun2TimeHelper().startTime()

        val showCalibrateDialog = showPtzCalibrateDialog()
        //P2P控制声音 关闭
        binding.controlPanel.setSoundEnable(false)
        binding.solidControlPanel.setSoundEnable(false)
        // 重置p2p初始值
        initP2PValues()
        // A pending touch call is consumed once, right after connecting.
        if (isOnTouchCall) {
            binding.intercomPtzPanel.voiceCall()
            isOnTouchCall = false
        }
        if (!getGuideManager().isShowGuide) showMediaController(true)
        //若为休眠设备，则开启定时通知唤醒
        if (DeviceConfig.isLowPowerDevice(mDeviceInfo) && !isLocal(
                mDeviceInfo
            )
        ) {
            getMqttPower()
        }
        //获取4G网络信息
        getViewModel().get4GInfo(
            DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(
                mDeviceInfo
            )
        )

        // The calibrate dialog takes over the screen, so the guides are closed.
        if (showCalibrateDialog) {
            getGuideManager().dismissAllGuide()
        }
        delayUnattendedDialog()
    }


    private fun onSettingResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            // A cancelled result closes this player; OK with data reloads the device and its PTZ
            // and switch state.
            56 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    data.run {
                        this.getSerializableExtra("DEVICE_INFO")?.let {
                            if (it is NewDeviceInfo) {
                                updateDeviceInfo(it)
                                binding.intercomPtzPanel.setSupportPtzState(
                                    NewDeviceConfig.supportPtzRotation(it)
                                )
                                //再次获取PTZ转动状态
                                getViewModel().getPtzRotationState()
                                //重新获取定时开关状态
                                if (DeviceConfig.supportVideoOnOff(it)) {
                                    getViewModel().getCameraSwitchPlan()
                                }
                            }
                        }
                    }
                    // Re-query the flow package only while the exhaustion screen is up and both
                    // uId and iccid are set.
                    if (binding.statusView.isOutLoadShow()) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (!TextUtils.isEmpty(mDeviceInfo?.uId) &&
                                !TextUtils.isEmpty(
                                    mDeviceInfo?.iccid
                                )
                            ) {
                                getViewModel().queryFlowPkg()
                            }
                        }
                    }
                }
                // Request code 56 counts as handled whatever the result code; other codes return
                // false.
                return true
            }
        }
        return false
    }


    fun onVolumeClick(isShow: Boolean) {
        // Volume taps are ignored until live is enabled; the banner hides while the volume panel
        // shows.
        if (!binding.liveEnable) return
        showBanner(!isShow)
        binding.rlVolume.setVisible(isShow)
        updateVolumePosition()
    }

}
