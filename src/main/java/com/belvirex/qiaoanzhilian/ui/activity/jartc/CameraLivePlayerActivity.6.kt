package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureEventListener
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.IntercomHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.supportPtz
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraLivePlayerBinding

    // 设备信息
    var mDeviceInfo: NewDeviceInfo? = null

    // 转换后的 SDK 设备信息
    var myDeviceInfo: MYDeviceInfo? = null

    // 是否是绑定成功后的首次直播
    private var isBind = false

    // 是否是来电
    private var isOnTouchCall = false

    var mSettingHelp: SettingHelp? = null

    private fun initIntent(intent: Intent) {
        val deviceUid = intent.getStringExtra("deviceUid")
        isBind = intent.getBooleanExtra("isBind", false)

        // Copied before the device lookup so the exit branch below can read it.
        firstLiveAfterBind = isBind

        val deviceInfoById = MainPageHelper.getDeviceInfoById(deviceUid)
        mDeviceInfo = deviceInfoById
        // Without a matching device the screen closes. After a fresh bind it goes through the
        // back-press path instead of finish(). The early return leaves myDeviceInfo, isOnTouchCall
        // and mSettingHelp unset.
        if (deviceInfoById == null) {
            if (firstLiveAfterBind) {
                onBackPressedSupport()
            } else {
                finish()
            }
            return
        }

        myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfoById)
        isOnTouchCall = intent.getBooleanExtra("isTouchInCall", false)
        mSettingHelp = SettingHelp(mDeviceInfo)

    }

    /**
     * 初始化四画面功能
     */
    private fun initFourPicture() {
        binding.fourPictureView.setEventListener(object : FourPictureEventListener {
            override fun onShowMediaController(show: Boolean) {
                if (show) {
                    showMediaController(true)
                } else {
                    // A false here toggles the controller from binding.showMediaController rather
                    // than always hiding it.
                    if (!binding.showMediaController)
                        showMediaController()
                    else
                        hideMediaController()
                }
            }

            override fun showPtz(show: Boolean, topAndBottom: Boolean) {
                // PTZ is shown only when asked for and the selected device supports it.
                binding.controlPanel.setPtzShow(if (show) supportPtz(
                    this@CameraLivePlayerActivity,
                    binding.fourPictureView.seletedDevice
                ) else false)
                // The flag is passed inverted to the landscape steering wheel.
                binding.steeringWheelViewLand.setIsTopAndBottom(!topAndBottom)
            }

            override fun setSupportPtzState(supported: Boolean) {
                binding.steeringWheelViewLand.setSupportPtzState(supported)
            }

            override fun onExitFourPicture() {
                binding.controlPanel.resetCameraDefinition()
                // With no device info the title becomes an empty string.
                binding.navigationBar.title = this@CameraLivePlayerActivity.mDeviceInfo?.nickName ?: ""
                binding.controlPanel.fourPictureSelect(this@CameraLivePlayerActivity.mDeviceInfo)
            }

            override fun changeVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                binding.controlPanel.setFourPictureMYVideoDefinition(videoDefinitionEnum)
            }

            override fun changeSingleFullScreen(isFullScreen: Boolean) {
                // The four-picture selection is the opposite of single full screen.
                binding.controlPanel.setFourSelected(isFullScreen.not())
            }

            override fun onDeviceOPenSound(info: MYDeviceInfo?, enable: Boolean) {
                binding.controlPanel.setSoundEnable(enable)
                binding.solidControlPanel.setSoundEnable(enable)
            }

            override fun onDeviceSelected(deviceInfo: MYDeviceInfo) {
                binding.navigationBar.title = deviceInfo.deviceName
                binding.controlPanel.fourPictureSelect(binding.fourPictureView.seletedDevice)
            }

            override fun closeRecord() {
                // Stops only while recording, so no stop toast appears otherwise.
                if (binding.controlPanel.recording) {
                    binding.solidControlPanel.recording = false
                    binding.controlPanel.stopRecordShowToast()
                }

            }

            override fun stopIntercom() {
                IntercomHelper.stopIntercom(this)
                binding.intercomPtzPanel.closeIntercom()
            }
        })
    }

}
