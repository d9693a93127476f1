package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp
import com.belvirex.androidmysdk.setting.bean.pricacyMask.PrivacyMaskSetResp
import com.belvirex.basic.util.HandlerTools
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding:ActivityCameraLivePlayerBinding
    lateinit var runnable: Runnable

    var is2Playback = false
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null
    private var isOnTouchCall = false
    private val presentFunctionLazy = lazy { PresetFunction(this) }
    private var newIntent: Intent? = null
    var toVideoCall=false
    private var liveScene = "live_default"

    companion object {

        @JvmOverloads
        @JvmStatic
        fun start(context: Activity, deviceUid: String, requestCode: Int, isBind: Boolean = false,isPtzCalibrate:Boolean=false) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isBind", isBind)
            intent.putExtra("ptz_calibrate", isPtzCalibrate)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmOverloads
        @JvmStatic
        fun start(context: Context, deviceUid: String,isBind: Boolean = false,isPtzCalibrate:Boolean=false) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isBind", isBind)
            intent.putExtra("ptz_calibrate", isPtzCalibrate)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startTouchCall(context: Context, deviceUid: String) {
            val intent = Intent(context, CameraLivePlayerActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("isTouchInCall", true)
            // NEW_TASK lets a non-Activity context launch this; CLEAR_TOP removes any activities
            // stacked above an existing instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_live_player)
        initIntent(intent)

        initView()
        initListener()
        initData()
        initCamera(myDeviceInfo)
        observerLiveData()
        lifecycle.addObserver(mPtzCalibrateHelper)

        // Falls back to CAMERA_SINGLE when no device info was loaded, so the guide still has a
        // type.
        val deviceType = myDeviceInfo?.deviceType ?: MYDeviceTypeEnum.CAMERA_SINGLE
        guideManager.showGuide(mDeviceInfo, deviceType)


    }

    override fun onDestroy() {
        super.onDestroy()
        guideManager.dismissAllGuide()
        liveService.setNetworkListener(null)
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
        val taskList = activityManager?.getRunningTasks(5)
        // Playback is released here only when the task list is empty; a null ActivityManager gives
        // a null list, and then nothing is released.
        if (taskList?.size == 0) {
            detachCamera()
            liveService.releasePlay(myDeviceInfo)
        }
        if (mDeviceInfo != null && presentFunctionLazy.isInitialized()) {
            // Unregisters only if the lazy PresetFunction was already created, so teardown never
            // builds one just to unregister it.
            EventBus.getDefault().unregister(presentFunction)
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.newIntent = intent
        isOnTouchCall = newIntent?.getBooleanExtra("isOnTouchCall", false) ?: false
    }


    override fun onPause() {
        super.onPause()
        // Audio is muted whenever the screen loses focus.
        closeVolume()
    }

    override fun onRestart() {
        super.onRestart()
        updateDeviceInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("RtcLivePlayer", "onStart()~~~")
        liveService.setNetworkListener(networkListener)

        if (!mIsInit) {
            liveScene = if (!BaseApplication.fromBackgroundToForeground){
                "live_onBackwards"
            }else{
                "live_onResume"
            }
        }

        // Returning from playback or a video call rebuilds the texture view before reattaching,
        // and both flags are then cleared so this runs once per return.
        if (is2Playback || toVideoCall) {
            initTextureView()
        }
        toVideoCall=false
        is2Playback = false

        // In four-picture mode that view drives its own cameras, so the single preview is not
        // attached.
        if (!binding.controlPanel.fourSelected) {
            attachCamera(myDeviceInfo)
        }
        mIsInit = false
    }

    override fun onStop() {
        super.onStop()
        detachCamera()
        binding.multiMonitor.removeCallbacks(runnable)
        val topActivity = JActivityManager.getTopActivity()
        val preActivity = com.belvirex.basic.component.ActivityManager.getInstance().preActivity
        // Leaving for SD-card playback, a video call or back to the four-picture view keeps the
        // stream alive with only recording turned off, so it can resume on return; any other exit
        // stops the stream.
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

    private var mIsInit: Boolean = false


    fun quitFullScreenOnFourCameraView() {
        binding.fourPictureView.destroyFourCamera()
        if (binding.fullScreen) {
            // Orientation is unlocked before leaving full screen so the screen can rotate back.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            cancelFullScreenPre()
        }

        if (binding.controlPanel.fourSelected) {
            exitFourCamera()
        }
        dismissPreset()

    }


    override fun screenChange(isPortrait: Boolean, orientation: Int) {
        super.screenChange(isPortrait, orientation)
        if (isPortrait) {
            // Returning to portrait always exits four-picture mode and full screen.
            binding.controlPanel.fourSelected = false
            binding.fourPictureView.destroyFourCamera()
            cancelFullScreenPre()
        } else {
            setFullScreen(orientation)
        }
    }

    fun setPreviewDefinition(definition: MYVideoDefinitionEnum) {
        myDeviceInfo?.let {

            liveService.setVideoDefinition(it, definition, object : MYSetVideoDefinitionListener {
                override fun onResult(isSuccess: Boolean) {
                    // The UI takes the new definition whether or not isSuccess is true.
                    binding.controlPanel.currentDefinition = definition
                    binding.solidControlPanel.currentDefinition = definition
                    binding.statusView.setDefinition(definition, !guideManager.isShowGuide())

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
        // Responses from other devices are ignored.
        if (event.from_id != mDeviceInfo?.deviceid) {
            return
        }
        LogUtils.d("RtcLivePlayer", "隐私遮蔽~~~" + Gson().toJson(event))
        // Shown 100 ms later on the UI thread.
        HandlerTools.getInstance().postDealyToUi({
            showPrivacyMaskResp(event, this@CameraLivePlayerActivity)
        }, 100)
    }

    fun setQuickReplyStateResponse(event: SetQuickReplyResp) {
        // Only status 0 counts as success; every other value shows the failure toast.
        if (event.status == 0) { //设置成功
            ToastUtil.showToast(getString(R.string.str_send_success))
        } else { //设置失败
            ToastUtil.showShort(R.string.str_send_fail)
        }
    }


    override fun useEvenusetBus(): Boolean {
        return false
    }


    private fun updateDeviceInfo(newDeviceInfo: NewDeviceInfo?) {
        // A null device leaves the current state unchanged; both device objects are always
        // replaced together.
        newDeviceInfo ?: return
        mDeviceInfo = newDeviceInfo
        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
        MainPageHelper.updateNewDeviceInfo(newDeviceInfo)
        // Flip state is fetched only for local devices on the Belvirex platform.
        if (isLocal(mDeviceInfo) && mDeviceInfo?.isPlatformBelvirex == true) {
            getFlip()
        }
        initWithDevice(newDeviceInfo)
        setPrivacyMaskStatusUI()
    }
}
