package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.VersionCompareUtil
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.light_control.NewLightControlActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

class DeviceSettingHandle() : CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {
    private var mSettingHelp: SettingHelp? = null

    private var firmwarePresenter: FirmwarePresenterImpl? = null
    internal var mEntity: DeviceSettingEntity? = null

    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null
    private var isBelvirex = false
    /**
     * 门锁固件是否正在升级
     */
    private var isUpdateVersion = false


    /**
     * 指示灯开关点击事件
     */
    private fun lightSwitchClick() {
        //如果无网络而且不在局域网就不操作了
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }

        // A sleeping Ling device in power-saving mode that is not online gets the sleep dialog,
        // and no LED command is sent.
        if (DeviceConfig.isLing(mEntity!!.mDevice) && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice) && !DeviceConfig.isLingOnLine(mEntity!!.mDevice)) {
            DialogHelper.showSleepTipsDialog(getActivity(), null)
            return
        }
        // ledStatus is the state sent to the device. A value of 1 is logged as "open", anything
        // else as "close".
        val ledStatus = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.getLed())
        MainEventClsLogger.reportEvent("2", if(ledStatus == 1) "devices_setting_pilot_lamp_open" else "devices_setting_pilot_lamp_close", "devices_setting")
        mSettingHelp?.setLedStatus(ledStatus, object : LedStatusListener {
            override fun getResultData(status: Int) {
                // The cached LED state and the switch change only after the device confirms, using
                // the status it returns.
                mEntity!!.mDevice.setLed(status)
                updateSwitch(30, status == 1)
                ToastUtil.showToast(getString(R.string.set_success))
            }
        })
    }

    private fun localInitDeviceStatusByP2P() {
        // The loading tip is shown once before both P2P queries are sent.
        showLoadingTip(true, getString(R.string.data_getting))
        commandGetDeviceInfo()
        getFlipMirror()
    }


    /**
     * 查询固件升级进度
     */
    private fun lockQueryDeviceUpdateProgress() {
        TimeDownUtil.getInstance().onTimeStart(600, 1, object : TimeDownUtil.TimeListenerCallBack {
            override fun onTimeTick(l: Long) {
                LogUtils.d("upgrade", "time = $l")
                isUpdateVersion = true
                //每间隔10秒查询获取lock门锁信息，更新是否升级完毕和当前升级进度
                if (l.toInt() % 10 == 0) {
                    mSettingHelp!!.queryLockUpgradeProgress(QueryLockUpgradeProgressCallback(this@DeviceSettingHandle))
                }
            }
            // Reaching the end of the countdown is treated as a failed upgrade. The dialog is
            // dismissed, so lockUpgradeDialog must already be set here.
            override fun onTimeFinish() {
                isUpdateVersion = false
                lockUpgradeDialog!!.dismiss()
                showLoadingTip(false)
                IntentUtil.enterAddUserInfoFailedActivity(getActivity(), getString(R.string.firmware_update), getString(R.string.lock_mbq_fw_update_fail), false, -1,
                    mEntity!!.mDevice, false, mEntity!!.mDevice.getUId(), true, false)
            }
        })
    }

    /**
     * 门锁音量设置
     */
    private fun lockVolumeSetting() {
        // Power-save mode is checked before the MA2 power tip. If either one blocks, the volume
        // screen is not opened.
        if (mEntity!!.mDevice.isLockSavePowerMode) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(getActivity(), mEntity!!.mDevice)){
            return
        }
        IntentUtil.enterLockVolumeSettingActivity(getActivity(), mEntity!!.mDevice)
    }

    /**
     * NAS
     */
    private fun nasNetworkStorage() {
        // SD card info is cached on the entity. The first tap only queries it, so a second tap is
        // needed to open the SD card screen.
        if (mEntity!!.mSDCardIsGet) {
            if (mEntity!!.mIsNewSDCard) {
                newSDCard()
            } else {
                oldSDCard()
            }
        } else if(!isBelvirex){
            querySdCard()
        }
    }

    /**
     * 灯光灯光控制
     */
    private fun onLightControl() {
        val intent = Intent(getActivity(), NewLightControlActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivityForResult(intent, 153)
    }

    private fun queryDeviceDetail(deviceId: String?) {
        val presenter = SearchDevicePresenterImpl()
        val deviceIds = ArrayList<String?>()
        deviceIds.add(deviceId)
        presenter.queryDeviceDetail(deviceIds, object : SearchDevicePresenterImpl.DeviceDetailCallback {
            override fun getDeviceDetailFail(msg: String?) {

            }

            override fun getDeviceDetailSuccess(deviceList: List<NewDeviceInfo>?) {
                // Only the first device in the result is used, and it is applied on the UI thread.
                if (deviceList!!.isNotEmpty()) {
                    getActivity()?.runOnUiThread(DeviceDetailSuccessTask(this@DeviceSettingHandle,deviceList[0]))
                }
            }
        })
    }

    private fun querySdCard() {
        IPCManager.getInstance()
            .getDevice(mEntity!!.mDevice.getUId())
            .getSdCardInfo(object : IPanelCallback {
                override fun onComplete(success: Boolean, data: Any?) {
                    // On failure or null data the entity is left unchanged, so mSDCardIsGet stays
                    // false and the next tap queries again.
                    if (success && data != null) {
                        try {
                            val jsonObject = JSON.parseObject(data.toString())
                            val dataObject = jsonObject.getJSONObject("data")
                            val total = dataObject.getInteger("StorageTotalCapacity")
                            val remain = dataObject.getInteger("StorageRemainCapacity")

                            // Marks the card as the old type, so the next tap goes to oldSDCard().
                            mEntity!!.mSDCardIsGet = true
                            mEntity!!.mIsNewSDCard = false
                            mEntity!!.storageTotalCapacity = total
                            mEntity!!.storageRemainCapacity = remain

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun relaySwitch1() {
        // Relay toggling applies only when isBelvirex is set and the current relay state is
        // non-empty.
        if(isBelvirex && mEntity!!.mDevice != null && !TextUtils.isEmpty(mEntity!!.mDevice.relay1Switch)){
            try{
                val relay = mEntity!!.mDevice.relay1Switch
                // "1" becomes 0 and any other number becomes 1. Non-numeric text throws
                // NumberFormatException, which is caught below, so no request is sent.
                val state = if (1 == relay.toInt()) 0 else 1
                mSettingHelp!!.setRelaySwitch(state, 1, object : SetRelayListener{
                    override fun getResultData(setRelayResp: SetRelayResp) {
                        // Stores the value the device reports rather than the state that was
                        // requested.
                        mEntity!!.mDevice.relay1Switch = setRelayResp.value.toString()
                        updateLocalRelaySwitchUI()
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
                    }
                })
            } catch (e: NumberFormatException){
                e.printStackTrace()
            }
        }
    }
    private fun relaySwitch2() {
        if(isBelvirex && mEntity!!.mDevice != null && !TextUtils.isEmpty(mEntity!!.mDevice.relay2Switch)){
            try{
                val relay = mEntity!!.mDevice.relay2Switch
                val state = if (1 == relay.toInt()) 0 else 1
                mSettingHelp!!.setRelaySwitch(state, 2, object : SetRelayListener{
                    override fun getResultData(setRelayResp: SetRelayResp) {
                        mEntity!!.mDevice.relay1Switch = setRelayResp.value.toString()
                        updateLocalRelaySwitchUI()
                        ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
                    }
                })
            } catch (e: NumberFormatException){
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除设备
     */
    private fun removeCamera() {
        // With no activity, shows an error toast and returns without a dialog.
        val activity = getActivity() ?: return ToastUtil.showToast(getString(R.string.unknown_error))
        val confirmMessage: String?
        if (mEntity!!.mDevice.selfDevice()) {
            // Own devices whose csDisplay is OPEN or EXPIRE_SOON (case-insensitive) get the
            // alternate confirmation text. All other devices, including shared ones, get the
            // standard text.
            if (!"OPEN".equals(mEntity!!.mDevice.csDisplay, true) && !"EXPIRE_SOON".equals(mEntity!!.mDevice.csDisplay, true)) {
                confirmMessage = ResourceUtil.getString(R.string.sure_delete_this_device)
            } else {
                confirmMessage = ResourceUtil.getString(R.string.sure_delete_this_device1)
            }
        } else {
            confirmMessage = ResourceUtil.getString(R.string.sure_delete_this_device)
        }
        DialogHelper.deleteCommonDialog(
            activity, ResourceUtil.getString(R.string.tips),
            confirmMessage
        ) {
            // The confirm dialog is dismissed before deletion starts.
            NormalDialog.getInstance().dismissFunctionDialog()
            taskDeleteDevice(getActivity()!!, mEntity!!.mDevice, mEntity!!.mDeviceIndex,
                RemoveCameraCallback(this))
        }
    }

    private fun requestVersionUpdate() {
        val deviceIds = ArrayList<String>()
        deviceIds.add(mEntity!!.mDevice.getUId())
        // The device version is passed through versionFormat before the firmware comparison.
        firmwarePresenter?.onGetFirmwareData(deviceIds, VersionCompareUtil.versionFormat(mEntity!!.mDevice.getDeviceVersion()))
    }


    private fun sensorClick() {
        val intent = Intent(getActivity(), Sensor433ListActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivity(intent)
    }
}
