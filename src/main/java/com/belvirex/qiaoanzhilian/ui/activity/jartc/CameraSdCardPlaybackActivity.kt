/*
 * Runs the SD-card playback screen for one camera. It connects to the device for live video, loads
 * the card's recordings for a chosen day onto a timeline or an event list, and switches the stream
 * between live and card playback. onCreate reads the device from the intent and builds views and
 * listeners, and onStart attaches the camera. On the first CONNECT_STATE_LIVEDING state,
 * getBackData loads the card status and the day's recordings. Seeks go through startPlayback and
 * commandPlayback, and the service answers through handlePlaybackCallback. The fields mVideoType
 * and mPlaybackState, with binding flags such as liveEnable and isEventListMode, gate recording,
 * sound, speed and the unattended stop timer, so the order of state updates across methods
 * matters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.calendar.dialog.CalendarOnItemClickListener
import com.belvirex.calendar.dialog.DatePickerBottomPopup
import com.belvirex.calendar.datepicker.view.DatePickerView
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.date.DateUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.util.Calendar
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.util.QMUIDisplayHelper
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.SDCardUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.qmuiteam.qmui.kotlin.constraintParentId
import android.os.Handler
import android.view.View
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager
import androidx.lifecycle.Observer
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.basic.app.PlayHelp
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.util.HandlerTools
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.ui.player.widgets.panel.TimeLineControlPanel
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import java.time.LocalDateTime
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.ScaleTransformMonitor
import com.raldatro.lib_common_data.constant.SharePermission
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.Date
import android.view.ViewTreeObserver
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener
import com.belvirex.common.util.ScreenUtils
import android.util.Log
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.CommonManager
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper
import com.belvirex.qiaoanzhilian.ui.player.FlowResult
import android.app.Activity
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.common.config.PathConfig
import android.content.pm.ActivityInfo
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.dialog.AiAudioTranscriptionDialog
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.EventFilteringControlListener
import android.content.Context
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.live.bean.Constant
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.common.AccountManager
import com.belvirex.lib_common_ui.dialog.NormalDialog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mPlaybackState moves through four values, as the methods below set them. It is 0 while live or
 * idle. It is 3 after startPlayback sends the first seek from 0, and 1 once RECORD_PLAY_START,
 * RECORD_PLAY_CONTINUE or a later seek arrives. It is 2 after a pause, and it goes back to 0 from
 * onPlaybackStop, playbackEnd, initLivingState or playLive.
 */
