/*
 * Runs the live view of one camera device. It resolves the device from the launching intent, shows
 * its video channels, and drives sound, recording, snapshots, PTZ, zoom, privacy masking,
 * definition and an unattended stop timer. Two fields describe the device: mDeviceInfo
 * (NewDeviceInfo) and myDeviceInfo, which P2pDataHelp builds from it. onCreate reads the intent
 * and builds views, listeners, data and texture surfaces; onStart calls attachCamera, which goes
 * through prePlayLive and playLive to liveService.startPlay. A monitor success callback leads to
 * onCameraConnected, which marks live enabled, restores the window layout, loads device values and
 * starts the unattended countdown; onStop and setOffLine undo that state through the binding flags
 * most methods check first.
 */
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
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.lib_common_ui.dialog.WipersDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper
import com.belvirex.qiaoanzhilian.ui.activity.dialog.RadicalDialog
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.Gun2TimeHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.GuideManager
import com.belvirex.qiaoanzhilian.ui.player.PlayerViewModel
import com.belvirex.qiaoanzhilian.ui.player.widgets.tools.PtzStatusHelper
import com.belvirex.qiaoanzhilian.ui.player.registerActivityForResult
import com.belvirex.sdk.logger.LogUtils
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.common.util.SDCardUtil
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil
import com.belvirex.qiaoanzhilian.ui.player.supportPtz
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomListener
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener
import com.belvirex.common.CommonManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.qiaoanzhilian.ui.player.getMonitorCount
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.alibaba.android.arouter.launcher.ARouter
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.common.util.NetworkUtil
import com.belvirex.p2p.P2PManager
import com.belvirex.p2p.camera.AVIOCtrlDefine
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView
import com.belvirex.qiaoanzhilian.ui.player.isSingleCamera
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.alibaba.ailabs.tg.utils.TimeUtils
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.basic.app.PlayHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.ScaleTransformMonitor
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ui.activity.map.DeviceMapActivity
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.MonitorScaleListener
import android.app.Activity
import android.text.TextUtils
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper
import com.belvirex.qiaoanzhilian.ui.player.FlowResult
import com.belvirex.qiaoanzhilian.ui.player.PtzStateResult
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.basic.broadcast.NetWorkUtil
import com.belvirex.basic.util.HandlerTools
import com.belvirex.common.config.PathConfig
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder
import android.widget.RelativeLayout
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.BarUtils
import com.belvirex.common.util.ScreenUtils
import com.belvirex.qiaoanzhilian.ui.player.isRealTreeCamera
import com.warkiz.widget.SizeUtils
import android.content.pm.ActivityInfo
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.ComponentManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import android.content.res.Configuration
import androidx.core.view.updateLayoutParams
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateInfoBean
import com.belvirex.basic.arch.ext.visible
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.raldatro.lib_common_data.bean.PresetPositionBean
import kotlin.math.pow
import android.app.ActivityManager
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * Hooks overridden here from BelvirexKtActivity are screenChange, isCanScreenChanged, firstResume,
 * useEvenusetBus and onBackPressedSupport. The activity is the owner handed to every helper,
 * listener class and dialog built below.
 */
class CameraLivePlayerActivity : BelvirexKtActivity() {
    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. Lazy members such as guideManager
     * and ptzStatusHelper read it on first use, so none of them may be touched before onCreate
     * runs.
     */
    lateinit var binding: ActivityCameraLivePlayerBinding

    /**
     * Created on first use and shared by every play, sound, record, zoom and volume call, so all
     * of them act on one session for the current myDeviceInfo.
     */
    internal val liveService by lazy {
        LiveServiceProvider()
    }
    /**
     * Built only when the unattended timer fires and
     * ControlFunctionsHelp.supportUnAttendedDialog() is true. While it shows, prePlayLive refuses
     * to start a stream and getCameraOnlineStatusResponse ignores device status pushes.
     * onConfigurationChanged re-shows it on return to portrait.
     */
    private var unattendedDialog: UnattendedDialog? = null
    /**
     * Latch for setPowerUI. Nothing here clears it, so it stays set across switchDevice.
     */
    private var showLowerPowerDialog = false
    /**
     * True when the activity is launched through startTouchCall or when onNewIntent carries
     * isTouchInCall. onCameraConnected starts one voice call and then clears it, so later
     * reconnects do not call again.
     */
    private var isOnTouchCall = false
    private var quickReplyPopup: QuickReplyPopup? = null
    /**
     * aiVolume follows sbRadio and the mic value from getDeviceVolume; aoVolume follows sbSpeaker
     * and the voice value; -1 means not read yet. setVolume always sends the pair, so moving one
     * slider also resends the other's current value.
     */
    private var aiVolume = -1
    private var aoVolume = -1
    /**
     * Read from the isBind extra. playLive hands it to the player as
     * MYPlayOption.isDistributionNetwork.
     */
    private var isBind: Boolean = false
    /** The first live view after the device was bound (shows the first-live prompts). */
    private var firstLiveAfterBind = false

    /**
     * Latest video size from getVideoSizeListener, 960x540 until the first report. The sharpen
     * filter is switched on or off with these values.
     */
    private var sharpenWidth: Int = 960
    private var sharpenHeight: Int = 540

    /**
     * Layout index that enableRecording captures when a recording starts (0 means all windows). It
     * is reused when the recording stops, so the stop reaches the same channels even if the layout
     * changed meanwhile.
     */
    private var recordFullScreen: Int = ViewGroup.LayoutParams.MATCH_PARENT

    var myDeviceInfo: MYDeviceInfo? = null
    /**
     * Either flag makes onStart rebuild the texture views before reattaching, and onStart then
     * clears both. is2Playback also keeps onCameraConnected from hiding the loading view. onStop
     * clears it when the next screen is none of the playback, video-call or four-picture cases.
     */
    var toVideoCall = false
    var is2Playback = false
    private val cloudViewModel by viewModels<CloudViewModel>()

    /**
     * Builders are added with addBuilder and shown after startPopup. It carries the cloud prompts
     * and the mobile-data confirmation.
     */
    private val queue: PopWinQueue = PopWinQueue(this)

    /**
     * onStart recomputes liveScene while this is false and sets it to false again at its end.
     */
    private var mIsInit = false

    //流量不足的弹窗延时
    private var mShouldShowDataDialogIfNeed = false

    /**
     * Kept so that needUserAgree builds a new dialog only when none exists or the last one is no
     * longer showing, which avoids stacked copies.
     */
    private var increaseDialog: NewConfirmOrCancelDialog? = null

    /**
     * Lets onCameraConnected upload the visit record only for the first connected live view of
     * this activity instance.
     */
    private var isFirstLiveVideo = true

    /**
     * Sent as MYPlayOption.scene. It stays live_default until onStart sets it from
     * BaseApplication.fromBackgroundToForeground.
     */
    private var liveScene = "live_default"

    /**
     * Set by onNewIntent. showPtzCalibrateDialog prefers it to getIntent(), which onNewIntent does
     * not replace.
     */
    private var newIntent: Intent? = null

    /**
     * Device time overlay: initCamera initialises it, the camera time listener in initTextureView
     * feeds it, and onCameraConnected starts it.
     */
    private val gun2TimeHelper by lazy {
        Gun2TimeHelper(this)
    }

    /**
     * Built on first show. It is used only by the getShowRadicalDialog observer, which registers
     * when CommonManager.isCowelf() is true and the device is CAMERA_SINGLE.
     */
    private val radicalDialog by lazy {
        RadicalDialog(this, RadicalDialogDeviceInfo(this))
    }

    /**
     * Bottom padding in dp passed to setPadding. It only affects isFourCamera devices outside 2+2
     * mode, and at 0 it gives the same 0 pixels that setFullScreen uses.
     */
    val scrollViewPadding = 0f

