package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.SeekBar
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import java.time.LocalDateTime

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    companion object{
        const val TAG = "SdCardActivity"
    }

    private var cameraSwitchHelper: CameraSwitchHelper?= null
    lateinit var binding: ActivityCameraSdPlaybackBinding
    var myDeviceInfo: MYDeviceInfo ?= null
    var mDeviceInfo: NewDeviceInfo ?= null
    var mDate:String = "" //月历时间
    var mVideoContent: EventListInfo.VideoContent? = null
    private var switchMonitor: HashMap<MYVideoMonitor,Int> = HashMap()
    @JvmField
    var mEndTime:Long = 0 //滑动条 - 终点时间
    @JvmField
    var mCurrentTime:Long = 0 //滑动条 - 起始时间
    var mPlaybackState = 0
    var mDuration:Long = 0//滑动条 - 总时间s
    var startEventLiseTime:Long = 0
    var timeCount = 0 //滑动属性 时间

    private var supportTimeCursor = false//是否支持事件进度条
    var userPause = false//是否是手动暂停的

    private fun initEventListWidget(){
        binding.hasData = false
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
                // The 300 ms delay gives the layout time to be measured before the scroll. 20dp is
                // 60 px at density 3.
                binding.nestScrollView.postDelayed({
                    val heightDp:Float = 20f // 转换为 20dp 高度值
                    val height = ScreenUtil.convertDp2Px(this@CameraSdCardPlaybackActivity,heightDp)
                    binding.nestScrollView.smoothScrollTo(0,height)
                }, 300)
            }
        }
        // With four spans, view type 0 fills a whole row and type 1 fills one column, so four
        // type-1 items share a row.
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
            // The refresh indicator closes within 4000 ms whether or not the request answers.
            it.finishRefresh(4000)
            getEventListByTime(mDate)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Loads more only while the minutes left in the day after rvLastMinute exceed
            // EVENT_LIST_LOAD_MORE_TIME; otherwise the footer is marked as having no more data.
            if (MINUTES_OF_DAY - 1 - rvLastMinute > DeviceConfig.EVENT_LIST_LOAD_MORE_TIME) {
                getEventListByTime(mDate)
            } else {
                it.finishLoadMoreWithNoMoreData()
            }
        }

        binding.tvModeSwitch.setOnClickListener {
            // The mode toggles only once EventListInfo holds data. The new mode is also saved in
            // preferences.
            if (EventListInfo.instance().isData){
                binding.isEventListMode = !binding.isEventListMode
                SettingSharedPreferences.getInstances().setTimeAxisMode(binding.isEventListMode)
                runOnUiThread{
                    if (binding.isEventListMode){
                        setModeSwitchDrawable(true)
                        binding.tvModeSwitch.setText(R.string.event_list)
                        // Playback is stopped and the event-list timer ended before the event list
                        // is shown.
                        liveService.stopPlayback(myDeviceInfo)
                        endEventListPlayback()

                        val point = 20 // 将20dp转换为像素
                        val density = resources.displayMetrics.density
                        val marginOffsetInPixels = (point * density).toInt()
                        // The target scroll is the date view's half height minus half a day cell's
                        // width, plus 20dp. Example: width 1050, height 700, density 3 gives -(75
                        // - 350) + 60 = 335 px.
                        val maxValue = Math.round(-(((binding.dateView.width / 7f) / 2f) -(binding.dateView.height / 2f)) + marginOffsetInPixels).toInt()
                        LogUtils.logD(Constants.SD_TAG,msg = "monthRect.getSlot(mDate) = ${binding.dateView.monthRect.getSlot(mDate)}" )
                        // Dates in rows 0 and 1 scroll to the top; later rows scroll to maxValue.
                        // The apply block posts autoRefresh when the target is computed, not when
                        // the animation ends.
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
                        binding.tvModeSwitch.setText(R.string.time_axis)
                        setModeSwitchDrawable(false)
                        binding.controlPanel.progressEnable = true
                        binding.sbTime.isEnabled = true
                        // The time-axis range runs from the first entry's BeginTime to the last
                        // entry's EndTime, so eventList must be in time order.
                        if (EventListInfo.instance().eventList.isNotEmpty()){
                            var startTime = EventListInfo.instance().eventList[0].BeginTime
                            var endTime = EventListInfo.instance().eventList[EventListInfo.instance().eventList.size - 1].EndTime
                                LogUtils.d("SdCardActivity", "setOnClickListener:时间轴 " + startTime + " - " + endTime)
                                liveService.startPlayback(myDeviceInfo, TimeUtils.accurateToSeconds10(startTime),TimeUtils.accurateToSeconds10(endTime), LocalDateTime.now(), null)
                                mPlaybackState = 0
                            }else{
                            binding.isEventListMode = false
                            liveService.stopPlayback(myDeviceInfo)
                                ToastUtil.showToast(R.string.not_exist_sdcard_file)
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
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                LogUtils.d("SdCardActivity", "onStopTrackingTouch:${seekBar.progress}")
                // Seek bar progress is an offset from the event start, so it is added to
                // startEventLiseTime for the command and to mCurrentTime for the label.
                startPlayback(startEventLiseTime + seekBar.progress)
                // The max is set back to mDuration, the segment length in seconds.
                binding.sbTime.max = mDuration.toInt()
                binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.progress)
                binding.tvEndTime.text = TimeUtil.formatTimeHHmmss(mEndTime)
                binding.ivReplay.visibility = View.GONE
                sitesAdapter.setPosition(mVideoContent,false)
                timeCount = seekBar.progress
                LogUtils.d("SdCardActivity", "拖动--timeCount:$timeCount")
                // Removing first leaves at most one pending copy. Posting with no delay resets the
                // bar to 0 and replays mVideoContent right away.
                localHandler.removeCallbacks(endEventListPlay)
                localHandler.post(endEventListPlay)
            }
        })

        binding.ivReplay.setOnClickListener {
            localHandler.removeCallbacks(endEventListPlay)
            localHandler.post(endEventListPlay)

        }
    }

    /**
     * The lazy delegate keeps a single Runnable instance, so each
     * removeCallbacks(endEventListPlay) cancels exactly the copy that was posted earlier.
     */
    val endEventListPlay by lazy {
        object : Runnable {
            override fun run() {
                LogUtils.d("SdCardActivity", "结束播放")
                if (LogUtils.DEBUG) {
                    ToastUtil.showToast("结束播放")
                }
                //播放结束
                runOnUiThread {
                    binding.sbTime.progress = 0
                    binding.tvBeginTime.text = TimeUtil.formatTimeHHmmss(mCurrentTime + binding.sbTime.progress)
                    // With no selected event, only the bar and label are reset.
                    mVideoContent?.let { it-> playEventPeriod(it) }
                }
            }
        }
    }

    /**
     * count is in seconds, e.g. 15 schedules the end after 15000 ms. Nothing happens while the
     * small window is showing.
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
        binding.statusView.setOnTimeoutClick {//点击重播
            if (NetworkUtil.isAvailable())
                livePlayClick()
            else
                ToastUtil.showToast(getString(R.string.current_network_unavailable))
        }
        binding.statusView.setOnOffLineHelp {//设备离线帮助
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo)
        }
        binding.statusView.setOnWakeUpClick {//唤醒并激活设备
            attachCamera(true, myDeviceInfo)
        }
        binding.statusView.setOnRechargeClick {//去充值
            toRecharge()
        }


        binding.statusView.setOnCameraSwitchClick {//查看摄像机通道信息
            cameraSwitchHelper?.switchClick()
        }
        //sd卡
        binding.statusView.setOnCardStatusClick {
            //设置状态SD卡管理
            val entity = DeviceSettingEntity(mDeviceInfo)
            val intent = Intent()
            intent.putExtra("DEVICE_SETTING_ENTITY", entity)
            intent.putExtra("DEVICE_INFO", mDeviceInfo)
            intent.setClass(this@CameraSdCardPlaybackActivity, NewSDCardActivity::class.java)
            startActivity(intent)
        }
        //云存储
        binding.statusView.setOnBuyCloudClick {
            if (CSDisplay.vasOpened(mDeviceInfo?.getCSDisplay())) {
                Router.toCloudVideoListActivity(this, mDeviceInfo)
            } else {
                Router.toBuyCloudActivity(this, mDeviceInfo,false)
            }
        }
        binding.statusView.setOnContinuePlay {
            binding.statusView.showUnAttendedCover(false)
            // This is read before playOrPause flips isPlackPause, so it is true when this click
            // pauses playback.
            userPause = !binding.isPlackPause
            playOrPause()
        }

        binding.multiMonitor.setOnScreenClick {
            //显示或隐藏控制栏
            showMediaController(!binding.showMediaController)
        }

        binding.multiMonitor.setOnHideSmallWindow {
            binding.controlPanel.setShowSmallWindow(false)
        }

        binding.multiMonitor.setOnSingleMonitorPlayClick {
            LogUtils.d(TAG, "OnPlayClick")
            prePlayLive(true)
        }

        binding.multiMonitor.setOnSwitchWindows { map->
            if (mPlaybackState == 2){
                ToastUtil.showToast(binding.multiMonitor.resources.getString(R.string.playback_pause));
                return@setOnSwitchWindows false
            }
            // The cast throws unless the callback hands over a HashMap.
            switchMonitor = map as HashMap<MYVideoMonitor, Int>
            liveService.attachMonitor(myDeviceInfo, switchMonitor)
            return@setOnSwitchWindows true
        }

        binding.controlPanel.setPlayerControlEventListener(playerControlEventListener)
        binding.solidControlPanel.setPlayerControlEventListener(playerControlEventListener)
    }

    override fun initData() {
        super.initData()
    }

    /**
     * mPlaybackState is reset to 0 so window switching is allowed again.
     */
    private fun livePlayClick() {
        mPlaybackState = 0
        if (isSingleMonitor(myDeviceInfo)) {
            LogUtils.i(Constants.SD_TAG," --- >> 多通道播放")
            binding.statusView.showSingleLoading()
            liveService.startPlay(myDeviceInfo)
        } else {
            LogUtils.i(Constants.SD_TAG," --- >> 多通道播放 LayoutMode.FOUR_MONITOR_LAYOUT")
            binding.multiMonitor.layoutMode = LayoutMode.FOUR_MONITOR_LAYOUT
            binding.statusView.showFourMonitorLoading(switchMonitor)
            if (isThreeMonitor(myDeviceInfo)) {
                liveService.startPlayFour(myDeviceInfo, binding.multiMonitor.monitors)
            } else {
                liveService.startPlayThree(myDeviceInfo, binding.multiMonitor.monitors)
            }
        }
    }

    /**
     * 两种情况
     * 1. 直播停止，但准备继续直播
     * 2. 回放停止，但准备继续回放
     *
     * @param isPause 停止是否只为暂停
     * @param playLive 是否直播
     */
    fun prePlayLive(isPause: Boolean, playLive: Boolean = false) {
        // A multi-channel device left in the one-monitor layout is put back to four monitors
        // before the stream restarts.
        if (!isSingleMonitor(myDeviceInfo)  //切换为四通道直播
                && binding.multiMonitor.layoutMode == LayoutMode.ONE_MONITOR_LAYOUT) {
            binding.multiMonitor.layoutMode = LayoutMode.FOUR_MONITOR_LAYOUT
        }

        /**
         * playLive true:直播 false:回放
         * 如果是回放，判断是否是暂停
         */
        if (playLive || !isPause || mVideoContent == null /**不是暂停*/) {
            // The progress bars are enabled only with share permission or for visitors.
            if (isSharePermission(deviceSharePermission) || binding.userVisitor) {
                binding.controlPanel.progressEnable = true
                binding.solidControlPanel.progressEnable = true
            } else {
                binding.controlPanel.progressEnable = false
                binding.solidControlPanel.progressEnable = false
            }

            if (isSingleMonitor(myDeviceInfo)) {
                binding.statusView.showSingleLoading()
                liveService.startPlay(myDeviceInfo)
            } else {
                binding.statusView.showFourMonitorLoading(switchMonitor)
                if (isThreeMonitor(myDeviceInfo)) {
                    liveService.startPlayFour(myDeviceInfo, binding.multiMonitor.monitors)
                } else {
                    liveService.startPlayThree(myDeviceInfo, binding.multiMonitor.monitors)
                }
            }
        } else {
            startPlayback(mCurrentTime + binding.sbTime.progress, true)
        }
    }

    @SuppressLint("CheckResult")
    private fun initSharePermission() {
        val appKey = UserSharePermission.ALI_APP_KEY
        // The !! throws if mAlikeDevice is null. initEvent calls this first, so mAlikeDevice must
        // be set before initEvent runs.
        val deviceId = mAlikeDevice!!.deviceID
        val sharePermission = SDKInitializer.getUserDevicePermission(appKey, deviceId)
        LogUtils.d("安全问题 BusinessPermission$sharePermission")
        // The server query is asynchronous. A null permission disables the progress bars; on
        // failure the error is only logged and progressEnable stays as it was.
        SDKInitializer.getLatestSharePermission(appKey, deviceId).subscribe({ devicePermission: DevicePermission? ->
            LogUtils.d("安全问题 Permission$devicePermission")
            LogUtils.d("安全问题 Permission = null?${devicePermission == null}")
            deviceSharePermission = devicePermission
            var isTimeCursor = binding.controlPanel.progressEnable
            isTimeCursor = if (devicePermission != null) {
                isSharePermission(devicePermission)
            } else {
                false
            }
            binding.controlPanel.progressEnable = isTimeCursor
            binding.solidControlPanel.progressEnable = isTimeCursor
        }){ throwable: Throwable -> LogUtils.d(TAG, "向服务器查询设备分享权限 onFailure " + throwable.message) }
    }

    /**
     * @param start is send playback command
     */
    @CallSuper
    fun startPlayback(startTime: Long, start: Boolean = true) {
        LogUtils.i(Constants.SD_TAG,"CameraSdCardPlaybackActivity --- >> startPlayBack  start$start")
        mPlaybackState = 0
        // With start false, only the progress bars move and no playback command is sent.
        if (start) {
            if (isSharePermission(deviceSharePermission) || binding.userVisitor) {
                binding.controlPanel.progressEnable = true
                binding.solidControlPanel.progressEnable = true
            } else {
                binding.controlPanel.progressEnable = false
                binding.solidControlPanel.progressEnable = false
            }

            liveService.startPlayback(myDeviceInfo, startTime, null)
            // The loading cover appears only when the progress bars are disabled.
            if (! binding.controlPanel.progressEnable) {
                binding.statusView.showDefaultLoading()
            }
        }
        // A failing setProgress is caught and logged so it cannot break playback start.
        try {
            binding.controlPanel.setProgress(startTime)
            binding.solidControlPanel.setProgress(startTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setModeSwitchDrawable(isEventList: Boolean) {
        // The icon shows the mode a click switches to.
        val drawable: Drawable? = if (isEventList) {
            //当前为事件列表，点击切换到时间轴
            ContextCompat.getDrawable(this, R.drawable.ic_time_mode)
        } else {
            //当前为时间轴，点击切换到事件列表
            ContextCompat.getDrawable(this, R.drawable.ic_event_mode)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly;
        // without setBounds the icon would have zero size.
        drawable!!.colorFilter = null
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.tvModeSwitch.setCompoundDrawables(null, null, drawable, null)
    }

    fun playOrPause() {
        if (binding.isPlackPause) {//处于暂停状态
            startPlayback(mCurrentTime + binding.sbTime.progress, true)
        } else {    //playing
            mPlaybackState = 2
            liveService.pausePlayback(myDeviceInfo)
            binding.controlPanel.progressEnable = true
            binding.sbTime.isEnabled = true
            binding.controlPanel.setPlayImage(false)
            binding.statusView.setStopPlayBackStatus(!binding.userVisitor)
        }
        // Both branches rely on this flip coming after them.
        binding.isPlackPause = !binding.isPlackPause
    }

    private fun toRecharge() {
    }

    fun showMediaController(show:Boolean){
        LogUtils.i(Constants.SD_TAG," refreshShowMediaController changeControlPanelStyle(shouldChange = true)   show = $show")
        // The panel style changes before the flag so the new style applies to the shown state.
        changeControlPanelStyle(true)
        binding.showMediaController = show
        binding.controlPanel.showFullScreen(show)
    }
}
