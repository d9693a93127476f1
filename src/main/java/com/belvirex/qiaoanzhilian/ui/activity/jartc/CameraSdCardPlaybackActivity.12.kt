package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.dialog.AiAudioTranscriptionDialog
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.EventFilteringControlListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    /**
     * SD卡视频播放页面
     */

    private lateinit var binding: ActivityCameraSdPlaybackBinding

    private var settingHelp: SettingHelp? = null

    var myDeviceInfo: MYDeviceInfo? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private var mDevUID: String? = null

    var updateBanner: Boolean = false

    var mVideoType = PlayerStatus.VideoType.LIVING

    var mDate: String? = null

    lateinit var runnable: Runnable

    val mAlarmRecordBeanList: List<AlarmRecordTimeBean>
        by lazy { emptyList() }

    private var authKey: String? = null

    private var unattendedDialog: UnattendedDialog? = null

    private var isLocalMonitor = false

    private var isExecuteExitState = false

    /**
     * 智能语音转文字
     */
    private fun toAiAudioTranscription() {
        if (CommonUtil.isFastClick()) return
        // Transcription needs recorded video on the axis and a readable SD card.
        if (binding.noVideoTime) {
            ToastUtil.showShort(getString(R.string.ai_audio_transcription_no_data))
            return
        }
        if (binding.statusView.isSdCardError) {
            ToastUtil.showShort(getString(R.string.ai_audio_transcription_sd_error))
            return
        }
        // The first time, a tip dialog is shown instead of starting transcription. The pref flag
        // decides whether the tip has already been acknowledged.
        if(SharedPrefsManager.getBoolean("is_show_ai_audio_transcription_tip_dialog",false)){
            AiAudioTranscriptionDialog(this, mDate, binding.rlTimeAxis.currentTime,
                object : AiAudioTranscriptionDialog.OnAiAudioTransListener {
                    override fun onAiAudioTrans(startTime: String, endTime: String, recordId: Int) {
                        cloudViewModel.startAiTrans(
                            mDevUID,
                            startTime,
                            endTime,
                            AiAudioTransCallback(
                                this@CameraSdCardPlaybackActivity,
                                this@CameraSdCardPlaybackActivity,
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
                ).apply { setOnClickListener(AiAudioTransTipClickListener()) }.show()
        }
    }

    /**
     * 去充值
     */
    private fun toRecharge() {
        // Nothing happens until the device info is loaded.
        val deviceInfo = mDeviceInfo ?: return
        // Value-added types "3" and "5" map to isMirror "0"; every other type, including null,
        // maps to "1".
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
        // Turning the device off pauses the stream and drops the monitor timeout. Turning it on
        // restarts live play.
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
        // The stop command is sent only when the device can be reached, either by local monitoring
        // or over an available network. Otherwise teardown happens at once.
        if (isCardBack() && (isLocalMonitor || NetworkUtil.isAvailable())) {
            if (binding.liveEnable) {
                LogUtils.i("SdCardActivity", "退出卡回放之前先发送停止回放指令！")
                isExecuteExitState = true
                mVideoType = PlayerStatus.VideoType.LIVING
                // Asks the device to end card playback before leaving. mVideoType is switched to
                // LIVING first, and isExecuteExitState marks that an exit is under way. Throws if
                // myDeviceInfo is null.
                liveService.recordReplayEnd(myDeviceInfo!!)
                // finish() runs again after 200 ms on the UI thread. It reaches the teardown below
                // only once the checks above no longer hold.
                getLocalHandler().postDelayed({
                    runOnUiThread { finish() }
                }, 200)
                return
            }
        }
        LogUtils.d("SdCardActivity", "finish()~~~")
        // runnable is lateinit, so it must be assigned before the teardown path runs.
        getLocalHandler().removeCallbacks(runnable)
        stopAllEvent()
        detachCamera()
        stopShow()
        // The caller gets back the device info and whether its banner should refresh.
        this.intent.putExtra("DEVICE_INFO", mDeviceInfo)
        this.intent.putExtra("UPDATE_BANNER", updateBanner)
        setResult(RESULT_OK, intent)
        super.finish()

    }

    fun getBatteryResponse(resp: BatteryResp?) {
        resp ?: return
        // Only successful responses for this device's UID update the power UI.
        if (resp.status == 0) {
            if (TextUtils.equals(resp.from_id, mDevUID)) {
                setPowerUI(resp.chargingStatus, resp.capacity)
            }
        }
    }

    fun getCameraOnlineStatusResponse(resp: CameraOnlineStatusResp?) {
        resp ?: return
        // Status pushes are ignored while this screen is not on top, or when no authKey is held.
        if (!JActivityManager.isTopActivity(this)) return
        if (TextUtils.isEmpty(authKey)) return
        if (resp.status == 0) {
            if (TextUtils.equals(resp.from_id, mDevUID)) {
                val isMqttOnline = resp.device_status
                LogUtils.i("SdCardActivity", "订阅回调：mqtt $isMqttOnline")
                // While the unattended dialog is up, it owns the device state, so push updates are
                // dropped.
                if (unattendedDialog?.isShowing == true) {
                    LogUtils.i("SdCardActivity", "当前无人值守弹框显示，不处理mqtt回调设备状态！")
                    return
                }
                // 0: sleeping, 1: online, anything else: offline
                when (isMqttOnline) {
                    1 -> {
                        // Restarts live view only if it is not already playing.
                        if (!mStatusManager.livingStatus) {
                            livePlayClick()
                        }
                    }
                    0 ->{
                        val isRecord = binding.isPlaybackState
                        // A sleep push does not interrupt an ongoing playback.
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
        settingHelp?.getBattery(this,object :GetBatteryListener{
            override fun getResultData(bean: BatteryResp) {
                getBatteryResponse(bean)
            }
        })
    }


    fun initEventFiltering(){
        binding.eventFilteringPanel.setEventsListener(object : EventFilteringControlListener {
            override val onMultipleOldClick: (isClick: Boolean) -> Unit = { toMultipleOld(it) }
            override val onMultipleClick: () -> Unit = { toMultipleAdd() }
            override val onDatePickerClick: () -> Unit = { selectDateByDialog() }
            override val onPreDayClick: () -> Unit = { clickLastDay() }
            override val onNextDayClick: () -> Unit = { clickNextDay() }
            override val onFilterChanged: (filterType: Int) -> Unit = { filterEventList(it) }

        })
    }

    override fun isCanScreenChanged(): Boolean {
        // Rotation is allowed only while live view is enabled.
        return binding.liveEnable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results handled by the settings helper stop here.
        if (onSettingResult(requestCode, resultCode, data)) return
        when (requestCode) {
            // Flow packages are re-queried only if the out-of-data view is still shown.
            4 -> if (binding.statusView.isOutLoadShow) playerViewModel.queryFlowPkg(
                true
            )
        }
        if (requestCode == 1101) {
            binding.bannerView.getBannerContent(mDeviceInfo)
        }
    }

    override fun onBackPressedSupport() {
        // In full screen, back returns to portrait instead of leaving the page.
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
        // The orientation is read from the current resources, and full screen and scrolling follow
        // it.
        val config = resources.configuration
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        LogUtils.d("SdCardActivity", "onConfigurationChanged: $isLandscape")
        changeMonitorPosition(isLandscape)
        binding.fullScreen = isLandscape
        binding.nestScrollView.setScrollable(!isLandscape)
        changePanelPosition(isLandscape)
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.rlTimeAxis.setLandscape(false)
                binding.nestScrollView.scrollX = 0
                if(unattendedDialog?.isShowing == true){
                    // The dialog is dismissed and shown again so that it is laid out for portrait.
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
        // binding is lateinit. Every later step that touches it needs this assignment first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_sd_playback)
        // The network listener is registered before the intent is parsed and playback starts.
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


}
