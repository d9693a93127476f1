package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {
    lateinit var binding: ActivityCameraLivePlayerBinding

    /**
     * LiveService is created on first use, which may be the first network callback.
     */
    private val liveService by lazy {
        LiveService()
    }
    private var unattendedDialog: UnattendedDialog? = null
    private var showLowerPowerDialog = false
    private var isOnTouchCall = false
    private var quickReplyPopup: QuickReplyPopup? = null
    private var aiVolume = -1
    private var aoVolume = -1
    private var isBind: Boolean = false

    /**
     * The default size 960 x 540 keeps a 16:9 ratio, because 960 / 540 = 1.78.
     */
    private var sharpenWidth: Int = 960
    private var sharpenHeight: Int = 540

    private var recordFullScreen: Int = ViewGroup.LayoutParams.MATCH_PARENT

    var myDeviceInfo: MYDeviceInfo? = null
    var toVideoCall = false
    var is2Playback = false
    private val cloudViewModel by viewModels<CloudStorageViewModel>()

    private val queue: PopWinQueue = PopWinQueue()

    private var mIsInit = false

    //流量不足的弹窗延时
    private var mShouldShowDataDialogIfNeed = false

    private var increaseDialog: NewConfirmOrCancelDialog? = null

    private var isFirstLiveVideo = true

    private var liveScene = "live_default"

    private var newIntent: Intent? = null

    private val gun2TimeHelper by lazy {
        GunLiveHelper.VoiceControlTimeHelper()
    }

    private val radicalDialog by lazy {
        RadicalDialog(this)
    }

    val scrollViewPadding = 0f

    companion object {

        private const val BANNER_TYPE = 1
        private const val TAG = "RtcLivePlayer"
        const val SETTING_REQUEST_CODE = 56
    }

    private val mPtzCalibrateHelper by lazy {
        ZoomFocalCalibrateHelper()
    }

    private val networkListener by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Skips the login while a re-login is already running, so two logins do not
                // overlap when a network comes back.
                if (liveService.isReLogin.not()) {
                    liveService.liveLogin()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                PlayerToast.showToast(
                    this@CameraLivePlayerActivity,
                    getString(R.string.network_unavailable_check_network),
                    true
                )
                // The toast shows on every lost network, but re-login is cancelled only when no
                // connectivity is left at all, since another network may still be up.
                if (checkInternetConnectivity(this@CameraLivePlayerActivity).not()){
                    liveService.cancelReLogin()
                }
            }
        }
    }

    private val guideManager by lazy {
        NewVersionGuideManager.getInstance()
    }

    private val wipersDialog by lazy {
        WipersDialog(this).apply {
            setPowerListener {
                // The wiper command is sent only when RTC has started, talk is active and the view
                // is playing. If any of these fails, a LIVE_ERROR is reported and false goes back
                // to the dialog.
                if (liveService.hasRtcStarted.not()
                    || liveService.isTalking.not()
                    || liveService.glShowView.checkPlay().not()
                ) {
                    liveErrorCode = LIVE_ERROR
                    onSingleLinkError(
                        this@CameraLivePlayerActivity,
                        liveErrorCode,
                        LIVE_CHANNEL
                    )
                    return@setPowerListener false
                }

                val powerEnable = liveService.ptzPower
                // Toggles the wiper: if power is on, 0 is sent, otherwise 1.
                sendWipersCmd(if (powerEnable) 0 else 1)

                return@setPowerListener true
            }

            setOnDismissListener {

            }
        }
    }

    private val closeOverexposureDialog by lazy {
        CloseOverexposureDialog(this)
    }

    private val cameraTurnedOffDialog by lazy {
        CameraStatusDialog(this@CameraLivePlayerActivity)
    }
    private val flowSurplusHoursDialog by lazy {
        FlowSurplusHoursDialog(this@CameraLivePlayerActivity)
    }

    private val expiredCloudStorageDialog by lazy {
        ExpiredCloudStorageDialog(this@CameraLivePlayerActivity)
    }

    private var mPopupWindowHelper: PopupwindowHelper? = null
    var mSettingHelp: SettingHelp? = null
    var cameraSwitchHelper: CameraSwitchHelper? = null
    var mDeviceInfo: NewDeviceInfo? = null
    private val viewModel by viewModels<DeviceSettingViewModel>()
    private val ptzStatusHelper by lazy {
        CameraPtzStatusHelper()
    }
    /**
     * Launchers are registered while the activity is being built because AndroidX rejects
     * registerForActivityResult once the activity has reached STARTED. Their callbacks ignore the
     * returned result.
     */
    internal val launchNewVideoCall: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val launchForSdCardPlay: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val launchForCruiseSet: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val intercomPtzEventListener by lazy {
        object : AliSmartliveView.IntercomPtzEventListener {
            override fun onStartRotate(direction: String?) {

            }

            override fun onStopRotate() {

            }
        }
    }

    private val playerControlEventsListener by lazy {
        object : PlayerControlEventsListener {

            override fun onTouchEvent(event: MotionEvent) {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Waits 400 ms after the finger lifts before reading the play state, so the
                    // small play icon reflects the state after the touch has been handled.
                    findViewById<View>(R.id.ll_ptz).postDelayed({
                        binding.idIvSmallPlay.isVisible = binding.glShowView.checkPlay()
                    }, 400)
                }
            }

            override fun onScaleChanged(currentDigit: Float) {

            }

            override fun onSurfaceChanged() {
            }

            override fun onHorizontalScrollChanged(direction: Int) {
            }

            override fun onVerticalScrollChanged(
                direction: Int,
                changed: Float,
                rawX: Float,
                rawY: Float,
            ) {
            }

            override fun onIntercomPtzControl(direction: String, action: String) {
            }

            override fun onPtzVerticalScrollChanged(
                isUp: Boolean,
                distanceY: Float,
                rawX: Float,
                rawY: Float,
            ) {
            }

            override fun onPtzHorizontalScrollChanged(
                isRight: Boolean,
                distanceX: Float,
                rawX: Float,
                rawY: Float,
            ) {
            }
        }
    }

    /**
     * Typed as Lazy so that isInitialized() can be checked without creating the PresetFunction.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy {
        PresetFunction()
    }

    private val hideControllerRunnable by lazy {
        Runnable { }
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var runnable: Runnable


    /**
     * Registered as a field for the same reason as the other launchers; registering later in the
     * lifecycle throws.
     */
    private val electricManagerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
}
