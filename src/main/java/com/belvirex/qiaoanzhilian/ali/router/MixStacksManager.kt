/*
 * Bridges a FlutterBoost-hosted Flutter module and native Android screens through one process-wide
 * object. A MethodChannel on METHOD_CHANNEL takes calls from Dart and dispatches them by name to
 * several kinds of work: the device-setting or night-vision handle, cloud video download and
 * playback helpers, HTTP encryption helpers, permission checks and native page launches. Results
 * go back either on the call's Result or later as events through FlutterBoost. In the other
 * direction, processFlutter2NativeRouter turns Flutter route requests into native activities, and
 * the rout2* functions build a parameter map (base URL, token, user id, headers, device flags) and
 * open Flutter pages. The fields hold state shared between calls: the host activity, the live
 * settings handle selected by toLightModePage, batch-download counters and the cloud-routing
 * guard. Because of that, initInMainActivity and the flutterEngine assignment must happen before
 * Dart calls arrive.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.befovy.fijkplayer.FijkPlugin
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.concurrent.ThreadPool
import com.belvirex.basic.data.prefs.EnvironmentConfig
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.permission.PermissionConstant
import com.belvirex.basic.permission.PermissionUtil
import com.belvirex.basic.setting.Global
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_am.tracer.EvenTraceHelper
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.biz_vas.utils.CloudImageLoader
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.cloud.CloudStorageBuyData
import com.belvirex.common.constant.CommonConstant
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.encrypt.help.DecryptHelp
import com.belvirex.flutterboost.NativeRouter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceKnowActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceManagerActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmInformationPushActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingHandle
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.LightModeType
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.NewLightModeHandle
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.AddTaskParams
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.IncentiveAdHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraSdCardPlaybackActivity
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockPowerTipDialogUtil
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U84FlutterUtils
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.bean.RadicalInfo
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.http.utils.HttpAesUtils
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse
import com.raldatro.lib_common_data.constant.LocalUIConstant
import com.raldatro.lib_common_data.constant.SharePermission

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.lang.reflect.Type

/**
 * 混合路由管理器
 */
object MixStacksManager : DefaultLifecycleObserver {

    /**
     * Dart must open its MethodChannel with exactly this name, because messages are matched by
     * channel name. Both the incoming call handler and callFlutterMethodByChannel use this one
     * channel.
     */
    private const val METHOD_CHANNEL = "com.belvirex.belvirex_flutter/native"
    /**
     * Used in two ways: as the name of the EventChannel registered in registerFlutterChannel, and
     * as the event key that sendEvent2Flutter passes to FlutterBoost.sendEventToFlutter.
     */
    private const val EVENT_CHANNEL = "com.qiaoan.event_bus"
    /** The request code DeviceSettingHandle opens the night-vision page with. */
    private const val NIGHT_VISION_REQUEST = 137
    const val TAG = "MixStacksManager"

    /**
     * Holds the activity given to initInMainActivity and keeps it across calls, which is why the
     * static-field lint check is suppressed. Most readers use safe calls, so while it is null
     * their launches and toasts do nothing. The in-spirit branch of open_h5 dereferences it with
     * !!, so that route needs initInMainActivity to have run.
     */
    @SuppressLint("StaticFieldLeak")
    internal var activity: AppCompatActivity? = null
    private var newDeviceInfo: NewDeviceInfo? = null

    /**
     * One lazily built Gson serves the JSON round-trips that turn platform-channel maps into the
     * data classes below. Several handlers build their own Gson() instead, and both behave the
     * same with default settings.
     */
    private val gson by lazy { Gson() }

    // 缩略图解密结果缓存
    private val iconMap by lazy { HashMap<String, String>() }

    // 下载完成后通知flutter
    private val downloadFinishedListener by lazy(DownloadFinishedListenerProvider)

    /**
     * A MethodChannel.Result accepts only one reply. During batch_download this flag is shared
     * between the batch callbacks and downloadCloudVideo so that the whole batch replies once. It
     * is reset to false at the start of each batch and set true by the first reply.
     */
    private var isSended = false

    // 是否批量下载
    internal var isDownVideoList = false
    /**
     * Set to the list size when a batch starts. It is lowered for items that are already
     * downloading and for items with an empty cloudPlayUrl. A single download resets it to 0.
     */
    internal var downVideoNum = 0

    /**
     * Selects which handle receives setResult, onCreate, onDestroy and onActivityResult.
     * rout2NewLightModePage sets it to true. rout2DeviceSettingPage and the light-mode branch of
     * onDestroy set it back to false.
     */
    private var toLightModePage = false

    /**
     * Built anew by each rout2NewLightModePage call and dropped when that page is destroyed. While
     * it is null, the night-vision channel calls reply with null or false, or do nothing.
     */
    private var mNewLightModeHandle: NewLightModeHandle? = null

    //flutter event eventSink
    internal var eventSink: EventChannel.EventSink? = null
    /**
     * Created by registerFlutterChannel when flutterEngine is assigned. Until then
     * callFlutterMethodByChannel does nothing, because of the safe call.
     */
    private var methodChannel: MethodChannel? = null

    // 云视频播放是否还在防重防抖阶段
    private var aiCloudRouting = false

    /**
     * Replaced by every rout2DeviceSettingPage and rout2NewLightModePage call. A null argument to
     * the latter still overwrites it. toNightVisionDescribe needs its mDevice to be non-null.
     */
    internal var mEntity: DeviceSettingEntity? = null
    /**
     * The device shown on the current settings or night-vision page. rout2NewLightModePage takes
     * its uId from here after copying it from the entity.
     */
    private var mNewDeviceInfo: NewDeviceInfo? = null
    /**
     * Receives most device_setting_list_* channel calls. Those calls go through safe calls, so
     * while no settings page is open they do nothing. Calls that pass result on to the handle then
     * get no reply.
     */
    var mDeviceSettingHandle: DeviceSettingHandle? = null

    /**
     * Stores the activity and observes its lifecycle, so the onCreate, onPause and onDestroy
     * overrides below follow it. LifecycleRegistry replays missed events up to the current state,
     * so registering after the activity is created still delivers onCreate.
     */
    @JvmStatic
    fun initInMainActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    /**
     * Listens for finished downloads for as long as the main activity exists, so that completed
     * cloud video downloads can be reported to Flutter.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        DownloadVideoMonitor.registerFinishListener(downloadFinishedListener)
    }

    /**
     * Removes the observer from the lifecycle of the activity stored in the field. That is the
     * owner being destroyed, unless initInMainActivity was called since with a different activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DownloadVideoMonitor.unRegisterFinishListener(downloadFinishedListener)
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * Clears the AI-cloud routing guard when the main activity pauses, so a settings request that
     * has not answered yet cannot keep rout2AiCloudVideoPage blocked once the user has left.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        aiCloudRouting = false
    }

    /**
     * Passes the page result to the night-vision handle or to the settings handle, depending on
     * toLightModePage. Either handle may be null, and then nothing happens.
     */
    fun setResult() {
        if (toLightModePage) {
            mNewLightModeHandle?.setResult()
        } else {
            mDeviceSettingHandle?.setResult()
        }
    }

    /**
     * A separate overload with no owner, not the lifecycle callback above. It forwards creation to
     * whichever handle toLightModePage selects.
     */
    fun onCreate() {
        if (toLightModePage) {
            mNewLightModeHandle?.onCreate()
        } else {
            mDeviceSettingHandle?.onCreate()
        }
    }

    /**
     * The night-vision page is opened on top of the settings page, so its teardown clears its own
     * handle and sets toLightModePage back to false. Later callbacks then reach the settings
     * handle again, which is still alive. Tearing down the settings page drops
     * mDeviceSettingHandle.
     */
    fun onDestroy() {
        if (toLightModePage) {
            mNewLightModeHandle = null
            toLightModePage = false
        } else {
            mDeviceSettingHandle = null
        }
    }

    /**
     * Example: with toLightModePage true, requestCode 5 goes to the light-mode handle, while 137
     * goes to the settings handle. With toLightModePage false, every request code goes to the
     * settings handle.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The night-vision page's own result (137) reaches the settings page before that page is destroyed.
        if (toLightModePage && requestCode != NIGHT_VISION_REQUEST) {
            mNewLightModeHandle?.onActivityResult(requestCode, resultCode, data)
        } else {
            mDeviceSettingHandle?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each non-null assignment adds a FijkPlugin to that engine and registers fresh method and
     * event channels on its messenger, which replaces methodChannel. Assigning null only clears
     * the field and leaves the old channel in place.
     */
    var flutterEngine: FlutterEngine? = null
        set(value) {
            field = value
            value?.let {
                it.plugins.add(FijkPlugin())
                registerFlutterChannel(it.dartExecutor.binaryMessenger)
            }
        }

    /**
     * Fire-and-forget: no result callback is passed, so Dart's return value and any error it
     * raises are ignored on this side.
     */
    private fun callFlutterMethodByChannel(method: String, arguments: Any?) {
        methodChannel?.invokeMethod(method, arguments)
    }

