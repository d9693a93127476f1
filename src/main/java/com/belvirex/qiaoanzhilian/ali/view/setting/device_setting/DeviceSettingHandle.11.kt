package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.CommonGuarder
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.IntercomSetActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import io.flutter.plugin.common.MethodChannel

/**
 * Backs the device settings page, whose results go to Flutter through MethodChannel. mEntity must
 * be set before most methods run, since they read it with !! and throw NullPointerException if it
 * is null.
 */
class DeviceSettingHandle : CheckVasOpenDetailCallBack, TweCallView,
        FirmwareUpdateView, DefaultLifecycleObserver,
    DeviceInfoPresenter.DeviceInfoView{

    var mEntity: DeviceSettingEntity? = null // 当前设备的需要用到的配置信息

    private var mDeviceInfo: NewDeviceInfo? = null



    private var isLocalMonitor = false

    // 设备是否在线
    private var deviceIsOnline = false

    private var updateData: FirmwareUpdateData? = null

    /**
     * Starts non-null, so getMcuUpdateData never returns null.
     */
    private var mcuUpdateData: FirmwareUpdateData = FirmwareUpdateData()

    private var mSettingHelp: SettingHelp? = null

    private var mIsDoorLock = false

    /**
     * Key 30 is the same item number as the light row in getSettingItemVisible. If result is null,
     * nothing is sent.
     */
    fun getIndicatorLightSwitchImgShow(result: MethodChannel.Result?) {
        val map = mutableMapOf<Int, Boolean>()
        map[30] = mEntity!!.mDevice.supportNewIndicator()
        result?.success(map)
    }

    fun getMcuUpdateData(): FirmwareUpdateData {
        return mcuUpdateData
    }

    // 以设置项编号为键，返回各设置项是否显示
    fun getSettingItemVisible(): Map<Int, Boolean> {
        // Keys are setting item numbers, not positions. They run from 1 to 55 with no gaps.
        val map = mutableMapOf<Int, Boolean>()
        //云服务
        map[1] = true
        // 智能功能 只有在线 或者解放军的时候才会显示
        map[2] =
            ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline) && mEntity!!.mDevice.supportIntelligent()
        // 大模型
        map[3] = mEntity!!.mDevice.deviceInfo.isSupportBigModel
        // 云套餐
        map[4] = getCloudVisible()
        map[5] = getCloudSwitchVisible()
        // 流量
        map[6] = getTrafficVisible()
        // 畅聊套餐
        map[7] =
            ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline) && mEntity!!.mDevice.supportTweCall() && ControlFunctionsHelp.supportTweCall()

        // 开机来电提醒
        map[8] =
            mEntity!!.mDevice.deviceInfo.isShowTelephoneCall && !DeviceConfig.isLockDoor(
                mDeviceInfo
            )

        //视频设置
        map[9] = getVideoSettingVisible()

        // 设备相关
        map[10] = getDetectWarnVisible() // 侦测和报警
        map[11] = !isLocalMonitor // sd卡管理，局域网不可用
        map[12] = getImageFlipVisible() // 画面翻转
        // Items 54 and 55 share one visibility rule.
        map[54] = getAiAudioTransVisible() // AI语音传输
        map[55] = getAiAudioTransVisible() // AI语音传输
        map[13] = DeviceConfig.supportWhiteLightModel(mEntity!!.mDevice) && !mIsDoorLock // 白光/声光视频警告
        // The model is excluded by an exact string match, so "JA-A10" must match letter for
        // letter.
        map[14] = !isLocalMonitor && !DeviceConfig.notSupportTalk(mEntity!!.mDevice) && (mEntity!!.mDevice.deviceModel != "JA-A10") && !mIsDoorLock // 对讲模式
        map[15] = getDoorBellVisible() // 可视门铃
        map[16] = DeviceConfig.supportVideoOnOff(mEntity!!.mDevice) // 视频开关
        map[17] =
            DeviceConfig.supportPrivacyMaskMode(mEntity!!.mDevice) && !isLocalMonitor // 视频隐私遮罩
        map[18] = false
        map[19] = DeviceConfig.isSupportHdrMove(mEntity!!.mDevice) // hdr移动侦测
        map[20] = DeviceConfig.GetScreenFlipping(mEntity!!.mDevice) // 屏幕翻转
        // This checks mEntity.mLocalMode, not isLocalMonitor. Item 49 does the same.
        map[21] =
            DeviceConfig.isA7B(mEntity!!.mDevice) && !mEntity!!.mLocalMode // 休眠模式
        map[22] = getScreenSettingVisible()
        map[23] = DeviceConfig.supportIntelligentLinkage(mEntity!!.mDevice) // 设备联动
        map[24] = getPowerManagerVisible()
        map[25] = mIsDoorLock
        map[26] =
            !DeviceConfig.isS1Device(mEntity!!.mDevice.deviceModel) && DeviceConfig.supportAutoTrack(
                mEntity!!.mDevice
            )// 云台跟踪灵敏度

        map[27] = DeviceConfig.supportPersonTrack(mEntity!!.mDevice) //人员追踪
        map[28] =
            ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline) && NewDeviceConfig.supportPtzCalibrate(
                mEntity!!.mDevice
            ) && DeviceConfig.supportWheelControlPtz(mEntity!!.mDevice) // 云台校准
        map[29] = DeviceConfig.supportFillLightMode(mEntity!!.mDevice) //补光灯开关
        map[30] =
            !DeviceConfig.notSupportLight(mEntity!!.mDevice) && !DeviceConfig.isS1Device(mEntity!!.mDevice.deviceModel)
        // Zero means no brightness setting, and any other value shows the item.
        map[31] = DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) != 0 // 灯光亮度设置
        map[32] = DeviceConfig.supportYellowLightControl(mEntity!!.mDevice)
        // Items 33 and 34 share one visibility rule.
        map[33] = getLockNightVisionVisible()
        map[34] = getLockNightVisionVisible()
        // 电池状态
        map[35] = getBatteryStatus()
        map[36] = DeviceConfig.supportZoom(mEntity!!.mDevice) //数字变焦
        map[37] = false
        // 人体侦测
        map[38] = DeviceConfig.supportPirAndPowerManage(mEntity!!.mDevice)
        map[39] = DeviceConfig.supportRelaySwitchOne(mEntity!!.mDevice)
        map[40] = DeviceConfig.supportRelaySwitchTwo(mEntity!!.mDevice)
        map[41] = DeviceConfig.supportPager433(mEntity!!.mDevice)
        //最低保留电量设置
        map[42] = DeviceConfig.supportLowBatteryStopRecordSwitch(mEntity!!.mDevice)

        // 局域网不可用
        map[43] = !isLocalMonitor
        map[44] = !isLocalMonitor
        map[45] = getWifiNetVisible()

        map[46] = true

        // 4G详情
        map[47] = DeviceConfig.support4GDetail(mEntity!!.mDevice)
        map[48] = true
        map[49] = !mEntity!!.mLocalMode && mEntity!!.mDevice.isPlatformBelvirex// 局域网不显示

        map[50] = !isLocalMonitor // 局域网不显示

        //乐联网私有云
        map[51] = if (CommonManager.isLenovoApp()) {
            DeviceConfig.supportLenovoPrivateCloud(mEntity!!.mDevice)
        } else {
            false
        }

        //设备时间同步
        map[52] = DeviceConfig.supportSyncPhoneTime(mEntity!!.mDevice)
        map[53] = getOutDoorRemindVisible() //户外提醒

        // 设备离线且不是局域网时隐藏依赖设备的设置项
        if (!deviceIsOnline && !isLocalMonitor && "com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD) {
            // This block runs after every item is computed, so its false values override them.
            // Items 1, 2, 4, 6, 7, 15, 18, 37, 43, 46–50, 52, 54 and 55 keep their computed
            // values. Items 2, 7 and 28 already check deviceIsOnline themselves.
            map[3] = false
            map[5] = false
            map[8] = false
            map[9] = false
            map[10] = false
            map[11] = false
            map[12] = false
            map[13] = false
            map[14] = false
            map[16] = false
            map[17] = false
            map[19] = false
            map[20] = false
            map[21] = false
            map[22] = false
            map[23] = false
            map[24] = false
            map[25] = false
            map[26] = false
            map[27] = false
            map[28] = false
            map[29] = false
            map[30] = false
            map[31] = false
            map[32] = false
            map[33] = false
            map[34] = false
            map[35] = false
            map[36] = false
            map[38] = false
            map[39] = false
            map[40] = false
            map[41] = false
            map[42] = false
            map[44] = false
            map[45] = false
            map[51] = false
            map[53] = false
        }
        return map
    }


    // 更新畅聊状态
    override fun getTweCallPkgStatusSuccess(data: TweCallPkgInfo.Data?) {
        val signStatus = data?.status
        // Only "0" and "2" show the buy label. A null data or status, or any other value, shows
        // "using".
        val status = if (signStatus == "0" || signStatus == "2") {
            ResourceUtil.getString(R.string.cloud_storage_buy)
        } else {
            (ResourceUtil.getString(R.string.using))
        }
        // 7 is the item number of the chat package row in getSettingItemVisible.
        updateSubTitle(7, status)
    }

    fun getUpdateData() = updateData

    fun gimbalCalibration() {
        if (getActivity() == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // Rapid repeated taps are dropped. The null-activity check comes first, so it still toasts
        // on every tap.
        if (CommonUtil.isFastClick()) {
            return
        }
        // Calibration is offered only when ptzCoverState is 0. Any other value means the privacy
        // cover is on, so the user gets a toast instead.
        if (mEntity!!.mDevice.ptzCoverState == 0) {
            showPtzDialog()
        } else {
            ToastUtil.showToast(getString(R.string.privacy_masking_open_function_no_use))
        }
    }

    override fun guideFirmwareUpgrade(info: NewDeviceInfo?) {
        val activity = getActivity() ?: return
        // Showing UI on a finishing or destroyed activity can crash, so the upgrade guard is
        // skipped then.
        if (activity.isFinishing || activity.isDestroyed) return
        CommonGuarder.guardFirmwareUpgrade(activity, info)
    }

    fun imgFlipClick() {
        // Only a Ling device that is in power saving and not online gets the sleep dialog. In
        // every other case the flip request is sent.
        if (DeviceConfig.isLing(mEntity!!.mDevice) && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice)) {
            if (!DeviceConfig.isLingOnLine(mEntity!!.mDevice)) {
                // 省电休眠且不在线时提示设备休眠
                DialogHelper.showSleepTipsDialog(getActivity(), null)
                return
            }
        }
        // Requests the opposite of the current flip state.
        val flipMirror: FlipMirrorEnum = if (mEntity!!.isFlip) {
            FlipMirrorEnum.CLOSE
        } else {
            FlipMirrorEnum.OPEN
        }
        // If mSettingHelp is null, nothing happens and no toast appears. On success, the state and
        // switch 12 are set from the code the callback returns, not from the requested value.
        mSettingHelp?.setFlipMirror(flipMirror, false,
            FlipMirrorListener { code: FlipMirrorEnum ->
                mEntity?.isFlip = code == FlipMirrorEnum.OPEN
                mEntity?.mDevice?.flipMirror = code.code
                updateSwitch(12, mEntity?.isFlip == true)
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            })
    }


    fun intercomSet() {
        val activity = getActivity() ?: return
        val intentMore: Intent = Intent(activity, IntercomSetActivity::class.java)
        intentMore.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // If IntercomSetActivity is already in the task, it is reused, and the activities above it
        // are cleared instead of stacking a new copy.
        intentMore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intentMore)
    }


}
