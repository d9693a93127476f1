package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.bean.FirmwareUpdateResponse
import com.belvirex.common.util.VersionCompareUtil
import com.belvirex.lib_common_ui.dialog.ConfirmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.DeviceUtil
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays

class DeviceSettingHandle : CheckVasOpenDetailCallBack,

    TweCallView, FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    companion object {
        val TAG: String = DeviceSettingHandle::class.java.simpleName
    }

    private var isUpdateVersion = false
    private var mCurrentActivity: Activity? = null
    private var upgradeDialog: UpgradeDialog? = null
    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null
    private var noSdConfirmDialog: ConfirmDialog? = null
    private var isBelvirex = false
    private var mDeviceInfo: NewDeviceInfo? = null
    private val mIntervalTime: Long
    private var isDoorbell = false
    private var updateData: FirmwareUpdateData? = null
    private var mcuUpdateData: FirmwareUpdateData
    private var mSettingHelp: SettingHelp? = null
    private var mTweCallPresenterImpl: TweCallPresenterImpl? = null
    private var mIsDoorLock = false
    var mHandler: Handler
    private var mDeviceInfoPresenter: DeviceInfoPresenter? = null
    private val iMobileMsgListener: ChannelManager.IMobileMsgListener

    var mEntity: DeviceSettingEntity? = null
    private var isLocalMonitor = false

    fun onCreate() {
        // The screen cannot work without a device, so the host is closed.
        if (mEntity == null || mEntity!!.mDevice == null) {
            getActivity()?.finish()
            return
        }
        val camera = DeviceUtil.findCamera(mEntity!!.mDevice.uId)
        // A local-mode Belvirex device needs its camera handle; without one the host is closed.
        if (mEntity!!.mDevice.isLocalMode && mEntity!!.mDevice.isPlatformBelvirex) {
            if (camera == null) {
                getActivity()?.finish();
                return;
            }
        }
        val activity = getActivity()
        // Only this host type gets the observer. For any other host, onPause and onDestroy never
        // run, and the EventBus registration below is not undone by this class.
        if (activity is BelvirexFlutterBoostActivity) {
            activity.lifecycle.addObserver(this)
        }
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (isDoorbell) {
            mDeviceInfoPresenter!!.getDeviceInfoById(mEntity!!.mDevice.uId)
        }
        if (!mEntity!!.mLocalMode && DeviceConfig.isLowPowerDevice(mEntity!!.mDevice)) {
            setDeviceIsOnline(true)
        }
        getAIBannerData()
        if (!mEntity!!.mDevice.isLocalMode && mEntity!!.mDevice.supportTweCall()) {
            if (mTweCallPresenterImpl != null) {
                mTweCallPresenterImpl!!.requestTweCallPkgStatus(mEntity!!.mDevice.uId)
            }
        }

        // MA2 locks skip the firmware check here. Their "no firmware" result triggers a detail
        // query instead (see onNoFirmware).
        if (!DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            getFirmwareStates(getActivity(), mEntity)
        }
        // The cast requires the host to be a BelvirexFlutterBoostActivity. A null or other activity
        // throws here.
        SettingHelp.deviceSolutionSwitching(getActivity() as BelvirexFlutterBoostActivity, object : DeviceSolutionSwitchingListener{
            override fun getResultData(value: DeviceSolutionSwitchingResp) {
                value.let {
                    // When the type is unchanged no switch happens, so the loading tip is cleared
                    // here instead of waiting for one.
                    if (it.new_type == it.old_type) {
                        ToastUtil.showShort("固件返回相同的系统类型:"+it.new_type)
                        showLoadingTip(false)
                    }
                }
            }
        })
        if (isBelvirex) {
            // The local-monitor path returns early, so mCurrentActivity is not assigned on it.
            if (isLocalMonitor) {
                localInitDeviceStatusByP2P()
                return
            } else {
                if (FirmwareUtil.isOldVersion()) {
                    initDeviceStatusByP2P()
                }
            }
        }
        mCurrentActivity = getActivity()

    }

    override fun onFirmSuccess(firmResult: FirmwareUpdateResponse) {
        LogUtils.d("upgrade", "检查固件升级")
        LogUtils.d("upgrade", "FirmwareResultBean:" + Gson().toJson(firmResult));
        try {

            updateData?.isHasNew = true
            showHasNew(updateData?.isHasNew == true)
            // An empty upgrade_task list throws here. The catch below swallows it, so the has-new
            // flag set above stays true while the update fields keep their earlier values.
            val bean = firmResult.upgrade_task[0]
            mEntity!!.upgradeTaskBean = bean
            var updateContent = mutableListOf<String>()
            if (TextUtils.isEmpty(bean.main_version.remark)) {
                updateContent.add(getString(R.string.upgrade_dialog_des))
            } else {
                // Split on the full-width semicolon, dropping trailing empty entries
                updateContent = Arrays.asList(*bean.main_version.remark.split("；".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            }
            var subVersion: SubVersion? = null
            var targetVersion: String? = null
            var updateUrl: String? = null
            if (DeviceConfig.supportMultiFirmware(mEntity!!.mDevice)) {
                if (bean.main_version.sub_versions != null && !bean.main_version.sub_versions.isEmpty()) {
                    // This runs before the entries above are inserted, so only entries sent by the
                    // server get this flag.
                    for (version in bean.main_version.sub_versions) {
                        version.isReal_subversion = true
                    }
                }
                if (bean.main_version.sub_versions != null) {
                    if (DeviceConfig.isLockDoor(mEntity!!.mDevice)) {
                        if (bean.main_version.sub_versions.size >= 4) {
                            val version = FirmwareUpdateResponse.SubVersion(
                                VersionCompareUtil.versionFormat(mEntity!!.mDevice.deviceVersion),
                                "-2",
                                false,
                                if (bean.main_version.isHasPackage) "Y" else "N"
                            )
                            // Lock firmware puts the current main version at index 4, tagged "-2".
                            // The size >= 4 guard keeps add(4, …) in bounds; at exactly size 4 the
                            // entry is appended at the end.
                            bean.main_version.sub_versions.add(4, version)
                        }
                    } else {
                        val version = FirmwareUpdateResponse.SubVersion(
                            VersionCompareUtil.versionFormat(mEntity!!.mDevice.deviceVersion),
                            "-1",
                            false,
                            if (bean.main_version.isHasPackage) "Y" else "N"
                        )
                        // Other multi-firmware devices put the current main version first, tagged
                        // "-1", ahead of the server's entries.
                        bean.main_version.sub_versions.add(0, version)
                    }
                }

                // The sub-version is picked only after the current-version entry has been
                // inserted, so that entry is among the candidates.
                subVersion = getMultiFwSubVersion(bean.main_version.sub_versions)
                targetVersion = bean.main_version.targetVersion
                updateUrl = bean.main_version.url

            } else {
                targetVersion = bean.main_version.targetVersion
                updateUrl = bean.main_version.url
            }
            updateData?.setUpdateLogList(updateContent)
            updateData?.setUpdateUrl(updateUrl);
            updateData?.setSubversion(subVersion)
            updateData?.setNewVersion(targetVersion)
            updateData?.setCurrentVersion(mEntity!!.mDevice.deviceVersion)
            updateData?.setMd5(bean.main_version.md5sum)
            // MCU data is filled only when a package exists. Otherwise mcuUpdateData keeps
            // whatever it held before.
            if ( bean.mcuUpgrade != null && bean.mcuUpgrade.isHasPackage) {
                updateContent = ArrayList<String>()
                if (TextUtils.isEmpty(bean.mcuUpgrade.remark)) {
                    updateContent.add(getString(R.string.upgrade_dialog_des))
                } else {
                    updateContent = Arrays.asList(*bean.mcuUpgrade.remark.split("；".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                }
                mcuUpdateData.setUpdateLogList(updateContent)
                mcuUpdateData.setUpdateUrl(bean.mcuUpgrade.url)
                mcuUpdateData.setNewVersion(bean.mcuUpgrade.targetVersion)
                mcuUpdateData.setCurrentVersion(bean.mcuUpgrade.currentVersion)
                mcuUpdateData.setMd5(bean.mcuUpgrade.md5)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    override fun onFirmSuccessMore(response: FirmwareUpdateResponse?) {
        LogUtils.i("TAG","onFirmSuccessMore");
    }

    override fun onNoFirmware() {
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            queryDeviceDetail(mEntity!!.mDevice.uId)
        } else {
            // After an upgrade, no newer firmware means the device is on the new version, so the
            // user is sent back to the device list.
            if (isUpdateVersion) {
                ToastUtil.showShort(R.string.device_upgrade_success)
                toMainDeviceListActivity()
            } else {
                updateData?.isHasNew = false
                showHasNew(updateData?.isHasNew == true)

            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops repeated lock wake-ups while the page is not visible.
        if (mIsDoorLock) {
            LockWakeupHelper.cancelWakeup();
        }
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mDeviceInfo = null
        if (mTweCallPresenterImpl != null) {
            mTweCallPresenterImpl!!.detachView()
        }
        // Undoes the onCreate registration so the bus holds no reference to this handler after
        // destroy.
        EventBus.getDefault().unregister(this)
        owner.lifecycle.removeObserver(this)
        TimeDownUtil.getInstance().onTimeDestroy();
        noSdConfirmDialog?.dismiss()
        upgradeDialog?.dismiss()
        lockUpgradeDialog?.dismiss()
        // Passing null removes every pending callback and message, so nothing posted runs after
        // the activity reference is cleared below.
        mHandler.removeCallbacksAndMessages(null)
        showLoadingTip(false)
        mCurrentActivity = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(response: LockWakeUpRepeatBean?) {
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (response != null && response.type == LockConstant.WAKE_UP_TYPE) {
            LogUtils.d(TAG, "门锁唤醒 ： getType = " + response.type);
            mSettingHelp?.keepAliveLockDoor(30, null)
            // Each wake-up event re-arms the alarm with mIntervalTime, so keep-alives repeat for
            // as long as the events keep arriving.
            LockWakeupHelper.setAlarm(mIntervalTime);
        }
    }

}
