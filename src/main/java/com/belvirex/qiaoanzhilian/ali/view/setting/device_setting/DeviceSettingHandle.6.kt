package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.bean.CommonData
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.http.HeaderHelper
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.ConfirmDialog
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiOptionsActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.Random

class DeviceSettingHandle : TweCallView, FirmwareUpdateView,
    DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView, CheckVasOpenDetailCallBack {

    companion object {
        val TAG: String = DeviceSettingHandle::class.java.simpleName
    }

    private var noSdConfirmDialog: ConfirmDialog? = null
    private var isUpdateVersion: Boolean = false
    private var upgradeDialog: UpgradeDialog? = null
    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null


    var mEntity: DeviceSettingEntity? = null


    private var MAX = 96
    private var progressNum = 0
    private val rand = Random()

    private var mUpgradePresenter: SettingAliFirmwareUpgrade? = null

    private var mSettingHelp: SettingHelp? = null

    private fun setLcdRotation() {
        // A stored rotation of 3 requests CLOSE and any other value requests OPEN. The value
        // returned in the callback is then written back.
        val flipMirrorReq: FlipMirrorEnum =
            if (mEntity!!.mDevice.lcdRotation == 3) FlipMirrorEnum.CLOSE else FlipMirrorEnum.OPEN
        mSettingHelp!!.setFlipMirror(
            flipMirrorReq,
            true,
            object : FlipMirrorListener {
                override fun getResultData(resp: FlipMirrorEnum) {
                    mEntity!!.mDevice.lcdRotation = resp.code
                    val flipMode = resp == FlipMirrorEnum.OPEN
                    updateSwitch(20, flipMode)
                    ToastUtil.showToast(getString(R.string.set_success))

                }
            }
        )
    }


    /**
     * 设置设备静音
     */
    @SuppressLint("CheckResult")
    private fun setLiveMute() {
        // Toggles between 0 and 1: a stored 0 gives (1+0)%2 = 1 and a stored 1 gives (1+1)%2 = 0.
        // Any other stored value still lands on 0 or 1.
        val newStatus = (1 + mEntity!!.mDevice.deviceInfo.liveMuteSwitch) % 2
        showLoadingTip()
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        val deviceCertificate = HeaderHelper.getV2Header(mEntity?.mDevice?.uId)
        params["header"] = deviceCertificate
        // Falls back to an empty id when the entity or device is null. The header above is still
        // built from the nullable uId.
        params["device_id"] = mEntity?.mDevice?.uId ?: ""
        params["live_mute_switch"] = newStatus
        MainEventClsLogger.reportEvent(
            "2",
            if (newStatus == 1) "devices_setting_mute_open" else "devices_setting_mute_close",
            "devices_setting"
        )
        RequestUtils.createMainApi(CloudApiV5::class.java)
            .updateDeviceMuteSwitch(RequestUtils.createRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: NewBaseHeader) {
                    // The loading tip is hidden in both onNext and onError. onComplete does
                    // nothing, so every exit path must hide it itself.
                    showLoadingTip(false)
                    // Only error code "0" counts as success. The switch and the cached
                    // liveMuteSwitch change only then, so a failed request leaves the local state
                    // as it was.
                    if ("0" == response.error_code) {
                        updateSwitch(11, newStatus == 1)
                        mEntity!!.mDevice.deviceInfo.liveMuteSwitch = newStatus
                        ToastUtil.showToast(getString(R.string.set_success))
                    } else {
                        ToastUtil.showToast(getString(R.string.set_fail))
                    }
                }

                override fun onError(e: Throwable) {
                    showLoadingTip(false)
                    ToastUtil.showToast(getString(R.string.set_fail))
                }

                override fun onComplete() {}
            })
    }

    private fun setNetworkWifi() {
        // Devices that report Wi-Fi detection get the options screen, and the rest go straight to
        // the network list. Both use request code 4.
        if (DeviceConfig.GetWifiDetect(mEntity!!.mDevice)) {
            toStartActivity(WifiOptionsActivity::class.java, 4)
        } else {
            toStartActivity(NewWifiListActivity::class.java, 4)
        }
    }


    private fun setPir() {
        Router.toStartActivityForResult(
            getActivity(), PirSettingActivity::class.java,
            CommonData.getBundle(mEntity!!.mDevice, settingBean), 9
        )
    }

    private fun setSupportHdrMode() {
        // The HDR request needs an activity. Without one the user gets an error toast and nothing
        // is sent.
        if (getActivity() == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val wdrModeReq: Int =
            DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.supportHdrMode)
        LogUtils.d(TAG, "wdrModeReq = $wdrModeReq")
        mSettingHelp?.setWdrModeSwitch(
            wdrModeReq,
            object : SetWdrModeListener {
                override fun getResultData(wdrModeResp: Int) {
                    LogUtils.d(TAG, "wdrModeResp = $wdrModeResp")
                    // Both HDR fields are updated from the same response so they stay in step. The
                    // flag is true only when the device answers 1.
                    mEntity!!.isSupportHdrMode = wdrModeResp == 1
                    mEntity!!.mDevice.supportHdrMode = wdrModeResp
                    updateSwitch(19, wdrModeResp == 1)
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
                }
            }
        )
    }

    private fun setTimeZone() {
        // Changing the time zone is blocked while the lock is in power-save mode.
        if (mEntity!!.mDevice.isLockSavePowerMode) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        toStartActivity(NewTimeZoneActivity::class.java, 7)
    }

    private fun setVoice() {
        Router.toStartActivityForResult(
            getActivity(), DeviceVoiceActivity::class.java,
            CommonData.getBundle(mEntity!!.mDevice, settingBean), 17
        )
    }

    private var isBelvirex: Boolean = false
    private fun showDeviceTimeSynDialog() {
        val dialog = NormalDialog.getInstance()
        dialog.showFunctionDialog(
            getActivity(),
            getString(R.string.device_time_syn),
            getString(R.string.phone_time_syn_device),
            getString(R.string.ok),
            getString(R.string.cancel),
            true
        )
        dialog.setOnButtonOkListener(object : NormalDialog.OnButtonOkListener {
            override fun onClick() {
                if (isBelvirex) {
                    mSettingHelp!!.commandSyncPoneTimeToDevice(SyncPoneTimeCallback())
                } else {
                    showLoadingTip()
                    // Current time in Unix seconds, narrowed to Int for the local-mode call.
                    val timeStamp: Int = (System.currentTimeMillis() / 1000).toInt()
                    AliLocalModeSettingsCtrl.getInstance().setDeviceTime(timeStamp)
                }
            }
        })
    }

    internal fun showHasNew(isNowVersionOld: Boolean) {
        updateShowNewVersionIcon(48, isNowVersionOld)
    }

    /**
     * With the defaults this shows the loading tip with the "please wait" text. Passing false
     * hides it.
     */
    private fun showLoadingTip(
        isShow: Boolean? = true,
        msg: String? = getString(R.string.setting_wait)
    ) {
        // The loading tip is drawn on the Flutter side, so its state is sent as an event map.
        val params = mapOf(
            "type" to "device_setting_toast_load",
            "showLoading" to isShow,
            "loadingLoad" to true,
            "loadingTitle" to msg
        )
        MixStacksManager.sendEvent2Flutter(params);
    }

    private var deviceIsOnline = false

    /**
     * 机身存储设备未检测到SD卡提示
     */
    private fun showNoSdNotNasNetworkStorageDialog(message: String?) {
        // Returns if a previous no-SD dialog is still showing, so dialogs never stack.
        if (noSdConfirmDialog != null && noSdConfirmDialog!!.isShowing) {
            return
        }
        noSdConfirmDialog = ConfirmDialog(getActivity())
        noSdConfirmDialog!!.setContent(message)
        noSdConfirmDialog!!.setBtnStr(getString(R.string.ok))
        noSdConfirmDialog!!.showDialog()
        noSdConfirmDialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * 显示校准对话框
     */
    private fun showPtzDialog() {
        // Without an activity there is nowhere to host the dialog, so the method quietly does
        // nothing.
        val activity = getActivity() ?: return
        val dialog = CommonDialog(activity,
            activity.getString(R.string.tips),
            activity.getString(R.string.ptz_dialog_tips),
            activity.getString(R.string.gimbal_calibration),
            activity.getString(R.string.cancel),
            true,
            {
            },
            {
                PtzCalibrateHelper.startPlayerActivity(
                    activity,
                    mEntity!!.mDevice,
                    deviceIsOnline
                )
            }
        )
        dialog.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        // Showing a dialog on a finishing or destroyed activity can fail, so in that case it is
        // built but not shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private fun showToDevListDialog() {
        val dialog = CommonConfirmDialog(getActivity())
        dialog.setContent(getString(R.string.upgrade_to_device_list))
        dialog.setOkClickListener(ToDevListOkListener(dialog, this))
        dialog.showDialog()
    }

    private var mIsDoorLock = false

    /**
     * 设备升级显示
     */
    private fun showUpgradeDialog(isUpdataFromAli: Boolean) {
        LogUtils.d("upgrade", "开始更新倒计时")
        // Each dialog is created on first use and reused afterwards. Later calls only re-show the
        // existing instance.
        if (mIsDoorLock) {
            if (lockUpgradeDialog == null) {
                lockUpgradeDialog = DialogHelper.upgradeAlgorithmDialog(getActivity(), 10)
            } else {
                lockUpgradeDialog?.show()
            }
        } else {
            if (upgradeDialog == null) {
                upgradeDialog = DialogHelper.upgradeDialog(
                    getActivity()
                )
            } else {
                upgradeDialog?.show()
            }
        }
        LogUtils.d("upgrade", "开始更新倒计时~~~")
        // Stops any countdown already running, so two timers never drive the same progress bar.
        TimeDownUtil.getInstance().onTimeDestroy()
        if (mIsDoorLock) {
            // Door locks track progress through a query instead of the simulated countdown below.
            lockQueryDeviceUpdateProgress()
        } else {
            TimeDownUtil.getInstance()
                .onTimeStart(140, 1, object : TimeDownUtil.TimeListenerCallBack {
                    override fun onTimeTick(second: Long) {
                        LogUtils.d("upgrade", "time = $second")
                        // Ticks are ignored once the activity is gone or finishing, or when the
                        // dialog was never created.
                        if (getActivity() != null && (getActivity()
                                ?.isFinishing != true && upgradeDialog != null)
                        ) {
                            isUpdateVersion = true
                            // Every other tick: advance the shown progress by a random step, capped at MAX
                            if (second.toInt() % 2 == 0) {
                                // The dialog shows the value from before this tick's increment.
                                // The step is 0 to 4, because nextInt(5) excludes 5.
                                upgradeDialog?.setProgressNum(progressNum)
                                val increment = rand.nextInt(5)
                                progressNum += increment
                                // Capped at MAX (96), so simulated progress never reaches 100 on
                                // its own. For example, 94 + 4 = 98 is clamped to 96.
                                if (progressNum > MAX) {
                                    progressNum = MAX
                                }
                                if (isUpdataFromAli) {
                                    // Polling for firmware starts only once the tick value is
                                    // below 90. Each poll replaces the presenter with a new
                                    // instance.
                                    if (second < 90) {
                                        mUpgradePresenter = SettingAliFirmwareUpgradeImpl()
                                        mUpgradePresenter?.getFirmware(
                                            mEntity,
                                            UpgradeFirmwareCallback(this@DeviceSettingHandle)
                                        )
                                    }
                                } else {
                                    // Without the Ali path, version checks start once the tick
                                    // value is below 110.
                                    if (second < 110) {
                                        requestVersionUpdate()
                                    }
                                }
                            }
                        }
                    }

                    // When the countdown ends without another outcome, the progress dialog closes
                    // and the user is offered the device list.
                    override fun onTimeFinish() {
                        isUpdateVersion = false
                        upgradeDialog?.dismiss()
                        showToDevListDialog()
                    }
                })
        }
    }
}