    /**
     * Wires both channels onto one messenger. The method handler switches on call.method. A name
     * that matches no branch gets no reply at all, neither success nor notImplemented. A
     * RuntimeException thrown inside a branch is caught by MethodChannel and sent back to Dart as
     * an error reply.
     */
    private fun registerFlutterChannel(binaryMessenger: BinaryMessenger) {
        this.methodChannel = MethodChannel(binaryMessenger, METHOD_CHANNEL).apply {
            // The call@ label lets a branch leave early with return@call. Leaving that way without
            // calling result, as the download branches do for null arguments, leaves that Dart
            // call without an answer.
            setMethodCallHandler call@{ call, result ->
                LogUtils.d(TAG, "call method name: ${call.method}")
                when (call.method) {
                    "enable_screen_change" -> {
                        // FlutterBoost reports the top activity. Only the module's own Flutter
                        // container has the enableScreenChange switch, so other activities are
                        // left unchanged.
                        val activity = FlutterBoost.instance().currentActivity()
                        if (activity is BelvirexFlutterBoostActivity) {
                            // A missing argument means false. The reply is true even when the
                            // current activity is not a BelvirexFlutterBoostActivity and nothing
                            // changed.
                            val enableChange = call.arguments as Boolean? ?: false
                            activity.enableScreenChange = enableChange
                        }
                        result.success(true)
                    }

                    "device_setting_list_init_data" -> {
                        //初始化数据
                        val args = call.arguments as MutableMap<String, Any?>?
                        val settingType = args?.get("settingType") as Int?
                        mDeviceSettingHandle?.getDeviceSettingInitData(settingType, result)
                    }

                    "device_setting_list_init_data_camera_data" -> {
                        // Starts a refresh of the camera photo through the settings handle. No
                        // value is sent on result.
                        mDeviceSettingHandle?.updateCameraPhoto()
                    }

                    "device_setting_list_item" -> {
                        // settingType is null when the key is absent or null; a value of another
                        // type makes the cast throw. No reply is sent, and any change the handle
                        // makes reaches Flutter by other means.
                        val args = call.arguments as MutableMap<String, Any?>?
                        //点击事件
                        val settingType = args?.get("settingType") as Int?
                        mDeviceSettingHandle?.deviceSettingItemProtocol(settingType)
                    }

                    "device_setting_list_des_icon_item" -> {//点击指示灯切换开关事件回调给flutter
                        mDeviceSettingHandle?.clickIndicatorSwitchImg()
                    }

                    "device_setting_list_des_icon_show" -> {//通知是否需要显示指示灯切换开关
                        // The handle owns the reply. If no settings page is open, the safe call
                        // skips the handle and Dart gets no answer.
                        mDeviceSettingHandle?.getIndicatorLightSwitchImgShow(result)
                    }

                    "device_setting_list_visible" -> {
                        // With no settings handle this replies null, not false, so the Dart side
                        // gets a null visibility value.
                        result.success(mDeviceSettingHandle?.settingItemVisible)
                    }

                    //view list 部分
                    "device_setting_night_vision_mode_list_init_data" -> {
                        // Replies a map such as {switchStatus: true}. When no light-mode handle
                        // exists, or getLightMode yields null, the elvis turns the value into
                        // false.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val settingType = args?.get("settingType") as Int?
                        val extend = mutableMapOf<String, Any?>()
                        extend["switchStatus"] =
                            mNewLightModeHandle?.getLightMode(settingType) ?: false
                        result.success(extend)
                    }

                    //点击事件
                    "device_setting_night_vision_mode_list_item" -> {
                        // A second tap within the debounce window returns at once without
                        // replying, so that call is never answered.
                        if (CommonUtil.isFastClick()) return@call
                        val args = call.arguments as MutableMap<String, Any?>?
                        val settingType = args?.get("settingType") as Int?
                        val lightModeType = LightModeType.Companion
                        // The four plain night-vision modes are applied directly with no reply.
                        // The two timed entries open time selection and hand result over so the
                        // handle can answer later. Any other value, including null, does nothing.
                        when (settingType) {
                            lightModeType.jaDeviceSettingNightVisionClose,
                            lightModeType.jaDeviceSettingNightVisionSmartFullColor,
                            lightModeType.jaDeviceSettingNightVisionRrdinary,
                            lightModeType.jaDeviceSettingNightVisionFullColor -> mNewLightModeHandle?.setLightModel(
                                settingType
                            )

                            lightModeType.jaDeviceSettingNightVisionTimedFullColor,
                            lightModeType.jaDeviceSettingNightVisionTimedFullColorSet -> mNewLightModeHandle?.toTimeSelect(
                                result
                            )

                            else -> {}
                        }
                    }

                    //view list 部分
                    "device_setting_night_vision_mode_list_visible" -> {
                        // Both visibility queries reply null while no light-mode handle exists,
                        // because the safe call short-circuits.
                        result.success(mNewLightModeHandle?.lightModeVisible)
                    }

                    //安装说明是否显示
                    "device_setting_night_vision_mode_installation_instructions_visible" -> {
                        result.success(mNewLightModeHandle?.installDescVisible)
                    }

                    //安装说明点击事件
                    "device_setting_night_vision_mode_installation_instructions_item" -> {
                        // Opens the installation help asynchronously and sends no reply on result.
                        toNightVisionDescribe()
                    }
                    "download" -> {
                        // A single download first clears the batch state. With isDownVideoList
                        // false, downloadCloudVideo replies -1 on every failed check and 0 on
                        // success.
                        isDownVideoList = false
                        downVideoNum = 0
                        // Null arguments end the call here without a reply.
                        val args = call.arguments
                        if (args == null) {
                            return@call
                        }
                        try {
                            // Serialising the platform map and parsing it back turns it into a
                            // DownloadArgument. A field of the wrong JSON type throws there, and
                            // the catch below replies -2.
                            val jsonString = gson.toJson(args)
                            val downloadArgument = gson.fromJson(jsonString, DownloadArgument::class.java)
                            // The task key is deviceId followed directly by eventId, so "d1" and
                            // "e9" give "d1e9". Reply codes for this call are 1 (already
                            // downloading), 0 (queued), -1 (a required field is missing) and -2
                            // (parse failure).
                            DownloadVideoMonitor.checkTaskIfDownloading(
                                "${downloadArgument.deviceId}${downloadArgument.eventId}"
                            ) { isDownloading ->
                                if (isDownloading) {
                                    result.success(1)
                                } else {
                                    downloadCloudVideo(downloadArgument, result)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.success(-2)
                        }
                    }

                    "batch_download" -> {
                        // Like download, but for a list of items. The whole list shares one
                        // Result, so at most one reply is sent for the batch.
                        val args = call.arguments
                        if (args == null) {
                            return@call
                        }
                        try {
                            // isDownVideoList makes downloadCloudVideo skip its -1 replies, and
                            // clearing isSended lets exactly one success reply through.
                            isDownVideoList = true
                            isSended = false
                            // This local is captured by every callback of this batch. Together
                            // with isSended it allows one reply of 1. A 0 sent earlier also blocks
                            // a later 1, because isSended is then true.
                            var isSendSuccess = true
                            val jsonString = gson.toJson(args)
                            // The TypeToken keeps the element type after erasure. Without it Gson
                            // would give LinkedTreeMap elements instead of DownloadArgument.
                            val downVideoList = gson.fromJson<List<DownloadArgument>>(
                                jsonString,
                                object : TypeToken<List<DownloadArgument>>() {}.type
                            )
                            // Example: a batch of 3 whose first item is already downloading lowers
                            // the count 3→2 and replies 1. The other two are queued without
                            // another reply. If every item fails validation, nothing is replied.
                            downVideoNum = downVideoList.size
                            // Each item gets its own duplicate check with the key
                            // deviceId+eventId. The order in which the callbacks fire is up to
                            // DownloadVideoMonitor.
                            downVideoList.forEach {
                                DownloadVideoMonitor.checkTaskIfDownloading(
                                    "${it.deviceId}${it.eventId}"
                                ) { isDownloading ->
                                    if (isDownloading) {
                                        downVideoNum--
                                        if (isSendSuccess && !isSended) {
                                            isSendSuccess = false
                                            isSended = true
                                            result.success(1)
                                        }
                                    } else {
                                        downloadCloudVideo(it, result)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A parse error in the list replies -2. The flags set above stay as
                            // they are until the next download or batch call.
                            e.printStackTrace()
                            result.success(-2)
                        }
                    }
                    "play_enc_cloud" -> {
                        // Null arguments return without a reply. Otherwise playCloudVideoDes
                        // answers, and the catch turns a parse failure into -2.
                        val args = call.arguments
                        if (args == null) {
                            return@call
                        }
                        try {
                            val jsonString = gson.toJson(args)
                            // PlayArgument has no no-argument constructor, so Gson allocates it
                            // without running the constructor. Every key missing from the map
                            // becomes null, whatever its default.
                            val playArgument = gson.fromJson(jsonString, PlayArgument::class.java)
                            playCloudVideoDes(playArgument, result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.success(-2)
                        }
                    }
                    "switch_host_from_host" -> {
                        // Maps the original host name to the new one in the network service and
                        // tags the change with the source "flutter". Nothing is replied.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val newHostName = args?.get("newHostName") as String?
                        val originHostName = args?.get("originHostName") as String?
                        LiveServiceFactory.getNetworkService().updateDomain(newHostName, originHostName, "flutter")
                        Log.d(TAG, "flutter设置域名$originHostName 为新域名=$newHostName")
                    }
                    "get_backup_hosts_from_url" -> {
                        // The reply is a JSON array string of backup host names, or "[]" when the
                        // service returns null.
                        val expectedHost = (call.arguments as MutableMap<String, Any?>?)?.get("url") as String?
                        val hosts: List<String> =
                            LiveServiceFactory.getNetworkService().getBackupHostNamesByHost(expectedHost)
                                ?: ArrayList()
                        val ips = Gson().toJson(hosts)
                        result.success(ips)
                        Log.d(TAG, "flutter获取${expectedHost}备用域名=$ips")
                    }
                    "decrypt_response_data" -> {
                        // respData is URL-safe Base64, and the decoded bytes are decrypted with
                        // the caller's nonce. A missing respData makes Base64.decode throw, which
                        // MethodChannel returns to Dart as an error.
                        val data = call.arguments as MutableMap<String, Any?>?
                        val nonce = data?.get("nonce") as String?
                        val respData = data?.get("respData") as String?

                        val bytes = Base64.decode(respData, Base64.URL_SAFE)
                        // The result may be null, and Dart then receives null. Only its length is
                        // logged, not the plaintext.
                        val r = HttpAesUtils.decrypt(bytes, nonce)
                        Log.d(TAG, "flutter 调用解密方法，解密结果长度=${r?.length}")
                        result.success(r)
                    }
                    "encrypt_request_data" -> {
                        // Replies with a JSON object holding selfPublicKey, nonce and params.
                        // params is the ciphertext of the argument string in URL-safe Base64. The
                        // same nonce is used to encrypt and is sent along, so the receiver can
                        // pair them.
                        val map = mutableMapOf<String, Any?>()
                        val selfPublicKey = HttpAesUtils.getPublicKeyStr()
                        map["selfPublicKey"] = selfPublicKey
                        // If HttpAesUtils has no nonce, the !! throws and Dart gets an error reply
                        // instead of a JSON string.
                        val nonce = HttpAesUtils.getNonce()!!
                        map["nonce"] = nonce
                        // A non-string argument becomes null through the safe cast and is passed
                        // to encrypt as null.
                        val data = call.arguments as? String
                        val encrypt = HttpAesUtils.encrypt(data, nonce)
                        map["params"] = Base64.encodeToString(encrypt, Base64.URL_SAFE)
                        result.success(Gson().toJson(map))
                        Log.d(TAG, "flutter 调用加密方法")
                    }
                    "get_http_encrypt_params" -> {
                        // Replies with the key material as a JSON object. Gson leaves out null
                        // values by default, so a null ssKey or nonce is missing from the JSON
                        // instead of appearing as null.
                        val map = mutableMapOf<String, Any?>()
                        val selfPublicKey = HttpAesUtils.getPublicKeyStr()
                        map["selfPublicKey"] = selfPublicKey
                        val ssKey = HttpAesUtils.getSsKeyString()
                        map["ssKey"] = ssKey
                        val nonce = HttpAesUtils.getNonce()
                        map["nonce"] = nonce
                        result.success(Gson().toJson(map))
                    }

                    "shared_preferences_save" -> {
                        // Only trafficReminderShowKey is handled, and other keys get no reply. A
                        // value of 2 stores always_allow_data as true, while any other value or a
                        // missing one stores false. Both reply true. A non-Int value makes the
                        // cast throw, and the catch replies false.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val spKey = args?.get("valueKey") as? String
                        if (spKey == "trafficReminderShowKey") {
                            try {
                                //value 为 2 时表示允许流量上网
                                val value = args?.get("value") as Int?
                                SharedPrefsManager.putBoolean(
                                    "always_allow_data",
                                    value == 2
                                )
                                //无异常则返回成功的值 true
                                result.success(true)
                            } catch (e: Exception) {
                                //有异常则返回失败的值 false
                                result.success(false)
                            }
                        }
                    }

                    "shared_preferences_fetch" -> { //获取流量上网值
                        // For trafficReminderShowKey this replies 2 without reading any
                        // preference. Other keys get no reply.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val spKey = args?.get("valueKey") as? String
                        if (spKey == "trafficReminderShowKey") {
                            try {
                                result.success(2)
                            } catch (e: Exception) {
                                result.success(2)
                            }
                        }
                    }

                    "get_network_status" -> { //获取当前连接的网络状态。1、无网络 2流量 3WiFi 0其他未知类型
                        result.success(getNetworkType())
                    }

                    "get_thumbnail_decrypt" -> {
                        // Downloads an encrypted cloud thumbnail, decrypts it with a key derived
                        // from the device credentials and the URL's time string, and replies with
                        // the local file path.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val url = args?.get("thumbnail_url") as String?
                        val deviceId = args?.get("deviceId") as String?
                        val devicePwd = args?.get("devicePwd") as String?
                        val timeString = CloudImageLoader.getTimeString(url)
                        // Example: deviceId "d1", devicePwd "p" and time string "t" give the key
                        // "d1&p&Belvirex&t". A null part appears as "null" in the key.
                        val key = "$deviceId&$devicePwd&Belvirex&$timeString"
                        // On a cache hit the reply is sent at once on the calling thread, and no
                        // download is started.
                        if (iconMap.containsKey(key)) {
                            result.success(iconMap[key])
                            return@call
                        }
                        // Each request gets its own single-thread executor. Glide's
                        // FutureTarget.get() blocks and must not run on the main thread.
                        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute {
                            val future = Glide.with(BasicApplication.getAppContext()).asFile().load(url).submit()
                            try {
                                // Glide stores the download in its file cache. decryptFile then
                                // works on that path, and the same path is what gets cached and
                                // replied.
                                val file: File = future.get()
                                val decryptedKey = DecryptHelp.getDecryptedKey(
                                    deviceId, devicePwd,
                                    CloudImageLoader.getTimeString(url)
                                )
                                DecryptHelp.decryptFile(file.absolutePath, decryptedKey)
                                // The reply must go out on the platform thread, and doing the
                                // cache write there too keeps every access to the HashMap on the
                                // UI thread.
                                UiThreadUtil.runOnUiThread {
                                    iconMap[key] = file.absolutePath
                                    result.success(file.absolutePath)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // On failure Dart gets null and nothing is cached, so the next
                                // call for the same thumbnail tries again.
                                UiThreadUtil.runOnUiThread {
                                    result.success(null)
                                }
                            }
                        }
                    }

                    "open_album" -> { //打开相册
                        // Opens the album picker from the current activity. Nothing is replied on
                        // result.
                        PopupwindowHelper.toAlbum(FlutterBoost.instance().currentActivity())
                    }

                    "get_is_http_encrypt" -> {
                        //获取http加密开关状态
                        val isHttpEncrypt = LiveServiceFactory.getNetworkService().httpEncrypt
                        // Replies the network service's encryption switch as it is now. The value
                        // is read fresh on every call.
                        result.success(isHttpEncrypt)
                        Log.d(TAG, "flutter获取加密开关=$isHttpEncrypt")
                    }

                    "get_main_server_domain" -> {
                        //获取主服务域名
                        val mainServerUrl = LiveServiceFactory.getNetworkService().mainServerUrl
                        result.success(mainServerUrl)
                        Log.d(TAG, "flutter 调用获取主服务域名=$mainServerUrl")
                    }

                    "setting_list_item" -> { //setting item 事件
                        // Only the settingType decides the action. 23 and 25 through 29 open this
                        // app's details page in system settings. 24 opens the location source
                        // settings. Any other value does nothing, and no reply is sent in any
                        // case.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val settingType = args?.get("settingType") as Int?
                        val title = args?.get("title") as String?
                        val content = args?.get("subTitle") as String?
                        val switchStatus = args?.get("switchStatus") as Boolean?
                        //跳转应用详情设置页
                        if (settingType == 23 || settingType == 25 || settingType == 26 || settingType == 27 || settingType == 28 || settingType == 29) {
                            val activity = FlutterBoost.instance().currentActivity()
                            val intent = Intent()
                            // The NEW_TASK flag lets the settings screen start as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A "package" URI built from the current activity's package name makes
                            // the settings screen show this app.
                            val uri = Uri.fromParts(
                                "package",
                                activity.packageName, null
                            )
                            intent.data = uri
                            activity.startActivity(intent)
                        }
                        if (settingType == 24) {
                            val activity = FlutterBoost.instance().currentActivity()
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            activity.startActivity(intent)
                        }
                    }

                    "setting_list_permissions" -> { //setting 系统权限
                        // Checks run inside runOnUiThread and reply true or false. 23 and 25 check
                        // the Android 12 Bluetooth set, 24 location, 26 camera, 27 audio
                        // recording, 28 contacts and 29 notification posting. Any other
                        // settingType gets no reply.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val settingType = args?.get("settingType") as Int?
                        UiThreadUtil.runOnUiThread {
                            when (settingType) {
                                23, 25 -> {
                                    // The Bluetooth runtime permissions exist only from Android
                                    // 12, so older systems reply true without checking. Example:
                                    // settingType 23 on API 30 gives true.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        if (PermissionUtil.checkPermissions(
                                                BasicApplication.getAppContext(),
                                                PermissionConstant.ANDROID_12_BLE_PERMISSIONS
                                            )
                                        ) {
                                            result.success(true)
                                        } else {
                                            result.success(false)
                                        }
                                    } else {
                                        result.success(true)
                                    }
                                }
                                24 -> {
                                    // Runtime permissions start at API 23, so below that location
                                    // counts as granted.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (PermissionUtil.checkPermissions(
                                                BasicApplication.getAppContext(),
                                                PermissionConstant.LOCATION_PERMISSIONS
                                            )
                                        ) {
                                            result.success(true)
                                        } else {
                                            result.success(false)
                                        }
                                    } else {
                                        result.success(true)
                                    }
                                }
                                26 -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (PermissionUtil.checkPermissions(
                                                BasicApplication.getAppContext(),
                                                PermissionConstant.CAMERA_PERMISSIONS
                                            )
                                        ) {
                                            result.success(true)
                                        } else {
                                            result.success(false)
                                        }
                                    } else {
                                        result.success(true)
                                    }
                                }
                                27 -> {
                                    if (PermissionUtil.checkPermissions(
                                            BasicApplication.getAppContext(),
                                            PermissionConstant.RECORD_AUDIO_PERMISSIONS
                                        )
                                    ) {
                                        result.success(true)
                                    } else {
                                        result.success(false)
                                    }
                                }
                                28 -> {
                                    if (PermissionUtil.checkPermissions(
                                            BasicApplication.getAppContext(),
                                            PermissionConstant.READ_CONTACTS
                                        )
                                    ) {
                                        result.success(true)
                                    } else {
                                        result.success(false)
                                    }
                                }
                                29 -> {
                                    // Notification permission is checked only from Android 13.
                                    // Earlier versions reply true.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        if (PermissionUtil.checkPermissions(
                                                BasicApplication.getAppContext(),
                                                PermissionConstant.POST_NOTIFICATIONS
                                            )
                                        ) {
                                            result.success(true)
                                        } else {
                                            result.success(false)
                                        }
                                    } else {
                                        result.success(true)
                                    }
                                }
                                else -> {}
                            }
                        }
                    }

