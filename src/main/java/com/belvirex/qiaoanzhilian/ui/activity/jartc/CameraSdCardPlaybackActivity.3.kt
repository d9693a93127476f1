package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.os.Handler
import android.view.View
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.calendar.dialog.DatePickerBottomPopup
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    lateinit var binding: ActivityCameraSdPlaybackBinding
    var myDeviceInfo: MYDeviceInfo? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private var isLocalMonitor: Boolean = false
    private var sharedDeviceCanPlaybackVideo: Boolean = false
    var mPlaybackState: Int = 0
    var mDuration: Long = 0
    var timeCount: Int = 0

    var mEndTime: Long = 0
    private var mMemorySeek: Boolean = false
    var mVideoContent: EventListInfo.VideoContent? = null

    private val mStatusManager by lazy {
        StatusManager(
            false,
            PlayerStatus.LIVE_STATUS.LIVE
        )
    }

    var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    var curSelectedEventType = GetEventType.allEventsCode
    private var mSdCameraStatus = SDCardStatusEnum.STATUS_NORMAL

    private val cloudViewModel: CloudViewModel by viewModels()

    private val playerViewModel: PlayerViewModel by viewModels()

    val datePickerBottomPopup by lazy {
        DatePickerBottomPopup(this@CameraSdCardPlaybackActivity)
    }

    var mDate: String? = null

    private val selectMultiplyPopup by lazy {
        SelectMultiplyPopup(this@CameraSdCardPlaybackActivity)
    }

    private val selectMultiplyLandPopup by lazy {
        SelectMultiplyLandPopup(this@CameraSdCardPlaybackActivity)
    }

    private val networkListener by lazy {
        NetworkListener(this)
    }

    private var curMultiply = 0

    /**
     * 列表模式
     */
    private val eventListMode by lazy {
        EventListMode(this@CameraSdCardPlaybackActivity)
    }

    private val liveService: MYLiveServiceInterface by lazy {
        MYService.getInstance().liveService
    }

    val localHandler by lazy {
        Handler()
    }

    private val playerControlEventListener by lazy {
        PlayerControlEventListener(this)
    }

    /**
     * Reads binding when first used, so it must not be touched before binding is set.
     */
    private val hideMedialControllerRunnable by lazy {
        HideMedialControllerRunnable(
            this@CameraSdCardPlaybackActivity,
            binding.controlPanel
        )
    }

    private val timeChangedListener by lazy {
        TimeChangedListener(this)
    }

    private val playbackListener by lazy {
        PlaybackListener(this)
    }

    private val playNextVideoHelper by lazy {
        PlayNextVideoHelper(this)
    }

    private val sitesAdapter by lazy {
        EventListRecycleAdapter(this@CameraSdCardPlaybackActivity)
    }

    val endEventListPlay by lazy {
        EndEventListPlayListener(this)
    }

    fun enableRecord(isChecked: Boolean, showToast: Boolean) {
        //可用空间不足时不录制
        if (PlayerUtil.getAvailableSize() < 300 && isChecked) {
            ToastUtil.showToast(getText(R.string.recording_tips_size).toString())
            return
        }

        //暂停播放录制时返回
        if (mPlaybackState == 2 && isChecked) {
            ToastUtil.showToast(resources.getString(R.string.playback_pause))
            return
        }

        //录制过程中，反复点击录制按钮，不能调用录制接口，让他直接返回。
        if (binding.controlPanel.recording == isChecked) {
            return
        }
        //事件列表模式下，剩余时长过短时不录制
        if (binding.isEventListMode == true) {
            // Remaining seconds of the current event, e.g. duration 20 and timeCount 17 gives 3,
            // which is rejected because it is at most 4.
            val limit = (mDuration.toInt() - timeCount)
            LogUtils.d("SdCardActivity", "录制时间过短:$limit")
            if (limit <= 4) {
                ToastUtil.showToast(
                    resources.getString(R.string.recording_time_is_too_short)
                )
                return
            }
        }
        // With no device info neither start nor stop reaches the service, and the UI recording
        // state is left as it is.
        val myDeviceInfo =
            myDeviceInfo ?: return


        val videoNums = getChannelSize(myDeviceInfo)
        if (isChecked) {
            // Channel range to record: with videoNums 2, start 0 records channels 0..1 (size 2)
            // and start 1 records only channel 1; when start equals videoNums only that one
            // channel is used.
            val startChannel = getFirstChannel()
            if (startChannel <= videoNums) {
                val endChannel = if (startChannel == videoNums) {
                    startChannel
                } else {
                    videoNums - 1
                }

                //success marks whether any channel started recording, num counts the returned callbacks
                var success: Boolean = false
                var num = 0
                val size = endChannel - startChannel + 1
                showLoading(getString(R.string.video_is_on_please_wait))

                val screenRecordListener = object : MYScreenRecordListener {
                    // Results are posted to the main thread, so success and num are changed one at
                    // a time. The loading dialog closes on the first success, or after all size
                    // callbacks have come back without one.
                    override fun recordResult(isSuccess: Boolean) {
                        post {
                            if (isSuccess) {
                                success = true
                                if (curMultiply == 1) {
                                    openSoundVolume()
                                }
                            }

                            // Once any channel succeeds, success stays true, and the recording
                            // check keeps the count-time from being started a second time.
                            if (success) {
                                if (!binding.controlPanel.recording) {
                                    dismissLoading()
                                    binding.solidControlPanel.recording = true
                                    binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                }
                            }

                            num++
                            //所有通道均已返回
                            if (num == size) {
                                if (!success)
                                    dismissLoading()
                            }
                        }

                    }

                }

                //依次对每个通道开启录制
                var fistChannel = startChannel
                // Starts each channel from startChannel through endChannel inclusive. The loop
                // body runs before the end check, so a single channel still gets one call.
                while (true) {
                    openRecord(fistChannel, screenRecordListener)
                    if (fistChannel == endChannel) {
                        break
                    }
                    ++fistChannel
                }
            }
        } else {
            for (channel in 0 until videoNums) {
                // Channel 0 is replaced by the first recording channel, so stopping goes through
                // the same channel that recording started on.
                val checkTypeChannel = if (channel == 0) {
                    getFirstChannel()
                } else {
                    channel
                }
                liveService.stopScreenRecord(myDeviceInfo, checkTypeChannel)
            }
            //把录制的视频同步到相册
            playerViewModel.syncFile2Album()
            stopListening()
            binding.controlPanel.startOrStopRecordCountTime(false, showToast)
            binding.solidControlPanel.recording = false
        }
    }

    private fun enableTimeRuleView(isChecked: Boolean) {
        binding.rlTimeAxis.setScaling(!isChecked)
    }

    //事件类型过滤前清楚数据
    private fun eventListFiltering() {
        if (binding.isEventListMode == true) {
            if (curSelectedEventType == GetEventType.allEventsCode) {
                eventListMode.clearData()
            } else {
                eventListMode.clearData()
            }
        }
    }

    fun eventListPause() {
        // Without network this returns before anything else, so a running recording is not stopped
        // here.
        if (!NetworkUtil.isAvailable()) {
            return
        }

        LogUtils.d("SdCardActivity", "停止--mPlaybackState：$mPlaybackState")
        enableRecord(false, false)
        // Moves the seek bar to the end of the event. Only a playing state (1) is paused and
        // marked for replay.
        binding.sbTime.progress = mDuration.toInt()
        if (mPlaybackState == 1) {
            pauseOrPlay(true)
            binding.ivReplay.visibility = View.VISIBLE
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            sitesAdapter.setPosition(mVideoContent, true)
        }
    }

    //拿到回放列表数据
    private fun getBackData() {
        //状态页处于加载中时直接返回
        if (binding.statusView.isOutLoadShow) {
            return
        }
        LogUtils.d("SdCardActivity", "获取回放数据")
        // The event list request runs 200 ms after this call, while the SD card status request
        // starts right away.
        localHandler.postDelayed({ getCurrentDatePlaybackEventList() }, 200)
        getSDCardData()
    }


    private fun getCurrentDatePlaybackEventList() {

        // Checked again because the state may have changed during the 200 ms delay. Exceptions
        // from the query are only logged.
        if (binding.statusView.isOutLoadShow) {
            return
        }
        try {
            getEventListByTime(mDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun getEndTime(): Long {
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val playBackTimeInfo = binding.rlTimeAxis.getPlaybackBeanList()
            // Both lists give 0 when empty, otherwise the end time of their last entry.
            return if (playBackTimeInfo.isEmpty()) {
                0L
            } else {
                playBackTimeInfo[playBackTimeInfo.size - 1].endTime
            }
        }

        val currentEventList = currentEventListByType()
        return if (currentEventList.isEmpty()) {
            0L
        } else {
            currentEventList[currentEventList.size - 1].getEndTime()
        }
    }

    private fun getEventListByTime(time: String?) {
        time ?: return
        if (!isLocalMonitor) {
            // A remote device lists playback only if it is the user's own or sharing allows
            // playback. A null mDeviceInfo counts as not own.
            if (mDeviceInfo?.selfDevice() != true && !sharedDeviceCanPlaybackVideo) {
                return
            }
        }
        // Timeline colours are kept while a memory seek is in progress.
        if (!mMemorySeek) {
            clearTimeRuleColor()
        }
        getPlayBackList(time)
    }

    /**
     * 返回开始录制的第一个通道
     */
    private fun getFirstChannel(): Int {
        val supportSameChannel = supportLivePlaybackSameChannel()
        // Gives 1 only in playback on a device without live/playback same-channel support, while
        // in state 1 or 3. Every other case gives 0.
        return if (!supportSameChannel && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 3 || mPlaybackState == 1) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * 按日期查询回放视频
     */
    private fun getPlayBackList(time: String) {
        refreshTimeLineControlPanelDeviceInfo()
        setSelectedAllEventType()
        binding.rlTimeAxis.searchPlayBackVideo(time)
    }

    private fun getSDCardData() {
        LogUtils.d("SdCardActivity", "getSDCardStatus前")
        post {
            liveService.getSDCardStatus(myDeviceInfo) {
                LogUtils.d("SdCardActivity", "getSDCardStatus后:$it")
                // A null status from the service throws here.
                mSdCameraStatus = it!!
                handleSDCardCallback()
            }
        }
    }


    /**
     * 逻辑判断
     * 返回隐私设置是否打开
     * 非卡回放模式
     * 非内存回放模式
     */
    private val shouldShowPrivacy: Boolean
        get() = isOpenHidePrivacy() && !isCardBack() && !mMemorySeek
}
