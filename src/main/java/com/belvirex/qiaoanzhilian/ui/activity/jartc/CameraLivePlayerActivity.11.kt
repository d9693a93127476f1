package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.net.ConnectivityManager
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.util.HandlerTools
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

private const val TAG = "RtcLivePlayer"

// This file shows one part of CameraLivePlayerActivity: the code that opens
// sound listening and screen recording, starts playback with its connection
// callbacks, and runs the checks made before playing. Members used here but
// declared in other parts:
//   private fun applyPrivacyMaskCover(z: Boolean)
//   fun getLiveService(): MYLiveServiceInterface
//   fun getViewModel(): PlayerViewModel
//   private fun handleConnected()
//   fun hideMediaController()
//   private fun isExit(): Boolean
//   private fun isPrivacyMaskOn(): Boolean
//   private fun setLiveEnable(z: Boolean)
//   private fun setOffLine()
//   private fun showLoadingWithTimeout()
//   fun getRunnable(): Runnable
class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraLivePlayerBinding
    private var isBind = false

    private var unattendedDialog: UnattendedDialog? = null

    var mDeviceInfo: NewDeviceInfo? = null

    var myDeviceInfo: MYDeviceInfo? = null

    private var liveScene = "live_default"
    private val queue = PopWinQueue()
    private var mShouldShowDataDialogIfNeed = false

    fun openListening() {
        // Already listening: nothing to do.
        if (binding.controlPanel.soundEnable) return
        // In four-picture mode sound is enabled on that view, and the panel sound flags are left
        // unchanged.
        if (binding.controlPanel.fourSelected) {
            binding.fourPictureView.enableSound(true)
        } else {
            // Without device info nothing is enabled and the flags stay off.
            myDeviceInfo?.let {
                getLiveService().voiceMonitor(it)
                binding.controlPanel.soundEnable = true
                binding.solidControlPanel.soundEnable = true
            }
        }
    }

    private fun openRecord(recordStatus: Int, listener: MYScreenRecordListener) {
        myDeviceInfo?.let {
            // The record status is appended straight after the timestamp with no separator: time
            // 1234 and status 2 give a name ending "12342.mp4".
            val path = PathConfig.PATH_RECORD + System.currentTimeMillis() + recordStatus + ".mp4"
            // The path is stored before recording starts, under its record status.
            viewModel.addRecordPath(recordStatus, path)
            getLiveService().screenRecord(it, recordStatus, path, true, listener)
        }
    }

    private fun playLive(showLoading: Boolean) {
        val deviceInfo = myDeviceInfo ?: return

        //如果是特殊状态直接返回
        if (binding.statusView.checkStatus(mDeviceInfo)) {
            return
        }
        // Query the current privacy mask state for remote devices that support it
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            // Only remote devices are asked for their mask state; local-mode devices skip the
            // query.
            if (myDeviceInfo?.isLocalMode() == false) {
                viewModel.getPrivacyMaskStatus()
            }
        }


        // With the mask on, the cover is shown and no stream is started or loading shown.
        if (isPrivacyMaskOn()) {
            applyPrivacyMaskCover(false)
            return
        }

        if (showLoading) {
            post { showLoadingWithTimeout() }
        }

        // Mobile data only adds a toast after 500 ms; playback is not held back.
        if (NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
            HandlerTools.getInstance().postDealyToUi({
                ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play))
            }, 500)
        }
        hideMediaController()
        binding.multiMonitor.resetReady()
        binding.multiMonitor.rememberMonitors()
        LogUtils.d(TAG, "startPlay")

        getLiveService()
            .startPlay(deviceInfo,
                MYPlayOption().apply {
                    scene = liveScene
                    supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
                    isHidePrivacy = isPrivacyMaskOn()

                    distributionNetwork = isBind
                    forcedTransfer = DeviceConfig.supportForcedTransfer(mDeviceInfo)
                    supportFastChannel = DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo)
                    decodeDelayTime = DeviceConfig.getDecodeDelayTime(mDeviceInfo, myDeviceInfo?.deviceType).toLong()
                },
                object : MYConnectListener {
                    override fun connectState(connectState: MyConnectState) {
                        LogUtils.d(TAG, "myConnectState = $connectState , firstStartConnected = ${connectState.firstStartConnected}")
                        connectState.let { state ->
                            if (!isExit()) {
                                // Every view change is posted rather than run inside the listener
                                // callback, so it runs on the view's message queue.
                                post {
                                    binding.statusView.setConnectState(state)
                                }
                                if (state.connectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                                    // For RTC devices every live state runs handleConnected; for
                                    // other devices only the first connection does.
                                    if (state.firstStartConnected || myDeviceInfo?.isRTCDevice() == true) {
                                        post { handleConnected() }
                                    }
                                }
                                when (state.errorConnectEnum) {
                                    MYConnectErrorEnum.CONNECT_CONNECT_FAIL, MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT -> {
                                        post {
                                            // With the mask on, or the status view already hiding
                                            // for privacy, a failed or timed-out connection falls
                                            // through to the cover instead of the timeout UI.
                                            if (isPrivacyMaskOn()) {
                                                //交由遮蔽状态处理
                                            } else {
                                                if (!binding.statusView.isPrivacyHide) {
                                                    //遮蔽状态下断流不提示异常
                                                    binding.statusView.showTimeOut(true, true)
                                                    binding.multiMonitor.removeTimeOut()
                                                    binding.multiMonitor.removeCallbacks(runnable)
                                                    setLiveEnable(false)
                                                    // Skips the privacy cover below, so a plain failure
                                                    // shows only the timeout state.
                                                    return@post
                                                }
                                            }
                                            applyPrivacyMaskCover(true)
                                        }
                                    }
                                    MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE -> {
                                        post { setOffLine() }
                                    }
                                    MYConnectErrorEnum.CONNECT_HIDE_PRIVACY -> {
                                        post {
                                            LogUtils.i(TAG, "开启了隐私遮蔽")
                                            // Marks the cover as on in the device info before
                                            // applying it.
                                            mDeviceInfo?.ptzCovreStatus = 1
                                            applyPrivacyMaskCover(false)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Checks run in order: network, unattended pause, mobile-data prompt, then playback. Only the
     * first that applies takes effect.
     */
    private fun prePlayLive(showLoading: Boolean = true) {
        val deviceInfo = myDeviceInfo ?: return

        //这里还有网络的判断，如果网络不可用，直接展示异常的UI
        if (!NetworkUtil.isAvailable() && !deviceInfo.isLocalMode()) {
            setLiveEnable(false)
            binding.statusView.showTimeOut(true, true)
            ToastUtil.showToast(getString(R.string.current_network_unavailable));

        } else if (unattendedDialog?.isShowing == true || binding.statusView.isUnattendedPause()) {
            LogUtils.i(TAG, "无人值守 Dialog 显示中，禁止自动拉流")
        } else if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
            // Either button plays and clears the flag, so the prompt appears at most once until
            // the flag is set again. Dismissing it shows the timeout state.
            queue.addBuilder(
                UsePhoneDataDialogBuilder(this,
                    onPositiveClick = {
                        playLive(showLoading)
                        mShouldShowDataDialogIfNeed = false
                    },
                    onCancelClick = {
                        playLive(showLoading)
                        mShouldShowDataDialogIfNeed = false
                    },
                    onDismiss = {
                        binding.statusView.showTimeOut(true, true)
                        binding.multiMonitor.removeTimeOut()
                    })
            )
            queue.startPopup()
        } else {
            playLive(showLoading)
        }

    }

}
