package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.p2p.P2PManager
import com.belvirex.p2p.camera.AVIOCtrlDefine
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.qiaoanzhilian.ui.player.isSingleCamera
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class CameraLivePlayerActivity : BelvirexKtActivity() {

    private lateinit var binding: ActivityCameraLivePlayerBinding
    /**
     * Both levels stay 0 until a slider is released for the first time.
     */
    private var aiVolume = 0
    private var aoVolume = 0
    private var cameraSwitchHelper: CameraSwitchHelper? = null
    private var mDeviceInfo: NewDeviceInfo? = null
    private var myDeviceInfo: MYDeviceInfo? = null

    /**
     * Wires every view callback. binding must already be inflated, because it is lateinit.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.controlPanel.setPlayerControlEventListener(playerControlEventsListener)
        binding.solidControlPanel.setPlayerControlEventListener(playerControlEventsListener)
        // The solid panel has no quality picker of its own and reuses the control panel's.
        binding.solidControlPanel.setOnSolidDefinitionClick { binding.controlPanel.selectQuality() }
        binding.intercomPtzPanel.setEventsListener(intercomPtzEventListener)
        binding.imgCloseVolume.setOnClickListener {
            binding.rltVolume.setVisible(false)
            binding.tVolumeButton.setVisible(true)
        }
        binding.sbRadio.onSeekChangeListener = object : OnSeekChangeListener {

            override fun onSeeking(seekParams: SeekParams) {
                LogUtils.d("RtcLivePlayer", "seekParams:" + seekParams.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStartTrackingTouch:" + seekBar.progress)
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStopTrackingTouch:" + seekBar.progress + ",aiVolume:" + aiVolume)
                // Volume is read once when the drag stops, so setVolume runs once per drag rather
                // than on every step.
                aiVolume = seekBar.progress
                setVolume()
                binding.tvRadioValue.text = "${seekBar.progress}%"
            }
        }

        binding.sbSpeaker.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                LogUtils.d("RtcLivePlayer", "seekParams:" + seekParams.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStartTrackingTouch:" + seekBar.progress)
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStopTrackingTouch:" + seekBar.progress + ",aiVolume:" + aiVolume)
                // Speaker slider feeds aoVolume; setVolume sends both levels together.
                aoVolume = seekBar.progress
                setVolume()
                binding.tvSpeakerValue.text = "${seekBar.progress}%"
            }
        }

        //状态view事件监听
        binding.statusView.run {
            setOnTimeoutClick {
                // A timeout retry needs either a working network or a local device; otherwise it
                // only shows a toast.
                if (NetworkUtil.isAvailable() || isLocal(mDeviceInfo)) {
                    attachCamera(myDeviceInfo)
                } else {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                }
            }
            //离线解决方案
            setOnOffLineHelp {
                DialogHelper.showOfflineHelpDialog(this@CameraLivePlayerActivity, mDeviceInfo)
            }
            //唤醒设备
            setOnWakeUpClick {
                attachCamera(myDeviceInfo)
            }
            //清晰度或播放
            setOnDefinitionClick {
                // 清晰度点击
                // 选择清晰度dialog
                binding.controlPanel.selectQuality()
            }
            //去充值
            setOnRechargeClick {
                toRecharge()
            }
            //切换摄像头
            setOnCameraSwitchClick {
                cameraSwitchHelper?.switchClick()
            }
            // 继续播放点击
            setOnContinuePlay{
                // The unattended cover is hidden before attaching so the restarted stream is
                // visible.
                binding.statusView.showUnAttendedCover(false)
                attachCamera(myDeviceInfo)
            }
        }

        //多通道事件监听
        binding.multiMonitor.run {
            //单击控制面板隐藏或显示
            setOnScreenClick {
                showMediaController()
            }
            setOnHideSmallWindow {
                binding.controlPanel.setShowSmallWindow(false)
            }
            // Monitors are reattached to the new window layout first, then the PTZ style is
            // refreshed for it; returning true marks the switch as handled.
            setOnSwitchWindows { monitors: Map<MYVideoMonitor, Int> ->
                liveService.attachMonitor(myDeviceInfo, monitors)
                refreshPtzStyle()
                true
            }
            //点击方向键
            setOnWheelTouch { direction: MYPtzControlEnum, event: MotionEvent ->
                binding.intercomPtzPanel.onWheelTouch(direction, event)
            }
            setOnSingleFullScreenChange { isFullScreen: Int ->
                //横竖屏显示或隐藏音量布局
                updateVolumePosition()
                hidePreset()
                // A positive value is mapped to a channel for full screen; zero or below falls
                // back to the currently selected monitor's channel.
                val channel = if (isFullScreen > 0) getChannelFromRecordFullScreen(isFullScreen) else binding.multiMonitor.selectChannel
                binding.intercomPtzPanel.showPtz(binding.multiMonitor.shouldShowPtz)
                binding.intercomPtzPanel.showUpAndDown(channel)
            }
            setOnOpticalZoomSeek {
                // The monitor's zoom number is updated before the zoom is sent, so the display
                // matches the request.
                binding.multiMonitor.setOptionZoomNum(it)
                this@CameraLivePlayerActivity.setZoom(it)
            }
            setOnCloseOverExposureClick {
                // Shows the dialog only when it is not already showing, so repeated taps don't
                // stack it.
                if (!closeOverexposureDialog.isShowing) closeOverexposureDialog.let {
                    //关闭过曝
                    closeOverexposureDialog.show()
                }
            }
            setOnMonitorSelected {
                refreshPtzStyle()
            }
            setOnShowHideSwitch {
                binding.controlPanel.setShowSwitch(it)
            }

            setOnSingleMonitorPlayClick {
                prePlayLive(false)
            }
        }
        binding.viewBottom.setItemClick(object : BottomPanel.OnItemClickListener {
            override val onMessageClick: View.() -> Unit = {
                if (!isLogin()) {
                    ARouter.getInstance().build(ARouterPath.ACTIVITY_LOGIN)
                        .navigation()
                }
            }
            override val onCloudPlayBackClick: View.() -> Unit = {
                logInfo("云回放")
                toCloudPlayBack()
            }
            override val onCardPlayBackClick: View.() -> Unit = { toCardPlayBack() }
            override val onPresetClick: View.() -> Unit = {
                logInfo("预置点")
                hidePreset()
            }
            override val onCruiseSetClick: View.() -> Unit = {
                logInfo("巡航设置")
            }
            override val onLocationTrackClick: View.() -> Unit = {
                logInfo("定位追踪")
            }
            override val onWorkModeClick: View.() -> Unit = {
                logInfo("工作模式")
            }
            override val onVoiceReplyModeClick: View.() -> Unit = {
                logInfo("语音应答")
            }
            override val onPtzClick: View.() -> Unit = {
                val isShow = binding.intercomPtzPanel.isShowPtz
                binding.intercomPtzPanel.showPtz(!isShow)
                binding.multiMonitor.selectMonitor?.showPtz = !isShow
            }
            override val onWipersClick: View.() -> Unit = {
                logInfo("故障检测")
            }
            override val onSwitchClick: View.() -> Unit = { switchClick() }
        })

        initFourPicture()

        //倍数
        binding.zoomRuleView.setOnValueChangedListener(object : ZoomRuleView.OnValueChangedListener {
            override fun onValueChangedEnd(value: Int) {
                binding.multiMonitor.zoomAnimView?.setVisible(false)
            }

            // Optical zoom resets electronic zoom to 1f so the two never compound; the label shows
            // the raw scale, e.g. 2.0 becomes "2.0x".
            override fun onZoom(value: Int, scale: Float) {
                binding.multiMonitor.zoomAnimView?.setZoom("$scale" + "x")
                binding.multiMonitor.setElectronicZoom(1f)
            }

            // Electronic zoom scales the picture locally; the label uses the multiple string
            // rather than the scale.
            override fun onElectronicZoom(value: Int, scale: Float, multiple: String?) {
                LogUtils.d("RtcLivePlayer", "onElectronicZoom: value = $value" + " scale =$scale" + " multiple = $multiple")
                binding.multiMonitor.zoomAnimView?.setZoom("$multiple" + "x")
                binding.multiMonitor.setElectronicZoom(scale)
            }

            // The zoom indicator is shown while touching the ruler and hidden again in
            // onValueChangedEnd.
            override fun onActionDown() {
                binding.multiMonitor.zoomAnimView?.setVisible(true)
            }

            override fun sendCmd(multiple: Int) {
                myDeviceInfo?.let {
                    // The zoom multiple always goes to channel 0. With no device info or no P2P
                    // camera for its deviceId, nothing is sent and no error is shown.
                    P2PManager.getInstance().getCameraByUid(it.deviceId)?.let { camera ->
                        // 0x11001: zoom control command
                        camera.TK_sendIOCtrlToChannel(
                            0,
                            69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(multiple)
                        )
                    }
                }
            }
        })

        binding.bannerView.setOnShowBanner {
            // Null device info or device type counts as not single-camera, so the panel keeps its
            // rounding.
            val singleCamera = myDeviceInfo?.deviceType?.isSingleCamera() == true
            if (singleCamera) {
                // While the banner shows, the bottom corners are drawn square so the panel sits
                // flush against it.
                binding.solidControlPanel.setBottomRounded(!it)
                binding.intercomPtzPanel.updateSwitchMargin()
            }
        }
    }
}
