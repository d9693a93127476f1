/*
 * Control strip beneath the live video that turns taps into requests on an
 * IntercomPtzEventListener and keeps the matching selected states. Intercom, video-call,
 * camera-switch and wiper taps pass the shared click gate first. A tap never changes the panel's
 * own intercom flag: the panel asks the listener, which reports the result back through
 * setIntercom. attachView must run before the wheels are used, because it hands the portrait,
 * landscape and inline wheels to one PtzHelper, whose touch callbacks become start and stop
 * requests, as onWheelTouch's events do. initWithDevice decides which features show.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets

import com.belvirex.androidmysdk.live.bean.PtzPosition
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.UpdateSteeringWheelListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.LayoutIntercomPtzControlPanelBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand
import com.belvirex.qiaoanzhilian.ui.player.supportIntercom
import com.belvirex.qiaoanzhilian.ui.player.supportPtz
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.IntercomPtzEventListener
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * The panel under the live view: talk (intercom), video call, PTZ wheel, camera switch,
 * wipers and zoom setting. Intercom views of the other panels are attached so they all
 * share one intercom state.
 */
class IntercomPtzControlPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), UpdateSteeringWheelListener {

    private val binding: LayoutIntercomPtzControlPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_intercom_ptz_control_panel, this, true)

    private var eventsListener: IntercomPtzEventListener? = null
    private val ptzHelper = PtzHelper()
    private val intercomViews = mutableListOf<View>()
    private var deviceInfo: NewDeviceInfo? = null
    private var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
    private var zoomSetShow = false


    /**
     * Shared by all three wheels, so a drag on any of them sends the same start and stop calls
     * with the one helper.
     */
    private val wheelListener = object : PtzHelper.TouchWheelListener {
        override fun onTouchWheel(direction: MYPtzControlEnum) {
            eventsListener?.onUpdatePtz(direction, ptzHelper)
        }

        override fun onTouchUpWheel() {
            eventsListener?.onStopPtz(ptzHelper)
        }
    }

    init {
        binding.linVoiceIntercom.setOnClickListener { intercomClick() }
        binding.ivVoiceIntercom.setOnClickListener { intercomClick() }
        binding.linVideoCall.setOnClickListener {
            // When the gate returns false the tap is dropped; the same check guards the switch and
            // wiper buttons and intercomClick.
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            voiceCall()
        }
        // The wheel is toggled locally, with no listener call.
        binding.linSteer.setOnClickListener { showPtz(!isShowPtz) }
        binding.tvCameraSwitch.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            eventsListener?.onSwitchClick()
        }
        binding.tvWipers.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            eventsListener?.onWipersClick()
        }
        binding.tvZoomSet.setOnClickListener {
            // Zoom-set visibility is tracked only here and flips on each tap, and the listener is
            // told the new value.
            zoomSetShow = !zoomSetShow
            eventsListener?.onZoomSetViewShow(zoomSetShow)
        }
    }

    fun setEventsListener(listener: IntercomPtzEventListener?) {
        eventsListener = listener
    }

    private var intercomInner = false

    /** 是否正在对讲 */
    val intercom: Boolean
        get() = intercomInner

    /**
     * This is the only place the flag changes. It also marks the attached intercom views of the
     * other panels, so all of them show the same state.
     */
    fun setIntercom(open: Boolean) {
        intercomInner = open
        binding.ivVoiceIntercom.isSelected = open
        binding.tvVoiceIntercom.isSelected = open
        intercomViews.forEach { it.isSelected = open }
    }

    private fun intercomClick() {
        if (!CommonUiHelper.interruptOverClick()) return
        val listener = eventsListener ?: return
        // Opening needs the caller's consent; closing is always allowed.
        if (!intercomInner && !listener.canOpenIntercom) return
        // Asks for the opposite of the current state; if the listener never calls setIntercom, the
        // icons stay as they are.
        listener.onIntercom(!intercomInner, listener.isSingle(), false)
    }

    /** Closes a running intercom through the listener, then clears the state. */
    fun closeIntercom() {
        // The listener is told only when a call is running, but the views are reset either way.
        if (intercomInner) {
            eventsListener?.let { it.onIntercom(false, it.isSingle(), false) }
        }
        setIntercom(false)
    }

    fun voiceCall() {
        eventsListener?.onVideoCallClick()
    }

    var isShowPtz = false
        private set

    fun showPtz(show: Boolean) {
        isShowPtz = show
        binding.showPtz = show
        binding.linSteerImage.isSelected = show
        binding.tvSteer.isSelected = show
    }

    fun setSupportPtzState(support: Boolean) {
        binding.supportPtz = support
    }

    /**
     * Only the lens on channel 0 tilts; the others turn left and right only, so their wheel is
     * the small one without up and down.
     */
    fun showUpAndDown(channel: Int) {
        // Example: channel 1 gets the small wheel and channel 0 the full one.
        binding.smallPtz = channel != 0
    }

    fun onWheelTouch(direction: MYPtzControlEnum, event: MotionEvent) {
        // A down sends one start request and an up or cancel sends the stop; move events send
        // nothing.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> eventsListener?.onUpdatePtz(direction, ptzHelper)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> eventsListener?.onStopPtz(ptzHelper)
        }
    }

    fun attachView(
        steeringWheelViewLand: SteeringWheelViewLand?,
        steeringWheelViewPort: SteeringWheelView,
        controlPanelIntercomView: View?,
        viewBottomIntercomView: View?,
    ) {
        ptzHelper.initView(steeringWheelViewPort, steeringWheelViewLand, binding.ptzWheelView, wheelListener)
        // Cleared first so a second attach does not keep the earlier panels' views in the shared
        // state; those views still keep their old click listener.
        intercomViews.clear()
        listOfNotNull(controlPanelIntercomView, viewBottomIntercomView).forEach {
            intercomViews.add(it)
            it.setOnClickListener { intercomClick() }
        }
    }

    fun initWithDevice(info: NewDeviceInfo?, myDeviceType: MYDeviceTypeEnum?) {
        deviceInfo = info
        // A null type falls back to the single-lens default.
        deviceType = myDeviceType ?: MYDeviceTypeEnum.CAMERA_SINGLE
        // Without device info the live controls are disabled, and supportIntercom and supportPtz
        // receive the null info as it is.
        binding.liveEnable = info != null
        binding.linVoiceIntercom.setVisible(info.supportIntercom())
        setSupportPtzState(supportPtz(context, info))
    }

    fun updateSwitchStatus(isSwitch: Boolean) {
        binding.tvCameraSwitch.isSelected = isSwitch
    }

    /** Keeps the switch item clear of the wheel: it moves down while the PTZ wheel shows. */
    fun updateSwitchMargin() {
        val lp = binding.tvCameraSwitch.layoutParams as? MarginLayoutParams ?: return
        // The wheel's height is 0 before it has been laid out, so this gives the intended gap only
        // when called after layout.
        lp.topMargin = if (isShowPtz) binding.ptzWheelView.height else 0
        binding.tvCameraSwitch.layoutParams = lp
    }

    /** Shows the PTZ position the device reported on the wheel; a flipped image mirrors it. */
    fun updatePtzPosition(position: GetPtzStateResp, isFlipMirror: Boolean) {
        binding.ptzWheelView.updatePosition(
            position.x_cur_step, position.y_cur_step, position.x_max_steps, position.y_max_steps, isFlipMirror
        )
    }

    /** A four-picture camera's PTZ position on the wheel; isSelected carries its flip flag. */
    override fun updateWheel(info: PtzPosition, isSelected: Boolean) {
        binding.ptzWheelView.updatePosition(info.xCurStep, info.yCurStep, info.xMaxSteps, info.yMaxSteps, isSelected)
    }
}
