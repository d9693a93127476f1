package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomListener
import com.belvirex.androidmysdk.setting.bean.videoCall.VideoCallStateToStopIntercomResp
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.GetCameraOnlineStatusListener
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.lib_common_ui.dialog.WipersDialog
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.CameraSwitchHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.getMonitorCount
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.qiaoanzhilian.ui.player.supportPtz
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {

    var cameraSwitchHelper: CameraSwitchHelper? = null
        internal set
    
    var mSettingHelp: SettingHelp? = null
        internal set
    
    var mDeviceInfo: NewDeviceInfo? = null
        internal set

    var myDeviceInfo: MYDeviceInfo? = null
        internal set

    lateinit var binding: ActivityCameraLivePlayerBinding
        internal set

    /**
     * The dialog is created on first access, not when the activity is constructed.
     */
    internal val wipersDialog: WipersDialog by lazy { WipersDialog(this) }

    
    /**
     * 处理设备连接成功事件
     */
    private fun handleConnected() {
        // These two packages always force high definition; all other packages query the current
        // definition from the device instead.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD == packageName
            || PlatformConstant.PKG_NAME_COWELF == packageName
        ) {
            setPreviewDefinition(MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH)
        } else {
            getVideoDefinition()
        }
    }
    
    internal fun hideGunPtz(motionLockState: Int) {
        // A motion lock state of 3 hides every PTZ control regardless of device support; any other
        // value shows them only when the device supports PTZ.
        if (motionLockState == 3) {
            binding.intercomPtzPanel.showPtz(false)
            binding.setPtzShow2(false)
            binding.viewBottom.ptzView.visibility = View.GONE
            binding.controlPanel.setPtzShow(false)
        } else {
            binding.intercomPtzPanel.showPtz(supportPtz(this, mDeviceInfo))
            // The second PTZ flag is refreshed only while the PTZ button is selected, so an
            // unselected panel stays hidden.
            if (binding.viewBottom.ptzView.isSelected) {
                binding.setPtzShow2(supportPtz(this, mDeviceInfo))
            }
            binding.viewBottom.ptzView.visibility = if (supportPtz(this, mDeviceInfo)) View.VISIBLE else View.GONE
            binding.controlPanel.setPtzShow(supportPtz(this, mDeviceInfo))
        }
    }
    
    internal fun hideMediaController() {
        binding.setShowMediaController(false)
    }
    
    private fun hidePreset() {
        if (CommonManager.isCowelf()) {
            binding.viewBottom.isHidePreset =
                if (myDeviceInfo?.deviceType?.let { isFourCamera(it) } == true) {
                    binding.multiMonitor.currentFullScreen == 1
                } else {
                    binding.multiMonitor.currentFullScreen == 2
                || binding.multiMonitor.currentFullScreen == 3
                || !DeviceConfig.supportPresetPosition(mDeviceInfo)
                }
        } else {
            // Outside the Cowelf build, the preset flag is updated only for local or self devices;
            // for other devices it keeps its previous value.
            if (isLocal(mDeviceInfo) || mDeviceInfo?.selfDevice() == true) {
                binding.viewBottom.isHidePreset =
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
    
    private fun initCamera(deviceInfo: MYDeviceInfo?) {
        // A null device leaves the screen uninitialised, and the screen is not kept on.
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
        // Bitrate reduction is enabled only for B1E and B15 devices.
        getViewModel().enableReduceBitrate(DeviceConfig.isB1E(mDeviceInfo) || DeviceConfig.isB15(mDeviceInfo))
    }
    
    
    private fun initData() {

        // Without device info nothing is registered, and cameraSwitchHelper stays null.
        val deviceInfo = mDeviceInfo ?: return

        binding.solidControlPanel.setPrivacyEnable(true)

        initWithDevice(deviceInfo)

        mSettingHelp?.getPresetData(object : GetPresetListener {
            override fun getResultData(getPresetResp: GetPresetResp) {
                getPresetDataResponse(event = getPresetResp)
            }
        })
        // The 50x multiple is disabled for this one package only.
        binding.zoomRuleView.setIs50Multiple(packageName != "com.belvirex.smarteye.lenovo")

        binding.bannerView.getBannerContent(deviceInfo)
        setPrivacyMaskStatusUI()
        SettingHelp.getCameraOnlineStatus(this, object : GetCameraOnlineStatusListener {
            override fun getResultData(value: CameraOnlineStatusResp) {
                getCameraOnlineStatusResponse(value)
            }
        })
        //监听设备端 触屏停止对讲
        SettingHelp.getVideoCallStateToStopIntercom(this, object : VideoCallStateToStopIntercomListener {
            override fun getResultData(value: VideoCallStateToStopIntercomResp) {
                // Events for other devices are ignored; status "2" closes the intercom only if it
                // is currently open.
                if (value.device_id == myDeviceInfo?.deviceId) {
                    if (value.call_status == "2") {
                        if (binding.intercomPtzPanel.intercom) binding.intercomPtzPanel.closeIntercom()
                    }
                }
            }
        })
        getViewModel().queryFlowPkg()
        getViewModel().getPtzRotationState()
        getViewModel().showRadical()
        cameraSwitchHelper =
            CameraSwitchHelper(this, mDeviceInfo, getViewModel()) {
                this.updateSwitch(it)
            }
    }
}
