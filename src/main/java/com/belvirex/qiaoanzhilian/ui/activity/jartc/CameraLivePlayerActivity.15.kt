package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp
import com.belvirex.androidmysdk.setting.bean.live.battery.GetBatteryListener
import com.belvirex.androidmysdk.setting.bean.preset.get.GetCoordinateInfoBean
import com.belvirex.androidmysdk.setting.bean.preset.get.GetPresetResp
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.basic.arch.ext.visible
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.UnattendedDialog
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBinding
import com.belvirex.qiaoanzhilian.ui.activity.JActivityManager
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isRealTreeCamera
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.PresetPositionBean
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import kotlin.math.pow

class CameraLivePlayerActivity : BelvirexKtActivity() {

    lateinit var binding: ActivityCameraLivePlayerBinding
    var mDeviceInfo: NewDeviceInfo? = null
    var myDeviceInfo: MYDeviceInfo? = null
    var mSettingHelp: SettingHelp? = null
    var runnable: Runnable = Runnable { }
    private var unattendedDialog: UnattendedDialog? = null
    //启动设备电力管理Activity
    private val electricManagerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // 根据分屏状态调整音量条的垂直位置
    private fun updateVolumePosition() {
        // 0.44 is kept only for a four-monitor device in 2+2 mode outside full screen; every other
        // layout picks its bias below.
        var bias = 0.44f
        if (!(isFourMonitor(myDeviceInfo) && binding.twoPlusTwoMode && !binding.fullScreen)) {
            // A three-monitor device outside 1+2 mode ignores currentFullScreen.
            bias = if (isThreeMonitor(myDeviceInfo) && !binding.onePlusTwoMode) {
                0.79f
            } else {
                when (binding.multiMonitor.currentFullScreen) {
                    1 -> {
                        0.44f
                    }
                    // 0 means no single picture is enlarged, so the bias depends on how many
                    // pictures the device stacks.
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
        val intent = Intent(this, L2ElectricManagerActivity::class.java)
        intent.putExtra("DEVICE_INFO", mDeviceInfo)
        electricManagerLauncher.launch(intent)
    }

    /*10进制数转二进制 判断是否是1*/
    fun decimalConversion(value: Int, bit: Int): Boolean {
        // True when bit `bit` of value is 1, e.g. value 5 (binary 101): bit 2 gives 5 and 4 = 4,
        // so true; bit 1 gives 5 and 2 = 0, so false.
        val answer = value and (2.0.pow(bit).toInt())
        return answer == 2.0.pow(bit).toInt()
    }

    /**
     * 设备状态切换
     * @param event DeviceSolutionSwitchingResp
     */
    fun deviceSolutionSwitchingResp(event: DeviceSolutionSwitchingResp) {
        // Does nothing while no device is bound; the local copy keeps the same non-null value for
        // both calls.
        val mDeviceInfo = this.mDeviceInfo ?: return
        if (DeviceFunctionHelper.receivedSwitchEvent(this, event, mDeviceInfo)) {
            switchDevice(mDeviceInfo, P2pDataHelp.deviceInfoTranMYDeviceInfo(mDeviceInfo))
        }
    }

    override fun firstResume() {
        super.firstResume()
        toastWifiSwitching()
    }


    /**
     * 获取设备电量信息
     *
     */

    fun getBatteryResponse(resp: BatteryResp?) {
        // Only successful replies for the bound device update the UI; replies for other devices
        // are dropped.
        if (null != resp && resp.status == 0 && resp.from_id == mDeviceInfo?.deviceid) {
            setPowerUI(resp.chargingStatus, resp.capacity)
        }
    }


    /**
     * 获取摄像头连接状态
     *
     */

    fun getCameraOnlineStatusResponse(resp: CameraOnlineStatusResp?) {
        // Status pushes are ignored while another page is on top.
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
                // 0 puts the view to sleep, 1 starts live only if it is not already playing, and
                // any other value is treated as offline.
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
        // Four-camera devices use a fixed screen order: 0→0, 4→1, 3→2, 1→3, and any other value
        // falls back to 0. Other devices shift down by one, so 2 gives 1 and 0 gives -1.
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
        LogUtils.i("RtcLivePlayer", "获取预置位")
        if (event.status == 0) {
            val list: List<GetCoordinateInfoBean> = event.ptz_coordinate

            // The list is rebuilt, not appended to; on a non-zero status it is left as it was.
            getPresentFunction().presetPositionList.clear() //清除原来的数据

            for (info in list) {
                // coordinateID serves both as the preset id and as the key of its snapshot path.
                val bean = PresetPositionBean(info.coordinateID, info.name, PathConfig.getPresetSnapshotPath(mDeviceInfo?.uId, "${info.coordinateID}"))
                getPresentFunction().presetPositionList.add(bean)
            }

        }
    }

    override fun isCanScreenChanged(): Boolean {
        // Rotation is allowed only while live is playing and no guide is shown.
        return binding.liveEnable && !getGuideManager().isShowGuide
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A settings result is fully handled here, so the flow and banner checks below are
        // skipped.
        if (onSettingResult(requestCode, resultCode, data)) {
            refreshPtzStyle()
            return
        }

        if (requestCode == 4) {
            if (binding.statusView.isOutLoadShow) {
                // 重新查询流量套餐
                getViewModel().queryFlowPkg(true)
            }
        }
        // The banner reloads when the returned data asks for it or for request 1101, even without
        // data.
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
            // Releases the forced orientation so the system can return to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            cancelFullScreenPre()
            return
        }
        if (binding.multiMonitor.isOneFullScreen()) {
            updateVolumePosition()
            return
        }

        // A false result means the preset panel handled the back press.
        if (!dismissPreset()) return

        if (firstLiveAfterBind) {
            NewMainBaseActivity.clearTopToMainActivity(this)
        } else {
            val intent = Intent()
            // These values go back to the calling page so it can refresh the device.
            intent.putExtra("PtzHideMode", mDeviceInfo?.ptzHideMode)
            intent.putExtra("video_on_off_enable", mDeviceInfo?.videoOnOffEnable)
            intent.putExtra("DEVICE_ID", mDeviceInfo?.deviceid)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Runs after finish() too, since finish() does not end the activity at once.
        stopAllEvent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val horizontal = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        changeTitleBar(horizontal)
        binding.fullScreen = horizontal
        //横屏禁止多屏界面滚动
        binding.svMultiMonitor.setScrollable(!horizontal)
        if (horizontal) {
            LogUtils.i("RtcLivePlayer", "当前是横屏")
            // PTZ is marked selected in landscape, but shown only when the device supports it and
            // the current monitor allows it.
            val ptzSelected = supportPtz && binding.multiMonitor.shouldShowPtz
            binding.multiMonitor.closeOverExposure()
            binding.controlPanel.setPtzSelected(true)
            binding.controlPanel.setPtzShow(ptzSelected)
        } else {
            binding.controlPanel.setPtzSelected(false)
            binding.steeringWheelViewLand.visible = false
            binding.steeringWheelViewLand.setSupportPtzState(NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            // The dialog is dismissed and shown again so it is laid out for portrait.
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


}
