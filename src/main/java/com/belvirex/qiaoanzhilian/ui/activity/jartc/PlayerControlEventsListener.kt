/*
 * Connects the live player's control-bar callbacks to CameraLivePlayerActivity. Handlers are
 * either inline lambdas that act on the activity or its binding directly, or separate listener
 * objects built with the activity. The read-only properties read live state from the activity's
 * binding whenever they are accessed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.LivePlayerControlEventsListener
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class PlayerControlEventsListener(private val activity: CameraLivePlayerActivity) :
    LivePlayerControlEventsListener() {

    /**
     * Closes over-exposure first, then flips the split layout, then re-lays the guide constraints
     * and shows the guide again for the new layout. The guide uses CAMERA_SINGLE when myDeviceInfo
     * or its type is null. Volume is closed at the end of every switch.
     */
    override var onShowModeSwitch: () -> Unit = {
        //显示模式切换 四分屏与三分屏切换
         activity.binding.multiMonitor.closeOverExposure()
        if (activity.myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            // Four-camera devices toggle the 2+2 layout and also reapply scrollViewPadding. For
            // example, false becomes true and true is stored under "isTwoAndTwoMode". Other types
            // toggle the 1+2 flag instead.
            activity.binding.twoPlusTwoMode = !activity.binding.twoPlusTwoMode
            SharedPrefsManager.putBoolean("isTwoAndTwoMode", activity.binding.twoPlusTwoMode)
            activity.setPadding(activity.scrollViewPadding)
        } else {
            activity.binding.onePlusTwoMode = !activity.binding.onePlusTwoMode
            SharedPrefsManager.putBoolean("isOneAndTwoMode", activity.binding.onePlusTwoMode)
        }
         activity.resetGuidViewConstraint()
         activity.guideManager.showGuide(activity.mDeviceInfo, activity.myDeviceInfo?.deviceType
                ?: MYDeviceTypeEnum.CAMERA_SINGLE, false)
         activity.closeVolume()
    }

    override var onFourCameraClick: (Boolean) -> Unit = OnFourCameraClickListener(activity)

    override var onQualitySelected: (MYVideoDefinitionEnum) -> Unit = OnQualitySelectedListener(activity)

    override var onPtzClick: (Boolean) -> Unit = OnPtzClickListener(activity)

    /**
     * Shows opened or closed to match the new state, then starts or stops listening to match.
     */
    override var onSoundClick: (Boolean) -> Unit = {
        ToastUtil.showShort(if (it) R.string.opened else R.string.closed)
        if (it) activity.openListening() else activity.stopListening()
    }

    override var onCaptureClick: () -> Unit = OnCaptureClickListener(activity)

    override var onRecordClick: (Boolean) -> Unit = OnRecordClickListener(activity)

    override var onVolumeClick: (Boolean) -> Unit = {
        activity.onVolumeClick(it)
    }

    override var onSmallWindowClick: (Boolean) -> Unit = {
        activity.binding.multiMonitor.showHideSmallWindow(it)
    }

    override var onFullScreenClick: (Boolean) -> Unit = OnFullScreenClickListener(activity)

    override var onPrivacyMaskClick: (Boolean) -> Unit = OnPrivacyMaskClickListener(activity)

    /**
     * Read from multiMonitor on each access, so it is never stale.
     */
    override val currentFullScreen: Int
        get() = activity.binding.multiMonitor.currentFullScreen

    override val onMultipleOldClick: (Boolean) -> Unit
        get() = OnMultipleOldClickListener

    /**
     * Each read of this getter constructs a new OnReplyClickListener.
     */
    override val onReplyClick: () -> Unit
        get() = OnReplyClickListener(activity) //回复

    override val selectedFourPictureDeviceInfo: NewDeviceInfo?
        get() = activity.binding.fourPictureView.seletedDevice
}
