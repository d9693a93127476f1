/*
 * Forwards each control-panel action on the SD-card playback screen to the owning activity or its
 * bound views, with capture, full-screen and multiple clicks handed to action objects built around
 * the same activity. Sound, small-window and multiple-old toggles pass their Boolean straight
 * through, while record and play/pause add their own checks first. Quality selection is accepted
 * but ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.CardPlayerControlEventsListener
import com.belvirex.sdk.logger.LogUtils

class PlayerControlEventListener(private val activity: CameraSdCardPlaybackActivity) :
    CardPlayerControlEventsListener() {
    override var onQualitySelected: (MYVideoDefinitionEnum) -> Unit = {}
    override var onSoundClick: ((Boolean) -> Unit) = {
        activity.changeSoundVolume(it, true)
    }
    override var onCaptureClick: (() -> Unit) = CaptureClickAction(activity)
    override var onRecordClick: ((Boolean) -> Unit) = {
        if (!it && activity.binding.controlPanel.lessRecordTime) {
            ToastUtil.showShort(R.string.recording_time_is_too_short)
        } else {
            val hasWriteExternalStoragePermission = activity.hasWriteExternalStoragePermission(
                activity.getString(R.string.str_redorwrite_description),
                activity.getString(R.string.str_unopened_redorwrite_perssion),
                activity.getString(R.string.str_redorwrite_perssion_up),
                0
            )
            LogUtils.i("SdCardActivity", "hasPermission = $hasWriteExternalStoragePermission it = $it")
            // Without the write permission, enableRecord is skipped for both start and stop
            // requests.
            if (hasWriteExternalStoragePermission) {
                activity.enableRecord(it, true)
            }
        }
    }

    override var onSmallWindowClick: (Boolean) -> Unit = {
        activity.binding.multiMonitor.showHideSmallWindow(it)
    }
    override var onFullScreenClick: (Boolean) -> Unit = FullScreenClickAction(activity)

    override var onPlayOrPauseClick: () -> Unit = {
        // 根据播放按钮状态设置回放暂停标识
        activity.userPause = !activity.binding.isPlackPause
        activity.playOrPause()
    }
    override var onMultipleClick: () -> Unit =
        PlayerMultipleClickAction(activity)

    /**
     * One flag drives both the filtering panel's fast-playback state and the activity's playback
     * speed, keeping the two in step.
     */
    override val onMultipleOldClick: (Boolean) -> Unit = {
        activity.binding.eventFilteringPanel.setPlayBackFast(it)
        activity.setSdCardPlaybackSpeed(it)
    }
}
