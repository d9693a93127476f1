package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.CommonManager
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.date.DateUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    internal lateinit var binding: ActivityCameraSdPlaybackBinding

    internal var mCurrentTime = 0L

    internal var mDuration = 0L

    internal var mEndTime = 0L

    private var curMultiply = 0

    /**
     * 视频的类型（实时和录像回放两种）
     */
    internal var mVideoType = PlayerStatus.VideoType.LIVING

    /**
     * 网络视频当前的播放状态（0 结束，1 播放中，2 暂停）
     */
    internal var mPlaybackState = 0
    internal var isPlayBackFast = false
    internal var mDeviceInfo: NewDeviceInfo? = null
    internal var myDeviceInfo: MYDeviceInfo? = null
    internal var startEventLiseTime: Long = 0
    internal var mVideoContent: EventListInfo.VideoContent? = null

    /**
     * 当前选中的事件类型
     */
    internal var curSelectedEventType = GetEventType.allEventsCode

    /**
     * 用户暂停(用于无人值守)
     */
    internal var userPause = false

    /**
     * 无人值守dialog
     */
    private var unattendedDialog: UnattendedDialog? = null

    /**
     * 选中的事件播放
     */
    internal var timeCount = 0

    /**
     * 弹框管理
     */
    private var queue = PopWinQueue(this)

    /**
     * 当前选中的日期是否不是今天
     */
    private val notTodayLiveData = MutableLiveData<Boolean>()

    /**
     * 当前选中的天
     */
    private lateinit var mDate: String

    private var mShouldShowDataDialogIfNeed: Boolean = true

    /**
     * 顶部历史视频时间轴播放
     */
    internal fun playOrPause() {
        LogUtils.i(
            "SdCardActivity",
            "mPlaybackState:$mPlaybackState"
        )
        // Tapping replay in event-list mode restarts from startEventLiseTime and resets the seek
        // bar, labels and timeCount instead of toggling pause. It returns early so the state
        // switch below is skipped.
        if (this.binding.ivReplay.isVisible && this.binding.isEventListMode == true) {
            startPlayback(startEventLiseTime)
            binding.sbTime.max = mDuration.toInt()
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
            binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            binding.ivReplay.visibility = View.GONE
            sitesAdapter.setPosition(mVideoContent, false)
            timeCount = 0
            // Removing before posting keeps exactly one endEventListPlay queued, so the event
            // timer never runs twice.
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)
            return
        }

        // Only state 1 (playing) and state 2 (paused) toggle; state 0 (ended) falls through and
        // does nothing.
        if (mPlaybackState == 1) {
            enableRecord(false, false)
            mPlaybackState = 2
            pauseOrPlay(true)
            if (this.binding.isEventListMode == true) {
                // The event-list timer is stopped while paused so it does not advance; it is
                // posted again on resume.
                localHandler.removeCallbacks(endEventListPlay)
            }
        } else if (mPlaybackState == 2) {
            //恢复 UI面板
            binding.rlTimeAxis.setUpdateTimeRuleView(true)
            pauseOrPlay(false)
            if (this.binding.isEventListMode == true) {
                localHandler.post(endEventListPlay)
            }
        }
    }

    /**
     * 回放结束后的操作
     */
    private fun playbackEnd() {
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        isPlayBackFast = false
        // The speed is reset to 1 both here and on the player before switching back to live, so
        // live never starts at a playback multiplier.
        curMultiply = 1
        setMultiplySuccess(1)
        stopListening()
        prePlayLive(startPlay = true)
    }


    private fun playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING
        setupLoadingWidget()
        mStatusManager.setupLivingStatus(true)
    }

    /**
     * 检查设备状态后进行实时视频播放
     * @param isUserClick 是否点击实时视频的按钮
     * @param startPlay 是否发送开始播放消息
     */
    private fun prePlayLive(
        startPlay: Boolean,
        isUserClick: Boolean = true,
    ) {
        // With an SD card error, playback data is fetched instead of pulling the live stream.
        if (binding.statusView.isSdCardError()) {
            getBackData()
            return
        }

        // A true result from checkStatus means a blocking status is shown, so no stream is
        // started.
        if (binding.statusView.checkStatus(mDeviceInfo)) {
            return
        }
        //补充无人值守状态下不拉流
        if (unattendedDialog?.isShowing == true || binding.statusView.isUnattendedPause()) {
            LogUtils.i("SdCardActivity", "无人值守 Dialog 显示中，禁止自动拉流")
            return
        }

        binding.statusView.showPrivacy(shouldShowPrivacy)
        if (isUserClick) {
            if (isOpenHidePrivacy() || userPause) {
                //当用户点击实时，且显示的隐藏内容不显示转菊花时，不显示开始播放时菊花,不需要将暂停或拖动时暂停的数据进行恢复
            } else {
                setupLoadingWidget()
            }
        }

        // The mobile-data prompt is shown only while mShouldShowDataDialogIfNeed is true and the
        // network type is 0. Once either play button is chosen, the flag is cleared and later
        // calls play directly.
        if (!mShouldShowDataDialogIfNeed || NetWorkUtil.getNetWorkInfo(this) != 0) {
            playLive(startPlay)
        } else {
            queue.addBuilder(
                UsePhoneDataDialogBuilder(
                    this,
                    {
                        playLive(startPlay)
                        mShouldShowDataDialogIfNeed = false
                    },
                    {
                        playLive(startPlay)
                        mShouldShowDataDialogIfNeed = false
                    },
                    {
                        // Declining stops all events and leaves the timeout cover shown instead of
                        // playing.
                        stopAllEvent()
                        binding.statusView.showTimeOut(true, true)
                        binding.multiMonitor.removeTimeOut()
                    }
                )
            )
            queue.startPopup()
        }
    }

    /**
     * 刷新时间轴目标设备
     */
    private fun refreshTimeLineControlPanelDeviceInfo() {
        // Without device info the time axis is left unchanged.
        val deviceInfo = mDeviceInfo ?: return
        val eventFilterList = binding.eventFilteringPanel.eventTypeList
        binding.rlTimeAxis.initWithDevice(deviceInfo, myDeviceInfo, eventFilterList)
    }

    /**
     * 播放器背景及事件等状态重置
     */
    private fun resetPlayerBg() {
        runOnUiThread {
            // This can run after the activity has started exiting, so the UI is left untouched
            // then.
            if (isExit) {
                return@runOnUiThread
            }
            setLiveStatus(false)
            setupIdleUI(true)
            // An empty id is passed when myDeviceInfo is null.
            binding.multiMonitor.setCover2Show(myDeviceInfo?.deviceId ?: "")
        }
    }

    /**
     * 重设刻度面板的偏移量
     */
    private fun resetScalePanelOffset() {
        binding.rlTimeAxis.resetScalePanelOffset()
    }

    /**
     * 当前选中日期事件那种的过滤后再播放
     */
    internal fun selectedCurrentEventAndPlay() {

        if (curSelectedEventType != GetEventType.allEventsCode) {
            //如果是全部类型则不清空智能事件的点位图
            binding.rlTimeAxis.clearAllDetectionEvent()
        }

        //更新时间轴
        timeAxisFiltering()
        //更新事件集合列表
        eventListFiltering()

    }

    /**
     * 设置顶部显示的日期 UI
     */
    internal fun setDayData() {
        if (datePickerBottomPopup.isShowing) {
            datePickerBottomPopup.dismiss()
        }
        // mDate is lateinit, so setMDate must run before this or the read throws.
        datePickerBottomPopup.setSelectDay(mDate)
        setSelectedAllEventType()

        val isToday = DateUtil.isToday(mDate)
        val dateStr =
            if (isToday) null else mDate.substring(5)
        binding.eventFilteringPanel.updateDayState(isToday, dateStr)
        //设置录制无效
        if (binding.solidControlPanel.recording) {
            stopListening()
            enableRecord(false, false)
        }
        // A running playback is paused while the events of the new day are loaded.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
            pauseOrPlay(true)
        }
        //清空颜色
        clearTimeRuleColor()

        getEventListByTime(mDate)

    }

    /**
     * 手动旋转屏幕调整为都是横屏
     */
    private fun setFullScreen(i: Int) {
        // 90 maps to reverse landscape and 270 to landscape. Other values keep the current
        // orientation but still apply the full-screen layout below.
        when (i) {
            90 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            270 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
            }
        }
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            // Both containers take ComponentManager.mWidth as their height.
            height = ComponentManager.mWidth
        }
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = ComponentManager.mWidth
        }
        setFullScreen()
        showMediaController(true)
    }

    /**
     * 设置实时的 ui 是否显示
     */
    private fun setLiveStatus(enable: Boolean) {
        mStatusManager.setupLivingStatus(enable)
        binding.liveEnable = enable
        binding.eventFilteringPanel.setLiveEnable(enable)
    }

    /**
     * 更新选中日期
     */
    internal fun setMDate(date: String) {
        this.mDate = date
        // LiveData.value must be set on the main thread.
        notTodayLiveData.value = !DateUtil.isToday(date)
    }

    /**
     * 设置播放器的最大倍率
     */
    private fun setMaxRate() {

        // These two packages allow up to 10x playback speed; all others are capped at 5x.
        val maxRate = if (CommonManager.isCowelf(packageName) || CommonManager.isArmySeeCloud(
                packageName
            )
        ) {
            10f
        } else {
            5f
        }

        binding.multiMonitor.setMaxRate(maxRate)
    }


    private fun setModeSwitchDrawable(isEvent: Boolean) {
        val resId = if (isEvent) R.mipmap.event_list else R.mipmap.btn_time_axis
        binding.tvModeSwitch.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * 无人值守到达指定时间后断流
     */
    private val runnable = Runnable {
        // The callback can still fire after exit, so it does nothing then.
        if (isExit) {
            return@Runnable
        }
        LogUtils.i("无人值守时到达指定时间进行断流")
        if (ControlFunctionsHelp.supportUnAttendedDialog()) {
            resetPlayerBg()
            stopAllEvent()
            stopShow()
            liveService.stopPlay(myDeviceInfo)
            unattendedDialog =
                UnattendedDialog(
                    this,
                    getString(R.string.whether_to_continue_or_not_content2),
                    getString(R.string.back_live_page)
                ).apply {
                    setButtonOkListener {
                        this@CameraSdCardPlaybackActivity.binding.statusView.hideAllStatus()
                        // userPause is set before playOrPause so that a resume from this dialog is
                        // recorded as the user's own choice.
                        userPause = !this@CameraSdCardPlaybackActivity.binding.isPlackPause
                        playOrPause()
                    }
                }
            unattendedDialog?.showUnattendedDialog(this)
        } else {
            binding.statusView.showUnAttendedCover(true)
            userPause = !binding.isPlackPause
            playOrPause()
        }
    }

}
