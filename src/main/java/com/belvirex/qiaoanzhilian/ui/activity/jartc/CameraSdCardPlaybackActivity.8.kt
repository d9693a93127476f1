package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.util.Log
import android.view.ViewGroup
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.player.FlowResult
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    public lateinit var binding: ActivityCameraSdPlaybackBinding

    private var mDeviceInfo: NewDeviceInfo? = null

    private var startTimeMillis: Long = 0L

    public var myDeviceInfo: MYDeviceInfo? = null

    /**
     * 判断是否显示新手引导
     *
     */
    private fun isShowGuide() {
        //判断是否需要显示分屏引导
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)
            && (isThreeMonitor(myDeviceInfo) || isFourMonitor(myDeviceInfo))
        ) {
            // The flag is cleared before the position check, so the guide is offered at most once,
            // even when the panel position means it is never shown.
            SharedPrefsManager.putBoolean("showFourGuide1", false)
            val intArrayLocation = IntArray(2)
            binding.eventFilteringPanel.getLocationOnScreen(intArrayLocation)
            //拿到事件筛选面板在屏幕上的Y轴坐标
            val monitorTop = intArrayLocation[1]
            // The guide is shown only when the panel's screen Y is smaller than the height of
            // multiMonitor.
            if (monitorTop < binding.multiMonitor.height) {
                //假如显示在多窗上半部分的话
                binding.tvKnow.setOnClickListener {
                    binding.guideLayout.setVisible(false)
                }

                // This empty listener consumes taps on the guide overlay so they never reach the
                // views underneath it.
                binding.guideLayout.setOnClickListener { }

                binding.guideLayout.setVisible(true)
                binding.guideLayout.bringToFront()
                (binding.guideLayout.parent as? ViewGroup)?.requestLayout()
            }
        }
    }

    private fun livePlayClick() {
        setNoVideoTime(false)
        setupLoadingWidget()
        myDeviceInfo?.run {
            attachCamera(true, this)
        }
    }

    /*==========================================================================================*/

    private var mVideoType: PlayerStatus.VideoType = PlayerStatus.VideoType.LIVING
    private var mPlaybackState: Int = 0

    private fun observeData() {
        getCloudViewModel().csPromptMessageResponseLiveData.observe(this) {
            // The cloud guide is shown only when error_code is "0" and the message is non-empty.
            val guideshow = it.error_code == "0" && (it.csPromptMessage?.length ?: 0) > 0
            binding.statusView.setCloudGuideState(
                guideshow, it.csPromptMessage,
                if (CSDisplay.vasNotOpenedOrExpired(mDeviceInfo?.csDisplay)) R.string.open_recharge_now else R.string.see_cloud_play_back
            )
        }

        // This condition is checked only once, when the observers are registered.
        if (CommonManager.isCowelf() && myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            getPlayerViewModel().showRadicalLayout.observe(this) {
                binding.ivRadicalOpenCloudStorage.setVisible(it!!)
            }
        }

        getPlayerViewModel().flowResult.observe(this) { result ->
            val hasLeftUsage = result is FlowResult.DataNormal
            // Recovery path: it applies only while the exhaustion overlay is up. A leftUsage of
            // "0" or empty keeps it up, and the return skips the used-up branch below.
            if (hasLeftUsage && binding.statusView.isOutLoadShow) {//恢复
                if (!result.leftUsage.isNullOrEmpty() && "0" != result.leftUsage) {
                    mDeviceInfo?.leftUsage = result.leftUsage
                    binding.statusView.showDataExhaustion(false)
                    livePlayClick()
                    getPlayerViewModel().queryFlowPkg()
                }
                return@observe
            }
            if (result is FlowResult.DataUsedUp) {
                binding.statusView.showDataExhaustion(true)
                binding.multiMonitor.removeTimeOut()
                getLiveService().pausePlay(myDeviceInfo)
                binding.setLiveEnable(false)
            } else {
                //流量即将耗尽：暂无处理
                if (result is FlowResult.DataOutSoon) {
                }
            }
        }

        getPlayerViewModel().updateDatePicker.observe(this) {
            try {
                getDatePickerBottomPopup().datePicker?.run {
                    setMarkerList(ArrayList<String>().apply {
                        addAll(it)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getPlayerViewModel().privacyStatue.observe(this) {
            // A null privacy value throws here.
            mDeviceInfo?.ptzCovreStatus = it!!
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
        // mDeviceInfo may become null here, while myDeviceInfo then keeps its previous value.
        val deviceInfo = MainPageHelper.getDeviceInfoById(info.uId)
        mDeviceInfo = deviceInfo
        if (deviceInfo != null) {
            myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfo)
        }
        MainPageHelper.updateNewDeviceInfo(info)
        initWithDevice()
        refreshTimeLineControlPanelDeviceInfo()
    }

    /*==========================================================================================*/

    private var isFirstLiveVideo = true
    private var runnable: Runnable

    private var mMemorySeek = false // 出图后是否自动按记忆的位置进入回放

    /**
     * 设备连接成功
     */
    private fun onDeviceConnected() {
        LogUtils.i("SdCardActivity", "有一个流出图了-> live enable:${binding.getLiveEnable()}")
        // While the data-exhaustion overlay is shown, a stream that starts rendering is ignored.
        if (binding.statusView.isOutLoadShow) return

        // A low-power device whose 4G data has run out is paused even though it is already showing
        // video.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo?.isLowPowerDevice() == true) {
            binding.statusView.showDataExhaustion(true)
            binding.multiMonitor.removeTimeOut()
            binding.rlTimeAxis.setDataRenderBlocked(true)
            getLiveService().pausePlay(myDeviceInfo)
            binding.setLiveEnable(false)
            return
        }

        // The visit record is uploaded once per activity instance, on the first connected stream.
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false
            VisitRecordHelper.uploadRecord(mDeviceInfo?.uId, "2")
        }

        if (binding.statusView.isSdCardError) return
        binding.statusView.showLoading(false)

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            mPlaybackState = 1
            if (!binding.controlPanel.getSoundEnable()) {
                changeSoundVolume(true, false)
            }
        }

        // Everything below runs only while live is disabled, so a repeated connect callback does
        // not set up the timeline or controls twice.
        if (binding.getLiveEnable()) return
        enableTimeRuleView(true)
        binding.rlTimeAxis.startGun2Time()
        Log.d("SdCardActivity", "有一个流出图了-> 下一部")
        setLiveStatus(true)
        showMediaController(true)
        isShowGuide()

        if (mMemorySeek) {
            getLocalHandler().postDelayed({
                LogUtils.d("SdCardActivity", "自动进入回放~~~")
                // mPlaybackState is reset to 0 before the remembered seek, after the 100 ms delay
                // that lets the live setup above settle.
                mPlaybackState = 0
                startPlayback(startTimeMillis, true)
            }, 100L)
        }

        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            // Removing the callback first keeps only one pending stop timer. The fallback of
            // 900000 ms is 15 minutes.
            getLocalHandler().removeCallbacks(runnable)
            getLocalHandler().postDelayed(runnable, mDeviceInfo?.getSDLiveInterruptionDuration() ?: 900000L)
        }
    }
}
