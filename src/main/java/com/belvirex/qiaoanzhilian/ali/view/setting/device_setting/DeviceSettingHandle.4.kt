package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import com.alibaba.fastjson.JSON
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.aliyun.iot.aep.sdk.framework.AApplication
import com.google.gson.Gson
import com.belvirex.androidmysdk.setting.bean.NetworkInfo
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordQualityListener
import com.belvirex.androidmysdk.setting.bean.detection.GetWifiSSIDListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchResp
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.bean.SettingBean
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasStorageConfigActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import com.raldatro.lib_mqtt.bean.nas.NasAddedListResponseEvent

class DeviceSettingHandle : CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView,
    DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {


    private var mIsDoorLock = false         //是否是门锁
    private var deviceIsOnline = false      //设备是否是在线状态
    private var isDoorbell = false          //是否是可视门铃
    private var isBelvirex = false             //是否是Jooan品牌
    private var isLocalMonitor: Boolean = false

    private var mSettingHelp: SettingHelp? = null
    var mEntity: DeviceSettingEntity? = null
    private val mIntervalTime = 0L

    private fun getWifiNetVisible(): Boolean {
        // Hidden for 4G devices, door locks and local monitoring; every other device shows it.
        return when {
            DeviceConfig.support4GDetail(mEntity!!.mDevice) -> false
            DeviceConfig.isLockDoor(mEntity!!.mDevice) -> false
            isLocalMonitor -> false
            else -> true
        }
    }

    private fun getPowerManagerVisible(): Boolean {
        var mVisible = DeviceConfig.supportPirAndPowerManage(mEntity!!.mDevice)

        // Each when block below can override the previous one, so their order sets priority:
        // doorbell rules first, then the S3/S6/A6K local-mode rule, then door lock and AOV forced
        // on.
        mVisible = when {
            (PlatformConstant.PKG_NAME_ARMYSEECLOUD == "com.belvirex.taisiwei") && isDoorbell -> {
                true
            }
            (PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei") && isDoorbell -> {
                if (mEntity!!.mLocalMode || deviceIsOnline) true else mVisible
            }
            else -> {
                mVisible
            }
        }

        mVisible = when {
            DeviceConfig.isS3(mEntity!!.mDevice) -> {
                !mEntity!!.mLocalMode
            }
            DeviceConfig.isS6(mEntity!!.mDevice) -> {
                !mEntity!!.mLocalMode
            }
            DeviceConfig.isA6K(mEntity!!.mDevice) -> {
                !mEntity!!.mLocalMode
            }
            else -> {
                mVisible
            }
        }


        mVisible = when {
            DeviceConfig.isLockDoor(mEntity!!.mDevice) -> true
            DeviceConfig.isAov(mEntity!!.mDevice) -> true
            else -> mVisible
        }


        // Runs last, so it hides the entry for a door lock that is remote and offline even though
        // the block above forced it on (except on the taisiwei package).
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei")
            && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock
        ) {
            return false
        }

        return mVisible
    }


    private fun getVideoSettingVisible(): Boolean {
        var mVisible = when {
            (PlatformConstant.PKG_NAME_ARMYSEECLOUD == "com.belvirex.taisiwei") && isDoorbell -> {
                false
            }
            (PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei") && isDoorbell -> {
                !(mEntity!!.mLocalMode || deviceIsOnline)
            }
            else -> {
                true
            }
        }

        // A door lock always hides video settings, whatever the doorbell rules decided.
        if (mIsDoorLock) {
            mVisible = false
        }
        return mVisible
    }

    private fun getScreenSettingVisible(): Boolean {
        var mVisible = DeviceConfig.isA7B(mEntity!!.mDevice) && !mEntity!!.mLocalMode
        // A door lock always shows screen settings; other devices need an A7B in remote mode.
        if (mIsDoorLock) {
            return true
        }
        return mVisible
    }

    private fun getOutDoorRemindVisible(): Boolean {
        // Shown only for door locks, and hidden for a remote lock that is offline unless the
        // package is taisiwei.
        var mVisible = mIsDoorLock
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei") &&
            !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock
        ) {
            return false
        }
        return mVisible
    }


    /**
     * 是否支持流量卡充值
     */
    private fun getTrafficVisible(): Boolean {
        var mVisible = DeviceConfig.supportFlowCardRecharge(mEntity!!.mDevice)
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei") &&
            !mEntity!!.mLocalMode && !deviceIsOnline
        ) {
            mVisible = DeviceConfig.supportFlowCardRecharge(mEntity!!.mDevice)
        }
        return mVisible
    }


    /**
     * 由当前设备数据构建 SettingBean
     */
    private fun getSettingBean(): SettingBean {
        val settingBean = SettingBean()
        settingBean.currentPirSensityValue = mEntity!!.currentPirSensityValue
        settingBean.currentPirValue = mEntity!!.currentPirValue
        settingBean.deviceFirmwareVersion = mEntity!!.deviceFirmwareVersion
        settingBean.deviceModel = mEntity!!.deviceModel
        return settingBean
    }

    /**
     * 童锁模式开关
     */
    private fun imgChildModeClick() {
        // Local mode talks to the device directly, so a missing internet connection blocks the tap
        // only in remote mode.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network_click))
            return
        }
        val mChildModeSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(
            mEntity!!.mDevice.child_lock_status
        )

        // Sends the opposite of the cached state: 0 when the lock is now open, 1 when it is
        // closed. The cached status only changes once the device replies.
        mSettingHelp!!.setChildModeSwitch(if (mChildModeSwitchStatus) 0 else 1, object : SetChildModeSwitchListener {
            override fun getResultData(setChildModeSwitchResp: SetChildModeSwitchResp) {
                val childLockStatus = setChildModeSwitchResp.child_lock_status
                updateSwitch(34, childLockStatus == 1)
                mEntity!!.mDevice.child_lock_status = childLockStatus
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            }

        })
    }

    fun getString(@StringRes id: Int): String {
        // Uses the application context, so strings resolve even when no activity is attached.
        return AApplication.getInstance().getString(id)
    }


    //region  ----局域网P2p初始化设备状态-----

    /**
     * P2p 获取设备运行状态
     */
    private fun initDeviceStatusByP2P() {
        // One loading tip covers all queries below; whichever of the record-quality or PIR replies
        // arrives first hides it, and the other queries do not touch it.
        showLoadingTip(true, getString(R.string.data_getting))

        commandGetDeviceInfo()

        getFlipMirror()

        mSettingHelp!!.commandGetSdCardRecordQuality(object : GetRecordQualityListener {
            override fun onResult(quality: Int) {
                LogUtils.e("获取录像质量: $quality")
                showLoadingTip(false)
                mEntity!!.mDevice.recordQuality = quality
                // A quality of 0 shows HD; any other value shows SD.
                updateSubTitle(
                    9,
                    if (mEntity!!.mDevice.recordQuality == 0) getString(R.string.hd) else getString(
                        R.string.sd)
                )
            }

        })

        getBuzzerStatus()

        // Only stores the PIR values; getSettingBean() reads them later, so they stay at their old
        // values until this reply arrives.
        mSettingHelp!!.commandGetPirSetting(object : GetPirResultListener {
            override fun onResult(currentPirValue: Int, currentPirSensityValue: Int) {
                showLoadingTip(false)
                mEntity!!.currentPirValue = currentPirValue
                mEntity!!.currentPirSensityValue = currentPirSensityValue
            }

        })
    }



    private fun getNetWork() {
        mSettingHelp!!.commandGetNetworkInfo(object : GetNetworkIntoListener {
            override fun onResult(networkInfo: NetworkInfo) {
                val connectType = networkInfo.connectType
                // Type 1 needs a second query for the SSID before the subtitle can change; type 0
                // sets it at once; any other value leaves the subtitle as it was.
                when(connectType){
                    1->{
                        getNetWorkWifi()
                    }
                    0->{
                        updateSubTitle(45, getString(R.string.network_cable_connection))
                    }
                }
            }
        })
    }

    private fun getNetWorkWifi() {
        mSettingHelp!!.commandGetWifiName(object : GetWifiSSIDListener {
            override fun onResult(ssid: String) {
                mEntity?.wifiSSID = ssid
                updateSubTitle(45, ssid)
            }

        })
    }


    /**
     * 判断是否要添加NAS
     */
    private fun jumpNasActivity() {
        LogUtils.i("mIsGetNas:" + mEntity!!.mIsGetNas)
        // When the NAS state is not yet known (and the brand is not Belvirex), this tap only starts
        // the query and opens nothing; a later tap uses the flags it sets. Belvirex devices never
        // query and go straight to the branch below.
        if (!mEntity!!.mIsGetNas && !isBelvirex) {
            getNasAddedList()
        } else {
            if (mEntity!!.mIsNasAdded) {
                //进入NAS存储
                val mIntent = Intent(getActivity(), NasStorageConfigActivity::class.java)
                mIntent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
                val activity = getActivity()
                activity?.startActivity(mIntent)
            } else {
                //进入NAS添加
                val mIntent = Intent(getActivity(), NasAddActivity::class.java)
                mIntent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
                val activity = getActivity()
                activity?.startActivity(mIntent)
            }
        }

    }


    /**
     * Get NAS是否被添加
     */
    private fun getNasAddedList() {

        IPCManager.getInstance().getDevice(mEntity!!.mDevice.uId).getNasAddedList(object :
            IPanelCallback {

            override fun onComplete(success: Boolean, result: Any?) {
                // Any failure, a missing "data" object or a parse error leaves mIsGetNas false, so
                // the next tap queries again.
                if (success && result != null) {
                    try {
                        val dataObject = JSON.parseObject(result.toString()).getJSONObject("data")
                        if (dataObject.containsKey("samba_list")) {
                            // samba_list comes out as a JSON string and is parsed again by Gson
                            // into the event class, which has its own samba_list field.
                            val sambaList = dataObject.getString("samba_list")
                            val addedListResponseEvent: NasAddedListResponseEvent =
                                Gson().fromJson(sambaList, NasAddedListResponseEvent::class.java)
                            mEntity!!.mIsGetNas = true
                            // A null or empty list counts as "not added", which opens
                            // NasAddActivity.
                            mEntity!!.mIsNasAdded =
                                (addedListResponseEvent.samba_list != null && addedListResponseEvent.samba_list.isNotEmpty())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    /**
     * 持续唤醒门锁
     */
    private fun keepAliveLockDoor() {
        // Wakes the lock first, then asks it to stay awake with a value of 30. The alarm below is
        // set even when mSettingHelp is null.
        if (mSettingHelp != null) {
            mSettingHelp!!.wakeUpLockDoor(null)
            mSettingHelp!!.keepAliveLockDoor(30, null)
        }
        LockWakeupHelper.setAlarm(mIntervalTime)
    }


}
