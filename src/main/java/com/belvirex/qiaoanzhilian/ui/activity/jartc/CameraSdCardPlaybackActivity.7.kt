package com.belvirex.qiaoanzhilian.ui.activity.jartc

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewTreeObserver
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.common.util.ScreenUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qmuiteam.qmui.kotlin.constraintParentId

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    internal lateinit var binding: ActivityCameraSdPlaybackBinding

    internal var myDeviceInfo: MYDeviceInfo? = null

    internal var mDeviceInfo: NewDeviceInfo? = null

    internal var mVideoType = PlayerStatus.VideoType.LIVING

    private var settingHelp: SettingHelp? = null

    private var timeLinePanelHeightPortrait = 0

    private var monitorCanScroll = false // 监视器能否上下滑动

    private var firstLoadCardData = true

    private var cameraSwitchHelper: CameraSwitchHelper? = null

    private fun initView() {
        // 初始化公用view
        initTitleBar()
        // 初始化时间标尺
        changeMonitorPosition(false)
        enableTimeRuleView(false)
        binding.rlTimeAxis.apply {
            setOnTimeChangedListener(timeChangedListener)
            setOnGetVideoEventListCallBack { hasData ->
                if (hasData) {
                    firstLoadCardData = false
                    // The ruler is only resized when in playback mode with events. Its range ends
                    // at the last entry's end time.
                    if (this.playbackBeanList.isNotEmpty() && mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                        val duration = this.playbackBeanList.last().let {
                            it.endTime
                        }
                        binding.rlTimeAxis.updateTimeRuleView(duration)
                        setNoEventVideo(true)
                    }
                } else {
                    setNoEventVideo(true)
                }

            }
            setOnAiAudioTranscriptionClick {
                toAiAudioTranscription()
            }
        }
        observeData()
        SettingHelp.getCameraOnlineStatus(this, object : GetCameraOnlineStatusListener {
            override fun getResultData(cameraOnlineStatusResp: CameraOnlineStatusResp) {
                getCameraOnlineStatusResponse(cameraOnlineStatusResp)
            }
        })
        binding.nestScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val scrollViewHeight = binding.nestScrollView.getChildAt(0).height
                val drawingHeight = ScreenUtils.getScreenHeight(this@CameraSdCardPlaybackActivity)
                // Caches the time axis height the first time it is non-zero. Later passes reuse
                // that value instead of the current height.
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
                // The navigation bar height is only subtracted for two-or-one monitor devices.
                val navigationBarH = if (myDeviceInfo.isTwoOrOneMonitor) binding.navigationBar.height else 0
                // Space left for the scroll content. For example, a 2000 screen minus a 200 filter
                // panel, a 400 time axis and a 60 status bar, with no navigation bar, leaves 1340.
                val realDrawingHeight = drawingHeight - eventFilteringPanelH - btnPlaybackHeight - statusBarH - navigationBarH
                // Content taller than the remaining space switches to scroll mode. The filter
                // panel is pinned to the parent bottom, raised by the time axis height, and the
                // scroll view gets height 0 so its constraints size it.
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
                    safelyAddView(binding.clRoot, binding.solidControlPanel)
                    val lp = binding.solidControlPanel.layoutParams as ConstraintLayout.LayoutParams
                    // Four-monitor devices anchor the fixed control panel's bottom to the top of
                    // the filter panel.
                    if (myDeviceInfo.isFourMonitor) { // 4路机需要特殊处理，增加一个锚定位置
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
                // Removed after the first layout pass, so the scroll-or-stack choice is made only
                // once. Later size changes do not re-run it.
                binding.nestScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * When mDeviceInfo is null, nothing is initialized and settingHelp stays null.
     */
    private fun initWithDevice() {
        mDeviceInfo?.let {
            settingHelp = SettingHelp(it)
            binding.navigationBar.initWithDevice(it, true)
            binding.controlPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.solidControlPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.eventFilteringPanel.initWithDevice(it, myDeviceInfo?.deviceType)
            binding.multiMonitor.initWithDevice(it, true,myDeviceInfo?.deviceType)
            // The time axis receives the filter panel's current event type list.
            val selectTypeList = binding.eventFilteringPanel.eventTypeList
            binding.rlTimeAxis.initWithDevice(it, myDeviceInfo, selectTypeList)
            cameraSwitchHelper?.initWithDeviceInfo(it)
            getPlayerViewModel().initWithDeviceInfo(it, myDeviceInfo, settingHelp)
        }
    }

    private val isCardBack
        get() = mVideoType == PlayerStatus.VideoType.PLAYBACK

    internal val isExit
        get() = isFinishing || isDestroyed

    // 设备是否开启了隐私遮蔽
    private val isOpenHidePrivacy
        get() = mDeviceInfo?.ptzCoverState == 1
}
