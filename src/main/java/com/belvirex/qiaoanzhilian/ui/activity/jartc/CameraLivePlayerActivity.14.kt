package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.qiaoanzhilian.ui.player.isSingleCamera
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay

class CameraLivePlayerActivity : BelvirexKtActivity() {

    internal lateinit var binding: ActivityCameraLivePlayerBinding

    // 传递过来的设备信息
    internal var mDeviceInfo: NewDeviceInfo? = null
    internal var myDeviceInfo: MYDeviceInfo? = null

    private var newIntent: Intent? = null
    internal var mSettingHelp: SettingHelp? = null

    internal val scrollViewPadding = qLenToPx(106).toFloat()
    
    // 音频输入输出音量
    private var aoVolume = 50
    private var aiVolume = 50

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
        // The volume callback is asynchronous and may arrive after the page exits.
        if(isExit()){
            return
        }
        //根据音量更新进度条和显示的数值
        binding.sbRadio.progress = aiVolume
        // For example, 50 is shown as "50%". aiVolume drives the radio bar and aoVolume drives the
        // speaker bar.
        binding.tvRadioValue.text = "$aiVolume%"
        binding.sbSpeaker.progress = aoVolume
        binding.tvSpeakerValue.text = "$aoVolume%"
    }

    private fun setZoom(zoom: Int) {
        myDeviceInfo?.let {
            liveService.setOpticalZoom(it, zoom){
            }
        }
    }


    private fun showBanner(isUpdate: Boolean) {
        // A null device type counts as not single, so the banner is left unchanged.
        if (myDeviceInfo?.deviceType?.let { isSingleCamera(it) } == true) {
            binding.bannerView.setBannerVisible(isUpdate)
        }
    }

    private fun showLoadingWithTimeout() {
        binding.statusView.showLoading(true)
        // The spinner is shown, but the pending timeout is cancelled, not armed.
        binding.multiMonitor.removeTimeOut()
    }

    /**
     *  是否显示底部供用户操作的View
     */
    private fun showMediaController(show: Boolean = false) {
        // While presets are open the panel state is left untouched.
        if (presentFunction.isPresetOpen) {
            //如果预制点显示，下面的就不应该显示
            return
        }
        if (show) {
            binding.showMediaController = true
        } else {
            // With the default argument this toggles the panel, not hides it.
            binding.showMediaController = !binding.showMediaController
        }
        //单摇头的时候，展示底部View，指定时间后携带底部View消失
        if (myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE){
            if (binding.showMediaController){
                binding.multiMonitor.removeCallbacks(hideControllerRunnable)
                if (binding.showMediaController) {
                    // Only the single camera auto-hides, after 5000 ms. The earlier removal keeps
                    // just one pending hide.
                    binding.multiMonitor.postDelayed(hideControllerRunnable, 5000)
                }
            }
        }
    }


    // 方法检查新的意图中是否需要校准 PTZ（平移、倾斜、缩放）并相应地显示并返回结果
    private fun showPtzCalibrateDialog(): Boolean {
        // The newer intent takes priority over the launch intent. Without either, nothing is
        // shown.
        val myIntent = newIntent ?: intent ?: return false
        return mPtzCalibrateHelper.shouPtzCalibrateDialog(myIntent)
    }

    private fun showRedPkg(info: NewDeviceInfo?): Boolean {
        if (info == null) {
            return false
        }
        // Shows only when isClaimVas is "true" in any case and csDisplay reports the VAS as not
        // opened. A null info gives false.
        return "true".equals(info.isClaimVas, ignoreCase = true) && CSDisplay.vasNotOpened(info.csDisplay)
    }

    internal fun showWhistlingNoiseDialog() {   //声音异常 啸叫弹框
        // The preference is written false before the dialog is shown.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false)
        val whistlingNoiseDialog = WhistlingNoiseDialog(this)
        whistlingNoiseDialog.show()
    }

    internal fun stopAllEvent(){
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
        if (!binding.controlPanel.soundEnable) {
            return
        }
        // In four-picture mode only the four-view sound is muted. The soundEnable flags are left
        // as they are.
        if (binding.controlPanel.fourSelected) {
                binding.fourPictureView.enableSound(false)
            return
        }
        // The flags are cleared only when a device is present, so with a null device soundEnable
        // stays true.
        myDeviceInfo?.let {
            liveService.stopVoiceMonitor(it)
            binding.controlPanel.soundEnable = false
            binding.solidControlPanel.setSoundEnable(false)
        }
    }

    // 停止直播
    internal fun stopShow(){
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
            // When the camera can be switched off and the flag is not yet set, the confirmation
            // dialog is shown instead of switching directly.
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
        binding.intercomPtzPanel.updateSwitchStatus(isSwitch)
        binding.viewBottom.updateSwitchStatus(isSwitch)
        if (isSwitch) {
            playLive(true)
        } else {
            // Turning off pauses playback, shows the shutdown state and drops the loading timeout.
            setLiveEnable(false)
            liveService.pausePlay(myDeviceInfo)
            binding.statusView.showShutdown(true)
            binding.multiMonitor.removeTimeOut()
        }
    }


    private fun switchDevice(devInfo: NewDeviceInfo?, mDeviceInfo: MYDeviceInfo) {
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
        liveService.releasePlay(mDeviceInfo)

        // The fields are replaced only after stopAllEvent has run, so recording, intercom and
        // monitoring are stopped against the previous device.
        this.mDeviceInfo = devInfo
        this.myDeviceInfo = mDeviceInfo

        mSettingHelp = SettingHelp(devInfo)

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
        // Nothing happens when csDisplay is null or empty.
        if (!TextUtils.isEmpty(mDeviceInfo?.csDisplay)) {
            Intent().putExtra("DEVICE_INFO", mDeviceInfo)
            // OLD_CS devices open the card page with page_type "2". The others are flagged
            // csBuyGuide "OPEN" first.
            if ("OLD_CS".equals(mDeviceInfo?.csType, ignoreCase = true)) {
                val intent1 = Intent(this, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo)
                intent1.putExtras(bundle)
                startActivity(intent1)
            } else {
                mDeviceInfo?.csBuyGuide = "OPEN"
                Router.toBuyCloudActivity(this, mDeviceInfo,false)
            }
        }
    }

    private fun toRecharge() {
        var mDeviceInfo = this.mDeviceInfo ?: return
        // Flow-card VAS types "3" and "5" map to "0"; every other value, including null, ends as
        // "1". For example, "5" gives "0" and "2" gives "1".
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
        mDeviceInfo?.run {
            val wifiSwitchTimestamp = SharedPrefsManager.getLong("wifi_switch_$deviceid", 0)
             // The stored value is a future time. The toast shows only while now is before it, and
             // a missing key reads as 0, so it never shows.
             if(System.currentTimeMillis()<wifiSwitchTimestamp){
                 ToastUtil.showToast(ResUtils.getString(R.string.wifi_wait_tip))
             }
        }
    }

    private fun updateDeviceInfo() {
        mDeviceInfo?.let {
            // The lookup by uId can return null, which clears mDeviceInfo.
            mDeviceInfo = MainPageHelper.getDeviceInfoById(it.uId)
        }
    }

    private fun updateDeviceInfoFromActivityResult(result: ActivityResult) {
        val data = result.data
        // Results are ignored unless they are OK, carry data and hold a NewDeviceInfo extra.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val deviceInfo = data.getSerializableExtra("DEVICE_INFO")
            if (deviceInfo is NewDeviceInfo) {
                updateDeviceInfo(deviceInfo)
            }
        }
    }

    private fun updateDeviceInfoFromMainPageHelperFirst(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val deviceInfo = data.getSerializableExtra("DEVICE_INFO")
            if (deviceInfo is NewDeviceInfo) {
                // The cached entry wins when one exists. Otherwise the returned device is used and
                // also written into the cache.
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
                // This reads the field just assigned, so it tests whichever device won above.
                if(isLocal(this.mDeviceInfo) && mDeviceInfo?.isPlatformBelvirex == true){
                    getFlip()
                }
                initWithDevice(deviceInfo)
                setPrivacyMaskStatusUI()
            }
        }
    }

}
