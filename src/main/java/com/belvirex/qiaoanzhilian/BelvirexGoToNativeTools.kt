package com.belvirex.qiaoanzhilian

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.belvirex.basic.data.Callback
import com.belvirex.basic.util.Check
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.GoToNativeTools
import com.belvirex.common.util.GotoNativeUrlParser
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.p2p.P2PManager
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmInformationPushActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ui.activity.ActSystemMessageDetail
import com.belvirex.qiaoanzhilian.ui.activity.CommonSystemMessageDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageDetailResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.createMainApi
import com.belvirex.sdk.http.listener.BusinessRequestListener
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Concrete GoToNativeTools whose parser override maps link base URLs to screens; callers reach it
 * through the companion's getInstance.
 */
class BelvirexGoToNativeTools : GoToNativeTools() {


    companion object {
        /**
         * Returns the single lazily created instance, typed as the base class so callers depend
         * only on GoToNativeTools.
         */
        fun getInstance(): GoToNativeTools {
            return instance
        }

        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on the first
         * getInstance call, even if several threads make that first call at once.
         */
        private val instance: BelvirexGoToNativeTools by lazy {
            BelvirexGoToNativeTools()
        }

        /**
         * 系统消息标记为已读
         *
         * @param msgId
         */
        @JvmStatic
        fun msgAsRead(msgId: String) {
            // The request body carries the v3 header and the message id; the response is typed
            // QueryUserBannerResponse and its content is never read.
            val paramsMap = HashMap<String, Any>()
            paramsMap["header"] = HeaderHelper.getV3Header2()
            paramsMap["msgId"] = msgId
            RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV4::class.java)
                .markAsRead(RequestUtils.createRequestBody(paramsMap)),
                object : DefaultRequestListener<QueryUserBannerResponse>() {
                    // Nothing is done with a successful reply; failures go to whatever
                    // DefaultRequestListener does by default.
                    override fun onSuccess(responseData: QueryUserBannerResponse) {

                    }
                })
        }

        /**
         * 获取设备信息
         * @param deviceId
         * @param callback
         */
        @JvmStatic
        fun queryDeviceDetail(deviceId: String?, callback: NewMainPagePresenter.DeviceDetailCallback?) {
            // The device id travels only inside the header built by getV3Header3; the body has no
            // separate id field.
            val paramsMap = HashMap<String, Any>()
            paramsMap["header"] = HeaderHelper.getV3Header3(deviceId)
            // If the callback is also a LifecycleOwner, such as an activity or fragment, it is
            // passed so the request can follow that lifecycle; otherwise null is passed.
            RxRequestUtils.request(callback as? LifecycleOwner, RequestUtils.createMainApi(CloudApiV5::class.java)
                .queryDeviceDetail(RequestUtils.createRequestBody(paramsMap)),
                object : BusinessRequestListener<DeviceDetailResponse>() {
                    // A business error reaches the callback as an error message unless its code is
                    // "E_000_003", in which case the callback hears nothing.
                    override fun onBusinessError(errorCode: String, errorMessage: String?) {
                        if ("E_000_003" != errorCode) {
                            callback?.onGetDeviceDetailError(errorMessage)
                        }
                    }

                    // Transport and other non-business errors always reach the callback, after the
                    // base listener's own handling.
                    override fun onError(errorCode: String, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        callback?.onGetDeviceDetailError(errorMessage)
                    }

                    // Merges the first detail entry into the device bean held by MainPageHelper,
                    // creating that bean if needed, and reports success only after every section
                    // is copied.
                    override fun onSuccess(response: DeviceDetailResponse?) {
                        val list = response?.data
                        // Only a non-null, non-empty list is processed, and only its first entry
                        // is used.
                        if (list?.isNotEmpty() == true) {
                            val deviceDetailBean = list.elementAt(0)
                            // Reuses the bean already in the main-page list, so updates here are
                            // visible to every screen that holds that bean.
                            var deviceBean = MainPageHelper.getNewDeviceBeanById(deviceId)
                            var newDevice = false
                            // An unknown device gets a fresh bean, which is appended to the shared
                            // list at once; newDevice records this so MQTT registration happens
                            // only for beans created here.
                            if (deviceBean == null) {
                                newDevice = true
                                deviceBean = NewDeviceInfo(DeviceInfo())
                                MainPageHelper.getDeviceListData().add(deviceBean)
                            }
                            LogUtils.d(
                                "GoToNativeTools",
                                "queryDeviceDetail deviceDetailBean.deviceListInfo is null : " + (deviceDetailBean.deviceListInfo == null)
                            )
                            // Without list info there is nothing to merge, so the callback gets an
                            // error with an empty message and no later step runs.
                            if (deviceDetailBean.deviceListInfo == null) {
                                callback?.onGetDeviceDetailError("")
                                return
                            }
                            if (deviceBean.getcanSwitchWifi()) {
                                deviceBean.setcanSwitchWifi(true)
                            } else {
                                deviceBean.setcanSwitchWifi(false)
                            }
                            // isRadical is copied on its own, in addition to the list-info copy
                            // made by setDeviceInfoData on the next line.
                            deviceBean.deviceInfo.isRadical = deviceDetailBean.deviceListInfo.isRadical
                            MainPageHelper.setDeviceInfoData(
                                deviceBean.deviceInfo,
                                deviceDetailBean.deviceListInfo
                            )
                            // Runs after setDeviceInfoData, so a newly created bean already
                            // carries the server's list info when it is added to its MQTT cluster.
                            if (newDevice) {
                                MqttHelp.addSingleCluster(deviceBean)
                            }
                            // Only the first AI package is kept; a null or empty list leaves the
                            // previous aiTransPkgInfo in place.
                            val aiTransPkgList = deviceDetailBean.aiTransPkgList
                            if (aiTransPkgList != null && aiTransPkgList.isNotEmpty()) {
                                deviceBean.deviceInfo.aiTransPkgInfo = aiTransPkgList[0]
                            }

                            if (deviceBean.deviceInfo != null) {
                                // The feature map is rebuilt on each call and replaces the old
                                // one, so features the server no longer sends are dropped. A name
                                // that appears twice keeps its last value: entries ("a","1") then
                                // ("a","2") give a → "2". A null featureList leaves an empty map.
                                val features = HashMap<String, String>()
                                if (deviceDetailBean.featureList != null) {
                                    for (featureBean in deviceDetailBean.featureList) {
                                        val featureName = featureBean.featureName
                                        val featureValue = featureBean.featureValue
                                        features[featureName] = featureValue
                                    }
                                }
                                deviceBean.deviceInfo.deviceFeatures = features
                            }

                            // Flow-card and CU-card info both come from fcPkgInfo and are assigned
                            // even when null; without fcPkgInfo both keep their earlier values.
                            if (deviceBean.deviceInfo != null && deviceDetailBean.fcPkgInfo != null) {
                                val flowCardInfo = deviceDetailBean.fcPkgInfo.flowCardInfo
                                deviceBean.deviceInfo.flow_card_info = flowCardInfo

                                val cuCardInfo: CUCardInfo? =
                                    deviceDetailBean.fcPkgInfo.cuCardInfo
                                deviceBean.deviceInfo.cucard_info = cuCardInfo
                            }
                            // Device settings feed two separate results: the translated properties
                            // with the video switches, and the MiFi info. The MiFi info is
                            // translated even when properties is null.
                            if (deviceDetailBean.deviceSettingsInfo != null) {
                                val propertiesBean = deviceDetailBean.deviceSettingsInfo.properties
                                val deviceProperties = BelvirexDeviceProperties()
                                // A null properties object leaves the properties as they were;
                                // the rest of the device is still processed.
                                if (propertiesBean != null) {
                                    // The server's support_recording_interval is overwritten from the
                                    // local DeviceConfig check before translation, so only "Y" or "N"
                                    // from that check reaches belvirexInfo.properties.
                                    if (DeviceConfig.GetSupportRecordingIntervalSetting(deviceBean))
                                        propertiesBean.support_recording_interval = "Y"
                                    else propertiesBean.support_recording_interval = "N"
                                    // A new BelvirexDeviceProperties is filled from the server
                                    // bean and replaces the old properties object instead of
                                    // updating it in place.
                                    deviceBean.belvirexInfo.properties = MainPageHelper.tranBelvirexDeviceProperties(deviceProperties, propertiesBean)
                                    deviceBean.videoOnOffEnable = propertiesBean.video_on_off_enable
                                    deviceBean.videoOnOffSwitch = propertiesBean.video_on_off_switch
                                }

                                val mifiResponse = deviceDetailBean.deviceSettingsInfo.mifiInfo
                                deviceBean.mifiInfo = MainPageHelper.tranMiFiInfo(mifiResponse)
                            }
                            // The cloud-storage package is passed to the translator even when
                            // null, so csInfo is always reassigned.
                            val csResponse = deviceDetailBean.csPkgInfo

                            deviceBean.csInfo = MainPageHelper.tranCSProvisionInfo(csResponse)
                            deviceBean.isFilterOpen = deviceDetailBean.isFilterOpen
                            // Each habit entry goes to the presenter's static store one at a time,
                            // in server order.
                            if (deviceDetailBean.userHabitsList != null && deviceDetailBean.userHabitsList.isNotEmpty()) {
                                for (userHabitInfoBean in deviceDetailBean.userHabitsList) {
                                    NewMainPagePresenter.updateUserHabitsList(userHabitInfoBean)
                                }
                            }
                            // The P2P camera is built from the fully merged bean before success is
                            // reported, so a screen opened from the callback finds the camera
                            // already created.
                            P2PManager.getInstance().createCamera(P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceBean))
                            callback?.getDeviceDetailSuccess(deviceBean)
                        }
                    }
                })
        }

        /**
         * 获取分享设备信息
         * @param deviceId
         * @param callback
         */
        @JvmStatic
        fun queryDeviceDetailForShare(deviceId: String?, callback: NewMainPagePresenter.DeviceDetailCallback?) {
            // Builds the same request as queryDeviceDetail, but the merge is lighter. A bean is
            // never added to the shared list, and there is no MQTT, P2P or user-habit step, no
            // recording-interval override and no video-switch copy. The request is also not tied
            // to a lifecycle.
            val paramsMap = HashMap<String, Any>()
            paramsMap["header"] = HeaderHelper.getV3Header3(deviceId)
            val requestBody: RequestBody = RequestUtils.createRequestBody(paramsMap)
            RxRequestUtils.request(createMainApi(CloudApiV5::class)
                .queryDeviceDetail(requestBody),
                object : DefaultRequestListener<DeviceDetailResponse>() {
                    // The "E_000_003" filter sits in onError here, and the base handling runs
                    // before that check.
                    override fun onError(errorCode: String, errorMessage: String?) {
                        super.onError(errorCode, errorMessage)
                        if ("E_000_003" != errorCode) {
                            callback?.onGetDeviceDetailError(errorMessage)
                        }
                    }

                    // A null data list returns without any callback, while an empty list or a null
                    // first entry reports an error with an empty message.
                    override fun onSuccess(responseData: DeviceDetailResponse) {
                        val data: List<DeviceDetailResponse.DataBean>? = responseData.data
                        if (data == null) {
                            return
                        }
                        if (data.isEmpty()) {
                            callback?.onGetDeviceDetailError("")
                            return
                        }
                        val deviceDetailBean: DeviceDetailResponse.DataBean? = data[0]
                        if (deviceDetailBean == null) {
                            callback?.onGetDeviceDetailError("")
                            return
                        }
                        // An unknown device, or a reply without list info, gets a standalone bean
                        // that lives only in this call; a known device's shared bean is updated in
                        // place.
                        var deviceBean = MainPageHelper.getNewDeviceBeanById(deviceId)
                        if (deviceBean == null || deviceDetailBean.deviceListInfo == null) {
                            deviceBean = NewDeviceInfo(DeviceInfo())
                        }
                        MainPageHelper.setDeviceInfoData(
                            deviceBean.deviceInfo,
                            deviceDetailBean.deviceListInfo
                        )

                        if (deviceBean.deviceInfo != null) {
                            val features = HashMap<String, String>()
                            // Same last-value-wins map as in queryDeviceDetail, and it also
                            // replaces the bean's previous features.
                            for (item in deviceDetailBean.featureList) {
                                features[item.featureName] = item.featureValue
                            }
                            deviceBean.deviceInfo.deviceFeatures = features
                        }

                        val aiTransPkgList = deviceDetailBean.aiTransPkgList
                        if (aiTransPkgList != null && aiTransPkgList.isNotEmpty()) {
                            deviceBean.deviceInfo.aiTransPkgInfo = aiTransPkgList[0]
                        }

                        if (deviceBean.deviceInfo != null && deviceDetailBean.fcPkgInfo != null) {
                            val flowCardInfo = deviceDetailBean.fcPkgInfo.flowCardInfo
                            deviceBean.deviceInfo.flow_card_info = flowCardInfo

                            val cuCardInfo = deviceDetailBean.fcPkgInfo.cuCardInfo
                            deviceBean.deviceInfo.cucard_info = cuCardInfo
                        }
                        if (deviceDetailBean.deviceSettingsInfo != null) {
                            val propertiesBean = deviceDetailBean.deviceSettingsInfo.properties
                            val deviceProperties = BelvirexDeviceProperties()
                            // As in queryDeviceDetail, null properties leave the properties as
                            // they were.
                            if (propertiesBean != null) {
                                deviceBean.belvirexInfo.properties = MainPageHelper.tranBelvirexDeviceProperties(deviceProperties, propertiesBean)
                            }

                            val mifiResponse = deviceDetailBean.deviceSettingsInfo.mifiInfo
                            deviceBean.mifiInfo = MainPageHelper.tranMiFiInfo(mifiResponse)
                        }
                        // As in queryDeviceDetail, csInfo is reassigned even when the package is
                        // null.
                        val csResponse = deviceDetailBean.csPkgInfo
                        deviceBean.csInfo = MainPageHelper.tranCSProvisionInfo(csResponse)
                        deviceBean.isFilterOpen = deviceDetailBean.isFilterOpen
                        // Success is reported with whichever bean was chosen above, shared or
                        // standalone.
                        callback?.getDeviceDetailSuccess(deviceBean)
                    }
                })
        }

        /**
         * 根据系统消息id获取系统消息详情
         *
         * @param msgId
         * @param callback
         */
        @JvmStatic
        fun querySystemMsgDetail(msgId: String, callback: Callback<SystemMessageListResponse.DataBean.RowsBean>) {
            // The request body carries the v3 header plus the message id, the same shape msgAsRead
            // uses.
            val paramsMap = HashMap<String, Any>()
            paramsMap["header"] = HeaderHelper.getV3Header2()
            paramsMap["msgId"] = msgId
            RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV5::class.java)
                .querySystemMsgDetail(RequestUtils.createRequestBody(paramsMap)),
                object : BusinessRequestListener<SystemMessageDetailResponse>() {
                    // The callback runs only when both the response and its data are present; it
                    // receives the row bean, not the response wrapper.
                    override fun onSuccess(response: SystemMessageDetailResponse?) {
                        if (null != response && null != response.data) {
                            callback.onCallBack(response.data)
                        }
                    }
                    // Business errors are left empty, so a failed lookup opens no screen and gives
                    // the user no message.
                    override fun onBusinessError(errorCode: String, errorMessage: String?) {

                    }
                })
        }
    }


    /**
     * Reads parameters from urlParser and starts at most one flow per call. Branches that fetch
     * data navigate later, from inside the request callbacks.
     */
    override fun parser(context: Context?, urlParser: GotoNativeUrlParser) {
        // Logs the parsed link as Gson JSON before dispatch; Gson builds the JSON from urlParser's
        // fields by reflection.
        LogUtils.d("GoToNativeTools", "cloudBannerClick parser: " + Gson().toJson(urlParser))
        // Matching is exact on baseUrl; an unlisted base URL falls to the empty else branch and
        // does nothing.
        when (urlParser.baseUrl) {
            "belvirex_goto://deviceSetting"  ->{
                //跳转到设备
                val deviceId = urlParser.getParameter("deviceId")
                // A missing flag defaults to "0"; only the exact string "1" asks for the
                // local-monitor setting page, so "true" or "01" do not.
                val isLocalMonitor = urlParser.getParameter("isLocalMonitor")?: "0"
                // Without a device id nothing is requested; the same guard appears in every device
                // branch below.
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, object :
                        NewMainPagePresenter.DeviceDetailCallback {
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            deviceInfo?.let {
                                MixStacksManager.rout2DeviceSettingPage(deviceInfo,isLocalMonitor == "1", 2)
                            }
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                        }
                    })
                }
            }
            "belvirex_goto://system_message_detail" ->{
                val msgId = urlParser.getParameter("msgId")
                // The literal text "null", in any letter case, is rejected along with empty ids.
                if ("null".equals(msgId,true)) return
                if (Check.isEmpty(msgId)) return

                // The !! relies on the two returns above having excluded a missing id.
                querySystemMsgDetail(msgId!!,object :Callback<SystemMessageListResponse.DataBean.RowsBean>{
                    override fun onCallBack(message: SystemMessageListResponse.DataBean.RowsBean) {
                        // The message type picks the screen: "1" to "3" go to
                        // SystemMessageDetailActivity, "4" to ActSystemMessageDetail, "5" and "6"
                        // to the coupon flow, and any other value, null included, to
                        // CommonSystemMessageDetailActivity.
                        when (message.type) {
                            "1", "2", "3" -> {
                                // The whole row bean goes in as the "msgBean" extra, so the detail
                                // screen needs no second request.
                                val intent = Intent(context, SystemMessageDetailActivity::class.java)
                                intent.putExtra("msgBean", message)
                                context?.startActivity(intent)
                                // The message is marked read only after startActivity is called,
                                // and that call is skipped when context is null.
                                msgAsRead(msgId)
                            }
                            "4" -> {
                                val intent = Intent(context, ActSystemMessageDetail::class.java)
                                intent.putExtra("msgBean", message)
                                context?.startActivity(intent)
                                msgAsRead(msgId)
                            }
                            "5", "6" -> {
                                // extra_field is read as JSON holding "coupon_id" and "vas_type";
                                // optString returns an empty string for a missing key.
                                if (Check.isNotEmpty(message.extra_field)) {
                                    try {
                                        val jsonObject = JSONObject(message.extra_field)
                                        val couponId = jsonObject.optString("coupon_id")
                                        val vasType = jsonObject.optString("vas_type")
                                        // The value-added-service page opens only for a non-empty
                                        // vas_type, and coupon_id may be empty; parse errors are
                                        // swallowed, so bad JSON just skips navigation.
                                        if (Check.isNotEmpty(vasType)) {
                                            val bundle = VasProvisionModelImpl.getBundle(
                                                null,
                                                ResUtils.getString(R.string.coupons),
                                                "0",
                                                ResUtils.getString(R.string.coupons),
                                                vasType,
                                                couponId
                                            )
                                            BuyCloudModelImpl.getInstance()
                                                .checkValueAddPage(bundle, context, null)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                                // Coupon messages are marked read whatever happened above, even
                                // when no page opened.
                                msgAsRead(msgId)
                            }
                            else -> {
                                val intent = Intent(context, CommonSystemMessageDetailActivity::class.java)
                                intent.putExtra("msgBean", message)
                                context?.startActivity(intent)
                                msgAsRead(msgId)
                            }
                        }
                    }
                })
            }
            "belvirex_goto://cs_public" ->{
                //跳转开通检测设备
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    // Opens the value-added-service detail for the fetched device; the three
                    // boolean and null arguments are passed as they stand.
                    queryDeviceDetail(deviceId, object :
                        NewMainPagePresenter.DeviceDetailCallback {
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            deviceInfo?.let {
                                VasProvisionModelImpl.getInstance().vasOpenDetail(context,deviceInfo,false,null,false
                                )
                            }
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                        }
                    })
                }
            }
            "belvirex_goto://alarm_message_setting" ->
                //跳转消息推送设置acitvity
            {
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, object :
                        NewMainPagePresenter.DeviceDetailCallback {
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            deviceInfo?.let {
                                //是否处于低功耗模式（true:低功耗模式， false:非低功耗模式）
                                if (deviceInfo.isLockSavePowerMode) {
                                    ToastUtil.showToast(ResUtils.getString(R.string.lock_power_save_model_hint))
                                    return
                                }
                                val isLockDoor = DeviceConfig.isLockDoor(deviceInfo)
                                // For lock doors, showMA2LockPowerTipToast returning true means a
                                // power tip was shown, and navigation stops.
                                if (isLockDoor && LockPowerTipDialogUtil.showMA2LockPowerTipToast(context, deviceInfo)) {
                                        return
                                }
                                // Lock doors go through IntentUtil, which needs an Activity, so a
                                // non-Activity context becomes null there. Other devices get
                                // AlarmInformationPushActivity with a DeviceSettingEntity wrapped
                                // around the bean.
                                if (isLockDoor) {
                                    IntentUtil.enterDetectionAlarmSettingsActivity(context as? Activity, deviceInfo)
                                } else {
                                    val intent = Intent(context, AlarmInformationPushActivity::class.java)
                                    intent.putExtra("DEVICE_SETTING_ENTITY", DeviceSettingEntity(deviceInfo))
                                    context?.startActivity(intent)
                                }
                            }
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                        }
                    })
                }
            }
            "belvirex_goto://cloud_play_back" ->{
                //跳转云回看
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId,
                        object: NewMainPagePresenter.DeviceDetailCallback {
                            override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                                // Unlike most branches, this one does not check deviceInfo for
                                // null before routing; Router gets whatever the callback passes.
                                Router.toCloudVideoListActivity(context, deviceInfo)
                            }

                            override fun onGetDeviceDetailError(errorMsg: String?) {

                            }
                        })
                }
            }
            "belvirex_goto://message_list" -> {
                //消息列表
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, object :
                        NewMainPagePresenter.DeviceDetailCallback {
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            // As with cloud playback, deviceInfo is passed to the router without a
                            // null check.
                            Router.toMsgListActivity(context,  deviceInfo)
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                        }
                    })
                }
            }
            "belvirex_goto://play" ->{
                //设备详情
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, object :  NewMainPagePresenter.DeviceDetailCallback{
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            // Ali-platform devices whose aliProperties are not loaded yet do not
                            // open the player. XUtil first loads device status, then properties
                            // with the context and a true flag, and this callback returns without
                            // routing.
                            if (deviceInfo?.isPlatformAli == true) {
                                val properties = deviceInfo.aliProperties
                                if (properties == null) {
                                    XUtil.getAliDeviceStatusOk(deviceInfo)
                                    XUtil.getAliDevicePropertiesOk(context, deviceInfo, true)
                                    return
                                }
                            }
                            // Non-Ali devices, and Ali devices whose properties are present, go
                            // straight to the player.
                            Router.toPlayerActivity(context, deviceInfo)
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                            // Of all the device branches, only this one tells the user when the
                            // detail request fails.
                            ToastUtil.showShort(ResUtils.getString(R.string.get_deviceinfo_fail))
                        }
                    })
                }
            }
            "belvirex_goto://share_device" ->{
                //分享给别人
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, object :  NewMainPagePresenter.DeviceDetailCallback{
                        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
                            deviceInfo?.let {
                                // The shared-list bean from queryDeviceDetail is used, not
                                // queryDeviceDetailForShare.
                                Router.toShareDeviceActivity(context, deviceInfo)
                            }
                        }

                        override fun onGetDeviceDetailError(errorMsg: String?) {
                        }
                    })
                }
            }
            "belvirex_goto://system_message_list" ->{
                // The only branch that needs no parameters and no request; with a null context
                // nothing starts.
                val intent = Intent(context, NewMessageActivity::class.java)
                context?.startActivity(intent)
            }
            else -> {

            }
        }
    }
}