    companion object {


        private const val BANNER_TYPE = 1
        private const val TAG = "RtcLivePlayer"
        /**
         * Both constants are 56. initTitleBar passes REQUEST_CODE_SETTING to the device-setting
         * route, and onSettingResult matches that same value.
         */
        const val SETTING_REQUEST_CODE = 56
        private const val REQUEST_CODE_SETTING = 56


        @JvmOverloads
        @JvmStatic
        fun start(context: Activity, deviceUid: String, requestCode: Int, isBind: Boolean = false,isPtzCalibrate:Boolean=false) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isBind", isBind)
            intent.putExtra("ptz_calibrate", isPtzCalibrate)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Same extras as the result-returning start, but launched with startActivity, so no result
         * comes back. It accepts any Context.
         */
        @JvmOverloads
        @JvmStatic
        fun start(context: Context, deviceUid: String,isBind: Boolean = false,isPtzCalibrate:Boolean=false) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isBind", isBind)
            intent.putExtra("ptz_calibrate", isPtzCalibrate)
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the player.
         * FLAG_ACTIVITY_CLEAR_TOP clears screens above an existing instance in the task.
         * isTouchInCall makes onCameraConnected open a voice call once the stream connects.
         */
        @JvmStatic
        fun startTouchCall(context: Context, deviceUid: String) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isTouchInCall", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a lifecycle observer in onCreate. showPtzCalibrateDialog asks it whether the
     * current intent calls for the calibration dialog.
     */
    private val mPtzCalibrateHelper by lazy {
        PtzCalibrateHelper(this)
    }

    /**
     * Installed on liveService in onStart and removed with setNetworkListener(null) in onDestroy.
     */
    private val networkListener by lazy { NetworkListener(this) }

    /**
     * Built on first use from binding views. Its isShowGuide flag gates the controller after
     * connect, the definition label on the status view, and rotation in isCanScreenChanged.
     */
    internal val guideManager by lazy {
        GuideManager(
            queue, this, binding.smallNotifyView, binding.tvQualityFake,
            binding.navigationBar.getIvShare(), binding.navigationBar.getIvSetting(),
            binding.guideLayout, binding.zoomGuideLayout, binding.viewBottom
        ).apply { setGuideCallback(CameraGuideCallback(this@CameraLivePlayerActivity)) }
    }

    internal val wipersDialog by lazy {
        // The chosen wiper (WipersDialog.BALL_WIPER_ACTION / GUN_WIPER_ACTION) runs on the device;
        // a refusal is told with a toast.
        WipersDialog(this) { type ->
            liveService.openWipers(myDeviceInfo, type) { ok ->
                if (!ok) ToastUtil.showShort(R.string.operation_failed)
            }
        }
    }

    /**
     * Like the dialogs below it, this is constructed on first use and then reused for each later
     * show.
     */
    private val closeOverexposureDialog by lazy {
        CloseOverexposureDialog(this)
    }

    private val cameraTurnedOffDialog by lazy {
        CameraTurnedOffDialog(this@CameraLivePlayerActivity, CameraTurnedOffListener(this@CameraLivePlayerActivity), 2)
    }
    private val flowSurplusHoursDialog by lazy {
        FlowSurplusHoursDialog(this@CameraLivePlayerActivity)
    }

    private val expiredCloudStorageDialog by lazy {
        ExpiredCloudStorageDialog(this@CameraLivePlayerActivity)
    }

    /**
     * getPopupWindowHelper receives the previous instance, so every snapshot confirmation goes
     * through the same helper.
     */
    private var mPopupWindowHelper: PopupwindowHelper? = null
    /**
     * Rebuilt for each device by initIntent and switchDevice. Preset, battery and quick-reply
     * requests go through it, so they target the device that was current when it was built.
     */
    var mSettingHelp: SettingHelp? = null
    /**
     * Created at the end of initData with updateSwitch as its callback, and replaced by a new
     * helper each time initData runs.
     */
    var cameraSwitchHelper: CameraSwitchHelper? = null
    /**
     * Most places that replace this field also rebuild myDeviceInfo from it. updateDeviceInfo()
     * without arguments refreshes only this one.
     */
    var mDeviceInfo: NewDeviceInfo? = null
    internal val viewModel by viewModels<PlayerViewModel>()
    private fun logInfo(msg: String) = LogUtils.i(TAG, msg)
    /**
     * Fed by the getPtzStateResult observer, together with the current fourSelected flag.
     */
    private val ptzStatusHelper by lazy {
        PtzStatusHelper(this, binding.intercomPtzPanel, binding.fourPictureView, binding.multiMonitor)
    }
    /**
     * These launchers are fields because registerForActivityResult has to be called before the
     * activity reaches STARTED.
     */
    internal val launchNewVideoCall: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val launchForSdCardPlay: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val launchForCruiseSet: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val intercomPtzEventListener by lazy { IntercomPtzListener(this) }

    /**
     * A single instance is shared by controlPanel and solidControlPanel, so both panels report to
     * the same handler.
     */
    private val playerControlEventsListener by lazy { PlayerControlEventsListener(this) }

    /**
     * Held as an explicit Lazy so that onDestroy can test isInitialized() and unregister from
     * EventBus only when a PresetFunction exists. It captures mDeviceInfo at first access;
     * initWithDevice later updates it through setDeviceInfo.
     */
    private val presentFunctionLazy: Lazy<PresetFunction> = lazy {
        PresetFunction(this, mDeviceInfo)
    }

    private val hideControllerRunnable by lazy {
        Runnable { }
    }

    // 无人值守计时到达后执行
    private var runnable: Runnable = Runnable {
        stopLiveOnUnattendedTimeout(this@CameraLivePlayerActivity)
    }


    private val electricManagerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * 取消全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun cancelFullScreen() {
        // Undoes setFullScreen. Orientation returns to sensor portrait, padding for four cameras
        // is restored, the landscape wheel is hidden, and the three containers that setFullScreen
        // sized to ComponentManager.mWidth return to WRAP_CONTENT.
        LogUtils.i("RtcLivePlayer", "取消全屏")
        binding.navigationBar.setTitle(mDeviceInfo?.nickName ?: "")
        requestedOrientation = SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setPadding(scrollViewPadding)
        cancelFullScreen(this)

        // 隐藏全屏模式下的摇杆盘
        binding.steeringWheelViewLand.visibility=View.GONE

        // Each layoutParams object is assigned back so the view requests a new layout with the
        // changed height.
        val svMultiMonitorlayout = binding.svMultiMonitor.layoutParams
        svMultiMonitorlayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.svMultiMonitor.layoutParams = svMultiMonitorlayout
        val innerContentLayout = binding.innerContent.layoutParams
        innerContentLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.innerContent.layoutParams = innerContentLayout
        val constraintLayout = binding.constraint.layoutParams
        constraintLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.constraint.layoutParams = constraintLayout

        // CAMERA_FOURTH devices get back the intercom/PTZ panel that setFullScreen hides for them.
        myDeviceInfo?.let {
            if (it.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
                binding.intercomPtzPanel.visibility = View.VISIBLE
            }
        }
    }

    // 声音或录像开启时延迟取消全屏
    private fun cancelFullScreenPre() {
        // With sound off and no recording, full screen ends at once. If either is on, the change
        // runs 600 ms later from multiMonitor's message queue.
        if (!binding.controlPanel.soundEnable && !binding.controlPanel.recording) {
            cancelFullScreen()
            return
        }
        binding.multiMonitor.postDelayed({ cancelFullScreen() }, 600L)
    }

    /**
     * 隐私遮蔽
     *
     * @param on
     */
    private fun applyPrivacyMaskCover(on: Boolean) {
        // Covers the view. Live is marked disabled, privacyHide("1") shows the cover, the monitor
        // timeout and unattended timer are cancelled, the preset popup closes and portrait is
        // forced. Only on=true pauses the stream; playLive passes false when it returns before
        // starting the stream.
        LogUtils.i("RtcLivePlayer", "applyPrivacyMaskCover stopStreaming=${on}")
        setLiveEnable(false)
        privacyHide("1")
        binding.multiMonitor.removeTimeOut()
        binding.multiMonitor.removeCallbacks(runnable)
        if (on) {
            stopShow()
        }
        presentFunction.closePresetPositionViewPop()
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * A null device is ignored. The cover is set from mDeviceInfo's uId (empty when that is null),
     * and prePlayLive then decides whether to play. onStart, the retry buttons, exitFourCamera and
     * switchDevice all restart live through this method.
     */
    internal fun attachCamera(deviceInfo: MYDeviceInfo?) {
        deviceInfo ?: return
        this.binding.multiMonitor.setCover2Show(mDeviceInfo?.uId ?: "")
        prePlayLive()
    }

    /**
     * Branches are tried in order, so an own device for which showRedPkg is true opens the
     * value-added page whatever csDisplay says. For example, csDisplay "EXPIRED" on any other
     * device shows the expired dialog unless it is already showing. The tracer event is sent after
     * whichever branch ran.
     */
    internal fun cloudClick() {
        val deviceInfo = mDeviceInfo ?: return
        if (deviceInfo.selfDevice() && showRedPkg(deviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(
                this, deviceInfo, true,
                null, false
            )
        } else if ("NOT_SUPPORT".equals(deviceInfo.csDisplay, ignoreCase = true)) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage)
        } else if ("EXPIRED".equals(deviceInfo.csDisplay, ignoreCase = true)) {
            // 云存储过期对话框
            if (!expiredCloudStorageDialog.isShowing) {
                expiredCloudStorageDialog.show()
            }
        } else if (CSDisplay.vasOpened(deviceInfo.csDisplay)) {
            // 开通过权益
            Router.toCloudVideoListActivity(this, mDeviceInfo)
        } else {
            // 没开通权益
            if (deviceInfo.isInSpiritDevice()) {
                // algOpenStatus 1 and 3 both open the AI cloud video page; any other value opens
                // CloudVideoListActivity with the device.
                if (deviceInfo.algOpenStatus == 1) {
                    //开通AI
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                } else if (deviceInfo.algOpenStatus == 3) {
                    //AI到期
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
                } else {
                    //AI未开通
                    val intent = Intent(this, CloudVideoListActivity::class.java)
                    intent.putExtra("DEVICE_INFO", mDeviceInfo)
                    startActivity(intent)
                }
            } else {
                toBuyCloudActivity()
            }
        }
        // button_status is "active" only when hasPromotion is 1.
        EventTracer.typeUmeng()
            .eventId("live_cloud_tab_click")
            .addAttribute(
                "button_status", if (deviceInfo.deviceInfo.hasPromotion == 1) {
                    "active"
                } else {
                    "inactive"
                }
            )
            .trace()
    }

    /**
     * Stops at the first failing gate: write permission, then SDCardUtil.isSDCardValid(). In
     * four-picture mode that view takes the snapshot. Otherwise currentFullScreen 0 captures the
     * whole live view, and any other value captures only the channel and type in
     * currentMonitorChannelAndType (nothing when that pair is null). Both callbacks ignore their
     * argument and show the saved-to-album popup.
     */
    internal fun capture() {
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion_up), 0
            )
        ) {
            return
        }
        if (!SDCardUtil.isSDCardValid()) {
            return
        }
        if (binding.controlPanel.fourSelected) {
            binding.fourPictureView.snapshot()
            return
        }

        if (binding.multiMonitor.currentFullScreen == 0) {
            viewModel.snapshotAsyncLive(mDeviceInfo) { _ ->
                mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                    .showSavedImages2Album(this)
            }
        } else {
            val pair = binding.multiMonitor.currentMonitorChannelAndType
            pair?.let {
                viewModel.snapShotAsyncSingleChannel(
                    mDeviceInfo,
                    pair.first,
                    pair.second
                ) { _ ->
                    mPopupWindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupWindowHelper)
                        .showSavedImages2Album(this)
                }
            }
        }
    }

    /**
     * Refused with a toast while the status view is offline or ptzCoverState is 1. Otherwise the
     * cruise screen receives both preset lists held by presentFunction.
     */
    internal fun cruiseSet() {
        if (binding.statusView.isOffLine()) {  //设备不在线不可操作
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }

        if (mDeviceInfo?.ptzCoverState == 1) {  //开启隐私遮蔽时，不可操作
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }

        launchForCruiseSet.launch(
            presentFunction
                .getCruiseSetIntent(
                    this,
                    mDeviceInfo, presentFunction.getPresetPositionList(),
                    presentFunction.getMultiplePresetPositionListSecond()
                )
        )
    }

    /**
     * The first branch runs when isOnePlusTwo is false and the device is neither three- nor
     * four-monitor; `!= false` also sends a null myDeviceInfo there. Example: a four-monitor
     * device in portrait makes run return false, so the else branch pins the scroll view to the
     * parent top instead of below the navigation bar. The guide constraints are reset after either
     * branch.
     */
    private fun changeTitleBar(isOnePlusTwo: Boolean) {
        if (!isOnePlusTwo && myDeviceInfo?.run {
                !isThreeMonitor(this) && !isFourMonitor(this)
            } != false) {
            val svLayoutParams =
                binding.svMultiMonitor.layoutParams as ConstraintLayout.LayoutParams
            svLayoutParams.topToTop = ConstraintSet.UNSET
            svLayoutParams.topToBottom = R.id.navigation_bar
            svLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.svMultiMonitor.layoutParams = svLayoutParams
            binding.innerContent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.constraint.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cancelFullScreen(this)
        } else {
            val svLayoutParams =
                binding.svMultiMonitor.layoutParams as ConstraintLayout.LayoutParams
            svLayoutParams.topToBottom = ConstraintSet.UNSET
            svLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            svLayoutParams.topToTop = ConstraintSet.PARENT_ID
            binding.svMultiMonitor.layoutParams = svLayoutParams
        }
        resetGuidViewConstraint()
    }

    /**
     * Hides the volume panel and clears showVolume on both control panels. On single cameras,
     * showBanner(true) brings the banner back.
     */
    internal fun closeVolume() {
        showBanner(true)
        binding.controlPanel.showVolume = false
        binding.solidControlPanel.showVolume = false
        binding.rlVolume.setVisible(false)
    }

    /**
     * true requests landscape through setFullScreen(270); false leaves full screen and
     * four-picture mode through quitFullScreenOnFourCameraView.
     */
    internal fun changeFullScreen(isFull: Boolean) {
        if (isFull) setFullScreen(270);
        else quitFullScreenOnFourCameraView()
    }

    /**
     * Sets a black status bar with white text. It then restores the split layout saved in shared
     * prefs: CAMERA_FOURTH reads isTwoAndTwoMode, other types read isOneAndTwoMode, and both
     * default to false.
     */
    private fun changeTitle() {
        StatusBarUtil.setStatusBarColor(this, R.color.black)
        StatusBarUtil.setStatusBarTextColorWrite(this)

        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            val isTwoAndTwoMode =
                SharedPrefsManager.getBoolean("isTwoAndTwoMode", false)

            binding.setTwoPlusTwoMode(isTwoAndTwoMode)
        } else {
            val isOneAndTwoMode =
                SharedPrefsManager.getBoolean("isOneAndTwoMode", false)

            binding.setOnePlusTwoMode(isOneAndTwoMode)
        }
    }
    /**
     * Every read goes through presentFunctionLazy, so the first read creates the PresetFunction.
     */
    private val presentFunction: PresetFunction by presentFunctionLazy

    /**
     *  延时计算无人值守弹窗时间
      */
    private fun delayUnattendedDialog() {
        // Only devices for which supportPlayStop is true get a countdown. An earlier posting is
        // removed first, so a reconnect restarts the timer instead of adding a second one. The
        // delay is liveInterruptionDuration, which postDelayed takes as milliseconds.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtils.i("RtcLivePlayer","延时加载无人值守时弹出Dialog提示")
            binding.multiMonitor.removeCallbacks(runnable)
            binding.multiMonitor.postDelayed(runnable, mDeviceInfo!!.liveInterruptionDuration)
        }
    }

    /**
     * 清晰度拿到的地方
     */
    private fun getVideoDefinition() {
        // The reported definition goes to both control panels and the status view. The status
        // label is asked to show only while no guide is on screen.
        myDeviceInfo?.let {
            liveService.getVideoDefinition(it, object : MYGetVideoDefinitionListener {
                override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                    binding.solidControlPanel.setCurrentDefinition(videoDefinitionEnum)
                    binding.controlPanel.currentDefinition = videoDefinitionEnum
                    binding.statusView.setDefinition(videoDefinitionEnum, !guideManager.isShowGuide)
                }
            })
        }
    }
    /**
     * Stops the local side of the session: sound, the live flag, intercom and recording. Sound,
     * live and recording are touched only when their flag is set. The stream itself is not paused;
     * callers that need that also call stopShow or pausePlay.
     */
    internal fun detachCamera() {
        if (binding.controlPanel.soundEnable) {
            stopListening()
        }
        if (binding.getLiveEnable()) {
            setLiveEnable(false)
        }

        binding.intercomPtzPanel.closeIntercom()

        if (binding.controlPanel.recording) {
            enableRecording(false)
        }
    }

    /**
     * 如果有预置点插件列表，关闭
     * 返回false表示关闭了预置点弹窗，不用跳转回去
     */
    private fun dismissPreset(): Boolean {
        // The zoom, on-screen PTZ and preset overlays on the monitor are hidden first.
        // onBackPressedSupport stops the back press when presentFunction.dismissPreset() returns
        // false.
        binding.multiMonitor.showHideZoom(false)
        binding.multiMonitor.showScreenPtz(false)
        binding.multiMonitor.showPreset(false)

        return presentFunction.dismissPreset()
    }
    /**
     * @param showToast 是否显示toast
     */
    internal fun enableRecording(enable: Boolean, showToast: Boolean = false) {
        // A call matching the current recording flag returns at once, so repeated stop calls do
        // nothing. Starting needs PlayerUtil.getAvailableSize() of at least 300. Three paths
        // follow: four-picture mode, all windows (recordFullScreen 0), or one window.
        if (enable == binding.controlPanel.recording) {
            return
        }

        if (PlayerUtil.getAvailableSize() < 300 && enable) {
            ToastUtil.showToast(getText(R.string.recording_tips_size).toString())
            return
        }

        if (binding.controlPanel.fourSelected) {
            if (enable) {
                // In four-picture mode the panels switch to recording only after a successful
                // start. Stopping resets them without waiting for any result.
                binding.fourPictureView.startRecord{ isSuccess->
                    if (isSuccess) {
                        openListening()
                        binding.solidControlPanel.setRecording(true)
                        binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                    }
                }
            } else {
                binding.fourPictureView.stopRecord()
                stopListening()
                binding.solidControlPanel.setRecording(false)
                binding.controlPanel.stopRecordShowToast()
            }
        } else {
            //查看记录了窗口数据，还是全部录像
            if (enable) {
                // Captured only when starting, so the matching stop uses the same layout value.
                recordFullScreen = binding.multiMonitor.getCurrentFullScreen()
            }

            myDeviceInfo?.let {myDeviceInfo->
                val channelSize = getChannelSize(myDeviceInfo)
                //录像
                if (recordFullScreen == 0) {
                    //是否有通道开启成功
                    var isSuccess = false
                    // One shared listener counts the callbacks. Recording counts as on if any
                    // channel succeeded, and the UI changes only after all channelSize results
                    // arrive. Example: with 3 channels answering false, true, false, the third
                    // callback sees recordCount 3 and isSuccess true, so listening and the record
                    // timer start. With channelSize 0 nothing is opened and no loading view shows.
                    if (enable) {
                        if (channelSize > 0) {
                            var recordCount = 0
                            showLoading(getString(R.string.video_is_on_please_wait))
                            val listener = object : MYScreenRecordListener() {
                                override fun recordResult(isRecord: Boolean) {
                                    if (isRecord) {
                                        isSuccess = true
                                    }
                                    recordCount++
                                    // 等待所有通道都返回结果
                                    if (recordCount < channelSize) return

                                    // Results may arrive off the main thread; post moves the view
                                    // updates and dismissLoading onto it.
                                    post {
                                        if (isSuccess) {
                                            openListening()
                                            binding.solidControlPanel.setRecording(true)
                                            binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                        }

                                        dismissLoading()
                                    }
                                }
                            }

                            for (index in 0 until channelSize) {
                                openRecord(index, listener)
                            }
                        }
                    } else {
                        // Every channel is stopped before the record files are synced to the album
                        // and the recording UI is reset.
                        for (index in 0 until channelSize) {
                            liveService.stopScreenRecord(myDeviceInfo, index)
                        }

                        viewModel.syncFile2Album()
                        stopListening()
                        binding.solidControlPanel.setRecording(false)
                        binding.controlPanel.startOrStopRecordCountTime(false, showToast)
                    }
                } else {
                    //两窗口上下分时, 取值3, 使用2
                    if (recordFullScreen == 3 && channelSize == 2) {
                        recordFullScreen = 2
                    }
                    // Example for a camera that is not isFourCamera: recordFullScreen 2 maps to
                    // channel 1. For a two-channel device, a value of 3 was turned into 2 just
                    // above.
                    val channel = getChannelFromRecordFullScreen(recordFullScreen)

                    if (enable) {
                        showLoading(getString(R.string.video_is_on_please_wait))
                        openRecord(channel, object : MYScreenRecordListener() {
                            override fun recordResult(isRecord: Boolean) {
                                post {
                                    if (isRecord) {
                                        openListening()
                                        binding.solidControlPanel.setRecording(true)
                                        binding.controlPanel.startOrStopRecordCountTime(true, showToast)
                                    }
                                    dismissLoading()
                                }
                            }
                        })
                    } else {
                        liveService.stopScreenRecord(myDeviceInfo, channel)
                        viewModel.syncFile2Album()
                        stopListening()
                        binding.solidControlPanel.setRecording(false)
                        binding.controlPanel.startOrStopRecordCountTime(false, showToast)
                    }
                }
            }
        }
    }

    /**
     * Sound, recording and intercom stop while the four-picture view still exists. The view is
     * then destroyed, the texture views are rebuilt, the camera is reattached and the definition
     * is read again. ptzShow is set last because the four-picture callbacks had been setting it.
     */
    internal fun exitFourCamera() {
        stopListening()
        enableRecording(false)
        binding.intercomPtzPanel.closeIntercom()

        binding.controlPanel.fourSelected = false
        binding.navigationBar.setTitle(mDeviceInfo?.nickName ?: "")
        binding.fourPictureView.destroyFourCamera()

        //退出四画面，需要重新创建解码图层
        initTextureView()
        myDeviceInfo?.let {
            attachCamera(it)
        }

        getVideoDefinition()

        //退出四分屏要单独赋值
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            binding.controlPanel.ptzShow = false
        } else {
            binding.controlPanel.ptzShow = supportPtz
        }
    }

    /**
     * Only local-mode devices ask for the flip/mirror state. A null listener is passed, so nothing
     * here reads the answer.
     */
    private fun getFlip() {
        myDeviceInfo?.let {myDeviceInfo->
            //获取镜像翻转
            if (myDeviceInfo.isLocalMode) {
                LiveServiceFactory.getSettingService(myDeviceInfo).getFlipMirror(null)
            }
        }
    }
    /**
     * Recomputed on every read from the current mDeviceInfo, so it follows device switches without
     * any reset.
     */
    private val supportPtz : Boolean
        get() = supportPtz(this@CameraLivePlayerActivity, mDeviceInfo)

    
    /**
     * 处理设备连接成功事件
     */
    private fun handleConnected() {
        // Called on the UI thread from the connect listener. The two listed package names force
        // AVIOCTRL_QUALITY_HIGH; every other package only reads the device's current definition.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD == packageName
            || PlatformConstant.PKG_NAME_COWELF == packageName
        ) {
            setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
        } else {
            getVideoDefinition()
        }
    }
    
    /**
     * motionLockState 3 hides every PTZ control. Any other value recomputes support, and the
     * portrait wheel is shown only if the bottom PTZ button is selected.
     */
    internal fun hideGunPtz(motionLockState: Int) {
        if (motionLockState == 3) {
            binding.intercomPtzPanel.showPtz(false)
            binding.setPtzShow2(false)
            binding.viewBottom.getPtzView().visibility = View.GONE
            binding.controlPanel.ptzShow = false
        } else {
            binding.intercomPtzPanel.showPtz(supportPtz(this, mDeviceInfo))
            if (binding.viewBottom.getPtzView().isSelected) {
                binding.setPtzShow2(supportPtz(this, mDeviceInfo))
            }
            binding.viewBottom.getPtzView().visibility = if (supportPtz(this, mDeviceInfo)) View.VISIBLE else View.GONE
            binding.controlPanel.ptzShow = supportPtz(this, mDeviceInfo)
        }
    }
    
    internal fun hideMediaController() {
        binding.setShowMediaController(false)
    }
    
    /**
     * When CommonManager.isCowelf() is true the flag is always recomputed; otherwise only local or
     * own devices change it. isFourCamera devices hide presets when currentFullScreen is 1; others
     * hide them when it is 2 or 3 or presets are unsupported. Example: a non-four camera with
     * currentFullScreen 0 and preset support gets hidePreset = false.
     */
    private fun hidePreset() {
        if (CommonManager.isCowelf()) {
            binding.viewBottom.hidePreset =
                if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
                    binding.multiMonitor.currentFullScreen == 1
                } else {
                    binding.multiMonitor.currentFullScreen == 2
                || binding.multiMonitor.currentFullScreen == 3
                || !DeviceConfig.supportPresetPosition(mDeviceInfo)
                }
        } else {
            if (mDeviceInfo.isLocal || mDeviceInfo?.selfDevice() == true) {
                binding.viewBottom.hidePreset =
                    if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
                        binding.multiMonitor.currentFullScreen == 1
                    } else {
                        binding.multiMonitor.currentFullScreen == 2
                    || binding.multiMonitor.currentFullScreen == 3
                    || !DeviceConfig.supportPresetPosition(mDeviceInfo)
                    }
            }
        }
    }
    
    /**
     * Prepares the views for the device type. This covers the monitor count, a saved 2+2 layout,
     * the maximum scale, the texture views, and bitrate reduction (on only when isB1E or isB15).
     * gun2TimeHelper is told whether the device is CAMERA_THIRD.
     */
    private fun initCamera(deviceInfo: MYDeviceInfo?) {
        if (deviceInfo == null) {
            return
        }
        keepScreenOn()
        gun2TimeHelper.init(
            false,
            deviceInfo.deviceType == MYDeviceTypeEnum.CAMERA_THIRD,
            0L
        )
        binding.multiMonitor.setDeviceType(deviceInfo.deviceType)
        binding.monitorSize = getMonitorCount(deviceInfo.deviceType)
        restoreMonitorLayoutMode(deviceInfo.deviceType)
        setMaxRate()
        initTextureView()
        viewModel.enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo) || DeviceConfig.isB15(mDeviceInfo))
    }
    
    
    /**
     * Runs at creation and again from switchDevice, so each listener below is registered once per
     * call. On the first call cameraSwitchHelper is still null and initWithDevice skips it. The
     * helper built at the end starts from mDeviceInfo.
     */
    private fun initData() {

        val deviceInfo = mDeviceInfo ?: return

        binding.solidControlPanel.setPrivacyEnable(true)

        initWithDevice(deviceInfo)

        // The answer goes to getPresetDataResponse, which rebuilds presentFunction's list.
        mSettingHelp?.getPresetData(object : GetPresetListener {
            override fun getResultData(getPresetResp: GetPresetResp) {
                getPresetDataResponse(event = getPresetResp)
            }
        })
        // The 50-multiple mode is on for every package except the one named.
        binding.zoomRuleView.setIs50Multiple(packageName != "com.belvirex.smarteye.lenovo")

        binding.bannerView.getBannerContent(deviceInfo)
        setPrivacyMaskStatusUI()
        // Device status pushes go to getCameraOnlineStatusResponse, which checks the device id
        // again.
        SettingHelp.getCameraOnlineStatus(this, object : GetCameraOnlineStatusListener {
            override fun getResultData(value: CameraOnlineStatusResp) {
                getCameraOnlineStatusResponse(value)
            }
        })
        //监听设备端 触屏停止对讲
        SettingHelp.getVideoCallStateToStopIntercom(this, object : VideoCallStateToStopIntercomListener {
            override fun getResultData(value: VideoCallStateToStopIntercomResp) {
                // Only events from this device count, and call_status "2" closes the intercom only
                // if it is open.
                if (value.from_id == myDeviceInfo?.deviceId) {
                    if (value.call_status == "2") {
                        if (binding.intercomPtzPanel.intercom) binding.intercomPtzPanel.closeIntercom()
                    }
                }
            }
        })
        // The answers to these three requests arrive through the observers set up in
        // observerLiveData.
        viewModel.queryFlowPkg()
        viewModel.getPtzRotationState()
        viewModel.showRadical()
        cameraSwitchHelper =
            CameraSwitchHelper(this, mDeviceInfo, viewModel) {
                this.updateSwitch(it)
            }
    }

    /**
     * Looks up the device by deviceUid in MainPageHelper. If none is found, the activity leaves
     * (through onBackPressedSupport after binding, otherwise finish). It returns before
     * myDeviceInfo and mSettingHelp are set, and onCreate still runs its remaining setup.
     */
    private fun initIntent(intent: Intent) {
        val deviceUid = intent.getStringExtra("deviceUid")
        isBind = intent.getBooleanExtra("isBind", false)

        firstLiveAfterBind = isBind

        val deviceInfoById = MainPageHelper.getDeviceInfoById(deviceUid)
        mDeviceInfo = deviceInfoById
        if (deviceInfoById == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport()
            } else {
                finish()
            }
            return
        }

        // myDeviceInfo is derived from the same looked-up record, so both fields describe one
        // device from here on.
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfoById)
        isOnTouchCall = intent.getBooleanExtra("isTouchInCall", false)
        mSettingHelp = SettingHelp(mDeviceInfo)

    }

    /**
     * 初始化四画面功能
     */
    private fun initFourPicture() {
        // Routes four-picture view events to the panels, the title and the controller.
        binding.fourPictureView.eventListener = (object : FourPictureEventListener {
            override fun onShowMediaController(show: Boolean) {
                // true forces the controller on; false toggles it.
                if (show) {
                    showMediaController(true)
                } else {
                    if (!binding.showMediaController)
                        showMediaController()
                    else
                        hideMediaController()
                }
            }

            override fun showPtz(show: Boolean, topAndBottom: Boolean) {
                // ptzShow follows PTZ support of the device selected in the four-picture view, and
                // the landscape wheel gets the inverted topAndBottom flag.
                binding.controlPanel.ptzShow = (if (show) supportPtz(
                    this@CameraLivePlayerActivity,
                    binding.fourPictureView.seletedDevice
                ) else false)
                binding.steeringWheelViewLand.setIsTopAndBottom(!topAndBottom)
            }

            override fun setSupportPtzState(supported: Boolean) {
                binding.steeringWheelViewLand.setSupportPtzState(supported)
            }

            override fun onExitFourPicture() {
                binding.controlPanel.resetCameraDefinition()
                binding.navigationBar.setTitle(this@CameraLivePlayerActivity.mDeviceInfo?.nickName ?: "")
                binding.controlPanel.fourPictureSelect(this@CameraLivePlayerActivity.mDeviceInfo)
            }

            override fun changeVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                binding.controlPanel.fourPictureMYVideoDefinition = (videoDefinitionEnum)
            }

            override fun changeSingleFullScreen(isFullScreen: Boolean) {
                // A single picture in full screen clears fourSelected; leaving it sets the flag
                // again.
                binding.controlPanel.fourSelected = isFullScreen.not()
            }

            override fun onDeviceOPenSound(info: MYDeviceInfo?, enable: Boolean) {
                binding.controlPanel.soundEnable = enable
                binding.solidControlPanel.setSoundEnable(enable)
            }

            override fun onDeviceSelected(deviceInfo: MYDeviceInfo) {
                binding.navigationBar.setTitle(deviceInfo.deviceName)
                binding.controlPanel.fourPictureSelect(binding.fourPictureView.seletedDevice)
            }

            // Only the panels are reset here; no record call is made.
            override fun closeRecord() {
                if (binding.controlPanel.recording) {
                    binding.solidControlPanel.recording = false
                    binding.controlPanel.stopRecordShowToast()
                }

            }

            override fun stopIntercom() {
                super.stopIntercom()
                binding.intercomPtzPanel.closeIntercom()
            }
        })
    }

    /**
     * Wires every view callback to this activity; onCreate runs it once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.controlPanel.playerControlEventListener = (playerControlEventsListener)
        binding.solidControlPanel.setPlayerControlEventListener(playerControlEventsListener)
        binding.solidControlPanel.setOnSolidDefinitionClick { binding.controlPanel.selectQuality() }
        binding.intercomPtzPanel.setEventsListener(intercomPtzEventListener)
        binding.imgCloseVolume.setOnClickListener {
            closeVolume()
        }
        // Each slider acts only on release. onStopTrackingTouch stores the value and sends both
        // volumes. Example: releasing sbRadio at 40 sets aiVolume to 40, sends it with the current
        // aoVolume, and shows "40%".
        binding.sbRadio.onSeekChangeListener = object : OnSeekChangeListener {

            override fun onSeeking(seekParams: SeekParams) {
                LogUtils.d("RtcLivePlayer", "seekParams:" + seekParams.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStartTrackingTouch:" + seekBar.progress)
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStopTrackingTouch:" + seekBar.progress + ",aiVolume:" + aiVolume)
                aiVolume = seekBar.progress
                setVolume()
                binding.tvRadioValue.text = "${seekBar.progress}%"
            }
        }

        binding.sbSpeaker.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                LogUtils.d("RtcLivePlayer", "seekParams:" + seekParams.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStartTrackingTouch:" + seekBar.progress)
            }

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                LogUtils.d("RtcLivePlayer", "onStopTrackingTouch:" + seekBar.progress + ",aiVolume:" + aiVolume)
                aoVolume = seekBar.progress
                setVolume()
                binding.tvSpeakerValue.text = "${seekBar.progress}%"
            }
        }

        //状态view事件监听
        binding.statusView.run {
            // Retry after a timeout only when the network is available or the device is local;
            // otherwise a toast is shown.
            onTimeoutClick = {
                if (NetworkUtil.isAvailable() || mDeviceInfo.isLocal) {
                    attachCamera(myDeviceInfo)
                } else {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable))
                }
            }
            //离线解决方案
            onOffLineHelp = {
                DialogHelper.showOfflineHelpDialog(this@CameraLivePlayerActivity, mDeviceInfo)
            }
            //唤醒设备
            onWakeUpClick = {
                attachCamera(myDeviceInfo)
            }
            //清晰度或播放
            onDefinitionClick = {
                // 清晰度点击
                // 选择清晰度dialog
                binding.controlPanel.selectQuality()
            }
            //去充值
            onRechargeClick = {
                toRecharge()
            }
            //切换摄像头
            onCameraSwitchClick = {
                cameraSwitchHelper?.switchClick()
            }
            // 继续播放点击
            onContinuePlay = {
                binding.statusView.showUnAttendedCover(false)
                attachCamera(myDeviceInfo)
            }
        }

        //多通道事件监听
        binding.multiMonitor.run {
            //单击控制面板隐藏或显示
            setOnScreenClick {
                // A tap toggles the controller, because showMediaController defaults to false.
                showMediaController()
            }
            setOnHideSmallWindow {
                binding.controlPanel.showSmallWindow = false
            }
            // Switched windows are reattached to the session and the PTZ style is refreshed; the
            // lambda answers true.
            setOnSwitchWindows { monitors: Map<MYVideoMonitor, Int> ->
                liveService.attachMonitor(myDeviceInfo, monitors)
                refreshPtzStyle()
                true
            }
            //点击方向键
            setOnWheelTouch { direction: MYPtzControlEnum, event: MotionEvent ->
                binding.intercomPtzPanel.onWheelTouch(direction, event)
            }
            setOnSingleFullScreenChange { isFullScreen: Int ->
                //横竖屏显示或隐藏音量布局
                updateVolumePosition()
                hidePreset()
                // Example on an isFourCamera device: isFullScreen 4 maps to channel 1. With 0 (no
                // single window), the selected channel is used.
                val channel = if (isFullScreen > 0) getChannelFromRecordFullScreen(isFullScreen) else binding.multiMonitor.selectChannel
                binding.intercomPtzPanel.showPtz(binding.multiMonitor.shouldShowPtz)
                binding.intercomPtzPanel.showUpAndDown(channel)
            }
            // The value goes to the monitor's label and to the device through setZoom.
            setOnOpticalZoomSeek {
                binding.multiMonitor.setOptionZoomNum(it)
                this@CameraLivePlayerActivity.setZoom(it)
            }
            setOnCloseOverExposureClick {
                if (!closeOverexposureDialog.isShowing) closeOverexposureDialog.let {
                    //关闭过曝
                    closeOverexposureDialog.show()
                }
            }
            setOnMonitorSelected {
                refreshPtzStyle()
            }
            setOnShowHideSwitch {
                binding.controlPanel.showSwitch = it
            }

            // Play on a single monitor starts live without the loading view.
            setOnSingleMonitorPlayClick {
                prePlayLive(false)
            }
        }
        // Each bottom item is handled by its own handler class.
        binding.viewBottom.itemClick = object : BottomPanel.OnItemClickListener {
            // A new handler object is built on every click, so no handler keeps state between
            // clicks.
            override val onMessageClick: (View) -> Unit = { MessageClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onCloudPlayBackClick: (View) -> Unit = { CloudPlaybackClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onCardPlayBackClick: (View) -> Unit = { CardPlaybackClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onPresetClick: (View) -> Unit = { PresetClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onCruiseSetClick: (View) -> Unit = { CruiseSetClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onLocationTrackClick: (View) -> Unit = { LocationTrackClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onWorkModeClick: (View) -> Unit = { WorkModeClickAction(this@CameraLivePlayerActivity)(it) }
            override val onVoiceReplyModeClick: (View) -> Unit = { VoiceReplyModeClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onPtzClick: (View) -> Unit = { PtzClickHandler(this@CameraLivePlayerActivity)(it) }
            override val onWipersClick: (View) -> Unit = { WipersClickAction(this@CameraLivePlayerActivity)(it) }
            override val onSwitchClick: (View) -> Unit = { SwitchClickHandler(this@CameraLivePlayerActivity)(it) }
        }

        initFourPicture()

        //倍数
        binding.zoomRuleView.setOnValueChangedListener(object : ZoomRuleView.OnValueChangedListener {
            // The zoom animation shows on touch down and hides when the value settles. onZoom
            // resets electronic zoom to 1f, while onElectronicZoom applies its scale and label.
            override fun onValueChangedEnd(value: Int) {
                binding.multiMonitor.zoomAnimView?.setVisible(false)
            }

            override fun onZoom(value: Int, scale: Float) {
                binding.multiMonitor.zoomAnimView?.setZoom("$scale" + "x")
                binding.multiMonitor.setElectronicZoom(1f)
            }

            override fun onElectronicZoom(value: Int, scale: Float, multiple: String?) {
                LogUtils.d("RtcLivePlayer", "onElectronicZoom: value = $value" + " scale =$scale" + " multiple = $multiple")
                binding.multiMonitor.zoomAnimView?.setZoom("$multiple" + "x")
                binding.multiMonitor.setElectronicZoom(scale)
            }

            override fun onActionDown() {
                binding.multiMonitor.zoomAnimView?.setVisible(true)
            }

            // Sent straight over P2P on channel 0 to the camera found by deviceId. Nothing is sent
            // when no camera is found.
            override fun sendCmd(multiple: Int) {
                myDeviceInfo?.let {
                    P2PManager.getInstance().getCameraByUid(it.deviceId)?.let { camera ->
                        // 0x11001: zoom control command
                        camera.TK_sendIOCtrlToChannel(
                            0,
                            69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(multiple)
                        )
                    }
                }
            }
        })

        // On single cameras the solid panel has rounded bottom corners only while the banner is
        // hidden, and the switch margin is updated.
        binding.bannerView.setOnShowBanner {
            val singleCamera = myDeviceInfo?.deviceType?.isSingleCamera() == true
            if (singleCamera) {
                binding.solidControlPanel.setBottomRounded(!it)
                binding.intercomPtzPanel.updateSwitchMargin()
            }
        }
    }

    /**
     * Same effect as the close-volume button listener.
     */
    private fun onCloseVolumeClick(view: View) {
        closeVolume()
    }

    /**
     * 初始化设备的一些参数
     */
    private fun initP2PValues() {
        // Runs after every connect, from onCameraConnected. It reads volume, zoom, flip, initial
        // listening, SD card status, PTZ rotation and overexposure from the device.
        myDeviceInfo?.let {
            //音量
            if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                // On failure aoVolume and aiVolume keep their values (-1 before any read) and the
                // sliders are not touched.
                liveService.getDeviceVolume(it, object : GetVolumeListener {
                    override fun onGetVolumeSuccess(voiceValue: Int, mic: Int) {
                        aoVolume = voiceValue
                        aiVolume = mic
                        setVolume2View()
                    }

                    override fun onGetVolumeFailure(trace: String) {}
                })
            }

            // 支持变焦转镜和相机外置变焦
            if (DeviceConfig.supportZoomGunBall(mDeviceInfo)
                || (DeviceConfig.supportZoom(mDeviceInfo) && it.deviceType.isSingleCamera())
            ) {
                // Devices that are not single cameras show the optical zoom on the monitor; single
                // cameras set the zoom ruler instead.
                liveService.getOpticalZoom(it) const@{ zoom ->
                    if (!it.deviceType.isSingleCamera()) {
                        binding.multiMonitor.setOpticalZoom(zoom)
                        return@const
                    }
                    binding.zoomRuleView.setCurrentValue(zoom)
                }
            }

            if (it.isLocalMode) {
                getFlip()
            }

            // 先根据当前远程的静音状态判断一次
            if (mDeviceInfo?.deviceInfo?.liveMuteSwitch == 0) {
                // onCameraConnected sets soundEnable false just before this runs, so openListening
                // is not skipped by its own check. liveMuteSwitch 0 turns listening on, and any
                // other value turns it off.
                openListening()
            } else {
                stopListening()
            }

            // The answer goes to sdCardStatus, which may ask for cloud prompts or offer
            // formatting.
            liveService.getSDCardStatus(it) {
                sdCardStatus(it)
            }
            viewModel.setupSupportPtzRotation()
            // 过曝检测当天只检查一次
            if (!TimeUtils.isToday(SharedPrefsManager.getLong("new_over_exposure", 0))) {
                // The check runs unless the time stored under new_over_exposure falls on today.
                // The result is shown only outside full screen and outside the 1+2 and 2+2 modes.
                liveService.checkIfOverexposure(it) { value ->
                    if (!binding.fullScreen && !binding.onePlusTwoMode && !binding.twoPlusTwoMode) {
                        binding.multiMonitor.showOverExposure(value)
                    }
                }
            }
        }
    }

    // 判断是否需要开启滤镜
    private fun initSharpenOnZoomListener() {
        // One listener is shared by every ScaleTransformMonitor among the texture views. It
        // switches the sharpen filter for the given direction using the latest sharpenWidth and
        // sharpenHeight.
        val listener = ScaleTransformMonitor.OnSharpenStateListener { enableSharpen, scaleValue, direction ->
            myDeviceInfo?.let { myDeviceInfo ->
                LogUtils.d(TAG, "是否开启滤镜 is $enableSharpen")
                if (enableSharpen) {
                    PlayHelp.getInstance().enableMonitorSharpenFilter(
                        myDeviceInfo,
                        direction,
                        sharpenWidth,
                        sharpenHeight
                    )
                } else {
                    PlayHelp.getInstance().disableMonitorSharpenFilter(
                        myDeviceInfo,
                        direction,
                        sharpenWidth,
                        sharpenHeight
                    )
                }
            }
        }
        for (view in binding.multiMonitor.textureView) {
            if (view is ScaleTransformMonitor) {
                view.setSharpenStateListener(listener)
            }
        }
    }

    /**
     * Called from initCamera, from exitFourCamera, and from onStart after playback or a video
     * call. It registers the sound callback, binds the texture views, listens for the video size,
     * and subscribes to device time for CAMERA_THIRD.
     */
    private fun initTextureView() {
        LogUtils.d(TAG, "initTextureView")
        myDeviceInfo?.let { device ->
            liveService.initVoiceMonitor(this, device) {
                // The device sound is playing: the sound buttons show it on.
                runOnUiThread {
                    binding.controlPanel.soundEnable = true
                    binding.solidControlPanel.soundEnable = true
                }
            }
            liveService.setTextureView(
                device,
                binding.multiMonitor.textureView,
                this,
                object : MYMonitorListener() {
                    // The callback may come off the UI thread, so its work is posted. While the
                    // data-exhaustion cover (isOutLoadShow) is up, success is ignored; otherwise
                    // the monitor is marked ready, a cover snapshot is taken and onCameraConnected
                    // runs.
                    override fun monitorSuccess(errno: Int) {
                        post {
                            LogUtils.d(TAG, "monitorSuccess $errno")
                            if (binding.statusView.isOutLoadShow()) {
                                return@post
                            }
                            binding.multiMonitor.setMonitorIsReady(errno)
                            viewModel.snapshotForCover(myDeviceInfo, errno)
                            onCameraConnected()
                        }
                    }
                })
            // 获取对应设备的分辨率
            PlayHelp.getInstance().getVideoSizeListener(device, object : VideoSizeListener {
                override fun getVideoSize(width: Int, height: Int) {
                    // Example: a 1920x1080 stream passes 2073600 pixels to getTimeSize. Width and
                    // height also become the sharpen size.
                    val textSize = PlayHelp.getInstance().getTimeSize(width * height)
                    LogUtils.d(
                        TAG,
                        "videoWidth = $width ,videoHeight = $height ,textSize = $textSize"
                    )
                    sharpenWidth = width
                    sharpenHeight = height
                    if (device.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) {
                        runOnUiThread { binding.multiMonitor.setFakeGun2TimeSize(textSize) }
                    }
                }
            })
            // 3代设备专有的时间显示
            if (device.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) {
                liveService.setCameraTimeListener(device, object : MyRegisterCameraTimeListener {
                    override fun getDeviceTime(deviceTime: Long, realTime: String) {
                        gun2TimeHelper.updateTime(deviceTime, realTime)
                    }
                })
            }
        }
    }


    /**
     * 初始化 导航栏
     */
    private fun initTitleBar() {
        binding.navigationBar.apply {
            setOnBackClick { onBackPressedSupport() }
            // Repeated taps are filtered by interruptOverClick. The setting screen's result comes
            // back to onActivityResult under REQUEST_CODE_SETTING.
            setOnSettingClick {
                if (!CommonUiHelper.interruptOverClick()) return@setOnSettingClick
                mDeviceInfo?.let { deviceInfo ->
                    MixStacksManager.rout2DeviceSettingPage(
                        deviceInfo,
                        deviceInfo.isLocalMode,
                        REQUEST_CODE_SETTING
                    )
                }
            }

            setOnShareClick { Router.toShareDeviceActivity(this@CameraLivePlayerActivity, mDeviceInfo) }

            setOnNotificationClick {
                //跳到推送页面
                val intent =
                    Intent(this@CameraLivePlayerActivity, TheShareMessageSettingActivity::class.java)
                intent.putExtra("DEVICE_INFO", mDeviceInfo)
                startActivity(intent)
            }

            // 切换设备
            setOnSwitchDevice { deviceInfo: NewDeviceInfo, myDeviceInfo: MYDeviceInfo ->
                switchDevice(deviceInfo, myDeviceInfo)
            }
        }
    }

    /**
     * 界面初始化
     */
    private fun initView() {
        // Three- and four-camera types get the saved split layout and volume position before the
        // title bar constraints are set.
        initTitleBar()
        // 三目、四目设备需调整标题和音量位置
        if (myDeviceInfo?.deviceType?.isTreeCamera() == true || myDeviceInfo?.deviceType?.isFourCamera() == true) {
            changeTitle()
            updateVolumePosition()
        }
        changeTitleBar(false)
        setPadding(scrollViewPadding)
        observeCloudData()
        // 双方案切换通知
        SettingHelp.deviceSolutionSwitching(this, object : DeviceSolutionSwitchingListener {
            override fun getResultData(value: DeviceSolutionSwitchingResp) {
                deviceSolutionSwitchingResp(value)
            }
        })

        // The panel receives both wheels and both intercom views so it can drive whichever one is
        // visible in the current orientation.
        binding.intercomPtzPanel.attachView(
            steeringWheelViewLand = binding.steeringWheelViewLand,
            steeringWheelViewPort = binding.steeringWheelView2,
            controlPanelIntercomView = binding.controlPanel.intercomView,
            viewBottomIntercomView = binding.viewBottom.getIntercomView(),
        )

        // Packages for which isDuoDuoJianKong is true recolour the small notification view.
        if (CommonManager.isDuoDuoJianKong(packageName)) {
            binding.smallNotifyView.setmSolidColor("#FEF5F4")
            binding.smallNotifyView.setStrokeColor("#E43826")
            binding.smallNotifyView.setButtonSolid("#E43826")
        }
    }


    /**
     * Hands the device record to the view model and every panel, then recomputes hidePreset.
     * presentFunction.setDeviceInfo creates the PresetFunction if it did not exist yet.
     */
    private fun initWithDevice(data: NewDeviceInfo) {
        cameraSwitchHelper?.initWithDeviceInfo(data)
        viewModel.apply {
            initWithDeviceInfo(data, myDeviceInfo, mSettingHelp)
        }
        binding.apply {
            navigationBar.initWithDevice(data)
            multiMonitor.apply {
                initWithDevice(data, false, myDeviceInfo?.deviceType)
            }
            // 旧版支持变焦
            if (multiMonitor.supportOldZoom) {
                // With the old zoom, pinches on the monitor move the zoom ruler and show or hide
                // the zoom animation.
                multiMonitor.setScaleListener(object : MonitorScaleListener {

                    override fun onActionMove(distance: Float) {
                        binding.zoomRuleView.setMoveDistance(distance)
                    }

                    override fun onActionPointerDown() {
                        binding.multiMonitor.zoomAnimView?.setVisible(true)
                    }

                    override fun onActionPointerUp() {
                        binding.multiMonitor.zoomAnimView?.setVisible(false)
                        binding.zoomRuleView.onActionPointerUp()
                    }
                })
            }
            controlPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            solidControlPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            intercomPtzPanel.initWithDevice(data, myDeviceInfo?.deviceType)
            viewBottom.initWithDevice(data, myDeviceInfo?.deviceType ?: null)
        }
        hidePreset()
        presentFunction.setDeviceInfo(data)
    }

    private fun isExit(): Boolean {
        // Async callbacks check this so they do not touch views once the activity is finishing or
        // destroyed.
        return isFinishing || isDestroyed
    }

    private fun isPrivacyMaskOn(): Boolean {
        return mDeviceInfo?.ptzCoverState == 1
    }

    private fun livePlayClick() {
        // Restarts live: the local session is torn down, then attachCamera goes through
        // prePlayLive again.
        detachCamera()
        attachCamera(myDeviceInfo)
    }


    private fun needUserAgree() {
        // Offered when the view model reports bitrate reduction while the definition is SUPER.
        // Confirming switches to AVIOCTRL_QUALITY_HIGH. The back key leaves the activity (back
        // press after binding, otherwise finish).
        if (increaseDialog == null || increaseDialog?.isShowing == false) {
            increaseDialog = NewConfirmOrCancelDialog(
                this@CameraLivePlayerActivity,
                getString(R.string.tips),
                getString(R.string.current_switch_quality),
                getString(R.string.cancel),
                getString(R.string.ipc_confirm)
            ).apply {
                setOnClickListener(object : NewConfirmOrCancelDialog.onClickListener {
                    override fun onKeyBack() {
                        if (firstLiveAfterBind) {
                            onBackPressedSupport()
                        } else {
                            finish()
                        }
                    }

                    override fun onLeftBtnClick() {
                        increaseDialog?.dismiss()
                    }

                    override fun onRightBtnClick() {
                        setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
                        increaseDialog?.dismiss()
                    }
                })
            }
            increaseDialog?.show()
        }
    }

    private fun observeCloudData(){
        // Answers with an empty message or an error_code other than "0" are ignored. promptStatus
        // 2 splits the message on commas into a package list popup (for example "A,B" becomes
        // ["A","B"]); promptStatus 3 shows the message itself. Neither popup is queued when
        // isLingL3 is true. startPopup runs for every other status too.
        cloudViewModel.csPromptMessageResponseLiveData.observe(this) {
            val promptMessage: String? = it.csPromptMessage
            if (promptMessage.isNullOrEmpty() || it?.error_code != "0") return@observe
            when (it.promptStatus) {
                2 -> {
                    val isLingL3 = DeviceConfig.isLingL3(mDeviceInfo)
                    if (isLingL3) return@observe
                    val packageList = promptMessage?.split(",")?.toMutableList()
                    if (packageList.isNullOrEmpty()) return@observe
                    queue.addBuilder({
                        CloudListQueueItem(
                            CloudListPopupBuilder(this, packageList)
                        )
                    })
                }
                3 -> {
                    val isLingL3 = DeviceConfig.isLingL3(mDeviceInfo)
                    if (isLingL3) return@observe
                    queue.addBuilder({
                        CloudPromptQueueItem(
                            CloudPromptPopupBuilder(this, promptMessage)
                        )
                    })
                }
            }
            queue.startPopup()
        }
    }

    fun jump2SDCardActivity() {
        // Only the owner's device may open the SD card page.
        if (mDeviceInfo == null || !mDeviceInfo!!.selfDevice()) {
            ToastUtil.showToast(getString(R.string.please_use_main_device_to_check))
            return
        }
        val entity = DeviceSettingEntity(mDeviceInfo)
        val intent = Intent()
        intent.putExtra("DEVICE_SETTING_ENTITY", entity)
        intent.putExtra("DEVICE_INFO", mDeviceInfo)
        intent.setClass(this@CameraLivePlayerActivity, NewSDCardActivity::class.java)
        startActivity(intent)
    }

    fun locationTracking() {
        val intent = Intent(this@CameraLivePlayerActivity, DeviceMapActivity::class.java)
        intent.putExtra("DEVICE_INFO",mDeviceInfo)
        startActivity(intent)
    }
    private fun observerLiveData() {
        // Registered once from onCreate with this activity as lifecycle owner, so every observer
        // here stops with it.
        viewModel.getFourGInfo().observe(this) { v ->
            binding.multiMonitor.setSignal(v?.first, v?.second)
        }
        viewModel.getCameraSwitchPlanResult().observe(
            this
        ) { resp: CameraSwitchPlanResp ->
            mDeviceInfo?.setVideoOnOffEnable(resp.video_on_off_enable)
            updateSwitch(resp.video_on_off_enable == 0)
        }
        // DataNormal counts only while the data-exhaustion cover shows and leftUsage is non-empty
        // and not "0". In that case the usage is stored, the cover is hidden, live restarts and
        // the package is queried again. DataUsedUp pauses the stream, and DataOutSoon shows the
        // remaining-hours dialog.
        viewModel.getFlowResult().observe(this) { result ->
            if (result is FlowResult.DataNormal) {
                if (binding.statusView.isOutLoadShow()) {
                    if (!TextUtils.isEmpty(result.leftUsage) && "0" != result.leftUsage) {
                        mDeviceInfo?.setLeftUsage(result.leftUsage)
                        binding.statusView.showDataExhaustion(false)
                        livePlayClick()
                        viewModel.queryFlowPkg()
                    }
                }
            } else if (result is FlowResult.DataUsedUp) {
                binding.statusView.showDataExhaustion(true)
                liveService.pausePlay(myDeviceInfo)
                setLiveEnable(false)
            } else if (result is FlowResult.DataOutSoon) {
                flowSurplusHoursDialog.showUnattendedDialog(
                    this@CameraLivePlayerActivity,
                    result.surplusTime
                )
            }
        }

        viewModel.getPtzStateResult().observe(this) { response: PtzStateResult ->
            ptzStatusHelper!!.updatePtzState(
                mDeviceInfo,
                binding.controlPanel.fourSelected,
                response
            )
        }

        // Registered only when CommonManager.isCowelf() is true and the device is CAMERA_SINGLE.
        // The dialog is not shown again while it is visible.
        if (CommonManager.isCowelf()) {
            if (myDeviceInfo?.deviceType === MYDeviceTypeEnum.CAMERA_SINGLE) {
                viewModel.getShowRadicalDialog().observe(
                    this
                ) { imgUid ->
                    if (radicalDialog!!.isShowing) {
                        return@observe
                    }
                    radicalDialog!!.show(imgUid)
                }
                viewModel.getShowRadicalLayout().observe(
                    this
                ) { hasVideo -> binding.viewBottom.showRadical(hasVideo, mDeviceInfo) }
            }
        }

        // The status is stored on mDeviceInfo before setPrivacyMaskStatusUI reads it. Status 1
        // also covers the view and pauses the stream.
        viewModel.getPrivacyStatue().observe(this) { status ->
            if (mDeviceInfo != null) {
                mDeviceInfo!!.setPtzCovreStatus(status)
            }
            setPrivacyMaskStatusUI()
            if (status == 1) {
                applyPrivacyMaskCover(true)
            }
        }

        // The prompt is skipped in four-picture mode.
        viewModel.getBitrateReduceAgree().observe(
            this
        ) {
            if (binding.controlPanel.currentDefinition
                === MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
            ) {
                if (!binding.controlPanel.fourSelected)
                    needUserAgree()
            }
        }
    }

    private fun onCameraConnected() {
        // The guards run in order: data-exhaustion cover, privacy mask, then 4G data used up on a
        // low-power device. Once liveEnable is true, a repeated call stops at that check, so the
        // setup below runs once until something sets live disabled again.
        if (binding.statusView.isOutLoadShow()) {
            return
        }
        if (isPrivacyMaskOn() || binding.statusView.isPrivacyHide()) {
            applyPrivacyMaskCover(true)
            return
        }
        if (!is2Playback)
            binding.statusView.showLoading(false)
        LogUtils.d("RtcLivePlayer", "onCameraConnected, liveEnable =  ${binding.liveEnable}")

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            //流量低功耗设备流量用)完 没有流量包
            if (mDeviceInfo?.isLowPowerDevice == true) {
                binding.statusView.showDataExhaustion(true)
                binding.multiMonitor.removeTimeOut()
                stopShow()
                return
            }
        }

        if (binding.liveEnable) return
        // Upload arguments are the deviceId and "1".
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false
            myDeviceInfo?.let { VisitRecordHelper.uploadRecord(it.deviceId, "1") }
        }
        setLiveEnable(true)
        // restoreMonitors holds the arrangement that playLive remembered before starting, so the
        // windows come back as the user left them.
        val restorePlayerArg = binding.multiMonitor.restoreMonitors
        if (null != restorePlayerArg) {
            liveService.attachMonitor(myDeviceInfo, restorePlayerArg)
            refreshPtzStyle()
        }
        gun2TimeHelper.startTime()

        // Asked before the controller shows. If a calibration dialog appears, all guides are
        // dismissed at the end.
        val showCalibrateDialog = showPtzCalibrateDialog()
        //P2P控制声音 关闭
        binding.controlPanel.soundEnable = false
        binding.solidControlPanel.setSoundEnable(false)
        // 重置p2p初始值
        initP2PValues()
        if (isOnTouchCall) {
            binding.intercomPtzPanel.voiceCall()
            isOnTouchCall = false
        }
        if (!guideManager.isShowGuide) showMediaController(true)
        //若为休眠设备，则开启定时通知唤醒
        if (DeviceConfig.isLowPowerDevice(mDeviceInfo) && !mDeviceInfo.isLocal
        ) {
            // Low-power remote devices read their battery; the answer reaches setPowerUI through
            // getBatteryResponse.
            getMqttPower()
        }
        //获取4G网络信息
        viewModel.get4GInfo(
            DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(
                mDeviceInfo
            )
        )

        if (showCalibrateDialog) {
            guideManager.dismissAllGuide()
        }
        // The unattended countdown starts last, after live is enabled.
        delayUnattendedDialog()
    }


    /**
     * Returns true whenever requestCode is REQUEST_CODE_SETTING, so onActivityResult skips its
     * other checks. A cancelled result closes the player. An OK result with DEVICE_INFO refreshes
     * the device, PTZ support and, where supported, the camera switch plan.
     */
    private fun onSettingResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQUEST_CODE_SETTING -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    data.run {
                        this.getSerializableExtra("DEVICE_INFO")?.let {
                            if (it is NewDeviceInfo) {
                                updateDeviceInfo(it)
                                binding.intercomPtzPanel.setSupportPtzState(
                                    NewDeviceConfig.supportPtzRotation(it)
                                )
                                //再次获取PTZ转动状态
                                viewModel.getPtzRotationState()
                                //重新获取定时开关状态
                                if (DeviceConfig.supportVideoOnOff(it)) {
                                    viewModel.getCameraSwitchPlan()
                                }
                            }
                        }
                    }
                    // With the data-exhaustion cover showing, devices for which isCUQueryFlowPkg
                    // is true query their package again, provided both uId and iccid are present.
                    if (binding.statusView.isOutLoadShow()) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (!TextUtils.isEmpty(mDeviceInfo?.uId) &&
                                !TextUtils.isEmpty(
                                    mDeviceInfo?.iccid
                                )
                            ) {
                                viewModel.queryFlowPkg()
                            }
                        }
                    }
                }
                return true
            }
        }
        return false
    }


    /**
     * Ignored while not live. Showing the panel hides the banner on single cameras and moves the
     * panel to the vertical position for the current layout.
     */
    fun onVolumeClick(isShow: Boolean) {
        if (!binding.liveEnable) return
        showBanner(!isShow)
        binding.rlVolume.setVisible(isShow)
        updateVolumePosition()
    }

    /**
     * Does nothing when sound is already on. Four-picture mode hands the request to that view.
     * Otherwise voiceMonitor is called and both flags are set at once, without waiting for a
     * callback.
     */
    fun openListening() {
        if (binding.controlPanel.soundEnable) return
        if (binding.controlPanel.fourSelected) {
            binding.fourPictureView.enableSound(true)
        } else {
            myDeviceInfo?.let {
                liveService.voiceMonitor(it, false)
                binding.controlPanel.soundEnable = true
                binding.solidControlPanel.soundEnable = true
            }
        }
    }

    private fun openRecord(recordStatus: Int, listener: MYScreenRecordListener) {
        myDeviceInfo?.let {
            // The path is PATH_RECORD + time in ms + channel + ".mp4" with no separator; for
            // example, time 1000 and channel 2 give PATH_RECORD + "10002.mp4". It is registered
            // with the view model under the channel before recording starts.
            val path = PathConfig.PATH_RECORD + System.currentTimeMillis() + recordStatus + ".mp4"
            viewModel.addRecordPath(recordStatus, path)
            liveService.screenRecord(it, recordStatus, path, true, listener)
        }
    }

    /**
     * Returns early when checkStatus reports a special state, or when the privacy mask is on (the
     * view is covered without pausing). Otherwise it posts the loading view, shows a mobile-data
     * toast 500 ms later, hides the controller and resets readiness. It also remembers the window
     * layout for onCameraConnected and calls startPlay with options built from DeviceConfig.
     */
    private fun playLive(showLoading: Boolean) {
        val deviceInfo = myDeviceInfo ?: return

        //如果是特殊状态直接返回
        if (binding.statusView.checkStatus(mDeviceInfo)) {
            return
        }
        // Query the current privacy mask state for remote devices that support it
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            // Only remote devices query the mask state; the answer arrives through
            // getPrivacyStatue.
            if (myDeviceInfo?.isLocalMode() == false) {
                viewModel.getPrivacyMaskStatus()
            }
        }


        if (isPrivacyMaskOn()) {
            applyPrivacyMaskCover(false)
            return
        }

        if (showLoading) {
            post { showLoadingWithTimeout() }
        }

        if (NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
            HandlerTools.getInstance().postDealyToUi({
                ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play))
            }, 500)
        }
        hideMediaController()
        binding.multiMonitor.resetReady()
        binding.multiMonitor.rememberMonitors()
        LogUtils.d(TAG, "startPlay")

        liveService
            .startPlay(deviceInfo,
                MYPlayOption().apply {
                    scene = liveScene
                    supportNewTimeZone = DeviceConfig.supportNewTimeZone(mDeviceInfo)
                    hidePrivacy = isPrivacyMaskOn()

                    isDistributionNetwork = isBind
                    isForcedTransfer = DeviceConfig.supportForcedTransfer(mDeviceInfo)
                    isSupportFastChannel = DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo)
                    decodeDelayTime = DeviceConfig.getDecodeDelayTime(mDeviceInfo, myDeviceInfo?.deviceType).toLong()
                },
                object : MYConnectListener() {
                    // Nothing is done once the activity is exiting. Each state reaches the status
                    // view on the UI thread.
                    override fun connectState(connectState: MyConnectState) {
                        LogUtils.d(TAG, "myConnectState = $connectState , firstStartConnected = ${connectState.firstStartConnected}")
                        connectState.let { state ->
                            if (!isExit()) {
                                post {
                                    binding.statusView.setConnectState(state)
                                }
                                // handleConnected runs on the first live connection, and on every
                                // CONNECT_STATE_LIVEDING for RTC devices.
                                if (state.connectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                                    if (state.firstStartConnected || myDeviceInfo?.isRTCDevice() == true) {
                                        post { handleConnected() }
                                    }
                                }
                                when (state.errorConnectEnum) {
                                    MYConnectErrorEnum.CONNECT_CONNECT_FAIL, MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT -> {
                                        // Example: a timeout with no mask and no privacy cover
                                        // shows the timeout view, cancels both timers, disables
                                        // live and returns. If the privacy cover is already shown
                                        // or ptzCoverState is 1, control reaches
                                        // applyPrivacyMaskCover(true).
                                        post {
                                            if (isPrivacyMaskOn()) {
                                                //交由遮蔽状态处理
                                            } else {
                                                if (!binding.statusView.isPrivacyHide()) {
                                                    //遮蔽状态下断流不提示异常
                                                    binding.statusView.showTimeOut(true, true)
                                                    binding.multiMonitor.removeTimeOut()
                                                    binding.multiMonitor.removeCallbacks(runnable)
                                                    setLiveEnable(false)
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
                                        // The device reports the view as hidden, so ptzCoverState
                                        // is stored as 1 and the cover is applied without pausing.
                                        post {
                                            LogUtils.i(TAG, "开启了隐私遮蔽")
                                            mDeviceInfo?.setPtzCovreStatus(1)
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

    private fun prePlayLive(showLoading: Boolean = true) {
        val deviceInfo = myDeviceInfo ?: return

        //这里还有网络的判断，如果网络不可用，直接展示异常的UI
        if (!NetworkUtil.isAvailable() && !deviceInfo.isLocalMode()) {
            // The branches are exclusive. No network for a remote device shows the timeout view. A
            // showing unattended dialog or the unattended pause state blocks automatic playback.
            // Mobile data with the data-dialog flag queues a confirmation, whose cancel shows the
            // timeout view. Otherwise playLive runs.
            setLiveEnable(false)
            binding.statusView.showTimeOut(true, true)
            ToastUtil.showToast(getString(R.string.current_network_unavailable));

        } else if (unattendedDialog?.isShowing == true || binding.statusView.isUnattendedPause()) {
            LogUtils.i(TAG, "无人值守 Dialog 显示中，禁止自动拉流")
        } else if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == ConnectivityManager.TYPE_MOBILE) {
            queue.addBuilder(
                UsePhoneDataDialogBuilder(this,
                    onPlay = {
                        playLive(showLoading)
                        mShouldShowDataDialogIfNeed = false
                    },
                    onAlwaysPlay = {
                        playLive(showLoading)
                        mShouldShowDataDialogIfNeed = false
                    },
                    onCancel = {
                        binding.statusView.showTimeOut(true, true)
                        binding.multiMonitor.removeTimeOut()
                    })
            )
            queue.startPopup()
        } else {
            playLive(showLoading)
        }

    }

    /**
     * 预置按钮点击事件
     */
    fun presetClick() {
        // Each gate returns, silently or with a toast: not live, offline, privacy masked, camera
        // shut down.
        if (!binding.liveEnable) {
            return
        }
        if (binding.statusView.isOffLine()) {
            ToastUtil.showToast(resources.getString(R.string.device_offline_no_operate))
            return
        }
        if (mDeviceInfo?.ptzCoverState == 1) {
            ToastUtil.showToast(resources.getString(R.string.privacy_masking_open_function_no_use))
            return
        }
        if (binding.statusView.isShutdown()) {
            ToastUtil.showToast(resources.getString(R.string.the_camera_is_turned_off))
            return
        }
        // isFourCamera devices select monitor 1 and show its preset overlay only in portrait 2+2
        // mode; isRealTreeCamera devices select monitor 0.
        if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
            binding.multiMonitor.selectMonitor(1)
            binding.multiMonitor.showPreset(!binding.fullScreen && binding.twoPlusTwoMode)
        } else if (myDeviceInfo?.deviceType?.let { isRealTreeCamera(it) } == true) {

            binding.multiMonitor.selectMonitor(0)
        }
        if (!binding.fullScreen && !binding.twoPlusTwoMode) {
            binding.multiMonitor.showZoomFourCamera(false)
        }
        //计算控制框距离底部的距离
        val location = intArrayOf(0, 0)
        // getBallLocation fills location with the monitor's position and returns the y value used
        // as the offset.
        val ballLocationY = binding.multiMonitor.getBallLocation(location)
        val leaveHeight = ScreenUtils.getAppScreenHeight(this) - location[1]
        // Only a four camera in 2+2 mode doubles the offset.
        var dis =
            if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
                if (binding.multiMonitor.twoPlusTwoMode) {
                    ballLocationY * 2
                } else {
                    //四路4联时预置按钮操作框偏移量
                    ballLocationY
                }
            } else {
                //其他非四路4联时预置按钮操作框偏移量
                ballLocationY
            }

        // The phone model checked here adds no status bar height; every other model adds
        // BarUtils.getStatusBarHeight().
        var needSpacing = if (TextUtils.equals(AppUtil.getPhoneModel(), "V1924A")){
            0
        }else {
                BarUtils.getStatusBarHeight()
        }
        // dis = screen height − location[1] − offset + spacing. Example: height 2000, location[1]
        // 600, offset 300 and status bar 80 give 2000 − 600 − 300 + 80 = 1180.
        dis = leaveHeight - dis + needSpacing

        // Without write permission nothing more happens. The popup's dismiss callback hides the
        // screen PTZ and zoom overlays that were shown when it opened.
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0
            )
        ) {
            binding.multiMonitor.showHideZoom(true)

            var presentFunction = presentFunction
            presentFunction.showPresetPopupWindow(dis, binding.multiMonitor.optionZoomNum) {
                binding.multiMonitor.showScreenPtz(false)
                binding.multiMonitor.showHideZoom(false)

            }
            binding.multiMonitor.showScreenPtz(true)

            binding.showMediaController = false
        }


    }//预置按钮点击事件结束.

    private fun privacyHide(coverstat: String?) {
        // A null or empty value changes nothing. "1" shows the cover, and any other text hides it;
        // for example "0" hides both the status cover and the panel's privacy state.
        if (!TextUtils.isEmpty(coverstat)) {
            val isShow = TextUtils.equals("1", coverstat)
            binding.statusView.showPrivacy(isShow)
            binding.solidControlPanel.setPrivacyMask(isShow)
        }

    }

    private fun refreshPtzStyle() {
        // PTZ controls show only when the device supports PTZ and the current window asks for it.
        // The landscape wheel also needs ptzSelected and !fullScreen. The intercom panel's up/down
        // buttons follow monitor0channel.
        var shouldShowPtz = binding.multiMonitor.shouldShowPtz
        var hasSoonChannel = binding.multiMonitor.monitor0channel
        var supportPtz = supportPtz(this, mDeviceInfo)
        var ptzEnable = supportPtz && shouldShowPtz
        binding.controlPanel.ptzShow = ptzEnable
        binding.steeringWheelViewLand.setVisible(
            ptzEnable && binding.controlPanel.ptzSelected && !binding.fullScreen
        )
        binding.intercomPtzPanel.showPtz(shouldShowPtz)
        binding.intercomPtzPanel.showUpAndDown(hasSoonChannel)
        binding.multiMonitor.showHideZoom(false)


    }


    private fun resetCurrentLiveLayoutBeforeSwitchDevice() {
        // Acts only in 1+2 or 2+2 mode with a single window enlarged: it calls isOneFullScreen()
        // on the monitor and then repositions the volume panel.
        if (binding.onePlusTwoMode || binding.twoPlusTwoMode) {
            if (binding.multiMonitor.currentFullScreen != 0) {
                binding.multiMonitor.isOneFullScreen()
                updateVolumePosition()
            }
        }
    }

    /**
     * 设置引导界面约束关系
     */
    fun resetGuidViewConstraint(){
        // Four-monitor devices place the quality guide above center_view in 2+2 mode and above
        // view_bottom otherwise, with the zoom guide icon 70 dp or 380 dp from the top. All other
        // devices align the label to the bottom of sv_multi_monitor and use 170 dp.
        if (myDeviceInfo!=null && isFourMonitor(myDeviceInfo!!)){
            var constraintLayout = binding.tvQualityFake.layoutParams as ConstraintLayout.LayoutParams
            constraintLayout.bottomToTop = if (binding.twoPlusTwoMode) R.id.center_view else R.id.view_bottom
            binding.tvQualityFake.layoutParams = constraintLayout

            var rlp = binding.zoomGuideIcon.layoutParams as RelativeLayout.LayoutParams
            rlp.topMargin = SizeUtils.dp2px(this, if (binding.twoPlusTwoMode) 70f else 380f )
            binding.zoomGuideIcon.layoutParams = rlp
        }else{
            var constraintLayout = binding.tvQualityFake.layoutParams as ConstraintLayout.LayoutParams
            constraintLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            constraintLayout.bottomToBottom = R.id.sv_multi_monitor
            binding.tvQualityFake.layoutParams = constraintLayout

            var rlp = binding.zoomGuideIcon.layoutParams as RelativeLayout.LayoutParams
            rlp.topMargin = SizeUtils.dp2px(this,170f)
            binding.zoomGuideIcon.layoutParams = rlp
        }
    }

    private fun restoreMonitorLayoutMode(mydte: MYDeviceTypeEnum) {
        // Only isFourCamera devices whose twoPlusTwoMode flag is already set re-enter 2+2 on the
        // monitor; changeTitle sets that flag from prefs.
        if (isFourCamera(mydte)) {
                if (binding.twoPlusTwoMode) {
                        binding.multiMonitor.switchTwoPlusTwoMode(true)
                }
        }
    }

    /**
     * 无人值守超时后停止预览，并弹出提示框或显示遮罩
     */
    private fun stopLiveOnUnattendedTimeout(activity: CameraLivePlayerActivity) {
        // Runs from runnable when the countdown ends. It stops all events, pauses and stops the
        // stream and shows the timeout view. It then shows either an UnattendedDialog or the
        // unattended cover, depending on ControlFunctionsHelp.supportUnAttendedDialog(). When
        // CommonManager.isCowelf() is true, AVIOCTRL_QUALITY_HIGH is set afterwards.
        try {
            LogUtils.i("无人值守时到达指定时间进行断流")
            activity.run {
                stopAllEvent()
                stopShow()
                liveService.stopPlay(myDeviceInfo)
                binding.statusView.showTimeOut(true, true)
                if (ControlFunctionsHelp.supportUnAttendedDialog()){
                    unattendedDialog  = UnattendedDialog(this).apply {
                        setButtonOkListener {
                            onUnattendedDialogConfirm(activity)
                        }
                    }
                    unattendedDialog?.showUnattendedDialog(activity)
                } else {
                    binding.statusView.showUnAttendedCover(true)
                }
            }
        } catch (e: java.lang.Exception) {

        }

        if (CommonManager.isCowelf()) {
            activity.setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
        }
    }

    /**
     * STATUS_SUG_FORMAT on an own device offers a format dialog that opens NewSDCardActivity,
     * unless isLingNew or isLingDouble is true. Other states matter only when the stored flag is
     * false, csDisplay is UN_OPEN and is4GDeviceNoFlow is false. STATUS_NO and STATUS_EXCEPTION
     * then request different cloud prompts, which observeCloudData shows.
     */
    private fun sdCardStatus(sdcse: SDCardStatusEnum) {
        if (sdcse == SDCardStatusEnum.STATUS_SUG_FORMAT) {
            if (mDeviceInfo!=null && mDeviceInfo!!.selfDevice()) {
                if (DeviceConfig.isLingNew(mDeviceInfo)) return
                if (DeviceConfig.isLingDouble(mDeviceInfo)) return
                val dialog = NormalDialog.getInstance()
                dialog.showFunctionDialog(
                    this,
                    getString(R.string.tips),
                    getString(R.string.sd_card_not_formatted),
                    getString(R.string.format_sd),
                    getString(R.string.cancel),
                    true
                )
                dialog.setOnButtonOkListener {
                    val deviceSettingEntity = DeviceSettingEntity(mDeviceInfo)
                    val intent = Intent()
                    intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity)
                    intent.putExtra("DEVICE_INFO", this.mDeviceInfo)
                    intent.setClass(this@CameraLivePlayerActivity, NewSDCardActivity::class.java)
                    startActivity(intent)
                }
            }
        } else {
            // The flag defaults to true when nothing is stored, and in that case nothing is
            // requested.
            val isShown = SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true)as Boolean
            if (!isShown) {
                if (!"UN_OPEN".equals(mDeviceInfo?.csDisplay, true)) return

                if (DeviceConfig.is4GDeviceNoFlow(mDeviceInfo)) return
                if (sdcse == SDCardStatusEnum.STATUS_NO) {
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid ?: "", 3, 2)
                }
                if (sdcse == SDCardStatusEnum.STATUS_EXCEPTION) {
                    cloudViewModel.queryCsPromptMessage(mDeviceInfo?.deviceid ?: "", 2, 2)
                }

            }
        }
    }

    fun sendQuickReply() {
        // Built once and reused. Choosing an item dismisses the popup; a non-null value is sent
        // through mSettingHelp with a SendQuickReplyListener.
        if (quickReplyPopup == null) {
            quickReplyPopup = QuickReplyPopup(this)
            quickReplyPopup?.setOnItemClickListener { view, i, t ->
                quickReplyPopup?.dismiss()
                t?.let {
                    mSettingHelp?.setQuickReplyState(it, SendQuickReplyListener(this@CameraLivePlayerActivity))
                }
            }
        }
        quickReplyPopup?.show()
    }

    fun setFakePTZControl(mypce: MYPtzControlEnum) {
        // TOP maps to 1 and BOTTOM to 2; other directions are ignored.
        if (mypce == MYPtzControlEnum.TOP) {
            binding.multiMonitor.setFakePTZControl(1)
        } else if (mypce == MYPtzControlEnum.BOTTOM) {
            binding.multiMonitor.setFakePTZControl(2)
        }
    }

    private fun setFullScreen(orientation: Int) {
        // 90 requests reverse landscape and 270 landscape; any other value keeps the orientation
        // but still resizes. The three containers get ComponentManager.mWidth as their height and
        // four-camera padding drops to 0. The volume and overexposure views close, and
        // CAMERA_FOURTH hides the intercom panel.
        dismissPreset()
        when (orientation) {
            90 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            270 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        val monitorParams = binding.svMultiMonitor.layoutParams
        monitorParams.height = ComponentManager.mWidth
        binding.svMultiMonitor.layoutParams = monitorParams

        val contentParams = binding.innerContent.layoutParams
        contentParams.height = ComponentManager.mWidth
        binding.innerContent.layoutParams = contentParams

        val constraintParams = binding.constraint.layoutParams
        constraintParams.height = ComponentManager.mWidth
        binding.constraint.layoutParams  = constraintParams

        setPadding(0f)
        setFullScreen(this)
        closeVolume()
        binding.multiMonitor.closeOverExposure()
        binding.multiMonitor.showScreenPtz(false)
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
            binding.intercomPtzPanel.visibility = View.GONE
        }
    }

    private fun setLiveEnable(enable: Boolean) {
        // Change liveEnable only through this method, so the binding and the view model agree.
        binding.liveEnable = enable
        viewModel.updateLiveEnabled(enable)
    }

    private fun setMaxRate() {
        // 5 by default; 10 when the package is Cowelf or ArmySeeCloud according to CommonManager.
        var param = 5f
        if (CommonManager.isCowelf(packageName) || CommonManager.isArmySeeCloud(packageName)) {
            param = 10f
        }
       binding.multiMonitor.setMaxRate(param)
    }

    private fun setOffLine() {
        // The status view shows the offline time, the local session is torn down, privacy control
        // is disabled and the unattended timer is cancelled.
        binding.statusView.offline(true, getOfficeLineTime(this,mDeviceInfo))
        detachCamera()

        setLiveEnable(false)
        binding.solidControlPanel.setPrivacyEnable(false)
        binding.intercomPtzPanel.closeIntercom()
        stopListening()

        binding.multiMonitor.removeCallbacks(runnable)
    }

    fun setPadding(param: Float) {
        // Example: param 0f gives 0 px. In 2+2 mode the padding is always 0; devices that are not
        // isFourCamera are left alone.
        if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
            val pix = if (binding.twoPlusTwoMode) 0 else SizeUtils.dp2px(this, param)
            binding.svMultiMonitor.setPadding(0, 0, 0, pix)
            binding.controlPanel.setPadding(0, 0, 0, pix)
            binding.steeringWheelViewLand.setPadding(0, 0, 0, pix)
        }
    }

    private fun setPowerUI(chargingStatus: Int, capacity: Int) {
        binding.navigationBar.setPower(chargingStatus, capacity)
        // The low-battery prompt shows at most once per activity instance, and never when
        // chargingStatus is 1.
        // A level of 3..14 always warns (e.g. 10); below 3 (e.g. 2) warns only while live is
        // enabled.
        if (capacity in 3..14 && !showLowerPowerDialog && chargingStatus != 1) {
            val lowBatteryText = resources.getString(R.string.low_battery_level)
            DialogHelper.showLowerPowerDialog(this, lowBatteryText)
            showLowerPowerDialog = true
        } else if (binding.liveEnable && capacity < 3 && !showLowerPowerDialog && chargingStatus != 1) {
            val depletedBatteryText = resources.getString(R.string.depleted_battery)
            DialogHelper.showLowerPowerDialog(this, depletedBatteryText)
            showLowerPowerDialog = true
        }
    }

    private fun setPrivacyMaskRespLambda(event: PrivacyMaskSetResp, activity: CameraLivePlayerActivity) {
        // Status 0 applies the change, with ptzHideMode defaulting to 1 when absent. Mode 2 turns
        // the cover on and stops everything; any other mode turns it off and restarts live.
        // privacyHide then gets ptzCoverState as text: 1 gives "1" and shows the cover, and a null
        // device gives "null" and hides it. Status -1 shows a failure toast, and other statuses do
        // nothing.
        val status = event.status
        if (status == 0) {
            val newDeviceInfo: NewDeviceInfo? = activity.mDeviceInfo
            newDeviceInfo?.ptzHideMode  = event.ptz_hide_mode ?: 1
            newDeviceInfo?.ptzHideSchedule  = event.ptz_hide_schedule
            if (event.ptz_hide_mode == 2) {
                activity.mDeviceInfo?.setPtzCovreStatus(1)
                activity.stopAllEvent()
                ToastUtil.showShort(R.string.set_success)
            } else {
                activity.mDeviceInfo?.setPtzCovreStatus(0)
                activity.playLive(true)
            }
            activity.privacyHide(activity.mDeviceInfo?.ptzCoverState.toString())
        } else if (status == -1) {
            ToastUtil.showShort(R.string.set_fail)
        }
    }

    /** The user wants to go on watching after the unattended stop: the stream is pulled again. */
    private fun onUnattendedDialogConfirm(activity: CameraLivePlayerActivity) {
        // The dialog is dismissed and the cover cleared first because prePlayLive refuses to play
        // while the dialog shows or the unattended pause state is on.
        activity.unattendedDialog?.dismiss()
        activity.binding.statusView.showUnAttendedCover(false)
        activity.attachCamera(activity.myDeviceInfo)
    }

    private fun setPrivacyMaskStatusUI() {
        // Local devices and devices without privacy mask support hide the control. Otherwise it
        // shows only for own devices, and its state follows ptzCoverState 1. A mask that is on
        // also closes the preset popup and forces portrait.
        if (mDeviceInfo?.isLocalMode==true || !DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            binding.solidControlPanel.setShowPrivacy(false)
            binding.statusView.showPrivacy(false)
            return
        }
        binding.solidControlPanel.setShowPrivacy(mDeviceInfo!=null && mDeviceInfo!!.selfDevice())
        binding.solidControlPanel.setPrivacyMask(mDeviceInfo!=null && mDeviceInfo!!.ptzCoverState== 1)
        binding.statusView.showPrivacy(binding.solidControlPanel.getPrivacyMask())
        if (mDeviceInfo!=null && mDeviceInfo!!.ptzCoverState== 1) {
            presentFunction.closePresetPositionViewPop()
        }

        if (binding.solidControlPanel.getPrivacyMask()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // 设备休眠：停止直播、录制、对讲和监听
    private fun setSleep() {
        detachCamera()
        setLiveEnable(false)
        binding.statusView.showSleep(true)
        if (binding.controlPanel.recording) {
            enableRecording(false)
        }
        binding.intercomPtzPanel.closeIntercom()
        stopListening()
    }

    private fun setVolume() {
        // Both values are sent. On success the views are redrawn from the local values; on failure
        // the sliders stay where the user released them.
        myDeviceInfo?.let { it ->
            liveService.setDeviceVolume(it,aoVolume,aiVolume,object : SetVolumeListener {
                override fun onSetVolumeSuccess() {
                    setVolume2View()
                }

                override fun onSetVolumeFailure(msg: String) {
                }
            })
        }
    }

    private fun setVolume2View() {
        // Reached from async callbacks, so it returns once the activity is exiting. Example:
        // aiVolume 40 puts sbRadio at 40 and shows "40%".
        if(isExit()){
            return
        }
        //根据音量更新进度条和显示的数值
        binding.sbRadio.setProgress(aiVolume.toFloat())
        binding.tvRadioValue.text = "$aiVolume%"
        binding.sbSpeaker.setProgress(aoVolume.toFloat())
        binding.tvSpeakerValue.text = "$aoVolume%"
    }

    private fun setZoom(zoom: Int) {
        // The result callback is empty, so a refused zoom is not reported.
        myDeviceInfo?.let {
            liveService.setOpticalZoom(it, zoom){
            }
        }
    }


    private fun showBanner(isUpdate: Boolean) {
        // Only single cameras have a banner to show or hide.
        if (myDeviceInfo?.deviceType?.let { isSingleCamera(it) } == true) {
            binding.bannerView.setBannerVisible(isUpdate)
        }
    }

    private fun showLoadingWithTimeout() {
        // Shows the loading view and clears the monitor's pending timeout.
        binding.statusView.showLoading(true)
        binding.multiMonitor.removeTimeOut()
    }

    /**
     *  是否显示底部供用户操作的View
     */
    internal fun showMediaController(show: Boolean = false) {
        // Nothing changes while a preset popup is open. On CAMERA_SINGLE, a visible controller
        // removes any earlier hideControllerRunnable posting and posts it again 5000 ms later.
        if (presentFunction.isPresetOpen) {
            //如果预制点显示，下面的就不应该显示
            return
        }
        if (show) {
            binding.showMediaController = true
        } else {
            binding.showMediaController = !binding.showMediaController
        }
        //单摇头的时候，展示底部View，指定时间后携带底部View消失
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE){
            if (binding.showMediaController){
                binding.multiMonitor.removeCallbacks(hideControllerRunnable)
                if (binding.showMediaController) {
                    binding.multiMonitor.postDelayed(hideControllerRunnable, 5000)
                }
            }
        }
    }


    // 方法检查新的意图中是否需要校准 PTZ（平移、倾斜、缩放）并相应地显示并返回结果
    private fun showPtzCalibrateDialog(): Boolean {
        // Falls back to the launching intent, and returns false when there is neither.
        val myIntent = newIntent ?: intent ?: return false
        return mPtzCalibrateHelper.shouPtzCalibrateDialog(myIntent)
    }

    private fun showRedPkg(info: NewDeviceInfo?): Boolean {
        // True only for a non-null device whose isClaimVas equals "true" ignoring case and whose
        // csDisplay counts as not opened.
        if (info == null) {
            return false
        }
        return "true".equals(info.isClaimVas, ignoreCase = true) && CSDisplay.vasNotOpened(info.csDisplay)
    }

    internal fun showWhistlingNoiseDialog() {   //声音异常 啸叫弹框
        // The is_show_whistling_noise_dialog pref is written false before the dialog shows.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        val whistlingNoiseDialog = WhistlingNoiseDialog(this)
        whistlingNoiseDialog.show()
    }

    internal fun stopAllEvent(){
        // solidControlPanel's recording flag is cleared first, but enableRecording(false) checks
        // controlPanel.recording, so an active recording is still stopped. Intercom and listening
        // close, and the stream pauses.
        setLiveEnable(false)
        binding.statusView.hideAllStatus()
        binding.solidControlPanel.setRecording(false)
        enableRecording(false)
        if (binding.intercomPtzPanel.intercom) {
            binding.intercomPtzPanel.closeIntercom()
        }
        stopListening()
        stopShow()
    }

    // 关闭远程监听
    internal fun stopListening(){
        // Returns when sound is already off. In four-picture mode only that view is told, and the
        // sound flags are not touched on that path.
        if (!binding.controlPanel.soundEnable) {
            return
        }
        if (binding.controlPanel.fourSelected) {
                binding.fourPictureView.enableSound(false)
            return
        }
        myDeviceInfo?.let {
            liveService.stopVoiceMonitor(it, false)
            binding.controlPanel.soundEnable = false
            binding.solidControlPanel.setSoundEnable(false)
        }
    }

    // 停止直播
    internal fun stopShow(){
        // Pauses only; switchDevice and onDestroy use releasePlay.
        liveService.pausePlay(myDeviceInfo)
    }

    private fun switchClick() {
        // 提示离线设备不支持开关摄像头
        if (mDeviceInfo?.isDeviceOnline != true) {
            ToastUtil.showShort(R.string.error_str_444)
            return
        }

        // 如果设备支持开关摄像头
        if (mDeviceInfo?.videoOnOffEnable == 0) {
            if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                cameraTurnedOffDialog.show(2)
            } else {
                viewModel.setCameraSwitch()
            }
        } else {
            viewModel.setCameraSwitch()
        }
    }

    /**
     * 更新开关状态
     */
    private fun updateSwitch(isSwitch: Boolean){
        // true starts live with the loading view. false pauses, shows the shutdown cover and
        // cancels the monitor timeout.
        binding.intercomPtzPanel.updateSwitchStatus(isSwitch)
        binding.viewBottom.updateSwitchStatus(isSwitch)
        if (isSwitch) {
            playLive(true)
        } else {
            setLiveEnable(false)
            liveService.pausePlay(myDeviceInfo)
            binding.statusView.showShutdown(true)
            binding.multiMonitor.removeTimeOut()
        }
    }


    private fun switchDevice(devInfo: NewDeviceInfo?, mDeviceInfo: MYDeviceInfo) {
        // Order matters. UI modes and the local session are torn down, and playback is released,
        // while myDeviceInfo still names the old device; only then are both fields replaced and a
        // new SettingHelp built. The parameter mDeviceInfo is the MYDeviceInfo and hides the
        // field, so the field is reached as this.mDeviceInfo.
        resetCurrentLiveLayoutBeforeSwitchDevice()
        //退出遮蔽功能
        binding.statusView.showPrivacy(false)
        //退出预置点功能
        dismissPreset()
        //退出音量设置
        closeVolume()
        //退出变焦功能
        binding.zoomRuleView.setVisible(false)
        //每个设备的遮蔽开关都不同
        binding.solidControlPanel.setPrivacyMask(false)
        Log.d("RtcLivePlayer", "startTime:" + System.currentTimeMillis())
        //暂停直播、录制、对讲和监听
        stopAllEvent()
        liveService.releasePlay(this.myDeviceInfo)

        this.mDeviceInfo = devInfo
        this.myDeviceInfo = mDeviceInfo

        mSettingHelp = SettingHelp(devInfo)

        // This mDeviceInfo is the MYDeviceInfo parameter, not the NewDeviceInfo field.
        if (mDeviceInfo.deviceType.isFourCamera()) {
            changeTitle()
            updateVolumePosition()
        }
        setPadding(scrollViewPadding)
        //初始化相关的界面
        initData()

        //初始化摄像头控件
        initCamera(mDeviceInfo)
        //初始化摄像头数据
        attachCamera(mDeviceInfo)

        // 提示设备正在切换wiFi热点
        toastWifiSwitching()
    }

    private fun toBuyCloudActivity() {
        // Nothing happens when csDisplay is empty. csType OLD_CS opens CloudCardActivity with
        // page_type "2". Otherwise csBuyGuide is set to "OPEN" on the device record before
        // routing.
        if (!TextUtils.isEmpty(mDeviceInfo?.csDisplay)) {
            Intent().putExtra("DEVICE_INFO", mDeviceInfo)
            if ("OLD_CS".equals(mDeviceInfo?.csType, ignoreCase = true)) {
                val cloudCardIntent = Intent(this, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo)
                cloudCardIntent.putExtras(bundle)
                startActivity(cloudCardIntent)
            } else {
                mDeviceInfo?.csBuyGuide = "OPEN"
                Router.toBuyCloudActivity(this, mDeviceInfo,false)
            }
        }
    }

    private fun toRecharge() {
        var mDeviceInfo = this.mDeviceInfo ?: return
        // Example: flowCardVasType "3" or "5" gives "0". "4" or null gives "", which the next line
        // turns into "1".
        var vasType = if (("3" == mDeviceInfo.flowCardVasType || "5" == mDeviceInfo.flowCardVasType)) "0" else ""
        vasType = if (vasType.isEmpty()) "1" else vasType
        val bundle = VasProvisionModelImpl.getBundle(
            mDeviceInfo, getString(R.string.traffic_recharge),
            vasType, getString(R.string.traffic_recharge),
            mDeviceInfo.flowCardVasType
        )
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null)
    }

    private fun toastWifiSwitching() {
        // The pref wifi_switch_<deviceid> holds a time in ms. The toast shows while the current
        // time is before it; with nothing stored the default 0 never triggers it.
        mDeviceInfo?.run {
            val wifiSwitchTimestamp = SharedPrefsManager.getLong("wifi_switch_$deviceid", 0)
             if(System.currentTimeMillis()<wifiSwitchTimestamp){
                 ToastUtil.showToast(ResUtils.getString(R.string.wifi_wait_tip))
             }
        }
    }

    private fun updateDeviceInfo() {
        // Called on restart. Only mDeviceInfo is refreshed from MainPageHelper by uId, taking
        // whatever that lookup returns; myDeviceInfo stays as it was.
        mDeviceInfo?.let {
            mDeviceInfo = MainPageHelper.getDeviceInfoById(it.uId)
        }
    }

    private fun updateDeviceInfoFromActivityResult(result: ActivityResult) {
        // Applies a DEVICE_INFO from an OK result through updateDeviceInfo(NewDeviceInfo).
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val deviceInfo = data.getSerializableExtra("DEVICE_INFO")
            if (deviceInfo is NewDeviceInfo) {
                updateDeviceInfo(deviceInfo)
            }
        }
    }

    private fun updateDeviceInfoFromMainPageHelperFirst(result: ActivityResult) {
        // Prefers MainPageHelper's copy; only when it has none is the returned record stored
        // there. initWithDevice still receives the returned record.
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val deviceInfo = data.getSerializableExtra("DEVICE_INFO")
            if (deviceInfo is NewDeviceInfo) {
                var infoFormMainPageHelper = MainPageHelper.getDeviceInfoById(deviceInfo.uId)
                if (infoFormMainPageHelper != null) {
                    this.mDeviceInfo = infoFormMainPageHelper
                    this.myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(infoFormMainPageHelper)
                }
                if (infoFormMainPageHelper == null) {
                    this.mDeviceInfo = deviceInfo
                    this.myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfo)
                    MainPageHelper.updateNewDeviceInfo(deviceInfo)
                }
                if(this.mDeviceInfo.isLocal && mDeviceInfo?.isPlatformBelvirex == true){
                    getFlip()
                }
                initWithDevice(deviceInfo)
                setPrivacyMaskStatusUI()
            }
        }
    }

    // 根据分屏状态调整音量条的垂直位置
    private fun updateVolumePosition() {
        // Example: a three-monitor device outside 1+2 mode gives 0.79, and a four-monitor device
        // in portrait 2+2 keeps 0.44. Otherwise currentFullScreen 1 gives 0.44. currentFullScreen
        // 0 gives 0.5 for single, 0.555 for real-tree and 0.7 for other devices. Any other value
        // gives 0.655.
        var bias = 0.44f
        if (!(isFourMonitor(myDeviceInfo) && binding.twoPlusTwoMode && !binding.fullScreen)) {
            bias = if (isThreeMonitor(myDeviceInfo) && !binding.onePlusTwoMode) {
                0.79f
            } else {
                when (binding.multiMonitor.currentFullScreen) {
                    1 -> {
                        0.44f
                    }
                    0 -> {
                        when {
                            isSingleMonitor(myDeviceInfo) -> {
                                0.5f
                            }
                            myDeviceInfo?.deviceType?.isRealTreeCamera() == true -> {
                                0.555f
                            }
                            else -> {
                                0.7f
                            }
                        }
                    }
                    else -> {
                        0.655f
                    }
                }
            }
        }

        binding.rlVolume.updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = bias
        }
    }


    /**
     * 打开设备电力管理页面
     */
    fun workModeing() {
        // Launched through electricManagerLauncher with the current device record.
        val intent = Intent(this, L2ElectricManagerActivity::class.java)
        intent.putExtra("DEVICE_INFO", mDeviceInfo)
        electricManagerLauncher.launch(intent)
    }

    /*10进制数转二进制 判断是否是1*/
    fun decimalConversion(value: Int, bit: Int): Boolean {
        // Example: value 5 (binary 101) with bit 2 gives mask 4, and 5 and 4 = 4, so the result is
        // true. With bit 1 the mask is 2, and 5 and 2 = 0, so the result is false.
        val answer = value and (2.0.pow(bit).toInt())
        return answer == 2.0.pow(bit).toInt()
    }

    /**
     * 设备状态切换
     * @param event DeviceSolutionSwitchingResp
     */
    fun deviceSolutionSwitchingResp(event: DeviceSolutionSwitchingResp) {
        // When DeviceFunctionHelper accepts the event, switchDevice runs with the same record and
        // a fresh MYDeviceInfo, rebuilding the whole view.
        val mDeviceInfo = this.mDeviceInfo ?: return
        if (DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo)) {
            switchDevice(mDeviceInfo, P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo))
        }
    }

    override fun firstResume() {
        // Shows the Wi-Fi switching toast on the first resume as well as after switchDevice.
        super.firstResume()
        toastWifiSwitching()
    }


    /**
     * 获取设备电量信息
     *
     */

    fun getBatteryResponse(resp: BatteryResp?) {
        // Only status 0 for this device updates the battery UI.
        if (null != resp && resp.status == 0 && resp.from_id == mDeviceInfo?.deviceid) {
            setPowerUI(resp.chargingStatus, resp.capacity)
        }
    }


    /**
     * 获取摄像头连接状态
     *
     */

    fun getCameraOnlineStatusResponse(resp: CameraOnlineStatusResp?) {
        // The response is ignored unless this is the top activity, the status is 0 from this
        // device, and no unattended dialog is showing. device_status 0 goes to setSleep, 1
        // restarts live when it is not live, and any other value shows offline.
        if (!JActivityManager.isTopActivity(this)) {
            //当前不是顶部的Activity，不处理回调！
            return
        }
        if (resp != null) {
            if (resp.status == 0 && resp.from_id == mDeviceInfo?.deviceid) {
                val deviceStatus = resp.device_status
                LogUtils.i("RtcLivePlayer", "订阅回调：mqtt $deviceStatus")
                //无人值守弹框显示时，不处理mqtt回调的设备状态
                if (unattendedDialog != null && unattendedDialog?.isShowing == true) {
                    LogUtils.i("RtcLivePlayer", "当前无人值守弹框显示，不处理mqtt回调设备状态！")
                    return
                }
                when (deviceStatus) {
                    0 -> {
                        setSleep()
                    }
                    1 -> {

                        if (!binding.liveEnable)
                            livePlayClick()
                    }
                    else -> {
                        stopAllEvent()
                        detachCamera()
                        binding.statusView.offline(true, getOfficeLineTime(this, mDeviceInfo))
                        binding.solidControlPanel.setPrivacyEnable(false)
                    }
                }
            }
        }


    }


    /*
 * 分屏坐标系
 * 
 * 0    1    2    3*/
    fun getChannelFromRecordFullScreen(fullScreen: Int): Int {
        // isFourCamera maps 0→0, 4→1, 3→2 and 1→3, with anything else giving 0. Other types give
        // fullScreen − 1, for example 2 → 1 and 0 → −1. enableRecording and the full-screen change
        // listener call it only with non-zero values.
        return when {
            myDeviceInfo?.deviceType?.isFourCamera() == true -> {
                when (fullScreen) {
                    0 -> {
                        0
                    }
                    4 -> {
                        1
                    }
                    3 -> {
                        2
                    }
                    1 -> {
                        3
                    }
                    else -> 0
                }
            }
            else -> {
                fullScreen - 1
            }
        }
    }


    /*获取当前电量 */
    fun getMqttPower() {
        // The answer goes to getBatteryResponse, which applies it only for this device.
        mSettingHelp?.getBattery(this, object : GetBatteryListener {
            override fun getResultData(bean: BatteryResp) {
                getBatteryResponse(bean)
            }
        })
    }

    /**
     * 获取预制位信息
     */
    fun getPresetDataResponse(event: GetPresetResp) {
        // Only status 0 replaces presentFunction's list; other statuses keep the old entries. Each
        // point's snapshot path is built from uId and coordinateID.
        LogUtils.i("RtcLivePlayer", "获取预置位")
        if (event.status == 0) {
            val list: List<GetCoordinateInfoBean> = event.ptz_coordinate

            presentFunction.presetPositionList.clear() //清除原来的数据

            for (info in list) {
                val bean = PresetPositionBean(info.coordinateID, info.name, PathConfig.getPresetSnapshotPath(mDeviceInfo?.uId, "${info.coordinateID}"))
                presentFunction.presetPositionList.add(bean)
            }

        }
    }

    override fun isCanScreenChanged(): Boolean {
        // Rotation is allowed only while live and while no guide shows.
        return binding.liveEnable && !guideManager.isShowGuide
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The settings result is handled first and ends this method after a PTZ refresh. Request
        // code 4 with the data-exhaustion cover up queries the package again. UPDATE_BANNER or
        // request code 1101 reloads the banner. PTZ style is refreshed in every case.
        super.onActivityResult(requestCode, resultCode, data)

        if (onSettingResult(requestCode, resultCode, data)) {
            refreshPtzStyle()
            return
        }

        if (requestCode == 4) {
            if (binding.statusView.isOutLoadShow()) {
                // 重新查询流量套餐
                viewModel.queryFlowPkg(true)
            }
        }
        val updateBanner = data?.getBooleanExtra("UPDATE_BANNER", false) ?: false
        if (updateBanner || requestCode == 1101) {
            binding.bannerView.getBannerContent(mDeviceInfo)
        }
        refreshPtzStyle()
    }

    override fun onBackPressedSupport() {
        //画中画的处理
        if (binding.fourPictureView.onBackPress()) {
            return
        }

        if (binding.fullScreen) {
            if (binding.controlPanel.fourSelected) {
                exitFourCamera()
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            cancelFullScreenPre()
            return
        }
        if (binding.multiMonitor.isOneFullScreen()) {
            updateVolumePosition()
            return
        }

        if (!dismissPreset()) return

        if (firstLiveAfterBind) {
            NewMainBaseActivity.clearTopToMainActivity(this)
        } else {
            val intent = Intent()
            intent.putExtra("PtzHideMode", mDeviceInfo?.ptzHideMode)
            intent.putExtra("video_on_off_enable", mDeviceInfo?.videoOnOffEnable)
            intent.putExtra("DEVICE_ID", mDeviceInfo?.deviceid)
            setResult(RESULT_OK, intent)
            finish()
        }
        stopAllEvent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Orientation is read from resources.configuration after super. Landscape sets
        // ptzSelected, shows PTZ when supported and wanted, and closes overexposure. Portrait
        // hides the wheel, re-shows a visible unattended dialog, and shows the controller for one-
        // or two-monitor devices. In grid layout monitor 0 is selected.
        super.onConfigurationChanged(newConfig)

        val horizontal = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        changeTitleBar(horizontal)
        binding.fullScreen = horizontal
        //横屏禁止多屏界面滚动
        binding.svMultiMonitor.setScrollable(!horizontal)
        if (horizontal) {
            LogUtils.i("RtcLivePlayer", "当前是横屏")
            val ptzSelected = supportPtz && binding.multiMonitor.shouldShowPtz
            binding.multiMonitor.closeOverExposure()
            binding.controlPanel.ptzSelected = true
            binding.controlPanel.ptzShow = ptzSelected
        } else {
            binding.controlPanel.ptzSelected = false
            binding.steeringWheelViewLand.visible = false
            binding.steeringWheelViewLand.setSupportPtzState(NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            if (unattendedDialog != null && unattendedDialog?.isShowing == true) {
                //无人值守弹框显示时重新显示弹框
                unattendedDialog?.dismiss()
                unattendedDialog?.showUnattendedDialog(this)
            }
            val myDeviceInfo = this.myDeviceInfo
            if (myDeviceInfo != null && isTwoOrOneMonitor(myDeviceInfo)) {
                binding.showMediaController = true
            }
        }
        // 多屏状态下选中第一个画面
        if (binding.multiMonitor.currentFullScreen == 0) {
            binding.multiMonitor.selectMonitor(0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked before the content view. initIntent must run before views, listeners,
        // data and camera, because they all read the device fields. Observers come next, then the
        // PTZ calibrate lifecycle observer; the guide is shown last, with CAMERA_SINGLE as the
        // fallback type.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_live_player)
        initIntent(intent)

        initView()
        initListener()
        initData()
        initCamera(myDeviceInfo)
        observerLiveData()
        lifecycle.addObserver(mPtzCalibrateHelper)

        val deviceType = myDeviceInfo?.deviceType ?: MYDeviceTypeEnum.CAMERA_SINGLE
        guideManager.showGuide(mDeviceInfo, deviceType)


    }

    override fun onDestroy() {
        super.onDestroy()
        guideManager.dismissAllGuide()
        liveService.setNetworkListener(null)
        // getRunningTasks(5) lists at most five tasks, and playback is released only when that
        // list is empty; a null list releases nothing. EventBus is unregistered only when a
        // PresetFunction was created.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
        val taskList = activityManager?.getRunningTasks(5)
        if (taskList?.size == 0) {
            detachCamera()
            liveService.releasePlay(myDeviceInfo)
        }
        if (mDeviceInfo != null && presentFunctionLazy.isInitialized()) {
            EventBus.getDefault().unregister(presentFunction)
        }
    }


    /**
     * Stores the intent for showPtzCalibrateDialog and reads isTouchInCall again. getIntent() is
     * not replaced.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.newIntent = intent
        isOnTouchCall = newIntent?.getBooleanExtra("isTouchInCall", false) ?: false
    }


    override fun onPause() {
        super.onPause()
        // The volume panel never stays open across a pause.
        closeVolume()
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes mDeviceInfo from MainPageHelper before onStart reattaches.
        updateDeviceInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("RtcLivePlayer", "onStart()~~~")
        // Installs the network listener. liveScene becomes live_onBackwards when
        // fromBackgroundToForeground is false and live_onResume when it is true. Surfaces are
        // rebuilt after playback or a video call, and live is reattached unless four-picture mode
        // is selected.
        liveService.setNetworkListener(networkListener)

        if (!mIsInit) {
            liveScene = if (!BaseApplication.fromBackgroundToForeground){
                "live_onBackwards"
            }else{
                "live_onResume"
            }
        }

        if (is2Playback || toVideoCall) {
            initTextureView()
        }
        toVideoCall=false
        is2Playback = false

        if (!binding.controlPanel.fourSelected) {
            attachCamera(myDeviceInfo)
        }
        mIsInit = false
    }

    override fun onStop() {
        super.onStop()
        // The local session is detached and the unattended timer cancelled. If the next screen is
        // SD playback or a video call, or the previous activity is FourPicturesActivity, only
        // recording stops and the stream is kept. Otherwise the stream pauses and is2Playback is
        // cleared.
        detachCamera()
        binding.multiMonitor.removeCallbacks(runnable)
        val topActivity = JActivityManager.getTopActivity()
        val preActivity = com.belvirex.basic.component.ActivityManager.getInstance().preActivity
        if (topActivity is CameraSdCardPlaybackActivity
                || topActivity is NewVideoCallPlayActivity
                || preActivity is FourPicturesActivity
        ) {
            enableRecording(false)
        } else {
            is2Playback = false
            stopShow()
        }
    }


    fun quitFullScreenOnFourCameraView() {
        // The four-picture view is destroyed first, then full screen ends if set, four-picture
        // state exits if still selected, and presets are dismissed.
        binding.fourPictureView.destroyFourCamera()
        if (binding.fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            cancelFullScreenPre()
        }

        if (binding.controlPanel.fourSelected) {
            exitFourCamera()
        }
        dismissPreset()

    }


    override fun screenChange(isPortrait: Boolean, orientation: Int) {
        // Portrait leaves four-picture mode and full screen. Landscape enters full screen with the
        // orientation given, which setFullScreen acts on for 90 and 270.
        super.screenChange(isPortrait, orientation)
        if (isPortrait) {
            binding.controlPanel.fourSelected = false
            binding.fourPictureView.destroyFourCamera()
            cancelFullScreenPre()
        } else {
            setFullScreen(orientation)
        }
    }

    fun setPreviewDefinition(definition: MYVideoDefinitionEnum) {
        // When the device answers, the panels and status view show the requested definition.
        // Devices whose isBelvirexDevice is true remember their windows, pause, resume and
        // reattach, returning early if nothing was remembered.
        myDeviceInfo?.let {

            liveService.setVideoDefinition(it, definition, object : MYSetVideoDefinitionListener {
                override fun onResult(isSuccess: Boolean) {
                    binding.controlPanel.currentDefinition = definition
                    binding.solidControlPanel.currentDefinition = definition
                    binding.statusView.setDefinition(definition, !guideManager.isShowGuide)

                    //Belvirex devices need to restart the play, multiple channel to rebuild
                    if (myDeviceInfo != null && myDeviceInfo!!.isBelvirexDevice) {
                        binding.multiMonitor.rememberMonitors()
                        stopShow()
                        liveService.resumePlay(myDeviceInfo)
                        val monitors = binding.multiMonitor.restoreMonitors ?: return
                        liveService.attachMonitor(myDeviceInfo, monitors)
                    }
                }

            })
        }


    }

    fun setPrivacyMaskResp(event: PrivacyMaskSetResp) {
        // Responses for other devices are ignored. The rest is handled 100 ms later on the UI
        // thread by setPrivacyMaskRespLambda.
        if (event.from_id != mDeviceInfo?.deviceid) {
            return
        }
        LogUtils.d("RtcLivePlayer", "隐私遮蔽~~~" + Gson().toJson(event))
        HandlerTools.getInstance().postDealyToUi({
            setPrivacyMaskRespLambda(event, this@CameraLivePlayerActivity)
        }, 100)
    }

    fun setQuickReplyStateResponse(event: SetQuickReplyResp) {
        // Status 0 shows the success toast; any other status shows the failure toast.
        if (event.status == 0) { //设置成功
            ToastUtil.showToast(getString(R.string.str_send_success))
        } else { //设置失败
            ToastUtil.showShort(R.string.str_send_fail)
        }
    }


    override fun useEvenusetBus(): Boolean {
        // Returns false.
        return false
    }


    private fun updateDeviceInfo(newDeviceInfo: NewDeviceInfo?) {
        // A null record is ignored. Both device fields are replaced, the record is written back to
        // MainPageHelper, and the panels and privacy UI are rebuilt for it.
        newDeviceInfo ?: return
        mDeviceInfo = newDeviceInfo
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo)
        // Flip state is fetched only for local devices on the Belvirex platform.
        if (mDeviceInfo.isLocal && mDeviceInfo?.isPlatformBelvirex == true) {
            getFlip()
        }
        initWithDevice(newDeviceInfo)
        setPrivacyMaskStatusUI()
    }
}
