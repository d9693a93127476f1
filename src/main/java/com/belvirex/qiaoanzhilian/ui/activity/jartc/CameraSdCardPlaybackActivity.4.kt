package com.belvirex.qiaoanzhilian.ui.activity.jartc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.basic.app.PlayHelp
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.util.HandlerTools
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.player.widgets.panel.TimeLineControlPanel
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    internal var supportTimeCursor = false
    private var sharpenWidth = 0
    private var sharpenHeight = 0
    private var addTime: Long = 0
    private var isExecuteExitState = false
    @JvmField
    var mPlaybackState = 0
    @JvmField
    var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL
    private var mMemorySeek = false
    @JvmField
    var isPlayBackFast = false
    private var cameraSwitchHelper: CameraSwitchHelper? = null
    internal lateinit var binding: ActivityCameraSdPlaybackBinding
    private var switchMonitor: HashMap<MYVideoMonitor, Int> = HashMap()

    internal var mDeviceInfo: NewDeviceInfo? = null

    internal var myDeviceInfo: MYDeviceInfo? = null

    internal fun handlePlaybackCallback(command: PlayBackCommandEnum, channel: Int) {
        LogUtils.i(
            "SdCardActivity",
            "回放回调 handlePlaybackCallback = $command, channel = $channel"
        )
        // Any callback, including ignored commands, ends the loading indicator.
        dismissLoading()
        when (command) {
            PlayBackCommandEnum.RECORD_PLAY_START -> {
                // Only when live and playback share a channel is the already-open stream reused
                // for playback. Otherwise playback is dropped and the live flow is restarted from
                // scratch.
                val switchSuccess = supportLivePlaybackSameChannel()
                if (switchSuccess) {
                    if (myDeviceInfo?.isBelvirexDevice == true) {
                        val monitor0channel = binding.multiMonitor.monitor0channel
                        LogUtils.i("SdCardActivity", "通道0的位置 = $monitor0channel")
                        //关闭所有的音频和视频
                        stopShow()
                        //开启音频然后设置一路画面
                        liveService.resumePlay(myDeviceInfo, false)
                        if (binding.fullScreen) {//处理Monitor的情况
                            //默认全屏模式开始回放的时候创建
                            if (monitor0channel != 0) {
                                liveService.attachMonitor(myDeviceInfo, switchMonitor)
                            }
                        }
                    }
                    LogUtils.d(
                        "SdCardActivity",
                        "开始回放 是否支持时间游标 $supportTimeCursor"
                    )
                    mStatusManager.setupLivingStatus(true)
                    // mPlaybackState is 1 while playing (start, continue) and 2 while paused.
                    mPlaybackState = 1
                    mVideoType = PlayerStatus.VideoType.PLAYBACK
                    binding.statusView.showLoading(false)
                    setLiveStatus(true)
                    binding.statusView.showPrivacy(false)
                } else {
                    LogUtils.e("SdCardActivity", "直播和回放不在同一个通道:")
                    //直播和回放的通道号不一样，走直播流程
                    stopShow()
                    playLive(false, false)
                }

                openSoundVolume()
                // The memory seek is one-shot: it is cleared here on the first start so later
                // starts do not repeat it.
                if (mMemorySeek) {
                    mMemorySeek = false
                    setMemorySeek(false)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_PAUSE -> {
                mPlaybackState = 2
                binding.isPlackPause = (true)
                LogUtils.d("SdCardActivity", "回放暂停")
            }
            PlayBackCommandEnum.RECORD_PLAY_STOP -> {
                LogUtils.i("SdCardActivity", "回放停止")
                // While the activity is exiting, stop and end callbacks are ignored, so that
                // teardown does not restart playback handling.
                if (!isExecuteExitState) {
                    onPlaybackStop()
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_END -> {
                LogUtils.i("SdCardActivity", "回放播放结束")
                if (!isExecuteExitState) {
                    liveService.recordReplayEnd(myDeviceInfo!!)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY -> {
                LogUtils.i("SdCardActivity", "当天录像已播完")
                binding.statusView.showTodayPlayEnd()
                // playOrPause toggles, so this relies on playback still running when the end of
                // the day is reached.
                playOrPause()
                setNoTimeVideo(true)
            }
            PlayBackCommandEnum.RECORD_PLAY_CONTINUE -> {
                setupPlayingUI()
                showPlayUI()
                mPlaybackState = 1
                binding.isPlackPause = (false)
                binding.rlTimeAxis.setUpdateTimeRuleView(true)
            }
            PlayBackCommandEnum.USER_IPCAM_START -> {
                //将回放转换成直播
                playbackEndToLiving()
            }
            PlayBackCommandEnum.RECORD_PLAY_FILENOTFIND -> {
                ToastUtil.showToast(resources.getString(R.string.file_not_find))
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_2 -> {
                // Only the 2x, 4x and 16x speeds count as fast; RECORD_PLAY_FORWARD resets to 1x.
                isPlayBackFast = true
                setMultiplySuccess(2)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_4 -> {
                isPlayBackFast = true
                setMultiplySuccess(4)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_16 -> {
                isPlayBackFast = true
                setMultiplySuccess(16)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD -> {
                isPlayBackFast = false
                setMultiplySuccess(1)
            }
            PlayBackCommandEnum.RECORD_PLAY_EXCEP -> {
                ToastUtil.showLong(getString(R.string.playback_sd_error))
            }
            PlayBackCommandEnum.RECORD_PLAY_AUDIOCLOSE -> {
                // Both control panels are updated so the sound state matches whichever one is
                // visible.
                binding.controlPanel.setSoundEnable(false)
                binding.solidControlPanel.setSoundEnable(false)
            }
            else -> {}
        }
    }


    private fun handleSDCardCallback() {
        // Missing and faulty cards both tear down the live view. Only the missing-card case also
        // disables the time rule.
        if (mSdCameraStatus === SDCardStatusEnum.STATUS_NO) {
            binding.statusView.showNoSdCard(
                mDeviceInfo?.selfDevice(),
                true,
                R.string.sd_card_not_detected1
            )
            setLiveStatus(false)
            detachCamera()
            stopShow()
            showCloudPromotion()
            enableTimeRuleView(false)
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(true)
        } else if (mSdCameraStatus === SDCardStatusEnum.STATUS_EXCEPTION) {
            binding.statusView.showNoSdCard(
                mDeviceInfo?.selfDevice(),
                true,
                R.string.sd_error
            )
            setLiveStatus(false)
            stopShow()
            detachCamera()
            showCloudPromotion()
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(true)
        } else {
            //如果当前SD卡状态是no format情况，就弹窗
            if (mSdCameraStatus === SDCardStatusEnum.STATUS_SUG_FORMAT) {
                showFormatSDCardDialog()
            }
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(false)
            //当SD卡状态正常时，隐藏 没有SD卡 的提示
            binding.statusView.showNoSdCard(mDeviceInfo?.selfDevice(), false)
            if (NetWorkUtil.getNetWorkInfo(this) == 0) {
                // The toast is posted to the UI thread because this check does not require being
                // on it.
                HandlerTools.getInstance().postToUi {
                    //如果当前是流量状态，弹出提示。
                    ToastUtil.showToast(
                        ResUtils.getString(R.string.current_use_data_play)
                    )
                }
            }
        }
    }


    private fun hideSleepStateUI() {
        binding.statusView.showSleep(false)
    }

    private val notTodayLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private fun initCamera() {
        // Without an SDK device nothing here is set up, and the method returns silently.
        val device = myDeviceInfo ?: return
        val isThreeMonitor: Boolean = isThreeMonitor(device)
        if (isThreeMonitor || isFourMonitor(device)) {
            changeTitle()
            binding.multiMonitor.setOnePlusTwoMode(false)
        }
        binding.multiMonitor.deviceType = device.deviceType
        setMaxRate()
        liveService.initVoiceMonitor(this, device, InitCamera1())
        liveService.setTextureView(
            device,
            binding.multiMonitor.getTextureView(),
            this,
            object : MYMonitorListener() {
                override fun monitorSuccess(channel: Int) {
                    //处理播放层的问题
                    LogUtils.d("SdCardActivity", "准备完毕：$channel")
                    // The SDK reports readiness off the view; the work is posted, and it is
                    // skipped while the outer loading state is showing.
                    post {
                        if (binding.statusView.isOutLoadShow()) {
                            return@post
                        }
                        //给Monitor配置通道
                        binding.multiMonitor.setMonitorIsReady(channel)
                        //处理连接成功以后的逻辑
                        onDeviceConnected()
                    }
                }
            })
        // An empty string is passed when there is no device UID.
        binding.multiMonitor.setCover2Show(mDeviceInfo?.getUId() ?: "")
        PlayHelp.getInstance().getVideoSizeListener(myDeviceInfo, object : VideoSizeListener {
            override fun getVideoSize(videoWidth: Int, videoHeight: Int) {
                val textSize = PlayHelp.getInstance().getTimeSize(videoWidth * videoHeight)
                LogUtils.d(
                    "SdCardActivity",
                    "videoWidth = $videoWidth ,videoHeight = $videoHeight ,textSize = $textSize"
                )
                // These fields are written from the size callback's thread. Only the time text
                // view update is moved to the UI thread.
                sharpenWidth = videoWidth
                sharpenHeight = videoHeight
                // Only CAMERA_THIRD devices draw the overlaid time text, so other types ignore the
                // text size.
                if (device.deviceType === MYDeviceTypeEnum.CAMERA_THIRD) {
                    runOnUiThread { binding.multiMonitor.setFakeGun2TimeSize(textSize) }
                }
            }
        })
        if (device.deviceType === MYDeviceTypeEnum.CAMERA_THIRD) {
            binding.rlTimeAxis.setGun2TimeHelperCallback(object :
                TimeLineControlPanel.Gun2TimeHelperCallback {
                override fun setFakeGun2Time(gun2TimeStr: String) {
                    binding.multiMonitor.setFakeGun2Time(gun2TimeStr)
                }
            })
        }
    }

    private fun initData() {
        mDeviceInfo?.let {
            //是否支持时间游标
            supportTimeCursor = DeviceConfig.supportTimeCursor(it)
            initWithDevice()
            binding.multiMonitor.setCover2Show(it.getUId())
            // S3 and S6 devices use 6; every other device uses 90.
            addTime = if (DeviceConfig.isS3(it)) 6 else if (DeviceConfig.isS6(it)) 6 else 90
            getMqttPower()
            if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                binding.bannerView.getBannerContent(it)
            }
            //初始化日历控件
            playerViewModel.getMonthCalendarData("")
        }

        // These run even when mDeviceInfo is null.
        initTimeLineControlPanel()
        initEventFiltering()
        // The observer only ever switches to PLAYBACK; a false value leaves mVideoType unchanged.
        notTodayLiveData.observe(this, Observer { notToday: Boolean? ->
            if (notToday!!) {
                mVideoType = PlayerStatus.VideoType.PLAYBACK
            }
        })

        // The helper is created last, after the device-dependent setup above.
        cameraSwitchHelper = CameraSwitchHelper(this,
            mDeviceInfo,
            playerViewModel
        ) { audioEnabled -> updateSwitch(audioEnabled) }
    }
}
