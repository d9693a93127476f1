/*
 * Backs a device settings list drawn on the Flutter side. It answers per-row data and visibility
 * queries, turns row taps (deviceSettingItemProtocol, keyed by DeviceSettingType) into activities,
 * dialogs or device commands, and pushes changed switches and subtitles back as typed maps through
 * MixStacksManager.sendEvent2Flutter. State lives in mEntity and its mDevice, plus flags fixed in
 * init; SettingHelp listeners, EventBus events, an IMobileMsgListener and onActivityResult update
 * it. onCreate must run first, registering lifecycle and EventBus hooks and starting queries.
 * Firmware flows from getFirmwareStates through onFirmSuccess, firmwareUpdateClick,
 * showFirmwareDialog and doFirmwareUpdate to the polling countdown in showUpgradeDialog.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo
import com.belvirex.androidmysdk.setting.bean.detection.GetDeviceInfoListener
import com.belvirex.basic.concurrent.ThreadPool
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.bean.CommonData
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.bean.FirmwareUpdateData
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.dialog.ConfirmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog
import com.belvirex.lib_common_ui.dialog.UpgradeDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.mqttlibrary.MqttCommand
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus.NewAutoFocusActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack
import java.util.Random
import com.belvirex.androidmysdk.setting.bean.detection.GetAutoTrackSwitchListener
import com.belvirex.androidmysdk.setting.bean.updateFirmware.UpdateFirmwareListener
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.util.TimeDownUtil
import com.belvirex.common.config.PathConfig
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.MyFileUtil
import com.belvirex.p2p.P2PManager
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.ali.DeviceUtil
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo
import java.io.File
import java.util.LinkedHashMap
import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion
import com.belvirex.biz_dm.config.OldDeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.FirmwareUpdateResponse
import com.belvirex.common.util.VersionCompareUtil
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import java.util.ArrayList
import androidx.annotation.StringRes
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.aliyun.iot.aep.sdk.framework.AApplication
import com.belvirex.androidmysdk.setting.bean.NetworkInfo
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener
import com.belvirex.androidmysdk.setting.bean.detection.GetPirResultListener
import com.belvirex.androidmysdk.setting.bean.detection.GetRecordQualityListener
import com.belvirex.androidmysdk.setting.bean.detection.GetWifiSSIDListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchListener
import com.belvirex.androidmysdk.setting.bean.doorlock.SetChildModeSwitchResp
import com.belvirex.basic.util.ResourceUtil
import com.belvirex.biz_dm.bean.SettingBean
import com.belvirex.common.util.NetworkUtil
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasAddActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud.NasStorageConfigActivity
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper
import com.raldatro.lib_mqtt.bean.nas.NasAddedListResponseEvent
import com.alibaba.fastjson.JSONException
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.setting.bean.ledStatus.LedStatusListener
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayListener
import com.belvirex.androidmysdk.setting.bean.live.relay.SetRelayResp
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.light_control.NewLightControlActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import android.annotation.SuppressLint
import android.view.View
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.androidmysdk.setting.bean.setting.hdr.SetWdrModeListener
import com.belvirex.common.http.HeaderHelper
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiOptionsActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity
import com.belvirex.sdk.http.RequestUtils
import com.raldatro.lib_common_data.bean.NewBaseHeader
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.belvirex.androidmysdk.setting.bean.setting.autoTrack.AutoTrackListener
import com.belvirex.androidmysdk.setting.iface.LowBatteryStopRecordStatusListener
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.common.AccountManager
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.fill_light.FillLightActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties
import androidx.lifecycle.ViewModelProvider
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo
import io.flutter.plugin.common.MethodChannel
import com.belvirex.qiaoanzhilian.ali.CommonGuarder
import com.belvirex.qiaoanzhilian.ali.view.setting.IntercomSetActivity
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingListener
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionSwitchListener
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity
import android.os.Bundle
import com.belvirex.androidmysdk.setting.bean.setting.cloud.SetCloudSwitchListener
import com.belvirex.basic.setting.Global
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.common.bean.cloud.CloudStorageBuyData
import com.belvirex.common.constant.CommonConstant
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity
import com.raldatro.lib_common_data.constant.LocalUIConstant
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents

/**
 * A non-null entity whose mDevice is set is required. init dereferences mEntity!!.mDevice for the
 * door-lock check, so a null entity throws during construction. The parameter is read only in init
 * and then stored in the mEntity property.
 */