                    "ja_http_err_token_error" -> {
                        // Sends the user to login from the current activity. No reply is sent.
                        Router.tokenErrorToLogin(FlutterBoost.instance().currentActivity())
                    }

                    "ja_http_err_error" -> {
                        // Only the error code E_000_003 causes the same login redirect. Other
                        // codes, or a missing code, are ignored without a reply.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val errCode = args?.get("errorCode") as? String
                        if (errCode == "E_000_003") {
                            Router.tokenErrorToLogin(FlutterBoost.instance().currentActivity())
                        }
                    }

                    "base64_decode" -> {
                        //解码数据
                        val args = call.arguments
                        // A non-string argument becomes null and makes Base64.decode throw, which
                        // reaches Dart as an error. On success Dart receives the raw bytes.
                        val data = args as? String
                        val decode = Base64.decode(data, Base64.URL_SAFE)
                        LogUtils.d("加密后的数据长度为 " + decode.size)
                        result.success(decode)
                    }

                    "base64_encode" -> {
                        //编码数据
                        val encodeToString = Base64.encodeToString(
                            call.arguments as ByteArray?,
                            Base64.URL_SAFE
                        )
                        // The only flag is URL_SAFE, so the output is padded and gets a newline
                        // every 76 characters plus one at the end.
                        result.success(encodeToString)
                    }

