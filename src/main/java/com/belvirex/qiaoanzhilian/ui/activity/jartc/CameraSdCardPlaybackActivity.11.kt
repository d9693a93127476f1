package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {
    private lateinit var binding: ActivityCameraSdPlaybackBinding
    private lateinit var runnable: Runnable
    private var lowerPowerDialog = false           //低电压对话框提示标志位
    private var curMultiply = 0                   //当前倍数
    //回放状态：0：默认 1：正在回放 2： 播放暂停 3：正在拖动回放
    private var mPlaybackState: Int = 0
    private var mDeviceInfo : NewDeviceInfo?= null
    private var myDeviceInfo: MYDeviceInfo? = null
    private var mVideoType: VideoType = VideoType.LIVING
    private var startTimeMillis : Long = 0
    private var curSelectedEventType = GetEventType.allEventsCode
    private var firstLoadCardData = true                //是否第一次加载SD卡数据
    private var mSdCameraStatus = SDCardStatusEnum.STATUS_NORMAL


    private fun setMultiplySuccess(multiply: Int) {
        this.curMultiply = multiply
        binding.controlPanel.setMultiple(multiply)
        binding.eventFilteringPanel.setMultiple(multiply)
        // A speed change while paused (2) switches the state back to playing (1).
        if (mPlaybackState == 2) {
            mPlaybackState = 1
            binding.isPlackPause = false
        }
        if (mVideoType == VideoType.PLAYBACK) {
            binding.rlTimeAxis.setUpdateTimeRuleView(true)
        }
    }

    private fun setMultiply(multiple: Int) {
        // Choosing the current speed again does nothing: no loading view and no command are sent.
        if (multiple == curMultiply) return
        showLoading("请稍后")
        LogUtils.d("SdCardActivity", "multiply:$multiple")
        // With no myDeviceInfo no speed command is sent, but the loading view is still shown.
        myDeviceInfo?.let {
            // Sound monitoring is stopped for every speed except 1.
            if (multiple != 1) {
                stopListening()
            }
            binding.controlPanel.setPlayBackFast(multiple != 1)
            binding.solidControlPanel.setPlayBackFast(multiple != 1)

            // Any value other than 2, 4 or 16 falls back to normal speed. For example, 8 sends
            // MULTIPLE_1.
            when (multiple) {
                2 -> getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_2,)
                4 -> getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_4)
                16 -> getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_16)
                else -> getLiveService().recordReplayFastForward(it, MYPlaybackMultipleEnum.MULTIPLE_1)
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
        // Type is 3 when no card is present and 2 for any other card status.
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
        // In event list mode the time axis is not filtered.
        if (binding.getIsEventListMode()) {
            return
        }
        binding.rlTimeAxis.timeAxisFiltering(curSelectedEventType, eventListMode)
    }
    private fun startPlayback(time: Long, showLoading: Boolean = true) {
        startTimeMillis = time
        if(showLoading)
            setupLoadingWidget()
        setIsPlaybackState(true)
        binding.rlTimeAxis. setCursorTimeValue(startTimeMillis)
        // A first drag from state 0 moves to state 3 and sends commandPlayback(true). Later drags
        // go to state 1 and hide the loading view after 1000 ms.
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
        // Already showing all events, so playback is not restarted.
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
    private fun setNoEventVideo(isNoVideo: Boolean) {
        // While the no-SD-card layout is shown, the video-state updates below are skipped.
        if (binding.statusView.isNoSdCardLayoutVisible) {
            return
        }
        if (isNoVideo) {
            setLiveStatus(false)
            stopListening()
            // On the very first load while still live, the no-video overlay is held back. After
            // that it always shows, because firstLoadCardData is cleared on the next line.
            setNoVideoTime(!firstLoadCardData || mVideoType != VideoType.LIVING)
            firstLoadCardData = false
            enableRecord(false, false)
            // Only toggles when actively playing (state 1), so a paused or dragging state is left
            // alone.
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
        // Does nothing, including leaving the sound buttons unchanged, when myDeviceInfo is null.
        myDeviceInfo?.let {
            getLiveService().stopVoiceMonitor(it, isCardBack)
            binding.controlPanel.setSoundEnable(false)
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
        if(isDouble){
            // Requires myDeviceInfo to be set; the !! throws otherwise.
            getLiveService().recordReplayFastForward(myDeviceInfo!!, MYPlaybackMultipleEnum.MULTIPLE_2)
        }else{
            getLiveService().recordReplayFastForward(myDeviceInfo!!, MYPlaybackMultipleEnum.MULTIPLE_1)
        }
    }

    //停止开启的相关事件，录像，监听
    internal fun stopAllEvent() {
        setLiveStatus(false)
        // Recording state is read from controlPanel only; solidControlPanel is set to match it.
        if (binding.controlPanel.getRecording()) {
            binding.controlPanel.stopRecordShowToast()
            binding.solidControlPanel.setRecording(false)
            enableRecord(false, false)
        }
        //监听
        if (binding.controlPanel.getSoundEnable()) {
            stopListening()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPowerUI(catchValue: Double, value: Int) {
        binding.navigationBar.setPower(catchValue.toInt(), value)

        // Shown once per activity: lowerPowerDialog stays set, and no dialog appears when
        // catchValue is 1.0. For example, value 10 shows the low-battery text.
        if (3 <= value && value < 15 && !lowerPowerDialog && catchValue != 1.0) {
            DialogHelper.showLowerPowerDialog(
                this,
                resources.getString(R.string.low_battery_level)
            )
            lowerPowerDialog = true
        }
        // Below 3 the depleted-battery text is used instead. The shared flag means whichever
        // dialog appears first blocks the other.
        if (value < 3 && !lowerPowerDialog && catchValue != 1.0) {
            DialogHelper.showLowerPowerDialog(
                this,
                resources.getString(R.string.depleted_battery)
            )
            lowerPowerDialog = true
        }
    }

    private fun setupIdleUI(clear2Idle: Boolean) {
        // Wrapped in runOnUiThread so it can be called from a non-UI thread.
        runOnUiThread {
            binding.statusView.showTimeOut(true, clear2Idle)
            binding.linController.visibility = View.GONE
            binding.ivReplay.visibility = View.GONE
        }
    }
    private fun stopShow() {
        getLiveService().pausePlay(myDeviceInfo)
    }
}
