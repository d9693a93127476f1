package com.belvirex.qiaoanzhilian.ui.activity.jartc

import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.util.QMUIDisplayHelper
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qmuiteam.qmui.kotlin.constraintParentId

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    lateinit var binding: ActivityCameraSdPlaybackBinding
    @JvmField
    var endEventLiseTime: Long = 0
    @JvmField
    var isPlayBackFast: Boolean = false
    var mDeviceInfo: NewDeviceInfo? = null
    @JvmField
    var mPlaybackState: Int = 0
    private var mPopupWindowHelper: PopupwindowHelper? = null
    private var monitorCanScroll = false
    var myDeviceInfo: MYDeviceInfo? = null
    @JvmField
    var startEventLiseTime: Long = 0
    private var startTimeMillis: Long = 0
    private var timeLinePanelHeightPortrait = 0
    var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    @JvmField
    var curSelectedEventType: Int = GetEventType.allEventsCode

    fun capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up),
                0
            )
        ) {
            return
        }
        if (!SDCardUtil.isSDCardValid()) {
            return
        }
        // A currentFullScreen of 0 snapshots the whole view; any other value snapshots only the
        // currently selected channel.
        if (binding.multiMonitor.currentFullScreen == 0) {
            // Playback states 1, 2 and 3 all count as running playback for the snapshot, including
            // state 2, which changeSoundVolume reports as paused.
            val isPlaybackRunning = mVideoType == PlayerStatus.VideoType.PLAYBACK &&
                (mPlaybackState == 1 || mPlaybackState == 2 || mPlaybackState == 3)
            playerViewModel.snapshotAsyncLive(mDeviceInfo, isPlaybackRunning) { _ ->
                mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                    .showSavedImages2Album(this@CameraSdCardPlaybackActivity)
            }
        } else {
            // With no selected channel and type, the snapshot is skipped without any message.
            val channelAndType = binding.multiMonitor.currentMonitorChannelAndType ?: return
            playerViewModel.snapShotAsyncSingleChannel(
                mDeviceInfo,
                channelAndType.first,
                channelAndType.second
            ) { _ ->
                mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                    .showSavedImages2Album(this@CameraSdCardPlaybackActivity)
            }
        }
    }

    private fun changeMonitorPosition(isLandscape: Boolean) {
        // Only non-scrollable portrait pins the scroll view below the navigation bar with
        // wrap-content height; -1 is UNSET and clears the other top constraint.
        if (!isLandscape && !monitorCanScroll) {
            val params = binding.nestScrollView.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.navigation_bar
            params.topToTop = -1
            params.height = -2
            binding.nestScrollView.layoutParams = params
        } else {
            val params = binding.nestScrollView.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = -1
            params.topToTop = constraintParentId
            // Landscape sizes the scroll view to the full screen height; a height of 0 is
            // MATCH_CONSTRAINT, so in scrollable portrait the view is sized by its constraints.
            params.height = if (isLandscape) QMUIDisplayHelper.getScreenHeight(this) else 0
            binding.nestScrollView.layoutParams = params
        }
    }

    private fun changePanelPosition(isLandscape: Boolean) {
        val panelParams = binding.controlPanel.layoutParams as ConstraintLayout.LayoutParams
        panelParams.bottomMargin = if (isLandscape) resources.getDimensionPixelOffset(R.dimen.dp_70) else 0
        binding.controlPanel.layoutParams = panelParams

        val timeAxisParams = binding.rlTimeAxis.layoutParams as ConstraintLayout.LayoutParams
        if (isLandscape) {
            // Landscape anchors the timeline to the bottom of the scroll view instead of below the
            // filter panel.
            timeAxisParams.topToBottom = -1
            timeAxisParams.topToTop = -1
            timeAxisParams.bottomToBottom = R.id.nest_scroll_view
        } else {
            timeAxisParams.topToBottom = R.id.event_filtering_panel
            timeAxisParams.bottomToBottom = -1
            timeAxisParams.topToTop = -1
        }
        binding.rlTimeAxis.layoutParams = timeAxisParams

        val filterParams = binding.eventFilteringPanel.layoutParams as ConstraintLayout.LayoutParams
        if (isLandscape) {
            filterParams.topToBottom = R.id.nest_scroll_view
            filterParams.bottomToBottom = -1
            filterParams.bottomMargin = 0
        } else if (monitorCanScroll) {
            filterParams.topToBottom = -1
            filterParams.bottomToBottom = constraintParentId
            // Use the measured timeline height until a portrait height has been stored
            var panelHeight = timeLinePanelHeightPortrait
            // Before the first layout pass the measured height is also 0, so the margin can still
            // end up 0.
            if (panelHeight <= 0) {
                panelHeight = binding.rlTimeAxis.height
            }
            filterParams.bottomMargin = panelHeight
        } else {
            filterParams.topToBottom = R.id.nest_scroll_view
            filterParams.bottomToBottom = -1
            filterParams.bottomMargin = 0
        }
        binding.eventFilteringPanel.layoutParams = filterParams

        // The solid control panel is shown or hidden by orientation only on four-monitor devices;
        // others keep their current visibility.
        if (isFourMonitor(myDeviceInfo)) {
            binding.solidControlPanel.setVisible(!isLandscape)
        }
    }

    fun changeSoundVolume(open: Boolean, showToast: Boolean) {
        // While playback is paused the sound state is not changed and the user is told why; during
        // fast playback the request is dropped silently.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(resources.getString(R.string.playback_pause))
            return
        }
        if (isPlayBackFast) {
            return
        }
        if (open) {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.opened))
            }
            openSoundVolume()
        } else {
            if (showToast) {
                ToastUtil.showToast(getString(R.string.closed))
            }
            stopListening()
        }
    }

    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)
        binding.setThreeType(isThreeMonitor(myDeviceInfo))
        val colorRes = if (isFourMonitor(myDeviceInfo)) R.color.transparent_color else R.color.color_1A1A1A
        binding.solidControlPanel.setViewCardBgColor(resources.getColor(colorRes))
    }

    private fun changeWindowClosePopupWindow() {
        // Every popup is dismissed before the window changes so none stays attached to the old
        // layout.
        if (selectMultiplyPopup.isShowing) {
            selectMultiplyPopup.dismiss()
        }
        if (selectMultiplyLandPopup.isShowing) {
            selectMultiplyLandPopup.dismiss()
        }
        binding.eventFilteringPanel.dismissEventTypePopup()
        if (datePickerBottomPopup.isShowing) {
            datePickerBottomPopup.dismiss()
        }
    }

    private fun clearTimeRuleColor() {
        binding.rlTimeAxis.clearDetectEventColor()
        binding.rlTimeAxis.clearAllDetectionEvent()
    }

    private fun commandPlayback(isEventListPlayback: Boolean) {
        // Without device info no replay command is sent.
        myDeviceInfo?.let { device ->
            LogUtils.d("SdCardActivity", "开始回放~~")
            liveService.recordReplayStart(
                device,
                this.startTimeMillis,
                isEventListPlayback,
                supportLivePlaybackSameChannel(),
                binding.isEventListMode,
                startEventLiseTime,
                endEventLiseTime,
                playbackListener
            )
        }
    }

    private fun currentEventListByType(): List<AlarmRecordTimeBean> {
        return binding.rlTimeAxis.getCurrentSelectedEventList(curSelectedEventType)
    }

    private fun detachCamera() {
        // Without device info neither voice monitoring is stopped nor the live status cleared.
        myDeviceInfo?.let { device ->
            liveService.stopVoiceMonitor(device)
            setLiveStatus(false)
        }
    }

    private fun doPlayback(startTimeMillis: Long) {
        LogUtils.d("SdCardActivity", "回放时间： $startTimeMillis")
        // A non-positive offset means nothing to play: show the no-video state and reset the scale
        // panel instead of starting playback.
        if (startTimeMillis > 0L) {
            setNoTimeVideo(false)
            binding.rlTimeAxis.updateTimeRuleView(startTimeMillis)
            // The argument is an offset from the timeline's zero time, so the absolute start is
            // zero time plus offset; a zero time of T with an offset of 3,600,000 starts playback
            // one hour after T.
            startPlayback(binding.rlTimeAxis.getSearchDataZeroTime() + startTimeMillis)
        } else {
            setNoTimeVideo(true)
            resetScalePanelOffset()
        }
    }
}
