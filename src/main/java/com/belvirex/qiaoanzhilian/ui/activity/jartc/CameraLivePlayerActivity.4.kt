package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.dialog.RadicalDialog
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.GuideManager
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.belvirex.qiaoanzhilian.ui.player.supportPtz
import com.belvirex.qiaoanzhilian.ui.player.widgets.tools.PtzStatusHelper
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    internal var mDeviceInfo: NewDeviceInfo? = null
    internal var myDeviceInfo: MYDeviceInfo? = null

    internal val liveService: MYLiveServiceInterface by lazy { liveServiceInitializer() }
    /**
     * LazyThreadSafetyMode.NONE is only sound while these are read from a single thread.
     * liveService and the listeners above use the default synchronized lazy.
     */
    internal val viewModel: PlayerViewModel by lazy(LazyThreadSafetyMode.NONE) { viewModelInitializer() }
    internal val guideManager: GuideManager by lazy(LazyThreadSafetyMode.NONE) { guideManagerInitializer() }
    private val networkListener by lazy(LazyThreadSafetyMode.NONE) { networkListenerInitializer() }
    private val cameraTurnedOffDialog: CameraTurnedOffDialog by lazy(LazyThreadSafetyMode.NONE) { cameraTurnedOffDialogInitializer() }
    private val flowSurplusHoursDialog: FlowSurplusHoursDialog by lazy(LazyThreadSafetyMode.NONE) { flowSurplusHoursDialogInitializer() }
    private val expiredCloudStorageDialog: ConfirmOrCancelDialog by lazy(LazyThreadSafetyMode.NONE) { expiredCloudStorageDialogInitializer() }
    private val closeOverexposureDialog: CommonDialog by lazy(LazyThreadSafetyMode.NONE) { closeOverexposureDialogInitializer() }
    private val ptzStatusHelper: PtzStatusHelper by lazy(LazyThreadSafetyMode.NONE) { ptzStatusHelperInitializer() }
    private val cloudViewModel: CloudViewModel by lazy(LazyThreadSafetyMode.NONE) { cloudViewModelInitializer() }
    private val mPtzCalibrateHelper: PtzCalibrateHelper by lazy(LazyThreadSafetyMode.NONE) { ptzCalibrateHelperInitializer() }
    private val gun2TimeHelper: Gun2TimeHelper by lazy(LazyThreadSafetyMode.NONE) { gun2TimeHelperInitializer() }
    private val radicalDialog: RadicalDialog by lazy { radicalDialogInitializer() }
    private val intercomPtzEventListener by lazy { intercomPtzEventListenerInitializer() }
    private val playerControlEventsListener by lazy { playerControlEventsListenerInitializer() }
    /**
     * The Lazy is kept on its own so isInitialized() can be checked without creating the
     * PresetFunction.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy { presentFunctionInitializer() }
    private val presentFunction: PresetFunction by presentFunctionLazy
    private val hideControllerRunnable: Runnable by lazy { hideControllerRunnableInitializer() }

    // 无人值守计时到达后执行
    private var runnable: Runnable = Runnable {
        detachCamera()
    }

    /**
     *  延时计算无人值守弹窗时间
      */
    private fun delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("RtcLivePlayer","延时加载无人值守时弹出Dialog提示")
            // Removing the pending callback first keeps at most one timer queued. Each call
            // restarts the countdown instead of adding another.
            binding.multiMonitor.removeCallbacks(runnable)
            // postDelayed takes milliseconds, so liveInterruptionDuration is read as milliseconds.
            binding.multiMonitor.postDelayed(runnable, mDeviceInfo!!.liveInterruptionDuration)
        }
    }

    /**
     * 清晰度拿到的地方
     */
    private fun getVideoDefinition() {
        myDeviceInfo?.let {
            liveService.getVideoDefinition(it, object : MYGetVideoDefinitionListener {
                override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                    binding.solidControlPanel.setCurrentDefinition(videoDefinitionEnum)
                    binding.controlPanel.setCurrentDefinition(videoDefinitionEnum)
                    // The definition label is hidden in the status view while the guide is
                    // showing.
                    binding.statusView.setDefinition(videoDefinitionEnum, !guideManager.isShowGuide())
                }
            })
        }
    }
    /**
     * Each step runs only if that feature is active. The intercom is closed every time.
     */
    internal fun detachCamera() {
        if (binding.controlPanel.getSoundEnable()) {
            stopListening()
        }
        if (binding.getLiveEnable()) {
            setLiveEnable(false)
        }

        binding.intercomPtzPanel.closeIntercom()

        if (binding.controlPanel.getRecording()) {
            enableRecording(false)
        }
    }

    /**
     * 如果有预置点插件列表，关闭
     * 返回true表示关闭用了，不用跳转回去
     */
    private fun dismissPreset(): Boolean {
        // The zoom, screen PTZ and preset views are hidden every time. Only the return value
        // depends on whether a preset list was open.
        binding.multiMonitor.showHideZoom(false)
        binding.multiMonitor.showScreenPtz(false)
        binding.multiMonitor.showPreset(false)

        return presentFunction.dismissPreset()
    }

    private var recordFullScreen = -1
    /**
     * @param showToast 是否显示toast
     */
    internal fun enableRecording(enable: Boolean, showToast: Boolean = false) {
        // Returns when the requested state matches the current one, so callers such as
        // detachCamera() and exitFourCamera() can ask to stop without checking first.
        if (enable == binding.controlPanel.getRecording()) {
            return
        }

        // The free-space check applies only when starting. Stopping is never blocked.
        if (PlayerUtil.getAvailableSize() < 300 && enable) {
            ToastUtil.showToast(getText(R.string.recording_tips_size).toString())
            return
        }

        if (binding.controlPanel.getFourSelected()) {
            if (enable) {
                binding.fourPictureView.startRecord{ isSuccess->
                    if (isSuccess) {
                        openListening()
                        binding.solidControlPanel.setRecording(true)
                        binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                    }
                }
            } else {
                binding.fourPictureView.stopRecord()
                stopListening()
                binding.solidControlPanel.setRecording(false)
                binding.controlPanel.stopRecordShowToast()
            }
        } else {
            //查看记录了窗口数据，还是全部录像
            if (enable) {
                // The window is captured only when starting, so a later stop targets the same
                // window or channels that were started, even if the full-screen view has changed
                // since.
                recordFullScreen = binding.multiMonitor.getCurrentFullScreen()
            }

            // Nothing happens when myDeviceInfo is null.
            myDeviceInfo?.let {myDeviceInfo->
                val channelSize = getChannelSize(myDeviceInfo)
                //录像
                if (recordFullScreen == 0) {
                    //是否有通道开启成功
                    var isSuccess = false
                    if (enable) {
                        // With zero channels nothing is opened, no loading is shown and the
                        // recording state stays off.
                        if (channelSize > 0) {
                            var recordCount = 0
                            showLoading(getString(R.string.video_is_on_please_wait))
                            // isSuccess becomes true if any one channel reports success, so
                            // recording counts as started even when other channels fail. Failed
                            // channels are still counted in recordCount, so the loading dialog
                            // always closes once every channel has answered.
                            val listener = object : MYScreenRecordListener {
                                override fun recordResult(isRecord: Boolean) {
                                    if (isRecord) {
                                        isSuccess = true
                                    }
                                    recordCount++
                                    // 等待所有通道都返回结果
                                    if (recordCount < channelSize) return

                                    // UI changes are posted rather than made inside the record
                                    // callback.
                                    post {
                                        if (isSuccess) {
                                            openListening()
                                            binding.solidControlPanel.setRecording(true)
                                            binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                        }

                                        dismissLoading()
                                    }
                                }
                            }

                            for (index in 0 until channelSize) {
                                openRecord(index, listener)
                            }
                        }
                    } else {
                        // Stopping covers every channel from 0 to channelSize - 1, whichever ones
                        // actually started.
                        for (index in 0 until channelSize) {
                            liveService.stopScreenRecord(myDeviceInfo, index)
                        }

                        // The album sync runs after every channel has been told to stop.
                        viewModel.syncFile2Album()
                        stopListening()
                        binding.solidControlPanel.setRecording(false)
                        binding.controlPanel.startOrStopRecordCountTime(false, showToast)
                    }
                } else {
                    //两窗口上下分时, 取值3, 使用2
                    if (recordFullScreen == 3 && channelSize == 2) {
                        // The value is overwritten in recordFullScreen itself, so the matching
                        // stop also uses 2.
                        recordFullScreen = 2
                    }
                    val channel = getChannelFromRecordFullScreen(recordFullScreen)

                    if (enable) {
                        showLoading(getString(R.string.video_is_on_please_wait))
                        openRecord(channel, object : MYScreenRecordListener {
                            override fun recordResult(isRecord: Boolean) {
                                post {
                                    if (isRecord) {
                                        openListening()
                                        binding.solidControlPanel.setRecording(true)
                                        binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                    }
                                    dismissLoading()
                                }
                            }
                        })
                    } else {
                        liveService.stopScreenRecord(myDeviceInfo, channel)
                        viewModel.syncFile2Album()
                        stopListening()
                        binding.solidControlPanel.setRecording(false)
                        binding.controlPanel.startOrStopRecordCountTime(false, showToast)
                    }
                }
            }
        }
    }

    /**
     * enableRecording(false) runs while four-picture mode is still selected, so it stops
     * fourPictureView's recording before setFourSelected(false) and destroyFourCamera().
     */
    internal fun exitFourCamera() {
        stopListening()
        enableRecording(false)
        binding.intercomPtzPanel.closeIntercom()

        binding.controlPanel.setFourSelected(false)
        binding.navigationBar.setTitle(mDeviceInfo?.nickName ?: "")
        binding.fourPictureView.destroyFourCamera()

        //退出四画面，需要重新创建解码图层
        initTextureView()
        // The camera is attached only after initTextureView() has made the new decode layer.
        myDeviceInfo?.let {
            attachCamera(it)
        }

        getVideoDefinition()

        //退出四分屏要单独赋值
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            binding.controlPanel.setPtzShow(false)
        } else {
            binding.controlPanel.setPtzShow(supportPtz)
        }
    }

    private fun getFlip() {
        myDeviceInfo?.let {myDeviceInfo->
            //获取镜像翻转
            if (myDeviceInfo.isLocalMode) {
                LiveServiceFactory.getSettingService(myDeviceInfo).getFlipMirror(null)
            }
        }
    }
    /**
     * This is recomputed on every read, so it follows the current mDeviceInfo.
     */
    private val supportPtz : Boolean
        get() = supportPtz(this@CameraLivePlayerActivity, mDeviceInfo)
}