                    "cls_push" -> {
                        // Note the key mapping: the "scenc" value is reported as the first
                        // argument and the "eventId" value as the second, followed by spm_b and
                        // the param map as JSON. Any missing or mistyped key throws, the empty
                        // catch drops the event, and no reply is sent.
                        try {
                            val args = call.arguments as MutableMap<String, Any?>?
                            val event_id = args?.get("scenc") as String
                            val spm_b = (call.arguments as MutableMap<String, Any?>?)?.get("spm_b") as String
                            val scenc = (call.arguments as MutableMap<String, Any?>?)?.get("eventId") as String
                            val param =
                                (call.arguments as MutableMap<String, Any?>?)?.get("param") as HashMap<String, Any>
                            var parmString = Gson().toJson(param)
                            MainEventClsLogger.reportEvent(event_id, scenc, spm_b, parmString)
                        } catch (e: Exception) {
                        }

                    }
                    "get_pms_banner" -> {
                        // No value is sent on result. Banner data reaches Dart later through
                        // callFlutterMethodByChannel under the same method name.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val deviceId = args?.get("deviceId") as String?
                        getBannerData(deviceId)//获取Banner数据
                    }

                    // 购买AI分析
                    "ai_assistant_search_result_buy_ai_analysis" -> {
                        // Opens the AI-analysis purchase page. The URL switches between the
                        // release and test constants with the production-environment flag, and no
                        // reply is sent.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val deviceId = args?.get("deviceId") as String?
                        val activity = FlutterBoost.instance().currentActivity() as Activity
                        BannerHelp.clickBannerEvent(
                            activity, activity.getString(R.string.ai_analysis),
                            if (Global.isPrdEnv()) CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE else CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                            "device_list", null, 0, deviceId
                        )
                    }

                    // 前往AI助手结果页
                    "to_ai_assistant_search_result" -> {
                        try {
                            val args = call.arguments
                            // The call arguments become the page parameters. A non-map argument
                            // throws, the empty catch drops it, and no reply is sent.
                            NativeRouter.openFlutterPage("ai_assistant_result", args as Map<String, Any>)
                        } catch (e: Exception) {

                        }

                    }

                    // 前往AI助手搜索页
                    "to_ai_assistant_search" -> {
                        try {
                            val args = call.arguments
                            // Same as above, but opens the search page.
                            NativeRouter.openFlutterPage("ai_assistant_search", args as Map<String, Any>)
                        } catch (e: Exception) {

                        }

                    }
                    //获取设备设置信息里的MsgPushEnable
                    "get_msg_push_enable" -> {
                        // Replies true only when the device settings report msgpush_enable == 1.
                        // Request errors reply false.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val deviceId = args?.get("deviceId") as String?
                        queryDeviceSetting(deviceId, result)
                    }

