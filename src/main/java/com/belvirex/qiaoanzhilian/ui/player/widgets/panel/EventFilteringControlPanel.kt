/*
 * Provides a playback control panel with a fast-play toggle, a speed-multiple button, day
 * navigation and an event-type filter popup. Clicks are forwarded to eventsListener callbacks.
 * initWithDevice must be called with device info to choose which speed control is visible and to
 * build the filter list. Until then the list is empty, so tapping the filter area does nothing.
 * The filter state lives in two fields: curSelectedEventType holds the event code, and screenType
 * holds the popup row.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType
import com.belvirex.qiaoanzhilian.databinding.LayoutEventFilteringControlPanelBinding
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.EventFilteringControlListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import kotlin.math.pow

class EventFilteringControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val TAG = "EventFilteringControlPanel"

    /**
     * The binding is declared before the init block, so it is already inflated and attached when
     * initView runs.
     */
    private val binding: LayoutEventFilteringControlPanelBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_event_filtering_control_panel,
            this, true
        )

    private var deviceType: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
    var eventsListener: EventFilteringControlListener? = null

    // 默认选中的事件类型
    private var curSelectedEventType = GetEventType.allEventsCode

    /**
     * This is a row index into ringTypeList, where -1 means no row is chosen yet. The all-events
     * row is always last.
     */
    private var screenType = -1 // 默认选择全部事件

    private val ringTypeList: MutableList<RingTypeBean> = ArrayList()

    /**
     * The popup is created lazily, on the first filter tap or dismiss call.
     */
    private val selectEventTypeListPopup: SelectEventTypeListPopup<RingTypeBean> by lazy {
        val popup = SelectEventTypeListPopup<RingTypeBean>(
            context,
            ringTypeList
        )
        // The position is stored before the duplicate check, so re-picking the current type still
        // records its row.
        popup.setOnItemClickListener { _, position, data ->
            screenType = position
            popup.dismiss()
            // Picking the already-selected code closes the popup without notifying the listener.
            if (curSelectedEventType == data.getId()) {
                return@setOnItemClickListener
            }
            curSelectedEventType = data.getId()
            LogUtils.i(TAG, "getId = ${data.getId()}")
            // The all-events code restores the default icon and background. Any other code is
            // styled by GetEventType.setFilterData.
            if (data.getId() == GetEventType.allEventsCode) {
                binding.ivScreen.setImageResource(R.drawable.ic_player_screen)
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
            } else {
                GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, data.getId())
            }
            eventsListener?.onFilterChanged?.invoke(
                curSelectedEventType
            )
        }
        return@lazy popup
    }

    init {
        clipChildren = false
        clipToPadding = false
        initView()
    }


    /**
     * Tests whether bit `index` is set. For eventType 5 (binary 101), index 2 gives 4 and 5 = 4,
     * which is true, while index 1 gives 0, which is false.
     */
    private fun decimalConversion(eventType: Int, index: Int): Boolean {
        return (eventType and (2.0.pow(index)).toInt()) == ((2.0.pow(index)).toInt())
    }

    private fun initEventTypeList(deviceInfo: NewDeviceInfo) {
        // 事件类型中添加设备支持的类型
        val eventType = DeviceConfig.SupportAlgorithm(deviceInfo)
        // INVISIBLE hides the filter button but keeps its layout space.
        binding.layoutScreen.visibility = if (eventType > 0) View.VISIBLE else View.INVISIBLE
        // The list is cleared so repeated calls rebuild it instead of appending.
        ringTypeList.clear()
        if (eventType > 0) {
            for (i in 0 until 32) {
                // Each set bit i becomes an entry whose code is i, except the PERSON_TRACKER code.
                if (decimalConversion(eventType, i) && i != EventType.PERSON_TRACKER.code) {
                    ringTypeList.add(
                        RingTypeBean(
                            GetEventType.getStringName(i),
                            GetEventType.getImg(i),
                            i
                        )
                    )
                }
            }
            // Sorting happens before the all-events entry is appended, which keeps that entry
            // last, where screenType expects it.
            GetEventType.sortEventType(ringTypeList)
            // 添加全部事件类型
            ringTypeList.add(
                RingTypeBean(
                    resources.getString(R.string.str_all_event),
                    R.drawable.ic_event_type_all,
                    GetEventType.allEventsCode
                )
            )
            // 默认选择全部事件
            if (screenType == -1) {
                // The default row is set only while unset, so a later rebuild keeps any earlier
                // position.
                screenType = ringTypeList.size - 1
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
            }
        }
    }

    private fun initListener() {
        binding.fastPlayLl.setOnClickListener {
            // Toggles the bound flag and passes the new value to the listener.
            binding.isPlayBackFast = !binding.isPlayBackFast
            eventsListener?.onMultipleOldClick?.invoke(binding.isPlayBackFast)
        }
        binding.layoutMultiple.setOnClickListener {
            eventsListener?.onMultipleClick?.invoke()
        }
        binding.datePickerLayout.setOnClickListener {
            eventsListener?.onDatePickerClick?.invoke()
        }
        binding.preDayIv.setOnClickListener {
            eventsListener?.onPreDayClick?.invoke()
        }
        binding.nextDayIv.setOnClickListener {
            eventsListener?.onNextDayClick?.invoke()
        }
        binding.layoutScreen.setOnClickListener {
            // With no event types the popup is never shown or created.
            if (ringTypeList.isEmpty()) return@setOnClickListener
            selectEventTypeListPopup.show()
            // Highlights the row recorded in screenType.
            selectEventTypeListPopup.showAndSelect(screenType)
        }
    }

    private fun initView() {
        // Next-day starts disabled; updateDayState enables it for days other than today.
        binding.nextDayIv.isEnabled = false
        initListener()
    }

    fun setLiveEnable(isLive: Boolean) {
        binding.liveEnable = isLive
    }

    fun setPlayBackFast(isFastLl: Boolean) {
        binding.isPlayBackFast = isFastLl
    }

    fun setMultiple(multiple: Int) {
        // A multiple of 2 is shown as "x2".
        binding.tvMultiple.text = "x$multiple"
    }

    fun setIsPlaybackState(isPlayback: Boolean) {
        binding.isPlaybackState = isPlayback
    }

    fun setNoVideoTime(noVideoTime: Boolean) {
        binding.setNoVideoTime(noVideoTime)
    }

    fun dismissEventTypePopup() {
        // Reading the lazy property here creates the popup if it was not created yet.
        if (selectEventTypeListPopup.isShowing) {
            selectEventTypeListPopup.dismiss()
        }
    }

    fun setSelectAllEvent() {
        curSelectedEventType = GetEventType.allEventsCode
        // Resets the filter to all events without notifying the listener.
        screenType = if (ringTypeList.isEmpty()) -1 else ringTypeList.size - 1
        binding.ivScreen.setImageResource(R.drawable.ic_player_screen)
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round)
    }

    fun getEventTypeList(): List<RingTypeBean> {
        // Returns the backing list itself, so callers see later rebuilds.
        return ringTypeList
    }

    fun updateDayState(isToday: Boolean, day: String? = "") {
        // Previous-day stays enabled in both branches; only next-day depends on isToday.
        if (isToday) {
            binding.datePickerTv.setText(R.string.str_today_event)
            binding.preDayIv.isEnabled = true
            binding.nextDayIv.isEnabled = false
        } else {
            // A null day shows empty text.
            binding.datePickerTv.text = day.orEmpty()
            binding.preDayIv.isEnabled = true
            binding.nextDayIv.isEnabled = true
        }
    }

    fun initWithDevice(deviceInfo: NewDeviceInfo?, mydte: MYDeviceTypeEnum?) {
        // A null deviceInfo leaves the controls and the filter list unchanged.
        if (deviceInfo == null) return
        this.deviceType = mydte ?: MYDeviceTypeEnum.CAMERA_SINGLE
        val isSupport = DeviceConfig.supportFastPlayback(deviceInfo)
        // More than one supported multiple shows the multiple button; otherwise the single
        // fast-play toggle is shown.
        var isMultipleMode = DeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo).size > 1
        if (isSupport) {
            if (isMultipleMode) {
                binding.layoutMultiple.visibility = View.VISIBLE
                binding.fastPlayLl.visibility = View.GONE
            } else {
                binding.layoutMultiple.visibility = View.GONE
                binding.fastPlayLl.visibility = View.VISIBLE

            }
        } else {
            // Unsupported devices keep the multiple button's space but show neither control.
            binding.layoutMultiple.visibility = View.INVISIBLE
            binding.fastPlayLl.visibility = View.GONE
        }
        initEventTypeList(deviceInfo)
    }
}
