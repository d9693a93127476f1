/*
 * A custom ConstraintLayout control bar for the video player that inflates a data-bound layout,
 * routes every button to a callback on playerControlEventListener and mirrors its public state
 * properties into binding flags and view selection. For sound, recording and full screen, a click
 * only passes the inverted current value to the listener and leaves the property unchanged, so
 * those icons change only when something assigns the property. Four pictures, PTZ, volume, small
 * window and playback speed instead flip local state first and then report it. Several setters
 * (deviceType, landscape, liveEnable and the split-mode flags) recompute the shared float-menu and
 * switch-icon layout from the current values of all of them. The quality and recording-timer
 * helper is created lazily on first use.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.basic.util.HandlerTools
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.LayoutPlayerControlPanelBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.MedialControllerHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.player.getMonitorCount
import com.belvirex.qiaoanzhilian.ui.player.getNameStringRes
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.belvirex.qiaoanzhilian.ui.player.supportIntercom
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.PlayerControlEventsListener
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qmuiteam.qmui.kotlin.constraintParentId

class PlayerControlPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every setter below writes into it, and property initializers declared
     * after init run later without invoking their setters.
     */
    private val binding: LayoutPlayerControlPanelBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_player_control_panel,
            this, true
        )
        // Reads index 0 of the PlayerControlPanel styleable into cardPlay, defaulting to false,
        // and recycles the TypedArray. cardPlay is only read here, and it later hides the switch
        // icon and disables four-picture support.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerControlPanel,
            defStyleAttr, 0
        ).apply {
            binding.cardPlay = getBoolean(0, false)
            recycle()
        }

        // Both small-window icons start selected; they follow showSmallWindow only once its setter
        // runs.
        binding.smallWindowIcon.isSelected = true
        binding.ivWindowSwitchLand.isSelected = true

        binding.ivSwitch.setOnClickListener {
            // When CommonUiHelper.interruptOverClick() returns false, the click is dropped before
            // reaching the listener; the same guard wraps quality, full screen, pause, record and
            // sound.
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            playerControlEventListener?.onShowModeSwitch?.invoke()
        }

        binding.ivFourPictures.setOnClickListener {
            // The local toggle flips first, so the listener receives the new value.
            fourSelected = !fourSelected
            playerControlEventListener?.onFourCameraClick?.invoke(fourSelected)
        }

        binding.ivPtz.setOnClickListener {
            ptzSelected = !ptzSelected
            playerControlEventListener?.onPtzClick?.invoke(ptzSelected)
        }

        binding.tvQuality.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            selectQuality()
        }

        // Landscape, portrait and three-camera sound icons share one handler, as do the three
        // capture and three record icons.
        binding.ivSoundLand.setOnClickListener(::soundClick)

        binding.ivSound.setOnClickListener(::soundClick)

        binding.ivSoundThree.setOnClickListener(::soundClick)

        binding.ivCapture.setOnClickListener(::captureClick)

        binding.ivCaptureCard.setOnClickListener(::captureClick)

        binding.ivCaptureLand.setOnClickListener(::captureClick)

        binding.ivRecordLand.setOnClickListener(::recordClick)

        binding.ivRecordCard.setOnClickListener(::recordClick)

        binding.ivRecord.setOnClickListener(::recordClick)

        binding.tvVolume.setOnClickListener {
            showVolume = !showVolume
            playerControlEventListener?.onVolumeClick?.invoke(showVolume)
        }

        binding.smallWindowIcon.setOnClickListener(::ivSmallWindowClick)

        binding.ivWindowSwitchLand.setOnClickListener(::ivSmallWindowClick)

        binding.ivFullScreen.setOnClickListener(::fullScreenClick)

        binding.ivFullScreenLand.setOnClickListener(::fullScreenClick)
        binding.ivFullScreenThree.setOnClickListener(::fullScreenClick)

        binding.tvMultipleLand.setOnClickListener {
            playerControlEventListener?.onMultipleClick?.invoke()
        }

        binding.fastPlayLand.setOnClickListener {
            // Speed state lives only in the binding flag; it is flipped here and can be
            // overwritten through setPlayBackFast.
            binding.isPlayBackFast = !binding.isPlayBackFast
            playerControlEventListener?.onMultipleOldClick?.invoke(binding.isPlayBackFast)
        }

        binding.ivPauseLand.setOnClickListener(::pauseClick)
        binding.ivPauseOrPlay.setOnClickListener(::pauseClick)

        binding.ivReply.setOnClickListener {
            playerControlEventListener?.onReplyClick?.invoke()
        }
    }

    private fun captureClick(view: View) {
        playerControlEventListener?.onCaptureClick?.invoke()
    }

    private fun fullScreenClick(view: View) {
        if (!CommonUiHelper.interruptOverClick()) return
        // Asks for the opposite orientation; landscape itself changes only when the host assigns
        // it.
        playerControlEventListener?.onFullScreenClick?.invoke(!landscape)
    }

    private fun ivSmallWindowClick(view: View) {
        showSmallWindow = !showSmallWindow
        playerControlEventListener?.onSmallWindowClick?.invoke(showSmallWindow)
    }

    private fun pauseClick(view: View) {
        if (!CommonUiHelper.interruptOverClick()) return

        playerControlEventListener?.onPlayOrPauseClick?.invoke()
    }

    private fun recordClick(view: View) {
        if (!CommonUiHelper.interruptOverClick()) return

        // Requests the opposite of the current recording state; recordingInner changes only
        // through startOrStopRecordCountTime or stopRecordShowToast.
        playerControlEventListener?.onRecordClick?.invoke(!recordingInner)
    }

    private fun soundClick(view: View) {
        if (!CommonUiHelper.interruptOverClick()) return

        playerControlEventListener?.onSoundClick?.invoke(!soundEnable)
    }

    var playerControlEventListener: PlayerControlEventsListener? = null

    private var supportAuto = false

    /**
     * 设备当前的画质类型
     */
    var currentDefinition = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
        set(value) {
            // Shares tvQuality with fourPictureMYVideoDefinition, so whichever setter ran last
            // decides the label; resetCameraDefinition restores this one.
            field = value
            binding.tvQuality.setText(getNameStringRes(value))
        }

    var fourPictureMYVideoDefinition = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
        set(value) {
            field = value
            binding.tvQuality.setText(getNameStringRes(value))
        }

    /* 控制条是否显示 */
    var show: Boolean = false
        set(value) {
            field = value
            binding.showPanel = value
            showSwitchIcon()
        }

    /* 是否是横屏 */
    var landscape: Boolean = false
        set(value) {
            field = value
            binding.fullScreen = value
            // True when the listener is null or reports currentFullScreen as 0.
            binding.smallHideShow = (playerControlEventListener?.currentFullScreen ?: 0) == 0
            updateFloatMenu()
            // Entering landscape shows the small window unless 2+2 mode is on; leaving landscape
            // keeps its current value.
            if (value) {
                showSmallWindow = !twoPlusTwoMode
            }
            showSwitchIcon()

            // Re-evaluates the record spacer, because landscape is one of its visibility
            // conditions.
            if (recording) {
                updateMargin()
            }
        }

    private var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
        set(value) {
            field = value
            binding.monitorSize = value.getMonitorCount()
            updateFloatMenu()
        }

    /*摄像头是否显示*/
    var liveEnable: Boolean = false
        set(value) {
            field = value
            binding.liveEnable = value
            updateFloatMenu()
            // Turning the camera view off leaves the switch icon as it was; only enabling
            // refreshes it.
            if (value) {
                showSwitchIcon()
            }
        }

    /* Whether the playback position controls (pause / play, speed) take clicks. */
    var progressEnable = true
        set(value) {
            field = value
            binding.ivPauseOrPlay.isEnabled = value
            binding.ivPauseLand.isEnabled = value
            binding.fastPlayLand.isEnabled = value
            binding.tvMultipleLand.isEnabled = value
        }

    /*回放是否显示*/
    var playBackState = false
        set(value) {
            field = value
            binding.playBackState = value
        }

    var ptzShow = true
        set(value) {
            field = value
            binding.ptzShow = value
            // Hiding PTZ reports false without clearing ptzSelected, so showing it again reports
            // and restores the earlier selection.
            if (!value) {
                playerControlEventListener?.onPtzClick?.invoke(false)
            } else {
                playerControlEventListener?.onPtzClick?.invoke(ptzSelected)
            }
        }

    var ptzSelected = true
        set(value) {
            field = value
            binding.ivPtz.isSelected = value
        }

    /* 相机是否正在录像 */
    private var recordingInner: Boolean = false
        set(value) {
            // The field updates at once, so recording reads the new value immediately, while the
            // icons and timer row change later on the UI thread through postToUi.
            field = value

            HandlerTools.getInstance().postToUi {
                binding.ivRecord.isSelected = value
                binding.ivRecordCard.isSelected = value
                binding.ivRecordLand.isSelected = value
                // The margin is recomputed only on start; on stop the timer row is simply hidden.
                if (value) {
                    updateMargin()
                }
                binding.layoutRecordTime.setVisible(value)
            }
        }

    val recording: Boolean
        get() = recordingInner

    /* 相机是否正在显示音量控制 */
    var showVolume: Boolean = false
        set(value) {
            field = value
            binding.tvVolume.isSelected = value
        }

    /* 相机声音是否开启 */
    var soundEnable: Boolean = false
        set(value) {
            field = value
            binding.ivSound.isSelected = value
            binding.ivSoundLand.isSelected = value
            binding.ivSoundThree.isSelected = value
        }

    /* 相机是否正在处于画中画 */
    var showSmallWindow: Boolean = false
        set(value) {
            field = value
            binding.smallWindowIcon.isSelected = value
            binding.ivWindowSwitchLand.isSelected = value
        }

    /** Whether the small (picture-in-picture) window is showing. */
    fun smallWindowVisibility(): Boolean = showSmallWindow

    /** Shows the control bar (event-list playback keeps it up while it counts down). */
    fun keepPlayerControlVisible() {
        visibility = VISIBLE
    }

    /* 相机是否正在显示四画面 */
    var fourSelected: Boolean = false
        set(value) {
            field = value
            binding.fourSelected = value
        }

    var onePlusTwoMode: Boolean = false
        set(value) {
            field = value

            // In split mode, four-camera devices get the four-camera icon and all others the
            // three-camera one; when leaving, only a three-camera device resets to the 1+2 icon,
            // and other types keep whatever icon was set.
            if (value) {
                binding.ivSwitch.setImageResource(
                    if (deviceType.isFourCamera()) R.drawable.four_change_ui_icon else R.drawable.three_change_ui_icon
                )
            } else if (deviceType.isTreeCamera()) {
                binding.ivSwitch.setImageResource(R.drawable.one_plus_two_icon)
            }

            // Forces the float-menu layout while the camera view is off.
            updateFloatMenu(!liveEnable)
            updateIvSwitchMargin()
        }

    var twoPlusTwoMode: Boolean = false
        set(value) {
            field = value

            if (value) {
                binding.ivSwitch.setImageResource(
                    if (deviceType.isFourCamera()) R.drawable.four_change_ui_icon else R.drawable.three_change_ui_icon
                )
            } else if (deviceType.isFourCamera()) {
                // Leaving 2+2 on a four-camera device restores the 2+2 icon; this setter is the
                // only mode setter that also pushes its flag into the binding.
                binding.ivSwitch.setImageResource(R.drawable.two_plus_two_icon)
            }

            updateFloatMenu(!liveEnable)
            updateIvSwitchMargin()

            binding.twoPlusTwoMode = value
        }

    var showSwitch: Boolean = true
        set(value) {
            field = value
            showSwitchIcon()
        }

    private fun showSwitchIcon() {
        // All five conditions must hold. For example, a four-camera device with the panel shown,
        // not in card play, in portrait and with showSwitch set shows the icon, and rotating to
        // landscape hides it.
        binding.ivSwitch.setVisible(
            (deviceType.isTreeCamera() || deviceType.isFourCamera())
                    && show && !binding.cardPlay && !landscape && showSwitch
        )
    }

    private fun updateIvSwitchMargin() {
        binding.ivSwitch.apply {
            // Assumes margin-capable layout params; reassigning them applies the new bottom margin
            // of 12dp in either split mode and 52dp otherwise.
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                bottomMargin = resources.getDimensionPixelOffset(
                    if (onePlusTwoMode || twoPlusTwoMode) R.dimen.dp_12 else R.dimen.dp_52
                )
            }
        }
    }

    private fun updateFloatMenu(forceFloat: Boolean = false) {
        // The float menu is on only for multi-camera devices outside both split modes.
        binding.floatMenu =
            deviceType != MYDeviceTypeEnum.CAMERA_SINGLE && !onePlusTwoMode && !twoPlusTwoMode
        binding.itemFlow.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                // In portrait, when forced or when there is no float menu, the row drops its end
                // constraint and wraps its content; otherwise, and always in landscape, width 0
                // stretches it to the parent's end. A single camera in portrait wraps, while the
                // same device in landscape stretches.
                if ((forceFloat && !landscape) || (!binding.floatMenu && !landscape)) {
                    endToEnd = -1
                    width = LayoutParams.WRAP_CONTENT
                } else {
                    endToEnd = constraintParentId
                    width = 0
                }
            }
        }
    }

    /**
     * Call once device details are known; a null info is tolerated, and a null type falls back to
     * CAMERA_SINGLE.
     */
    fun initWithDevice(info: NewDeviceInfo?, myDeviceType: MYDeviceTypeEnum?) {
        binding.apply {
            enableSoundClick = true
            // Four-picture support excludes panoramic, S3 and local-mode devices and card-play
            // panels.
            supportFourPicture =
                !DeviceConfig.panoDevice(info) && !DeviceConfig.isS3(info) && !(info?.isLocalMode() ?: false) && !cardPlay
            deviceType = myDeviceType ?: MYDeviceTypeEnum.CAMERA_SINGLE
            supportAuto = DeviceConfig.supportClarityAuto(info)

            val supportVolume = DeviceConfig.GetSupportVolume(info)
            binding.supportVolume = supportVolume

            info?.let {
                binding.supportReply =
                    DeviceConfig.isLingDouble(it) || (DeviceConfig.isLingNew(it) && it.selfDevice())
            }

            hasIntercom = info.supportIntercom()
            supportPause = DeviceConfig.supportPlaybackPause(info)
            // Equivalent to negating the condition, so the new four-picture entry is hidden when
            // the stored switch and new four-pic support are both on, or the device is panoramic
            // or low power.
            configShowNewFourPic = if (configShowNewFourPic() || DeviceConfig.panoDevice(info) || DeviceConfig.isLowPowerDevice(info)) {
                false
            } else {
                true
            }

            val supportFastPlayback = DeviceConfig.supportFastPlayback(info)
            // 倍速支持几种播放
            val supportFastPlaybackMultipleList =
                DeviceConfig.getSupportFastPlaybackMultipleList(info).size > 1
            if (supportFastPlayback) {
                if (supportFastPlaybackMultipleList) {
                    setSupportFastPlaybackMultipleList(true)
                } else {
                    setSupportFastPlaybackMultipleList(false)
                }
                binding.supportFastPlayback = true
            } else {
                binding.supportFastPlayback = false
            }
        }
    }

    /**
     * Built on first use by selectQuality, lessRecordTime or the recording calls, seeded with
     * currentDefinition's code at that moment; later definition changes are passed per call
     * instead.
     */
    private val medialControllerHelper: MedialControllerHelper by lazy {
        MedialControllerHelper(context, currentDefinition.code).apply {
            // Maps the picked code back to its enum, falling back to currentDefinition for any
            // unknown code. The pick is only reported; currentDefinition is not changed here.
            onSelectedQuality = { mYVideoDefinition ->
                val mYVideoDefinitionEnum = when (mYVideoDefinition) {
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
                    MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
                    else -> currentDefinition
                }

                playerControlEventListener?.onQualitySelected?.invoke(mYVideoDefinitionEnum)
            }
            // The helper pushes each formatted elapsed recording time into the timer label.
            onTimeCallBack = {
                binding.tvRecordTime.text = it
            }
        }
    }

    fun selectQuality() {
        // In four-picture mode, auto support and the starting quality come from the selected
        // device, and no picker opens if the listener or its device info is null.
        if (fourSelected) {
            val deviceInfo = playerControlEventListener?.selectedFourPictureDeviceInfo
                ?: return
            medialControllerHelper.selectQuality(
                DeviceConfig.supportClarityAuto(deviceInfo),
                landscape,
                fourPictureMYVideoDefinition.code
            )
            return
        }

        // Single view uses the support captured by initWithDevice and the panel's current
        // definition.
        medialControllerHelper.selectQuality(supportAuto, landscape, currentDefinition.code)
    }

    val intercomView: ImageView
        get() = binding.ivVoiceIntercom

    val lessRecordTime: Boolean
        get() = medialControllerHelper.currentRecordTime < 2000L

    fun setMultiple(multiple: Int) {
        binding.tvMultipleLand.text = "x$multiple"
        // Sound is clickable only at normal speed, so setMultiple(2) shows "x2" and disables the
        // sound buttons.
        binding.enableSoundClick = multiple == 1
    }

    fun setSupportFastPlaybackMultipleList(supportMultiple: Boolean) {
        binding.supportFastPlaybackMultipleList = supportMultiple
    }

    fun setPlayBackFast(playBackFast: Boolean) {
        binding.isPlayBackFast = playBackFast
    }

    fun setPausePlay(pausePlay: Boolean) {
        binding.isPause = pausePlay
    }

    fun resetCameraDefinition() {
        binding.tvQuality.setText(getNameStringRes(currentDefinition))
    }

    fun startOrStopRecordCountTime(startRecord: Boolean, recordWithSound: Boolean) {
        // The state field is set before the timer starts or stops, so the icons and the timer
        // agree.
        recordingInner = startRecord
        medialControllerHelper.startOrStopRecordCountTime(startRecord, recordWithSound)
    }

    fun fourPictureSelect(deviceInfo: NewDeviceInfo?) {
        // Intercom availability follows the device picked in four-picture mode rather than the one
        // passed to initWithDevice.
        binding.hasIntercom = deviceInfo.supportIntercom()
    }

    fun stopRecordShowToast() {
        recordingInner = false
        medialControllerHelper.stopRecordShowToast()
    }

    private fun configShowNewFourPic(): Boolean {
        // A missing key defaults to "1", so the preference counts as on until something stores
        // another value.
        return SharedPrefsManager.getString(
            "multiscreenSwitch",
            "1"
        ) == "1" && ControlFunctionsHelp.supportNewFourPics()
    }

    private fun updateMargin() {
        // Deferred with post so visibility changes after the current layout pass; the spacer shows
        // for three- and four-camera devices or in landscape.
        post {
            binding.viewRecordMargin.setVisible(
                deviceType.isTreeCamera() || deviceType.isFourCamera() || landscape
            )
        }
    }
}
