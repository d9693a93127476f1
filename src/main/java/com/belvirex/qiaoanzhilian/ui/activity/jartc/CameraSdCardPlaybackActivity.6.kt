package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.basic.app.PlayHelp
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.ScaleTransformMonitor
import com.belvirex.qiaoanzhilian.ui.player.widgets.panel.TimeLineControlPanel
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.constant.SharePermission
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.Calendar
import java.util.Date

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    lateinit var binding: ActivityCameraSdPlaybackBinding

    var supportTimeCursor: Boolean = false

    // 设备事件列表开始播放的时间
    var startEventLiseTime: Long = 0

    var mVideoContent: EventListInfo.VideoContent? = null

    // 当前播放状态变量
    var mVideoType = PlayerStatus.VideoType.LIVING  //默认实时视频
    var mPlaybackState = 0

    var mDeviceInfo: NewDeviceInfo? = null  //设备信息

    // SDK数据
    var myDeviceInfo: MYDeviceInfo? = null

    var mEndTime: Long = 0  //设置当前视频结束时间
    var mDuration: Long = 0 //设置当前视频时长

    var mCurrentTime: Long = 0 //当前播放的时间
    private var mCalendar: Calendar? = null
    private var curMultiply = 0 //当前倍率
    var timeCount: Int = 0

    // 当前选择的事件类型
    var curSelectedEventType = GetEventType.allEventsCode

    // 事件列表没有更多数据可加载
    private fun onEventListLoadMore(refreshLayout: RefreshLayout) {
        // Loading more never fetches anything; it reports there is no more data and ends the load
        // so the footer stops spinning.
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
        // The banner shows only in timeline mode; the controller bar is hidden after either
        // switch.
        val bannerView: CloudBannerView = binding.bannerView
        bannerView.setBannerVisible(!binding.isEventListMode)
        binding.linController.visibility = View.GONE
    }

    // 重新播放事件列表中的视频
    private fun onEventListReplayClick(view: View) {
        startPlayback(startEventLiseTime)
        // The duration is narrowed to Int for the seek bar, and the progress is reset to 0 below,
        // so the bar starts from the left on every replay.
        binding.sbTime.max = mDuration.toInt()
        binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime)
        binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
        binding.ivReplay.visibility = View.GONE
        getSitesAdapter().setPosition(mVideoContent, false)
        timeCount = 0
        binding.sbTime.progress = timeCount
        // Any pending post of the end-of-event runnable is cancelled first, so a replay restarts
        // that check instead of scheduling a second one.
        getLocalHandler().removeCallbacks(getEndEventListPlay())
        getLocalHandler().post(getEndEventListPlay())
    }

    /**
     * Returns every playback flag to live viewing, with no pause shown.
     */
    private fun initLivingState() {
        mPlaybackState = 0
        mVideoType = PlayerStatus.VideoType.LIVING
        binding.isPlaybackState = false
        binding.isPlackPause = false
    }

    // 分享的设备是否有回放权限
    private var sharedDeviceCanPlaybackVideo = false

    private fun initSharePermission() {
        val dDeviceInfo = mDeviceInfo
        val list: List<Int>? = dDeviceInfo?.sharePermission
        // The flag is only ever set to true, never cleared here. A null mDeviceInfo also leaves
        // list null, so only a non-own device whose share list includes the playback permission
        // turns it on.
        if ((mDeviceInfo == null || mDeviceInfo?.selfDevice() == false)
            && !list.isNullOrEmpty()
            && list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)
        ) {
            sharedDeviceCanPlaybackVideo = true
        }
    }

    // 滤镜宽高
    private var sharpenWidth = 0
    private var sharpenHeight = 0

    // 可以处理多窗口的滤镜
    private fun initSharpenOnZoomListener() {
        // One listener is shared by every monitor; the channel it receives tells which window to
        // filter. It does nothing until myDeviceInfo is set, and it reads sharpenWidth and
        // sharpenHeight at call time.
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
            // Texture views that are not ScaleTransformMonitor get no sharpen listener.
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
            // Captures the current moment as the calendar's starting point.
            calendar.time = Date(System.currentTimeMillis())
            mCalendar = calendar
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTimeLineControlPanel() {
        // Without device info no cursor callback is registered and the timeline helper is never
        // initialised.
        if (mDeviceInfo != null) {
            val binding = this.binding
            // These getters read the activity's fields on every call, so the panel always sees the
            // current state rather than a copy taken at registration.
            binding.rlTimeAxis.setTimeCursorCallback(object : TimeLineControlPanel.TimeCursorCallback {
                override fun onSetNoEventVideo(b: Boolean) {
                    this@CameraSdCardPlaybackActivity.setNoEventVideo(b)
                }

                override fun onPlayNextVideoEventChange(eventList: List<AlarmRecordTimeBean>, time: Long) {
                    this@CameraSdCardPlaybackActivity.getPlayNextVideoHelper()
                        .onEventChange(eventList, time)
                }

                override fun onPlayOrPause() {
                    this@CameraSdCardPlaybackActivity.playOrPause()
                }

                override fun onUpdateTimeRuleView(time: Long) {
                    this@CameraSdCardPlaybackActivity.updateTimeRuleView(time)
                }

                override fun onTimeChange(startTime: Long, endTime: Long) {
                    this@CameraSdCardPlaybackActivity.getPlayNextVideoHelper()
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

                // The panel receives 1 for playback and 0 for any other video type.
                override val videoType: Int
                    get() = if (mVideoType == PlayerStatus.VideoType.PLAYBACK) 1 else 0

                override val playbackState: Int
                    get() = mPlaybackState

                override val curSelectedEventType: Int
                    get() = this@CameraSdCardPlaybackActivity.curSelectedEventType

                override val currentMultiply: Int
                    get() = curMultiply

                override val currentEventListByType: List<AlarmRecordTimeBean>
                    get() = this@CameraSdCardPlaybackActivity.currentEventListByType()

                override val isSupportTimeCursor: Boolean
                    get() = this@CameraSdCardPlaybackActivity.supportTimeCursor
            })
            val rlTimeAxis = binding.rlTimeAxis
            val supportTimeCursor = this.supportTimeCursor
            val dDeviceInfo = myDeviceInfo
            // Only a device reporting CAMERA_THIRD counts as third-party; a null myDeviceInfo
            // gives false.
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
                // Repeated taps inside the click-throttle window are ignored.
                if (!CommonUiHelper.interruptOverClick()) return@setOnSettingClick
                if (mDeviceInfo == null) return@setOnSettingClick
                val it = mDeviceInfo ?: return@setOnSettingClick
                // 0x38 identifies this settings request to the page that is opened.
                MixStacksManager.rout2DeviceSettingPage(it, it.isLocalMode, 0x38)
            }
            // 分享
            setOnShareClick {
                // 0x16 is the request code the share screen's result comes back with.
                Router.toShareDeviceActivityForResult(
                    this@CameraSdCardPlaybackActivity, mDeviceInfo, 0x16
                )
            }
            // 消息
            setOnNotificationClick { }
        }
    }

}
