/*
 * Shows a playback timeline of two time rulers, portrait and landscape, with scan-time labels and
 * an AI audio transcription button. It asks `PlayHelp` to search a date's recorded segments and
 * detection events, passing `timeLineHandler`, whose callbacks route results into
 * `handleVideoEventList` and `handleDetectEvents`, which draw them on both rulers. Device time
 * reports and `Gun2TimeHelper` cursor callbacks move the cursor through `setCursorTime`, gated by
 * the shared flags `mMemorySeek`, `isSeeking`, `updateTimeRuleView` and `isUserDraggingTimeRule`.
 * `initWithDevice` must run before `searchPlayBackVideo` and `initGun2TimeHelper`, since both read
 * `myDeviceInfo` at call time.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.PlaybackBean
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.basic.app.PlayHelp
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.LayoutTimeLineControlPanelBinding
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.noober.background.drawable.DrawableCreator
import kotlin.math.abs

class TimeLineControlPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives each time string that the helper built in `initGun2TimeHelper` reports through its
     * time callback.
     */
    interface Gun2TimeHelperCallback {
        fun setFakeGun2Time(time: String)
    }

    private val TAG = "TimeLineControlPanel"

    /**
     * Inflated with attach set to true, so the layout's views become children of this panel.
     * Methods below update the portrait and landscape rulers together to keep them in step.
     */
    private val binding: LayoutTimeLineControlPanelBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_time_line_control_panel,
            this,
            true
        )

    /**
     * Fired from the `enableTimeCursor` setter after the helper has been updated.
     */
    var onEnableTimeCursorChanged: ((Boolean) -> Unit)? = null

    /**
     * The host supplies playback state and performs playback actions through this. `setCursorTime`
     * and `playCurrentEventSelectedNext` return at once while it is null, and
     * `onDetachedFromWindow` sets it back to null.
     */
    interface TimeCursorCallback {
        fun getCurSelectedEventType(): Int
        fun getCurrentEventListByType(): List<AlarmRecordTimeBean>
        fun getCurrentMultiply(): Int
        fun getPlaybackState(): Int
        fun getVideoType(): Int
        fun isSupportTimeCursor(): Boolean
        fun onOpenSoundVolume()
        fun onPlayNextVideoEventChange(eventList: List<AlarmRecordTimeBean>, currentTime: Long)
        fun onPlayOrPause()
        fun onSetNoEventVideo(noEventVideo: Boolean)
        fun onStartPlayback(time: Long)
        fun onTimeChange(time: Long, currentTime: Long)
        fun onUpdateTimeRuleView(time: Long)
    }

    var timeCursorCallback: TimeCursorCallback? = null

    /**
     * The value reaches only a helper that already exists; it is then passed to the change
     * listener.
     */
    var enableTimeCursor = false
        set(value) {
            field = value
            gun2TimeHelper?.enableTimeCursor = value
            onEnableTimeCursorChanged?.invoke(value)
        }

    var onAiAudioTranscriptionClick: (() -> Unit)? = null

    /**
     * Set by the wrapped ruler listener while the user drags. While true, device time reports are
     * dropped so they do not move the cursor under the finger. It is cleared on drag end and on
     * detach.
     */
    private var isUserDraggingTimeRule = false

    private var isFirst: Boolean = false

    private var gun2TimeHelper: Gun2TimeHelper? = null

    /**
     * While true, both result handlers discard whatever the searches return.
     */
    var dataRenderBlocked: Boolean = false
    /**
     * Set by `setCursorTimeValue` when a positive seek target is given. While true, device time
     * reports no longer overwrite `mCursorTime`. Cleared when `setCursorTime` accepts a position,
     * or by `clearSeekingFlag`.
     */
    private var isSeeking = false
    /**
     * Lets `setCursorTime` accept a position in range however far it is from the ruler's current
     * time.
     */
    private var updateTimeRuleView = false

    var gun2TimeHelperCallback: Gun2TimeHelperCallback? = null

    /**
     * Remembered by `searchPlayBackVideo` for the later move-record search. While null, that
     * search is skipped.
     */
    private var mDate: String? = null

    /**
     * Replaced on every video list result. `updatePlaybackVideoUI` then changes segment end times
     * in place.
     */
    private val mPlaybackBeanList: MutableList<PlaybackBean> = ArrayList()

    /**
     * Base time of the searched day. Ruler times are offsets from it: `setCursorTime` subtracts it
     * and `playCurrentEventSelectedNext` adds it back.
     */
    private var mSearchDataZeroTime: Long = 0

    /**
     * While true, both result handlers return early and `setCursorTime` does nothing.
     */
    private var mMemorySeek = false

    var curSelectedEventType: Int = GetEventType.allEventsCode

    private var myDeviceInfo: MYDeviceInfo? = null
    private var newDeviceInfo: NewDeviceInfo? = null
    private val mDetectEventHelper = DetectEventHelper()
    /**
     * Copied in `initWithDevice`. Each entry other than the all-events one triggers one detection
     * event search.
     */
    private var ringTypeList: ArrayList<RingTypeBean> = ArrayList()

    /**
     * Receives whether the last search found any recorded segment.
     */
    var onGetVideoEventListCallBack: ((Boolean) -> Unit)? = null

    init {
        initView()
    }

    /**
     * Created on first use: by any search call, or by `onDetachedFromWindow`. Video lists go to
     * `handleVideoEventList`, and both detection lists and move-detection lists go to
     * `handleDetectEvents`.
     */
    val timeLineHandler: TimeLineHandler by lazy {
        TimeLineHandler(object : TimeLineHandler.TimeLineHandlerCallback {
            override fun onVideoEventListReceived(
                list: ArrayList<PlaybackBean>?,
                searchDataZeroTime: Long
            ) {
                handleVideoEventList(list, searchDataZeroTime)
            }

            override fun onDetectEventListReceived(
                eventType: Int, detectEventList: ArrayList<AlarmRecordTimeBean>
            ) {
                handleDetectEvents(eventType, detectEventList)
            }

            override fun onMoveDetectEventListReceived(
                eventType: Int, detectEventList: ArrayList<AlarmRecordTimeBean>
            ) {
                handleDetectEvents(eventType, detectEventList)
            }
        })
    }

    /**
     * Last device time, or the seek target while seeking. It is passed to the helper with every
     * device time report.
     */
    private var mCursorTime: Long = 0

    /**
     * Called once for each event type searched, so colors build up one type at a time on both
     * rulers.
     */
    internal fun handleDetectEvents(
        eventType: Int, list: ArrayList<AlarmRecordTimeBean>
    ) {
        if (dataRenderBlocked) return
        if (mMemorySeek) {
            LogUtils.w(TAG, "跳转到上次seek位置,不进行绘制不同侦测事件！")
            return
        }
        LogUtils.d(TAG, "更新不同颜色侦测事件")
        // The parameter is non-null, so this only tests for an empty list. An empty list clears
        // both rulers' detection marks only when there are no recorded segments.
        if (list.isNullOrEmpty()) {
            LogUtils.w(TAG, "无侦测或声音数据,清除掉时间数据")
            if (mPlaybackBeanList.isEmpty()) {
                mDetectEventHelper.clearTimeRuleColor()
                clearAllDetectionEvent()
            }
            return
        }

        // Colors this type's events on both rulers; the helper is also given the current selection
        // so it can treat the selected type accordingly.
        mDetectEventHelper.setBackDetectEventBg(
            eventType, curSelectedEventType, list,
            binding.timeRuleViewPort, binding.timeRuleViewLand
        )
    }

    /**
     * Order matters here. Old colors are cleared before the list is replaced, the helper gets the
     * new list before detection searches start, and those searches answer later through
     * `handleDetectEvents`. A null list counts as empty.
     */
    internal fun handleVideoEventList(list: ArrayList<PlaybackBean>?, searchDataZeroTime: Long) {
        if (dataRenderBlocked) return
        if (mMemorySeek) {
            LogUtils.w(TAG, "跳转到上次seek位置,不进行绘制侦测事件！")
            return
        }
        clearDetectEventColor()
        mPlaybackBeanList.clear()
        list?.let { mPlaybackBeanList.addAll(it) }
        mSearchDataZeroTime = searchDataZeroTime

        mDetectEventHelper.setAllBeanList(mPlaybackBeanList)

        if (mPlaybackBeanList.isNotEmpty()) {
            getAllDetectEvents()
            updatePlaybackVideoUI()
        } else {
            LogUtils.w(TAG, "mPlaybackBeanList---时间段null:")
            clearAllDetectionEvent()
        }

        if (!mMemorySeek) {
            onGetVideoEventListCallBack?.invoke(mPlaybackBeanList.isNotEmpty())
        }

        // Runs even when no segments were found, so move records can still be requested.
        getMoveRecordTimeList()
    }

    /**
     * Sets default values for the layout's bound variables.
     */
    private fun initView() {
        binding.isEventListMode = false
        binding.showMediaController = false
        binding.fullScreen = false

        binding.tvAiAudioTranscription.setOnClickListener {
            onAiAudioTranscriptionClick?.invoke()
        }
    }

    private fun updatePlaybackVideoUI() {
        LogUtils.d(TAG, "更新底部刻度表(所有事件)UI")
        val size = mPlaybackBeanList.size
        // Close gaps of up to 5 seconds between consecutive segments
        for (i in 1 until size) {
            val diff = mPlaybackBeanList[i].startTime - mPlaybackBeanList[i - 1].endTime
            if (diff in 1..5) {
                mPlaybackBeanList[i - 1].endTime = mPlaybackBeanList[i - 1].endTime + diff
            }
        }

        // The end of the last segment in the list; it becomes the cursor position below.
        val endTime = if (size > 0) {
            mPlaybackBeanList[size - 1].endTime
        } else {
            0L
        }
        val timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList)

        with(binding) {
            timeRuleViewPort.timePartList = timePartList
            timeRuleViewLand.timePartList = timePartList
        }

        // When `endTime` is 0 the labels and cursor keep their previous values.
        val endTimeStr = TimeUtil.formatTimeHHmmss(endTime)
        if (endTime > 0) {
            with(binding) {
                tvScanTime.text = endTimeStr
                tvScanTimeLand.text = endTimeStr
                timeRuleViewPort.setCurrentTime(endTime)
                timeRuleViewLand.setCurrentTime(endTime)
            }
        }
    }

    fun clearAllDetectionEvent() {
        with(binding) {
            timeRuleViewPort.clearAllDetectionEvent()
            timeRuleViewLand.clearAllDetectionEvent()
        }
    }

    /**
     * Clears only the helper's colors; `clearAllDetectionEvent` clears the marks on the rulers.
     */
    fun clearDetectEventColor() {
        mDetectEventHelper.clearTimeRuleColor()
    }

    fun clearSeekingFlag() {
        isSeeking = false
        updateTimeRuleView = false
    }

    fun getAllEventList(): List<AlarmRecordTimeBean> = mDetectEventHelper.mAllEventList

    fun getCurrentSelectedEventList(eventType: Int): List<AlarmRecordTimeBean> =
        mDetectEventHelper.getCurrentSelectedEventList(eventType)

    /**
     * Read from the portrait ruler only; `resetScalePanelOffset` keeps the two rulers aligned.
     */
    fun getCurrentTime(): Long = binding.timeRuleViewPort.getCurrentTime()

    fun getGun2Time(): Long = gun2TimeHelper?.gun2Time ?: 0L

    fun getPlaybackBeanList(): List<PlaybackBean> = mPlaybackBeanList.toList()

    fun getSearchDataZeroTime(): Long = mSearchDataZeroTime

    /**
     * Each call builds a new helper and registers a new camera time listener for the current
     * `myDeviceInfo`. The helper's cursor callback feeds `setCursorTime`, and its time string goes
     * to `gun2TimeHelperCallback`.
     */
    fun initGun2TimeHelper(activity: AppCompatActivity, isInit: Boolean, isAlarm: Boolean) {
        gun2TimeHelper = Gun2TimeHelper(activity).apply {
            init(isInit, isAlarm, 0L)
            setOnTimeCallBack { timeString ->
                gun2TimeHelperCallback?.setFakeGun2Time(timeString)
            }
            setOnTimeCursorCallBack { currentCursorTime ->
                this@TimeLineControlPanel.setCursorTime(currentCursorTime)
            }
        }
        LiveServiceFactory.getLiveService()
            .setCameraTimeListener(myDeviceInfo, object : MyRegisterCameraTimeListener {
                // Outside a seek, `mCursorTime` follows the device. While seeking, the seek target
                // is kept and only the device time string is new.
                override fun getDeviceTime(timeLong: Long, time: String) {
                    if (isUserDraggingTimeRule) return
                    if (!isSeeking) {
                        mCursorTime = timeLong
                    }
                    gun2TimeHelper?.updateTime(mCursorTime, time)
                }
            })
    }

    fun initWithDevice(
        newDeviceInfo: NewDeviceInfo?,
        myDeviceInfo: MYDeviceInfo?,
        ringTypeList: List<RingTypeBean>
    ) {
        this.newDeviceInfo = newDeviceInfo
        this.myDeviceInfo = myDeviceInfo
        this.ringTypeList = ArrayList(ringTypeList)
        showAiAudioTranscription()
    }

    /**
     * Dropping pending handler messages stops late search results from drawing. With the host
     * callback cleared, cursor and next-event calls become no-ops.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeLineHandler.removeCallbacksAndMessages(null)
        isUserDraggingTimeRule = false
        gun2TimeHelperCallback = null
        timeCursorCallback = null
    }

    /**
     * Filters the marks on both rulers to one event type, taking the panel's event-list-mode flag
     * into account.
     */
    fun timeAxisFiltering(eventType: Int, eventListMode: EventListMode) {
        mDetectEventHelper.filterEventByType(
            eventType, binding.isEventListMode,
            eventListMode, binding.timeRuleViewPort, binding.timeRuleViewLand
        )
    }

    /**
     * Sets the segments on both rulers; the cursor moves only for a positive time.
     */
    fun updateTimePartList(timePartList: List<NewTimeRuleView.TimePart>, time: Long) {
        with(binding) {
            timeRuleViewPort.timePartList = timePartList
            timeRuleViewLand.timePartList = timePartList
            if (time > 0) {
                updateTimeRuleView(time)
            }
        }
    }

    fun updateTimeRuleView(time: Long) {
        val timeStr = TimeUtil.formatTimeHHmmss(time)
        with(binding) {
            tvScanTime.text = timeStr
            tvScanTimeLand.text = timeStr
            timeRuleViewPort.setCurrentTime(time)
            timeRuleViewLand.setCurrentTime(time)
        }
    }

    /**
     * In all-events mode with the cursor at or past the last segment's end, the host is told there
     * is no more video. Otherwise, in playback state 2, the host toggles play and opens the sound.
     */
    fun playCurrentEventSelectedNext() {
        val callback = timeCursorCallback ?: return
        var currentTime = getCurrentTime()
        if (callback.getCurSelectedEventType() == GetEventType.allEventsCode) {
            val playbackBeanList = getPlaybackBeanList()
            if (playbackBeanList.isEmpty()) return
            if (currentTime >= playbackBeanList[playbackBeanList.size - 1].endTime) {
                callback.onSetNoEventVideo(true)
            } else if (callback.getPlaybackState() == 2) {
                callback.onPlayOrPause()
                callback.onOpenSoundVolume()
            }
            return
        }
        val eventList = callback.getCurrentEventListByType()
        if (eventList.isEmpty()) return
        callback.onPlayNextVideoEventChange(eventList, currentTime)
        if (currentTime >= eventList[eventList.size - 1].endTime) {
            callback.onSetNoEventVideo(true)
            return
        }
        // Find the event containing the current time, or the next one after it
        var lockEvent = true
        var index = 0
        val iterator = eventList.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                lockEvent = false
                break
            }
            val bean = iterator.next()
            if (bean != null) {
                if (currentTime < bean.startTime) {
                    currentTime = bean.startTime
                    break
                }
                if (currentTime < bean.endTime) {
                    break
                }
                var nextIndex = index + 1
                if (nextIndex >= eventList.size) {
                    nextIndex = eventList.size - 1
                }
                val nextBean = eventList[nextIndex]
                if (currentTime > bean.endTime && currentTime < nextBean.startTime) {
                    currentTime = nextBean.startTime
                    break
                }
            }
            index++
        }
        LogUtils.i(TAG, "lockEvent = $lockEvent")
        if (lockEvent) {
            updateTimeRuleView(currentTime)
            // The host receives an absolute time: the day's base time plus the ruler offset.
            callback.onStartPlayback(getSearchDataZeroTime() + currentTime)
        }
    }

    /**
     * The result arrives through `timeLineHandler` in `handleDetectEvents`.
     */
    private fun getDetectEventsVideoList(eventType: Int) {
        LogUtils.d(TAG, "开始搜索获取不同颜色侦测事件，eventType = $eventType")
        myDeviceInfo?.let { device ->
            PlayHelp.getInstance().getDetectEventsVideoList(
                device, mSearchDataZeroTime, eventType,
                DeviceConfig.isDetectEvent(newDeviceInfo), timeLineHandler
            )
        } ?: run {
            LogUtils.w(TAG, "获取不同颜色侦测事件失败：myDeviceInfo == null")
        }
    }

    /**
     * Sends one request per ring type, mapping its id with `GetEventType.getDEC`. The all-events
     * entry is skipped.
     */
    private fun getAllDetectEvents() {
        if (ringTypeList.isNullOrEmpty()) return
        ringTypeList.forEach { ringType ->
            val ringId = ringType.id
            if (ringId != GetEventType.allEventsCode) {
                val dec = GetEventType.getDEC(ringId)
                getDetectEventsVideoList(dec)
            }
        }
    }

    /**
     * Copies the position from the ruler in use (landscape when `fullScreen`) to the other one.
     */
    fun resetScalePanelOffset() {
        if (binding.fullScreen) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime())
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime())
        }
    }

    /**
     * The resulting segments arrive in `handleVideoEventList`, which may then start detection and
     * move-record searches.
     */
    fun searchPlayBackVideo(date: String) {
        mDate = date
        myDeviceInfo?.let { device ->
            LogUtils.d(TAG, "开始搜索回放文件，date = $date")
            PlayHelp.getInstance().searchPlayBackVideo(device, date, timeLineHandler)
        } ?: run {
            LogUtils.w(TAG, "开始搜索回放文件失败：myDeviceInfo == null")
        }
    }

    /**
     * Needs the device to support video red marking and to have it turned on, plus a date from an
     * earlier `searchPlayBackVideo`.
     */
    private fun getMoveRecordTimeList() {
        if (!DeviceConfig.supportVideoMarkRed(newDeviceInfo) || !DeviceConfig.videoMarkRedIsOpen(
                newDeviceInfo
            )
        ) return
        mDate?.let { date ->
            myDeviceInfo?.let { device ->
                LogUtils.i(TAG, "支持录像标红，开始搜索移动侦测事件")
                PlayHelp.getInstance().getMoveRecordTimeList(device, date, timeLineHandler)
            } ?: run {
                LogUtils.w(TAG, "搜索移动侦测事件失败：myDeviceInfo == null，date = $date")
            }
        }
    }

    /**
     * Swaps the icon, the text color and a 14dp rounded background between the disabled and
     * enabled looks.
     */
    fun setAiAudioTranscriptionDisable(disable: Boolean) {
        if (disable) {
            binding.tvAiAudioTranscription.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_ai_audio_disable, 0, 0, 0
            )
            binding.tvAiAudioTranscription.setTextColor(resources.getColor(R.color.color_999999))
            val drawable = DrawableCreator.Builder().setCornersRadius(CommonUtil.dp2px(14f).toFloat())
                .setSolidColor(resources.getColor(R.color.color_f6f6f6)).build()
            binding.tvAiAudioTranscription.background = drawable
        } else {
            binding.tvAiAudioTranscription.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_ai_audio, 0, 0, 0
            )
            binding.tvAiAudioTranscription.setTextColor(resources.getColor(R.color.color_0199FB))
            val drawable = DrawableCreator.Builder().setCornersRadius(CommonUtil.dp2px(14f).toFloat())
                .setSolidColor(resources.getColor(R.color.crv_start_color)).build()
            binding.tvAiAudioTranscription.background = drawable
        }
    }

    /**
     * Fed by the helper's cursor callback. Example: base 1000 and time 1500 give offset 500. If
     * the ruler shows 498, the difference is 2, which is accepted at multiply 1 (limit 5). Offsets
     * outside 1 to 86399 are always rejected.
     */
    fun setCursorTime(time: Long) {
        if (mMemorySeek) return
        val callback = timeCursorCallback ?: return

        if (callback.isSupportTimeCursor()) {
            if (callback.getVideoType() == 1 && time > 0 && callback.getPlaybackState() == 1) {
                val currentTime = time - mSearchDataZeroTime
                val timeDiff = abs(getCurrentTime() - currentTime)

                // 86400 = seconds in one day
                val isValidTimeDiff = currentTime > 0 && currentTime < 86400 &&
                        updateTimeDiff(timeDiff, callback.getCurrentMultiply())
                val isValidTimeRange = currentTime > 0 && currentTime < 86400 && updateTimeRuleView

                // On acceptance the host moves the ruler and both seek flags clear. Only a
                // specific event type, not all events, gets `onTimeChange`.
                if (isValidTimeDiff || isValidTimeRange) {
                    callback.onUpdateTimeRuleView(currentTime)
                    isSeeking = false
                    updateTimeRuleView = false

                    if (callback.getCurSelectedEventType() == GetEventType.allEventsCode) return
                    callback.onTimeChange(time, currentTime)
                }
            }
        }
    }

    /**
     * A target of zero or less means no seek is in progress.
     */
    fun setCursorTimeValue(cursorTime: Long) {
        mCursorTime = cursorTime
        isSeeking = cursorTime > 0
        updateTimeRuleView = false
    }

    /**
     * `fullScreen` is set before `showAiAudioTranscription` runs, so the button hides in
     * landscape.
     */
    fun setLandscape(landscape: Boolean) {
        binding.timeRuleViewLand.setLandscape(landscape)
        binding.fullScreen = landscape
        showAiAudioTranscription()
    }

    fun setMediaController(show: Boolean) {
        binding.showMediaController = show
        LogUtils.i(
            TAG,
            "showMediaController = ${binding.showMediaController} , fullScreen = ${binding.fullScreen}"
        )
    }

    fun setMemorySeek(memorySeek: Boolean) {
        mMemorySeek = memorySeek
    }

    /**
     * One shared wrapper serves both rulers. It tracks the drag flag before passing each event on.
     */
    fun setOnTimeChangedListener(listener: NewTimeRuleView.OnTimeChangedListener) {
        val wrappedListener = object : NewTimeRuleView.OnTimeChangedListener {
            override fun afterDayClick() = listener.afterDayClick()
            override fun beforeDayClick() = listener.beforeDayClick()
            override fun onTimeChangeEnd(time: Long) {
                isUserDraggingTimeRule = false
                listener.onTimeChangeEnd(time)
            }

            override fun onTimeChanged(time: Long) {
                isUserDraggingTimeRule = true
                listener.onTimeChanged(time)
            }
        }
        binding.timeRuleViewPort.setOnTimeChangedListener(wrappedListener)
        binding.timeRuleViewLand.setOnTimeChangedListener(wrappedListener)
    }

    fun setScaling(isScaling: Boolean) {
        binding.timeRuleViewLand.setScaling(isScaling)
        binding.timeRuleViewPort.setScaling(isScaling)
    }

    fun setTimeCursorFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    fun setUpdateTimeRuleView(update: Boolean) {
        updateTimeRuleView = update
    }

    /**
     * Does nothing while `newDeviceInfo` is null, so the current visibility stays.
     */
    fun showAiAudioTranscription() {
        newDeviceInfo?.let { device ->
            if (ControlFunctionsHelp.supportAiAudioTranscription() && device.supportAiAudioTranscription && !binding.fullScreen) {
                binding.tvAiAudioTranscription.visibility = View.VISIBLE
            } else {
                binding.tvAiAudioTranscription.visibility = View.GONE
            }
        }
    }

    fun startGun2Time() {
        gun2TimeHelper?.startTime()
    }

    /**
     * A difference under 5 counts at multiply 1; at any other multiply, a difference under 300
     * counts.
     */
    private fun updateTimeDiff(timeDiff: Long, currentMultiply: Int): Boolean =
        timeDiff < if (currentMultiply == 1) 5 else 300
}
