package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.qiaoanzhilian.ali.original.GetEventType
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.date.DateUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.util.Calendar

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    internal lateinit var binding: ActivityCameraSdPlaybackBinding

    private var mDevUID: String? = null

    internal var mDeviceInfo: NewDeviceInfo? = null

    internal var myDeviceInfo: MYDeviceInfo? = null

    internal var userPause = false//true:用户选择了暂停 false:非用户选择暂停，因某些操作导致的暂停

    internal var isPlayBackFast = false

    private var isLocalMonitor = false
    private var startTimeMillis: Long = 0

    private var mMemorySeek = false

    internal var mPlaybackState = 0

    internal var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING

    private var liveScene = "playback_default"

    internal var curSelectedEventType = GetEventType.allEventsCode

    private var mSdCameraStatus = SDCardStatusEnum.STATUS_NORMAL

    private var declineLevel = 100

    private var belvirexIpcQuality = 2

    private var hasDropAndRetry = false

    private var mLoadCardData = false

    private fun onPlaybackStop() {
        LogUtils.d("SdCardActivity", " PLAYBACK_STOPPED()")
        mVideoType = PlayerStatus.VideoType.LIVING
        setIsPlaybackState(false)
        isPlayBackFast = false
        curMultiply = 1
        // Speed resets to 1x whenever playback stops.
        setMultiplySuccess(curMultiply)
        setSelectedAllEventType()
        enableRecord(false, false)
        if (binding.controlPanel.getSoundEnable()) {
            stopListening()
        }
        binding.controlPanel.setPlayBackFast(isPlayBackFast)
        binding.solidControlPanel.setPlayBackFast(isPlayBackFast)
        // Devices that can't share one channel for live and playback need live restarted, not
        // resumed.
        if (!supportLivePlaybackSameChannel()){
            prePlayLive(true)
        } else {
            setupLoadingWidget()
            binding.eventFilteringPanel.updateDayState(true)
            val dateStr = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "")
            setMDate(dateStr)
            getCurrentDatePlaybackEventList()
            // Live is resumed on the same channel 500 ms later, after the day's event list has
            // been requested; privacy and loading views are updated together with the resume.
            localHandler.postDelayed({
                binding.statusView.showPrivacy(shouldShowPrivacy)
                stopShow()
                liveService.resumePlay(myDeviceInfo, true)
            }, 500)
            binding.rlTimeAxis.clearSeekingFlag()
        }
        // 0 marks not in playback; 1 is set when replay resumes.
        mPlaybackState = 0
    }

    internal fun onSeekTime(seekTime: Long) {
        LogUtils.d("SdCardActivity", "onSeekTime time:" + seekTime + " ")
        // With every event type selected, seek over the timeline's full list so gaps between event
        // types are crossed; a filtered list also tells the helper about the seek.
        if (curSelectedEventType == GetEventType.allEventsCode) {
            val allEvents = binding.rlTimeAxis.playbackBeanList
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
        return when (requestCode) {
            // Only request code 56 is handled here. Cancel closes the page and returns false; OK
            // reloads the device by its current id when data came back; any other result is still
            // consumed.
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
        if (activity.binding.statusView.isCurrentNoVideo) {
            return
        }
        if (!liveService.checkDeviceConnection(activity.myDeviceInfo)) {
            // Remember the playback position only if the connection dropped mid-playback and a
            // start time was recorded, so reattaching can seek back instead of falling to live.
            mMemorySeek = mVideoType == PlayerStatus.VideoType.PLAYBACK && startTimeMillis != 0L
            setMemorySeek(mMemorySeek)
            activity.initLivingState()
        }
        attachCamera(!activity.binding.liveEnable, activity.myDeviceInfo)
    }

    /**
     * Starts at 0; stopping playback sets it to 1 (normal speed).
     */
    private var curMultiply = 0

    private fun openRecord(channel: Int, listener: MYScreenRecordListener?) {
        // Recording needs device info; without it nothing is recorded.
        val myDevInfo = myDeviceInfo ?: return
        // No separator between time and channel: a time of 1000 and channel 2 give "10002.mp4"
        // after PATH_RECORD.
        val path = PathConfig.PATH_RECORD + System.currentTimeMillis() + channel + ".mp4"
        playerViewModel.addRecordPath(channel, path)
        liveService.screenRecord(myDevInfo, channel, path, true, listener)
    }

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
            // Drop-and-retry is on only for quality 2; a missing extra reads as 1, so it stays
            // off.
            hasDropAndRetry = belvirexIpcQuality == 2
        }
        mDeviceInfo?.let {
            // The stored device's id replaces the one passed in the extra.
            mDevUID = it.uId
        }
        // finish() does not return from here, so callers must cope with a null device.
        if (mDeviceInfo == null) {
            finish()
        }
    }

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

    private fun playLive(mLoadCardData: Boolean, isToast: Boolean = true) {
        // Nothing starts unless the SD card status is normal.
        if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
            return
        }
        myDeviceInfo?.let {
            playerViewModel.getPrivacyMaskStatus()
            //卡回放中退出再回入，直接执行继续播放

            if (mVideoType == PlayerStatus.VideoType.PLAYBACK && liveService.checkDeviceConnection(it) && isToast) {
                LogUtils.i("SdCardActivity", "卡回放暂停中，恢复页面执行继续播放~")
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
            // isToast also chooses shared-channel playback below; only then is the page reset to
            // live.
            if (isToast) {
                mVideoType = PlayerStatus.VideoType.LIVING
                mPlaybackState = 0
                setIsPlaybackState(false)
                binding.setIsPlackPause(false)
                setMultiplySuccess(1)
                enableTimeRuleView(false)
                binding.rlTimeAxis.clearSeekingFlag()
            }
            // Kept in a field so the connect callback fetches card data once, on the first live
            // state.
            this.mLoadCardData = mLoadCardData
            liveService.startPlay(it, MYPlayOption().apply {
                scene = liveScene
                isForcedTransfer = DeviceConfig.supportForcedTransfer(mDeviceInfo)
                isSupportFastChannel = DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo)
                isSupportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
                setLivePlaybackSameChannel(isToast)
                hidePrivacy = isOpenHidePrivacy
                setDecodeDelayTime(
                    DeviceConfig.getDecodeDelayTime(
                        this@CameraSdCardPlaybackActivity.mDeviceInfo,
                        this@CameraSdCardPlaybackActivity.myDeviceInfo?.deviceType
                    ).toLong())
            }, object : MYConnectListener {
                override fun connectState(connectState: MyConnectState) {
                    LogUtils.d("SdCardActivity", "connectEnum = ${connectState.connectEnum} errorEnum = ${connectState.errorConnectEnum}")
                    // Late callbacks are ignored after leaving the page or once the SD card is no
                    // longer normal.
                    if (isExit) {
                        return
                    }
                    if (mSdCameraStatus != SDCardStatusEnum.STATUS_NORMAL) {
                        return
                    }
                    // View changes go through post rather than running inside the callback.
                    post {
                        binding.statusView.setConnectState(connectState)
                    }
                    when (connectState.connectEnum) {
                        MYConnectEnum.CONNECT_STATE_LIVEDING -> {
                            LogUtils.i("SdCardActivity", "firstStartConnected = ${connectState.firstStartConnected} mLoadCardData = ${this@CameraSdCardPlaybackActivity.mLoadCardData}")
                            val isRTCDev = (myDeviceInfo?.isRTCDevice == true)
                            // Non-RTC devices act only on the first connection; RTC devices act on
                            // every live state.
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
                                // Connect failure and timeout stop all events, show the timeout
                                // view and cancel the pending runnable.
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
}
