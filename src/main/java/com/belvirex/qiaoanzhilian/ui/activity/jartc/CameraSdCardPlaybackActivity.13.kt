package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.live.bean.Constant
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.common.AccountManager
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus.VideoType
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraSdCardPlaybackActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraSdPlaybackBinding
    private var mDevUID: String? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private var mMemorySeek = false
    var mPlaybackState = 0
    var mVideoType: VideoType  = VideoType.LIVING
    private var liveScene = "playback_default"
    private var mIsInit = true
    var myDeviceInfo: MYDeviceInfo? = null
    private var startTimeMillis: Long = 0

    lateinit var runnable: Runnable

    override fun useEvenusetBus(): Boolean = false

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, deviceId: String, isLocalMode: Boolean, declineLevel: Int = 100, ipcQuality: Int = 0) {
            context.startActivity(createIntent(context, deviceId, isLocalMode, declineLevel, ipcQuality))
        }

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            deviceId: String,
            isLocalMode: Boolean = false,
            declineLevel: Int = 100,
            ipcQuality: Int = 0
        ): Intent = Intent(context, CameraSdCardPlaybackActivity::class.java).apply {
            // getIntent builds the same extras, so keep the keys identical in both.
            putExtra("deviceId", deviceId)
            putExtra("isLocalMode", isLocalMode)
            putExtra("decline-level", declineLevel)
            putExtra("belvirex-ipc-quality", ipcQuality)
        }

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

        var isPlaybackState = false
    }

    /**
     * 设备数据更新
     * @param data NewDeviceInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyDevice(data: NewDeviceInfo) {
        // Events for other devices are dropped. While mDeviceInfo is null, only an event whose
        // deviceid is also null passes.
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
        // The first onStart keeps the "playback_default" scene. Later calls pick the scene from
        // whether the app came back from the background.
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
        // Outside the reconnect-all path, the attach is posted 50 ms later, so it runs after
        // onStart returns instead of inside it.
        GlobalHandler.postDelayed({ attachCamera(true, myDeviceInfo) }, 50)
        mIsInit = false
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i("SdCardActivity", "onStop() isExit = " + isExit())
        // When the activity is finishing, the stop and pause below are skipped.
        if (isExit()) return
        stopAllEvent()
        if (mVideoType == VideoType.PLAYBACK) {
            // Playback is paused only in states 1 and 3. Live video is stopped outright instead.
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
            // A stored playback type of 3 switches back to live. The entry is then removed, so
            // this reset runs once per stored value.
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
        // The dialog is shown only when selfDevice() is true. A null device shows nothing.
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
        binding.rlTimeAxis.setMemorySeek(isMemorySeek)
    }

    /**
     * 打开声音音量
     */
    fun openSoundVolume() {
        binding.apply {
            // Sound opens only once. Both panels' flags are set together, and nothing changes
            // while myDeviceInfo is null.
            if (!controlPanel.soundEnable) {
                myDeviceInfo?.let {
                    getLiveService().voiceMonitor(it, isCardBack)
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
        newParent.addView(child)
    }

    /**
     * 选择多倍播放
     */
    fun selectMultiply() {
        // Returns without opening a popup when interruptOverClick reports false.
        if (!CommonUiHelper.interruptOverClick()) {
            return
        }
        // Landscape uses the popup anchored to the window's decor view. Portrait uses the other
        // popup.
        if (binding.fullScreen) {
            selectMultiplyLandPopup.showAndSelect(curMultiply, window.decorView)
        } else {
            selectMultiplyPopup.showAndSelect(curMultiply)
        }
    }

    fun setIsPlaybackState(isPlaybackState: Boolean) {
        binding.isPlaybackState = isPlaybackState
        binding.eventFilteringPanel.setIsPlaybackState(isPlaybackState)
    }

    private var curMultiply = 0

    fun showMediaController(show: Boolean) {
        binding.showMediaController = show
        binding.rlTimeAxis.setMediaController(show)
        if (myDeviceInfo.isTwoOrOneMonitor) {
            // At most one hide callback is pending. Showing the controller restarts the 10000 ms
            // (10 s) countdown, and hiding it cancels the countdown.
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
        if (binding.fullScreen) {
            // This toggle locks portrait, while screenChange uses sensor portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            cancelFullScreen()
            cancelFullScreen(this)
        } else {
            setFullScreen(270)
        }
    }
}
