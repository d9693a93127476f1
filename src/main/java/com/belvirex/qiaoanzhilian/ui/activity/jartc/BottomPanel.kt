/*
 * A bottom toolbar for a live camera screen that inflates a data-bound layout and shows or hides
 * its buttons from a device's capabilities, share permissions and local mode. initWithDevice sets
 * most binding flags and stores deviceType, which setOnePlusTwoMode and setTwoPlusTwoMode read
 * later, so it should be called first. showRadical can then swap the separate cloud and SD buttons
 * for one merged playback button. Every button click goes through one dispatcher to the matching
 * lambda on itemClick. A scroll listener keeps an indicator bar in step with the horizontal scroll
 * view, and enableLive drives both the binding and, through LiveData, the preset and cruise icons
 * and colors.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.aliyun.iot.link.ui.component.wheelview.DimensionUtil
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.databinding.LayoutLiveBottomViewBinding
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.constant.SharePermission

class BottomPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 是否隐藏预置位模块相关按钮
     */
    var hidePreset: Boolean = false
        set(value) {
            field = value
            // The binding flag is the inverse of this property; initWithDevice also writes
            // showPreset, so whichever of the two runs last decides the button's visibility.
            binding.showPreset = !value
        }

    var itemClick: OnItemClickListener? = null
    /**
     * Mirror of enableLive. It is observed in init only when the context is a LifecycleOwner;
     * otherwise the preset and cruise icons and text colors never follow enableLive.
     */
    private val enableLiveLiveData = MutableLiveData<Boolean>()

    /**
     * 是否能控制设备
     */
    var enableLive: Boolean = true
        set(value) {
            field = value
            binding.enableLive = value
            // LiveData.value may only be set on the main thread, so enableLive must be assigned
            // there.
            enableLiveLiveData.value = value
        }

    /**
     * Stays CAMERA_SINGLE until initWithDevice runs, and a null type passed there also falls back
     * to it; the split-mode setters branch on this value.
     */
    private var deviceType = MYDeviceTypeEnum.CAMERA_SINGLE
    /**
     * Attached to this view as its child. It is declared above the init block so that it is
     * already initialized when init wires listeners on it.
     */
    private val binding =
        DataBindingUtil.inflate<LayoutLiveBottomViewBinding>(
            LayoutInflater.from(context),
            R.layout.layout_live_bottom_view,
            this,
            true
        )

    init {
        this.setBackgroundResource(R.color.white)
        // Maps scroll progress onto the free track width. With scrollX 150, a range of 300, a 60px
        // track and a 20px indicator, the offset is 150/300*(60-20) = 20px. When the content does
        // not overflow, the indicator is pinned to the track's right end.
        binding.viewHorizontal.viewTreeObserver.addOnScrollChangedListener {
            val scrollX = binding.viewHorizontal.scrollX
            val scrollRange =
                binding.viewHorizontal.getChildAt(0).width - binding.viewHorizontal.width
            if (scrollRange > 0) {
                val off =
                    (scrollX.toFloat() / scrollRange.toFloat() * (binding.indicatorLayout.width - binding.indicator.width)).toFloat()
                binding.indicator.x = off
            } else {
                binding.indicator.x = (binding.indicatorLayout.width - binding.indicator.width).toFloat()
            }
        }

        binding.linMessage.setOnClickListener {
            onViewClick(it)
        }
        binding.linCloudPlayback.setOnClickListener {
            onViewClick(it)
        }
        binding.tvCardPlayback.setOnClickListener {
            onViewClick(it)
        }
        binding.tvPreset.setOnClickListener {
            onViewClick(it)
        }
        binding.tvCruiseSet.setOnClickListener {
            onViewClick(it)
        }
        binding.tvLocationMap.setOnClickListener {
            onViewClick(it)
        }
        binding.tvWorkingMode.setOnClickListener {
            onViewClick(it)
        }
        binding.tvVoiceReplyMode.setOnClickListener {
            onViewClick(it)
        }
        binding.wipers.setOnClickListener { onViewClick(it) }
        binding.vclMessage.setOnClickListener {
            onViewClick(it)
        }

        binding.vtvCloud.setOnClickListener {
            onViewClick(it)
        }
        binding.vtvPreset.setOnClickListener {
            onViewClick(it)
        }
        binding.vtvCruiseSet.setOnClickListener {
            onViewClick(it)
        }
        binding.vtvSdPlayback.setOnClickListener {
            onViewClick(it)
        }
        binding.viewPtz.setOnClickListener {
            onViewClick(it)
        }
        binding.vtvCameraSwitch.setOnClickListener {
            onViewClick(it)
        }
        // Starts visible; showIndicator may hide it later, and nothing in this class shows it
        // again.
        binding.showIndicator = true
        (context as? LifecycleOwner)?.let {
            enableLiveLiveData.observe(it) { enableLive ->
                ResUtils.setCompoundDrawableTop(
                    context,
                    binding.tvPreset,
                    if (enableLive) R.mipmap.ic_new_preset else R.mipmap.ic_new_preset_false,
                    resources.getDimensionPixelSize(R.dimen.dp_32),
                    resources.getDimensionPixelSize(R.dimen.dp_32)
                )
                ResUtils.setCompoundDrawableTop(
                    context, binding.tvCruiseSet, if (enableLive) R.mipmap.ic_cruise_set else R.mipmap.ic_cruise_set_false,
                    resources.getDimensionPixelSize(R.dimen.dp_32), resources.getDimensionPixelSize(R.dimen.dp_32)
                )
                // The vertical variants color their inner text_tv, while the horizontal ones swap
                // the drawable above.
                if (enableLive) {
                    binding.vtvPreset.findViewById<TextView>(R.id.text_tv)
                        .setTextColor(ResUtils.getColor(R.color.textColorMain))
                    binding.vtvCruiseSet.findViewById<TextView>(R.id.text_tv)
                        .setTextColor(ResUtils.getColor(R.color.textColorMain))
                } else {
                    binding.vtvPreset.findViewById<TextView>(R.id.text_tv)
                        .setTextColor(ResUtils.getColor(R.color.disable_text_color))
                    binding.vtvCruiseSet.findViewById<TextView>(R.id.text_tv)
                        .setTextColor(ResUtils.getColor(R.color.disable_text_color))
                }
            }
        }
    }

    /**
     * Matches by view identity. Each pair maps the horizontal and vertical variant of one action
     * to the same callback. Nothing happens when itemClick is null or the view has no branch.
     */
    private fun onViewClick(it: View) {
        if (it == binding.linMessage || it == binding.vclMessage) {
            itemClick?.onMessageClick?.invoke(it)
        } else if (it == binding.vtvCloud || it == binding.linCloudPlayback) {
            itemClick?.onCloudPlayBackClick?.invoke(it)
        } else if (it == binding.tvCardPlayback || it == binding.vtvSdPlayback) {
            itemClick?.onCardPlayBackClick?.invoke(it)
        } else if (it == binding.tvPreset || it == binding.vtvPreset) {
            itemClick?.onPresetClick?.invoke(it)
        } else if (it == binding.tvCruiseSet || it == binding.vtvCruiseSet) {
            itemClick?.onCruiseSetClick?.invoke(it)
        } else if (it == binding.tvLocationMap) {
            itemClick?.onLocationTrackClick?.invoke(it)
        } else if (it == binding.tvWorkingMode) {
            itemClick?.onWorkModeClick?.invoke(it)
        } else if (it == binding.tvVoiceReplyMode) {
            itemClick?.onVoiceReplyModeClick?.invoke(it)
        } else if (it == binding.viewPtz) {
            itemClick?.onPtzClick?.invoke(it)
        } else if (it == binding.wipers) {
            itemClick?.onWipersClick?.invoke(it)
        } else if (it == binding.vtvCameraSwitch) {
            itemClick?.onSwitchClick?.invoke(it)
        }
    }

    private fun showIndicator() {
        // Posted so the widths are read after layout. With content no wider than the scroll view,
        // the indicator is hidden.
        post {
            val scrollRange =
                binding.viewHorizontal.getChildAt(0).width - binding.viewHorizontal.width
            if (scrollRange <= 0) {
                binding.showIndicator = false
            }
        }
    }

    fun getHorizonView(): HorizontalScrollView = binding.viewHorizontal

    /**
     * This view gets no click listener here, so callers wire intercom handling through this
     * getter.
     */
    fun getIntercomView(): View = binding.linVoiceIntercom

    fun getPtzView(): LinearLayout = binding.viewPtz

    /**
     * Flags are set in two groups: local or own devices get capability-based buttons, while shared
     * devices also need the matching share permission. For Ling devices, later lines override
     * earlier ones.
     */
    fun initWithDevice(newDeviceInfo: NewDeviceInfo, deviceTypeEnum: MYDeviceTypeEnum?) {
        setHasPromotion(newDeviceInfo.deviceInfo?.hasPromotion == 1)
        setShowAICornerMarker(newDeviceInfo.deviceInfo?.showAICornerMarker == 1)
        binding.vtvCameraSwitch.setVisible(DeviceConfig.supportVideoOnOff(newDeviceInfo) && newDeviceInfo.selfDevice())
        this.deviceType = deviceTypeEnum ?: MYDeviceTypeEnum.CAMERA_SINGLE
        // A videoOnOffEnable of 0 shows the shut_down label; any other value shows power_on.
        updateSwitchStatus(newDeviceInfo.videoOnOffEnable == 0)
        binding.showLocationMap = !newDeviceInfo.isLocalMode && DeviceConfig.supportLocationTracking(newDeviceInfo)
        if (newDeviceInfo.isLocalMode || newDeviceInfo.selfDevice()) {
            binding.showSdPlayback = true
            binding.ptzShow = DeviceConfig.supportWheelControlPtz(newDeviceInfo)
            binding.showPreset = DeviceConfig.supportPresetPosition(newDeviceInfo)
            binding.showCruiseSet = DeviceConfig.supportCruiseSet(newDeviceInfo)
            // Cloud is hidden in local mode, for devices without V2 cloud support, and for radical
            // devices when running as Cowelf.
            binding.showCloud = !newDeviceInfo.isLocalMode && !DeviceConfig.notSupportCloudFunctionV2(newDeviceInfo) && !(Router.isRadicalDevice(newDeviceInfo) && CommonManager.isCowelf())
            binding.showMessage = !newDeviceInfo.isLocalMode
            binding.showInterCom = !DeviceConfig.notSupportTalk(newDeviceInfo)
            // Ling devices show work mode and voice reply, hide voice reply again in local mode,
            // and hide SD playback, overriding the true set above.
            if (DeviceConfig.isLingDouble(newDeviceInfo) || DeviceConfig.isLingNew(newDeviceInfo)) {
                binding.showWorkMode = true
                binding.showVoiceReplyMode = true
                if (newDeviceInfo.isLocalMode) {
                    binding.showVoiceReplyMode = false
                }
                binding.showSdPlayback = false
            }
        } else {
            // A null sharePermission list makes each permission check false, so the button is
            // hidden.
            binding.showSdPlayback =
                newDeviceInfo.sharePermission?.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO) == true
            // PTZ needs cloud-control permission or the Cowelf package name, and in both cases
            // wheel PTZ support.
            binding.ptzShow =
                ((newDeviceInfo.sharePermission?.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL) == true)||context.packageName== PlatformConstant.PKG_NAME_COWELF) && DeviceConfig.supportWheelControlPtz(
                    newDeviceInfo
                )
            binding.showCruiseSet = DeviceConfig.supportCruiseSet(newDeviceInfo)
            // Preset and cruise are forced hidden for shared devices, overriding the capability
            // check just above.
            binding.showPreset = false
            binding.showCruiseSet = false
            // Unlike the own-device branch, radical devices lose cloud here in every app.
            binding.showCloud = newDeviceInfo.hasCloudStoragePermission() && !DeviceConfig.notSupportCloudFunctionV2(newDeviceInfo) && !Router.isRadicalDevice(newDeviceInfo)
            binding.showMessage = newDeviceInfo.hasAlarmPushMsgPermission()
            binding.showInterCom = !DeviceConfig.notSupportTalk(newDeviceInfo) && newDeviceInfo.sharePermission?.contains(
                SharePermission.PERMISSION_202_VOICE_INTERCOM
            ) == true
            if (DeviceConfig.isLingDouble(newDeviceInfo) || DeviceConfig.isLingNew(newDeviceInfo)) {
                binding.showWorkMode = false
                binding.showVoiceReplyMode = false
                binding.showSdPlayback = false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height: Int = heightMeasureSpec
        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)

        // An AT_MOST or UNSPECIFIED height becomes an exact 82dp, while an EXACTLY height from the
        // parent is kept as given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = DimensionUtil.dip2px(82f).toInt()
            height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, height)
    }

    /**
     * The GIF goes into both the horizontal and the vertical badge. Passing false only clears the
     * binding flag and does not unload the images.
     */
    fun setHasPromotion(hasPromotion: Boolean) {
        binding.hasPromotion = hasPromotion
        if (hasPromotion) {
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top)
                .into(binding.ivCloudActivity)
            Glide.with(this).asGif().load(R.drawable.ic_cloud_play_back_btn_top)
                .into(binding.vivCloudActivity)
        }
    }

    /**
     *  设置1+2模式
     *
     *  @param   onePlusTwo boolean  是否为1+2模式
     */
    fun setOnePlusTwoMode(onePlusTwo: Boolean) {
        // Four-camera devices are ignored here, three-camera devices take the given flag, and
        // every other type is forced into one-plus-two mode.
        if (isFourCamera(deviceType)) {
            return
        }
        if (isTreeCamera(deviceType)) {
            binding.onePlusTwoMode = onePlusTwo
            if (!onePlusTwo) {
                // Leaving split mode changes the row's content width, so the indicator is
                // rechecked.
                showIndicator()
            }
        } else {
            binding.onePlusTwoMode = true
        }
    }

    /**
     * @param showAICornerMarker 是否显示AI角标
     */
    fun setShowAICornerMarker(showAICornerMarker: Boolean) {
        binding.showAICornerMarker = showAICornerMarker
        if (showAICornerMarker) {
            Glide.with(this).asGif().load(R.mipmap.ic_ai_tag)
                .into(binding.ivMessageActivity)
            Glide.with(this).asGif().load(R.mipmap.ic_ai_tag)
                .into(binding.vivMessageActivity)
        }
    }

    /**
     *  设置2+2模式
     *
     *  @param   twoPlusTwo boolean  是否为2+2模式
     */
    fun setTwoPlusTwoMode(twoPlusTwo: Boolean) {
        // Only four-camera devices react; this mirrors the three-camera handling in
        // setOnePlusTwoMode.
        if (!isFourCamera(deviceType)) {
            return
        }
        binding.twoPlusTwoMode = twoPlusTwo
        if (!twoPlusTwo) {
            showIndicator()
        }
    }

    /**
     * A null deviceInfo leaves the current buttons unchanged.
     */
    fun showRadical(show: Boolean, deviceInfo: NewDeviceInfo?) {
        if (deviceInfo == null) {
            return
        }
        // The merged playback button replaces both cloud and SD buttons only when there is card
        // playback or cloud permission to show.
        if (show && (DeviceConfig.isSupportCardBack(deviceInfo) || deviceInfo.hasCloudStoragePermission())) {
            binding.showPlayback = true
            binding.showCloud = false
            binding.showSdPlayback = false
        } else {
            binding.showPlayback = false
            binding.showSdPlayback = DeviceConfig.isSupportCardBack(deviceInfo)
            // Own devices get the cloud button even without cloud-storage permission.
            binding.showCloud = deviceInfo.hasCloudStoragePermission() || deviceInfo.selfDevice()
        }
    }

    fun updateSwitchStatus(offStatus: Boolean) {
        binding.vtvCameraSwitch.setText(resources.getString(if (offStatus) R.string.shut_down else R.string.power_on))
    }


    /**
     * All eleven callbacks are non-nullable, so an implementer must supply each, even as a no-op.
     */
    interface OnItemClickListener {
        val onMessageClick: (view: View) -> Unit
        val onCloudPlayBackClick: (view: View) -> Unit
        val onCardPlayBackClick: (view: View) -> Unit
        val onPresetClick: (view: View) -> Unit
        val onCruiseSetClick: (view: View) -> Unit
        val onLocationTrackClick: (view: View) -> Unit
        val onWorkModeClick: (view: View) -> Unit
        val onVoiceReplyModeClick: (view: View) -> Unit
        val onPtzClick: (view: View) -> Unit
        val onWipersClick: (view: View) -> Unit
        val onSwitchClick: (view: View) -> Unit
    }
}
