package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.lib_common_ui.dialog.WipersDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.dialog.RadicalDialog
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.GuideManager
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.belvirex.qiaoanzhilian.ui.player.registerActivityForResult
import com.belvirex.qiaoanzhilian.ui.player.widgets.tools.PtzStatusHelper
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {
    lateinit var binding: ActivityCameraLivePlayerBinding
    private val cloudViewModel: CloudViewModel by viewModels()
    private val queue = PopWinQueue(this)
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null
    private var mIsInit = true
    private var mShouldShowDataDialogIfNeed = true
    private var isFirstLiveVideo = true

    private val gun2TimeHelper: Gun2TimeHelper by lazy {
        val gun2TimeHelper = Gun2TimeHelper(this).apply {
            setOnTimeCallBack(Gun2TimeCallBack(this@CameraLivePlayerActivity))
        }
        gun2TimeHelper
    }
    private val radicalDialog: RadicalDialog by lazy {
        RadicalDialog(this, RadicalDialogListener(this))
    }

    private val mPtzCalibrateHelper: PtzCalibrateHelper by lazy {
        val helper = PtzCalibrateHelper(this)
        helper
    }

    private val networkListener by lazy {
        NetworkListener(this)
    }

    val scrollViewPadding = 82f
    private val guideManager: GuideManager by lazy {
        // Reads binding views, so it must not be touched before binding is assigned.
        val guideManager = GuideManager(
            queue,
            this,
            binding.smallNotifyView,
            binding.tvQualityFake,
            binding.navigationBar.ivShare,
            binding.navigationBar.ivSetting,
            binding.guideLayout,
            binding.zoomGuideLayout,
            binding.viewBottom
        )
        guideManager.setGuideCallback(GuideCallback(this))
        guideManager
    }

    private val wipersDialog: WipersDialog by lazy {
        WipersDialog(this) { time ->
            liveService.openWipers(myDeviceInfo, time) {
                ToastUtil.showToast(getString(R.string.wipers_done_tips))
            }
        }
    }
    private val closeOverexposureDialog by lazy {
        DialogHelper.commonDialog(
            this, ResUtils.getString(R.string.str_today_overexposure), "",
            ResUtils.getString(R.string.continue_reminding),
            ResUtils.getString(R.string.not_reminding_anymore),
            false, {
                // Only this choice stores the current time under "new_over_exposure". Both choices
                // close the overexposure view.
                SharedPrefsManager.putLong("new_over_exposure", System.currentTimeMillis())
                binding.multiMonitor.closeOverExposure()
            }) {
            binding.multiMonitor.closeOverExposure()
        }
    }

    private val cameraTurnedOffDialog: CameraTurnedOffDialog by lazy {
        CameraTurnedOffDialog(this, CameraTurnedOffDialogListener(this), 2)
    }

    val launchNewVideoCall = registerActivityForResult {
        updateDeviceInfoFromActivityResult(it)
    }

    val launchForSdCardPlay = registerActivityForResult {
        updateDeviceInfoFromActivityResult(it)
        // After SD card playback returns, sound is turned off on both control panels.
        binding.controlPanel.setSoundEnable(false)
        binding.solidControlPanel.setSoundEnable(false)
    }

    private val launchForCruiseSet = registerActivityForResult {
        updateDeviceInfoFromMainPageHelperFirst(it)
    }

    private val  flowSurplusHoursDialog: FlowSurplusHoursDialog by lazy {
        FlowSurplusHoursDialog(this).apply {
            setButtonOkListener {
                toRecharge()
            }
        }
    }
    private val intercomPtzEventListener by lazy {
        IntercomPtzEventListener(this)
    }
    private val playerControlEventsListener by lazy {
        PlayerControlEventsListener(this)
    }
    private val expiredCloudStorageDialog: ConfirmOrCancelDialog by lazy {
        ConfirmOrCancelDialog(
            this, getString(R.string.tips),
            getString(R.string.cloud_storage_expired_need_renew),
            getString(R.string.cancel),
            getString(R.string.ok))
            .apply {
                setOnClickListener(ExpiredCloudStorageClickListener(this, this@CameraLivePlayerActivity))
            }
    }

    val viewModel: PlayerViewModel by viewModels()

    /**
     * Typed as Lazy, so isInitialized() can be checked without building the preset function.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy {
        // Receives whatever mDeviceInfo holds at first access. Assigning mDeviceInfo later does
        // not hand this instance the new object.
        PresetFunction(this, mDeviceInfo).apply {
            setOnSnapshotAction { path, position, callback ->
                LogUtils.d("RtcLivePlayer", "setOnSnapshotAction path:$path")
                // Throws if the snapshot path is null.
                viewModel.snapShotForPreset(myDeviceInfo, path!!, SnapshotCallback(callback,path))
            }
            setListener({ progress, fromUser ->
                if (!DeviceConfig.supportZoomGunBall(mDeviceInfo)) return@setListener
                // Maps progress to a zoom level: 1 becomes 0, then 0; 5 becomes 4, then 400/9 =
                // 44, giving 44/10+1 = 5; 10 becomes 9, then 100. Multiplying before dividing by 9
                // keeps integer precision.
                var level: Int = progress
                level -= 1
                level = level * 10 * 10 / 9
                LogUtils.i("RtcLivePlayer", "onSeeking,progress = $level")
                // Without this case, 100 would give 100/10+1 = 11, one past the top level of 10.
                if (level == 100) {
                    level = 10
                } else {
                    level = level / 10 + 1
                }
                binding.multiMonitor.setOpticalZoom(level)
                binding.multiMonitor.showHideZoom(true)
                // Only user-driven seeking calls setZoom. Other progress changes only refresh the
                // on-screen zoom display.
                if (fromUser) {
                    setZoom(level)
                }
            })
            setOnPopListener {
                binding.multiMonitor.showPreset(false)
                // The four-camera zoom is restored only outside full screen and outside
                // two-plus-two mode.
                if (!binding.fullScreen) {
                    if (!binding.twoPlusTwoMode) {
                        binding.multiMonitor.showZoomFourCamera(true)
                    }
                }
            }
        }
    }

    /**
     * Also reads binding on first access, so binding must already be assigned.
     */
    val ptzStatusHelper: PtzStatusHelper by lazy {
        PtzStatusHelper(
            this,
            binding.intercomPtzPanel,
            binding.fourPictureView,
            binding.multiMonitor
        )
    }

    private val hideControllerRunnable: Runnable by lazy {
        Runnable {
            // A posted runnable can fire after the screen is exiting. Hiding controls then is
            // skipped.
            if (isExit()) {
                return@Runnable
            }
            hideMediaController()
        }
    }

    private var runnable: Runnable = Runnable { runnableTask(this) }

    private val electricManagerLauncher = registerActivityForResult {
        updateDeviceInfoFromActivityResult(it)
    }

}
