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

/**
 * Drives the device settings screen and receives callbacks from the firmware, call, device-info
 * and value-added-service presenters.
 */
class DeviceSettingHandle(mEntity: DeviceSettingEntity?  ) :
    CheckVasOpenDetailCallBack, TweCallView,
    FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    companion object {
        /**
         * Class.toString() adds a "class " prefix before the full name.
         */
        val TAG = DeviceSettingHandle::class.java.toString()
        private const val IPC_UPDATE_TOTAL_TIME = 140 //更新总时间140
        /**
         * Lock devices use a longer total update time than cameras (600 vs 140).
         */
        private const val LOCK_UPDATE_TOTAL_TIME = 600 //更新总时间600
    }



    private var mCurrentActivity: Activity? = null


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
    private val rand = Random()
    /**记忆固件升级的信息  */
    private var updateData: FirmwareUpdateData? = FirmwareUpdateData()
    private var mcuUpdateData: FirmwareUpdateData = FirmwareUpdateData()
    var fwUpdateInfo: FirmwareUpdateInfoBean? = FirmwareUpdateInfoBean()
    private var mSettingHelp: SettingHelp? = null
    private var mTweCallPresenterImpl: TweCallPresenterImpl? = null
    private var mUpgradePresenter: SettingAliFirmwareUpgrade? = null
    private var presenter: DeviceBindOrUnbindPresenter? = null
    /**是否是门锁类型*/
    private var mIsDoorLock:Boolean
    private var isFourCamera = false
    //定义主线程的handler
    lateinit var mHandler: Handler
    private var firmwarePresenter: FirmwarePresenterImpl? = null
    private var upgradeDialog: UpgradeDialog? = null
    private var mDeviceInfoPresenter: DeviceInfoPresenter? = null

    private var lockUpgradeDialog: UpgradeAlgorithmDialog? = null
    private var aliFirmwareUpgrade:SettingAliFirmwareUpgradeImpl? = null

    private var mSdCardFormatSuccess = false

    private var bannerData: QueryUserBannerResponse.Data? = null
    private var iBannerPresenter: IBannerPresenterImpl? = null
    private var isUpdateVersion = false
    private var noSdConfirmDialog: ConfirmDialog? = null


    init {

        // Comparing with true turns a null entity or a null flag into false.
        isLocalMonitor = mEntity?.mLocalMode == true
        deviceIsOnline = mEntity?.mDevice?.isDeviceOnline==true

        mDeviceInfo = mEntity?.mDevice
        mSettingHelp = SettingHelp(mDeviceInfo)
        isBelvirex = mEntity?.mDevice?.isPlatformBelvirex()==true
        // Until this line the property is still null; the lines above read the constructor
        // parameter of the same name.
        this.mEntity = mEntity
        mTweCallPresenterImpl = TweCallPresenterImpl(this)
        presenter = DeviceBindOrUnbindPresenter()
        // The entity must not be null: this dereferences it with !!, so construction throws
        // otherwise.
        mIsDoorLock = DeviceConfig.isLockDoor(mEntity!!.mDevice)
        isDoorbell = (DeviceConfig.isLing(mDeviceInfo) || DeviceConfig.isLingDouble(mDeviceInfo) || DeviceConfig.isLingNew(mDeviceInfo))
        isFourCamera = DeviceConfig.FiveCamera(mDeviceInfo)

        // Bound to the main looper, so posted work runs on the UI thread whichever thread built
        // this handler.
        mHandler= Handler(Looper.getMainLooper())

        firmwarePresenter= FirmwarePresenterImpl(this)

        mDeviceInfoPresenter = DeviceInfoPresenter(null,this)
    }


    /**
     * Does nothing without an attached activity or on a repeated fast click.
     */
    private fun algorithmLayout(){
        val activity = getActivity() ?: return
        if(CommonUtil.isFastClick()) return
        AlgorithmInstallActivity.start(activity,mEntity!!.mDevice.getUId(),AlgorithmInstallActivity.REQUEST_CODE)
    }

    /**
     * 自动追焦
     */
    private fun autoFocus() {
        val intent = Intent(getActivity(), NewAutoFocusActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        // The result comes back with request code 0x0101 (257).
        getActivity()?.startActivityForResult(intent, 0x0101)
    }

    private fun batteryStatusClick() {
        val intent = Intent(getActivity(), BatteryStatusActivity::class.java)
        intent.putExtra("DEVICE_INFO", mEntity!!.mDevice)
        getActivity()?.startActivity(intent)
    }




    /**
     * 相机信息
     */
    private fun cameraDetails() {
        // Without an activity, an error toast is shown instead of opening the detail screen.
        val activity = getActivity()
        if (activity == null) {
            ToastUtil.showToast(getString(R.string.unknown_error))
            return
        }
        val bundle = CommonData.getBundle(mEntity!!.mDevice, getSettingBean())

        // Passes the local-mode flag so the detail screen knows whether the device is reached over
        // the local network.
        bundle.putBoolean("isLocalMonitor",mEntity!!.mLocalMode)
        Router.toStartActivityForResult(activity,NewCameraDetailActivity::class.java,bundle,1)
    }


    /**
     * 固件升级    --按设备型号检查是否有新固件
     */
    private fun checkNewFirmware(firmwareVersion: String?, deviceModel: String?) {
        // TextUtils.isEmpty covers both null and "", so no check is started without a model.
        if (TextUtils.isEmpty(deviceModel)) {
            return
        }
        // Runs the firmware check on a single background thread so the network lookup stays off
        // the main thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true)
                .builder().execute(CheckNewFirmware(deviceModel!!, this, firmwareVersion))
    }

    /**
     * 查询设备信息
     */
    private fun commandGetDeviceInfo() {
        // On reply the model and firmware version are stored on the entity, the loading tip is
        // hidden, and then the new-firmware check starts.
        mSettingHelp!!.commandGetDeviceInfo(object : GetDeviceInfoListener {
            override fun onResult( deviceInfo: OldDeviceInfo) {
                mEntity!!.deviceModel = deviceInfo.deviceModel
                mEntity!!.deviceFirmwareVersion = deviceInfo.firmwareVersion
                // Models whose name contains "C6" are marked as not supporting regional detection;
                // the flag is stored as the string "false" or "true".
                if(mEntity!!.deviceModel.contains("C6")) {
                    mEntity!!.mDevice.setIsSupportRegionalDetection("false")//虚线框检测（区域检测）
                } else {
                    mEntity!!.mDevice.setIsSupportRegionalDetection("true")
                }
                showLoadingTip(false)
                mEntity!!.deviceModel = (deviceInfo.deviceModel)
                LogUtils.i("设备信息：设备型号：" + mEntity!!.deviceModel)

                mEntity!!.deviceFirmwareVersion = (deviceInfo.firmwareVersion)
                checkNewFirmware(mEntity!!.deviceFirmwareVersion, mEntity!!.deviceModel)
                // Item 48's subtitle gets the firmware version just read from the device.
                updateSubTitle(48, mEntity!!.deviceFirmwareVersion)
            }
            
        })
    }


    private val iMobileMsgListener:ChannelManager.IMobileMsgListener = object :ChannelManager.IMobileMsgListener{
        override fun onCommand(topic: String?, msg: String?) {
            LogUtils.i(TAG,"阿里回调IMobileMsgListener    topic:${topic}     msg:${msg}")
            // Only property posts are handled; every other topic is logged and ignored.
            if("/thing/properties" == topic){
                var jsonObject = JSON.parseObject(msg)

                // Messages without an items object change nothing.
                val items: JSONObject? = jsonObject.get("items") as JSONObject?
                var item: JSONObject? = null
                if (items != null) {
                    // Updates run on the activity's UI thread; when no activity is attached, the
                    // whole property update is dropped.
                    getActivity()?.runOnUiThread {
                        //指示灯开关
                        if(items.containsKey("StatusLightSwitch")){
                            item = items?.get("StatusLightSwitch") as JSONObject?
                            item?.let {
                                // The value is read as an Int, and 1 means the switch is on.
                                val value = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setLed(value)
                                updateSwitch(30, value == 1)
                            }
                        }
                        //低电量自动停止录像开关
                        if(items.containsKey("LowBatteryStopRecordSwitch")){
                            item = items?.get("LowBatteryStopRecordSwitch") as JSONObject?
                            item?.let {
                                val value = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setLowBatteryStopRecord(value)
                                updateSwitch(42,value == 1)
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
                                updateSwitch(12,value)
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
                            item = items?.get("PersonTrackerSwitch") as JSONObject?
                            item?.let {
                                val value:Int = it["value"] as Int
                                mSettingHelp!!.dismissLoading()
                                mEntity!!.mDevice.setPerson_track_enable(value)
                                updateSwitch(27,(value==1))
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

    }



}
