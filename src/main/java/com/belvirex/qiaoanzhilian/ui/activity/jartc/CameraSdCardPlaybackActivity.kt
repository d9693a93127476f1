package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.calendar.dialog.DatePickerBottomPopup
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

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraSdPlaybackBinding

    var mDate: String =
        DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
    private var mMemorySeek = false
    var supportTimeCursor = false
    private var lowerPowerDialog = false
    private var timeLinePanelHeightPortrait = 0
    private var mShouldShowDataDialogIfNeed = true
    private val mStatusManager: StatusManager by lazy { StatusManager.getInstance() }
    private var cameraSwitchHelper: CameraSwitchHelper? = null
    var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    private var isExecuteExitState = false
    private var liveScene: String = "playback_default"
    var curSelectedEventType = GetEventType.allEventsCode
    private val cloudViewModel by viewModels<CloudViewModel>()
    private val playerViewModel by viewModels<PlayerViewModel>()

    /**
     * Built on first use, so the day it preselects is whatever mDate holds at that moment.
     */
    private val datePickerBottomPopup: DatePickerBottomPopup by lazy {
        DatePickerBottomPopup(this, mDate).apply {
            setOnItemClickListener { view, day, info ->
                mDate = info.date
                setDayData()
            }
            datePicker.setOnMonthChangeListener { dat ->
                LogUtils.i("datePicker", "onMonthChange: $dat")
                // The picker reports a day as year-month-day. Only a value with exactly three
                // parts loads a month. A non-numeric month part makes toInt throw.
                val split: Array<String> = dat.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size == 3) {
                    // Months below 10 get a leading zero, so a month part of "3" requests
                    // "<year>-03" and "11" requests "<year>-11".
                    if (split[1].toInt() < 10) {
                        playerViewModel.getMonthCalendarData(split[0] + "-0" + split[1])
                    } else {
                        playerViewModel.getMonthCalendarData("${split[0]}-${split[1]}")
                    }
                }
            }
        }.apply {
            setClose(true)
            setCloseClickListener { dismiss() }
        }
    }

    private var unattendedDialog: UnattendedDialog? = null
    var updateBanner = false
    var userPause = false
    private val notTodayLiveData = MutableLiveData<Boolean>()
    private var mIsInit = true
    private var mCalendar: Calendar? = null
    var startEventLiseTime: Long = 0
    var endEventLiseTime: Long = 0
    var mCurrentTime: Long = 0
    var mDuration: Long = 0
    var mEndTime: Long = 0
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null
    var mPlaybackState = 0
    /**
     * Lazy, so the multiple list is read from mDeviceInfo once, on first show. Showing it before
     * mDeviceInfo is set builds it from null, and it is never rebuilt.
     */
    private val selectMultiplyPopup: SelectMultiplyPopup by lazy {
        SelectMultiplyPopup(
            this,
            DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)
        ).apply {
            setOnItemClickListener { view, day, i ->
                dismiss()
                setMultiply(i)
            }
        }
    }

    /**
     * Same lazy, read-once rule as the portrait popup. Both popups feed the same setMultiply.
     */
    private val selectMultiplyLandPopup: SelectMultiplyLandPopup by lazy {
        SelectMultiplyLandPopup(
            this,
            DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo)
        ).apply {
            setOnItemClickListener { view, day, i ->
                dismiss()
                setMultiply(i)
            }
        }
    }
    private val networkListener: NetworkListener by lazy { NetworkListener(this) }
    private var curMultiply = 1
    var timeCount = 0
    private var mSdCameraStatus: SDCardStatusEnum = SDCardStatusEnum.STATUS_NORMAL
    private var declineLevel = 100
    private var belvirexIpcQuality = 2


    private var mDevUID: String? = null
    private var sharpenWidth = 0
    private var sharpenHeight = 0
    private var queue: PopWinQueue = PopWinQueue(this)

    private var isLocalMonitor = false
    private var monitorCanScroll = false
    private var isFirstLiveVideo = true
    var isPlayBackFast = false
    private val eventListMode by lazy { EventListMode(sitesAdapter) }
    private var authKey: String? = null
    private var hasDropAndRetry = false
    private val liveService by lazy { LiveService() }
    private val localHandler by lazy { LocalHandler() }
    private var firstLoadCardData = true
    private var mLoadCardData = true
    /**
     * One stored instance, so the same Runnable can be posted and later removed.
     */
    private var runnable: Runnable = Runnable { runnableAction() }
    private val playerControlEventListener by lazy { PlayerControlEventListener(this) }
    private var switchMonitor: HashMap<MYVideoMonitor, Int> = HashMap<MYVideoMonitor, Int>()
    private var startTimeMillis: Long = 0L
    private val hideMedialControllerRunnable by lazy { HideMedialControllerRunnable(this) }
    private val mAlarmRecordBeanList by lazy { mutableListOf<AlarmRecordBean>() }
    var mVideoContent: EventListInfo.VideoContent? = null

    val timeChangedListener by lazy {
        TimeChangedListener(
            this
        )
    }

    private val playbackListener by lazy {
        PlaybackListener(
            this
        )
    }

    private val playNextVideoHelper by lazy {
        PlayNextVideoHelper(PlayNextVideoCallback(this))
    }

    private var sharedDeviceCanPlaybackVideo: Boolean = false

    private var settingHelp: SettingHelp? = null
    private var mPopupWindowHelper: PopupwindowHelper? = null

    private val sitesAdapter by lazy {
        EventListRecycleAdapter(this).apply {
            setOnItemClickListener(
                SitesItemClickListener(this@CameraSdCardPlaybackActivity)
            )
        }
    }

    private val endEventListPlay by lazy { EndEventListPlay(this) }

    private var addTime: Long = 0L

    fun attachCamera(isInitData: Boolean, myDeviceInfo: MYDeviceInfo?) {
        // With no device info nothing is touched. Timeline rendering stays in whatever blocked
        // state it had.
        if (myDeviceInfo == null) {
            return
        }
        // The timeline must accept data again before playback starts, or the new session's records
        // are not drawn.
        binding.rlTimeAxis.setDataRenderBlocked(false)
        // The cover is shown only in live mode. Playback keeps the current frame.
        if (mVideoType == PlayerStatus.VideoType.LIVING) {
            binding.multiMonitor.setCover2Show(mDeviceInfo?.uId.orEmpty())
        }
        // The second argument is true only when privacy hiding is off.
        prePlayLive(isInitData, !isOpenHidePrivacy())
    }

    private fun cancelFullScreen() {

        binding.innerContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.nestScrollView.setScrollable(true)
        // The horizontal offset is reset so the restored portrait layout starts at its left edge.
        binding.nestScrollView.scrollX = 0
        // Reassigning layoutParams, rather than only mutating them as above, is what requests a
        // new layout.
        binding.innerContent.layoutParams = binding.innerContent.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.constraint.layoutParams = binding.constraint.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}

/**
 * File-level, so this flag is shared by every instance of the activity in the process and outlives
 * any single one.
 */
private var isPlaybackState = false
private const val TAG = "SdCardActivity"