class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraSdPlaybackBinding

    /**
     * The selected day as a DateUtil string with "-" separators, starting at today. The picker,
     * setMDate and onPlaybackStop replace it. setDayData shows mDate.substring(5) for days other
     * than today, which drops the first five characters (a four-digit year and its separator).
     */
    var mDate: String =
        DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
    /**
     * Set when the stream must be rebuilt while card playback was running at a non-zero
     * startTimeMillis (onStart, onStartPost). onDeviceConnected then restarts playback from
     * startTimeMillis, and RECORD_PLAY_START clears the flag. While it is true, getEventListByTime
     * keeps the timeline colours and shouldShowPrivacy stays false.
     */
    private var mMemorySeek = false
    /**
     * Filled from DeviceConfig.supportTimeCursor in initData. It is handed to the timeline through
     * initGun2TimeHelper and through the isSupportTimeCursor callback.
     */
    var supportTimeCursor = false
    /**
     * Set by whichever battery dialog setPowerUI shows first. After that, no further battery
     * dialog appears for the life of this activity.
     */
    private var lowerPowerDialog = false
    /**
     * The timeline height, taken once in onGlobalLayout when it is above 0. changePanelPosition
     * and the layout pass use it as the bottom offset of the filter panel.
     */
    private var timeLinePanelHeightPortrait = 0
    /**
     * Cleared when the user picks either play choice in the mobile-data dialog. From then on,
     * prePlayLive goes straight to playLive on any network.
     */
    private var mShouldShowDataDialogIfNeed = true
    private val mStatusManager: StatusManager by lazy(StatusManagerFactory)
    private var cameraSwitchHelper: CameraSwitchHelper? = null
    /**
     * Starts at LIVING. startPlayback, RECORD_PLAY_START and the not-today observer switch it to
     * PLAYBACK. onPlaybackStop, playbackEnd, playLive, finish and onResume switch it back.
     * isCardBack is derived from it.
     */
    var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    /**
     * Set by finish just before it sends recordReplayEnd. The RECORD_PLAY_STOP and RECORD_PLAY_END
     * callbacks that follow then neither restart live video nor send a second end command.
     */
    private var isExecuteExitState = false
    /**
     * Passed as MYPlayOption.scene in playLive. onStart replaces it on every start after the
     * first, so only the first connection uses "playback_default".
     */
    private var liveScene: String = "playback_default"
    /**
     * The event-type filter code. setSelectedAllEventType resets it to the all-events code; the
     * timeline reads it through getCurSelectedEventType, and getEndTime and onSeekTime branch on
     * it.
     */
    var curSelectedEventType = GetEventType.allEventsCode
    private val cloudViewModel by viewModels<CloudViewModel>()
    private val playerViewModel by viewModels<PlayerViewModel>()

    /**
     * Built on first use, with the mDate of that moment as its selected day. Later day changes
     * reach it through setSelectDay in setDayData.
     */
    internal val datePickerBottomPopup: DatePickerBottomPopup by lazy {
        DatePickerBottomPopup(this, mDate).apply {
            // A tapped day becomes mDate, and setDayData then closes the popup, resets the filter
            // and reloads that day's recordings.
            onItemClickListener = CalendarOnItemClickListener { view, day, info ->
                mDate = info.date
                setDayData()
            }
            // Asks the view model for the marked days of the shown month, zero-padding one-digit
            // months. For example, a value splitting to ["Y", "3", "D"] requests "Y-03", while
            // ["Y", "11", "D"] requests "Y-11". A value that does not split into exactly three
            // parts is ignored.
            datePicker.setOnMonthChangeListener { dat ->
                LogUtils.i("datePicker", "onMonthChange: $dat")
                // dropLastWhile removes empty pieces that a trailing "-" would leave, so the
                // three-part check only counts real fields.
                val split: Array<String> = dat.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size == 3) {
                    // A month that does not parse as a number makes toInt throw here.
                    if (split[1].toInt() < 10) {
                        playerViewModel.getMonthCalendarData(split[0] + "-0" + split[1])
                    } else {
                        playerViewModel.getMonthCalendarData("${split[0]}-${split[1]}")
                    }
                }
            }
        }.apply {
            // Enables the close control, and the close listener only dismisses the popup without
            // changing mDate.
            setClose(true)
            closeClickListener = DatePickerView.CloseClickListener { dismiss() }
        }
    }

    /**
     * Created by runnableAction when the unattended stop fires. While it is showing, prePlayLive
     * refuses to pull the stream and the online-status handler ignores device pushes.
     * onConfigurationChanged re-shows it after a rotation to portrait.
     */
    private var unattendedDialog: UnattendedDialog? = null
    /**
     * Put into the result intent as "UPDATE_BANNER" by finish.
     */
    var updateBanner = false
    /**
     * Set from the pause flag when the user continues from the unattended cover. With it true,
     * playLive resumes card playback directly instead of calling pauseOrPlay, and then clears it.
     * prePlayLive also skips the loading spinner while it is true.
     */
    var userPause = false
    /**
     * setMDate writes to it. The observer in initData turns mVideoType to PLAYBACK whenever the
     * new day is not today.
     */
    private val notTodayLiveData = MutableLiveData<Boolean>()
    /**
     * True only until the first onStart finishes, so liveScene keeps its default for the first
     * connection.
     */
    private var mIsInit = true
    /**
     * Set to the current time by initTime.
     */
    private var mCalendar: Calendar? = null
    /**
     * The start and end passed with every recordReplayStart call. The event-list seek bar adds its
     * progress to startEventLiseTime.
     */
    var startEventLiseTime: Long = 0
    var endEventLiseTime: Long = 0
    /**
     * mCurrentTime, mDuration and mEndTime drive the event-list seek bar. Its max is mDuration,
     * and its labels are mCurrentTime plus progress and mEndTime. enableRecord also uses mDuration
     * - timeCount as the time left.
     */
    var mCurrentTime: Long = 0
    var mDuration: Long = 0
    var mEndTime: Long = 0
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null
    var mPlaybackState = 0
    /**
     * The speed popup used in portrait. Its choices are the device's fast-playback list with
     * non-numeric entries dropped; for example, ["2", "4", "x"] gives [2, 4].
     */
    private val selectMultiplyPopup: SelectMultiplyPopup by lazy {
        SelectMultiplyPopup(
            this,
            DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).mapNotNull { it.toIntOrNull() }
        ).apply {
            // The chosen value is passed to setMultiply as the multiple itself and not as a list
            // index.
            setOnItemClickListener { view, day, i ->
                dismiss()
                setMultiply(i)
            }
        }
    }

    /**
     * The landscape version of the speed popup, shown by selectMultiply while binding.fullScreen
     * is true. It is built from the same device list.
     */
    private val selectMultiplyLandPopup: SelectMultiplyLandPopup by lazy {
        SelectMultiplyLandPopup(
            this,
            DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).mapNotNull { it.toIntOrNull() }
        ).apply {
            setOnItemClickListener { view, day, i ->
                dismiss()
                setMultiply(i)
            }
        }
    }
    /**
     * Registered with the live service first thing in onCreate, before the intent is read.
     */
    private val networkListener: NetworkStateListener by lazy { NetworkStateListener(this) }
    /**
     * The playback speed now shown. setMultiplySuccess, onPlaybackStop and playbackEnd write it,
     * and only after a RECORD_PLAY_FORWARD* reply or a reset. enableRecord opens sound only while
     * it is 1.
     */
    private var curMultiply = 1
    /**
     * Time used so far in the current event-list clip. It is reset by replay, seek and
     * endEventListPlayback, and it is subtracted from mDuration in enableRecord.
     */
    var timeCount = 0
    /**
     * Starts as STATUS_NORMAL, so playLive is not blocked before the first card status reply
     * arrives. After that, playLive and its connection listener do nothing unless the card is
     * normal.
     */
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL
    /**
     * Taken from the "decline-level" extra, defaulting to 100.
     */
    private var declineLevel = 100
    /**
     * Taken from the "belvirex-ipc-quality" extra in parseIntent; hasDropAndRetry is true only
     * when this is 2.
     */
    private var belvirexIpcQuality = 2


    /**
     * The device id from the intent. parseIntent replaces it with the found device's uId, and
     * battery and online pushes are matched against it.
     */
    private var mDevUID: String? = null
    /**
     * The last video size reported in initCamera, passed to the sharpen filter when zoom turns it
     * on or off.
     */
    private var sharpenWidth = 0
    private var sharpenHeight = 0
    /**
     * Holds the mobile-data dialog that prePlayLive adds, and shows it through startPopup.
     */
    private var queue: PopWinQueue = PopWinQueue(this)

    /**
     * Set from the "isLocalMode" extra. When true, getEventListByTime skips the own-or-shared
     * check, and finish may send the end command without network.
     */
    private var isLocalMonitor = false
    /**
     * Set by the first layout pass in initView when the content is taller than the room left on
     * screen. changeMonitorPosition and changePanelPosition then pin the scroll view and filter
     * panel differently in portrait.
     */
    private var monitorCanScroll = false
    /**
     * Makes onDeviceConnected upload the visit record only on the first picture of this activity.
     */
    private var isFirstLiveVideo = true
    /**
     * True while a 2x, 4x or 16x reply is in effect. changeSoundVolume does nothing while it is
     * set.
     */
    var isPlayBackFast = false
    /**
     * Built lazily around sitesAdapter; eventListFiltering clears it and timeAxisFiltering passes
     * it to the timeline.
     */
    private val eventListMode by lazy { EventListMode(sitesAdapter) }
    /**
     * Set in initData only for low-power devices outside local mode, or for AOV devices. While it
     * is empty, getCameraOnlineStatusResponse ignores every push.
     */
    private var authKey: String? = null
    private var hasDropAndRetry = false
    private val liveService by lazy { LiveServiceProvider() }
    /**
     * Carries the delayed work of this screen: the unattended-stop runnable, the event-list end
     * check, the hide-controller task and short UI delays. Callers remove a task before reposting
     * it so only one copy is pending.
     */
    internal val localHandler by lazy { LocalHandlerFactory() }
    /**
     * Stays true until the first day's recordings arrive or setNoEventVideo runs. In live mode it
     * keeps setNoEventVideo from showing the no-recording message on that first load.
     */
    private var firstLoadCardData = true
    /**
     * Set by playLive and read by its connection listener. The first live state of that connection
     * loads card data only when this is true, then clears it.
     */
    private var mLoadCardData = true
    /**
     * The unattended-stop task. onDeviceConnected schedules it, and connection failure, going
     * offline and finish cancel it.
     */
    private var runnable: Runnable = Runnable { runnableAction() }
    private val playerControlEventListener by lazy { PlayerControlEventListener(this) }
    /**
     * The last monitor-to-channel layout from a window swap. Full-screen card playback reattaches
     * it on RECORD_PLAY_START when channel 0 is not in the first monitor.
     */
    private var switchMonitor: HashMap<MYVideoMonitor, Int> = HashMap<MYVideoMonitor, Int>()
    /**
     * The playback position last sent to startPlayback. It is reused by commandPlayback and by the
     * remembered seek after a reconnect.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Hides the controls 10 seconds after showMediaController shows them, on one- or two-monitor
     * devices.
     */
    private val hideMedialControllerRunnable by lazy { HideMediaControllerRunnable(this) }
    private val mAlarmRecordBeanList by lazy(AlarmRecordListFactory)
    /**
     * The event-list entry being played; sitesAdapter.setPosition marks it as ended or playing.
     */
    var mVideoContent: EventListInfo.VideoContent? = null

    val timeChangedListener by lazy {
        TimeChangedListener(
            this
        )
    }

    /**
     * Receives the card-playback commands that are passed to recordReplayStart.
     */
    private val playbackListener by lazy {
        PlaybackCommandListener(
            this
        )
    }

    /**
     * Its callback gets the timeline's event and time changes and onSeekTime's seeks for the
     * filtered event list.
     */
    private val playNextVideoHelper by lazy {
        PlayNextVideoHelper(NextVideoPlayCallBack(this))
    }

    /**
     * Set by initSharePermission for shared devices that carry the playback permission. It lets
     * getEventListByTime load recordings for a device that is not the user's own.
     */
    private var sharedDeviceCanPlaybackVideo: Boolean = false

    private var settingHelp: SettingHelp? = null
    private var mPopupWindowHelper: PopupwindowHelper? = null

    /**
     * The event-list adapter. Its view type decides the grid span in initEventListWidget.
     */
    private val sitesAdapter by lazy {
        EventListRecycleAdapter(this).apply {
            setOnItemClickListener(
                SitesAdapterItemClickListener(this@CameraSdCardPlaybackActivity)
            )
        }
    }

    /**
     * The end-of-clip check for event-list playback. Every (re)start removes it from localHandler
     * before posting it again.
     */
    internal val endEventListPlay by lazy { EndEventListPlayRunnable(this) }

    /** Minute of the day (0..1439) where the last listed event ends; 0 while the list is empty. */
    private val rvLastMinute: Int
        get() = EventListInfo.instance().eventList.lastOrNull()
            ?.let { (TimeUtils.accurateToSeconds10(it.EndTime) % (MINUTES_OF_DAY * 60L) / 60).toInt() } ?: 0

    /** Ends the event-list playback timer: the pending end-of-event check is dropped and the count restarts. */
    private fun endEventListPlayback() {
        localHandler.removeCallbacks(endEventListPlay)
        timeCount = 0
    }

    /**
     * Set in initData to 6 when the S3 or S6 check passes and to 90 otherwise.
     */
    private var addTime: Long = 0L

    /**
     * Does nothing without a device. Otherwise it clears the render block that onDeviceConnected
     * sets for devices out of data. It shows the cover only in live mode and goes through
     * prePlayLive, treating the call as a user click unless privacy masking is on.
     */
    fun attachCamera(isInitData: Boolean, myDeviceInfo: MYDeviceInfo?) {
        if (myDeviceInfo == null) {
            return
        }
        binding.rlTimeAxis.dataRenderBlocked = (false)
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            binding.multiMonitor.setCover2Show(mDeviceInfo?.uId.orEmpty())
        }
        prePlayLive(isInitData, !isOpenHidePrivacy)
    }

    /**
     * Puts back the wrap-content heights that setFullScreen replaced with ComponentManager.mWidth.
     * It re-enables scrolling and returns the horizontal offset to 0, and assigning layoutParams
     * again makes the views lay out anew.
     */
    private fun cancelFullScreen() {

        binding.innerContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.nestScrollView.setScrollable(true)
        binding.nestScrollView.scrollX = 0
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Returns at any failed guard: a repeated click, missing storage permission or an invalid
     * storage card. When currentFullScreen is 0 it snapshots all monitors and passes whether card
     * playback is in states 1, 2 or 3. Otherwise it snapshots only the current monitor's channel
     * and type. Both paths show the saved-to-album popup through the same helper.
     */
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
        if (binding.multiMonitor.currentFullScreen == 0) {
            val isPlaybackRunning = mVideoType == PlayerStatus.VideoType.PLAYBACK &&
                (mPlaybackState == 1 || mPlaybackState == 2 || mPlaybackState == 3)
            playerViewModel.snapshotAsyncLive(mDeviceInfo, isPlaybackRunning) { _ ->
                mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                    .showSavedImages2Album(this@CameraSdCardPlaybackActivity)
            }
        } else {
            // No channel and type for the current monitor means no snapshot is taken.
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

    /**
     * In the constraint parameters, -1 unsets a link and -2 is WRAP_CONTENT. Portrait without
     * scrolling places the scroll view under the navigation bar at its content height. Landscape
     * pins it to the parent top at screen height. Scrolling portrait pins it to the top with
     * height 0, so its constraints decide its size.
     */
    private fun changeMonitorPosition(isLandscape: Boolean) {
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
            params.height = if (isLandscape) QMUIDisplayHelper.getScreenHeight(this) else 0
            binding.nestScrollView.layoutParams = params
        }
    }

    /**
     * Moves the control panel up 70dp in landscape. It anchors the timeline to the bottom of the
     * scroll view in landscape and under the filter panel in portrait, and places the filter panel
     * for the three cases of landscape, scrolling portrait and plain portrait.
     */
    private fun changePanelPosition(isLandscape: Boolean) {
        val panelParams = binding.controlPanel.layoutParams as ConstraintLayout.LayoutParams
        panelParams.bottomMargin = if (isLandscape) resources.getDimensionPixelOffset(R.dimen.dp_70) else 0
        binding.controlPanel.layoutParams = panelParams

        val timeAxisParams = binding.rlTimeAxis.layoutParams as ConstraintLayout.LayoutParams
        if (isLandscape) {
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

        // Four-monitor devices hide the solid control panel in landscape and show it again in
        // portrait.
        if (isFourMonitor(myDeviceInfo)) {
            binding.solidControlPanel.setVisible(!isLandscape)
        }
    }

    /**
     * While playback is paused it only shows a toast, and during fast playback it does nothing.
     * Otherwise it opens sound or stops listening, with the opened or closed toast only when
     * showToast is true.
     */
    fun changeSoundVolume(open: Boolean, showToast: Boolean) {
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

    /**
     * Darkens the status bar with white text. It sets the three-monitor flag, and gives the solid
     * panel a transparent background for four-monitor devices and a dark one otherwise.
     */
    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)
        binding.setThreeType(isThreeMonitor(myDeviceInfo))
        val colorRes = if (isFourMonitor(myDeviceInfo)) R.color.transparent_color else R.color.color_1A1A1A
        binding.solidControlPanel.setViewCardBgColor(resources.getColor(colorRes))
    }

    /**
     * Closes every open popup before a rotation. Reading isShowing creates each lazy popup even if
     * it was never shown.
     */
    private fun changeWindowClosePopupWindow() {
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

    /**
     * Drops both the event colours and the detection marks from the timeline.
     */
    private fun clearTimeRuleColor() {
        binding.rlTimeAxis.clearDetectEventColor()
        binding.rlTimeAxis.clearAllDetectionEvent()
    }

    /**
     * Sends the replay-start command with startTimeMillis, the event-list bounds and the mode
     * flags. startPlayback passes true for the first seek from state 0 and false for later seeks.
     * Nothing is sent without a device.
     */
    private fun commandPlayback(isEventListPlayback: Boolean) {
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

    /**
     * The timeline's events that match the current filter; getEndTime, onSeekTime and the timeline
     * callbacks read it.
     */
    private fun currentEventListByType(): List<AlarmRecordTimeBean> {
        return binding.rlTimeAxis.getCurrentSelectedEventList(curSelectedEventType)
    }

    /**
     * The unattended time is up: the stream stops and the user is asked (dialog or cover) before
     * it is pulled again.
     */
    private fun runnableAction() {
        LogUtils.i("SdCardActivity", "无人值守时到达指定时间进行断流")
        // Recording and sound are stopped before the voice monitor and live UI are detached.
        stopAllEvent()
        detachCamera()
        // Depending on ControlFunctionsHelp, the user either gets a dialog whose OK button
        // reattaches without reloading data, or an unattended cover that onContinuePlay clears.
        if (ControlFunctionsHelp.supportUnAttendedDialog()) {
            unattendedDialog = UnattendedDialog(this).apply {
                setButtonOkListener { attachCamera(false, myDeviceInfo) }
            }
            unattendedDialog?.showUnattendedDialog(this)
        } else {
            binding.statusView.showUnAttendedCover(true)
        }
    }

    /**
     * Stops the voice monitor with a false flag and turns the live UI off. It does nothing while
     * myDeviceInfo is null.
     */
    private fun detachCamera() {
        myDeviceInfo?.let { device ->
            liveService.stopVoiceMonitor(device, false)
            setLiveStatus(false)
        }
    }

    /**
     * A positive time is an offset into the searched day, played at the timeline's zero time plus
     * that offset. For example, zero time Z and offset 3600 start playback at Z + 3600. Zero or
     * less means no later recording, so the no-video state is shown and the scale offset is reset.
     */
    private fun doPlayback(startTimeMillis: Long) {
        LogUtils.d("SdCardActivity", "回放时间： $startTimeMillis")
        if (startTimeMillis > 0L) {
            setNoTimeVideo(false)
            binding.rlTimeAxis.updateTimeRuleView(startTimeMillis)
            startPlayback(binding.rlTimeAxis.getSearchDataZeroTime() + startTimeMillis)
        } else {
            setNoTimeVideo(true)
            resetScalePanelOffset()
        }
    }

    /**
     * Checks guards in order. Starting needs at least 300 of free space as PlayerUtil reports it.
     * It is refused while paused, ignored when the panel already matches the request, and in
     * event-list mode refused when 4 or less of the clip is left. Stopping runs the other branch,
     * which syncs the files to the album and turns sound off.
     */
    fun enableRecord(isChecked: Boolean, showToast: Boolean) {
        //可用空间不足时不录制
        if (PlayerUtil.getAvailableSize() < 300 && isChecked) {
            ToastUtil.showToast(getText(R.string.recording_tips_size).toString())
            return
        }

        //暂停播放录制时返回
        if (mPlaybackState == 2 && isChecked) {
            ToastUtil.showToast(resources.getString(R.string.playback_pause))
            return
        }

        //录制过程中，反复点击录制按钮，不能调用录制接口，让他直接返回。
        if (binding.controlPanel.recording == isChecked) {
            return
        }
        //事件列表模式下，剩余时长过短时不录制
        if (binding.isEventListMode == true) {
            // For example, mDuration 30 and timeCount 27 give 3, which is 4 or less, so recording
            // is refused with the too-short toast.
            val limit = (mDuration.toInt() - timeCount)
            LogUtils.d("SdCardActivity", "录制时间过短:$limit")
            if (limit <= 4) {
                ToastUtil.showToast(
                    resources.getString(R.string.recording_time_is_too_short)
                )
                return
            }
        }
        val myDeviceInfo =
            myDeviceInfo ?: return


        // Channels are recorded from getFirstChannel to videoNums - 1, or only the first channel
        // when it equals videoNums. For example, videoNums 3 and first 0 record channels 0, 1 and
        // 2 with size 3; videoNums 2 and first 1 record channel 1 alone with size 1.
        val videoNums = getChannelSize(myDeviceInfo)
        if (isChecked) {
            val startChannel = getFirstChannel()
            if (startChannel <= videoNums) {
                val endChannel = if (startChannel == videoNums) {
                    startChannel
                } else {
                    videoNums - 1
                }

                //success marks whether any channel started recording, num counts the returned callbacks
                var success: Boolean = false
                var num = 0
                val size = endChannel - startChannel + 1
                showLoading(getString(R.string.video_is_on_please_wait))

                val screenRecordListener = object : MYScreenRecordListener() {
                    override fun recordResult(isSuccess: Boolean) {
                        // Callbacks are handed to post before touching success and num. The
                        // loading dialog closes on the first successful channel, or after all size
                        // replies if none succeeded.
                        post {
                            if (isSuccess) {
                                success = true
                                // Sound is opened with recording only at normal speed.
                                if (curMultiply == 1) {
                                    openSoundVolume()
                                }
                            }

                            if (success) {
                                // The panel's recording flag keeps the count-up timer from
                                // restarting for each further channel that succeeds.
                                if (!binding.controlPanel.recording) {
                                    dismissLoading()
                                    binding.solidControlPanel.recording = true
                                    binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                }
                            }

                            num++
                            //所有通道均已返回
                            if (num == size) {
                                if (!success)
                                    dismissLoading()
                            }
                        }

                    }

                }

                //依次对每个通道开启录制
                var fistChannel = startChannel
                // The loop runs at least once and ends after opening endChannel.
                while (true) {
                    openRecord(fistChannel, screenRecordListener)
                    if (fistChannel == endChannel) {
                        break
                    }
                    ++fistChannel
                }
            }
        } else {
            // Each of the videoNums slots is stopped, with slot 0 replaced by getFirstChannel. For
            // example, three channels with first channel 0 stop 0, 1 and 2.
            for (channel in 0 until videoNums) {
                val checkTypeChannel = if (channel == 0) {
                    getFirstChannel()
                } else {
                    channel
                }
                liveService.stopScreenRecord(myDeviceInfo, checkTypeChannel)
            }
            //把录制的视频同步到相册
            playerViewModel.syncFile2Album()
            // Sound stops together with recording, so a later start goes through openSoundVolume
            // again.
            stopListening()
            binding.controlPanel.startOrStopRecordCountTime(false, showToast)
            binding.solidControlPanel.recording = false
        }
    }

    /**
     * Passes the inverse to setScaling, so true turns timeline scaling off and false turns it on.
     */
    private fun enableTimeRuleView(isChecked: Boolean) {
        binding.rlTimeAxis.setScaling(!isChecked)
    }

    //事件类型过滤前清楚数据
    private fun eventListFiltering() {
        if (binding.isEventListMode == true) {
            if (curSelectedEventType == GetEventType.allEventsCode) {
                eventListMode.clearData()
            } else {
                eventListMode.clearData()
            }
        }
    }

    /**
     * Does nothing without network. It stops recording and moves the seek bar to the end. If the
     * clip was playing, it pauses it, shows the replay button with the end time and marks the
     * entry in the adapter.
     */
    fun eventListPause() {
        if (!NetworkUtil.isAvailable()) {
            return
        }

        LogUtils.d("SdCardActivity", "停止--mPlaybackState：$mPlaybackState")
        enableRecord(false, false)
        binding.sbTime.progress = mDuration.toInt()
        if (mPlaybackState == 1) {
            pauseOrPlay(true)
            binding.ivReplay.visibility = View.VISIBLE
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            sitesAdapter.setPosition(mVideoContent, true)
        }
    }

    //拿到回放列表数据
    private fun getBackData() {
        //状态页处于加载中时直接返回
        if (binding.statusView.isOutLoadShow()) {
            return
        }
        LogUtils.d("SdCardActivity", "获取回放数据")
        // The card status is requested at once, and the day's recordings 200 ms later.
        localHandler.postDelayed({ getCurrentDatePlaybackEventList() }, 200)
        getSDCardData()
    }


    /**
     * Skips loading while the out-of-data page is shown. Exceptions from the search are printed
     * and dropped.
     */
    private fun getCurrentDatePlaybackEventList() {

        if (binding.statusView.isOutLoadShow()) {
            return
        }
        try {
            getEventListByTime(mDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns the endTime of the last item, taken from all playback entries when every event type
     * is selected and from the filtered events otherwise. An empty list gives 0L.
     */
    private fun getEndTime(): Long {
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val playBackTimeInfo = binding.rlTimeAxis.getPlaybackBeanList()
            return if (playBackTimeInfo.isEmpty()) {
                0L
            } else {
                playBackTimeInfo[playBackTimeInfo.size - 1].endTime
            }
        }

        val currentEventList = currentEventListByType()
        return if (currentEventList.isEmpty()) {
            0L
        } else {
            currentEventList[currentEventList.size - 1].endTime
        }
    }

    /**
     * A null day does nothing. Outside local mode, the device must be the user's own or shared
     * with playback permission. The timeline colours are kept during a remembered seek and cleared
     * otherwise.
     */
    private fun getEventListByTime(time: String?) {
        time ?: return
        if (!isLocalMonitor) {
            if (mDeviceInfo?.selfDevice() != true && !sharedDeviceCanPlaybackVideo) {
                return
            }
        }
        if (!mMemorySeek) {
            clearTimeRuleColor()
        }
        getPlayBackList(time)
    }

    /**
     * 返回开始录制的第一个通道
     */
    private fun getFirstChannel(): Int {
        // Only a device without shared live and playback channels, in card playback at state 3 or
        // 1, starts at channel 1. Every other case starts at 0.
        val supportSameChannel = supportLivePlaybackSameChannel()
        return if (!supportSameChannel && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 3 || mPlaybackState == 1) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * 按日期查询回放视频
     */
    private fun getPlayBackList(time: String) {
        // The timeline is re-pointed at the device and the filter is reset to all events before
        // the search, so the search uses the current filter panel types.
        refreshTimeLineControlPanelDeviceInfo()
        setSelectedAllEventType()
        binding.rlTimeAxis.searchPlayBackVideo(time)
    }

    private fun getSDCardData() {
        LogUtils.d("SdCardActivity", "getSDCardStatus前")
        post {
            // The service's status is stored (a null one throws at !!) and handleSDCardCallback
            // turns it into UI.
            liveService.getSDCardStatus(myDeviceInfo) {
                LogUtils.d("SdCardActivity", "getSDCardStatus后:$it")
                mSdCameraStatus = it!!
                handleSDCardCallback()
            }
        }
    }


    /**
     * 逻辑判断
     * 返回隐私设置是否打开
     * 非卡回放模式
     * 非内存回放模式
     */
    private val shouldShowPrivacy: Boolean
        get() = isOpenHidePrivacy && !isCardBack && !mMemorySeek

    /**
     * Every playback command first closes the loading dialog, then moves the shared state. For
     * example, START sets state 1 and PLAYBACK, PAUSE sets 2, CONTINUE sets 1, and each FORWARD_*
     * reply records the speed through setMultiplySuccess. STOP and END are skipped while finish is
     * running.
     */
    internal fun handlePlaybackCallback(command: PlayBackCommandEnum, channel: Int) {
        LogUtils.i(
            "SdCardActivity",
            "回放回调 handlePlaybackCallback = $command, channel = $channel"
        )
        dismissLoading()
        when (command) {
            PlayBackCommandEnum.RECORD_PLAY_START -> {
                val switchSuccess = supportLivePlaybackSameChannel()
                // Devices whose live and playback share a channel keep this stream and switch the
                // UI to playback. For devices with isBelvirexDevice set, it stops all output,
                // resumes with a false flag and, in full screen, reattaches the swapped monitor
                // layout when channel 0 is not in the first monitor.
                if (switchSuccess) {
                    if (myDeviceInfo?.isBelvirexDevice == true) {
                        val monitor0channel = binding.multiMonitor.monitor0channel
                        LogUtils.i("SdCardActivity", "通道0的位置 = $monitor0channel")
                        //关闭所有的音频和视频
                        stopShow()
                        //开启音频然后设置一路画面
                        liveService.resumePlay(myDeviceInfo, false)
                        if (binding.fullScreen) {//处理Monitor的情况
                            //默认全屏模式开始回放的时候创建
                            if (monitor0channel != 0) {
                                liveService.attachMonitor(myDeviceInfo, switchMonitor)
                            }
                        }
                    }
                    LogUtils.d(
                        "SdCardActivity",
                        "开始回放 是否支持时间游标 $supportTimeCursor"
                    )
                    mStatusManager.setupLivingStatus(true)
                    mPlaybackState = 1
                    mVideoType = PlayerStatus.VideoType.PLAYBACK
                    binding.statusView.showLoading(false)
                    setLiveStatus(true)
                    binding.statusView.showPrivacy(false)
                } else {
                    LogUtils.e("SdCardActivity", "直播和回放不在同一个通道:")
                    //直播和回放的通道号不一样，走直播流程
                    stopShow()
                    playLive(false, false)
                }

                // Sound is opened after every start, and a pending remembered seek is consumed
                // here.
                openSoundVolume()
                if (mMemorySeek) {
                    mMemorySeek = false
                    setMemorySeek(false)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_PAUSE -> {
                mPlaybackState = 2
                binding.isPlackPause = (true)
                LogUtils.d("SdCardActivity", "回放暂停")
            }
            PlayBackCommandEnum.RECORD_PLAY_STOP -> {
                LogUtils.i("SdCardActivity", "回放停止")
                if (!isExecuteExitState) {
                    onPlaybackStop()
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_END -> {
                LogUtils.i("SdCardActivity", "回放播放结束")
                if (!isExecuteExitState) {
                    // The end command is sent back only when the activity is not exiting, because
                    // finish already sent one.
                    liveService.recordReplayEnd(myDeviceInfo!!)
                }
            }
            PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY -> {
                LogUtils.i("SdCardActivity", "当天录像已播完")
                // The day's recordings are used up, so the end notice is shown, playback toggles
                // through playOrPause and the no-video state is set.
                binding.statusView.showTodayPlayEnd()
                playOrPause()
                setNoTimeVideo(true)
            }
            PlayBackCommandEnum.RECORD_PLAY_CONTINUE -> {
                // The spinner is hidden, the live UI re-enabled and the pause flag cleared, and
                // the timeline starts updating again.
                setupPlayingUI()
                showPlayUI()
                mPlaybackState = 1
                binding.isPlackPause = (false)
                binding.rlTimeAxis.setUpdateTimeRuleView(true)
            }
            PlayBackCommandEnum.USER_IPCAM_START -> {
                //将回放转换成直播
                playbackEndToLiving()
            }
            PlayBackCommandEnum.RECORD_PLAY_FILENOTFIND -> {
                ToastUtil.showToast(resources.getString(R.string.file_not_find))
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_2 -> {
                isPlayBackFast = true
                // Each fast-forward reply marks fast playback and records its multiple. The plain
                // FORWARD reply returns to 1 and clears the fast flag.
                setMultiplySuccess(2)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_4 -> {
                isPlayBackFast = true
                setMultiplySuccess(4)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD_16 -> {
                isPlayBackFast = true
                setMultiplySuccess(16)
            }
            PlayBackCommandEnum.RECORD_PLAY_FORWARD -> {
                isPlayBackFast = false
                setMultiplySuccess(1)
            }
            PlayBackCommandEnum.RECORD_PLAY_EXCEP -> {
                ToastUtil.showLong(getString(R.string.playback_sd_error))
            }
            PlayBackCommandEnum.RECORD_PLAY_AUDIOCLOSE -> {
                // The device closed audio, so both panels show sound as off.
                binding.controlPanel.soundEnable = false
                binding.solidControlPanel.setSoundEnable(false)
            }
            else -> {}
        }
    }


    /**
     * No card or a card error shows the no-card page, stops the stream and asks for cloud
     * promotion. No card also turns timeline scaling back on through enableTimeRuleView(false). A
     * normal card, or one that should be formatted, hides the page and enables transcription; the
     * second kind also shows the format dialog.
     */
    private fun handleSDCardCallback() {
        if (mSdCameraStatus === SDCardStatusEnum.STATUS_NO) {
            binding.statusView.showNoSdCard(
                mDeviceInfo?.selfDevice(),
                true,
                R.string.sd_card_not_detected1
            )
            setLiveStatus(false)
            detachCamera()
            stopShow()
            showCloudPromotion()
            enableTimeRuleView(false)
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(true)
        } else if (mSdCameraStatus === SDCardStatusEnum.STATUS_EXCEPTION) {
            binding.statusView.showNoSdCard(
                mDeviceInfo?.selfDevice(),
                true,
                R.string.sd_error
            )
            setLiveStatus(false)
            stopShow()
            detachCamera()
            showCloudPromotion()
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(true)
        } else {
            //如果当前SD卡状态是no format情况，就弹窗
            if (mSdCameraStatus === SDCardStatusEnum.STATUS_SUG_FORMAT) {
                showFormatSDCardDialog()
            }
            binding.rlTimeAxis.setAiAudioTranscriptionDisable(false)
            //当SD卡状态正常时，隐藏 没有SD卡 的提示
            binding.statusView.showNoSdCard(mDeviceInfo?.selfDevice(), false)
            if (NetWorkUtil.getNetWorkInfo(this) == 0) {
                HandlerTools.getInstance().postToUi {
                    //如果当前是流量状态，弹出提示。
                    ToastUtil.showToast(
                        ResUtils.getString(R.string.current_use_data_play)
                    )
                }
            }
        }
    }


    /**
     * Clears the sleep state from the status view.
     */
    private fun hideSleepStateUI() {
        binding.statusView.showSleep(false)
    }

    /**
     * Needs a device. Three- and four-monitor devices get the dark title and leave one-plus-two
     * mode. It then sets type and zoom limit, starts the voice monitor, and binds the texture
     * views with a ready callback. It also registers a video-size listener, and the third-kind
     * camera's time overlay helper.
     */
    private fun initCamera() {
        val device = myDeviceInfo ?: return
        val isThreeMonitor: Boolean = isThreeMonitor(device)
        if (isThreeMonitor || isFourMonitor(device)) {
            changeTitle()
            binding.multiMonitor.setOnePlusTwoMode(false)
        }
        binding.multiMonitor.deviceType = device.deviceType
        setMaxRate()
        liveService.initVoiceMonitor(this, device) {
            // The device sound is playing: the sound buttons show it on.
            runOnUiThread { binding.controlPanel.soundEnable = true }
        }
        liveService.setTextureView(
            device,
            binding.multiMonitor.getTextureView(),
            this,
            object : MYMonitorListener() {
                // Each ready channel is configured and counts as a connection, unless the
                // out-of-data page is showing.
                override fun monitorSuccess(channel: Int) {
                    //处理播放层的问题
                    LogUtils.d("SdCardActivity", "准备完毕：$channel")
                    post {
                        if (binding.statusView.isOutLoadShow()) {
                            return@post
                        }
                        //给Monitor配置通道
                        binding.multiMonitor.setMonitorIsReady(channel)
                        //处理连接成功以后的逻辑
                        onDeviceConnected()
                    }
                }
            })
        binding.multiMonitor.setCover2Show(mDeviceInfo?.getUId() ?: "")
        PlayHelp.getInstance().getVideoSizeListener(myDeviceInfo, object : VideoSizeListener {
            override fun getVideoSize(videoWidth: Int, videoHeight: Int) {
                // The overlay text size comes from the pixel count; for example, 1920x1080 asks
                // getTimeSize for 2073600. The size is also stored for the sharpen filter.
                val textSize = PlayHelp.getInstance().getTimeSize(videoWidth * videoHeight)
                LogUtils.d(
                    "SdCardActivity",
                    "videoWidth = $videoWidth ,videoHeight = $videoHeight ,textSize = $textSize"
                )
                sharpenWidth = videoWidth
                sharpenHeight = videoHeight
                if (device.deviceType === MYDeviceTypeEnum.CAMERA_THIRD) {
                    runOnUiThread { binding.multiMonitor.setFakeGun2TimeSize(textSize) }
                }
            }
        })
        if (device.deviceType === MYDeviceTypeEnum.CAMERA_THIRD) {
            // For third-kind cameras, the timeline pushes its time string to the monitor overlay
            // through this callback.
            binding.rlTimeAxis.gun2TimeHelperCallback = (object :
                TimeLineControlPanel.Gun2TimeHelperCallback {
                override fun setFakeGun2Time(gun2TimeStr: String) {
                    binding.multiMonitor.setFakeGun2Time(gun2TimeStr)
                }
            })
        }
    }

    private fun initData() {
        mDeviceInfo?.let {
            //是否支持时间游标
            supportTimeCursor = DeviceConfig.supportTimeCursor(it)
            initWithDevice()
            binding.multiMonitor.setCover2Show(it.getUId())
            // Reads the time-cursor support, pushes the device into every panel and sets addTime.
            // It may take an authKey of the first eight characters of the device password, asks
            // for battery, loads the banner for single cameras and requests this month's calendar
            // marks with an empty month.
            addTime = if (DeviceConfig.isS3(it)) 6 else if (DeviceConfig.isS6(it)) 6 else 90
            // Low-power devices off local mode, and AOV devices, hold an authKey: their online-status
            // pushes are taken.
            if ((!isLocalMonitor && DeviceConfig.isLowPowerDevice(it)) || DeviceConfig.isAov(it)) {
                authKey = it.devicePasswd?.take(8)
            }
            getMqttPower()
            if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
                binding.bannerView.getBannerContent(it)
            }
            //初始化日历控件
            playerViewModel.getMonthCalendarData("")
        }

        initTimeLineControlPanel()
        initEventFiltering()
        // A non-today day set through setMDate switches the screen to card playback.
        notTodayLiveData.observe(this, Observer { notToday: Boolean? ->
            if (notToday!!) {
                mVideoType = PlayerStatus.VideoType.PLAYBACK
            }
        })

        // The switch helper's callback reports whether audio is on and drives updateSwitch, which
        // shows the shutdown state or restarts live video.
        cameraSwitchHelper = CameraSwitchHelper(this,
            mDeviceInfo,
            playerViewModel
        ) { audioEnabled -> updateSwitch(audioEnabled) }
    }


    companion object{

        /**
         * Log tag used by the companion's callers.
         */
        const val TAG = "SdCardActivity"

        /**
         * 1440 minutes; rvLastMinute and the load-more check use it.
         */
        private const val MINUTES_OF_DAY = 24 * 60

        /**
         * Starts the activity with the intent from createIntent; Java callers get overloads for
         * the defaulted arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, deviceId: String, isLocalMode: Boolean, declineLevel: Int = 100, ipcQuality: Int = 0) {
            context.startActivity(createIntent(context, deviceId, isLocalMode, declineLevel, ipcQuality))
        }

        /**
         * Writes the four extras that parseIntent reads. parseIntent's own defaults (false, 1,
         * 100) apply only when an extra is missing, and this builder always writes all four.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            deviceId: String,
            isLocalMode: Boolean = false,
            declineLevel: Int = 100,
            ipcQuality: Int = 0
        ): Intent = Intent(context, CameraSdCardPlaybackActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("isLocalMode", isLocalMode)
            putExtra("decline-level", declineLevel)
            putExtra("belvirex-ipc-quality", ipcQuality)
        }

        /**
         * Builds the same intent as createIntent with the same extras.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            deviceId: String,
            isLocalMode: Boolean = false,
            declineLevel: Int = 100,
            ipcQuality: Int = 0
        ): Intent = Intent(context, CameraSdCardPlaybackActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("isLocalMode", isLocalMode)
            putExtra("decline-level", declineLevel)
            putExtra("belvirex-ipc-quality", ipcQuality)
        }

        /**
         * A shared companion flag; it is distinct from the binding's isPlaybackState.
         */
        var isPlaybackState = false
    }

    private fun initEventListWidget(){
        binding.hasData = false
        // Event-list mode needs the global switch plus time-cursor and event-end-time support.
        // Without it, the switch button is hidden, and three-monitor devices scroll down 20dp 300
        // ms after setup.
        binding.isEventListMode = Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)
        if (binding.isEventListMode ){
            binding.tvModeSwitch.visibility = View.VISIBLE
            binding.tvModeSwitch.setText(R.string.event_list)
            setModeSwitchDrawable(true)
        }else{
            binding.isEventListMode = false
            binding.tvModeSwitch.visibility = View.GONE
            binding.tvModeSwitch.setText(R.string.time_axis)
            setModeSwitchDrawable(false)
            if (isThreeMonitor(myDeviceInfo)){
                binding.nestScrollView.postDelayed({
                    val heightDp:Float = 20f // 转换为 20dp 高度值
                    val height = ScreenUtil.convertDp2Px(this@CameraSdCardPlaybackActivity,heightDp)
                    binding.nestScrollView.smoothScrollTo(0,height)
                }, 300)
            }
        }
        // View type 0 fills a row of 4 spans, and type 1 takes one span, so four type-1 items sit
        // side by side.
        binding.rvEventList.layoutManager = GridLayoutManager(this,4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return when (sitesAdapter.getItemViewType(position)) {
                        0 -> 4
                        1 -> 1
                        else -> -1
                    }
                }
            }
        }
        binding.rvEventList.adapter = sitesAdapter
        binding.refreshLayout.setOnRefreshListener {
            // The refresh indicator is told to finish after 4000 ms, while the day's recordings
            // are requested again.
            it.finishRefresh(4000)
            getEventListByTime(mDate)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // More is loaded only while the gap after the last listed event exceeds
            // DeviceConfig.EVENT_LIST_LOAD_MORE_TIME minutes. For example, a last event ending at
            // minute 750 leaves 1439 - 750 = 689.
            if (MINUTES_OF_DAY - 1 - rvLastMinute > DeviceConfig.EVENT_LIST_LOAD_MORE_TIME) {
                getEventListByTime(mDate)
            } else {
                it.finishLoadMoreWithNoMoreData()
            }
        }

        binding.tvModeSwitch.setOnClickListener {
            // The mode toggles only when the event list has data, and the choice is saved in the
            // settings preferences.
            if (EventListInfo.instance().isData){
                binding.isEventListMode = !binding.isEventListMode
                SettingSharedPreferences.getInstances().setTimeAxisMode(binding.isEventListMode)
                runOnUiThread{
                    if (binding.isEventListMode){
                        setModeSwitchDrawable(true)
                        binding.tvModeSwitch.setText(R.string.event_list)
                        // Entering event-list mode stops card playback and the clip timer, then
                        // animates the scroll view. It goes to the top when the selected day is in
                        // calendar row 0 or 1, and otherwise to maxValue, and then starts a
                        // refresh.
                        liveService.stopPlayback(myDeviceInfo)
                        endEventListPlayback()

                        val point = 20 // 将20dp转换为像素
                        val density = resources.displayMetrics.density
                        val marginOffsetInPixels = (point * density).toInt()
                        // maxValue is -(width/14 - height/2) + 20dp. For example, a date view 700
                        // wide and 400 high at density 3 gives -(50 - 200) + 60 = 210.
                        val maxValue = Math.round(-(((binding.dateView.width / 7f) / 2f) -(binding.dateView.height / 2f)) + marginOffsetInPixels).toInt()
                        LogUtils.logD(Constants.SD_TAG,msg = "monthRect.getSlot(mDate) = ${binding.dateView.monthRect.getSlot(mDate)}" )
                        ObjectAnimator.ofInt(binding.nestScrollView,"scrollY",binding.nestScrollView.scrollY,((if (binding.dateView.monthRect.getSlot(mDate).row<=1)0 else maxValue).apply {
                            LogUtils.logD(Constants.SD_TAG,this,"测试")
                            binding.dateView.post {
                                binding.refreshLayout.autoRefresh(1500,500,.5f)
                            }
                        })).apply {
                            duration = 300
                            start()
                        }
                    }else{
                        // Leaving event-list mode re-enables the progress controls. It starts
                        // playback over the whole listed span, from the first BeginTime to the
                        // last EndTime, and sets state 0.
                        binding.tvModeSwitch.setText(R.string.time_axis)
                        setModeSwitchDrawable(false)
                        binding.controlPanel.progressEnable = true
                        binding.sbTime.isEnabled = true
                        if (EventListInfo.instance().eventList.isNotEmpty()){
                            var startTime = EventListInfo.instance().eventList[0].BeginTime
                            var endTime = EventListInfo.instance().eventList[EventListInfo.instance().eventList.size - 1].EndTime
                                LogUtils.d("SdCardActivity", "setOnClickListener:时间轴 " + startTime + " - " + endTime)
                                liveService.startPlayback(myDeviceInfo, TimeUtils.accurateToSeconds10(startTime),TimeUtils.accurateToSeconds10(endTime), LocalDateTime.now(), null)
                                mPlaybackState = 0
                            }else{
                            // With no listed events, it falls back to timeline mode, stops
                            // playback and shows the no-file toast.
                            binding.isEventListMode = false
                            liveService.stopPlayback(myDeviceInfo)
                                ToastUtil.showShort(R.string.not_exist_sdcard_file)
                                return@runOnUiThread
                            }
                    }
                }

            }
        }
        binding.sbTime.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            // A released seek plays from startEventLiseTime plus progress and refreshes the labels
            // and the adapter mark. It sets timeCount to the progress and restarts the end check.
            // For example, progress 12 plays startEventLiseTime + 12 and shows mCurrentTime + 12.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtils.d("SdCardActivity", "onStopTrackingTouch:${seekBar.progress}")
                startPlayback(startEventLiseTime + seekBar.progress)
                binding.sbTime.max = mDuration.toInt()
                binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.progress)
                binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
                binding.ivReplay.visibility = View.GONE
                sitesAdapter.setPosition(mVideoContent,false)
                timeCount = seekBar.progress
                LogUtils.d("SdCardActivity", "拖动--timeCount:$timeCount")
                localHandler.removeCallbacks(endEventListPlay)
                localHandler.post(endEventListPlay)
            }
        })

        // Replay only restarts the end check at once.
        binding.ivReplay.setOnClickListener {
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)

        }
    }

    /**
     * Runs only while the small window is hidden. It keeps the controls visible, resets the bar to
     * 0 and schedules the end check after count seconds; for example, count 30 posts it 30000 ms
     * later.
     */
    private fun startEndSeekCount(count: Int){
        if (!binding.controlPanel.smallWindowVisibility()){
            binding.controlPanel.keepPlayerControlVisible()
            timeCount = count
            binding.sbTime.progress = 0
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + binding.sbTime.progress)
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.postDelayed(endEventListPlay,count * 1000L)
            LogUtils.d("SdCardActivity", "开始播放，结束倒计时=$timeCount")
        }

    }

    private fun initEvent() {
        initSharePermission()
        // Retrying after a timeout needs network; otherwise only a toast is shown.
        binding.statusView.onTimeoutClick = {//点击重播
            if (NetworkUtil.isAvailable())
                livePlayClick()
            else
                ToastUtil.showToast(getString(R.string.current_network_unavailable))
        }
        binding.statusView.onOffLineHelp = {//设备离线帮助
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo)
        }
        binding.statusView.onWakeUpClick = {//唤醒并激活设备
            attachCamera(true, myDeviceInfo)
        }
        binding.statusView.onRechargeClick = {//去充值
            toRecharge()
        }


        binding.statusView.onCameraSwitchClick = {//查看摄像机通道信息
            cameraSwitchHelper?.switchClick()
        }
        //sd卡
        binding.statusView.onCardStatusClick = {
            //设置状态SD卡管理
            val entity = DeviceSettingEntity(mDeviceInfo)
            val intent = Intent()
            intent.putExtra("DEVICE_SETTING_ENTITY", entity)
            intent.putExtra("DEVICE_INFO", mDeviceInfo)
            intent.setClass(this@CameraSdCardPlaybackActivity, NewSDCardActivity::class.java)
            startActivity(intent)
        }
        //云存储
        binding.statusView.onBuyCloudClick = {
            if (CSDisplay.vasOpened(mDeviceInfo?.getCSDisplay())) {
                Router.toCloudVideoListActivity(this, mDeviceInfo)
            } else {
                Router.toBuyCloudActivity(this, mDeviceInfo,false)
            }
        }
        // Clears the unattended cover. userPause is set from the current pause flag before
        // playOrPause toggles.
        binding.statusView.onContinuePlay = {
            binding.statusView.showUnAttendedCover(false)
            userPause = !binding.isPlackPause
            playOrPause()
        }

        binding.multiMonitor.setOnScreenClick {
            //显示或隐藏控制栏
            showMediaController(!binding.showMediaController)
        }

        binding.multiMonitor.setOnHideSmallWindow {
            binding.controlPanel.showSmallWindow = false
        }

        binding.multiMonitor.setOnSingleMonitorPlayClick {
            LogUtils.d(TAG, "OnPlayClick")
            prePlayLive(true)
        }

        // Window swaps are refused while playback is paused. Otherwise the map is kept for later
        // reattachment and applied at once.
        binding.multiMonitor.setOnSwitchWindows { map->
            if (mPlaybackState == 2){
                ToastUtil.showToast(binding.multiMonitor.resources.getString(R.string.playback_pause));
                return@setOnSwitchWindows false
            }
            switchMonitor = map as HashMap<MYVideoMonitor, Int>
            liveService.attachMonitor(myDeviceInfo, switchMonitor)
            return@setOnSwitchWindows true
        }

        // Both control panels report to the same listener.
        binding.controlPanel.playerControlEventListener = (playerControlEventListener)
        binding.solidControlPanel.setPlayerControlEventListener(playerControlEventListener)
    }

    // 事件列表没有更多数据可加载
    private fun onEventListLoadMore(refreshLayout: RefreshLayout) {
        ToastUtil.showToast(resources.getString(R.string.not_more_data))
        binding.refreshLayout.finishLoadMore()
    }

    // 在时间轴与事件列表之间切换
    private fun onModeSwitchClick(view: View) {
        if (binding.isEventListMode) {
            binding.ivReplay.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.isEventListMode = false
            binding.tvModeSwitch.setText(R.string.event_list)
            setModeSwitchDrawable(true)
            timeAxisFiltering()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.isEventListMode = true
            binding.tvModeSwitch.setText(R.string.time_axis)
            setModeSwitchDrawable(false)
            eventListFiltering()
        }
        // In event-list mode, the banner is hidden and the controller row is hidden as well.
        val bannerView: CloudBannerView = binding.bannerView
        bannerView.setBannerVisible(!binding.isEventListMode)
        binding.linController.visibility = View.GONE
    }

    // 重新播放事件列表中的视频
    private fun onEventListReplayClick(view: View) {
        // Restarts the clip from its start with timeCount 0 and posts the end check at once.
        startPlayback(startEventLiseTime)
        binding.sbTime.max = mDuration.toInt()
        binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
        binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
        binding.ivReplay.visibility = View.GONE
        sitesAdapter.setPosition(mVideoContent, false)
        timeCount = 0
        binding.sbTime.progress = timeCount
        localHandler.removeCallbacks(endEventListPlay)
        localHandler.post(endEventListPlay)
    }

    /**
     * Resets the state to 0 and LIVING and clears the playback and pause flags, without touching
     * the stream.
     */
    private fun initLivingState() {
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        binding.isPlaybackState = false
        binding.isPlackPause = false
    }

    private fun initSharePermission() {
        val dDeviceInfo = mDeviceInfo
        val list: List<Int>? = dDeviceInfo?.sharePermission
        // Sets the flag only for a missing or shared device whose permission list contains
        // PERMISSION_201_PLAYBACK_VIDEO; it is never cleared here.
        if ((mDeviceInfo == null || mDeviceInfo?.selfDevice() == false)
            && !list.isNullOrEmpty()
            && list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)
        ) {
            sharedDeviceCanPlaybackVideo = true
        }
    }

    // 可以处理多窗口的滤镜
    private fun initSharpenOnZoomListener() {
        // Zooming on a ScaleTransformMonitor turns the sharpen filter on or off for that channel,
        // using the last reported video size. Monitors of other types get no listener.
        val sharpenStateListener =
            ScaleTransformMonitor.OnSharpenStateListener { isOpen: Boolean, scale: Float, channel: Int ->
                val deviceInfo = myDeviceInfo ?: return@OnSharpenStateListener
                LogUtils.d("SdCardActivity", "是否开启滤镜 is $isOpen")
                if (isOpen) {
                    PlayHelp.getInstance().enableMonitorSharpenFilter(
                        deviceInfo, channel, sharpenWidth, sharpenHeight
                    )
                } else {
                    PlayHelp.getInstance().disableMonitorSharpenFilter(
                        deviceInfo, channel, sharpenWidth, sharpenHeight
                    )
                }
            }
        for (monitor in binding.multiMonitor.getTextureView()) {
            val centerCrop: ScaleTransformMonitor? =
                if (monitor is ScaleTransformMonitor) {
                    monitor
                } else {
                    null
                }
            if (centerCrop != null) {
                centerCrop.setSharpenStateListener(sharpenStateListener)
            }
        }
    }

    private fun initTime() {
        try {
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            mCalendar = calendar
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when mDeviceInfo is set. The timeline's callbacks are routed to this activity's
     * playback methods and state. getVideoType reports 1 for card playback and 0 otherwise.
     */
    private fun initTimeLineControlPanel() {
        if (mDeviceInfo != null) {
            val binding = this.binding
            binding.rlTimeAxis.timeCursorCallback = (object : TimeLineControlPanel.TimeCursorCallback {
                override fun onSetNoEventVideo(noEventVideo: Boolean) {
                    this@CameraSdCardPlaybackActivity.setNoEventVideo(noEventVideo)
                }

                override fun onPlayNextVideoEventChange(eventList: List<AlarmRecordTimeBean>, time: Long) {
                    this@CameraSdCardPlaybackActivity.playNextVideoHelper
                        .onEventChange(eventList, time)
                }

                override fun onPlayOrPause() {
                    this@CameraSdCardPlaybackActivity.playOrPause()
                }

                override fun onUpdateTimeRuleView(time: Long) {
                    this@CameraSdCardPlaybackActivity.updateTimeRuleView(time)
                }

                override fun onTimeChange(startTime: Long, endTime: Long) {
                    this@CameraSdCardPlaybackActivity.playNextVideoHelper
                        .onTimeChange(
                            this@CameraSdCardPlaybackActivity.currentEventListByType(),
                            startTime,
                            endTime
                        )
                }

                // 弹出声音
                override fun onOpenSoundVolume() {
                    this@CameraSdCardPlaybackActivity.openSoundVolume()
                }

                override fun onStartPlayback(time: Long) {
                    this@CameraSdCardPlaybackActivity.startPlayback(time)
                }

                override fun getVideoType(): Int =
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) 1 else 0

                override fun getPlaybackState(): Int =
                        mPlaybackState

                override fun getCurSelectedEventType(): Int =
                        this@CameraSdCardPlaybackActivity.curSelectedEventType

                override fun getCurrentMultiply(): Int =
                        curMultiply

                override fun getCurrentEventListByType(): List<AlarmRecordTimeBean> =
                        this@CameraSdCardPlaybackActivity.currentEventListByType()

                override fun isSupportTimeCursor(): Boolean =
                        this@CameraSdCardPlaybackActivity.supportTimeCursor
            })
            val rlTimeAxis = binding.rlTimeAxis
            val supportTimeCursor = this.supportTimeCursor
            val dDeviceInfo = myDeviceInfo
            // true only for CAMERA_THIRD; a null device gives false.
            val third =
                if ((if (dDeviceInfo != null) dDeviceInfo.getDeviceType() else null) == MYDeviceTypeEnum.CAMERA_THIRD) {
                    true
                } else {
                    false
                }
            rlTimeAxis.initGun2TimeHelper(this, supportTimeCursor, third)
        }
    }

    private fun initTitleBar() {
        with(binding.navigationBar) {
            setOnBackClick {
                this@CameraSdCardPlaybackActivity.onBackPressed()
            }
            // 设置
            setOnSettingClick {
                // Setting opens only for a non-repeated click with a device. 0x38 is 56, the
                // request code onSettingResult handles.
                if (!CommonUiHelper.interruptOverClick()) return@setOnSettingClick
                if (mDeviceInfo == null) return@setOnSettingClick
                val it = mDeviceInfo ?: return@setOnSettingClick
                MixStacksManager.rout2DeviceSettingPage(it, it.isLocalMode, 0x38)
            }
            // 分享
            setOnShareClick {
                Router.toShareDeviceActivityForResult(
                    this@CameraSdCardPlaybackActivity, mDeviceInfo, 0x16
                )
            }
            // 消息
            setOnNotificationClick { }
        }
    }

    private fun initView() {
        // 初始化公用view
        initTitleBar()
        // 初始化时间标尺
        changeMonitorPosition(false)
        enableTimeRuleView(false)
        binding.rlTimeAxis.apply {
            setOnTimeChangedListener(timeChangedListener)
            // Once data exists, the first-load flag is cleared. During card playback, the timeline
            // also jumps to the last recording's endTime and the no-event state is set. No data
            // sets the no-event state directly.
            onGetVideoEventListCallBack = { hasData ->
                if (hasData) {
                    firstLoadCardData = false
                    if (getPlaybackBeanList().isNotEmpty() && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                        val duration = getPlaybackBeanList().last().let {
                            it.endTime
                        }
                        binding.rlTimeAxis.updateTimeRuleView(duration)
                        setNoEventVideo(true)
                    }
                } else {
                    setNoEventVideo(true)
                }

            }
            onAiAudioTranscriptionClick = {
                toAiAudioTranscription()
            }
        }
        observeData()
        SettingHelp.getCameraOnlineStatus(this, object : GetCameraOnlineStatusListener {
            override fun getResultData(cameraOnlineStatusResp: CameraOnlineStatusResp) {
                getCameraOnlineStatusResponse(cameraOnlineStatusResp)
            }
        })
        // Decides once whether the content fits. For example, a 2400 screen minus filter 120,
        // timeline 600, status bar 80 and navigation bar 150 leaves 1450; content 1600 is taller,
        // so the panels are pinned to the bottom. The navigation bar counts only for one- or
        // two-monitor devices.
        binding.nestScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val scrollViewHeight = binding.nestScrollView.getChildAt(0).height
                val drawingHeight = ScreenUtils.getScreenHeight(this@CameraSdCardPlaybackActivity)
                if (timeLinePanelHeightPortrait == 0) {
                    if (binding.rlTimeAxis.height > 0) {
                        // 只会执行一次
                        timeLinePanelHeightPortrait = binding.rlTimeAxis.height
                    }
                }
                val btnPlaybackHeight = if (timeLinePanelHeightPortrait > 0) {
                    timeLinePanelHeightPortrait
                } else {
                    binding.rlTimeAxis.height
                }
                val eventFilteringPanelH = binding.eventFilteringPanel.height
                val statusBarH = StatusBarUtil.getStatusBarHeightNew(this@CameraSdCardPlaybackActivity)
                val navigationBarH = if (isTwoOrOneMonitor(myDeviceInfo)) binding.navigationBar.height else 0
                val realDrawingHeight = drawingHeight - eventFilteringPanelH - btnPlaybackHeight - statusBarH - navigationBarH
                if (scrollViewHeight > realDrawingHeight) {
                    monitorCanScroll = true
                    val eventLp = binding.eventFilteringPanel.layoutParams as ConstraintLayout.LayoutParams
                    eventLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    eventLp.bottomToBottom = constraintParentId
                    eventLp.bottomMargin = btnPlaybackHeight
                    binding.eventFilteringPanel.layoutParams = eventLp
                    val scrollViewLp = binding.nestScrollView.layoutParams as ConstraintLayout.LayoutParams
                    scrollViewLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    scrollViewLp.topToTop = constraintParentId
                    scrollViewLp.height = 0
                    binding.nestScrollView.layoutParams = scrollViewLp
                    // The solid panel is moved into the root layout; four-monitor devices anchor
                    // it above the filter panel.
                    safelyAddView(binding.clRoot, binding.solidControlPanel)
                    val lp = binding.solidControlPanel.layoutParams as ConstraintLayout.LayoutParams
                    if (isFourMonitor(myDeviceInfo)) { // 4路机需要特殊处理，增加一个锚定位置
                        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        lp.bottomToTop = R.id.event_filtering_panel
                    }
                    binding.solidControlPanel.layoutParams = lp
                } else {
                    monitorCanScroll = false
                    val scrollViewLp = binding.nestScrollView.layoutParams as ConstraintLayout.LayoutParams
                    scrollViewLp.topToBottom = R.id.navigation_bar
                    scrollViewLp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    scrollViewLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    binding.nestScrollView.layoutParams = scrollViewLp
                    val eventLp = binding.eventFilteringPanel.layoutParams as ConstraintLayout.LayoutParams
                    eventLp.topToBottom = R.id.nest_scroll_view
                    eventLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    eventLp.bottomMargin = 0
                    binding.eventFilteringPanel.layoutParams = eventLp
                }
                // The listener removes itself, so later layouts do not rerun this measurement.
                binding.nestScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun initWithDevice() {
        mDeviceInfo?.let {
            // Pushes the device into every panel and the view model. The filter panel's type list
            // is read before the timeline is given it.
            settingHelp = SettingHelp(it)
            binding.navigationBar.initWithDevice(it, true)
            binding.controlPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.solidControlPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.eventFilteringPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.multiMonitor.initWithDevice(it, true,myDeviceInfo?.deviceType)
            val selectTypeList = binding.eventFilteringPanel.getEventTypeList()
            binding.rlTimeAxis.initWithDevice(it, myDeviceInfo, selectTypeList)
            cameraSwitchHelper?.initWithDeviceInfo(it)
            playerViewModel.initWithDeviceInfo(it, myDeviceInfo, settingHelp)
        }
    }

    /**
     * True while card playback is the current video type; stopListening and openSoundVolume pass
     * it to the service.
     */
    private val isCardBack
        get() = mVideoType == PlayerStatus.VideoType.PLAYBACK

    /**
     * True once the activity is finishing or destroyed; callbacks check it before touching views.
     */
    internal val isExit
        get() = isFinishing || isDestroyed

    // 设备是否开启了隐私遮蔽
    private val isOpenHidePrivacy
        get() = mDeviceInfo?.ptzCoverState == 1

    /**
     * 判断是否显示新手引导
     *
     */
    private fun isShowGuide() {
        //判断是否需要显示分屏引导
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)
            && (isThreeMonitor(myDeviceInfo) || isFourMonitor(myDeviceInfo))
        ) {
            // The flag is cleared before the position check, so the guide is offered at most once.
            // It is shown only when the filter panel's top is above the monitor's height.
            SharedPrefsManager.putBoolean("showFourGuide1", false)
            val intArrayLocation = IntArray(2)
            binding.eventFilteringPanel.getLocationOnScreen(intArrayLocation)
            //拿到事件筛选面板在屏幕上的Y轴坐标
            val monitorTop = intArrayLocation[1]
            if (monitorTop < binding.multiMonitor.height) {
                //假如显示在多窗上半部分的话
                binding.tvKnow.setOnClickListener {
                    binding.guideLayout.setVisible(false)
                }

                binding.guideLayout.setOnClickListener { }

                binding.guideLayout.setVisible(true)
                binding.guideLayout.bringToFront()
                (binding.guideLayout.parent as? ViewGroup)?.requestLayout()
            }
        }
    }

    private fun livePlayClick() {
        // Clears the no-video state, shows the spinner and reattaches with a data reload.
        setNoVideoTime(false)
        setupLoadingWidget()
        myDeviceInfo?.run {
            attachCamera(true, this)
        }
    }

    private fun observeData() {
        cloudViewModel.csPromptMessageResponseLiveData.observe(this) {
            // The cloud guide shows only for error code "0" with a non-empty message. The button
            // text depends on whether the value-added service is not opened or expired.
            val guideshow = it.error_code == "0" && (it.csPromptMessage?.length ?: 0) > 0
            binding.statusView.setCloudGuideState(
                guideshow, it.csPromptMessage,
                if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo?.csDisplay)) R.string.open_recharge_now else R.string.see_cloud_play_back
            )
        }

        // The radical cloud-storage icon is observed only when the CommonManager check passes and
        // the camera is single-channel.
        if (CommonManager.isCowelf() && myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            playerViewModel.getShowRadicalLayout().observe(this) {
                binding.ivRadicalOpenCloudStorage.setVisible(it!!)
            }
        }

        playerViewModel.getFlowResult().observe(this) { result ->
            val hasLeftUsage = result is FlowResult.DataNormal
            // If data returns while the out-of-data page is shown, and leftUsage is non-empty and
            // not "0", the page is hidden, live restarts and the flow package is queried again.
            if (hasLeftUsage && binding.statusView.isOutLoadShow()) {//恢复
                if (!result.leftUsage.isNullOrEmpty() && "0" != result.leftUsage) {
                    mDeviceInfo?.leftUsage = result.leftUsage
                    binding.statusView.showDataExhaustion(false)
                    livePlayClick()
                    playerViewModel.queryFlowPkg()
                }
                return@observe
            }
            // With data used up, the page is shown, the stream is paused and live is disabled.
            if (result is FlowResult.DataUsedUp) {
                binding.statusView.showDataExhaustion(true)
                binding.multiMonitor.removeTimeOut()
                liveService.pausePlay(myDeviceInfo)
                binding.setLiveEnable(false)
            } else {
                //流量即将耗尽：暂无处理
                if (result is FlowResult.DataOutSoon) {
                }
            }
        }

        playerViewModel.getUpdateDatePicker().observe(this) {
            try {
                // Puts the month's marked days on the picker; errors are printed and dropped.
                datePickerBottomPopup.datePicker?.run {
                    setMarkerList(ArrayList<String>().apply {
                        addAll(it)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        playerViewModel.getPrivacyStatue().observe(this) {
            // Privacy status updates the device's cover state. When privacy must show, the timeout
            // is removed and scaling is disabled.
            mDeviceInfo?.setPtzCovreStatus(it!!)
            binding.statusView.showPrivacy(shouldShowPrivacy)
            if (shouldShowPrivacy) {
                binding.multiMonitor.removeTimeOut()
                binding.rlTimeAxis.setScaling(false)
            }
        }
    }

    private fun onActivityResultUpdateDeviceInfo(info: NewDeviceInfo?, extra: String?) {
        if (info == null) {
            return
        }
        // The device is reloaded by id. A failed lookup leaves mDeviceInfo null and keeps the old
        // myDeviceInfo.
        val deviceInfo = MainPageHelper.getDeviceInfoById(info.uId)
        mDeviceInfo = deviceInfo
        if (deviceInfo != null) {
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfo)
        }
        MainPageHelper.updateNewDeviceInfo(info)
        initWithDevice()
        refreshTimeLineControlPanelDeviceInfo()
    }

    /**
     * 设备连接成功
     */
    private fun onDeviceConnected() {
        LogUtils.i("SdCardActivity", "有一个流出图了-> live enable:${binding.getLiveEnable()}")
        // The out-of-data page stops everything. A low-power device out of 4G data gets the same
        // page, blocked rendering and a paused stream.
        if (binding.statusView.isOutLoadShow()) return

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo?.isLowPowerDevice() == true) {
            binding.statusView.showDataExhaustion(true)
            binding.multiMonitor.removeTimeOut()
            binding.rlTimeAxis.dataRenderBlocked = (true)
            liveService.pausePlay(myDeviceInfo)
            binding.setLiveEnable(false)
            return
        }

        if (isFirstLiveVideo) {
            isFirstLiveVideo = false
            VisitRecordHelper.uploadRecord(mDeviceInfo?.uId, "2")
        }

        // A card error stops here, after the first-visit record.
        if (binding.statusView.isSdCardError()) return
        binding.statusView.showLoading(false)

        // Card playback marks state 1 and opens sound if it is off.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            mPlaybackState = 1
            if (!binding.controlPanel.soundEnable) {
                changeSoundVolume(true, false)
            }
        }

        // When live is already enabled, the rest is skipped, so the steps below run once per
        // attach.
        if (binding.getLiveEnable()) return
        enableTimeRuleView(true)
        binding.rlTimeAxis.startGun2Time()
        Log.d("SdCardActivity", "有一个流出图了-> 下一部")
        setLiveStatus(true)
        showMediaController(true)
        isShowGuide()

        if (mMemorySeek) {
            // A remembered seek starts 100 ms later from startTimeMillis without a spinner. The
            // state goes to 0 first, so startPlayback takes its first-seek path.
            localHandler.postDelayed({
                LogUtils.d("SdCardActivity", "自动进入回放~~~")
                mPlaybackState = 0
                startPlayback(startTimeMillis, true)
            }, 100L)
        }

        // Devices that support it get the unattended stop after the device's duration, or 900000
        // ms (15 minutes) when that is null.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            localHandler.removeCallbacks(runnable)
            localHandler.postDelayed(runnable, mDeviceInfo?.getSDLiveInterruptionDuration() ?: 900000L)
        }
    }

    /**
     * Returns the screen to live after the device stops playback. It resets speed, filter,
     * recording and sound. Separate-channel devices restart through prePlayLive; shared-channel
     * devices reload today's recordings and resume live 500 ms later.
     */
    private fun onPlaybackStop() {
        LogUtils.d("SdCardActivity", " PLAYBACK_STOPPED()")
        mVideoType = PlayerStatus.VideoType.LIVING
        setIsPlaybackState(false)
        isPlayBackFast = false
        curMultiply = 1
        setMultiplySuccess(curMultiply)
        setSelectedAllEventType()
        enableRecord(false, false)
        if (binding.controlPanel.soundEnable) {
            stopListening()
        }
        binding.controlPanel.setPlayBackFast(isPlayBackFast)
        binding.solidControlPanel.setPlayBackFast(isPlayBackFast)
        if (!supportLivePlaybackSameChannel()){
            prePlayLive(true)
        } else {
            setupLoadingWidget()
            binding.eventFilteringPanel.updateDayState(true)
            val dateStr = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
            setMDate(dateStr)
            getCurrentDatePlaybackEventList()
            localHandler.postDelayed({
                binding.statusView.showPrivacy(shouldShowPrivacy)
                stopShow()
                liveService.resumePlay(myDeviceInfo, true)
            }, 500)
            binding.rlTimeAxis.clearSeekingFlag()
        }
        mPlaybackState = 0
    }

    internal fun onSeekTime(seekTime: Long) {
        LogUtils.d("SdCardActivity", "onSeekTime time:" + seekTime + " ")
        // With all types selected, it jumps to the next recording in the full list. Otherwise the
        // filtered list is used, and the helper is told about the seek first.
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val allEvents = binding.rlTimeAxis.getPlaybackBeanList()
            val nextVideo = PlayNextVideoHelper.seekOrNextGlobal(allEvents, seekTime)
            doPlayback(nextVideo)
            return
        }

        val playbackList = currentEventListByType()
        playNextVideoHelper.onSeekChange(playbackList, seekTime)
        val nextVideo = PlayNextVideoHelper.seekOrNext(playbackList, seekTime)
        doPlayback(nextVideo)
    }

    private fun onSettingResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only request 56 is handled. A cancel finishes the activity and returns false; OK reloads
        // the device if data came back; other results return true. Any other code returns false,
        // so onActivityResult goes on.
        return when (requestCode) {
            56 -> {
                when(resultCode){
                    Activity.RESULT_CANCELED -> {
                        finish()
                        false
                    }
                    Activity.RESULT_OK -> {
                        if (data != null){
                            val entity = MainPageHelper.getDeviceInfoById(mDeviceInfo?.uId)
                            mDevUID = entity?.uId
                            onActivityResultUpdateDeviceInfo(entity, mDevUID)
                        }
                        true
                    }
                    else -> {
                        true
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    private fun onStartPost(activity: CameraSdCardPlaybackActivity) {
        // Does nothing while the no-video state shows. When the connection is gone, a running
        // playback is remembered and the state reset before reattaching.
        if (activity.binding.statusView.isCurrentNoVideo()) {
            return
        }
        if (!liveService.checkDeviceConnection(activity.myDeviceInfo)) {
            mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && startTimeMillis != 0L
            setMemorySeek(mMemorySeek)
            activity.initLivingState()
        }
        attachCamera(!activity.binding.liveEnable, activity.myDeviceInfo)
    }

    private fun openRecord(channel: Int, listener: MYScreenRecordListener?) {
        val myDevInfo = myDeviceInfo ?: return
        // The file name is the record path, then the millisecond time, then the channel. For
        // example, time 1000 and channel 1 give PATH_RECORD + "10001.mp4".
        val path = PathConfig.PATH_RECORD + System.currentTimeMillis() + channel + ".mp4"
        playerViewModel.addRecordPath(channel, path)
        liveService.screenRecord(myDevInfo, channel, path, true, listener)
    }

    /**
     * The device is looked up by the "deviceId" extra. When none is found, the activity finishes;
     * callers in onCreate still run after that.
     */
    private fun parseIntent() {
        intent?.let {
            mDevUID = it.getStringExtra("deviceId")
            mDeviceInfo = MainPageHelper.getDeviceInfoById(mDevUID)
            mDeviceInfo?.let { dev ->
                myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(dev)
            }
            isLocalMonitor = it.getBooleanExtra("isLocalMode", false)
            belvirexIpcQuality = it.getIntExtra("belvirex-ipc-quality", 1)
            declineLevel = it.getIntExtra("decline-level", 100)
            hasDropAndRetry = belvirexIpcQuality == 2
        }
        mDeviceInfo?.let {
            mDevUID = it.uId
        }
        if (mDeviceInfo == null) {
            finish()
        }
    }

    /**
     * Pause sends the replay-pause command. Resume clears the pause flag first and sends resume.
     * Both pass the event-list mode, and nothing is sent without a device.
     */
    private fun pauseOrPlay(pause: Boolean) {
        LogUtils.i("SdCardActivity", "回放暂停：$pause")
        myDeviceInfo?.let {
            if (pause) {
                liveService.recordReplayPause(it, binding.isEventListMode)
            } else {
                //开始播放主动设置状态为非暂停状态
                binding.setIsPlackPause(false)
                liveService.recordReplayResume(it, binding.isEventListMode)
            }
        }
    }

    /**
     * Needs a normal card. isToast true means a full restart to live: state 0, normal speed,
     * scaling on and the seek flag cleared. It is also sent as the same-channel option. With
     * isToast true and a connected device in card playback, it resumes playback instead of
     * starting live.
     */
    private fun playLive(mLoadCardData: Boolean, isToast: Boolean = true) {
        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            return
        }
        myDeviceInfo?.let {
            playerViewModel.getPrivacyMaskStatus()
            //卡回放中退出再回入，直接执行继续播放

            if (mVideoType == PlayerStatus.VideoType.PLAYBACK && liveService.checkDeviceConnection(it) && isToast) {
                LogUtils.i("SdCardActivity", "卡回放暂停中，恢复页面执行继续播放~")
                // A user pause resumes directly and sets state 1. Otherwise pauseOrPlay(false)
                // resumes.
                if (userPause) {
                    setLiveStatus(true)
                    userPause = false
                    mPlaybackState = 1
                    binding.setIsPlackPause(false)
                    liveService.recordReplayResume(it, binding.isEventListMode)
                } else {
                    pauseOrPlay(false)
                }
                return
            }
            LogUtils.i("SdCardActivity", "开始执行startPlay~")
            if (isToast) {
                mVideoType = PlayerStatus.VideoType.LIVING
                mPlaybackState = 0
                setIsPlaybackState(false)
                binding.setIsPlackPause(false)
                setMultiplySuccess(1)
                enableTimeRuleView(false)
                binding.rlTimeAxis.clearSeekingFlag()
            }
            // Stored so the connection listener loads card data at most once per playLive call.
            this.mLoadCardData = mLoadCardData
            liveService.startPlay(it, MYPlayOption().apply {
                scene = liveScene
                isForcedTransfer = DeviceConfig.supportForcedTransfer(mDeviceInfo)
                isSupportFastChannel = DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo)
                supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
                setLivePlaybackSameChannel(isToast)
                hidePrivacy = isOpenHidePrivacy
                setDecodeDelayTime(
                    DeviceConfig.getDecodeDelayTime(
                        this@CameraSdCardPlaybackActivity.mDeviceInfo,
                        this@CameraSdCardPlaybackActivity.myDeviceInfo?.deviceType
                    ).toLong())
            }, object : MYConnectListener() {
                override fun connectState(connectState: MyConnectState) {
                    LogUtils.d("SdCardActivity", "connectEnum = ${connectState.connectEnum} errorEnum = ${connectState.errorConnectEnum}")
                    // Callbacks after exit, or while the card is not normal, are ignored.
                    if (isExit) {
                        return
                    }
                    if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
                        return
                    }
                    post {
                        binding.statusView.setConnectState(connectState)
                    }
                    when (connectState.connectEnum) {
                        MYConnectEnum.CONNECT_STATE_LIVEDING -> {
                            LogUtils.i("SdCardActivity", "firstStartConnected = ${connectState.firstStartConnected} mLoadCardData = ${this@CameraSdCardPlaybackActivity.mLoadCardData}")
                            val isRTCDev = (myDeviceInfo?.isRTCDevice == true)
                            // Card data is loaded on the first connection, or on any live state
                            // for RTC devices.
                            if (!(connectState.firstStartConnected || isRTCDev)) {
                                return
                            }
                            if (this@CameraSdCardPlaybackActivity.mLoadCardData) {
                                getBackData()
                                this@CameraSdCardPlaybackActivity.mLoadCardData = false
                            }
                        }
                        else -> {
                            when (connectState.errorConnectEnum) {
                                // Failure or timeout stops recording and sound, shows the timeout
                                // page and cancels the unattended stop.
                                MYConnectErrorEnum.CONNECT_CONNECT_FAIL, MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT -> {
                                    post {
                                        stopAllEvent()
                                        binding.statusView.showTimeOut(true, true)
                                        localHandler.removeCallbacks(runnable)
                                        setLiveStatus(false)
                                    }
                                }
                                MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE -> {
                                    post {
                                        setOffLine()
                                    }
                                }
                                MYConnectErrorEnum.CONNECT_HIDE_PRIVACY -> {
                                    post {
                                        binding.multiMonitor.removeTimeOut()
                                        binding.statusView.showPrivacy(shouldShowPrivacy)
                                        binding.rlTimeAxis.setScaling(false)
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 顶部历史视频时间轴播放
     */
    internal fun playOrPause() {
        LogUtils.i(
            "SdCardActivity",
            "mPlaybackState:$mPlaybackState"
        )
        // In event-list mode, with the replay button visible, playback restarts the clip from its
        // start.
        if (this.binding.ivReplay.isVisible && this.binding.isEventListMode == true) {
            startPlayback(startEventLiseTime)
            binding.sbTime.max = mDuration.toInt()
            binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
            binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
            binding.ivReplay.visibility = View.GONE
            sitesAdapter.setPosition(mVideoContent, false)
            timeCount = 0
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)
            return
        }

        // Playing (1) pauses and stops the clip timer. Paused (2) resumes and restarts the timer,
        // and state 1 returns with RECORD_PLAY_CONTINUE or a speed reply. States 0 and 3 do
        // nothing.
        if (mPlaybackState == 1) {
            enableRecord(false, false)
            mPlaybackState = 2
            pauseOrPlay(true)
            if (this.binding.isEventListMode == true) {
                localHandler.removeCallbacks(endEventListPlay)
            }
        } else if (mPlaybackState == 2) {
            //恢复 UI面板
            binding.rlTimeAxis.setUpdateTimeRuleView(true)
            pauseOrPlay(false)
            if (this.binding.isEventListMode == true) {
                localHandler.post(endEventListPlay)
            }
        }
    }

    /**
     * 回放结束后的操作
     */
    private fun playbackEnd() {
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        isPlayBackFast = false
        curMultiply = 1
        setMultiplySuccess(1)
        stopListening()
        // Live is restarted through prePlayLive as if the user had clicked.
        prePlayLive(startPlay = true)
    }


    /**
     * Shows the spinner and marks live status without resetting mPlaybackState.
     */
    private fun playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING
        setupLoadingWidget()
        mStatusManager.setupLivingStatus(true)
    }

    /**
     * 检查设备状态后进行实时视频播放
     * @param isUserClick 是否点击实时视频的按钮
     * @param startPlay 是否发送开始播放消息
     */
    private fun prePlayLive(
        startPlay: Boolean,
        isUserClick: Boolean = true,
    ) {
        // A card error reloads card data instead of playing.
        if (binding.statusView.isSdCardError()) {
            getBackData()
            return
        }

        // A status that checkStatus reports as blocking, an open unattended dialog or an
        // unattended pause stops here.
        if (binding.statusView.checkStatus(mDeviceInfo)) {
            return
        }
        //补充无人值守状态下不拉流
        if (unattendedDialog?.isShowing == true || binding.statusView.isUnattendedPause()) {
            LogUtils.i("SdCardActivity", "无人值守 Dialog 显示中，禁止自动拉流")
            return
        }

        binding.statusView.showPrivacy(shouldShowPrivacy)
        if (isUserClick) {
            if (isOpenHidePrivacy || userPause) {
                //当用户点击实时，且显示的隐藏内容不显示转菊花时，不显示开始播放时菊花,不需要将暂停或拖动时暂停的数据进行恢复
            } else {
                setupLoadingWidget()
            }
        }

        // Mobile data is asked about only while the flag is set. Both play choices start playback
        // and clear the flag; the third stops and shows the timeout page.
        if (!mShouldShowDataDialogIfNeed || NetWorkUtil.getNetWorkInfo(this) != 0) {
            playLive(startPlay)
        } else {
            queue.addBuilder(
                UsePhoneDataDialogBuilder(
                    this,
                    {
                        playLive(startPlay)
                        mShouldShowDataDialogIfNeed = false
                    },
                    {
                        playLive(startPlay)
                        mShouldShowDataDialogIfNeed = false
                    },
                    {
                        stopAllEvent()
                        binding.statusView.showTimeOut(true, true)
                        binding.multiMonitor.removeTimeOut()
                    }
                )
            )
            queue.startPopup()
        }
    }

    /**
     * 刷新时间轴目标设备
     */
    private fun refreshTimeLineControlPanelDeviceInfo() {
        val deviceInfo = mDeviceInfo ?: return
        val eventFilterList = binding.eventFilteringPanel.getEventTypeList()
        binding.rlTimeAxis.initWithDevice(deviceInfo, myDeviceInfo, eventFilterList)
    }

    /**
     * 播放器背景及事件等状态重置
     */
    private fun resetPlayerBg() {
        runOnUiThread {
            if (isExit) {
                return@runOnUiThread
            }
            setLiveStatus(false)
            setupIdleUI(true)
            binding.multiMonitor.setCover2Show(myDeviceInfo?.deviceId ?: "")
        }
    }

    /**
     * 重设刻度面板的偏移量
     */
    private fun resetScalePanelOffset() {
        binding.rlTimeAxis.resetScalePanelOffset()
    }

    /**
     * 当前选中日期事件那种的过滤后再播放
     */
    internal fun selectedCurrentEventAndPlay() {

        if (curSelectedEventType != GetEventType.allEventsCode) {
            //如果是全部类型则不清空智能事件的点位图
            binding.rlTimeAxis.clearAllDetectionEvent()
        }

        //更新时间轴
        timeAxisFiltering()
        //更新事件集合列表
        eventListFiltering()

    }

    /**
     * 设置顶部显示的日期 UI
     */
    internal fun setDayData() {
        // Closes the picker, selects the day and resets the filter. Today gets a null label and
        // other days the text after the first five characters. It stops recording, pauses running
        // playback, clears colours and loads the day.
        if (datePickerBottomPopup.isShowing) {
            datePickerBottomPopup.dismiss()
        }
        datePickerBottomPopup.setSelectDay(mDate)
        setSelectedAllEventType()

        val isToday = DateUtil.isToday(mDate)
        val dateStr =
            if (isToday) null else mDate.substring(5)
        binding.eventFilteringPanel.updateDayState(isToday, dateStr)
        //设置录制无效
        if (binding.solidControlPanel.recording) {
            stopListening()
            enableRecord(false, false)
        }
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
            pauseOrPlay(true)
        }
        //清空颜色
        clearTimeRuleColor()

        getEventListByTime(mDate)

    }

    /**
     * 手动旋转屏幕调整为都是横屏
     */
    private fun setFullScreen(direction: Int) {
        // 90 requests reverse landscape and 270 landscape. Other values keep the orientation but
        // still apply the full-screen heights and show the controls.
        when (direction) {
            90 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            270 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
            }
        }
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            height = ComponentManager.mWidth
        }
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = ComponentManager.mWidth
        }
        binding.fullScreen = true
        showMediaController(true)
    }

    /**
     * 设置实时的 ui 是否显示
     */
    private fun setLiveStatus(enable: Boolean) {
        // Keeps the status manager, the binding's liveEnable and the filter panel in step.
        mStatusManager.setupLivingStatus(enable)
        binding.liveEnable = enable
        binding.eventFilteringPanel.setLiveEnable(enable)
    }

    /**
     * 更新选中日期
     */
    internal fun setMDate(date: String) {
        // The new day is marked as not today when DateUtil says so, which moves the screen to card
        // playback.
        this.mDate = date
        notTodayLiveData.value = !DateUtil.isToday(date)
    }

    /**
     * 设置播放器的最大倍率
     */
    private fun setMaxRate() {

        // The zoom limit is 10 when either CommonManager package check passes, and 5 otherwise.
        val maxRate = if (CommonManager.isCowelf(packageName) || CommonManager.isArmySeeCloud(
                packageName
            )
        ) {
            10f
        } else {
            5f
        }

        binding.multiMonitor.setMaxRate(maxRate)
    }


    private fun setModeSwitchDrawable(isEvent: Boolean) {
        val resId = if (isEvent) R.mipmap.event_list else R.mipmap.btn_time_axis
        binding.tvModeSwitch.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }


    /**
     * Any speed reply also ends a pause, moving state 2 to 1, and in card playback it restarts
     * timeline updates.
     */
    private fun setMultiplySuccess(multiply: Int) {
        this.curMultiply = multiply
        binding.controlPanel.setMultiple(multiply)
        binding.eventFilteringPanel.setMultiple(multiply)
        if (mPlaybackState == 2) {
            mPlaybackState = 1
            binding.isPlackPause = false
        }
        if (mVideoType == VideoType.PLAYBACK) {
            binding.rlTimeAxis.setUpdateTimeRuleView(true)
        }
    }

    /**
     * The same speed is ignored. Other speeds show loading, turn sound off unless the speed is 1,
     * and send the command. Values other than 2, 4 or 16 send MULTIPLE_1. curMultiply changes only
     * when the reply arrives.
     */
    private fun setMultiply(multiple: Int) {
        if (multiple == curMultiply) return
        showLoading("请稍后")
        LogUtils.d("SdCardActivity", "multiply:$multiple")
        myDeviceInfo?.let {
            if (multiple != 1) {
                stopListening()
            }
            binding.controlPanel.setPlayBackFast(multiple != 1)
            binding.solidControlPanel.setPlayBackFast(multiple != 1)

            when (multiple) {
                2 -> liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_2,)
                4 -> liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_4)
                16 -> liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_16)
                else -> liveService.recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
            }
        }
        if (mVideoType == VideoType.PLAYBACK) {
            binding.rlTimeAxis.setUpdateTimeRuleView(true)
        }
    }

    private fun showCloudPromotion(){
        if(CSDisplay.vasUnSupport(mDeviceInfo)||DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)){
            return
        }
        // Asks for the cloud prompt with type 3 when there is no card and 2 otherwise. Devices
        // without value-added support or without 4G flow are skipped.
        val type = if (mSdCameraStatus == SDCardStatusEnum.STATUS_NO) 3 else 2
        cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid, type, 3)
    }

    // Opens the SD card settings page for the current device
    private fun openSdCardSetting() {
        val deviceSettingEntity = DeviceSettingEntity(mDeviceInfo)

        val intentSd = Intent()
        intentSd.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity)
        intentSd.putExtra("DEVICE_INFO", mDeviceInfo)
        intentSd.setClass(this, NewSDCardActivity::class.java)
        startActivity(intentSd)
    }

    private fun timeAxisFiltering() {
        // In event-list mode, the timeline is not filtered.
        if (binding.getIsEventListMode()) {
            return
        }
        binding.rlTimeAxis.timeAxisFiltering(curSelectedEventType, eventListMode)
    }
    internal fun startPlayback(time: Long, showLoading: Boolean = true) {
        startTimeMillis = time
        if(showLoading)
            setupLoadingWidget()
        setIsPlaybackState(true)
        binding.rlTimeAxis. setCursorTimeValue(startTimeMillis)
        // The first seek from state 0 sets state 3 and PLAYBACK, stops sound on shared-channel
        // devices, and sends the start. Later seeks set state 1 at once and hide the spinner after
        // 1000 ms.
        if(mPlaybackState == 0){
            LogUtils.i("SdCardActivity", "回放第一次拖动！开始回放时间：" + startTimeMillis)
            mPlaybackState = 3              //正在拖动回放
            mVideoType = VideoType.PLAYBACK
            if (supportLivePlaybackSameChannel()) {     //判断当前设备是否支持 直播回放同页面切换(默认同一页面切换)
                stopListening()
            }
            commandPlayback(true, )
        }else{
            LogUtils.i("SdCardActivity", "回放非第一次拖动！")
            mVideoType = VideoType.PLAYBACK
            mPlaybackState = 1
            binding.isPlackPause = false
            commandPlayback(false,)
            localHandler.postDelayed({
                setupPlayingUI()
            } , 1000)
        }
    }

    private fun setSelectedAllEventType() {
        val code = GetEventType.allEventsCode
        // Returns when all types are already selected, so the filter is not re-run.
        if (curSelectedEventType == code) {
            return
        }
        curSelectedEventType = code
        binding.eventFilteringPanel.setSelectAllEvent()
        //重置时间轴显示以及显示下一段
        binding.rlTimeAxis.curSelectedEventType = curSelectedEventType
        selectedCurrentEventAndPlay()
    }

    //设置无事件录像
    internal fun setNoEventVideo(isNoVideo: Boolean) {
        // The no-card page takes priority. The no-video message shows unless this is the first
        // load in live mode. Playing playback is paused; the opposite case re-enables live and
        // plays the next selected event in card playback.
        if (binding.statusView.isNoSdCardLayoutVisible()) {
            return
        }
        if (isNoVideo) {
            setLiveStatus(false)
            stopListening()
            setNoVideoTime(!firstLoadCardData || mVideoType != VideoType.LIVING)
            firstLoadCardData = false
            enableRecord(false, false)
            if (mPlaybackState == 1) {
                playOrPause()
            }
        } else {
            setLiveStatus(true)
            setNoVideoTime(false)
            if (mVideoType == VideoType.PLAYBACK) {
                binding.rlTimeAxis.playCurrentEventSelectedNext()
            }
        }
    }
    //设置无时间轴
    private fun setNoTimeVideo(isNoVideo: Boolean) {
        // Unlike setNoEventVideo, this always shows the message, and in card playback it always
        // sends pause.
        if (isNoVideo) {
            setLiveStatus(false)
            stopListening()
            setNoVideoTime(true)
            enableRecord(false, false)
            if (mVideoType == VideoType.PLAYBACK) {
                pauseOrPlay(true)
            }
        } else {
            setLiveStatus(true)
            setNoVideoTime(false)
        }
    }

    private fun setNoVideoTime(isNoVideo: Boolean) {
        LogUtils.d(
            "SdCardActivity",
            "当前时间是否有录像 :" + !isNoVideo
        )
        binding.eventFilteringPanel.setNoVideoTime(isNoVideo)
        binding.statusView.showCurrentNoVideo(isNoVideo)

    }

    private fun setupLoadingWidget() {
        binding.statusView.showLoading(true)
    }

    private fun setupPlayingUI() {
        binding.statusView.showLoading(false)
    }

    private fun stopListening() {
        myDeviceInfo?.let {
            // Passes whether card playback is active, then shows sound as off on both panels;
            // nothing happens without a device.
            liveService.stopVoiceMonitor(it, isCardBack)
            binding.controlPanel.soundEnable = false
            binding.solidControlPanel.setSoundEnable(false)
        }
    }

    /**
     * Returns true unless myDeviceInfo is a single-channel camera with isBelvirexDevice set; then
     * DeviceConfig decides. A null myDeviceInfo also gives true.
     */
    private fun supportLivePlaybackSameChannel(): Boolean {
        //判断当前设备是否支持 直播回放同页面切换(默认同一页面切换)
        if (myDeviceInfo?.isBelvirexDevice == true && (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE)) {
            return DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)
        }
        return true
    }

    private fun setOffLine() {
        // Shows the offline page with the last-online time, stops the voice monitor and sound, and
        // cancels the unattended stop.
        binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo))
        detachCamera()
        setLiveStatus(false)
        stopListening()
        localHandler.removeCallbacks(runnable)
    }

    private fun showPlayUI() {
        setLiveStatus(true)
    }

    internal fun setSdCardPlaybackSpeed(isDouble: Boolean) {
        // Sends 2x or 1x directly, without the setMultiply guard or loading; a null myDeviceInfo
        // throws.
        if(isDouble){
            liveService.recordReplayFastForward(myDeviceInfo!!, MYPlaybackMultipleEnum.MULTIPLE_2)
        }else{
            liveService.recordReplayFastForward(myDeviceInfo!!, MYPlaybackMultipleEnum.MULTIPLE_1)
        }
    }

    //停止开启的相关事件，录像，监听
    internal fun stopAllEvent() {
        // Live UI goes off first. An active recording stops with its toast, and sound stops only
        // if it is on.
        setLiveStatus(false)
        if (binding.controlPanel.recording) {
            binding.controlPanel.stopRecordShowToast()
            binding.solidControlPanel.setRecording(false)
            enableRecord(false, false)
        }
        //监听
        if (binding.controlPanel.soundEnable) {
            stopListening()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPowerUI(catchValue: Double, value: Int) {
        binding.navigationBar.setPower(catchValue.toInt(), value)

        // A level of 3 to 14 shows the low-battery dialog and a level under 3 the depleted one. A
        // charging status of 1 shows neither. Only the first dialog is ever shown.
        if (3 <= value && value < 15 && !lowerPowerDialog && catchValue != 1.0) {
            DialogHelper.showLowerPowerDialog(
                this,
                resources.getString(R.string.low_battery_level)
            )
            lowerPowerDialog = true
        }
        if (value < 3 && !lowerPowerDialog && catchValue != 1.0) {
            DialogHelper.showLowerPowerDialog(
                this,
                resources.getString(R.string.depleted_battery)
            )
            lowerPowerDialog = true
        }
    }

    private fun setupIdleUI(clear2Idle: Boolean) {
        // Shows the timeout page and hides the controller and replay button.
        runOnUiThread {
            binding.statusView.showTimeOut(true, clear2Idle)
            binding.linController.visibility = View.GONE
            binding.ivReplay.visibility = View.GONE
        }
    }
    internal fun stopShow() {
        liveService.pausePlay(myDeviceInfo)
    }

    /**
     * 智能语音转文字
     */
    private fun toAiAudioTranscription() {
        // Fast clicks, no recording and a card error are refused. Until the preference is true, a
        // tip dialog is shown instead. Otherwise the transcription dialog starts a job for the
        // chosen span.
        if (CommonUtil.isFastClick()) return
        if (binding.noVideoTime) {
            ToastUtil.showShort(getString(R.string.ai_audio_transcription_no_data))
            return
        }
        if (binding.statusView.isSdCardError()) {
            ToastUtil.showShort(getString(R.string.ai_audio_transcription_sd_error))
            return
        }
        if(SharedPrefsManager.getBoolean("is_show_ai_audio_transcription_tip_dialog",false)){
            AiAudioTranscriptionDialog(this, mDate, binding.rlTimeAxis.getCurrentTime(),
                object : AiAudioTranscriptionDialog.OnAiAudioTransListener {
                    override fun onAiAudioTrans(startTime: String, endTime: String, recordId: Int) {
                        cloudViewModel.startAiTrans(
                            mDevUID,
                            startTime,
                            endTime,
                            AiAudioTranscriptionListener(
                                this@CameraSdCardPlaybackActivity,
                                kotlin.jvm.internal.Ref.ObjectRef<CameraSdCardPlaybackActivity>().apply {
                                    element = this@CameraSdCardPlaybackActivity
                                },
                                recordId
                            )
                        )
                    }
                }).show()
        }else{
            ConfirmOrCancelDialog(this,  getString(R.string.tips)
                ,  getString(R.string.ai_audio_transcription_fun_tip)
                ,  getString(R.string.next_moreover)
                ,  getString(R.string.ai_audio_transcription_know)
                ).apply { setOnClickListener(AiAudioTranscriptionTipClickListener()) }.show()
        }
    }

    /**
     * 去充值
     */
    private fun toRecharge() {
        val deviceInfo = mDeviceInfo ?: return
        // isMirror is "0" for flow-card types "3" and "5" and "1" otherwise.
        val isMirror = if (deviceInfo.flowCardVasType == "3" || deviceInfo.flowCardVasType == "5") {
            "0"
        } else {
            "1"
        }
        val bundle = VasProvisionModelImpl.getBundle(
            deviceInfo,
            getString(R.string.traffic_recharge),
            isMirror,
            getString(R.string.traffic_recharge),
            deviceInfo.flowCardVasType
        )
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null)
    }

    private fun updateSwitch(isOn: Boolean) {
        // On restarts live without card data; off pauses the stream and removes the timeout.
        binding.statusView.showShutdown(!isOn)
        if (isOn) {
            playLive(true, false)
        } else {
            binding.liveEnable = false
            liveService.pausePlay(myDeviceInfo)
            binding.multiMonitor.removeTimeOut()
        }
    }

    internal fun updateTimeRuleView(second: Long){
        binding.rlTimeAxis.updateTimeRuleView(second)
    }

    override fun finish() {
        // Card playback with live enabled, and network or local mode, first sends the end command
        // and retries finish 200 ms later. The retry sees LIVING and goes on to cleanup, which
        // stops recording, detaches and returns the device.
        if (isCardBack && (isLocalMonitor || NetworkUtil.isAvailable())) {
            if (binding.liveEnable) {
                LogUtils.i("SdCardActivity", "退出卡回放之前先发送停止回放指令！")
                isExecuteExitState = true
                mVideoType = PlayerStatus.VideoType.LIVING
                liveService.recordReplayEnd(myDeviceInfo!!)
                localHandler.postDelayed({
                    runOnUiThread { finish() }
                }, 200)
                return
            }
        }
        LogUtils.d("SdCardActivity", "finish()~~~")
        localHandler.removeCallbacks(runnable)
        stopAllEvent()
        detachCamera()
        stopShow()
        this.intent.putExtra("DEVICE_INFO", mDeviceInfo)
        this.intent.putExtra("UPDATE_BANNER", updateBanner)
        setResult(RESULT_OK, intent)
        super.finish()

    }

    fun getBatteryResponse(resp: BatteryResp?) {
        resp ?: return
        // Only a status-0 reply for this device updates the battery UI.
        if (resp.status == 0) {
            if (TextUtils.equals(resp.from_id, mDevUID)) {
                setPowerUI(resp.chargingStatus.toDouble(), resp.capacity)
            }
        }
    }

    fun getCameraOnlineStatusResponse(resp: CameraOnlineStatusResp?) {
        resp ?: return
        // Pushes are ignored unless this is the top activity and authKey is set, and also while
        // the unattended dialog shows. A sleep push during card playback is ignored.
        if (!JActivityManager.isTopActivity(this)) return
        if (TextUtils.isEmpty(authKey)) return
        if (resp.status == 0) {
            if (TextUtils.equals(resp.from_id, mDevUID)) {
                val isMqttOnline = resp.device_status
                LogUtils.i("SdCardActivity", "订阅回调：mqtt $isMqttOnline")
                if (unattendedDialog?.isShowing == true) {
                    LogUtils.i("SdCardActivity", "当前无人值守弹框显示，不处理mqtt回调设备状态！")
                    return
                }
                // 0: sleeping, 1: online, anything else: offline
                when (isMqttOnline) {
                    1 -> {
                        // Online restarts live only when live status is off.
                        if (!mStatusManager.livingStatus) {
                            livePlayClick()
                        }
                    }
                    0 ->{
                        val isRecord = binding.isPlaybackState
                        if (isRecord) return
                        binding.statusView.showLoading(false)
                        setLiveStatus(false)
                        enableRecord(false, false)
                        binding.statusView.showSleep(true)
                    }
                    else -> {
                        binding.linController.visibility = View.GONE
                        binding.ivReplay.visibility = View.GONE
                        binding.statusView.offline(
                            true,
                            getOfficeLineTime(this, mDeviceInfo)
                        )
                        setLiveStatus(false)
                        enableRecord(false, false)
                    }
                }
            }
        }
    }

    fun getMqttPower(){
        // Does nothing until initWithDevice creates settingHelp.
        settingHelp?.getBattery(this,object :GetBatteryListener{
            override fun getResultData(bean: BatteryResp) {
                getBatteryResponse(bean)
            }
        })
    }


    fun initEventFiltering(){
        // Each filter panel action goes to a separate action object bound to this activity.
        binding.eventFilteringPanel.eventsListener = (object : EventFilteringControlListener {
            override val onMultipleOldClick: (isClick: Boolean) -> Unit = MultipleOldClickAction(this@CameraSdCardPlaybackActivity)
            override val onMultipleClick: () -> Unit = EventFilterMultipleClickAction(this@CameraSdCardPlaybackActivity)
            override val onDatePickerClick: () -> Unit = DatePickerClickAction(this@CameraSdCardPlaybackActivity)
            override val onPreDayClick: () -> Unit = PreDayClickAction(this@CameraSdCardPlaybackActivity)
            override val onNextDayClick: () -> Unit = NextDayClickAction(this@CameraSdCardPlaybackActivity)
            override val onFilterChanged: (filterType: Int) -> Unit = FilterChangedAction(this@CameraSdCardPlaybackActivity)

        })
    }

    override fun isCanScreenChanged(): Boolean {
        // Rotation is allowed only while live is enabled.
        return binding.liveEnable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (onSettingResult(requestCode, resultCode, data)) return
        when (requestCode) {
            // Request 4 re-queries flow while the out-of-data page shows, and 1101 reloads the
            // banner.
            4 -> if (binding.statusView.isOutLoadShow()) playerViewModel.queryFlowPkg(
                true
            )
        }
        if (requestCode == 1101) {
            binding.bannerView.getBannerContent(mDeviceInfo)
        }
    }

    override fun onBackPressedSupport() {
        // In full screen, back returns to portrait instead of leaving.
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
            return
        }
        LogUtils.d("SdCardActivity", "系统返回--按系统返回键")
        super.onBackPressedSupport()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val config = resources.configuration
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        LogUtils.d("SdCardActivity", "onConfigurationChanged: $isLandscape")
        // Repositions the monitor, panels and timeline for the new orientation. Portrait re-shows
        // an open unattended dialog, and every rotation closes popups.
        changeMonitorPosition(isLandscape)
        binding.fullScreen = isLandscape
        binding.nestScrollView.setScrollable(!isLandscape)
        changePanelPosition(isLandscape)
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.rlTimeAxis.setLandscape(false)
                binding.nestScrollView.scrollX = 0
                if(unattendedDialog?.isShowing == true){
                    unattendedDialog?.dismiss()
                    unattendedDialog?.showUnattendedDialog(this)

                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.rlTimeAxis.setLandscape(true)
                binding.nestScrollView.scrollTo(0, 0)
            }
        }

        changeWindowClosePopupWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before parseIntent, because every later init step reads it.
        // initData and initCamera run after parseIntent, since they need the device.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_sd_playback)
        liveService.setNetworkListener(networkListener)
        parseIntent()
        initView()
        keepScreenOn()
        initData()
        initEvent()
        initTime()
        initCamera()
        initEventListWidget()
        playerViewModel.showRadical()
    }

    override fun useEvenusetBus(): Boolean = false

    /**
     * 设备数据更新
     * @param data NewDeviceInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyDevice(data: NewDeviceInfo) {
        // Other devices are ignored. The new data is then reloaded by uId and pushed into the
        // panels and timeline.
        if (!TextUtils.equals(mDeviceInfo?.deviceid, data.deviceid)) return
        //更新当前设备数据
        mDeviceInfo = data
        //更新MYDeviceInfo
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(data)
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID)
        //调用跟新时间轴活动的方法
        refreshTimeLineControlPanelDeviceInfo()
    }

    override fun screenChange(portrait: Boolean, direction: Int) {
        LogUtils.i("SdCardActivity", "横竖屏变化：$portrait")
        // Portrait cancels full screen and landscape enters it, only when screen change is
        // supported.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            when (portrait) {
                true -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    cancelFullScreen()
                    cancelFullScreen(this)
                }
                else -> {
                    setFullScreen(direction)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("SdCardActivity", "onStart()~ " + Constant.TUTK_DISCONNECT_ALL_DEVICE)
        // Later starts choose the scene from whether the app came back from the background.
        if (!mIsInit) {
            liveScene = if (!BaseApplication.getFromBackgroundToForeground())
                "playback_onBackwards"
            else "playback_onResume"
        }
        // When all devices were disconnected and this is a Belvirex device, live state is reset and
        // the camera is reattached at once. A remembered seek is restored only for playback that
        // has a non-zero start time.
        if (Constant.TUTK_DISCONNECT_ALL_DEVICE && myDeviceInfo != null && myDeviceInfo!!.isBelvirexDevice) {
            mMemorySeek = (mVideoType == VideoType.PLAYBACK) && startTimeMillis != 0L
            setMemorySeek(mMemorySeek)
            initLivingState()
            attachCamera(true, myDeviceInfo)
            mIsInit = false
            return
        }
        GlobalHandler.postDelayed({ attachCamera(true, myDeviceInfo) }, 50)
        mIsInit = false
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i("SdCardActivity", "onStop() isExit = " + isExit)
        // Exiting skips this. Playback in state 1 or 3 is paused, and live video is stopped.
        if (isExit) return
        stopAllEvent()
        if (mVideoType == VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                Log.e("SdCardActivity", "before pauseOrPlay")
                pauseOrPlay(true)
                Log.e("SdCardActivity", "after pauseOrPlay")
            }
        } else {
            stopShow()
        }
    }

    override fun onResume() {
        super.onResume()

        //如果当前为回放模式, 从回放处退出则将value置为初始值且设置视频回放状态为直播状态
        if (myDeviceInfo != null) {
            val deviceId = myDeviceInfo!!.deviceId
            // A stored playback type of 3 for this device in card playback clears the entry and
            // returns to live.
            if (deviceId != null && AccountManager.getVideoTypePlayback(deviceId) == 3 && mVideoType == VideoType.PLAYBACK) {
                mVideoType = VideoType.LIVING
                AccountManager.removeVideoTypePlayback(deviceId)
                playbackEnd()
            }
        }
    }

    /**
     * 展示格式化窗口
     */
    fun showFormatSDCardDialog() {
        // Only the user's own device gets the format dialog.
        if (mDeviceInfo?.selfDevice() == true) {
            NormalDialog.getInstance().apply {
                showFunctionDialog(
                    this@CameraSdCardPlaybackActivity,
                    getString(R.string.tips),
                    getString(R.string.sd_card_not_formatted),
                    getString(R.string.format_sd),
                    getString(R.string.cancel), true
                )
                setOnButtonOkListener {

                }
            }
        }
    }

    /**
     * 设置是否回忆播放
     * @param isMemorySeek Boolean
     */
    fun setMemorySeek(isMemorySeek: Boolean) {
        // Passes the flag to the timeline.
        binding.rlTimeAxis.setMemorySeek(isMemorySeek)
    }

    /**
     * 打开声音音量
     */
    fun openSoundVolume() {
        binding.apply {
            // Opens sound only when it is off and a device exists, then marks both panels.
            if (!controlPanel.soundEnable) {
                myDeviceInfo?.let {
                    liveService.voiceMonitor(it, isCardBack)
                    controlPanel.soundEnable = true
                    solidControlPanel.soundEnable = true
                }
            }
        }
    }

    /**
     * 安全添加View到ViewGroup
     * 先将child从原父容器中移除
     * @param newParent ViewGroup  the container the view is moved to.
     * @param child  the view to add.
     */
    fun safelyAddView(newParent: ViewGroup, child: View) {
        (child.parent as? ViewGroup)?.removeView(child)
        // Removing the view from its old parent first lets it be added again without the
        // duplicate-parent exception.
        newParent.addView(child)
    }

    /**
     * 选择多倍播放
     */
    fun selectMultiply() {
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        // Full screen uses the landscape popup anchored to the decor view, with the current speed
        // selected.
        if (binding.fullScreen) {
            selectMultiplyLandPopup.showAndSelect(curMultiply, window.decorView)
        } else {
            selectMultiplyPopup.showAndSelect(curMultiply)
        }
    }

    fun setIsPlaybackState(isPlaybackState: Boolean) {
        // Keeps the binding and the filter panel in step.
        binding.isPlaybackState = isPlaybackState
        binding.eventFilteringPanel.setIsPlaybackState(isPlaybackState)
    }

    fun showMediaController(show: Boolean) {
        // One- or two-monitor devices hide the controls again after 10000 ms. Hiding cancels that
        // timer.
        binding.showMediaController = show
        binding.rlTimeAxis.setMediaController(show)
        if (isTwoOrOneMonitor(myDeviceInfo)) {
            localHandler.removeCallbacks(hideMedialControllerRunnable)
            if (show) {
                localHandler.postDelayed(hideMedialControllerRunnable, 10000)
            }
        }
        binding.apply {
            multiMonitor.showMonitorNames(show)
        }
    }

    /**
     * 切换全屏显示
     */
    fun setFullScreen() {
        // Toggles full screen; entering uses 270, which is landscape.
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
        } else {
            setFullScreen(270)
        }
    }
}

/**
 * A file-level flag separate from the companion's isPlaybackState.
 */
private var isPlaybackState = false
/**
 * File-level copy of the log tag.
 */
private const val TAG = "SdCardActivity"