                    //显示选择时间
                    "show_date_picker" -> {
                        // Replies with the date chosen in the native bottom picker. The first
                        // callback does nothing, so a reply is sent only when the second callback
                        // fires.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val currentDate = args?.get("currentDate") as String?
                        val hasCloudVideoDateList = args?.get("redPointDates") as List<String>?
                        DialogHelper.showDatePickerBottomPopup(
                            FlutterBoost.instance().currentActivity(),
                            currentDate, null,
                            {
                            },
                            { fromFlutterSelectedTime ->
                                result.success(fromFlutterSelectedTime)
                            })
                    }
                    "get_download_status" -> {
                        // Replies -1 when there is no taskId. Otherwise it replies 1 if the task
                        // is still downloading and 0 if not.
                        val args = call.arguments as MutableMap<String, Any?>?
                        val taskId = args?.get("taskId") as String?
                        if (taskId==null){
                            result.success(-1)
                            return@call
                        }
                        DownloadVideoMonitor.checkTaskIfDownloading(taskId) { isDownloading ->
                            result.success(if (isDownloading) 1 else 0)
                        }
                    }
                    "play_enc_cloud_time_photo" -> {
                        // The same parse and reply path as play_enc_cloud, but the argument goes
                        // to playCloudTimePhoto.
                        val args = call.arguments
                        if (args == null) {
                            return@call
                        }
                        try {
                            val jsonString = gson.toJson(args)
                            val playArgument = gson.fromJson(jsonString, PlayArgument::class.java)
                            playCloudTimePhoto(playArgument, result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result.success(-2)
                        }
                    }
                    "push_look_incentives_ad" -> { //激励广告
                        // The safe casts turn values of the wrong type into null, and
                        // incentiveType falls back to 0. A reply of 0 means the ad flow started.
                        // Missing data gives the error code INCENTIVE_AD_ERROR.
                        val args = call.arguments as? MutableMap<*, *>
                        val deviceId = args?.get("deviceId") as? String
                        val incentiveType = args?.get("incentiveType") as? Int ?: 0
                        LogUtils.d(TAG, "call incentives ad deviceId=$deviceId incentiveType=$incentiveType")
                        val activity = FlutterBoost.instance().currentActivity()
                        if (!deviceId.isNullOrEmpty() && activity != null) {
                            IncentiveAdHelper.watchIncentiveAd(activity, deviceId, incentiveType)
                            result.success(0)
                        } else {
                            LogUtils.d(TAG, "deviceId or activity is invalid")
                            result.error("INCENTIVE_AD_ERROR", "deviceId or activity is invalid", null)
                        }
                    }
                }
            }
        }
        // The event channel is registered on the same messenger right after the method handler,
        // with its own stream handler.
        EventChannel(binaryMessenger, EVENT_CHANNEL).setStreamHandler(EventSinkStreamHandler())
    }

    /**
     * 处理Flutter跳转原生页面的路由
     */
    @JvmStatic
    @SuppressLint("UnsafeImplicitIntentLaunch")
    fun processFlutter2NativeRouter(option: FlutterBoostRouteOptions) {
        // Turns a Flutter route name into a native launch. Most branches return silently when a
        // required argument is absent. A cast such as "as String?" still throws when the value has
        // another type. Exceptions are not caught here, except in the branches that have their own
        // try.
        val arguments: Map<String, Any> = option.arguments()
        LogUtils.d(TAG, "option pageName:${option.pageName()} argument:$arguments")
        val args: Map<String, Any>? = option.arguments()
        when (option.pageName()) {
            "to_know_face_select_list" -> { //人脸选择列表
                if (args==null) return
                val deviceId = args["deviceId"] as String?
                if (deviceId==null) return
                // Face pages get only the device id, and the activity is launched from
                // FlutterBoost's current activity.
                val activity = FlutterBoost.instance().currentActivity()
                activity.startActivity(
                    Intent(activity, FaceKnowActivity::class.java)
                        .putExtra("deviceId", deviceId)
                )
            }
            "to_know_face_manager" -> { //人脸管理
                if (args==null) return
                val deviceId = args["deviceId"] as String?
                if (deviceId==null) return
                val activity = FlutterBoost.instance().currentActivity()
                activity.startActivity(
                    Intent(activity, FaceManagerActivity::class.java)
                        .putExtra("deviceId", deviceId)
                )
            }
            "to_collect_list" -> { //收藏列表
                if (args==null) return
                val deviceId = args["deviceId"] as String?
                if (deviceId==null) return
                // The device must be in MainPageHelper's cache, otherwise nothing opens.
                // from_flutter tells the list page that Flutter opened it.
                val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                if (deviceInfo == null) return
                val activity = FlutterBoost.instance().currentActivity()
                activity.startActivity(
                    Intent(activity, BackupCloudVideoListActivity::class.java)
                        .putExtra("DEVICE_INFO", deviceInfo)
                        .putExtra("from_flutter", true)
                )
            }
            "open_h5" -> { //h5
                // An index of 1 opens the AI-analysis banner target unless that feature is hidden.
                // Any other index, or none, goes to the cloud-storage purchase flow unless cloud
                // is hidden.
                if (args==null) return
                val cloudPlayUrl = args["url"] as String?
                if (cloudPlayUrl==null) return
                val deviceId = args["deviceId"] as String?
                if (deviceId==null) return
                val index = args["index"] as Int?
                if (index == 1) {
                    if (ControlFunctionsHelp.hideAiAnalyzeFunction()) return
                    val currentActivity: Activity = FlutterBoost.instance().currentActivity()
                    BannerHelp.clickBannerEvent(
                        currentActivity, currentActivity.resources.getString(R.string.ai_analysis),
                        cloudPlayUrl, "cloud_banner",
                        "cloud_banner_id", 1, deviceId
                    )
                }else{
                    if (ControlFunctionsHelp.hideCloudFunction()) return
                    val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                    if (deviceInfo == null) return
                    // In-spirit devices get csBuyGuide set to "OPEN" on the cached device object
                    // and go through the value-added purchase check. That path uses the stored
                    // main activity, not FlutterBoost's current one.
                    if(deviceInfo.isInSpiritDevice ){
                        deviceInfo.csBuyGuide = "OPEN"
                        val bundle: Bundle = VasProvisionModelImpl.getBundle(deviceInfo,
                            activity!!.resources.getString(R.string.open_recharge_now),
                            "0", LocalUIConstant.HOME_NAME, deviceInfo.vasType)
                        val cloudStorageBuyData =
                            CloudStorageBuyData(deviceInfo.uId, deviceInfo.deviceModel, deviceInfo.nickName, "",
                                "", "", "0", deviceInfo.vasType)
                        BuyCloudModelImpl.getInstance().checkValueAddPage(
                            bundle, activity, cloudStorageBuyData
                        )
                    }else{
                        // Navigation happens first, and the click is traced only when a button
                        // value was sent, so a missing button skips the trace but not the page.
                        toBuyCloudActivity(deviceId,cloudPlayUrl)
                        val button = args["button"] as String?
                        if (button==null) return
                        EventTracer.typeUmeng()
                            .eventId("cloud_replay_new_banner_click")
                            .addAttribute("button_status", button)
                            .trace()
                    }
                }
            }

            "to_SD_replay" -> { //SD卡回放
                // The device must be known to MainPageHelper before SD-card playback is opened
                // with the flag false.
                if (args==null) return
                val deviceId = args["deviceId"] as? String
                if (deviceId == null) return
                val activity = FlutterBoost.instance().currentActivity()
                val deviceInfoById = MainPageHelper.getDeviceInfoById(deviceId)
                if (deviceInfoById == null) return
                CameraSdCardPlaybackActivity.start(activity, deviceId, false)
            }
            "to_download_list" -> { //下载列表
                // taskId and isSuccess must both be present. isSuccess false adds page_key
                // "to_loading_page" to the intent. The launch uses the stored main activity and
                // does nothing while that is null.
                if (args==null) return
                val taskId = args["taskId"] as String?
                if (taskId==null) return
                val isSuccess = args["isSuccess"] as Boolean?
                if (isSuccess==null) return
                val activityContext = activity
                val intent = Intent(activity, LocalVideoActivity::class.java)
                if(!isSuccess){
                    intent.putExtra("page_key", "to_loading_page")
                }
                activityContext?.startActivity(intent)
            }
            "message_detail" -> { //消息详情
                // index and uid are cast to non-null types, so a missing or mistyped value throws
                // out of this function instead of returning.
                if (args == null) return
                val index = args["index"] as Int
                val messageList = args["messageList"]
                val uid = args["uid"] as String
                // The message list goes through JSON into DeviceWarnMsg objects. Each one is
                // turned into a MessageData with its action attached, keeping the original order
                // so that index still points at the tapped message.
                val jsonString = gson.toJson(messageList)
                val typeToken: Type = object : TypeToken<MutableList<DeviceWarnMsg>?>() {}.type
                val deviceWarnList: MutableList<DeviceWarnMsg> =
                    gson.fromJson<MutableList<DeviceWarnMsg>>(jsonString, typeToken)
                val messageDataList: MutableList<MessageData> =
                    ArrayList<MessageData>(deviceWarnList.size)
                for (deviceWarnMsg in deviceWarnList) {
                    val messageData: MessageData =
                        MessageListActivity.createMessageData(deviceWarnMsg)
                    MessageListActivity.setMessageAction(
                        newDeviceInfo,
                        messageData, deviceWarnMsg
                    )
                    messageDataList.add(messageData)
                }
                if (messageDataList.isEmpty()) return
                // Example: with 3 messages, index 3 or -1 returns without opening anything.
                if (index < 0 || index >= messageDataList.size) return
                val messageData = messageDataList[index]
                val deviceInfo = MainPageHelper.getDeviceInfoById(uid)
                // The message is marked read through MessageManager and on the local object before
                // any navigation.
                MessageManager.updateReadStatus(uid, messageData)
                messageData.status = 1
                // When the device is not cached, its details are fetched first. The callback then
                // applies the same purchase check and viewer launch as the cached path below.
                if (deviceInfo == null)
                {
                    try {
                        BelvirexGoToNativeTools.queryDeviceDetail(
                            uid, object : NewMainPagePresenter.DeviceDetailCallback {
                                override fun getDeviceDetailSuccess(detailData: NewDeviceInfo?) {
                                    if (detailData != null) {
                                        // On a Cowelf build, a radical device without usable cloud
                                        // storage and with algOpenStatus other than 1 goes to the
                                        // purchase page instead of the viewer. Example:
                                        // algOpenStatus 0 opens purchase, 1 opens the viewer.
                                        if (CommonManager.isCowelf()
                                            && Router.isRadicalDevice(detailData)
                                            && !Router.isCloudStorageEnable(
                                                detailData
                                            )
                                        ) {
                                            if (detailData.algOpenStatus != 1) {
                                                Router.toBuyCloudActivity(
                                                    activity, detailData,
                                                    false
                                                )
                                                return
                                            }
                                        }
                                        val intent = Intent(
                                            activity,
                                            ThumbnailViewActivity::class.java
                                        )
                                        intent.putExtra("DEVICE_INFO", detailData)
                                        intent.putExtra(
                                            "MessageData",
                                            messageData
                                        )
                                        // Both wrappers get the same list, set before the launch
                                        // so that they hold this batch when the viewer starts at
                                        // the given position.
                                        MessageListWrapper.mMsgList =
                                            messageDataList
                                        MessagePictureBelvirexWrapper.mMsgList =
                                            messageDataList
                                        intent.putExtra("position", index)
                                        activity?.startActivity(intent)
                                    } else {
                                        ToastUtil.showToast(activity?.getString(R.string.ai_assistant_to_result_no_device))
                                    }
                                }

                                override fun onGetDeviceDetailError(error_display: String?) {
                                    ToastUtil.showShort(activity?.getString(R.string.date_error_try_again_later))
                                }
                            })
                    }catch(e:Exception){

                    }
                    // Returns so that the cached-device path below does not also run while the
                    // asynchronous query is pending.
                    return
                }
                if (CommonManager.isCowelf() && Router.isRadicalDevice(deviceInfo) && !Router.isCloudStorageEnable(
                        deviceInfo
                    )
                ) {
                     if (deviceInfo.algOpenStatus != 1) {
                        Router.toBuyCloudActivity(activity, deviceInfo, false)
                        return
                    }
                }
                val intent = Intent(
                    activity,
                    ThumbnailViewActivity::class.java
                )
                intent.putExtra("DEVICE_INFO", deviceInfo)
                intent.putExtra("MessageData", messageData)
                MessageListWrapper.mMsgList = messageDataList
                MessagePictureBelvirexWrapper.mMsgList = messageDataList
                intent.putExtra("position", index)
                activity?.startActivity(intent)
            }

            "ai_search_device_data_detail" -> {
                if(args==null) return
                val deviceId = args["deviceId"] as String?
                if (deviceId==null) return
                // Opens the device's live page with the stored main activity.
                XUtil.toLiveAct(activity, deviceId)
            }

            "ai_search_question_data_detail" -> {
                if(args==null) return
                val htmlTitle = args["htmlTitle"] as String?
                if (htmlTitle==null) return
                val htmlData = args["htmlContent"] as String?
                if (htmlData==null) return
                // Wraps the given HTML fragment in a page with a device-width viewport. The
                // fragment is inserted as it is, without escaping.
                val html = "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                        "<style></style>" +
                        "</head>" +
                        "<body>" +
                        "$htmlData" +
                        "</body>" +
                        "</html>"
                CommonProblemActvity.startWith(FlutterBoost.instance().currentActivity(),html,htmlTitle,"")
            }

            // 报警消息设置
            "setting_list_alarm_message" -> {
                // Fetches fresh device details first. Lock devices in power-saving mode only get a
                // toast. Door locks may stop at the power tip, otherwise they open detection alarm
                // settings. Every other device opens the alarm push page with a new
                // DeviceSettingEntity.
                if (args == null) return
                try {
                    // A missing deviceId ends the route through the elvis return. The catch covers
                    // only exceptions thrown before the query is sent, not those in the callbacks.
                    val deviceId = (args["deviceId"] as String?) ?: return
                    BelvirexGoToNativeTools.queryDeviceDetail(
                        deviceId,
                        object : NewMainPagePresenter.DeviceDetailCallback {
                            override fun getDeviceDetailSuccess(newDeviceInfo: NewDeviceInfo?) {
                                if (newDeviceInfo != null) {
                                    if (newDeviceInfo.isLockSavePowerMode()) {
                                        ToastUtil.showToast(
                                            activity
                                                ?.getString(R.string.lock_power_save_model_hint)
                                        )
                                        return
                                    }
                                    if (DeviceConfig.isLockDoor(newDeviceInfo)) {
                                        if (LockPowerTipDialogUtil.showMA2LockPowerTipToast(
                                                activity,
                                                newDeviceInfo
                                            )
                                        ) {
                                            return
                                        }
                                        IntentUtil.enterDetectionAlarmSettingsActivity(
                                            activity,
                                            newDeviceInfo
                                        )
                                    } else {
                                        val intent = Intent(
                                            activity,
                                            AlarmInformationPushActivity::class.java
                                        )
                                        intent.putExtra(
                                            "DEVICE_SETTING_ENTITY",
                                            DeviceSettingEntity(newDeviceInfo)
                                        )
                                        activity?.startActivity(intent)
                                    }
                                }
                            }

                            override fun onGetDeviceDetailError(errorMsg: String?) {
                                ToastUtil.showShort(
                                    activity?.getString(R.string.date_error_try_again_later)
                                )
                            }
                        }
                    )
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Checks the required fields in a fixed order: URL, eventId, date, bucket, endpoint,
     * isTimeAlbum and deviceId. The first failure stops here, replying -1 for a single download
     * and nothing inside a batch. When all checks pass, the task is queued with devicePwd
     * defaulting to an empty string.
     */
    internal fun downloadCloudVideo(argument: DownloadArgument, result: MethodChannel.Result) {
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl.isNullOrEmpty()) {
            // Only the URL check lowers the batch counter.
            downVideoNum--
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val eventId = argument.eventId
        if (eventId.isNullOrEmpty()) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val date = argument.date
        if (date.isNullOrEmpty()) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val bucketName = argument.bucketName
        if (bucketName.isNullOrEmpty()) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val endPoint = argument.endPoint
        if (endPoint.isNullOrEmpty()) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val isTimeAlbum = argument.isTimeAlbum
        if (isTimeAlbum == null) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val deviceId = argument.deviceId
        if (deviceId.isNullOrEmpty()) {
            if (!isDownVideoList) {
                result.success(-1)
            }
            return
        }
        val devicePwd = argument.devicePwd
        val imageUrl = argument.imageUrl
        val gun1CloudPlayUrl = argument.gun1CloudPlayUrl
        val gun2CloudPlayUrl = argument.gun2CloudPlayUrl
        val gun3CloudPlayUrl = argument.gun3CloudPlayUrl
        // The object-storage fields and the cover image travel together in AddTaskParams. The
        // video URLs, including the three gun URLs that may be null, are passed separately.
        val params = AddTaskParams(eventId, bucketName, endPoint, date, imageUrl)
        DownloadVideoMonitor.addDownloadTask(
            deviceId, devicePwd ?: "", params, cloudPlayUrl, isTimeAlbum,
            gun1CloudPlayUrl, gun2CloudPlayUrl, gun3CloudPlayUrl
        )
        // 批量下载时只回复一次
        if (!isDownVideoList || !isSended) {
            // Example: a single download always replies 0 here. In a batch of 3 valid items only
            // the first replies 0, because isSended is then true.
            isSended = true
            result.success(0)
        }
    }

    /**
     * Decrypts a time-album video. A device that is not cached makes
     * getDeviceInfoById(...).devicePasswd throw, and the caller's catch replies -2. A missing id,
     * password or URL replies -1.
     */
    private fun playCloudTimePhoto(argument: PlayArgument?, result: MethodChannel.Result) {
        Log.d(TAG, "playCloudTimePhoto")
        if (argument == null) {
            return
        }
        val deviceId = argument.deviceId
        if (deviceId.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val devicePasswd = MainPageHelper.getDeviceInfoById(deviceId).devicePasswd
        if (devicePasswd.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        // Only URLs containing "_enc.mp4" are downloaded and decrypted. The local path goes to
        // Flutter in a play_enc_cloud event.
        if (cloudPlayUrl.contains("_enc.mp4")) {
            // The callback gets the URL, result, device id and argument, so it can answer once the
            // decrypted file is ready.
            XUtil.downloadEncryptVideo(cloudPlayUrl, deviceId, devicePasswd, PlayCloudTimePhotoCallback(cloudPlayUrl, result, deviceId, argument))
        } else {
            result.success(-1)
        }
    }

    /**
     * Checks the same preconditions as playCloudTimePhoto, then asks M3U84FlutterUtils whether the
     * stream is encrypted and passes that answer to PlayCloudVideoDesHandler along with the device
     * credentials and the gun URLs.
     */
    private fun playCloudVideoDes(argument: PlayArgument?, result: MethodChannel.Result) {
        Log.d(TAG, "playCloudVideoDes")
        if (argument == null) {
            return
        }
        val deviceId = argument.deviceId
        if (deviceId.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val devicePasswd = MainPageHelper.getDeviceInfoById(deviceId).devicePasswd
        if (devicePasswd.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val gun1CloudPlayUrl = argument.gun1CloudPlayUrl
        val gun2CloudPlayUrl = argument.gun2CloudPlayUrl
        M3U84FlutterUtils.isEncrypt(cloudPlayUrl) { isEncrypt ->
            LogUtils.d(
                TAG,
                "playCloudVideoDes isEncrypt=$isEncrypt eventId=${argument.eventId} gun1=$gun1CloudPlayUrl gun2=$gun2CloudPlayUrl"
            )
            PlayCloudVideoDesHandler(result, deviceId, devicePasswd, cloudPlayUrl, gun1CloudPlayUrl, gun2CloudPlayUrl, argument)(isEncrypt)
        }
        // Dart gets 0 as soon as the encryption check has been started, whether or not its
        // callback has run yet.
        result.success(0)
    }

    /**
     * Queries the device's settings with its V2 header and replies only whether message push is
     * enabled. Errors reply false, so the Dart call is always answered.
     */
    private fun queryDeviceSetting(
        deviceId: String?,
        result: MethodChannel.Result
    ) {
        val params = mutableMapOf<String, Any>()
        params["header"] = HeaderHelper.getV2Header(deviceId)
        RxRequestUtils.request(
            RequestUtils.createMainApi(CloudApiV5::class.java)
                .queryDeviceSettings(RequestUtils.createRequestBody(params)),
            object : DefaultRequestListener<DeviceSettingResponse>() {
                override fun onSuccess(deviceSettingResponse: DeviceSettingResponse?) {
                    result.success(deviceSettingResponse?.data?.properties?.msgpush_enable == 1)
                }

                override fun onError(errorCode: String, errorMsg: String?) {
                    LogUtils.d(TAG, "queryDeviceSetting error deviceId=$deviceId errorCode=$errorCode")
                    result.success(false)
                }
            }
        )
    }

    /**
     * 跳转到AI助手搜索页面
     */
    @JvmStatic
    fun route2NewAiSearchPage() {
        // Opens the Flutter AI search page with the account token, headers, app tag and the AI
        // welcome configuration as JSON.
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        // Each pass overwrites httpHeaders, so only the last header pair is kept. Example: headers
        // (a,1),(b,2) give {"b": "2"}. The same pattern appears in every route below.
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("搜索")
        params["welcomeConfig"] = gson.toJson(MainPageHelper.getAiConfig().welcomeConfig)
        // The minus operator logs a copy of the map without the token. The map that is sent is not
        // changed.
        LogUtils.d("rout2SearchPage:${params - "token"}")
        NativeRouter.openFlutterPage("ai_assistant_search", params)
    }

    /**
     * 跳转到搜索页面
     */
    @JvmStatic
    @JvmOverloads
    fun rout2SearchPage() {
        activity?.packageName
        // Builds the common parameters for the plain search page and records "搜索" as the page the
        // cloud flow started from.
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("搜索")
        LogUtils.d("rout2SearchPage:${params - "token"}")
        NativeRouter.openFlutterPage("ai_search", params)
    }

    /**
     * 跳转到搜索结果页面
     */
    @JvmStatic
    @JvmOverloads
    fun rout2SearchResultPage(title: String, content: String) {
        activity?.packageName
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        // Title and content travel under htmlTitle and htmlContent, the same keys that the
        // ai_search_question_data_detail route reads back.
        params["htmlTitle"] = title
        params["htmlContent"] = content
        EvenTraceHelper.setCloudFromPage("搜索结果页")
        LogUtils.d("rout2SearchResultPage:${params - "token"}")
        NativeRouter.openFlutterPage("ai_search_html_content", params)
    }

    /**
     * 跳转到消息设置页面
     */
    @JvmStatic
    @JvmOverloads
    fun rout2MessageSettingPage() {
        val packageName = activity?.packageName
        // Opens the message-settings Flutter page with only the common account, header and tag
        // parameters.
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("消息设置")
        LogUtils.d("rout2SettingPage:${params - "token"}")
        NativeRouter.openFlutterPage("setting_message_settings", params)
    }

    /**
     * 跳转到消息页面
     */
    @JvmStatic
    fun rout2MessagePage(newDeviceInfo: NewDeviceInfo) {
        // Collects device identity, cloud-storage state, sharing and AI-assistant flags for the
        // message page. The page opens only after a fresh settings query returns.
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = newDeviceInfo.uId
        params["devicePwd"] = newDeviceInfo.devicePasswd
        params["deviceModel"] = newDeviceInfo.deviceModel
        params["algOpenStatus"] = newDeviceInfo.algOpenStatus
        params["deviceName"] = newDeviceInfo.nickName
        params["msgPushEnable"] = newDeviceInfo.msgPushEnable
        params["csVasType"] = newDeviceInfo.vasType
        params["isShared"] = !newDeviceInfo.selfDevice()
        params["csDisplay"] = newDeviceInfo.csDisplay
        params["showAiTopCard"] = !ControlFunctionsHelp.hideAiAnalyzeFunction()
        params["supportNewCloud"] =
            NewDeviceConfig.showNewFace(newDeviceInfo)
        // Time albums are offered only for the user's own devices that are not the binocular lens
        // type.
        params["isDevSupportTimeAlbum"] =
            newDeviceInfo.selfDevice() && !DeviceConfig.BinocularLensType(newDeviceInfo)
        params["canUseCloudStorage"] = cloudStorageEnable(newDeviceInfo)
        params["isCloudStorageRadicalDevice"] = isRadicalDevice(newDeviceInfo)
        params["isSupportSDReplay"] = isSupportCardBack(newDeviceInfo)
        params["inSpiritDevice"] = newDeviceInfo.isInSpiritDevice
        params["welcomeConfig"] = gson.toJson(MainPageHelper.getAiConfig().welcomeConfig)
        params["aiAssistantIsHit"] = MainPageHelper.getAiConfig().isHit
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        // The millisecond timestamp gives every opening of the message page its own tag.
        params["tag"] = "message${System.currentTimeMillis()}"
        // Both the token and the device password are removed from the logged copy.
        LogUtils.d("rout2MessagePage:${params - listOf("token", "devicePwd")}")
        var baseMsgPushEnable = false
        // 打开页面前刷新msgPushEnable
        val settingsParams = mutableMapOf<String, Any>()
        val v2Header = HeaderHelper.getV2Header(newDeviceInfo.uId)
        settingsParams["header"] = v2Header
        RxRequestUtils.request(
            RequestUtils.createMainApi(CloudApiV5::class.java)
                .queryDeviceSettings(RequestUtils.createRequestBody(settingsParams)),
            object : DefaultRequestListener<DeviceSettingResponse>() {
                // On success msgPushEnable is replaced with the server value, 1 meaning true. On
                // error the page still opens with the cached device value.
                override fun onSuccess(deviceSettingResponse: DeviceSettingResponse?) {
                    val value = deviceSettingResponse?.data?.properties?.msgpush_enable
                    baseMsgPushEnable = value == 1
                    params["msgPushEnable"] = baseMsgPushEnable
                    NativeRouter.openFlutterPage("ai_message", params)
                }

                override fun onError(errorCode: String, errorMsg: String?) {
                    NativeRouter.openFlutterPage("ai_message", params)
                }
            })
    }

    /**
     * 跳转至权限管理页面
     */
    @JvmStatic
    @JvmOverloads
    fun rout2SysPermissionManagerPage() {
        activity?.packageName
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        for (header in EnvironmentConfig.getHeaders()) {
            params["httpHeaders"] = "{\"${header.first}\": \"${header.second}\"}"
        }
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("系统权限管理")
        LogUtils.d("rout2SysPermissionManagerPage:${params - "token"}")
        NativeRouter.openFlutterPage("setting_system_permission_management", params)
    }

    /**
     * 跳转到Flutter AI云视频页面
     */
    @JvmStatic
    @JvmOverloads
    fun rout2AiCloudVideoPage(newDeviceInfo: NewDeviceInfo, messageData: MessageData? = null) {
        // Two guards stop repeated opening: the fast-click check and aiCloudRouting, which stays
        // true until the settings request answers or the main activity pauses.
        if (CommonUtil.isFastClick()) {
            return
        }
        if (aiCloudRouting) {
            return
        }
        aiCloudRouting = true
        val packageName = activity?.packageName
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = newDeviceInfo.uId
        params["devicePwd"] = newDeviceInfo.devicePasswd
        params["deviceModel"] = newDeviceInfo.deviceModel
        params["algOpenStatus"] = newDeviceInfo.algOpenStatus
        params["deviceName"] = newDeviceInfo.nickName
        params["msgPushEnable"] = newDeviceInfo.msgPushEnable
        params["isShared"] = !newDeviceInfo.selfDevice()
        params["csVasType"] = newDeviceInfo.vasType
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        params["canUseCloudStorage"] = cloudStorageEnable(newDeviceInfo)
        params["isCloudStorageRadicalDevice"] = isRadicalDevice(newDeviceInfo)
        params["isSupportSDReplay"] = isSupportCardBack(newDeviceInfo)
        EnvironmentConfig.getHeaders().forEach {
            params["httpHeaders"] = "{\"${it.first}\": \"${it.second}\"}"
        }
        params["csDisplay"] = newDeviceInfo.csDisplay
        params["supportNewCloud"] =
            NewDeviceConfig.showNewFace(newDeviceInfo)
        params["isDevSupportTimeAlbum"] =
            newDeviceInfo.selfDevice() && !DeviceConfig.BinocularLensType(newDeviceInfo)
        // The bucket for saved videos depends on the app's package name. Every package except the
        // one listed uses qiaoan-video-backup.
        if ("com.belvirex.smarteye.lenovo" == packageName) {
            params["collect_bucket_name"] = "huiyan-video-backup"
        } else {
            params["collect_bucket_name"] = "qiaoan-video-backup"
        }

        // With a message, its event coordinates are added so that the cloud page can start at that
        // event. Without one, only device-level parameters are sent.
        messageData?.let {
            params["event_id"] = it.event_id
            params["event_date"] = it.event_date
            params["bucket_name"] = it.bucket_name
            params["end_point"] = it.end_point
            params["event_file_url"] = it.imageUrl
            params["eid"] = it.eid
            params["mark"] = it.mark
        }

        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("云回放")
        // The video count for the player and the play duration constant come from device config
        // and CommonConstant.
        params["videoCount"] = DeviceConfig.getPlayerDeviceVideoCount(newDeviceInfo)
        params["videoPlayDuration"] = CommonConstant.VIDEO_PLAY_DURATION
        params["welcomeConfig"] = gson.toJson(MainPageHelper.getAiConfig().welcomeConfig)
        params["aiAssistantIsHit"] = MainPageHelper.getAiConfig().isHit
        params["inSpiritDevice"] = newDeviceInfo.isInSpiritDevice
        LogUtils.d("rout2AiCloudVideoPage:${params - listOf("token", "devicePwd")}")
        var baseMsgPushEnable = false
        // 打开页面前刷新msgPushEnable
        val settingsParams = mutableMapOf<String, Any>()
        val v2Header = HeaderHelper.getV2Header(newDeviceInfo.uId)
        settingsParams["header"] = v2Header
        RxRequestUtils.request(
            RequestUtils.createMainApi(CloudApiV5::class.java)
                .queryDeviceSettings(RequestUtils.createRequestBody(settingsParams)),
            object : DefaultRequestListener<DeviceSettingResponse>() {
                // Both outcomes open the page and release the routing guard. A success also
                // replaces msgPushEnable with the server value.
                override fun onSuccess(deviceSettingResponse: DeviceSettingResponse?) {
                    val value = deviceSettingResponse?.data?.properties?.msgpush_enable
                    baseMsgPushEnable = value == 1
                    params["msgPushEnable"] = baseMsgPushEnable
                    NativeRouter.openFlutterPage("ai_cloud", params)
                    aiCloudRouting = false
                }

                override fun onError(errorCode: String, errorMsg: String?) {
                    NativeRouter.openFlutterPage("ai_cloud", params)
                    aiCloudRouting = false
                }
            })
    }

    /**
     * Builds a new entity for the settings page in local or online mode, with progress 0,
     * newUpdate true and the MQTT and upgrade-error flags off. It also stores the entity in
     * mEntity.
     */
    private fun makeSettingEntity(newDeviceInfo: NewDeviceInfo?, isLocalMode: Boolean): DeviceSettingEntity {
        mEntity = DeviceSettingEntity(newDeviceInfo)
        mEntity!!.mLocalMode = isLocalMode
        mEntity!!.mProgressValue = 0
        mEntity!!.newUpdate = true
        mEntity!!.mqtt = false
        mEntity!!.isUpgradeErrorHandler = false
        return mEntity!!
    }

    /**
     * 跳转到Flutter设置页面
     */
    @JvmStatic
    fun rout2DeviceSettingPage(
        newDeviceInfo: NewDeviceInfo?,
        isLocalMode: Boolean = false,
        requestCode: Int
    ) {
        // The entity and handle are created before the page opens, so the page's first
        // device_setting_list_* calls find a live handle. Clearing toLightModePage routes the
        // lifecycle callbacks to that handle.
        mEntity = makeSettingEntity(newDeviceInfo, isLocalMode)
        mNewDeviceInfo = newDeviceInfo
        toLightModePage = false
        mDeviceSettingHandle = DeviceSettingHandle(mEntity)
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = newDeviceInfo?.uId
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("设备设置")
        LogUtils.d("rout2DeviceSettingPage:${params - "token"}")
        // The request code goes with the page, so its result comes back through onActivityResult
        // and is passed on to the active handle.
        NativeRouter.openFlutterPage("device_setting", params, requestCode)
    }

    /**
     * 跳转到Flutter 新夜视模式页面
     */
    @JvmStatic
    fun rout2NewLightModePage(newEntity: DeviceSettingEntity?, requestCode: Int) {
        // mEntity is overwritten even with null. Only a non-null entity switches toLightModePage
        // and creates a new light-mode handle before the page opens.
        mEntity = newEntity
        if (newEntity == null) {
            return
        }
        toLightModePage = true
        mNewDeviceInfo = newEntity.mDevice
        mNewLightModeHandle = NewLightModeHandle(mEntity)
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = mNewDeviceInfo?.uId
        params["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("夜视模式")
        LogUtils.d("rout2NewLightModePage:${params - "token"}")
        NativeRouter.openFlutterPage("device_setting_night_vision_mode", params, requestCode)
    }

    private fun getBannerData(deviceId: String?) {
        // The current activity must be a ViewModelStoreOwner and a BelvirexFlutterBoostActivity, or
        // the casts throw. The observer lives as long as that activity, and each update is pushed
        // to Flutter as JSON under "get_pms_banner".
        val activity = FlutterBoost.instance().currentActivity() as Activity?
        val cloudViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
            CloudViewModel::class.java
        )
        val bannerDetailLiveData = cloudViewModel.bannerDetailLiveData //获取Banner数据

        bannerDetailLiveData.observe(
            FlutterBoost.instance().currentActivity() as BelvirexFlutterBoostActivity
        ) { bannerDetail ->
            callFlutterMethodByChannel("get_pms_banner", gson.toJson(bannerDetail))
            BannerDataHandler(cloudViewModel, deviceId.orEmpty())(bannerDetail)
        }
        // The observer is attached before the request starts, so the first banner update is
        // delivered. Each update is sent to Flutter and also handed to BannerDataHandler.
        cloudViewModel.getBannerDetails(6, null, deviceId)
    }

    // 夜视模式安装说明
    private fun toNightVisionDescribe() {
        // Returns when the main activity is gone or finishing, or when no device is set on the
        // current entity.
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        val entity = mEntity
        if (entity?.mDevice == null) {
            return
        }
        try {
            // The top activity must be the Flutter container, otherwise the cast throws and the
            // empty catch ends the call. The URL LiveData is observed for that activity's
            // lifetime, and each value opens the description.
            val topActivity = ActivityManager.getInstance().topActivity as BelvirexFlutterBoostActivity
            val url = ViewModelProvider(topActivity).get(CloudViewModel::class.java).getUrl("209")
            url.observe(ActivityManager.getInstance().topActivity as BelvirexFlutterBoostActivity) { describeUrl ->
                LogUtils.d(TAG, "night vision describe url:$describeUrl")
                MixStacksManagerToNightVisionDescribe(describeUrl)
            }
        } catch (e: Exception) {
        }
    }

    private fun createBaseParams(): MutableMap<String, Any?> {
        // Every Flutter page gets the main server URL with a trailing slash. Example: a main
        // server URL of "host" becomes "host/".
        return mutableMapOf("baseUrl" to "${LiveServiceFactory.getNetworkService().mainServerUrl}/")
    }

    /**
     * SD-card playback is allowed on the user's own devices, or on shared ones whose permission
     * list includes the playback permission.
     */
    private fun isSupportCardBack(newDeviceInfo: NewDeviceInfo): Boolean {
        return (newDeviceInfo.selfDevice()
                || newDeviceInfo.sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO))
    }

    /**
     * On Cowelf builds the device's own flag decides. Otherwise the model must appear in the
     * radical model list kept as JSON in preferences. A missing list or a parse error gives false.
     */
    private fun isRadicalDevice(newDeviceInfo: NewDeviceInfo): Boolean {
        var result = false
        try {
            result = if (CommonManager.isCowelf()) {
                newDeviceInfo.deviceInfo.isRadical
            } else {
                val cloudStorageRadicalInfoStr = SharedPrefsManager.getString(
                    CommonConstant.RADICAL_INFO, ""
                )
                val radicalInfo = Gson().fromJson<RadicalInfo>(
                    cloudStorageRadicalInfoStr,
                    RadicalInfo::class.java
                )
                radicalInfo?.modelList?.contains(newDeviceInfo.deviceModel) ?: false
            }
        } catch (e: java.lang.Exception) {

        }
        LogUtils.e("isRadicalDevice:$result")
        return result
    }

    /**
     * 是否可使用云存储，未开通或已过期时不可用
     */
    private fun cloudStorageEnable(newDeviceInfo: NewDeviceInfo): Boolean {
        // Storage counts as usable unless csDisplay is "UN_OPEN" or "EXPIRED", compared without
        // case. Example: "expired" gives false, and null gives true.
        var result = true
        if ("UN_OPEN".equals(newDeviceInfo.csDisplay, ignoreCase = true) ||
            "EXPIRED".equals(newDeviceInfo.csDisplay, ignoreCase = true)
        ) {
            result = false
        }
        LogUtils.d("isShowRadicalLayout:$result")
        return result
    }

    /**
     * Does nothing unless the device is cached and has a non-empty csDisplay. OLD_CS devices open
     * the cloud card page with page_type "2". All others get csBuyGuide "OPEN" and go to the
     * purchase page.
     */
    private fun toBuyCloudActivity(deviceId: String, value: String) {
        val newDeviceInfo: NewDeviceInfo? = MainPageHelper.getDeviceInfoById(deviceId)
        if (newDeviceInfo == null) {
            return
        }
        val oldOldCsDisPlayValue = newDeviceInfo.csDisplay
        val mInstance = FlutterBoost.instance().currentActivity()
        if (!TextUtils.isEmpty(oldOldCsDisPlayValue)) {
            val oldOldCsType = newDeviceInfo.csType
            if ("OLD_CS".equals(oldOldCsType, ignoreCase = true)) {
                val intent = Intent(mInstance, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", newDeviceInfo)
                intent.putExtras(bundle)
                mInstance.startActivity(intent)
            } else {
                Intent().putExtra("DEVICE_INFO", newDeviceInfo)
                newDeviceInfo.csBuyGuide = "OPEN"
                Router.toBuyCloudActivity(mInstance, newDeviceInfo, false)
            }
        }
    }

    /**
     * Returns 1 when NetworkUtil reports no network. WiFi is checked before mobile data, so with
     * both connected the result is 3. 0 covers a missing ConnectivityManager and any other
     * transport.
     */
    fun getNetworkType(): Int {
        if (!NetworkUtil.isAvailable()) return 1

        val connectivityManager =
            AppUtil.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        // 检查 WiFi
        val wifiInfo = connectivityManager?.getNetworkInfo(
            ConnectivityManager.TYPE_WIFI
        )
        if (wifiInfo != null && wifiInfo.isConnected) {
            return 3
        }

        // 检查移动网络
        val mobileInfo = connectivityManager?.getNetworkInfo(
            ConnectivityManager.TYPE_MOBILE
        )
        if (mobileInfo != null && mobileInfo.isConnected) {
            return 2
        }

        // 其他类型
        return 0
    }
    /**
     * gun2CloudPlayUrl has no default, so Kotlin emits no no-argument constructor. Gson then fills
     * every field from JSON alone, and absent keys stay null.
     */
    data class PlayArgument(
        val deviceId: String? = null,
        val eventId: String? = null,
        //视频播放地址
        val cloudPlayUrl: String? = null,
        val gun1CloudPlayUrl: String? = null,
        val gun2CloudPlayUrl: String?
    )

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor and Gson
     * starts from these defaults. Keys that are absent, or null entries that Gson's default toJson
     * leaves out, keep isTimeAlbum false.
     */
    data class DownloadArgument(
        //视频播放地址
        val cloudPlayUrl: String? = null,
        //视频eventId
        val eventId: String? = null,
        //视频日期
        val date: String? = null,
        //对象储存bucket名称
        val bucketName: String? = null,
        //对象储存接入点
        val endPoint: String? = null,
        //是否为时光相册
        val isTimeAlbum: Boolean? = false,
        //设备id
        val deviceId: String? = null,
        //设备密码
        val devicePwd: String? = null,
        //封面或缩略图地址
        val imageUrl: String? = null,

        val gun1CloudPlayUrl: String? = null,
        val gun2CloudPlayUrl: String? = null,
        val gun3CloudPlayUrl: String? = null
    )

    data class VideoResult(
        val urls: String,
        val path: String
    )

    /**
     * Events go through FlutterBoost's event bus under the EVENT_CHANNEL key, not through the
     * EventChannel sink. The map is delivered to Dart as it is given.
     */
    @JvmStatic
    fun sendEvent2Flutter(params: Map<String, Any?>) {
        FlutterBoost.instance().sendEventToFlutter(EVENT_CHANNEL, params)
    }

    /**
     * The payload carries only a type field: face_refresh here. The next functions send
     * message_refresh and video_favorite_refresh the same way.
     */
    @JvmStatic
    fun refreshAddOrDeleteFace() {
        sendEvent2Flutter(
            mapOf(
                "type" to "face_refresh"
            )
        )
    }

    @JvmStatic
    fun refreshFaceMsg() {
        sendEvent2Flutter(
            mapOf(
                "type" to "message_refresh"
            )
        )
    }

    @JvmStatic
    fun refreshFlutterVideo() {
        sendEvent2Flutter(
            mapOf(
                "type" to "video_favorite_refresh"
            )
        )
    }

    /**
     * Sends the chosen face id as a Long together with the face_selected type.
     */
    @JvmStatic
    fun sendFaceData(faceId: Long) {
        sendEvent2Flutter(
            mapOf(
                "id" to faceId,
                "type" to "face_selected"
            )
        )
    }

    /**
     * Tells Flutter that a message's accuracy changed. The notification carries the device id, the
     * event id and the new accuracy value from the MessageData.
     */
    @JvmStatic
    fun updateEventAccurate(deviceId: String, message: MessageData){
        sendEvent2Flutter(
            mapOf(
                "action" to "event_accurate_update",
                "device_id" to deviceId,
                "type" to "notification",
                "event_id" to message.getEvent_id(),
                "event_accurate" to message.getEvent_accurate()
            )
        )
    }
}
