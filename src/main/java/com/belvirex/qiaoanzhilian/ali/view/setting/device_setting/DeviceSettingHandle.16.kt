package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.common.bean.FirmwareUpdateResponse
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Applies device-setting actions and command replies to the shared setting entity; the camera
 * picture type goes to Flutter as a keyed event map.
 */
class DeviceSettingHandle : DefaultLifecycleObserver, FirmwareUpdateView, TweCallView, CheckVasOpenDetailCallBack, DeviceInfoPresenter.DeviceInfoView {

    companion object {
        val TAG = LogUtils.makeLogTag("DeviceSettingActivity")
    }

    private var mEntity: DeviceSettingEntity? = null

    private var isDoorbell: Boolean = false
    private var mIsDoorLock: Boolean = false
    private var isFourCamera: Boolean = false
    private var mSettingHelp: SettingHelp? = null

    /**
     * 流量充值
     */
    fun trafficRecharge() {

        // Nothing happens when no activity is available.
        getActivity()?.let {
            LogUtils.d(TAG, "getFlowCardVasType = ${mEntity!!.mDevice.flowCardVasType}")
            // Vas types "3" and "5" pass "0" as the third bundle argument and every other type
            // passes "1"; all other arguments are the same.
            if ("3" == mEntity!!.mDevice.flowCardVasType) {
                val bundle = VasProvisionModelImpl.getBundle(mEntity!!.mDevice, it.getString(R.string.traffic_recharge),
                        "0", it.getString(R.string.traffic_recharge), mEntity!!.mDevice.flowCardVasType)
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, it, null);
            } else if ("5" == mEntity!!.mDevice.flowCardVasType) {
                val bundle = VasProvisionModelImpl.getBundle(mEntity!!.mDevice, it.getString(R.string.traffic_recharge),
                        "0", it.getString(R.string.traffic_recharge), mEntity!!.mDevice.flowCardVasType)
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, it, null);
            } else {
                val bundle = VasProvisionModelImpl.getBundle(mEntity!!.mDevice, it.getString(R.string.traffic_recharge),
                        "1", it.getString(R.string.traffic_recharge), mEntity!!.mDevice.flowCardVasType)
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, it, null);
            }

        }

    }

    fun updateBuyCloud(isShare: Boolean): String? {
        return getDeviceSetCloudVideoText()
    }

    fun updateCameraPhoto() {
        var cameraType = DeviceCameraType.CameraTypeNormal

        // Precedence is doorbell, then door lock, then four-lens, so a device flagged as several
        // takes the first match and one with no flag stays normal.
        if (isDoorbell) {
            cameraType = DeviceCameraType.CameraTypeDoorbell
        } else if (mIsDoorLock) {
            cameraType = DeviceCameraType.CameraTypedoorLockMA2
        } else if (isFourCamera) {
            cameraType = DeviceCameraType.CameraTypeFourLens
        }

        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_camera_data"
        map["settingCameraType"] = cameraType.code
        // The picture URL is always sent empty, so only the type code picks the image.
        map["settingCameraUrlString"] = ""

        MixStacksManager.sendEvent2Flutter(map)
    }

    fun updateFirmwareVersionResponse(result: Int) {
        // 0 opens the upgrade dialog, 1 means already current, and any other code hides the
        // loading tip and shows the abnormal-upgrade toast.
        when (result) {
            0 -> {
                LogUtils.d("upgrade", "准备显示更新弹框！")
                showUpgradeDialog(false)
            }
            1 -> {
                ToastUtil.showToast(getString(R.string.current_version_up_to_date))
            }
            else -> {
                showLoadingTip(false)
                ToastUtil.showToast(getString(R.string.firmware_upgrade_abnormal))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(event: FifthCommandResponseEvents) {
        LogUtils.i("FifthCommandResponseEvent.getStatus() = ${event.status}, cmd = ${event.cmd}")
        // Loading is dismissed for every reply, including failures and unrelated commands, before
        // the command is checked.
        showLoadingTip(false)
        mSettingHelp?.dismissLoading()
        // Each branch runs only when status is 0; on any other status nothing is stored and no
        // switch is refreshed.
        if (66352 == event.cmd) {
            if (event.status == 0) {
                // Any non-zero value counts as on; the stored flipMirror is 3 on Belvirex-platform
                // devices, 1 elsewhere, and 0 when off.
                val isOpen = event.value != 0

                mEntity!!.isFlip = isOpen
                if (mEntity!!.mDevice.isPlatformBelvirex) {
                    mEntity!!.mDevice.flipMirror = if (isOpen) 3 else 0
                } else {
                    mEntity!!.mDevice.flipMirror = if (isOpen) 1 else 0
                }

                updateSwitch(12, isOpen)


            }
        }
        if (66402 == event.cmd) {
            if (event.status == 0) {
                mEntity!!.mDevice.autoTrack = event.value
                setAutoTrackBg(event.value)
            }
        }
        if (66390 == event.cmd) {
            if (event.status == 0) {

                mEntity!!.mDevice.led = event.value
                // Unlike the flip reply, only a value of exactly 1 shows this switch as on.
                updateSwitch(30, event.value == 1)
            }
        }
        if (66479 == event.cmd) {
            if (event.status == 0) {
                mEntity!!.mDevice.person_track_enable = event.value
                updateSwitch(27, mEntity!!.mDevice.person_track_enable == 1)
            }
        }
        if (66482 == event.cmd) {
            if (event.status == 0) {
                showLoadingTip(false)
                ToastUtil.showShort(R.string.set_success)
            }
        }
        if (66401 == event.cmd) {
            if (event.status == 0) {
                Log.i("upgrade", "MQTT 查询升级进度回调 status = ${event.status}")
            }
        }
        if (66540 == event.cmd) {//hdr
            if (event.status == 0) {
                if (mEntity!!.mDevice.isPlatformBelvirex) {
                    // The value is stored only on Belvirex-platform devices, but the switch is
                    // refreshed on every platform.
                    mEntity!!.mDevice.setSupportHdrMode(event.value)
                }
                updateSwitch(19, event.value == 1)
            }
        }
    }

    override fun getIdleTweCallPkgSuccess(tweCallIdlePkgInfo: TweCallIdlePkgInfo?) {

    }

    override fun getIdleTweCallPkgFailed() {

    }

    override fun getTweCallPkgStatusFailed() {

    }

    override fun judgeToken(errCode: String?) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onGetFirmwareFailed() {

    }

    override fun onGetFirmwareSuccess(response: FirmwareUpdateResponse?) {
    }

    override fun showErrMessage(e: Throwable?) {

    }

    override fun onInternetFailed() {
    }
}