class DeviceSettingHandle(mEntity: DeviceSettingEntity?  ) :
    CheckVasOpenDetailCallBack, TweCallView,
    FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    companion object {

        /**
         * Built with Class.toString(), so the tag text is the word "class" followed by the fully
         * qualified class name.
         */
        val TAG = DeviceSettingHandle::class.java.toString()
        /**
         * Holds the same number of seconds that showUpgradeDialog passes to TimeDownUtil for the
         * non-lock upgrade countdown.
         */
        private const val IPC_UPDATE_TOTAL_TIME = 140 //更新总时间140
        /**
         * Holds the same number of seconds that lockQueryDeviceUpdateProgress passes to
         * TimeDownUtil for the door-lock upgrade countdown.
         */
        private const val LOCK_UPDATE_TOTAL_TIME = 600 //更新总时间600
    }



    /**
     * Assigned only at the very end of onCreate and cleared in onDestroy. When onCreate returns
     * early (missing entity, missing camera, or the isBelvirex local-monitor path), it stays null,
     * and setResult then sends neither its broadcast nor its result intent.
     */
    private var mCurrentActivity: Activity? = null


    /**
     * Shared state for every handler here. Its mDevice is replaced by many onActivityResult
     * branches, so code must re-read mEntity!!.mDevice rather than cache it across an activity
     * round trip.
     */
    var mEntity: DeviceSettingEntity? = null

    /**当前设备*/
    private var mDeviceInfo: NewDeviceInfo? = null

    /**是否使用久安升级  true   false 使用阿里*/
    private var isBelvirex = true
    /**读指令的间隔 */
    private val mIntervalTime = 15 * 1000L
    /**是否是局域网模式  */
    private var isLocalMonitor = false
    /**设备是否在线  */
    private var deviceIsOnline = false
    /**是否是门口机  */
    private var isDoorbell = true
    /**指示器的当前值，进度值 */
    private var progressNum = 1
    /**进度条的最大值 */
    private var MAX = 99
    /**
     * Source of the 0..4 increments added to progressNum on every other countdown tick.
     */
    private val rand = Random()
    /**记忆固件升级的信息  */
    private var updateData: FirmwareUpdateData? = FirmwareUpdateData()
    /**
     * MCU-only upgrade data. Filled by onFirmSuccess only when the task carries an mcuUpgrade with
     * a package; otherwise it keeps its default contents.
     */
    private var mcuUpdateData: FirmwareUpdateData = FirmwareUpdateData()
    /**
     * Read only by firmwareOnClick, the path taken when mEntity.newUpdate is false. Its isHasNew
     * decides between the update dialog and the up-to-date toast.
     */
    var fwUpdateInfo: FirmwareUpdateInfoBean? = FirmwareUpdateInfoBean()
    /**
     * Wraps the current device for every device command. It is rebuilt after each onActivityResult
     * and in setDeviceInfo so that commands target the latest device object.
     */
    private var mSettingHelp: SettingHelp? = null
    private var mTweCallPresenterImpl: TweCallPresenterImpl? = null
    /**
     * Recreated each time a firmware query is started, both in getFirmwareStates and on countdown
     * ticks for isPlatformAli upgrades.
     */
    private var mUpgradePresenter: SettingAliFirmwareUpgrade? = null
    /**
     * Drives the unbind calls in taskDeleteDevice.
     */
    private var presenter: DeviceBindOrUnbindPresenter? = null
    /**是否是门锁类型*/
    private var mIsDoorLock:Boolean
    /**
     * Set once in init from DeviceConfig.FiveCamera and used only to choose the camera type in
     * updateCameraPhoto.
     */
    private var isFourCamera = false
    //定义主线程的handler
    lateinit var mHandler: Handler
    /**
     * Constructed with this handle as its view, so firmware query results come back through
     * onFirmSuccess and onNoFirmware.
     */
    private var firmwarePresenter: FirmwarePresenterImpl? = null
    /**
     * Created lazily on the first non-lock upgrade and re-shown on later ones. The countdown
     * ignores ticks while it is null.
     */
    private var upgradeDialog: UpgradeDialog? = null
    /**
     * Used by onCreate to fetch doorbell details by uid.
     */
    private var mDeviceInfoPresenter: DeviceInfoPresenter? = null

    /**
     * Created lazily on the first lock upgrade and re-shown on later ones. It is dismissed on
     * timeout, failure or progress 99, and the timeout path dereferences it with !!.
     */
    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null
    /**
     * Holds the upgrader created in doFirmwareUpdate, which the confirm callbacks use to keep
     * asking for progress.
     */
    private var aliFirmwareUpgrade:SettingAliFirmwareUpgradeImpl? = null

    /**
     * Returned to the caller by setResult. Every onActivityResult that has data overwrites it, so
     * a later result without the extra resets it to false.
     */
    private var mSdCardFormatSuccess = false

    /**
     * Filled asynchronously by getAIBannerData. Until it arrives, or if the fetch fails,
     * toAIAnalyze does nothing.
     */
    private var bannerData: QueryUserBannerResponse.Data? = null
    private var iBannerPresenter: IBannerPresenterImpl? = null
    /**
     * True while an upgrade countdown is ticking. onNoFirmware reads it to treat an empty firmware
     * answer as a finished upgrade rather than as no update.
     */
    private var isUpdateVersion = false
    /**
     * Kept so that only one no-SD dialog is shown at a time and onDestroy can dismiss it.
     */
    private var noSdConfirmDialog: ConfirmDialog? = null


    init {

        // mEntity in this block is the constructor parameter, not the property, which is only
        // assigned below.
        isLocalMonitor = mEntity?.mLocalMode == true
        deviceIsOnline = mEntity?.mDevice?.isDeviceOnline==true

        mDeviceInfo = mEntity?.mDevice
        // Created from the entity's device. onActivityResult and setDeviceInfo later replace it.
        mSettingHelp = SettingHelp(mDeviceInfo)
        isBelvirex = mEntity?.mDevice?.isPlatformBelvirex()==true
        this.mEntity = mEntity
        mTweCallPresenterImpl = TweCallPresenterImpl(this)
        presenter = DeviceBindOrUnbindPresenter()
        // Door-lock detection uses the entity's device, while the doorbell and four-camera checks
        // below use mDeviceInfo; both refer to the same object at this point.
        mIsDoorLock = DeviceConfig.isLockDoor(mEntity!!.mDevice)
        isDoorbell = (DeviceConfig.isLing(mDeviceInfo) || DeviceConfig.isLingDouble(mDeviceInfo) || DeviceConfig.isLingNew(mDeviceInfo))
        isFourCamera = DeviceConfig.FiveCamera(mDeviceInfo)

        mHandler= Handler(Looper.getMainLooper())

        firmwarePresenter= FirmwarePresenterImpl(this)

        // The first argument is null; results for this handle arrive through the DeviceInfoView
        // overrides.
        mDeviceInfoPresenter = DeviceInfoPresenter(null,this)
    }


    /**
     * Opens algorithm installation with AlgorithmInstallActivity.REQUEST_CODE. onActivityResult
     * handles that code by returning before the rest of its handling.
     */
    private fun algorithmLayout(){
        val activity = getActivity() ?: return
        // Ignores rapid repeat taps so only one install page is opened.
        if(CommonUtil.isFastClick()) return
        AlgorithmInstallActivity.start(activity,mEntity!!.mDevice.getUId(),AlgorithmInstallActivity.REQUEST_CODE)
    }

    /**
     * 自动追焦
     */
    private fun autoFocus() {
        // Request code 0x0101 is 257. onActivityResult handles 257 with RESULT_OK by replacing
        // mDevice and refreshing the auto-focus subtitle from variableZoom.
        val intent = Intent(getActivity(), NewAutoFocusActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivityForResult(intent, 0x0101)
    }

    private fun batteryStatusClick() {
        // Started without a request code, so battery changes made there do not flow back through
        // onActivityResult.
        val intent = Intent(getActivity(), BatteryStatusActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivity(intent)
    }




    /**
     * 相机信息
     */
    private fun cameraDetails() {
        // Request code 1 is also used by titleNameOnClick. onActivityResult handles code 1 with
        // RESULT_OK by reading the nickName and DEVICE_INFO extras, so any OK result from this
        // page goes through that branch.
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // The bundle carries a SettingBean snapshot of the PIR values, firmware version and model,
        // taken at tap time.
        val bundle = CommonData.getBundle(mEntity!!.mDevice, getSettingBean())

        bundle.putBoolean("isLocalMonitor",mEntity!!.mLocalMode)
        Router.toStartActivityForResult(activity,NewCameraDetailActivity::class.java,bundle,1)
    }


    /**
     * 固件升级    --按设备型号检查是否有新固件
     */
    private fun checkNewFirmware(firmwareVersion: String?, deviceModel: String?) {
        // Without a model there is nothing to look up, so no firmware check task is started.
        if (TextUtils.isEmpty(deviceModel)) {
            return
        }
        // A single-thread pool runs CheckNewFirmwareTask with this handle as its target. A null
        // firmware version is sent as an empty string; the model is known to be non-empty here.
        ThreadPool.Builder.single().setImmediatelyShutdown(true)
                .builder().execute(CheckNewFirmwareTask(deviceModel!!, this, firmwareVersion ?: ""))
    }

    /**
     * 查询设备信息
     */
    private fun commandGetDeviceInfo() {
        // Fills model and firmware version from the device's own report, sets the
        // regional-detection flag from the model, hides the loading tip, then starts the firmware
        // check and shows the version subtitle.
        mSettingHelp!!.commandGetDeviceInfo(object : GetDeviceInfoListener {
            override fun onResult( deviceInfo: OldDeviceInfo) {
                mEntity!!.deviceModel = deviceInfo.deviceModel
                mEntity!!.deviceFirmwareVersion = deviceInfo.firmwareVersion
                // A substring match: any model string containing "C6" marks regional detection as
                // unsupported, and every other model marks it supported.
                if(mEntity!!.deviceModel.contains("C6")) {
                    mEntity!!.mDevice.setIsSupportRegionalDetection("false")//虚线框检测（区域检测）
                } else {
                    mEntity!!.mDevice.setIsSupportRegionalDetection("true")
                }
                showLoadingTip(false)
                mEntity!!.deviceModel = (deviceInfo.deviceModel)
                LogUtils.i("设备信息：设备型号：" + mEntity!!.deviceModel)

                mEntity!!.deviceFirmwareVersion = (deviceInfo.firmwareVersion)
                // The firmware check starts only after the model has been stored, because
                // checkNewFirmware returns at once for an empty model.
                checkNewFirmware(mEntity!!.deviceFirmwareVersion, mEntity!!.deviceModel)
                updateSubTitle(DeviceSettingType.JaDeviceSettingFirmwareVersion, mEntity!!.deviceFirmwareVersion)
            }
            
        })
    }


    /**
     * Registered in onResume only for devices where isBelvirex is false, and unregistered in
     * onPause. It turns "/thing/properties" pushes into stored device state and Flutter switch
     * updates.
     */
    private val iMobileMsgListener:ChannelManager.IMobileMsgListener = object :ChannelManager.IMobileMsgListener{
        override fun onCommand(topic: String?, msg: String?) {
            LogUtils.i(TAG,"阿里回调IMobileMsgListener    topic:${topic}     msg:${msg}")
            if("/thing/properties" == topic){
                var jsonObject = JSON.parseObject(msg)

                // Each key under "items" holds an object whose "value" field is read. The code
                // casts that value to Int, so the push must carry integer values.
                val items: JSONObject? = jsonObject.get("items") as JSONObject?
                var item: JSONObject? = null
                if (items != null) {
                    // Updates run on the top activity's UI thread. With no top activity the whole
                    // push is dropped.
                    getActivity()?.runOnUiThread {
                        //指示灯开关
                        if(items.containsKey("StatusLightSwitch")){
                            item = items?.get("StatusLightSwitch") as JSONObject?
                            item?.let {
                                // The value 1 means on. It is stored raw in mDevice.led and shown
                                // as a boolean switch.
                                val value = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setLed(value)
                                updateSwitch(DeviceSettingType.JaDeviceSettingIndicatorLightSwitch, value == 1)
                            }
                        }
                        //低电量自动停止录像开关
                        if(items.containsKey("LowBatteryStopRecordSwitch")){
                            item = items?.get("LowBatteryStopRecordSwitch") as JSONObject?
                            item?.let {
                                val value = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setLowBatteryStopRecord(value)
                                updateSwitch(DeviceSettingType.JaDeviceSettingSuperPowerSavingStopRecordingNotification,value == 1)
                            }
                        }

                        //镜像翻转状态
                        if(items.containsKey("ImageFlipState")){
                            item = items?.get("ImageFlipState") as JSONObject?
                            item?.let {
                                // Any non-zero value counts as flipped.
                                val value:Boolean = (it["value"] as Int)!=0
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.isFlip = value
                                // Belvirex-platform devices store a flipped image as 3, others as 1;
                                // 0 means not flipped on both.
                                if(mEntity!!.mDevice.isPlatformBelvirex()){
                                    mEntity!!.mDevice.setFlipMirror( if(value) 3 else  0)
                                }else{
                                    mEntity!!.mDevice.setFlipMirror(if(value) 1 else 0)
                                }
                                updateSwitch(DeviceSettingType.JaDeviceSettingImageFlip,value)
                            }
                        }

                        //录像存储选择状态
                        if(items.containsKey("StorageRecordSelect")){
                            item = items?.get("StorageRecordSelect") as JSONObject?

                        }

                        //蜂鸣器开关状态
                        else if(items.containsKey("AudibleAlarmSwitch")){
                            item = items?.get("AudibleAlarmSwitch") as JSONObject?

                        }

                        //人形追踪开关
                        else if(items.containsKey("PersonTrackerSwitch")){
                            // Stores the raw value; 1 shows the human-tracking switch as on.
                            item = items?.get("PersonTrackerSwitch") as JSONObject?
                            item?.let {
                                val value:Int = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setPerson_track_enable(value)
                                updateSwitch(DeviceSettingType.JaDeviceSettingHumanTracking,(value==1))
                            }
                        }

                        //人形检测灵敏度
                        else if(items.containsKey("PersonDetectSensitivity")){
                            item = items?.get("PersonDetectSensitivity") as JSONObject?

                        }

                        //自动追踪开关
                        else if(items.containsKey("AutoTrackSwitch")){
                            item = items?.get("AutoTrackSwitch") as JSONObject?
                            item?.let {
                                // setAutoTrackBg both refreshes the auto-tracking switch and, when
                                // tracking turns on with the buzzer on, may turn the sound alarm
                                // off.
                                val value:Int = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setAutoTrack(value)
                                setAutoTrackBg(value)
                            }
                        }
                    }
                }
            }
        }


        override fun onRespond(topic: String?, msg: Any?, jsonMsg: String?) {

        }

        override fun onGetRespond(responseInfo: ChannelManager.IMobileMsgListener.MqttResponEntityInfo?) {
            // responseInfo is assumed non-null. Only the capability topic is acted on.
            val topic = responseInfo!!.topic
            when (topic) {
                ChannelManager.DEV_WS_RX_GET_CAPABILITY -> {
                    // When the capability reply contains firmwarePara, it is copied into the
                    // shared device list entry for mDeviceInfo.
                    val bean = SettingGson.fromCapabilityInfoBean(responseInfo.body)
                    if (bean?.data != null) {
                        val dataBean = bean.data
                        val firmwarePara = dataBean.firmwarePara
                        if (firmwarePara != null) {
                            DeviceListUtil.getInstance().updateFirmwarePara(mDeviceInfo, firmwarePara)
                        }
                    }
                }
                ChannelManager.DEV_WS_RX_ALARM_AUDIO -> {
                }
            }
        }

        override fun onFailed(code: Int, message: String?) {}
        override fun onConnectServer(topic: String?, msg: String?) {

        }

        override fun onDisConnectServer() {}
    }

    /**
     * Returns whichever activity is on top at call time, not necessarily the settings host.
     * Callbacks that arrive after the user moves on act against that newer activity, and every
     * navigation helper here relies on this.
     */
    internal fun getActivity(): Activity? {
        return ActivityManager.getInstance().topActivity
    }

    /**
     * Looks the device up in MainPageHelper's list by the given id. Callers pass either the local
     * uid or the account string from an unbind callback. When the device is found, its snapshot
     * file, list entry and P2P camera are removed before success is reported; otherwise fail is
     * reported.
     */
    internal fun deleteDevice(deviceId: String?, callback: DeviceSettingAdapter.DeleteDeviceCallback) {
        val deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (null != deviceInfo) {
            DeviceUtil.getCamera(deviceInfo.getUId())
            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(deviceInfo.getMqttUrl())) {
                for (i in 0 until MainPageHelper.getDeviceListData().size) {
                    var deviceListByMqtt: NewDeviceInfo = MainPageHelper.getDeviceListData()[i];
                    deviceInfo.mqttUrl.equals(deviceListByMqtt.mqttUrl, true)
                }
            }
            // The snapshot path is derived from the uid before the device leaves the list.
            val filePath = PathConfig.getMainSnapshotDevicePath(deviceInfo.uId)
            MyFileUtil.deleteFile(File(filePath))
            MainPageHelper.getDeviceListData().remove(deviceInfo)
            P2PManager.getInstance().removeCameraByUid(deviceInfo.uId)
            callback.success()
        } else {
            callback.fail()
        }
    }

    /**
     * Neither branch runs for a device that is on neither platform, so the OK button then has no
     * effect.
     */
    private fun doFirmwareUpdate(updateData: FirmwareUpdateData?) {
        // The Belvirex path only runs when newUpdate is set. mEntity and mSettingHelp must be
        // non-null here.
        if (mEntity!!.mDevice.isPlatformBelvirex) {
            if (mEntity!!.newUpdate) {
                // Missing fields are sent as empty strings; subVersion may be null for
                // single-firmware devices.
                val md5 = updateData?.md5 ?: ""
                val firmwareUrl = updateData?.updateUrl ?: ""
                val version = updateData?.newVersion ?: ""
                val subVersion = updateData?.subversion
                LogUtils.d("upgrade", "MQTT 发起固件升级通知")
                mSettingHelp!!.updateFirmwareVersion(firmwareUrl, version, md5, subVersion,
                        object : UpdateFirmwareListener {
                            override fun getResultData(result: Int) {
                                // updateFirmwareVersionResponse maps the result: 0 starts the
                                // progress dialog, 1 means already current, and any other value is
                                // an error.
                                updateFirmwareVersionResponse(result)
                            }
                        })
            }
        } else if (mEntity!!.mDevice.isPlatformAli) {
            // A new upgrader is created for each confirmation, replacing any earlier one.
            aliFirmwareUpgrade = SettingAliFirmwareUpgradeImpl()
            aliFirmwareUpgrade!!.confirmUpgrade(mEntity, object : SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback {
                override fun updateWait() {
                    LogUtils.d("upgrade", "ali,updateWait() ")
                    // The target version comes from the data passed in (main or MCU), captured
                    // when doFirmwareUpdate was called.
                    if (null != aliFirmwareUpgrade) aliFirmwareUpgrade!!.getFirmwareUpgradeInfo(mEntity!!.mDevice.uId, updateData?.newVersion)
                    // true marks the upgrade as an isPlatformAli one, so the countdown polls with
                    // getFirmware instead of requestVersionUpdate.
                    getActivity()?.runOnUiThread { showUpgradeDialog(true) }
                }

                override fun updateProgress(info: AliFirmwareInfo?) {
                    if (null != aliFirmwareUpgrade) {
                        // Progress is re-requested only while the upgrade dialog is showing.
                        // Dismissing the dialog ends this request-and-callback loop.
                        if (null != upgradeDialog && upgradeDialog!!.isShowing) {
                            if (null != aliFirmwareUpgrade) aliFirmwareUpgrade!!.getFirmwareUpgradeInfo(mEntity!!.mDevice.uId, updateData?.newVersion)
                        }
                    }
                }

                override fun updateSuccess() {
                    LogUtils.d("upgrade", "ali,updateSuccess()")
                    getActivity()?.runOnUiThread {
                        // Setting 100 marks completion; the user is then sent back to the device
                        // list.
                        progressNum = 100
                        ToastUtil.showShort(R.string.device_upgrade_success)
                        toMainDeviceListActivity()
                    }
                }

                override fun updateFail() {
                    LogUtils.d("upgrade", "ali,updateFail()")
                    getActivity()?.runOnUiThread {
                        ToastUtil.showShort(R.string.update_fail)
                        isUpdateVersion = false
                        upgradeDialog?.dismiss()
                        // Stops the countdown so that onTimeFinish does not later show the
                        // back-to-list prompt.
                        TimeDownUtil.getInstance().onTimeDestroy()
                    }
                }
            })
        }
    }

    private fun config4GDetail() {
        // Request code 0. onActivityResult replaces mDevice for code 0 with RESULT_OK when
        // DEVICE_INFO is present.
        Router.toStartActivityForResult(getActivity(), Config4GDetailActivity::class.java, CommonData.getDeviceBundle(mEntity!!.mDevice), 0)
    }

    private fun doorBellReInitData() {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Asks the Flutter side to rebuild the whole settings list.
        params["type"] = "device_setting_list_re_init_data"
        MixStacksManager.sendEvent2Flutter(params)
    }

    private fun doorbellSettingClick() {
        val activity = getActivity()
        if (null == activity) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // For door locks the MA2 power tip is checked first, then the power-save toast; either one
        // stops navigation to the lock ring settings.
        val isMA3 = DeviceConfig.isLockDoor(mDeviceInfo)
        if (isMA3) {
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(activity, mEntity!!.mDevice)) {
                return
            }
            if (mEntity!!.mDevice.isLockSavePowerMode) {
                ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
                return
            }
            IntentUtil.enterLockDoorLingSettingActivity(activity, mEntity!!.mDevice)
            return
        }
        // Non-lock doorbells open their settings page without a request code, so no result is
        // routed back here.
        val intent = Intent(activity, DoorBellSettingActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivity(intent)
    }

    private fun enterLockNightSetting() {
        // The power-save check comes before the MA2 tip here; both return without opening the
        // page.
        if (mEntity!!.mDevice.isLockSavePowerMode) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(getActivity(), mEntity!!.mDevice)) {
            return
        }
        IntentUtil.enterLockNightSettingsActivity(getActivity(), mEntity!!.mDevice)
    }

    private fun enterLockScreenSetting() {
        // Checks power-save mode with a null-safe read, then shows the MA2 power tip; the lock
        // screen page opens only if neither applies.
        if (mEntity?.mDevice?.isLockSavePowerMode == true) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(getActivity(), mEntity!!.mDevice)) {
            return
        }
        IntentUtil.enterLockScreenSettingsActivity(getActivity(), mEntity!!.mDevice)
    }

    /**
     * 获取Banner内容数据
     */
    private fun getAIBannerData() {
        // A new presenter is built on each call. Only a successful response is stored; a failure
        // leaves bannerData unchanged.
        iBannerPresenter = IBannerPresenterImpl(object : IBannerView {
            override fun onGetBannerContentSuccess(data: QueryUserBannerResponse.Data, type: Int) {
                bannerData = data
            }

            override fun onGetBannerContentFail() {

            }

        })
        // The first argument 3 and the trailing false are passed as they stand; the uid ties the
        // banner to this device.
        iBannerPresenter!!.getBannerContent(3, mEntity!!.mDevice.vasType.toInt(), mEntity!!.mDevice.getCSDisplay(),
                mEntity!!.mDevice.uId, false)
    }

    /**
     * All three must hold: the app-wide feature switch, card-back support in DeviceConfig, and the
     * device's own flag.
     */
    private fun getAiAudioTransVisible() : Boolean{
        return ControlFunctionsHelp.supportAiAudioTranscription() && DeviceConfig.isSupportCardBack(mEntity!!.mDevice) &&
                mEntity!!.mDevice.supportAiAudioTranscription

    }


    private fun getAutoFocusText() : String {
        // "1" shows the open text. Any other value, including null or empty, shows the close text.
        val variableZoom: String = mEntity?.mDevice?.variableZoom ?:""
        val resId : Int = if ("1" == variableZoom){
            R.string.open
        } else {
            R.string.close
        }
        return getString(resId)
    }

    /**
     * Reads the auto-track state from the device. setAutoTrackBg already updates the switch for
     * any value except -1, and the explicit update below repeats it; for -1 only that explicit
     * update runs, showing the switch as off.
     */
    private fun getAutoTractSwitch() {
        // 自动追踪
        mSettingHelp!!.commandGetAutoTractSwitch(object : GetAutoTrackSwitchListener {
            override fun onResult(result: Int) {
                mEntity?.mDevice?.autoTrack = result
                setAutoTrackBg(result)
                LogUtils.e("获取自动追踪: " + mEntity!!.mDevice.autoTrack)
                updateSwitch(DeviceSettingType.JaDeviceSettingAutoTracking, mEntity!!.mDevice.autoTrack == 1)
            }
        })
    }

    /**
     * Battery power is reported only if DeviceConfig supports it and no override applies. A
     * doorbell under the "com.belvirex.taisiwei" package never reports it; other doorbells hide it in
     * local mode or while online. S3, S6 and A6K always return false.
     */
    private fun getBatteryStatus(): Boolean {
        var supportBatteryPower = DeviceConfig.supportBatteryPower(mEntity!!.mDevice)
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD == "com.belvirex.taisiwei" && isDoorbell) {
            supportBatteryPower = false
        } else if (PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei" && isDoorbell) {
            if (mEntity!!.mLocalMode || deviceIsOnline) {
                supportBatteryPower = false
            }
        }
        if (DeviceConfig.isS3(mEntity!!.mDevice) || DeviceConfig.isS6(mEntity!!.mDevice)
            || DeviceConfig.isA6K(mEntity!!.mDevice)) {
            supportBatteryPower = false
        }
        return supportBatteryPower
    }

    private fun getCurrentActivity(): Activity? =
        mCurrentActivity

    private fun getFillLightText(): String {
        var lightModeText = ""
        val device: NewDeviceInfo? = mEntity?.mDevice
        // A missing entity or device gives null, which falls through to an empty subtitle.
        val fillLightMode: Int? = if (mEntity == null || device == null) null else device.fillLightMode
        // 1 maps to auto and 2 to detect. Any other mode shows no subtitle.
        if (fillLightMode != null && fillLightMode == 1) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.fill_light_mode_auto)
        } else if (fillLightMode != null && fillLightMode == 2) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.fill_light_mode_detect)
        }
        return lightModeText
    }

    private fun getLightControlText(): String {
        var lightModeText = ""
        val device: NewDeviceInfo? = mEntity?.mDevice
        val yellowLight: Int? = if (mEntity == null || device == null) null else device.yellowLight
        // 1 maps to open, 2 to automatic and 0 to close. Other values or a missing device give an
        // empty string.
        if (yellowLight != null && yellowLight == 1) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.open)
        } else if (yellowLight != null && yellowLight == 2) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.automatic)
        } else if (yellowLight != null && yellowLight == 0) {
            lightModeText = getString(com.belvirex.qiaoanzhilian.R.string.close)
        }
        return lightModeText
    }


    private fun getLightModelText(): String {
        // Modes 0, 1, 2 and 4 have labels. Any other value, 3 included, gives an empty subtitle.
        return when (mEntity!!.mDevice.lightMode) {
            0 ->
                getString(com.belvirex.qiaoanzhilian.R.string.normal_night_vision)
            1 ->
                getString(com.belvirex.qiaoanzhilian.R.string.full_day_full_color)
            2 ->
                getString(com.belvirex.qiaoanzhilian.R.string.intelligent_full_color)
            4 ->
                getString(com.belvirex.qiaoanzhilian.R.string.nightvision_full_color)
            else -> ""
        }
    }

    /**
     * True only for MA2 locks in low-power or power-save mode. getDeviceSettingInitData sends the
     * inverse as the row's "enable" flag for the lock rows.
     */
    private fun getMQLockDisable(): Boolean {
        var isLockDisable = false
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice) && (mEntity!!.mDevice.isLockLowPowerMode || mEntity!!.mDevice.isLockSavePowerMode)) {
            isLockDisable = true
        }
        return isLockDisable
    }

    // 按组件编号填充各子固件版本
    private fun getMultiFwSubVersion(list: List<FirmwareUpdateResponse.SubVersion>?): SubVersion {
        val version = SubVersion()
        // Only entries flagged as real sub-versions are read. An empty version string is stored as
        // null, and a later entry for the same component overwrites an earlier one.
        if (list != null && list.isNotEmpty()) {
            for (i in 0 until list.size) {
                val subVersion = list[i]
                if (subVersion.isReal_subversion()) {
                    val versionText: String? = if (TextUtils.isEmpty(subVersion.getSubversion())) null else subVersion.getSubversion()
                    // Components "1" to "6" each fill one version field. Any other component,
                    // including the "-1" and "-2" placeholders that onFirmSuccess inserts, falls
                    // into the empty branch.
                    when (subVersion.getComponent()) {
                        "1" -> version.setMcu_version(versionText)
                        "2" -> version.setFrontlock_version(versionText)
                        "3" -> version.setRearlock_version(versionText)
                        "4" -> version.setWifi_version(versionText)
                        "5" -> version.setCamera_version(versionText)
                        "6" -> version.setFacepalmvein_version(versionText)
                        else -> {
                        }
                    }
                }
            }
        }
        return version
    }

    private fun getImageFlipVisible(): Boolean {
        val notSupportImageFlip = DeviceConfig.notSupportImageFlip(mEntity!!.mDevice)
        // Door locks never show the image-flip row; other devices show it unless
        // DeviceConfig.notSupportImageFlip says otherwise.
        return if (mIsDoorLock) {
            false
        } else {
            !notSupportImageFlip
        }
    }

    private fun getCloudSwitchVisible(): Boolean {
        // Starts from the app-wide cloud-storage flag. Every later rule can only turn the row off.
        var isVisible = CommonManager.isOpenCloudStorage()
        if (isDoorbell && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || mEntity!!.mLocalMode || deviceIsOnline)) {
            isVisible = false
        }
        if (mIsDoorLock) {
            isVisible = false
        }
        val serviceType: String? = mEntity!!.mDevice.getCloudStoragePauseState()
        // An empty pause state means there is no cloud service. A non-empty state still needs an
        // opened value-added service in the CS display.
        if (TextUtils.isEmpty(serviceType)) {
            //暂无云服务
            isVisible = false
        } else {
            if (!CSDisplay.vasOpened(mEntity!!.mDevice.getCSDisplay())) {
                //未开通任何一项远程云服务
                isVisible = false
            }
        }
        // Only pause states "0" and "1" keep the row. For example, "2" hides it even when the
        // service is opened.
        if (serviceType != "0" && serviceType != "1") {
            isVisible = false
        }
        if (isLocalMonitor) {
            isVisible = false
        }
        return isVisible
    }

    private fun getCloudVisible(): Boolean {
        val isS1Model = DeviceConfig.isS1Device(mEntity!!.mDevice.getDeviceModel())

        // The starting value already requires app-wide cloud storage and device support.
        var isVisible = CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mEntity!!.mDevice)
        // The else-if sets true only when the starting value is already true, so the result is the
        // starting value, with local-monitor mode forcing false.
        if (isLocalMonitor) {
            isVisible = false
        } else if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline
            && mEntity!!.mDevice != null && mEntity!!.mDevice.getDeviceModel() != null && CommonManager.isOpenCloudStorage()
            && !DeviceConfig.notSupportCloudFunctionV2(mEntity!!.mDevice)) {
            isVisible = true
        }
        return isVisible
    }

    private fun getDetectWarnVisible(): Boolean {
        val isS1Model = DeviceConfig.isS1Device(mEntity!!.mDevice.getDeviceModel())
        // S1 models never show this row. An offline door lock outside local mode is also hidden
        // under any package other than the one named here.
        var isVisible = !isS1Model
        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    private fun getLockNightVisionVisible(): Boolean {
        // Only door locks can show this row, and an offline lock outside local mode hides it under
        // any package other than the one named here.
        var isVisible = mIsDoorLock
        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    private fun getDoorBellVisible(): Boolean {
        // A doorbell shows the row under the named package, in local mode, or while online.
        var isVisible = isDoorbell && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || mEntity!!.mLocalMode || deviceIsOnline)

        // A door lock also shows it under the named package or while online; the next check then
        // hides it for an offline lock outside local mode.
        if (DeviceConfig.isLockDoor(mDeviceInfo) && ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline)) {
            isVisible = true
        }

        if ("com.belvirex.taisiwei" != PlatformConstant.PKG_NAME_ARMYSEECLOUD && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock) {
            isVisible = false
        }
        return isVisible
    }

    /*
     * 获取当前设备的固件状态
     */
    private fun getFirmwareStates(activity: Activity?, entity: DeviceSettingEntity) {
        // isBelvirex devices are queried over the device or firmware server; others go through
        // SettingAliFirmwareUpgradeImpl.getFirmware.
        if (isBelvirex) {
            // The tip is hidden first so that the new message replaces any tip already shown.
            // activity must be non-null on this path.
            showLoadingTip(false)
            showLoadingTip(true, activity!!.getString(com.belvirex.qiaoanzhilian.R.string.data_loading_please_wait))
            // In local mode or on old firmware, only the network info is fetched here and no
            // firmware check is started.
            if (mEntity!!.mLocalMode || FirmwareUtil.isOldVersion(mEntity!!.mDevice.getDeviceVersion())) {
                getNetWork()
            } else if (mEntity!!.mDevice.getDeviceVersion() != null) {
                // When newUpdate is set, the firmware server is asked with the uid and the
                // formatted device version, and replies arrive in onFirmSuccess or onNoFirmware.
                // Otherwise CheckNewFirmwareTask runs with the model and version stored in the
                // entity.
                if (mEntity!!.newUpdate) {
                    val list = ArrayList<String>()
                    list.add(mEntity!!.mDevice.getUId())
                    firmwarePresenter?.onGetFirmwareData(list, VersionCompareUtil.versionFormat(
                        mEntity!!.mDevice.getDeviceVersion()))
                } else {
                    checkNewFirmware(mEntity!!.deviceFirmwareVersion, mEntity!!.deviceModel)
                }
                // Hidden right after the request is sent, without waiting for the reply.
                showLoadingTip(false)
            }
        } else {
            mUpgradePresenter = SettingAliFirmwareUpgradeImpl()
            mUpgradePresenter!!.getFirmware(entity, object : GetFirmwareCallback {
                override fun getFirmwareSuccess(updateData: FirmwareUpdateData) {
                    LogUtils.d("upgrade", "updateData = " + Gson().toJson(updateData))
                    val activity = getActivity()
                    // The new data is stored on the UI thread of the top activity. With no
                    // activity it is not stored at all.
                    activity?.runOnUiThread {
                        this@DeviceSettingHandle.updateData = updateData
                    }
                }

                override fun getFirmwareFailed() {}
            })
        }
    }

    private fun getBuzzerStatus() {
        // The callback value is stored raw in buzzer_status; 1 shows the buzzer switch as on.
        mSettingHelp!!.commandGetBuzzerStatus {
            showLoadingTip(false)
            mEntity!!.buzzer_status = it
            LogUtils.e("获取蜂鸣器状态: ${mEntity!!.buzzer_status}")
            updateSwitch(DeviceSettingType.JaDeviceSettingBuzzerAlarm, mEntity!!.buzzer_status == 1)
        }
    }

    /**
     * led status get
     */
    private fun getLedStatus() {
        mSettingHelp!!.commandGetLedStatus {
            // The raw value is stored in mDevice.led before the switch is refreshed.
            mEntity!!.mDevice.led = it
            LogUtils.e("获取LED灯指示状态: $it")
            // Switch 30 is shown on when the reported LED value is 1, as the other LED handlers read it.
            updateSwitch(DeviceSettingType.JaDeviceSettingIndicatorLightSwitch, it == 1)
        }
    }

    private fun getFlipMirror() {
        mSettingHelp!!.getFlipMirror {
            val isFlip = it == FlipMirrorEnum.OPEN
            showLoadingTip(false)
            LogUtils.i("获取翻转回调:$isFlip")
            // The inversion check reads mEntity.deviceModel, which commandGetDeviceInfo fills. The
            // flip reply is interpreted with whatever model is stored when it arrives.
            if (OldDeviceConfig.flipStatusIsOpposite(mEntity!!.deviceModel)) {
                mEntity!!.isFlip = !isFlip
            } else {
                mEntity!!.isFlip = isFlip
            }
            updateSwitch(DeviceSettingType.JaDeviceSettingImageFlip, mEntity!!.isFlip)
        }
    }

    private fun getWifiNetVisible(): Boolean {
        // The first matching rule wins: 4G-detail devices, door locks and local-monitor mode hide
        // the Wi-Fi row.
        return when {
            DeviceConfig.support4GDetail(mEntity!!.mDevice) -> false
            DeviceConfig.isLockDoor(mEntity!!.mDevice) -> false
            isLocalMonitor -> false
            else -> true
        }
    }

    /**
     * Four stages run in order, and each can override the result of the earlier ones.
     */
    private fun getPowerManagerVisible(): Boolean {
        var mVisible = DeviceConfig.supportPirAndPowerManage(mEntity!!.mDevice)

        // Under the named package a doorbell always shows the row. Under other packages a doorbell
        // shows it in local mode or while online, and otherwise keeps the DeviceConfig value.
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

        // S3, S6 and A6K models show the row exactly when not in local mode, whatever the earlier
        // stages decided.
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


        // Door locks and AOV devices are forced visible. For example, an AOV camera without PIR
        // support ends up true here.
        mVisible = when {
            DeviceConfig.isLockDoor(mEntity!!.mDevice) -> true
            DeviceConfig.isAov(mEntity!!.mDevice) -> true
            else -> mVisible
        }


        // The last rule overrides all stages: an offline door lock outside local mode is hidden
        // under any package other than the named one.
        if ((PlatformConstant.PKG_NAME_ARMYSEECLOUD != "com.belvirex.taisiwei")
            && !mEntity!!.mLocalMode && !deviceIsOnline && mIsDoorLock
        ) {
            return false
        }

        return mVisible
    }


    private fun getVideoSettingVisible(): Boolean {
        // Under the named package doorbells never show video settings. Under other packages a
        // doorbell shows them only when it is neither in local mode nor online. Every non-doorbell
        // starts as visible.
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

        // Door locks always hide video settings.
        if (mIsDoorLock) {
            mVisible = false
        }
        return mVisible
    }

    private fun getScreenSettingVisible(): Boolean {
        // Non-lock devices show the row only for A7B models outside local mode; door locks always
        // show it.
        var mVisible = DeviceConfig.isA7B(mEntity!!.mDevice) && !mEntity!!.mLocalMode
        if (mIsDoorLock) {
            return true
        }
        return mVisible
    }

    private fun getOutDoorRemindVisible(): Boolean {
        // Only door locks show the outdoor reminder, and an offline lock outside local mode hides
        // it under any package other than the named one.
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
        // Both assignments use the same call, so the result is
        // DeviceConfig.supportFlowCardRecharge whatever the package or connection state.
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
        // Copies the current entity values into a new bean. Changes made by the receiving page
        // come back only through onActivityResult.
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
        // Outside local mode a working network is required; in local mode the command is sent
        // regardless.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network_click))
            return
        }
        // The new state is the opposite of the stored one: 0 when the switch is currently open,
        // otherwise 1.
        val mChildModeSwitchStatus = CharacteristicUtil.getInstance().switchIsOpen(
            mEntity!!.mDevice.child_lock_status
        )

        mSettingHelp!!.setChildModeSwitch(if (mChildModeSwitchStatus) 0 else 1, object : SetChildModeSwitchListener {
            override fun getResultData(setChildModeSwitchResp: SetChildModeSwitchResp) {
                // The switch shows the state the device reports, which is then stored, so a
                // rejected change shows the unchanged state.
                val childLockStatus = setChildModeSwitchResp.child_lock_status
                updateSwitch(DeviceSettingType.JaDeviceSettingChildLockMode, childLockStatus == 1)
                mEntity!!.mDevice.child_lock_status = childLockStatus
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            }

        })
    }

    fun getString(@StringRes id: Int): String {
        // Resolves through the application context, so strings can be read while no activity is on
        // top.
        return AApplication.getInstance().getString(id)
    }


    //region  ----局域网P2p初始化设备状态-----

    /**
     * P2p 获取设备运行状态
     */
    private fun initDeviceStatusByP2P() {
        // Sends five queries at once: device info, flip, record quality, buzzer and PIR. Each
        // reply hides the loading tip, so the first reply hides it while the others are still
        // pending.
        showLoadingTip(true, getString(R.string.data_getting))

        commandGetDeviceInfo()

        getFlipMirror()

        mSettingHelp!!.commandGetSdCardRecordQuality(object : GetRecordQualityListener {
            override fun onResult(quality: Int) {
                LogUtils.e("获取录像质量: $quality")
                showLoadingTip(false)
                mEntity!!.mDevice.recordQuality = quality
                // Quality 0 is shown as HD; any other value is shown as SD.
                updateSubTitle(
                    DeviceSettingType.JaDeviceSettingRecordingSettings,
                    if (mEntity!!.mDevice.recordQuality == 0) getString(R.string.hd) else getString(
                        R.string.sd)
                )
            }

        })

        getBuzzerStatus()

        mSettingHelp!!.commandGetPirSetting(object : GetPirResultListener {
            override fun onResult(currentPirValue: Int, currentPirSensityValue: Int) {
                showLoadingTip(false)
                // The PIR values are only stored. They reach other pages through getSettingBean.
                mEntity!!.currentPirValue = currentPirValue
                mEntity!!.currentPirSensityValue = currentPirSensityValue
            }

        })
    }



    private fun getNetWork() {
        mSettingHelp!!.commandGetNetworkInfo(object : GetNetworkIntoListener {
            override fun onResult(networkInfo: NetworkInfo) {
                val connectType = networkInfo.connectType
                // 1 means Wi-Fi and triggers an SSID query; 0 means cable. Any other connect type
                // leaves the subtitle unchanged.
                when(connectType){
                    1->{
                        getNetWorkWifi()
                    }
                    0->{
                        updateSubTitle(DeviceSettingType.JaDeviceSettingWiFiNetwork, getString(R.string.network_cable_connection))
                    }
                }
            }
        })
    }

    private fun getNetWorkWifi() {
        mSettingHelp!!.commandGetWifiName(object : GetWifiSSIDListener {
            override fun onResult(ssid: String) {
                // The SSID is stored in the entity so that toStartActivity passes it to the next
                // page with the entity.
                mEntity?.wifiSSID = ssid
                updateSubTitle(DeviceSettingType.JaDeviceSettingWiFiNetwork, ssid)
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
            // mIsNasAdded picks the page: the storage configuration page when an added NAS exists,
            // otherwise the add page. On isBelvirex devices the flag is whatever the entity
            // already holds.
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

        // The callback parses data.samba_list as JSON and sets mIsGetNas and mIsNasAdded only when
        // that key exists. A failed call, a missing key or a parse error leaves both flags
        // unchanged.
        IPCManager.getInstance().getDevice(mEntity!!.mDevice.uId).getNasAddedList(object :
            IPanelCallback {

            override fun onComplete(success: Boolean, result: Any?) {
                if (success && result != null) {
                    try {
                        // A missing "data" object makes the next line throw a
                        // NullPointerException, which the catch below absorbs.
                        val dataObject = JSON.parseObject(result.toString()).getJSONObject("data")
                        if (dataObject.containsKey("samba_list")) {
                            val sambaList = dataObject.getString("samba_list")
                            val addedListResponseEvent: NasAddedListResponseEvent =
                                Gson().fromJson(sambaList, NasAddedListResponseEvent::class.java)
                            mEntity!!.mIsGetNas = true
                            // Added means the list exists and has at least one entry; an empty
                            // list marks the NAS as not added.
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
        // Wakes the lock and asks it to stay awake, then arms the repeating alarm. The alarm is
        // armed even when mSettingHelp is null.
        if (mSettingHelp != null) {
            mSettingHelp!!.wakeUpLockDoor(null)
            mSettingHelp!!.keepAliveLockDoor(30, null)
        }
        // Each wake-up event handled in onResponse re-sends the keep-alive and re-arms this alarm,
        // forming a repeating cycle until onPause cancels it.
        LockWakeupHelper.setAlarm(mIntervalTime)
    }


    /**
     * 指示灯开关点击事件
     */
    private fun lightSwitchClick() {
        //如果无网络而且不在局域网就不操作了
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }

        // A Ling doorbell in power-saving state that is not online cannot take the command, so the
        // sleep tips dialog is shown instead.
        if (DeviceConfig.isLing(mEntity!!.mDevice) && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice) && !DeviceConfig.isLingOnLine(mEntity!!.mDevice)) {
            DialogHelper.showSleepTipsDialog(getActivity(), null)
            return
        }
        // The value from switchValues is both the requested LED state and what picks the open or
        // close event name.
        val ledStatus = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.getLed())
        MainEventClsLogger.reportEvent("2", if(ledStatus == 1) "devices_setting_pilot_lamp_open" else "devices_setting_pilot_lamp_close", "devices_setting")
        mSettingHelp?.setLedStatus(ledStatus, object : LedStatusListener {
            override fun getResultData(status: Int) {
                // The device's answer, not the requested value, is stored and shown.
                mEntity!!.mDevice.setLed(status)
                updateSwitch(DeviceSettingType.JaDeviceSettingIndicatorLightSwitch, status == 1)
                ToastUtil.showToast(getString(R.string.set_success))
            }
        })
    }

    /**
     * The reduced status refresh used for local-monitor devices: device info and flip state only.
     */
    private fun localInitDeviceStatusByP2P() {
        showLoadingTip(true, getString(R.string.data_getting))
        commandGetDeviceInfo()
        getFlipMirror()
    }


    /**
     * 查询固件升级进度
     */
    private fun lockQueryDeviceUpdateProgress() {
        // A 600-second countdown ticking every second. isUpdateVersion is set on every tick.
        TimeDownUtil.getInstance().onTimeStart(600, 1, object : TimeDownUtil.TimeListenerCallBack {
            override fun onTimeTick(second: Long) {
                LogUtils.d("upgrade", "time = $second")
                isUpdateVersion = true
                //每间隔10秒查询获取lock门锁信息，更新是否升级完毕和当前升级进度
                if (second.toInt() % 10 == 0) {
                    // The listener is built with this handle; progress replies are handled in
                    // queryLockUpgradeProgressResponse.
                    mSettingHelp!!.queryLockUpgradeProgress(LockUpgradeProgressListener(this@DeviceSettingHandle))
                }
            }
            // Timing out counts as failure: the lock dialog (assumed created by showUpgradeDialog)
            // is dismissed and the failure page opens.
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
        // The power-save toast comes first, then the MA2 power tip; either one stops navigation.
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
        // Once the SD state is known, newer cards are judged by sdcard_status and older ones by
        // storage capacity.
        if (mEntity!!.mSDCardIsGet) {
            if (mEntity!!.mIsNewSDCard) {
                newSDCard()
            } else {
                oldSDCard()
            }
        } else if(!isBelvirex){
            // For non-isBelvirex devices with an unknown SD state this tap only fetches the SD
            // info. Nothing opens, and the next tap goes through oldSDCard.
            querySdCard()
        } else {
            // these cameras report their card over MQTT (status 0 normal ... 4 no card): the NAS check follows it
            mSettingHelp?.getSDCapacity { resp ->
                mEntity!!.mSDCardIsGet = true
                mEntity!!.mIsNewSDCard = true
                mEntity!!.sdcard_status = resp.sdcard_status.toFloat()
                newSDCard()
            }
        }
    }

    /**
     * 灯光灯光控制
     */
    private fun onLightControl() {
        val intent = Intent(getActivity(), NewLightControlActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 153 is handled whatever the result code. Any returned data sets the yellow
        // light from the "light" extra, which defaults to 0 (close).
        getActivity()?.startActivityForResult(intent, 153)
    }

    /**
     * Used by onNoFirmware for MA2 locks. Only the first returned device is handed to
     * DeviceDetailSuccessTask on the UI thread; an empty list is ignored.
     */
    private fun queryDeviceDetail(deviceId: String?) {
        val presenter = SearchDevicePresenterImpl()
        val deviceIds = ArrayList<String?>()
        deviceIds.add(deviceId)
        presenter.queryDeviceDetail(deviceIds, object : SearchDevicePresenterImpl.DeviceDetailCallback {
            override fun getDeviceDetailFail(msg: String?) {

            }

            override fun getDeviceDetailSuccess(deviceList: List<NewDeviceInfo>?) {
                // The list is assumed non-null on success.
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
                    if (success && data != null) {
                        try {
                            // Capacities are read from data.StorageTotalCapacity and
                            // StorageRemainCapacity. The card is marked as an old-style card so
                            // that later taps go through oldSDCard.
                            val jsonObject = JSON.parseObject(data.toString())
                            val dataObject = jsonObject.getJSONObject("data")
                            val total = dataObject.getInteger("StorageTotalCapacity")
                            val remain = dataObject.getInteger("StorageRemainCapacity")

                            mEntity!!.mSDCardIsGet = true
                            mEntity!!.mIsNewSDCard = false
                            mEntity!!.storageTotalCapacity = total.toFloat()
                            mEntity!!.storageRemainCapacity = remain.toFloat()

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
                // 1 turns the relay off; any other number turns it on. For example, "0" or "2"
                // both request 1, and a non-numeric value throws NumberFormatException, so no
                // command is sent.
                val state = if (1 == relay.toInt()) 0 else 1
                mSettingHelp!!.setRelaySwitch(state, 1, object : SetRelayListener{
                    override fun getResultData(setRelayResp: SetRelayResp) {
                        // The value the device reports is stored as a string, and both relay
                        // switches are then refreshed from the stored values.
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
     * Same toggle as relaySwitch1, applied to relay channel 2.
     */
    private fun relaySwitch2() {
        if(isBelvirex && mEntity!!.mDevice != null && !TextUtils.isEmpty(mEntity!!.mDevice.relay2Switch)){
            try{
                val relay = mEntity!!.mDevice.relay2Switch
                // 1 turns the relay off; any other number turns it on. A non-numeric value is
                // caught below, so no command is sent.
                val state = if (1 == relay.toInt()) 0 else 1
                mSettingHelp!!.setRelaySwitch(state, 2, object : SetRelayListener{
                    override fun getResultData(setRelayResp: SetRelayResp) {
                        mEntity!!.mDevice.relay2Switch = setRelayResp.value.toString()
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
        // Without a top activity only a toast is shown; the toast call's Unit result is what the
        // method returns.
        val activity = getActivity() ?: return ToastUtil.showToast(getString(R.string.unknown_error))
        val confirmMessage: String?
        if (mEntity!!.mDevice.selfDevice()) {
            // Only the owner of a device with cloud storage OPEN or EXPIRE_SOON (case-insensitive)
            // gets the alternative warning text; everyone else gets the plain delete prompt.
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
            NormalDialog.getInstance().dismissFunctionDialog()
            // The top activity is read again when the user confirms and must exist then. The
            // mDeviceIndex is passed as the position.
            taskDeleteDevice(getActivity()!!, mEntity!!.mDevice, mEntity!!.mDeviceIndex,
                DeleteDeviceCallbackImpl(this))
        }
    }

    /**
     * Sends the same firmware query as getFirmwareStates. During an upgrade countdown,
     * onNoFirmware then treats an empty answer as success.
     */
    private fun requestVersionUpdate() {
        val deviceIds = ArrayList<String>()
        deviceIds.add(mEntity!!.mDevice.getUId())
        firmwarePresenter?.onGetFirmwareData(deviceIds, VersionCompareUtil.versionFormat(mEntity!!.mDevice.getDeviceVersion()))
    }


    private fun sensorClick() {
        val intent = Intent(getActivity(), Sensor433ListActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivity(intent)
    }

    private fun setLcdRotation() {
        // A stored rotation of 3 counts as flipped, matching the init data, so the request is the
        // opposite state.
        val flipMirrorReq: FlipMirrorEnum =
            if (mEntity!!.mDevice.lcdRotation == 3) FlipMirrorEnum.CLOSE else FlipMirrorEnum.OPEN
        // The second argument is true here and false in imgFlipClick; the same SettingHelp call
        // serves both the screen and image flip.
        mSettingHelp!!.setFlipMirror(
            flipMirrorReq,
            true,
            object : FlipMirrorListener {
                override fun getResultData(resp: FlipMirrorEnum) {
                    // The response code is stored as the new rotation, and only OPEN shows the
                    // switch as on.
                    mEntity!!.mDevice.lcdRotation = resp.code
                    val flipMode = resp == FlipMirrorEnum.OPEN
                    updateSwitch(DeviceSettingType.JaDeviceSettingDeviceImageFlip, flipMode)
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
        // Toggles between 0 and 1: 0 becomes 1 and 1 becomes 0. A stored 2 would also become 1.
        val newStatus = (1 + mEntity!!.mDevice.deviceInfo.liveMuteSwitch) % 2
        showLoadingTip()
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        val deviceCertificate = HeaderHelper.getV2Header(mEntity?.mDevice?.uId)
        // The request body carries a V2 header built for this device's uid, along with the uid and
        // the new switch value.
        params["header"] = deviceCertificate
        params["device_id"] = mEntity?.mDevice?.uId ?: ""
        params["live_mute_switch"] = newStatus
        MainEventClsLogger.reportEvent(
            "2",
            if (newStatus == 1) "devices_setting_mute_open" else "devices_setting_mute_close",
            "devices_setting"
        )
        // The call runs on the IO scheduler and reports on the main thread, so the callbacks below
        // can touch the UI.
        RequestUtils.createMainApi(CloudApiV5::class.java)
            .updateDeviceMuteSwitch(RequestUtils.createRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: NewBaseHeader) {
                    showLoadingTip(false)
                    // Only error_code "0" counts as success. Any other code, or an error, leaves
                    // the stored mute value unchanged.
                    if ("0" == response.error_code) {
                        updateSwitch(DeviceSettingType.JaDeviceSettingMuteOnLiveEnter, newStatus == 1)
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
        // Both pages use request code 4. onActivityResult updates the SSID and subtitle from
        // "connected_WiFi" when the result is OK.
        if (DeviceConfig.GetWifiDetect(mEntity!!.mDevice)) {
            toStartActivity(WifiOptionsActivity::class.java, 4)
        } else {
            toStartActivity(NewWifiListActivity::class.java, 4)
        }
    }


    private fun setPir() {
        // Request code 9. onActivityResult replaces mDevice when the returned data carries
        // DEVICE_INFO.
        Router.toStartActivityForResult(
            getActivity(), PirSettingActivity::class.java,
            CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 9
        )
    }

    private fun setSupportHdrMode() {
        if (getActivity() == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // The value from switchValues applied to the current HDR mode is the one sent to the
        // device.
        val wdrModeReq: Int =
            DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.supportHdrMode)
        LogUtils.d(TAG, "wdrModeReq = $wdrModeReq")
        mSettingHelp?.setWdrModeSwitch(
            wdrModeReq,
            object : SetWdrModeListener {
                override fun getResultData(wdrModeResp: Int) {
                    LogUtils.d(TAG, "wdrModeResp = $wdrModeResp")
                    // The reported mode is stored twice, as a boolean on the entity and as the raw
                    // value on the device.
                    mEntity!!.isSupportHdrMode = wdrModeResp == 1
                    mEntity!!.mDevice.supportHdrMode = wdrModeResp
                    updateSwitch(DeviceSettingType.JaDeviceSettingWideDynamicRange, wdrModeResp == 1)
                    ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
                }
            }
        )
    }

    private fun setTimeZone() {
        if (mEntity!!.mDevice.isLockSavePowerMode) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        // Request code 7. onActivityResult refreshes the time-zone subtitle only when the returned
        // device has a non-empty time zone.
        toStartActivity(NewTimeZoneActivity::class.java, 7)
    }

    private fun setVoice() {
        // Request code 17 is shared with toLightIntensity, so any result from this page goes
        // through the light-intensity branch of onActivityResult and recomputes that subtitle.
        Router.toStartActivityForResult(
            getActivity(), DeviceVoiceActivity::class.java,
            CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 17
        )
    }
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
                    // isBelvirex devices get the phone's time through SettingHelp. Other devices
                    // get the current epoch seconds, truncated to Int, through the local-mode
                    // controller.
                    mSettingHelp!!.commandSyncPoneTimeToDevice(MySettingSuccessListener())
                } else {
                    showLoadingTip()
                    val timeStamp: Int = (System.currentTimeMillis() / 1000).toInt()
                    AliLocalModeSettingsCtrl.getInstance().setDeviceTime(timeStamp)
                }
            }
        })
    }

    internal fun showHasNew(isNowVersionOld: Boolean) {
        // Passes the has-new flag to the Flutter row as its new-version marker.
        updateShowNewVersionIcon(DeviceSettingType.JaDeviceSettingFirmwareVersion, isNowVersionOld)
    }

    internal fun showLoadingTip(
        isShow: Boolean? = true,
        msg: String? = getString(R.string.setting_wait)
    ) {
        // isShow false hides the tip; "loadingLoad" is always sent as true. The Flutter side tells
        // these toast events apart by the "type" value.
        val params = mapOf(
            "type" to "device_setting_toast_load",
            "showLoading" to isShow,
            "loadingLoad" to true,
            "loadingTitle" to msg
        )
        MixStacksManager.sendEvent2Flutter(params as Map<String, Any>);
    }

    /**
     * 机身存储设备未检测到SD卡提示
     */
    private fun showNoSdNotNasNetworkStorageDialog(message: String?) {
        // A dialog already showing is left in place, and the new message is dropped.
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
        val activity = getActivity() ?: return
        // The second callback starts calibration through PtzCalibrateHelper with the current
        // online flag; the first does nothing.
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
        // Shown only while the activity is alive, so a late call does not attach a dialog to a
        // finished window.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private fun showToDevListDialog() {
        // Shown when the non-lock countdown ends. Its OK listener is given the dialog and this
        // handle.
        val dialog = CommonConfirmDialog(getActivity())
        dialog.setContent(getString(R.string.upgrade_to_device_list))
        dialog.setOkClickListener(ToDevListOkClickListener(dialog, this))
        dialog.showDialog()
    }

    /**
     * 设备升级显示
     */
    private fun showUpgradeDialog(isUpdataFromAli: Boolean) {
        LogUtils.d("upgrade", "开始更新倒计时")
        // Door locks use the algorithm-style dialog; other devices use the plain upgrade dialog.
        // Each is created on first use and re-shown afterwards.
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
        // Any countdown already running is stopped before a new one starts, so only one timer
        // drives the dialog.
        TimeDownUtil.getInstance().onTimeDestroy()
        if (mIsDoorLock) {
            lockQueryDeviceUpdateProgress()
        } else {
            // Non-lock upgrades run a 140-second countdown with simulated progress and periodic
            // firmware polling.
            progressNum = 1
            TimeDownUtil.getInstance()
                .onTimeStart(140, 1, object : TimeDownUtil.TimeListenerCallBack {
                    override fun onTimeTick(second: Long) {
                        LogUtils.d("upgrade", "time = $second")
                        // Ticks do nothing when there is no top activity, when it is finishing, or
                        // when the dialog is null; isUpdateVersion is set only on ticks that pass
                        // this check.
                        if (getActivity() != null && (getActivity()
                                ?.isFinishing != true && upgradeDialog != null)
                        ) {
                            isUpdateVersion = true
                            // Every other tick: advance the shown progress by a random step, capped at MAX
                            if (second.toInt() % 2 == 0) {
                                // The dialog shows the value from before this step's increment.
                                // For example, starting at 1 with increments 3, 4 and 2, it shows
                                // 1, 4 and 8 while progressNum reaches 10.
                                upgradeDialog?.setProgressNum(progressNum)
                                val increment = rand.nextInt(5)
                                progressNum += increment
                                if (progressNum > MAX) {
                                    progressNum = MAX
                                }
                                // isPlatformAli upgrades poll getFirmware while the tick value is
                                // below 90; other upgrades poll requestVersionUpdate while it is
                                // below 110.
                                if (isUpdataFromAli) {
                                    if (second < 90) {
                                        mUpgradePresenter = SettingAliFirmwareUpgradeImpl()
                                        mUpgradePresenter?.getFirmware(
                                            mEntity,
                                            UpgradeFirmwareCallback(this@DeviceSettingHandle)
                                        )
                                    }
                                } else {
                                    if (second < 110) {
                                        requestVersionUpdate()
                                    }
                                }
                            }
                        }
                    }

                    // Reaching the end without a success callback ends the wait and offers to
                    // return to the device list.
                    override fun onTimeFinish() {
                        isUpdateVersion = false
                        upgradeDialog?.dismiss()
                        showToDevListDialog()
                    }
                })
        }
    }

    private fun stopRecordSwitch() {
        // Unlike the other switches, this one needs a working network even in local mode.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        val device = mEntity!!.mDevice
        // Without a device properties bean the tap does nothing.
        val propertyBean: BelvirexDeviceProperties = device.getBelvirexDeviceBean() ?: return
        val mStopRecordSwitch =
            DeviceListUtil.getInstance().switchValues(propertyBean.getLow_battery_push_switch())
        MainEventClsLogger.reportEvent(
            "2",
            if (mStopRecordSwitch == 1) "devices_super_stop_recording_open" else "devices_super_stop_recording_close",
            "devices_setting"
        )
        mSettingHelp!!.setLowBatteryStopRecordSwitch(
            mStopRecordSwitch,
            object : LowBatteryStopRecordStatusListener {
                override fun getResultData(value: Int) {
                    mEntity!!.mDevice.setLowBatteryStopRecord(value)
                    ToastUtil.showToast(getString(R.string.set_success))
                    updateSwitch(DeviceSettingType.JaDeviceSettingSuperPowerSavingStopRecordingNotification, value == 1)
                }
            })
    }


    private fun taskDeleteDevice(
        activity: Activity?,
        deviceInfo: NewDeviceInfo,
        position: Int,
        callback: DeviceSettingAdapter.DeleteDeviceCallback
    ) {
        // With no login token, the method shows a toast and returns without calling the callback.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            ToastUtil.showToast(R.string.token_empty_please_login_again, 0)
            return
        }
        val uid = deviceInfo.uId
        // The deleting tip is shown before any branch runs, including the branches that fail at
        // once.
        showLoadingTip(true, getString(R.string.deleting))
        // Deletion is only attempted for devices bound by this account. Other devices, and those of
        // another platform, are told the delete failed.
        if (deviceInfo.selfDevice()) { //自己绑定的设备
            if (deviceInfo.isPlatformBelvirex()) {
                presenter?.belvirexUnBindDevice(uid, object : DeviceBindOrUnbindPresenter.belvirexUnbindCallBack {
                    override fun belvirexUnbindDeviceSuccess(account: String?) {
                        // The Belvirex path deletes by the local uid. The Ali paths delete by the
                        // account returned from the unbind callback.
                        deleteDevice(uid, callback)
                    }

                    override fun belvirexUnbindDeviceFail() {
                        callback.fail()
                    }
                })
            } else if (deviceInfo.isPlatformAli) {
                // 4G devices on this platform first go through the manual-unbind request, and the
                // regular unbind runs only after it succeeds.
                if (DeviceConfig.is4GDevice(deviceInfo)) {
                    presenter?.addManualUnbindDevice(deviceInfo.uId,
                        object : DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack {
                            override fun addManualUnbindDeviceSuccess(d: String?, t: NewBaseHeader?) {
                                presenter?.ali_unbindDevice(deviceInfo.uId, object : DeviceBindOrUnbindPresenter.aliUnbindCallBack {
                                    override fun aliUnbindDeviceSuccess(account: String?) {
                                        deleteDevice(account, callback)
                                    }

                                    override fun aliUnbindDeviceFail() {
                                        callback.fail()
                                    }
                                })
                            }

                            // On this error a toast is shown and the delete callback is told
                            // it failed.
                            override fun addManualUnbindDeviceError(error: String?) {
                                ToastUtil.showToast(error)
                                callback.fail()
                            }
                        })
                } else {
                    presenter?.ali_unbindDevice(deviceInfo.uId, object : DeviceBindOrUnbindPresenter.aliUnbindCallBack {
                        override fun aliUnbindDeviceSuccess(account: String?) {
                            // Only the non-4G unbind path sets the force-refresh flag for the
                            // device list.
                            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true)
                            deleteDevice(account, callback)
                        }

                        override fun aliUnbindDeviceFail() {
                            callback.fail()
                        }
                    })
                }
            } else {
                callback.fail()
            }
        } else {
            callback.fail()
        }
    }

    private fun titleNameOnClick() {
        // Renaming is not offered in local-monitor mode.
        if (isLocalMonitor) {
            return
        }
        // Request code 1. onActivityResult stores and shows the returned nickName and replaces
        // mDevice when DEVICE_INFO is returned.
        toStartActivity(SetNickNameActivity::class.java, 1)
    }

    private fun toAIAnalyze() {
        if (CommonUtil.isFastClick()) {
            return
        }
        // Needs the algorithm banner from getAIBannerData; before it arrives the tap does nothing.
        if (bannerData != null && bannerData?.getAlgUserBanner() != null) {
            BannerHelp.clickBannerEvent(
                getActivity(),
                bannerData!!.getAlgUserBanner().getTitle(),
                bannerData!!.getAlgUserBanner().getUrl(),
                "detection_banner",
                null,
                0,
                mEntity!!.mDevice.uId
            )
        }
    }

    private fun toIntelligentLinkage() {
        val intent = Intent(getActivity(), IntelligentLinkageActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 10000. With RESULT_OK, onActivityResult replaces mDevice when DEVICE_INFO
        // is returned.
        getActivity()?.startActivityForResult(intent, 10000)
    }

    private fun toLightIntensity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, LightIntensityActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of this page instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 17, shared with setVoice. onActivityResult recomputes the white-light
        // subtitle from lightingBrightnessParam.
        activity.startActivityForResult(intent, 17)
    }

    fun toMainDeviceListActivity() {
        val intent = Intent(getActivity(), NewMainDeviceListActivity::class.java)
        // CLEAR_TOP returns to an existing device list instance, closing the activities above it.
        // The OnRefresh extra asks that list to reload.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("OnRefresh", "OnRefresh")
        getActivity()?.startActivity(intent)
    }

    private fun toScreenSettingActivity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // Door locks go to the lock screen settings, with the same power checks as
        // enterLockScreenSetting.
        if (mIsDoorLock) {
            enterLockScreenSetting()
            return
        }
        val intent = Intent(activity, ScreenSettingActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 18 is shared with toShareDeviceList. onActivityResult replaces mDevice for
        // 18 when DEVICE_INFO is returned.
        activity.startActivityForResult(intent, 18)
    }

    private fun toShareDeviceList() {
        val activity = getActivity() ?: return
        // Request code 18 is shared with toScreenSettingActivity.
        Router.toShareDeviceActivityForResult(activity, mDeviceInfo, 18)
    }

    private fun toStartActivity(activityClass: Class<*>, requestCode: Int) {
        // Returns silently when the device or the top activity is missing.
        if (mEntity?.mDevice == null) {
            return
        }
        val activity = getActivity() ?: return
        val intent = Intent()
        intent.putExtra("timeZoneData", mEntity!!.timeZoneData)
        intent.putExtra("timeZone", mEntity!!.timeZone)
        // The whole entity travels with the intent, together with the time-zone data and the
        // device, so the target page can read any of them.
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.setClass(activity, activityClass)
        activity.startActivityForResult(intent, requestCode)
    }

    private fun toVideoCallActivity() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, VideoCallActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 19. onActivityResult replaces mDevice when DEVICE_INFO is returned.
        activity.startActivityForResult(intent, 19)
    }

    private fun transferDevice() {
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val intent = Intent(activity, TransferDeviceActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        activity.startActivity(intent)
    }

    private fun updateLocalRelaySwitchUI() {
        if (mEntity!!.mDevice == null) {
            return
        }
        try {
            // Each relay switch is refreshed only when DeviceConfig supports that relay and a
            // value is stored.
            if (DeviceConfig.supportRelaySwitchOne(mEntity!!.mDevice) && !TextUtils.isEmpty(
                    mEntity!!.mDevice.relay1Switch
                )
            ) {
                val relay1Switch = mEntity!!.mDevice.relay1Switch
                updateSwitch(DeviceSettingType.JaDeviceSettingRelay1Switch, 1 == relay1Switch.toInt())
            }
            if (DeviceConfig.supportRelaySwitchTwo(mEntity!!.mDevice) && !TextUtils.isEmpty(mEntity!!.mDevice.relay2Switch)) {
                val relay2Switch = mEntity!!.mDevice.relay2Switch
                updateSwitch(DeviceSettingType.JaDeviceSettingRelay2Switch, 1 == relay2Switch.toInt())
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    private fun updateShowNewVersionIcon(
        settingType: Int,
        isNewVersion: Boolean
    ) {
        // The "type" value tells the Flutter side this is a new-version marker for the row given
        // by settingType.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_show_firmware_version_new"
        map["settingType"] = settingType
        map["switchStatus"] = isNewVersion
        MixStacksManager.sendEvent2Flutter(map as Map<String, Any>)
    }

    fun updateSubTitle(
        settingType: Int,
        subTitle: String?
    ) {
        // Pushes a new subtitle for one row. A null subtitle is sent as it is.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_sub_status_title"
        map["settingType"] = settingType
        map["subStatusTitle"] = subTitle
        MixStacksManager.sendEvent2Flutter(map as Map<String, Any>)
    }

    private fun updateSwitch(settingType: Int, switchStatus: Boolean) {
        // Pushes a new switch state for one row.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["type"] = "device_setting_list_init_data_switch_status"
        map["settingType"] = settingType
        map["switchStatus"] = switchStatus
        MixStacksManager.sendEvent2Flutter(map as Map<String, Any>)
    }

    /**
     * 自动追踪设置
     */
    fun automaticTrackClick() {
        // Outside local mode a working network is required; local mode sends the command
        // regardless.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        //判断巡航是否开启
        if (mEntity!!.mDevice.cruise_switch == 1 && mEntity!!.mDevice.autoTrack != 1) {
            ToastUtil.showToast(getString(R.string.please_close_cruise_open_automatic_tracking))
            return
        }
        // 判断声光报警是否开启
        val mAutoTrackSwitch = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.autoTrack)
        // For devices without selectable alarm sounds, turning tracking on is refused while the
        // buzzer is on, unless softwareFramework is set.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.buzzer == 1 && mAutoTrackSwitch == 1) {
            if (!mEntity!!.mDevice.softwareFramework) {
                ToastUtil.showToast(getString(R.string.sound_alarm_open_auto_track_not_set))
                return
            }
        }
        // For devices with selectable alarm sounds, turning tracking on is refused while any alarm
        // sound is selected, unless softwareFramework is set.
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.alarmSoundSelect != 0 && mAutoTrackSwitch == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_auto_track_not_set))
            return
        }
        MainEventClsLogger.reportEvent(
            "2",
            if (mAutoTrackSwitch == 1) "devices_setting_automatic_tracking_open" else "devices_setting_automatic_tracking_close",
            "devices_setting"
        )
        mSettingHelp!!.setAutoTrack(mAutoTrackSwitch, object : AutoTrackListener {
            override fun getResultData(value: Int) {
                // The device's answer is stored, and setAutoTrackBg updates the switch from it.
                mEntity!!.mDevice.autoTrack = value
                setAutoTrackBg(value)
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            }
        })
    }

    /**
     * 补光灯
     */
    fun blackLightModelClick() {
        val intent = Intent(getActivity(), FillLightActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 258. onActivityResult handles it whenever data is returned, reading
        // fillLightMode and replacing mDevice when DEVICE_INFO is present.
        getActivity()?.startActivityForResult(intent, 258)
    }

    fun cameraSwitch() {
        // Request code 20. onActivityResult replaces mDevice when DEVICE_INFO is returned.
        toStartActivity(CameraSwitchActivity::class.java, 20)
    }


    fun clickIndicatorSwitchImg() {
        if(getActivity() == null || getActivity()!!.isFinishing || getActivity()!!.isDestroyed) return
        if(null == mEntity || null == mEntity!!.mDevice) return
        try{
            // The top activity must be a BelvirexFlutterBoostActivity. Otherwise the cast throws
            // and the empty catch below swallows it, so nothing happens.
            val model = ViewModelProvider(getActivity()!! as BelvirexFlutterBoostActivity)[CloudViewModel::class.java]
            // Observes the URL for key "201" with the activity as lifecycle owner. Each non-empty
            // page_url opens the help page with a device_network of "4g" or "wifi".
            model.getUrl("201").observe(getActivity()!! as BelvirexFlutterBoostActivity) { respone ->
                if (null == respone) return@observe
                val url = respone.page_url
                if(url.isNullOrEmpty()) return@observe
                val map = mutableMapOf<String, String>()
                map["device_network"] = 
                    if(NewDeviceConfig.is4GDevice(mEntity!!.mDevice)) {
                        "4g"
                    } else {
                        "wifi"
                    }
                CommonProblemActvity.startWith(getActivity(), respone.page_url, getActivity()?.getString(
                    R.string.indicator_describe), Gson().toJson(map))
            }
        }catch (e: Exception){
        }
    }

    fun cloudSwitchClick() {
        if(getActivity() == null || getActivity()!!.isFinishing || getActivity()!!.isDestroyed) return
        if(!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        if (null != mEntity!!.mDevice) {
            // A pause state of 0 means cloud storage is in use; any other parsed value means it is
            // paused.
            mEntity!!.mUseCloudStorage = DeviceListUtil.getInstance().parseToInteger(mEntity!!.mDevice.cloudStoragePauseState) == 0
        }
        // Turning cloud storage off needs a confirmation dialog, whose listener gets the dialog
        // and this handle. Turning it on calls switchCloud directly.
        if (mEntity!!.mUseCloudStorage) {
            val connectDialog = NewConfirmOrCancelDialog(getActivity()!!,
                ResourceUtil.getString(R.string.tips),
                ResourceUtil.getString(R.string.close_cloud_storage_not_upload_video),
                ResourceUtil.getString(R.string.cancel),
                ResourceUtil.getString(R.string.confirm_close))
            connectDialog.setOnClickListener(CloudSwitchClickListener(connectDialog, this))
            connectDialog.show()
        } else {
            switchCloud()
        }
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    fun deviceSettingItemProtocol(type: Int?) {
        when(type) {
            DeviceSettingType.JaDeviceSettingDeviceName -> {
                //设备昵称
                titleNameOnClick()
            }
            DeviceSettingType.JaDeviceSettingIntelligentAlgorithm -> {
                //固件开关
                algorithmLayout()
            }
            DeviceSettingType.JaDeviceSettingAIIntelligentAnalysis -> {
                //智能检测
                toAIAnalyze()
            }
            DeviceSettingType.JaDeviceSettingCloudRecording -> {
                //云录像
               toCloudRecordActivity()
            }
            DeviceSettingType.JaDeviceSettingCloudStorageSwitch -> {
                //云存储
                cloudSwitchClick()
            }
            DeviceSettingType.JaDeviceSettingTrafficTopUp -> {
                //流量余额
                trafficRecharge()
            }
            DeviceSettingType.JaDeviceSettingReminderBeforeGoingOut -> {
                //门外人物提醒
                toLockOutDoorRemandActivity()
            }
            DeviceSettingType.jaDeviceSettingAiAudioTranscription -> {
               //购买AI听声灵
                toBuyAiAudioTranscription()
            }
            DeviceSettingType.JaDeviceSettingWeChatVideoCall -> {
                //增值服务
                toTweCallCharge()
            }
            DeviceSettingType.JaDeviceSettingPhoneReminder -> {
                //营销通知
                phoneReminder()
            }
            DeviceSettingType.JaDeviceSettingRecordingSettings -> {
                //存储录像
                MainEventClsLogger.reportEvent("2", "devices_setting_video_setting_click", "devices_setting")
                // Request code 5. onActivityResult replaces mDevice for that code with RESULT_OK.
                toSDCardSettingActivity()
            }
            DeviceSettingType.jaDeviceSettingAiAudioTranscriptionRecord -> {
                //AI听声灵
                toAiAudioTranscriptionRecord()
            }

            DeviceSettingType.JaDeviceSettingDetectionAlarmManagement -> {
                //音效
                toSenseWarmSet()
            }
            DeviceSettingType.JaDeviceSettingMuteOnLiveEnter -> {
                //静音
                setLiveMute()
            }
            DeviceSettingType.JaDeviceSettingImageFlip -> {
                //画面翻转
                MainEventClsLogger.reportEvent("2", "devices_setting_image_flip_click", "devices_setting")
                // The shown switch state comes from the device's answer, not from the tap.
                imgFlipClick()
            }

            DeviceSettingType.JaDeviceSettingNightVisionMode -> {
                //4G灯
                MixStacksManager.rout2NewLightModePage(mEntity, 137)
            }
            DeviceSettingType.JaDeviceSettingCallMode -> {
                //对讲设置
                intercomSet()
            }

            DeviceSettingType.JaDeviceSettingDoorbellSettings -> {
                //门铃设置
                doorbellSettingClick()
            }

            DeviceSettingType.JaDeviceSettingScheduledShutdown -> {
                //摄像头开关
                cameraSwitch()
            }

            DeviceSettingType.JaDeviceSettingPrivacyMode -> {
                //隐私保护
                privacyMask()
            }
            DeviceSettingType.JaDeviceSettingBuzzerAlarm -> {
                //蜂鸣器
                MainEventClsLogger.reportEvent("2", "devices_setting_buzzer_click", "devices_setting")
            }
            DeviceSettingType.JaDeviceSettingWideDynamicRange -> {
                //宽动态
                MainEventClsLogger.reportEvent("2", "devices_setting_wide_dongtai_click", "devices_setting")
                setSupportHdrMode()
            }
            DeviceSettingType.JaDeviceSettingDeviceImageFlip -> {
                //屏幕翻转
                MainEventClsLogger.reportEvent("2", "devices_setting_screen_flip_click", "devices_setting")
                setLcdRotation()
            }
            DeviceSettingType.JaDeviceSettingFillLightSettings -> {
                //夜视模式
                blackLightModelClick()
            }
            DeviceSettingType.JaDeviceSettingVideoCall -> {
                //视频通话
                MainEventClsLogger.reportEvent("2", "devices_setting_video_call_click", "devices_setting")
                toVideoCallActivity()
            }
            DeviceSettingType.JaDeviceSettingScreenSettings -> {
                //屏幕设置
                MainEventClsLogger.reportEvent("2", "devices_setting_screen_setting_click", "devices_setting")
                toScreenSettingActivity()
            }
            DeviceSettingType.JaDeviceSettingSmartLinkage -> {
                //智能联动
                MainEventClsLogger.reportEvent("2", "devices_setting_intelligent_interconnection_click", "devices_setting")
                toIntelligentLinkage()
            }
            DeviceSettingType.JaDeviceSettingDeviceShare-> {
                //成员管理
                toShareDeviceList()
            }

            DeviceSettingType.JaDeviceSettingTimeZone -> {
                //时区设置
                MainEventClsLogger.reportEvent("2", "devices_setting_timezone", "devices_setting")
                setTimeZone()
            }
            DeviceSettingType.JaDeviceSettingWiFiNetwork -> {
                //网络切换 （wify）
                MainEventClsLogger.reportEvent("2", "devices_setting_wifi_network", "devices_setting")
                setNetworkWifi()
            }
            DeviceSettingType.JaDeviceSetting4GConfigurationDetails -> {
                //网络切换 （4G）
                MainEventClsLogger.reportEvent("2", "devices_setting_4g_configuration", "devices_setting")
                config4GDetail()
            }
            DeviceSettingType.JaDeviceSettingSuperPowerSavingStopRecordingNotification -> {
                //休假模式
                stopRecordSwitch()
            }

            DeviceSettingType.JaDeviceSettingDeviceParameters -> {
                //设备参数
                MainEventClsLogger.reportEvent("2", "devices_setting_equipment_parameter", "devices_setting")
                cameraDetails()
            }

            DeviceSettingType.JaDeviceSettingRelay1Switch -> {
                //免提开关
                relaySwitch1()
            }

            DeviceSettingType.JaDeviceSettingRelay2Switch -> {
                //继电器开关
                relaySwitch2()
            }
            DeviceSettingType.JaDeviceSettingFirmwareVersion -> {
                //更新
                if (isLocalMonitor) return
                MainEventClsLogger.reportEvent("2", "devices_setting_firmware_version", "devices_setting")
                // hasMcuPackage becomes true only when no sub-version is an MCU component and the
                // task has its own MCU package. For example, a task listing an MCU sub-version
                // keeps it false even when mcuUpgrade has a package.
                var hasMcuPackage = false
                if (null != mEntity && null != mEntity!!.upgradeTaskBean) {
                    if (null != mEntity!!.upgradeTaskBean.main_version) {
                        var hasMcuComponent = false
                        if (null != mEntity!!.upgradeTaskBean.main_version.sub_versions && mEntity!!.upgradeTaskBean.main_version.sub_versions.isNotEmpty()) {
                            for (subVersion in mEntity!!.upgradeTaskBean.main_version.sub_versions) {
                                if (subVersion.isMcuComponent) {
                                    hasMcuComponent = true
                                    break
                                }
                            }
                        }
                        //子版本中没有MCU组件时，再看是否有单独的MCU升级包
                        if (!hasMcuComponent) {
                            val versionInfo = mEntity!!.upgradeTaskBean
                            if (null != mEntity && null != versionInfo && null != versionInfo.mcuUpgrade && versionInfo.mcuUpgrade.isHasPackage) {
                                hasMcuPackage = true
                            }
                        }

                    }
                }
                // The firmware row always passes true as the first argument, so multi-firmware
                // devices go to the versions page.
                firmwareUpdateClick(true, hasMcuPackage)
            }
            DeviceSettingType.JaDeviceSettingDeleteDevice -> {
                //解绑设备
                MainEventClsLogger.reportEvent("2", "devices_setting_delete_device", "devices_setting")
                // The delete prompt chooses its wording from ownership and the cloud-storage
                // state.
                removeCamera()
            }
            DeviceSettingType.JaDeviceSettingTransferDevice -> {
                //转移设备
                MainEventClsLogger.reportEvent("2", "devices_setting_transfer_device", "devices_setting")
                transferDevice()
            }
            DeviceSettingType.JaDeviceSettingNASNetworkStoragee -> {
                //NAS网络存储
                nasNetworkStorage()
            }
            DeviceSettingType.JaDeviceSettingPowerManagement -> {
                //设置防猫眼供电方式
                MainEventClsLogger.reportEvent("2", "devices_setting_power_management_click", "devices_setting")
                // setElectric chooses between the lock, L2 and default power pages.
                setElectric()
            }
            DeviceSettingType.JaDeviceSettingPIRSettings -> {
                //唤醒设置
                setPir()
            }
            DeviceSettingType.JaDeviceSettingSoundDetection -> {
                //夜间设置
                MainEventClsLogger.reportEvent("2", "devices_setting_night_settings_click", "devices_setting")
                setVoice()
            }
            DeviceSettingType.JaDeviceSettingAddSensor -> {
                //传感器
                sensorClick()
            }
            DeviceSettingType.JaDeviceSettingBatteryStatus -> {
                //电池详情
                batteryStatusClick()
            }

            DeviceSettingType.JaDeviceSettingDeviceTimeSynchronization -> {
                //时间同步方式
                showDeviceTimeSynDialog()
            }

            DeviceSettingType.JaDeviceSettingAutoFocusSwitch -> {
                //自动对焦
                autoFocus()
            }

            DeviceSettingType.JaDeviceSettingAutoTracking -> {
                //自动追踪
                automaticTrackClick()
            }

            DeviceSettingType.JaDeviceSettingHumanTracking -> {
                //人物跟踪
                personTrackClick()
            }

            DeviceSettingType.JaDeviceSettingGimbalAutoCalibration -> {
                //云台校准
                MainEventClsLogger.reportEvent("2", "devices_setting_cloud_platform_calibration_click", "devices_setting")
                gimbalCalibration()
            }

            DeviceSettingType.JaDeviceSettingIndicatorLightSwitch -> {
                //阈值灯开关
                lightSwitchClick()
            }

            DeviceSettingType.JaDeviceSettingWhiteLightSettings -> {
                //阈值灯亮度
                toLightIntensity()
            }

            DeviceSettingType.JaDeviceSettingLightControl -> {
                //灯光控制
                MainEventClsLogger.reportEvent("2", "devices_setting_light_control_click", "devices_setting")
                onLightControl()
            }

            DeviceSettingType.JaDeviceSettingNightVisionSettings -> {
                //夜间设置
                MainEventClsLogger.reportEvent("2", "devices_setting_night_settings_click", "devices_setting")
                enterLockNightSetting()
            }

            DeviceSettingType.JaDeviceSettingChildLockMode -> {
                //童锁
                MainEventClsLogger.reportEvent("2", "devices_setting_child_lock_click", "devices_setting")
                imgChildModeClick()
            }
            DeviceSettingType.JaDeviceSettingVolumeSettings -> {
                //开门提示音音量
                MainEventClsLogger.reportEvent("2", "devices_setting_volume_setting_click", "devices_setting")
                lockVolumeSetting()
            }
        }
    }
    /**
     * The path for entities without newUpdate: the dialog opens only when fwUpdateInfo reports
     * something new, and confirming opens the main-firmware dialog.
     */
    fun firmwareOnClick() {
        val activity: Activity? = getActivity()
        if (fwUpdateInfo != null) {
            if (fwUpdateInfo!!.isHasNew) {
                val dialog = FirmwareUpdateDialog(activity)
                dialog.showUpdateDialog(fwUpdateInfo)
                dialog.setButtonOkListener { showFirmwareDialog(false) }
                return
            }
        }
        ToastUtil.showToast(R.string.good_current_latest_version, 1)
    }

    /**
     * MCU固件升级点击
     */
    fun firmwareUpdateClick(isLing: Boolean, sbMcuNewVersion: Boolean) {
        // Local mode gives no firmware action and no message.
        if (mEntity!!.mLocalMode) return
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        // A sleeping Ling doorbell, in power-saving state and not online, gets the sleep tips
        // dialog instead.
        if (DeviceConfig.isLing(mEntity!!.mDevice)
            && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice)
            && !DeviceConfig.isLingOnLine(mEntity!!.mDevice)
        ) {
            DialogHelper.showSleepTipsDialog(activity, null)
            return
        }
        // With isLing true and multi-firmware support, the versions page takes over and the
        // upgradeTaskBean from onFirmSuccess is passed along.
        if (isLing && DeviceConfig.supportMultiFirmware(mEntity!!.mDevice)) {
            IntentUtil.enterVersionsUpgradleActivity(
                activity,
                mEntity!!.mDevice,
                mEntity!!.upgradeTaskBean
            )
            return
        }
        if (mEntity!!.newUpdate) {
            // && binds tighter than ||, so this reads (updateData present and has new) or MCU
            // flag.
            if (updateData != null && updateData!!.isHasNew || sbMcuNewVersion) {
                if (DeviceConfig.isLowPowerDevice(mEntity!!.mDevice)) {
                    var capacity: String? = ""
                    // Battery capacity is read only when belvirexInfo and its properties exist;
                    // otherwise it stays empty and the check is skipped.
                    if ((mEntity!!.mDevice.belvirexInfo == null || mEntity!!.mDevice.belvirexInfo.properties == null).not()) {
                        capacity = mEntity!!.mDevice.belvirexInfo.properties.capacity
                    }
                    if (!TextUtils.isEmpty(capacity)) {
                        // Below 15 blocks the upgrade: "14" shows the charge toast, while "15"
                        // continues to the dialog.
                        if (capacity!!.toInt() < 15) {
                            ToastUtil.showToast(getString(R.string.please_fully_charge_before_upgrading))
                            return
                        }
                    }
                    showLoadingTip(false)
                    showFirmwareDialog(sbMcuNewVersion)
                }else {
                    showFirmwareDialog(sbMcuNewVersion)
                }
            } else {
                ToastUtil.showToast(getString(R.string.current_latest_version_no_need_update))
            }
        } else {
           firmwareOnClick()
        }
    }

    override fun getDeviceInfo(info: DeviceInfo?) {
        // info must not be null. Only belvirex_info is copied.
        mEntity!!.mDevice.deviceInfo.belvirex_info = info!!.belvirex_info
    }

    fun getDeviceSetAiAudioTranscriptionText(): String? {
        // No package info gives an empty subtitle. pkgStatus 0 maps to buy, 1 to using and 2 to
        // used up; any other status also gives an empty string.
        val aiTransPkgInfo = mEntity?.mDevice?.aiTransPkgInfo ?: return ""
        var camStatus: String? = ""
        when (aiTransPkgInfo.pkgStatus) {
            0 -> camStatus = ResourceUtil.getString(R.string.cloud_storage_buy)
            2 -> camStatus = ResourceUtil.getString(R.string.used_up)
            1 -> camStatus = ResourceUtil.getString(R.string.using)
        }
        return camStatus
    }

    fun getDeviceSetCloudVideoText(): String? {
        // No CS display gives an empty string. A paused service (pause state 1) overrides the
        // display value.
        val csDisplay = mEntity?.mDevice?.csDisplay ?: return ""
        var camStatus: String? = ""
        //云存储暂停状态
        if (DeviceListUtil.getInstance()
                .parseToInteger(mEntity!!.mDevice.cloudStoragePauseState) == 1
        ) {
            camStatus = ResourceUtil.getString(R.string.cloud_storage_onpause)
        } else {
            // Only the five listed display values have labels; any other value leaves the subtitle
            // empty.
            when (csDisplay) {
                "UN_OPEN" -> camStatus = ResourceUtil.getString(R.string.cloud_storage_buy)
                "OPEN" -> camStatus = ResourceUtil.getString(R.string.using)
                "EXPIRED" -> camStatus = ResourceUtil.getString(R.string.expire)
                "NOT_SUPPORT" -> camStatus =
                    ResourceUtil.getString(R.string.cloud_storage_exception)
                "EXPIRE_SOON" -> camStatus =
                    ResourceUtil.getString(R.string.cloud_storage_almost_expired)
            }
        }
        return camStatus
    }

    // Builds the initial data of one setting item and hands it to the Flutter side.
    fun getDeviceSettingInitData(settingType:Int?, result: MethodChannel.Result?){
        // The map always carries settingType. Unlisted types send only that key. Some branches
        // also write to the entity or start device queries whose replies arrive later through
        // updateSwitch or updateSubTitle.
        val map : MutableMap<String, Any?> = mutableMapOf()
        map["settingType"] = settingType
        when (settingType) {
            DeviceSettingType.JaDeviceSettingDeviceName ->{
                map["title"] = mDeviceInfo?.getNickName()
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingIntelligentAlgorithm -> {
                map["title"] = getString(R.string.intelligent_algorithm)
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingAIIntelligentAnalysis -> {
                map["title"] = getString(R.string.ai_analysis)
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingCloudRecording -> {
                map["title"] = getString(R.string.cloud_video)
                map["subStatusTitle"] = getDeviceSetCloudVideoText()
                map["switchStatus"] = false
            }
            DeviceSettingType.jaDeviceSettingAiAudioTranscription -> {
                map["title"] = getString(R.string.ai_audio_transcription)
                map["subStatusTitle"] = getDeviceSetAiAudioTranscriptionText()
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingCloudStorageSwitch -> {
               map["title"] = getString(R.string.cloud_storage_switch)
                map["subStatusTitle"] = ""
                // The switch is on only for pause state "0"; a missing device counts as off.
                val bool =  "0" == mEntity?.mDevice?.getCloudStoragePauseState()
                map["switchStatus"] =  bool
            }
            DeviceSettingType.JaDeviceSettingTrafficTopUp -> {
                val myPackageName: String? = getActivity()?.packageName
                // For this one package name the row reads as a query; every other package gets the
                // recharge wording.
                val bRes: Int = if ("com.belvirex.smarteye.lenovo" == myPackageName) {
                    R.string.traffic_query
                } else {
                    R.string.traffic_recharge
                }
                map["title"] = getString(bRes)

                val sts: String = if ("com.belvirex.smarteye.lenovo" == myPackageName) {
                    ResourceUtil.getString(R.string.enquire_now)
                } else {
                    ResourceUtil.getString(R.string.instant_recharge)
                }

                map["subStatusTitle"] = sts
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingWeChatVideoCall -> {
                // Both comparisons are between constants and the condition is false, so the buy
                // text is sent here. getTweCallPkgStatusSuccess later replaces it with the real
                // status.
                val status : String = if ("0" != "0" && "0" != "2") {
                    ResourceUtil.getString(R.string.using)
                } else {
                    ResourceUtil.getString(R.string.cloud_storage_buy)
                }

                map["subTitle"] = status
                map["subStatusTitle"] = status
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingPhoneReminder -> {
                var status: String = ResourceUtil.getString(R.string.cloud_storage_buy)
                // Local-mode devices keep the buy text. Otherwise "unopen", "open" and "expired"
                // (case-insensitive) pick the label, and any other status keeps buy.
                if (!mEntity!!.mDevice!!.isLocalMode){
                    if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("unopen",true)){
                        status = ResourceUtil.getString(R.string.cloud_storage_buy)
                    }else if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("open",true)){
                        status = ResourceUtil.getString(R.string.use)
                    }else if (mEntity!!.mDevice!!.getTelephoneCallInfoStatus().equals("expired",true)){
                        status = ResourceUtil.getString(R.string.renew_now)
                    }
                }
                map["title"] = getString(R.string.phone_reminder)

                map["subStatusTitle"] = status
                map["switchStatus"] = false
            }
            // Navigation rows that carry no state: empty subtitle and switch off.
            DeviceSettingType.JaDeviceSettingRecordingSettings, DeviceSettingType.JaDeviceSettingCallMode,
            DeviceSettingType.JaDeviceSettingScheduledShutdown, DeviceSettingType.JaDeviceSettingPrivacyMode,
            DeviceSettingType.JaDeviceSettingVideoCall, DeviceSettingType.JaDeviceSettingSmartLinkage,
            DeviceSettingType.JaDeviceSettingGimbalAutoCalibration,
            DeviceSettingType.JaDeviceSettingBatteryStatus, DeviceSettingType.JaDeviceSettingSoundDetection,
            DeviceSettingType.JaDeviceSettingPIRSettings, DeviceSettingType.JaDeviceSettingAddSensor,
            DeviceSettingType.JaDeviceSettingDeviceShare, DeviceSettingType.JaDeviceSettingDeviceParameters,
            DeviceSettingType.JaDeviceSetting4GConfigurationDetails,
            DeviceSettingType.JaDeviceSettingTransferDevice, DeviceSettingType.JaDeviceSettingDeleteDevice,
            DeviceSettingType.JaDeviceSettingNASNetworkStoragee,
            DeviceSettingType.JaDeviceSettingDeviceTimeSynchronization -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            // Lock rows that also carry an "enable" flag, false for MA2 locks in low-power or
            // power-save mode.
            DeviceSettingType.JaDeviceSettingDetectionAlarmManagement,
            DeviceSettingType.JaDeviceSettingDoorbellSettings,
            DeviceSettingType.JaDeviceSettingScreenSettings, DeviceSettingType.JaDeviceSettingVolumeSettings,
            DeviceSettingType.JaDeviceSettingNightVisionSettings,
            DeviceSettingType.JaDeviceSettingReminderBeforeGoingOut -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
                map["enable"] = !getMQLockDisable()
            }
            DeviceSettingType.JaDeviceSettingMuteOnLiveEnter -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.mDevice!!.deviceInfo.liveMuteSwitch == 1
            }
            DeviceSettingType.JaDeviceSettingImageFlip -> {
                // Any non-zero flipMirror counts as flipped (3 or 1 from the property handlers),
                // and the result is also stored on the entity.
                mEntity!!.isFlip = mEntity!!.mDevice!!.flipMirror != 0
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.isFlip
            }
            DeviceSettingType.JaDeviceSettingNightVisionMode -> {
                map["subStatusTitle"]= getLightModelText()
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingBuzzerAlarm -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingWideDynamicRange -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity?.mDevice?.supportHdrMode == 1
            }
            DeviceSettingType.JaDeviceSettingDeviceImageFlip -> {
                map["subStatusTitle"] = ""
                // Only rotation 3 shows the screen-flip switch as on, matching setLcdRotation's
                // request logic.
                map["switchStatus"] = mEntity?.mDevice?.lcdRotation == 3
            }
            // AOV power saving mode
            DeviceSettingType.JaDeviceSettingPowerManagement -> {
                var subStatus = ""
                // Only AOV devices get a subtitle. Modes 3, 5 and 6 have labels, and any other
                // mode leaves it empty.
                if (DeviceConfig.isAov(mEntity!!.mDevice)) {
                    if (mEntity!!.mDevice!!.belvirexInfo.properties.power_saving_mode != null) {
                        val powerSavingMode: String = mEntity!!.mDevice!!.belvirexInfo.properties.power_saving_mode
                        if (powerSavingMode.length != 0) {
                            when (Integer.parseInt(powerSavingMode)) {
                                3 -> subStatus = ResourceUtil.getString(R.string.super_power_saving_mode)
                                5 -> subStatus = ResourceUtil.getString(R.string.aov_standby_mode)
                                6 -> subStatus = ResourceUtil.getString(R.string.aov_full_time_1)
                            }
                        }
                    }
                }
                map["subStatusTitle"] = subStatus
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingAutoTracking -> {
                map["subStatusTitle"] = ""
                // On old firmware outside local-monitor mode the switch is sent as off, and the
                // real value follows from getAutoTractSwitch. Otherwise the stored autoTrack value
                // is used.
                if (!isLocalMonitor && FirmwareUtil.isOldVersion()) {
                    map["switchStatus"] = false
                    getAutoTractSwitch();
                } else {
                    map["switchStatus"] = mEntity!!.mDevice!!.autoTrack == 1
                }
            }
            DeviceSettingType.JaDeviceSettingHumanTracking -> {
                map["subStatusTitle"] = ""
                map["switchStatus"] = mEntity!!.mDevice!!.person_track_enable == 1
            }
            DeviceSettingType.JaDeviceSettingFillLightSettings -> {
                map["subStatusTitle"]= getFillLightText()
                map["switchStatus"] = ""
            }
            DeviceSettingType.JaDeviceSettingIndicatorLightSwitch -> {
                map["subStatusTitle"]= ""
                // Same split as auto tracking: old firmware sends off now and queries the LED
                // status from the device; newer firmware uses the stored led value.
                if (!isLocalMonitor && FirmwareUtil.isOldVersion()) {
                    map["switchStatus"] = false
                    getLedStatus();
                } else {
                    map["switchStatus"] = mEntity?.mDevice?.led == 1
                }
            }
            DeviceSettingType.JaDeviceSettingWhiteLightSettings -> {
                var subStatus = ""
                // A subtitle appears only when brightness parameters exist without
                // lighting_configs. Setting type 2 always shows manual with the level, for example
                // the manual text followed by "60%" for level 60. Otherwise lighting mode 0 shows
                // intelligent and 1 shows manual with the level.
                if (mEntity!!.mDevice!!.lightingBrightnessParam != null) {
                    if (mEntity!!.mDevice!!.lightingBrightnessParam.lighting_configs == null) {
                        if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) == 2) {
                            subStatus = ResourceUtil.getString(R.string.manual) + mEntity!!.mDevice!!.lightingBrightnessParam.lighting_level + "%"
                        } else {
                            when (mEntity!!.mDevice!!.lightingBrightnessParam.lighting_mode) {
                                0 -> {
                                    subStatus = ResourceUtil.getString(R.string.intelligent_lighting)
                                }
                                1 -> {
                                    if (mEntity!!.mDevice!!.lightingBrightnessParam != null) {
                                        subStatus = ResourceUtil.getString(R.string.manual) + mEntity!!.mDevice!!.lightingBrightnessParam.lighting_level + "%"
                                    }
                                }
                            }
                        }
                    }
                }
                map["subStatusTitle"]= subStatus
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingLightControl -> {
                map["subStatusTitle"]= getLightControlText()
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingChildLockMode -> {
                map["subStatusTitle"]= ""
                map["switchStatus"] = mEntity?.mDevice?.child_lock_status == 1
            }
            DeviceSettingType.JaDeviceSettingAutoFocusSwitch -> {
                map["subStatusTitle"]= getAutoFocusText()
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingRelay1Switch -> {
                map["subStatusTitle"]= ""
                var relayStatus = false
                // Relay 1 is on only when it is supported and its stored string parses to 1.
                if (DeviceConfig.supportRelaySwitchOne(mEntity!!.mDevice)) {
                    if (!TextUtils.isEmpty(mEntity!!.mDevice!!.relay1Switch)) {
                        relayStatus = 1 == Integer.parseInt(mEntity!!.mDevice!!.relay1Switch)
                    }
                }
                map["switchStatus"] = relayStatus
            }
            DeviceSettingType.JaDeviceSettingRelay2Switch -> {
                map["subStatusTitle"]= ""
                var relayStatus = false
                // Relay 2 is on only when it is supported and its stored string parses to 1.
                if (DeviceConfig.supportRelaySwitchTwo(mEntity!!.mDevice)) {
                    if (!TextUtils.isEmpty(mEntity!!.mDevice!!.relay2Switch)) {
                        relayStatus = 1 == Integer.parseInt(mEntity!!.mDevice!!.relay2Switch)
                    }
                }
                map["switchStatus"] = relayStatus
            }
            DeviceSettingType.JaDeviceSettingSuperPowerSavingStopRecordingNotification->{
                map["subStatusTitle"]= ""
                map["switchStatus"] = mEntity?.mDevice?.belvirexDeviceBean?.low_battery_push_switch == 1
            }
            DeviceSettingType.JaDeviceSettingTimeZone-> {
                if (mEntity!!.mDevice != null) {
                    // The device's time zone is copied to the entity first, so toStartActivity
                    // passes the same value on.
                    mEntity!!.timeZone = mEntity!!.mDevice!!.timeZone
                }
                map["subStatusTitle"]=  mEntity?.timeZone
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingWiFiNetwork -> {
                // On old firmware outside local mode the subtitle starts empty and getNetWork
                // fills it later. Otherwise the device's SSID is copied to the entity and shown.
                if ((mEntity == null || !mEntity!!.mLocalMode) && FirmwareUtil.isOldVersion()) {
                    // Old firmware: the network info is queried from the device
                    map["subStatusTitle"] = ""
                    getNetWork()
                } else {
                    mEntity?.wifiSSID = mEntity?.mDevice?.ssid
                    map["subStatusTitle"] = mEntity?.wifiSSID
                }
                map["switchStatus"] = false
            }
            DeviceSettingType.JaDeviceSettingFirmwareVersion -> {
                // The firmware version is recomputed from the device unless this is a local-mode
                // device on the Belvirex platform; then the previously stored value is sent as is. A
                // null format result becomes "".
                if (!(mEntity!!.mLocalMode && mEntity!!.mDevice!!.isPlatformBelvirex)) {
                    // The formatted version is stored on the entity, and showFirmwareDialog later
                    // reads it as the current version.
                    mEntity!!.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity!!.mDevice!!.getDeviceVersionInt()) ?: ""
                }
                map["subStatusTitle"]= mEntity!!.deviceFirmwareVersion
                map["switchStatus"] = false
            }
        }
        // With no result the map is discarded, but the entity writes and queries above still
        // happen.
        if (result!=null){
            result.success(map)
        }
    }

    fun getIndicatorLightSwitchImgShow(result: MethodChannel.Result?) {
        val map = mutableMapOf<Int, Boolean>()
        // A single-entry map with key 30, holding whether the device supports the new indicator.
        map[30] = mEntity!!.mDevice.supportNewIndicator()
        result?.success(map)
    }

    fun getMcuUpdateData(): FirmwareUpdateData {
        return mcuUpdateData
    }

    // 以设置项编号为键，返回各设置项是否显示
    val settingItemVisible: Map<Int, Boolean> get() {
        // Rebuilt on every read from the current flags and device, so changes made through
        // setDeviceIsOnline or a replaced mDevice apply on the next query.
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
        // getCloudSwitchVisible requires an opened, non-empty service with pause state "0" or "1".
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
        map[54] = getAiAudioTransVisible() // AI语音传输
        map[55] = getAiAudioTransVisible() // AI语音传输
        map[13] = DeviceConfig.supportWhiteLightModel(mEntity!!.mDevice) && !mIsDoorLock // 白光/声光视频警告
        // Hidden in local-monitor mode, for devices that cannot talk, for the model string
        // "JA-A10" and for door locks.
        map[14] = !isLocalMonitor && !DeviceConfig.notSupportTalk(mEntity!!.mDevice) && (mEntity!!.mDevice.deviceModel != "JA-A10") && !mIsDoorLock // 对讲模式
        map[15] = getDoorBellVisible() // 可视门铃
        map[16] = DeviceConfig.supportVideoOnOff(mEntity!!.mDevice) // 视频开关
        map[17] =
            DeviceConfig.supportPrivacyMaskMode(mEntity!!.mDevice) && !isLocalMonitor // 视频隐私遮罩
        map[18] = false
        map[19] = DeviceConfig.isSupportHdrMove(mEntity!!.mDevice) // hdr移动侦测
        map[20] = DeviceConfig.GetScreenFlipping(mEntity!!.mDevice) // 屏幕翻转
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
        // Gimbal calibration needs online (or the named package), PTZ-calibrate support and wheel
        // PTZ control.
        map[28] =
            ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD || deviceIsOnline) && NewDeviceConfig.supportPtzCalibrate(
                mEntity!!.mDevice
            ) && DeviceConfig.supportWheelControlPtz(mEntity!!.mDevice) // 云台校准
        map[29] = DeviceConfig.supportFillLightMode(mEntity!!.mDevice) //补光灯开关
        map[30] =
            !DeviceConfig.notSupportLight(mEntity!!.mDevice) && !DeviceConfig.isS1Device(mEntity!!.mDevice.deviceModel)
        map[31] = DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) != 0 // 灯光亮度设置
        map[32] = DeviceConfig.supportYellowLightControl(mEntity!!.mDevice)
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
        // Only isPlatformBelvirex devices outside local mode show this key.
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
        // Status "0" or "2" shows buy. Anything else, including null data, shows using; for
        // example, a null data object becomes using.
        val signStatus = data?.status
        val status = if (signStatus == "0" || signStatus == "2") {
            ResourceUtil.getString(R.string.cloud_storage_buy)
        } else {
            (ResourceUtil.getString(R.string.using))
        }
        updateSubTitle(DeviceSettingType.JaDeviceSettingWeChatVideoCall, status)
    }

    fun getUpdateData() = updateData

    fun gimbalCalibration() {
        if (getActivity() == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        if (CommonUtil.isFastClick()) {
            return
        }
        // Calibration needs ptzCoverState 0. Any other value means the privacy cover blocks it,
        // and a toast is shown.
        if (mEntity!!.mDevice.ptzCoverState == 0) {
            showPtzDialog()
        } else {
            ToastUtil.showToast(getString(R.string.privacy_masking_open_function_no_use))
        }
    }

    override fun guideFirmwareUpgrade(info: NewDeviceInfo?) {
        // Skipped when there is no live activity to show the upgrade guide on.
        val activity = getActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        CommonGuarder.guardFirmwareUpgrade(activity, info)
    }

    fun imgFlipClick() {
        if (DeviceConfig.isLing(mEntity!!.mDevice) && DeviceConfig.isSavingPowerStatus(mEntity!!.mDevice)) {
            if (!DeviceConfig.isLingOnLine(mEntity!!.mDevice)) {
                // 省电休眠且不在线时提示设备休眠
                DialogHelper.showSleepTipsDialog(getActivity(), null)
                return
            }
        }
        // The request is the opposite of the entity's isFlip, which the init data and property
        // handlers keep in sync.
        val flipMirror: FlipMirrorEnum = if (mEntity!!.isFlip) {
            FlipMirrorEnum.CLOSE
        } else {
            FlipMirrorEnum.OPEN
        }
        mSettingHelp?.setFlipMirror(flipMirror, false,
            FlipMirrorListener { code: FlipMirrorEnum ->
                mEntity?.isFlip = code == FlipMirrorEnum.OPEN
                mEntity?.mDevice?.flipMirror = code.code
                updateSwitch(DeviceSettingType.JaDeviceSettingImageFlip, mEntity?.isFlip == true)
                ToastUtil.showToast(ResourceUtil.getString(R.string.set_success))
            })
    }


    fun intercomSet() {
        val activity = getActivity() ?: return
        val intentMore: Intent = Intent(activity, IntercomSetActivity::class.java)
        intentMore.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Opened without a request code, so intercom changes do not return through
        // onActivityResult.
        intentMore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intentMore)
    }


    fun newSDCard() {
        LogUtils.i("sdcard_status:" + mEntity!!.sdcard_status)
        LogUtils.i("比价" + (mEntity!!.sdcard_status == 0f))
        // Float statuses are compared exactly. 0 and 3 allow NAS; 1, 2 and 4 show the matching
        // dialog; any other value does nothing.
        when {
            mEntity!!.sdcard_status == 0f -> {
                //sd卡支持nas
                jumpNasActivity()
            }
            mEntity!!.sdcard_status == 1f -> {
                //sd卡格式化中 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.formatting_memory_card))
            }
            mEntity!!.sdcard_status == 2f -> {
                //sd异常 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.sd_error))
            }
            mEntity!!.sdcard_status == 3f -> {
                //sd卡支持nas
                jumpNasActivity()
            }
            mEntity!!.sdcard_status == 4f -> {
                //无sd卡 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.nas_network_storage_needs_sd_card))
            }
        }
    }

    fun oldSDCard() {
        // A positive capacity allows NAS, -1 means a card error and -2 means formatting. Zero or
        // any other value asks for an SD card.
        if (mEntity!!.storageTotalCapacity > 0) {
            //sd卡支持nas
            jumpNasActivity()
        } else if (mEntity!!.storageTotalCapacity == -1.0f) {
            //查询卡异常
            showNoSdNotNasNetworkStorageDialog(getString(R.string.sd_error))
        } else if (mEntity!!.storageTotalCapacity == -2.0f) {
            //sd卡处于格式化状态
            showNoSdNotNasNetworkStorageDialog(getString(R.string.formatting_memory_card))
        } else {
            showNoSdNotNasNetworkStorageDialog(getString(R.string.nas_network_storage_needs_sd_card))
        }
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The algorithm result returns before the shared tail below, so SettingHelp is not rebuilt
        // and the SD-format flag is not updated for it.
        if (requestCode == AlgorithmInstallActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (null == data) return
            Log.i(TAG, "智能算法更新数据")
            return
        } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            val device: NewDeviceInfo? = data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?

            if (device != null) {
                mEntity!!.mDevice = device
            }
        }
        else if(requestCode == 4){
            if(null != mTweCallPresenterImpl && !mEntity!!.mDevice.isLocalMode && mEntity!!.mDevice.supportTweCall()){
                mTweCallPresenterImpl!!.requestTweCallPkgStatus(mEntity!!.mDevice.uId)
            }
        }
        else {
            LogUtils.i(TAG, "requestCode = $requestCode , resultCode = $resultCode")
        }

        // A second, separate chain; every request code except the algorithm one is checked against
        // it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // Code 1 with RESULT_OK requires data. An empty nickName is ignored, and a returned
            // device replaces mDevice after the name is stored.
            val nickName = data!!.getStringExtra("nickName")
            val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            if (!TextUtils.isEmpty(nickName)) {
                mEntity!!.mDevice.setNickName(nickName)
                updateSubTitle(DeviceSettingType.JaDeviceSettingDeviceName, nickName)
            }
            if (newDeviceInfo != null) {
                mEntity!!.mDevice = newDeviceInfo
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            val connected_WiFi = data.getStringExtra("connected_WiFi")
            mEntity!!.mDevice.setSSID(connected_WiFi)
            updateSubTitle(DeviceSettingType.JaDeviceSettingWiFiNetwork, connected_WiFi)
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Code 5 with RESULT_OK assigns the returned device directly, whatever the extra
            // holds.
            mEntity!!.mDevice = data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK && data != null) {
            mEntity!!.mDevice = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        } else if (requestCode == 7
            && resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                mEntity!!.mDevice = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                val mTimeZone = mEntity!!.mDevice.timeZone
                if (!TextUtils.isEmpty(mTimeZone)) {
                    updateSubTitle(
                        DeviceSettingType.JaDeviceSettingTimeZone,
                        mTimeZone
                    )
                }
            }
        } else if (requestCode == 153) {
            if (data != null) {
                // Handled whatever the result code. A missing "light" extra stores 0.
                val light = data.getIntExtra("light", 0)
                mEntity!!.mDevice.setYellowLight(light)
                updateSubTitle(
                    DeviceSettingType.JaDeviceSettingLightControl,
                    getLightControlText()
                )
            }
        } else if (requestCode == 137) {
            if (data != null) {
                // The lightModel extra is read but not used; the subtitle comes from the returned
                // device's lightMode.
                val lightModel = data.getIntExtra("lightModel", 0)
                val newDevice: NewDeviceInfo?= data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDevice != null) {
                    this.mDeviceInfo = newDevice
                    mEntity!!.mDevice = newDevice
                }

                updateSubTitle(
                    DeviceSettingType.JaDeviceSettingNightVisionMode,
                    getLightModelText()
                )
            }
        } else if (requestCode == 257
            && resultCode == Activity.RESULT_OK
        ) {
            // Code 257 with RESULT_OK requires data; the returned device replaces mDevice before
            // the auto-focus subtitle is recomputed.
            val newDevice =
                data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            mEntity!!.mDevice = newDevice
            updateSubTitle(
                DeviceSettingType.JaDeviceSettingAutoFocusSwitch,
                getAutoFocusText()
            )
        } else if (requestCode == 3
            && resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    // Privacy mode (code 3) updates both mDeviceInfo and the entity's device.
                    mDeviceInfo = newDeviceInfo
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 9
            || requestCode == 16
        ) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 17) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?;
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                LogUtils.e(TAG, "灯光强度")
                var ledText = ""
                // Same subtitle rules as the white-light row in getDeviceSettingInitData.
                if (mEntity!!.mDevice.lightingBrightnessParam != null
                    && mEntity!!.mDevice.lightingBrightnessParam.lighting_configs == null) {
                    if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) == 2) {
                        ledText =
                            getString(R.string.manual) + mEntity!!.mDevice.lightingBrightnessParam.lighting_level + "%"
                    } else {
                        when (mEntity!!.mDevice.lightingBrightnessParam.lighting_mode) {
                            // getString never returns null here, so the let always assigns.
                            0 -> getString(R.string.intelligent_lighting)?.let { ledText = it }
                            1 ->                                 //手动模式
                                ledText =
                                    getString(R.string.manual) + mEntity!!.mDevice.lightingBrightnessParam.lighting_level + "%"
                        }
                    }
                }
                updateSubTitle(
                    DeviceSettingType.JaDeviceSettingWhiteLightSettings,
                    ledText
                )
            }
        }
        else if (requestCode == 18 || requestCode == 19 || requestCode == 20 || requestCode == 21) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?;
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                LogUtils.e(TAG, "屏幕设置或视频呼叫")
            }
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtils.d(TAG, "智能联动更新数据")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Log.i(TAG, "4G配置详情更新数据")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK || requestCode == 22 && resultCode == Activity.RESULT_OK || requestCode == 24 && resultCode == Activity.RESULT_OK || requestCode == 35 && resultCode == Activity.RESULT_OK) {
            data!!
            val newDeviceInfo: NewDeviceInfo? = (data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?)
            if (newDeviceInfo != null) {
                mEntity!!.mDevice = newDeviceInfo
            }
        } else if (requestCode == 33) {
            if (data != null) {
                LogUtils.i(TAG, "门铃设置")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 36) {
            if (data != null) {
                LogUtils.i(TAG, "电源管理（aov）")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                var mode = ""
                val isAov: Boolean = DeviceConfig.isAov(mEntity!!.mDevice)
                // The power-management subtitle is refreshed only for AOV devices with a non-empty
                // mode. Modes other than 5, 3 and 6 send an empty subtitle.
                if (isAov) {
                    if (mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode != null
                        && mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode.length != 0
                    ) {

                        when (Integer.parseInt(mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode)) {
                            5 -> getString(R.string.aov_standby_mode)?.let { mode = it }
                            3 -> getString(R.string.super_power_saving_mode)?.let { mode = it }
                            6 -> getString(R.string.aov_full_time_1)?.let { mode = it }
                        }
                        updateSubTitle(DeviceSettingType.JaDeviceSettingPowerManagement, mode)
                    }
                }
            }
        } else if (requestCode == 258 && data != null) {
            val fillLightMode = data.getIntExtra("fillLightMode", 0)
            val fillDevice =
                data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            if (fillDevice != null) {
                mEntity!!.mDevice = fillDevice
            }
            updateSubTitle(
                DeviceSettingType.JaDeviceSettingFillLightSettings,
                getFillLightText()
            )
        }
        // Rebuilt after every result so that later commands target the possibly replaced device.
        // mDeviceInfo is not updated here.
        mSettingHelp =
            SettingHelp(mEntity!!.mDevice)
        if (null != data) {
            // A missing extra resets the flag to false.
            mSdCardFormatSuccess =
                data.getBooleanExtra("SDCARD_FORMAT_RESULT", false)
        }
    }

    fun onCreate() {
        // A missing entity or device closes the top activity instead of initialising.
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
        // The lifecycle callbacks (onResume, onPause, onDestroy) run only when the host is a
        // BelvirexFlutterBoostActivity.
        if (activity is BelvirexFlutterBoostActivity) {
            activity.lifecycle.addObserver(this)
        }
        // Registration is guarded, so a repeated onCreate does not register this object with
        // EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (isDoorbell) {
            // Doorbells fetch their device details by uid, and the result arrives through the
            // DeviceInfoView override.
            mDeviceInfoPresenter!!.getDeviceInfoById(mEntity!!.mDevice.uId)
        }
        // Low-power devices outside local mode are treated as online for every later visibility
        // rule.
        if (!mEntity!!.mLocalMode && DeviceConfig.isLowPowerDevice(mEntity!!.mDevice)) {
            setDeviceIsOnline(true)
        }
        getAIBannerData()
        if (!mEntity!!.mDevice.isLocalMode && mEntity!!.mDevice.supportTweCall()) {
            if (mTweCallPresenterImpl != null) {
                mTweCallPresenterImpl!!.requestTweCallPkgStatus(mEntity!!.mDevice.uId)
            }
        }

        // Non-MA2 devices check firmware once here; MA2 locks check in onResume instead, on every
        // resume.
        if (!DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            getFirmwareStates(getActivity(), mEntity!!)
        }
        // The cast requires the host to be a BelvirexFlutterBoostActivity. A null or other activity
        // throws here.
        SettingHelp.deviceSolutionSwitching(getActivity() as BelvirexFlutterBoostActivity, object : DeviceSolutionSwitchingListener{
            override fun getResultData(value: DeviceSolutionSwitchingResp) {
                value.let {
                    // Only an unchanged system type is acted on: a toast with the type and a
                    // hidden loading tip.
                    if (it.new_type == it.old_type) {
                        ToastUtil.showShort("固件返回相同的系统类型:"+it.new_type)
                        showLoadingTip(false)
                    }
                }
            }
        })
        // isBelvirex local-monitor devices get the reduced refresh and return before
        // mCurrentActivity is set. Online isBelvirex devices on old firmware get the full P2P
        // refresh.
        if (isBelvirex) {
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

            // An empty upgrade_task list throws here. The catch below swallows it, so the has-new
            // flag is not set and the update fields keep their earlier values.
            val bean = firmResult.upgrade_task[0]
            // The task is kept on the entity for the versions page and the MCU check in the
            // firmware row.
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
            // Multi-firmware devices first mark every sub-version as real, then insert a
            // placeholder for the main firmware built from the current device version and the main
            // package flag.
            if (DeviceConfig.supportMultiFirmware(mEntity!!.mDevice)) {
                if (bean.main_version.sub_versions != null && !bean.main_version.sub_versions.isEmpty()) {
                    for (version in bean.main_version.sub_versions) {
                        version.isReal_subversion = true
                    }
                }
                if (bean.main_version.sub_versions != null) {
                    if (DeviceConfig.isLockDoor(mEntity!!.mDevice)) {
                        // Door locks insert the "-2" placeholder at index 4 only when at least
                        // four sub-versions exist. For example, with four it goes last, with five
                        // it goes before the fifth, and with three none is added.
                        if (bean.main_version.sub_versions.size >= 4) {
                            val version = FirmwareUpdateResponse.SubVersion(
                                VersionCompareUtil.versionFormat(mEntity!!.mDevice.deviceVersion),
                                "-2",
                                false,
                                if (bean.main_version.isHasPackage) "Y" else "N"
                            )
                            bean.main_version.sub_versions.add(4, version)
                        }
                    } else {
                        val version = FirmwareUpdateResponse.SubVersion(
                            VersionCompareUtil.versionFormat(mEntity!!.mDevice.deviceVersion),
                            "-1",
                            false,
                            if (bean.main_version.isHasPackage) "Y" else "N"
                        )
                        // Other devices put the "-1" placeholder first.
                        bean.main_version.sub_versions.add(0, version)
                    }
                }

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
            // Any task reaching here marks an update as available and lights the new-version
            // marker, whatever the versions are.
            updateData?.isHasNew = true
            showHasNew(updateData?.isHasNew == true)
            // MCU data is filled only when the task has an MCU package; otherwise mcuUpdateData
            // keeps its earlier contents.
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
        // For MA2 locks the device details are re-fetched; otherwise the answer depends on whether
        // an upgrade countdown is running.
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            queryDeviceDetail(mEntity!!.mDevice.uId)
        } else {
            // During an upgrade, finding no newer firmware counts as success, and the user is sent
            // back to the device list.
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
        // Stops the repeating wake-up alarm that keepAliveLockDoor and onResponse keep re-arming.
        if (mIsDoorLock) {
            LockWakeupHelper.cancelWakeup();
        }
        // Paired with the registration in onResume, so property pushes stop while the page is in
        // the background.
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clears the device reference before tear-down; later reads of mDeviceInfo see null.
        mDeviceInfo = null
        if (mTweCallPresenterImpl != null) {
            mTweCallPresenterImpl!!.detachView()
        }
        // Undoes onCreate's registrations, then stops the countdown, closes every dialog, drops
        // pending delayed lock checks and hides the loading tip.
        EventBus.getDefault().unregister(this)
        owner.lifecycle.removeObserver(this)
        TimeDownUtil.getInstance().onTimeDestroy();
        noSdConfirmDialog?.dismiss()
        upgradeDialog?.dismiss()
        lockUpgradeDialog?.dismiss()
        mHandler.removeCallbacksAndMessages(null)
        showLoadingTip(false)
        mCurrentActivity = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponse(response: LockWakeUpRepeatBean?) {
        // Returns early whenever CommonUiHelper.interruptOverClick(false) is false.
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (response != null && response.type == LockConstant.WAKE_UP_TYPE) {
            LogUtils.d(TAG, "门锁唤醒 ： getType = " + response.type);
            // Each wake-up event keeps the lock awake again and schedules the next alarm.
            mSettingHelp?.keepAliveLockDoor(30, null)
            LockWakeupHelper.setAlarm(mIntervalTime);
        }
    }

    fun phoneReminder() {
        val activity = getActivity() ?: return
        // An "open" phone-reminder status (case-insensitive) opens settings with request code 16,
        // whose result replaces mDevice. Any other status opens the H5 purchase page.
        if ("open".equals(mEntity!!.mDevice.telephoneCallInfoStatus, ignoreCase = true)) {
            val intent = Intent(activity, PhoneReminderSetActivity::class.java)
            intent.putExtra("DEVICE_ID", mEntity!!.mDevice.deviceid)
            activity.startActivityForResult(intent, 16)
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(activity, mEntity!!.mDevice)
        }
    }

    fun privacyMask() {
        val activity = this.getActivity() ?: return

        val privacyActivity = Intent(activity, NewPrivacyModeActivity::class.java)
        privacyActivity.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // Request code 3; the result updates both mDeviceInfo and mEntity.mDevice.
        activity.startActivityForResult(privacyActivity, 3)
    }

    fun setUpdateData(updateData: FirmwareUpdateData?) {
        // Replaces the main firmware data that firmwareUpdateClick, showFirmwareDialog and
        // setResult read.
        this.updateData = updateData
    }
    fun setDeviceIsOnline(deviceIsOnline: Boolean) {
        // Only later visibility queries and the firmware OK button see the change; nothing is
        // re-pushed to Flutter here.
        this.deviceIsOnline = deviceIsOnline
    }

    fun setResult() {

        var mNewDeviceInfo = MainPageHelper.getNewDeviceBeanById(mEntity!!.mDevice.uId)
        // When the device is in the main list, the entity's device is sent on with the current
        // has-new flag; otherwise the lookup result (null) is passed to updateNewDeviceInfo.
        if (mNewDeviceInfo != null) {
            mNewDeviceInfo = mEntity!!.mDevice
            if (updateData != null) {
                mNewDeviceInfo.setHasNew(updateData!!.isHasNew)
            }
        }
        MainPageHelper.updateNewDeviceInfo(mNewDeviceInfo)

        // The "deviceSetting" broadcast carries the list position, uid and type 0, separately from
        // the result intent set below.
        val intent = Intent("deviceSetting")
        intent.putExtra("position", mEntity!!.mDeviceIndex)
        intent.putExtra("dev_uid", mEntity!!.mDevice.uId)
        intent.putExtra("type", 0)

        getCurrentActivity()?.sendBroadcast(intent)

        val resultIntent = Intent()
        resultIntent.putExtra("dev_uid", mEntity!!.mDevice.uId)
        resultIntent.putExtra("deviceTimeZone", mEntity!!.timeZone)
        resultIntent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        resultIntent.putExtra("SDCARD_FORMAT_RESULT", mSdCardFormatSuccess)
        // Both the broadcast and the result go through mCurrentActivity, so nothing is sent when
        // it is null.
        getCurrentActivity()?.setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs only for this one package name and when isBelvirex is false.
        if ("com.belvirex.smarteye.lenovo" == getActivity()?.packageName && !isBelvirex) {
            querySdCard()
            getNasAddedList()
        }

        // MA2 locks re-check firmware on every resume.
        if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) {
            getFirmwareStates(getActivity(), mEntity!!)
        }
        // Non-isBelvirex devices request their properties and start listening; the listener is
        // removed again in onPause.
        if (!isBelvirex) {
            SettingsCtrl.getInstance().getProperties(mEntity!!.mDevice.uId)
            ChannelManager.getInstance().registerListener(iMobileMsgListener)
        }
        if (mIsDoorLock) {
            mHandler.postDelayed({
            }, 500)
        }
    }

    fun personTrackClick() {
        // Outside local mode a working network is required.
        if (!mEntity!!.mLocalMode && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable))
            return
        }
        // The value from switchValues applied to person_track_enable is the requested state, and 1
        // means turning tracking on.
        val dstStatus = DeviceListUtil.getInstance().switchValues(mEntity!!.mDevice.person_track_enable)
        // Turning tracking on is refused while the buzzer or a selected alarm sound is active
        // (depending on voice-alarm support), unless softwareFramework is set.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.buzzer == 1 && dstStatus == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_person_track_cannot_et))
            return
        }
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity!!.mDevice) && mEntity!!.mDevice.alarmSoundSelect != 0 && dstStatus == 1 && !mEntity!!.mDevice.softwareFramework) {
            ToastUtil.showToast(getString(R.string.sound_alarm_open_person_track_cannot_et))
            return
        }
        // Turning it on is also refused while cruise is on for devices that support cruise.
        if (DeviceConfig.supportCruiseSet(mEntity!!.mDevice) && mEntity!!.mDevice.cruise_switch == 1 && dstStatus == 1) {
            ToastUtil.showToast(getString(R.string.please_close_cruise_open_person_tracking))
            return
        }
        // With smart recording, record type 4 needs the person switch open first.
        if (DeviceConfig.getSupportSmartRecord(mEntity!!.mDevice) && dstStatus == 1) {
            val recordType: Int = mEntity!!.mDevice.recordType
            val isRecordHumanTrack: Boolean = recordType == 4
            val isPersonSwitchOpen: Boolean =
                CharacteristicUtil.getInstance().switchIsOpen(mEntity!!.mDevice.personSwitch)
            if (!isPersonSwitchOpen && isRecordHumanTrack) {
                ToastUtil.showShort(R.string.please_open_people_track_first)
                return
            }
        }
        MainEventClsLogger.reportEvent(
            "2",
            if (dstStatus == 1) "devices_setting_humanoid_tracking_open" else "devices_setting_humanoid_tracking_close",
            "devices_setting"
        )
        mSettingHelp?.setDetectionSwitch(
            dstStatus,
            DetectionTypeEnum.HUMAN_TRACK,
            object : SetDetectionSwitchListener {
                override fun getResultData(value: Int) {
                    // The device's reported value is stored and shown.
                    mEntity!!.mDevice.person_track_enable =value
                    updateSwitch(DeviceSettingType.JaDeviceSettingHumanTracking, value == 1)
                }
            })
    }


	fun setAutoTrackBg(iEventType: Int) {
		// Without an activity, a toast is shown and nothing else happens.
		val activity = getActivity()
		if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
			return
		}
		// -1 leaves everything unchanged.
		if (iEventType != -1) {
			// Turning tracking on while the buzzer is on turns the sound alarm off (new firmware
			// only) and shows a confirm dialog unless softwareFramework is set.
			if (iEventType == 1 && mEntity!!.mDevice.buzzer == 1) {
				if (!FirmwareUtil.isOldVersion()) {
					mSettingHelp!!.setSoundAlarmSwitch(0, null)
				}
				if (!mEntity!!.mDevice.softwareFramework){
					ConfirmDialog(activity).showDialog()
				}
			}
			updateSwitch(DeviceSettingType.JaDeviceSettingAutoTracking, iEventType == 1)
		}
	}


	fun setDeviceInfo(info: NewDeviceInfo?) {
		// Only mDeviceInfo and SettingHelp change; mEntity.mDevice keeps its current object.
		if (info == null) return
		mDeviceInfo = info
		mSettingHelp = SettingHelp(mDeviceInfo)
	}


	/** Asks the lock of [deviceId] (the handle's device) for its upgrade progress once more. */
	private fun queryLockUpgradeProgress(deviceId: String?) {
		// Skipped unless the id matches the entity's device id.
		if (deviceId == null || deviceId != mEntity?.mDevice?.deviceid) return
		mSettingHelp?.queryLockUpgradeProgress(LockUpgradeProgressListener(this))
	}

	fun queryLockUpgradeProgressResponse(event: CommonPublicMqttRespBean) {
		// Ignored when no live activity is on top or when the event comes from another device.
		if (getActivity() != null && !getActivity()!!.isFinishing) {
                    if (event.from_id == mEntity!!.mDevice.deviceid) {
                        // Status -1 changes nothing, and -2 ends the upgrade as failed. Any other
                        // status carries a progress value.
                        if (event.status == -1) {
                        }else if (event.status == -2) {
                            lockUpgradeDialog?.dismiss()
                            TimeDownUtil.getInstance().onTimeDestroy()
                            ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_fail))
                        }else {
                            // Progress is kept within 0..99
                            var progress = event.value
                            // For example, a reported 120 is shown as 99 and -5 as 0.
                            if (progress >= 100) {
                                progress = 99
                            } else if (progress <= 0) {
                                progress = 0
                            }
                            if (lockUpgradeDialog != null && lockUpgradeDialog!!.isShowing) {
                                lockUpgradeDialog!!.setProgressNum(progress)
                            }
                            // At 99 the countdown stops. 30 s later the progress is queried again,
                            // and 30.5 s later a still-open dialog is closed with a success toast.
                            if (progress == 99) {
                                TimeDownUtil.getInstance().onTimeDestroy()
                                mHandler.postDelayed({ mEntity?.let { queryLockUpgradeProgress(it.mDevice.deviceid) } }, 30000)
                                mHandler.postDelayed({
                                    if (lockUpgradeDialog != null && lockUpgradeDialog!!.isShowing) {
                                        lockUpgradeDialog!!.dismiss()
                                        ToastUtil.showToast(ResourceUtil.getString(R.string.upgrade_success))

                                    }
                                }, 30500)
                            }
                        }
                    }
				}
			}


	fun setElectric() {
		val activity = getActivity()
		if (activity == null) {
			ToastUtil.showToast(getString(R.string.unknown_error))
			return
		}
		// Door locks go to the lock power page. Doorbells, S3, S6, A6K and AOV devices go to the
		// L2 page with request 36, whose result refreshes the AOV mode subtitle. All others use
		// request 16.
		if (DeviceConfig.isLockDoor(mDeviceInfo)) {
			IntentUtil.enterLockPowerManagerActivity(activity, mEntity!!.mDevice)
		} else if (isDoorbell || DeviceConfig.isS3(mEntity!!.mDevice) || DeviceConfig.isS6(mEntity!!.mDevice) || DeviceConfig.isA6K(mEntity!!.mDevice) || DeviceConfig.isAov(mEntity!!.mDevice)) {
			Router.toStartActivityForResult(activity, L2ElectricManagerActivity::class.java, CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 36)
		} else {
			Router.toStartActivityForResult(activity, ElectricManagerActivity::class.java, CommonData.getBundle(mEntity!!.mDevice, getSettingBean()), 16)
		}
	}

    fun showFirmwareDialog(isMcuUpgrade: Boolean) {
        // The second argument is 10 for MA2 locks and 2 otherwise, as passed; the current version
        // comes from the entity.
        val dialog = FirmwareUpdateDialog(
            getActivity(),
            if (DeviceConfig.isLockDoorMA2(mEntity!!.mDevice)) 10 else 2,
            mEntity?.deviceFirmwareVersion,
            mEntity?.mDevice?.getUId(),
            mEntity?.mDevice?.getNickName()
        )
        // The dialog shows MCU data for MCU upgrades and main data otherwise.
        dialog.showUpdateDialog(if (isMcuUpgrade) mcuUpdateData else updateData)
        dialog.setButtonOkListener(object : FirmwareUpdateDialog.ButtonOkListener {
            override fun onClick() {
                // Confirming needs the device online. The data is read again at click time, so a
                // replacement made after the dialog opened is the one sent.
                if (!deviceIsOnline) {
                    ToastUtil.showShort(getString(R.string.off_line_warming_tips))
                    return
                }
                doFirmwareUpdate(if (isMcuUpgrade) getMcuUpdateData() else getUpdateData())
            }
        })
    }

    fun switchCloud() {
        // Sends 1 when storage is currently in use and 0 otherwise.
        mSettingHelp!!.setCloudSwitch(
            if (mEntity!!.mUseCloudStorage) 1 else 0,
            object : SetCloudSwitchListener {
                override fun getResultData(bean: CommonPublicMqttRespBean) {
                    // A reported 0 means in use, and the pause state is stored as the inverse. For
                    // example, in use → send 1 → reply 1 → pause state 1 → paused subtitle.
                    mEntity!!.mUseCloudStorage = bean.value == 0
                    mEntity!!.mDevice.setCloudStoragePauseState(if (mEntity!!.mUseCloudStorage) 0 else 1)
                    updateSwitch(DeviceSettingType.JaDeviceSettingCloudStorageSwitch, mEntity!!.mUseCloudStorage)
                    updateSubTitle(DeviceSettingType.JaDeviceSettingCloudRecording, updateBuyCloud(mEntity!!.mUseCloudStorage))
                }
            })
    }

    fun toAiAudioTranscriptionRecord() {
        val activity = getActivity() ?: return
        if (mEntity == null) return

        // The production flag picks between the live and test record URLs; "24" is passed as the
        // value-added type.
        val url = if (Global.isPrdEnv()) {
            CommonConstant.AI_AUDIO_TRANSCRIPTION_RECORD

        } else {
            CommonConstant.AI_AUDIO_TRANSCRIPTION_RECORD_TEST
        }

        val bundle: Bundle = VasProvisionModelImpl.getBundleBanner("", "1", mEntity!!.mDevice, url, "24");
        val intentGo: Intent = Intent(activity, CloudToH5Activity::class.java);
        intentGo.putExtras(bundle);
        activity.startActivity(intentGo);
    }

    fun toBuyAiAudioTranscription() {
        val activity = getActivity() ?: return
        mEntity ?: return
        // Opens the buy page for value-added type "24" through the TweCall presenter.
        mTweCallPresenterImpl?.queryVasTypeBuyPage(activity, "24", mEntity!!.mDevice, true)
    }

    fun toCloudRecordActivity() {
        val activity = getActivity() ?: return
        if (CommonUtil.isFastClick()) {
            return
        }
        // Only the device owner can reach cloud pages; shared devices get a toast. The tap event
        // is traced in both cases.
        if (mEntity!!.mDevice.selfDevice()) {
            if ("NOT_SUPPORT".equals(mEntity!!.mDevice.getCSDisplay(), ignoreCase = true)) { //不支持云存储
                ToastUtil.showToast(getString(R.string.device_not_support_cloud_storage))
            } else if ("UN_OPEN".equals(mEntity!!.mDevice.getCSDisplay(), ignoreCase = true)) { //未开通，购买
                // OLD_CS devices use the card page with page_type "2". isPlatformAli devices use
                // vasOpenDetail with this handle as the callback. Others set the buy guide to OPEN
                // before opening the buy flow.
                if ("OLD_CS".equals(mEntity!!.mDevice.getCSType(), ignoreCase = true)) { //旧云套餐
                    val intent = Intent(activity, CloudCardActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("DEVICE_INFO", mEntity!!.mDevice)
                    bundle.putString("page_type", "2")
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                } else if (mEntity!!.mDevice.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mEntity!!.mDevice, false, this, false)
                } else {
                    mEntity!!.mDevice.setCsBuyGuide("OPEN")
                    if (mEntity!!.mDevice.isInSpiritDevice) {
                        val currentBundle = VasProvisionModelImpl.getBundle(mEntity!!.mDevice, ResourceUtil.getString(R.string.open_recharge_now), "0", LocalUIConstant.HOME_NAME, mEntity!!.mDevice.getVasType()
                        )
                        val cloudStorageBuyData: CloudStorageBuyData = CloudStorageBuyData(mEntity!!.mDevice.getUId(), mEntity!!.mDevice.getDeviceModel(), mEntity!!.mDevice.getNickName(), "", "", "", "0", mEntity!!.mDevice.getVasType())
                        BuyCloudModelImpl.getInstance().checkValueAddPage(currentBundle, activity, cloudStorageBuyData)
                    } else {
                        Router.toBuyCloudActivity(activity, mEntity!!.mDevice, false)
                    }
                }
            } else if (CSDisplay.vasOpenedIncludeExpired(mEntity!!.mDevice.getCSDisplay())) { //已开通或已过期，跳转到云端录像
                VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mEntity!!.mDevice, false, this, false)
            }
        } else {
            ToastUtil.showToast(getString(R.string.share_device_not_buy_cloud_service))
        }
        //埋点-设备设置-云存储
        EventTracer.typeUmeng().eventId("devices_setting_cloud_click").trace()
    }

    //跳转来电提醒开关设置
    fun toLockOutDoorRemandActivity() {
        // Sub-accounts may not open this page; power-save mode and the MA2 power tip are checked
        // next.
        if (!mEntity!!.mDevice.selfDevice()) { //子账号不允许操作
            ToastUtil.showToast(getString(R.string.lock_account_no_permission))
            return
        }
        if (mEntity!!.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        val activity = getActivity()
        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(
                activity,
                mEntity!!.mDevice
            )
        ) {
            return
        }
        IntentUtil.enterLockOutDoorRemindActivity(getActivity(), mEntity!!.mDevice)
    }


    fun toSDCardSettingActivity() {
        toStartActivity(NewSDCardActivity::class.java, 5)
    }

    fun toSenseWarmSet() {
        val activity = getActivity() ?: return

        // The power-save check applies to every device, not just door locks.
        if (mEntity!!.mDevice.isLockSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint))
            return
        }
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(
                    activity,
                    mEntity!!.mDevice
                )
            ) {
                return
            }
            IntentUtil.enterDetectionAlarmSettingsActivity(activity, mEntity!!.mDevice)
        } else {
            // Devices with algorithm support use the doorbell or gun-ball page depending on
            // isLing; others use the standard page. Every case uses request code 8.
            if (DeviceConfig.SupportAlgorithm(mEntity!!.mDevice) > 0) {
                if (DeviceConfig.isLing(mEntity!!.mDevice)) {
                    toStartActivity(
                        NewDetectionAlarmActivity::class.java,
                        8
                    )
                } else {
                    toStartActivity(
                        GunBallDetectionAlarmActivity::class.java,
                        8
                    )
                }
            } else {
                toStartActivity(NewDetectionAlarmActivity::class.java, 8)
            }
        }
    }

    fun toTweCallCharge() {
        val activity = getActivity() ?: return

        if (mEntity!!.mDevice.selfDevice()) {
            val tweCallInfo = if (mTweCallPresenterImpl != null) mTweCallPresenterImpl!!.getTweCallInfo() else null
            // First-time payers go straight to the buy activity with red_pkg false; everyone else
            // goes through the presenter's buy-page query.
            if (mTweCallPresenterImpl != null && tweCallInfo != null && tweCallInfo.isFirstPay()) {
                val intent = Intent(activity, TweCallBuyActivity::class.java)
                intent.putExtra("red_pkg", false)
                intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
                activity.startActivity(intent)
            } else {
                if (mTweCallPresenterImpl != null) {
                    mTweCallPresenterImpl!!.queryTweCallBuyPage(activity, mEntity!!.mDevice, false)
                }
            }
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_twecall_service)
        }
    }

    /**
     * 流量充值
     */
    fun trafficRecharge() {

        getActivity()?.let {
            LogUtils.d(TAG, "getFlowCardVasType = ${mEntity!!.mDevice.flowCardVasType}")
            // Flow-card types "3" and "5" pass "0" as the third bundle argument; every other type
            // passes "1".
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
        // The argument is ignored; the text always reflects the device's current cloud display and
        // pause state.
        return getDeviceSetCloudVideoText()
    }

    fun updateCameraPhoto() {
        var cameraType = DeviceCameraType.CameraTypeNormal

        // Priority runs doorbell, door lock, four-camera, then normal. A doorbell that is also a
        // lock reports as a doorbell.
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
        map["settingCameraUrlString"] = ""

        MixStacksManager.sendEvent2Flutter(map)
    }

    fun updateFirmwareVersionResponse(result: Int) {
        when (result) {
            // 0 starts the non-isPlatformAli progress dialog, 1 means already current, and any
            // other value hides the tip and reports an error.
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
        // Every event hides the loading tip first, whatever its command or status.
        showLoadingTip(false)
        mSettingHelp?.dismissLoading()
        // Each command block acts only on status 0 and stores the reported value before refreshing
        // its switch.
        if (MqttCommand.FLIP_MIRROR == event.cmd) {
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

                updateSwitch(DeviceSettingType.JaDeviceSettingImageFlip, isOpen)


            }
        }
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ == event.cmd) {
            if (event.status == 0) {
                mEntity!!.mDevice.autoTrack = event.value
                setAutoTrackBg(event.value)
            }
        }
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ == event.cmd) {
            if (event.status == 0) {

                mEntity!!.mDevice.led = event.value
                updateSwitch(DeviceSettingType.JaDeviceSettingIndicatorLightSwitch, event.value == 1)
            }
        }
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_PERSON_TRACK == event.cmd) {
            if (event.status == 0) {
                mEntity!!.mDevice.person_track_enable = event.value
                updateSwitch(DeviceSettingType.JaDeviceSettingHumanTracking, mEntity!!.mDevice.person_track_enable == 1)
            }
        }
        // This numeric command code only shows a success toast on status 0.
        if (66482 == event.cmd) {
            if (event.status == 0) {
                showLoadingTip(false)
                ToastUtil.showShort(R.string.set_success)
            }
        }
        if (MqttCommand.MQTTYPE_USER_IPCAM_UPGRADE_PROGRESS_REQ == event.cmd) {
            if (event.status == 0) {
                Log.i("upgrade", "MQTT 查询升级进度回调 status = ${event.status}")
            }
        }
        if (MqttCommand.MQTTYPE_USER_IPCAM_SET_HDR_REQ == event.cmd) {//hdr
            if (event.status == 0) {
                // Belvirex-platform devices store the reported HDR value, but the switch is
                // refreshed on every platform.
                if (mEntity!!.mDevice.isPlatformBelvirex) {
                    // The value is stored only on Belvirex-platform devices, but the switch is
                    // refreshed on every platform.
                    mEntity!!.mDevice.setSupportHdrMode(event.value)
                }
                updateSwitch(DeviceSettingType.JaDeviceSettingWideDynamicRange, event.value == 1)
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
