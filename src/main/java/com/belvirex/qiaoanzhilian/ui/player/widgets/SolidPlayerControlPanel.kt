/*
 * Card-style player control panel that forwards taps to the optional callbacks of a
 * PlayerControlEventsListener and mirrors the state the player reports back. Record, sound and
 * privacy taps request the opposite of the current flag, and the flag changes only when the owner
 * calls the matching setter; volume is the exception and flips at once. Each state property
 * carries @set:JvmName so its Kotlin setter does not clash with the explicit set function of the
 * same name that Java callers use. The card background is built in code from a colour and a
 * bottom-rounding flag.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.util.HandlerTools
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.LayoutPlayerSolidControlPanelBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.player.getNameStringRes
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.PlayerControlEventsListener
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * The portrait control panel laid out as a card below the video (capture, record, sound,
 * volume, privacy mask, quality, full screen), used by live view and SD-card playback.
 */
class SolidPlayerControlPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPlayerSolidControlPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_player_solid_control_panel, this, true)

    private var playerControlEventListener: PlayerControlEventsListener? = null
    private var onSolidDefinitionClick: (() -> Unit)? = null
    private var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
    private var privacyMask = false

    init {
        // The larger tap area and the icon of an item share one handler, so either one starts the
        // same action.
        binding.viewCapture.setOnClickListener { playerControlEventListener?.onCaptureClick?.invoke() }
        binding.ivCapture.setOnClickListener { playerControlEventListener?.onCaptureClick?.invoke() }
        val record = View.OnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@OnClickListener
            // Requests the opposite of recording; the icons change only once setRecording reports
            // the new state.
            playerControlEventListener?.onRecordClick?.invoke(!recording)
        }
        binding.viewRecord.setOnClickListener(record)
        binding.ivRecord.setOnClickListener(record)
        val sound = View.OnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@OnClickListener
            playerControlEventListener?.onSoundClick?.invoke(!soundEnable)
        }
        binding.viewSound.setOnClickListener(sound)
        binding.ivSound.setOnClickListener(sound)
        binding.viewVolume.setOnClickListener {
            // Unlike sound or privacy, the volume flag flips here before the listener hears of it.
            showVolume = !showVolume
            playerControlEventListener?.onVolumeClick?.invoke(showVolume)
        }
        binding.viewPrivacy.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            playerControlEventListener?.onPrivacyMaskClick?.invoke(!privacyMask)
        }
        val fullScreen = View.OnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@OnClickListener
            // This panel only ever asks to enter full screen, hence the constant true.
            playerControlEventListener?.onFullScreenClick?.invoke(true)
        }
        binding.viewFullscreen.setOnClickListener(fullScreen)
        binding.ivFullScreen.setOnClickListener(fullScreen)
        binding.ivPauseOrPlay.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            playerControlEventListener?.onPlayOrPauseClick?.invoke()
        }
        binding.tvQuality.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            // Quality taps go to the separate lambda, not to the listener.
            onSolidDefinitionClick?.invoke()
        }
    }

    fun setPlayerControlEventListener(listener: PlayerControlEventsListener?) {
        playerControlEventListener = listener
    }

    fun setOnSolidDefinitionClick(click: () -> Unit) {
        onSolidDefinitionClick = click
    }

    /** 设备当前的画质类型 */
    @set:JvmName("updateCurrentDefinition")
    var currentDefinition = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
        set(value) {
            field = value
            // The initial value is assigned without running this setter, so this code sets no
            // label until the first assignment.
            binding.tvQuality.setText(value.getNameStringRes())
        }

    fun setCurrentDefinition(definition: MYVideoDefinitionEnum) {
        currentDefinition = definition
    }

    /* 相机是否正在录像: the field changes at once, the icons on the UI thread */
    @set:JvmName("updateRecording")
    var recording: Boolean = false
        set(value) {
            field = value
            HandlerTools.getInstance().postToUi {
                binding.ivRecord.isSelected = value
                binding.viewRecord.isSelected = value
            }
        }

    fun setRecording(value: Boolean) {
        recording = value
    }

    /* 相机声音是否开启 */
    @set:JvmName("updateSoundEnable")
    var soundEnable: Boolean = false
        set(value) {
            field = value
            // The sound icons update on the calling thread, unlike the posted recording ones.
            binding.ivSound.isSelected = value
            binding.viewSound.isSelected = value
        }

    fun setSoundEnable(value: Boolean) {
        soundEnable = value
    }

    /* 是否正在显示音量控制 */
    @set:JvmName("updateShowVolume")
    var showVolume: Boolean = false
        set(value) {
            field = value
            binding.viewVolume.isSelected = value
        }

    fun setShowVolume(value: Boolean) {
        showVolume = value
    }

    fun setPrivacyMask(open: Boolean) {
        privacyMask = open
        // Only the selected look is set here; whether the item can be pressed comes from
        // setPrivacyEnable.
        binding.viewPrivacy.isSelected = open
    }

    fun getPrivacyMask(): Boolean = privacyMask

    /** The privacy item can be pressed only while the live view may be operated. */
    fun setPrivacyEnable(enable: Boolean) {
        binding.viewPrivacy.isEnabled = enable
    }

    /** Only the owner of the device sees the privacy item. */
    fun setShowPrivacy(show: Boolean) {
        binding.viewPrivacy.setVisible(show)
    }

    fun setPlayBackFast(fast: Boolean) {
        binding.isPlayBackFast = fast
    }

    fun setPlayBackState(playBackState: Boolean) {
        binding.playBackState = playBackState
    }

    fun setLiveEnable(liveEnable: Boolean) {
        binding.viewEnable = liveEnable
    }

    fun setPausePlay(pause: Boolean) {
        binding.isPause = pause
    }

    /** The card's bottom corners are round unless something is attached below it. */
    fun setBottomRounded(rounded: Boolean) {
        bottomRounded = rounded
        updateCardBackground()
    }

    fun setViewCardBgColor(color: Int) {
        cardColor = color
        updateCardBackground()
    }

    /**
     * Kept so each of the two setters can rebuild the whole background; this code sets no
     * background until one of them is called.
     */
    private var bottomRounded = true
    private var cardColor = Color.WHITE

    private fun updateCardBackground() {
        // 12 dp in pixels: at a density of 3 that is 36 px for each corner.
        val r = 12 * resources.displayMetrics.density
        val bottom = if (bottomRounded) r else 0f
        binding.viewCard.background = GradientDrawable().apply {
            setColor(cardColor)
            // The values are x and y radius pairs from top-left clockwise, so only the last four,
            // the bottom corners, follow bottomRounded.
            cornerRadii = floatArrayOf(r, r, r, r, bottom, bottom, bottom, bottom)
        }
    }

    fun initWithDevice(info: NewDeviceInfo?, myDeviceType: MYDeviceTypeEnum?) {
        // The type is stored even without device info, but the volume item's visibility is updated
        // only when info is given.
        deviceType = myDeviceType ?: MYDeviceTypeEnum.CAMERA_SINGLE
        info ?: return
        binding.viewVolume.setVisible(DeviceConfig.GetSupportVolume(info))
    }
}
