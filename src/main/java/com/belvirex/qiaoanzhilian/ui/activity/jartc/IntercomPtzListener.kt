/*
 * Routes intercom, pan-tilt, camera switch, video call, wiper and zoom events from the player
 * panels to the owning live player activity. The intercom and pan-tilt handlers first check
 * whether the four-picture view is selected and, if so, hand the event to that view. Otherwise
 * they act on the single device through the activity's live service or the given PtzHelper. Guards
 * on privacy masking, shutdown, offline state and permissions stop an action, most of them with a
 * toast. All state read or changed lives in the activity and its view binding.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import androidx.core.view.isVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.IntercomPtzEventListener

internal class IntercomPtzListener(private val activity: CameraLivePlayerActivity) : IntercomPtzEventListener {

    override val soundIsOpen: Boolean
        get() {
            return this.activity.binding.controlPanel.soundEnable
        }

    /**
     * The checks run in order and the first failure returns false: a cover state of 1 shows the
     * privacy toast, then a missing record-audio permission stops it.
     */
    override val canOpenIntercom: Boolean
        get() {
            if (activity.mDeviceInfo != null && activity.mDeviceInfo!!.ptzCoverState == 1) {
                ToastUtil.showToast(activity.resources.getString(R.string.privacy_masking_open_function_no_use))
                return false
            }
            if (!activity.hasRecordAudioPermission(
                    activity.getString(R.string.audio_permission_hint),
                    activity.getString(R.string.audio_permission_title),
                    activity.getString(R.string.audio_permission_content)
                )
            ) {
                return false
            }
            // While intercom is still off and the stored flag is true (true is passed as the
            // default), the whistling-noise dialog is shown instead of opening intercom.
            if (!activity.binding.intercomPtzPanel.intercom
                && SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
            ) {
                activity.showWhistlingNoiseDialog()
                return false
            }
            // Intercom can open only when live play is enabled or the four-picture view is
            // selected.
            if (activity.binding.liveEnable || activity.binding.controlPanel.fourSelected) {
                return true
            }
            return false;
        }

    override fun isShowBanner(): Boolean {
        return activity.binding.bannerView.isVisible
    }

    /**
     * In four-picture mode the view decides; otherwise the device config decides whether talk is
     * simplex.
     */
    override fun isSingle(): Boolean {
        return if (activity.binding.controlPanel.fourSelected) {
            activity.binding.fourPictureView.isSingle()
        } else DeviceConfig.isTalkSimplex(activity.mDeviceInfo)
    }

    // 对讲
    override fun onIntercom(state: Boolean, single: Boolean, isChangeVoice: Boolean) {

        // The listener updates the panel only after the SDK result, and only for two-way talk.
        val intercomListener = IntercomResultListener(single, activity, state)

        if (activity.binding.controlPanel.fourSelected) {
            activity.binding.fourPictureView.intercom(state, intercomListener)

            // Stopping a two-way talk turns the panel off at once instead of waiting for a result.
            if (!state && !single) {
                activity.binding.intercomPtzPanel.setIntercom(false)
            }

            // The && binds first, so listening stops when a one-way talk starts or when
            // isChangeVoice is false. For example, single=false, state=true, isChangeVoice=true
            // opens listening.
            if (single && state || !isChangeVoice) {
                activity.stopListening()
            } else {
                activity.openListening()
            }
            return
        }

        // With no device info nothing starts or stops, but listening is still switched below.
        val info = activity.myDeviceInfo
        if (info != null) {
            if (state) {
                activity.liveService.intercom(info, single, intercomListener)
            } else {
                activity.liveService.stopIntercom(info)
                if (!single) {
                    activity.binding.intercomPtzPanel.setIntercom(false)
                }

                // Each stop uploads a visit record for the device with the fixed type "4".
                VisitRecordHelper.uploadRecord(info.deviceId, "4")
            }
        }

        if (single && state || !isChangeVoice) {
            activity.stopListening()
        } else {
            activity.openListening()
        }
    }

    override fun onStopPtz(helper: PtzHelper) {
        // The position view is marked stopped before any branch, even when live play is off.
        activity.binding.multiMonitor.ptzPositionView.isStop = true
        if (activity.binding.controlPanel.fourSelected) {
            activity.binding.fourPictureView.stopPtz(helper)
            return
        }
        if (!activity.binding.liveEnable) return
        val info = activity.myDeviceInfo
        if (info != null) {
            // isFirst is true only when multipleMotorsType is 2 or 3.
            val isFirst = activity.binding.multiMonitor.multipleMotorsType == 2 || activity.binding.multiMonitor.multipleMotorsType == 3
            helper.ptzControlStop(
                info,
                isFirst, activity.binding.multiMonitor.ballPos
            )
        }
    }

    /**
     * After switching cameras, any recording is ended and an open intercom is closed.
     */
    override fun onSwitchClick() {
        if (activity.cameraSwitchHelper != null) {
            activity.cameraSwitchHelper!!.switchClick()
        }

        if (activity.binding.controlPanel.recording) {
            activity.enableRecording(false)
        }

        if (activity.binding.intercomPtzPanel.intercom) {
            activity.binding.intercomPtzPanel.closeIntercom()
        }
    }

    override fun onUpdatePtz(direction: MYPtzControlEnum, helper: PtzHelper) {
        if (activity.binding.controlPanel.fourSelected) {
            activity.binding.fourPictureView.onTouchWheel(helper, direction)
            return
        }

        // Guards run in order: privacy masking, then shutdown, each with its own toast, then a
        // silent return when live play is off.
        if (activity.binding.statusView.isPrivacyHide()){
            ToastUtil.showToast(activity.resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }
        if (activity.binding.statusView.isShutdown()) {
            ToastUtil.showToast(activity.resources.getString(R.string.the_camera_is_turned_off))
            return
        }

        if (!activity.binding.liveEnable) return
        // Only TOP and BOTTOM take the simulated path, and only when the device config allows it
        // and the single-monitor check passes.
        if (DeviceConfig.supportFakePtzControl(activity.mDeviceInfo) && isSingleMonitor(activity.myDeviceInfo) && (direction === MYPtzControlEnum.TOP || direction === MYPtzControlEnum.BOTTOM)) {
            //上下方向走模拟云台控制
            activity.setFakePTZControl(direction)
            return
        }
        // Cleared only after every guard has passed, so a rejected move leaves the stop flag as it
        // was.
        activity.binding.multiMonitor.ptzPositionView.isStop = false

        val info = activity.myDeviceInfo
        if (info != null) {
            // Both device objects are needed; a null mDeviceInfo returns without moving.
            val deviceInfo = activity.mDeviceInfo ?: return
            helper.updateAddOrSubtract(
                direction,
                info,
                deviceInfo,
                activity.binding.multiMonitor.multipleMotorsType,
                activity.binding.multiMonitor.ballPos
            )
        }
    }

    /**
     * Guards run in order: offline, privacy masking and shutdown each show a toast, and a disabled
     * live view returns silently.
     */
    override fun onVideoCallClick() {
        if (activity.binding.statusView.isOffLine()) {
            ToastUtil.showToast(activity.resources.getString(R.string.device_offline_no_operate))
            return
        }

        if (activity.binding.statusView.isPrivacyHide()) {
            ToastUtil.showToast(activity.resources.getString(R.string.privacy_masking_open_video_no_use))
            return
        }

        if (activity.binding.statusView.isShutdown()) {
            ToastUtil.showToast(activity.resources.getString(R.string.the_camera_is_turned_off))
            return
        }

        if (!activity.binding.liveEnable) return

        val hasCameraPermission = activity.hasCameraPermission(
            activity.getString(R.string.str_camera_video_call),
            activity.getString(R.string.str_unopened_camera),
            activity.getString(R.string.str_camera_video_call_set)
        )

        // Because && short-circuits, audio permission is asked for only once camera permission is
        // granted.
        val hasPermission = hasCameraPermission && activity.hasRecordAudioPermission(
            activity.getString(R.string.audio_permission_hint),
            activity.getString(R.string.audio_permission_title),
            activity.getString(R.string.audio_permission_content)
        )
        // The flag is set even when a permission is missing and no call starts.
        activity.toVideoCall = true

        if (hasPermission) {
            activity.stopShow()

            val intent = Intent(activity, NewVideoCallPlayActivity::class.java)
            // The extra may be null when mDeviceInfo is null.
            intent.putExtra("DEVICE_ID", activity.mDeviceInfo?.uId)
            activity.launchNewVideoCall.launch(intent)
        }
    }

    override fun onWipersClick() {
        // The dialog opens only when it is not already showing.
        if (!activity.wipersDialog.isShowing) {
            activity.wipersDialog.show()
        }
    }

    override fun onZoomSetViewShow(state: Boolean) {
        activity.binding.zoomRuleView.isVisible = state
    }
}
