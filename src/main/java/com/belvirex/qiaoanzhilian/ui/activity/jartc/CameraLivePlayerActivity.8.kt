package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.view.View
import com.alibaba.ailabs.tg.utils.TimeUtils
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.basic.app.PlayHelp
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isSingleCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.ScaleTransformMonitor
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {
    companion object {
        private const val TAG = "RtcLivePlayer"
        private const val REQUEST_CODE_SETTING = 56
    }

    lateinit var binding: ActivityCameraLivePlayerBinding

    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null

    /**
     * Stays -1 until the device reports its volume. A failed read leaves it at -1.
     */
    private var aiVolume = -1
    private var aoVolume = -1

    private var sharpenWidth = 0 //锐化的宽
    private var sharpenHeight = 0 //锐化的高
    private val scrollViewPadding: Float = 0F

    private fun onCloseVolumeClick(view: View) {
        closeVolume()
    }

    /**
     * 初始化设备的一些参数
     */
    private fun initP2PValues() {
        // Nothing here runs while myDeviceInfo is null, so every device query below assumes it is
        // set.
        myDeviceInfo?.let {
            //音量
            if (DeviceConfig.GetSupportVolume(mDeviceInfo)) {
                getLiveService().getDeviceVolume(it, object : GetVolumeListener {
                    override fun onGetVolumeSuccess(voiceValue: Int, mic: Int) {
                        aoVolume = voiceValue
                        aiVolume = mic
                        setVolume2View()
                    }

                    // A failed volume read is ignored, so aoVolume and aiVolume keep their
                    // previous values.
                    override fun onGetVolumeFailure(trace: String) {}
                })
            }

            // 支持变焦转镜和相机外置变焦
            if (DeviceConfig.supportZoomGunBall(mDeviceInfo)
                || (DeviceConfig.supportZoom(mDeviceInfo) && it.deviceType.isSingleCamera)
            ) {
                // Multi-lens devices show the zoom on the monitor and return early. Only a single
                // camera updates the zoom ruler.
                getLiveService().getOpticalZoom(it) const@{ zoom ->
                    if (!it.deviceType.isSingleCamera) {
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
                openListening()
            } else {
                stopListening()
            }

            getLiveService().getSDCardStatus(it) {
                sdCardStatus(it)
            }
            viewModel.setupSupportPtzRotation()
            // 过曝检测当天只检查一次
            if (!TimeUtils.isToday(SharedPrefsManager.getLong("new_over_exposure", 0))) {
                getLiveService().checkIfOverexposure(it) { value ->
                    if (!binding.fullScreen && !binding.onePlusTwoMode && !binding.twoPlusTwoMode) {
                        binding.multiMonitor.showOverExposure(value)
                    }
                }
            }
        }
    }

    // 判断是否需要开启滤镜
    private fun initSharpenOnZoomListener() {
        // The listener reads sharpenWidth and sharpenHeight when it fires, so it passes 0x0 until
        // the video size callback has stored them.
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
        // Only ScaleTransformMonitor views get the listener. Other texture views never toggle
        // sharpening.
        for (view in binding.multiMonitor.textureView) {
            if (view is ScaleTransformMonitor) {
                view.setSharpenStateListener(listener)
            }
        }
    }

    private fun initTextureView() {
        LogUtils.d(TAG, "initTextureView")
        myDeviceInfo?.let { device ->
            getLiveService().initVoiceMonitor(this, device, VoiceMonitorListener())
            getLiveService().setTextureView(
                device,
                binding.multiMonitor.textureView,
                this,
                object : MYMonitorListener {
                    override fun monitorSuccess(errno: Int) {
                        // The work is posted before touching views. While the outer loading status
                        // is shown, the ready state, cover snapshot and connected handling are all
                        // skipped.
                        post {
                            LogUtils.d(TAG, "monitorSuccess $errno")
                            if (binding.statusView.isOutLoadShow) {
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
                    val textSize = PlayHelp.getInstance().getTimeSize(width * height)
                    LogUtils.d(
                        TAG,
                        "videoWidth = $width ,videoHeight = $height ,textSize = $textSize"
                    )
                    // These values are kept for the sharpen filter, which needs the stream's real
                    // resolution.
                    sharpenWidth = width
                    sharpenHeight = height
                    if (device.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) {
                        // The view update is moved onto the UI thread with runOnUiThread, and only
                        // for third-generation devices.
                        runOnUiThread { binding.multiMonitor.setFakeGun2TimeSize(textSize) }
                    }
                }
            })
            // 3代设备专有的时间显示
            if (device.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) {
                getLiveService().setCameraTimeListener(device, object : MyRegisterCameraTimeListener {
                    override fun getDeviceTime(deviceTime: Long, realTime: String) {
                        getGun2TimeHelper().updateTime(deviceTime, realTime)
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
            setOnSettingClick {
                // When interruptOverClick returns false the tap is ignored, so the settings page
                // is not opened.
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
                // The receiving activity reads the device under the "DEVICE_INFO" key, so the key
                // must match.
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
        initTitleBar()
        // 三目、四目设备需调整标题和音量位置
        if (myDeviceInfo?.deviceType?.isTreeCamera == true || myDeviceInfo?.deviceType?.isFourCamera == true) {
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

        binding.intercomPtzPanel.attachView(
            steeringWheelViewLand = binding.steeringWheelViewLand,
            steeringWheelViewPort = binding.steeringWheelView2,
            controlPanelIntercomView = binding.controlPanel.intercomView,
            viewBottomIntercomView = binding.viewBottom.intercomView,
        )

        if (CommonManager.isDuoDuoJianKong(packageName)) {
            binding.smallNotifyView.setmSolidColor("#FEF5F4")
            binding.smallNotifyView.setStrokeColor("#E43826")
            binding.smallNotifyView.setButtonSolid("#E43826")
        }
    }
}
