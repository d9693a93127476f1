/*
 * Routes every per-device live-view, playback, PTZ, intercom, filter and volume call to a player
 * delegate held for each device id. The delegate is created on first use, picked by whether the
 * device is an RTC device, and replaced (the old one released) when the device's program changes.
 * `init` starts the TUTK SDK with the license keys and then starts RTC using flags kept in shared
 * preferences. `setLogEnable` and `setRtcEnvironment` write those flags, so they shape the RTC
 * setup made by a later `init`. A call whose device info is null or has an empty id finds no
 * delegate and does nothing, or returns the method's fallback value.
 */
package com.belvirex.androidmysdk.live.impl

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.listener.NetworkChangeListener
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.help.PlayBackHelp
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.iface.PlayerServiceInterface
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYBitRateListener
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoCallListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYInitListener
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.androidmysdk.util.NetWorkUtil
import com.belvirex.jp2p.BelvirexRtc
import com.belvirex.jp2p.bean.RtcInitArgs
import com.belvirex.jp2p.getDefaultLogPath
import com.belvirex.jp2p.getDefaultSslPath
import com.belvirex.jp2p.utils.JLog
import com.belvirex.mqttlibrary.SSLConstant
import com.belvirex.sdk.logger.LogConstant
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.storage.sp.SdkSharedPrefsService
import com.tutk.IOTC.Camera
import com.tutk.IOTC.LogLevel
import com.tutk.IOTC.TUTKGlobalAPIs
import com.tutk.IOTC.TUTKRegion
import com.tutk.utils.IOTCameraProvider
import com.tutk.utils.TK_Listener
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 直播逻辑实现
 */
class LiveServiceImpl : MYLiveServiceInterface {

    /**
     * Cache of delegates keyed by deviceId, created lazily on first access. Entries are added,
     * replaced and removed only under this object's lock, through getDelegateService and
     * releasePlay. The map type lets plain reads from other code see a consistent state.
     */
    private val delegateServices: ConcurrentHashMap<String, PlayerServiceInterface> by lazy {
        ConcurrentHashMap()
    }

    override fun enableReduceBitrate(
        deviceInfo: MYDeviceInfo,
        enable: Boolean,
        listener: MYBitrateReduceListener,
    ) {}

    override fun attachMonitor(
        info: MYDeviceInfo?,
        videoMonitorMap: Map<MYVideoMonitor, Int>
    ) {
        // The monitor map is passed through unchanged; nothing is attached when info is null or
        // its deviceId is empty, because no delegate is found.
        getDelegateService(info)?.attachMonitor(videoMonitorMap)
    }

    override fun checkDeviceConnection(info: MYDeviceInfo?): Boolean {
        LogUtils.d("MYLiveServiceImpl","checkDeviceConnection")
        // Reports false both when the delegate says the link is down and when no delegate can be
        // made for this info.
        return getDelegateService(info)?.checkDeviceConnection() ?: false
    }

    override fun checkIfOverexposure(
        info: MYDeviceInfo?,
        listener: MYIntegerResultListener?
    ) {
        getDelegateService(info)?.checkIfOverexposure(listener)
    }

    override fun closeFilter(deviceInfo: MYDeviceInfo, filterType: Int) {
        getDelegateService(deviceInfo)?.closeFilter(filterType)
    }

    override fun closeFullRangeFilter(deviceInfo: MYDeviceInfo, filterType: Int) {
        getDelegateService(deviceInfo)?.closeFullRangeFilter(filterType)
    }

    override fun cmdStartSpeak(info: MYDeviceInfo?, isStart: Boolean) {
        getDelegateService(info)?.cmdStartSpeak(isStart)
    }

    override fun disableMonitorSharpenFilter(
        deviceInfo: MYDeviceInfo,
        programType: Int,
        x: Int,
        y: Int
    ) {
        getDelegateService(deviceInfo)?.disableMonitorSharpenFilter(programType, x, y)
    }

    override fun enableMonitorSharpenFilter(
        deviceInfo: MYDeviceInfo,
        radius: Int,
        amount: Int,
        threshold: Int
    ) {
        getDelegateService(deviceInfo)?.enableMonitorSharpenFilter(radius, amount, threshold)
    }

    @Synchronized
    fun getDelegateService(info: MYDeviceInfo?): PlayerServiceInterface? {
        // Looks up a delegate by deviceId, or creates one. For a null info or a null or empty
        // deviceId it returns null and touches no cache entry.
        val uid = info?.deviceId
        if (uid.isNullOrEmpty()) {
            return null
        }
        var delegate = delegateServices[uid]
        // A cached delegate is reused only when its program matches the program in this info. For
        // example, a delegate built for program A, asked for with program B, falls to the else
        // branch and is replaced.
        if (delegate != null && delegate.getDeviceProgram() == info.deviceProgram) {
            return delegate
        } else {
            // The outdated delegate is removed and released before its replacement is built, so
            // two players for the same device id never live in the map together. When nothing was
            // cached, remove returns null and no release happens.
            delegateServices.remove(uid)?.releasePlay()
        }

        // isRTCDevice alone picks the implementation, and the new delegate is built from the same
        // info that was passed in.
        delegate = if (info.isRTCDevice) {
            JaRtcPlayerServiceImpl(info)
        } else {
            JaTutkPlayerServiceImpl(info)
        }

        // The new delegate is stored before it is returned, so the next call with the same id and
        // program reuses it.
        delegateServices[uid] = delegate
        return delegate
    }

    override fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        offset: Long,
        limit: Int,
        desc: Boolean,
        listener: MYGetDetectEventVideoListener?
    ) {
        getDelegateService(deviceInfo)?.getDetectEventsVideoList(offset, limit, desc, listener)
    }

    override fun getDeviceVolume(
        info: MYDeviceInfo?,
        listener: GetVolumeListener
    ) {
        getDelegateService(info)?.getDeviceVolume(listener)
    }

    override fun getMoveRecordTimeList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetMoveDetectListListener?
    ) {
        getDelegateService(deviceInfo)?.getMoveRecordTimeList(date, listener)
    }

    override fun getOperatorsAndSignals(
        info: MYDeviceInfo?,
        listener: MYGetOperatorsAndSignalsListener?
    ) {
        getDelegateService(info)?.getOperatorsAndSignals(listener)
    }

    override fun getOpticalZoom(
        info: MYDeviceInfo?,
        listener: MYIntegerResultListener
    ) {
        getDelegateService(info)?.getOpticalZoom(listener)
    }

    override fun getRecordFilesList(
        deviceInfo: MYDeviceInfo,
        date: String,
        listener: MYGetRecordFilesListListener?
    ) {
        // The shared playback list is emptied before the delegate is asked for this date's files,
        // so older entries do not mix with the new result. It is cleared even when no delegate
        // exists for this device.
        PlayBackHelp.clearPlaybackBeanList()
        getDelegateService(deviceInfo)?.getRecordFilesList(date, listener)
    }

    override fun getSDCardStatus(info: MYDeviceInfo?, listener: MYSDCardStateListener?) {
        getDelegateService(info)?.getSDCardStatus(listener)
    }

    override fun getVideoDefinition(
        deviceInfo: MYDeviceInfo,
        getVideoDefinitionListener: MYGetVideoDefinitionListener
    ) {
        getDelegateService(deviceInfo)?.getVideoDefinition(getVideoDefinitionListener)
    }

    override fun getVideoSizeListener(
        info: MYDeviceInfo?,
        listener: VideoSizeListener?
    ) {
        getDelegateService(info)?.getVideoSizeListener(listener)
    }

    companion object {
        /**
         * Log tag built from the class's simple name and shared by code in this module through
         * internal visibility.
         */
        internal val TAG = LogConstant.getConnectTAGName(LiveServiceImpl::class.java.simpleName)

        /**
         * Shared-preferences keys for the stored test-environment flag, video-dump flag and
         * RTC-log flag. They are read in initRtc and written by setRtcEnvironment and
         * setLogEnable.
         */
        private const val RTC_TEST_ENV_KEY = "ptk"
        private const val RTC_DUMP_KEY = "rdk"
        private const val LOG_ENABLE = "rtc_log_enable"

        /**
         * Global flag that Java code can read as a static field. It is overwritten from
         * preferences on each initRtc and set right away by setRtcEnvironment.
         */
        @JvmStatic
        var testEnvironment: Boolean = false
    }

    private fun initRtc(app: Application) {
        // Each stored flag defaults to false. So before anything has been stored, RTC starts
        // outside the test environment, with dumping off and log level 6.
        testEnvironment = SdkSharedPrefsService.getBoolean(RTC_TEST_ENV_KEY, false)
        val dumpKey = SdkSharedPrefsService.getBoolean(RTC_DUMP_KEY, false)
        val logEnabled = SdkSharedPrefsService.getBoolean(LOG_ENABLE, false)
        // RTC log level: 0 = verbose, 6 = off
        val logLevel = if (logEnabled) {
            0
        } else {
            6
        }
        // The CA and log paths come from the jp2p defaults for this application. Only the log
        // level and the dump switch depend on the stored preferences.
        val initArgs = RtcInitArgs().apply {
            log_level = logLevel
            ssl_ca_filepath = getDefaultSslPath(app)
            log_path = getDefaultLogPath(app)
            enable_video_recv_dump = dumpKey
        }
        JLog.d("log level:${initArgs.log_level}, enable_video_dump:${initArgs.enable_video_recv_dump}")
        BelvirexRtc.init(app, initArgs)
    }

    @SuppressLint("HardwareIds")
    fun initTUTKSdk(
        application: Application,
        privateKey: String,
        sdkLicenseKey: String,
        listener: MYInitListener? = null
    ) {
        // The MYApplication instance is built only for its construction; the result is not kept.
        MYApplication(application)
        SSLConstant.initMqttCAPath(application)
        val applicationContext = application.applicationContext
        if (IOTCameraProvider.a == null) {
            // The field is filled only while it is still null, so a context set earlier is kept on
            // repeated initialisation.
            IOTCameraProvider.a = applicationContext
        }
        // The result arrives through TK_Listener. On failure the raw code is mapped by
        // getErrorCode before it is logged and passed on; on success onSuccess is called. The
        // callback is skipped when listener is null.
        Camera.TK_initIOTCWithLicenseKey(application, privateKey, sdkLicenseKey,
            object : TK_Listener {
                override fun failure(err: Int) {
                    LogUtils.e(TAG, "IOTC初始化失败，错误码code = ${getErrorCode(err)}")
                    listener?.onFail(getErrorCode(err))
                }

                override fun doInBackground() {}

                override fun success() {
                    LogUtils.i(TAG, "IOTC初始化成功")
                    listener?.onSuccess()
                }
            })
        LogUtils.d(TAG, "tutk-version = ${Camera.TK_getIOTCameraVersion()}")
        // The region is set after the init call has been issued, and the code sets it to the CN
        // region every time.
        TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_CN)
    }

    private fun getErrorCode(err: Int): Int {
        // Keeps -10003, -10000 and -3 as they are, folds -40032 and -20031 into -3, and folds
        // -1004 and -1005 into -1004. Any other code becomes -1. For example, -1005 gives -1004
        // and -2 gives -1.
        return when (err) {
            -10003 -> {
                -10003
            }
            -10000 -> {
                -10000
            }
            -40032, -20031 -> {
                -3
            }
            -3 -> {
                -3
            }
            -1004, -1005 -> {
                -1004
            }
            else -> {
                -1
            }
        }
    }

    override fun init(
        application: Application,
        privateKey: String,
        sdkLicenseKey: String,
        listener: MYInitListener?
    ) {
        // RTC setup follows immediately and does not check the TUTK result, so RTC is initialised
        // even when the TUTK listener later reports failure.
        initTUTKSdk(
            application = application,
            privateKey = privateKey,
            sdkLicenseKey = sdkLicenseKey,
            listener = listener
        )
        initRtc(application)
    }

    override fun initVoiceMonitor(
        activity: AppCompatActivity,
        deviceInfo: MYDeviceInfo,
        listener: MYVoiceMonitorListener
    ) {
        // The activity is passed on to the delegate along with the listener.
        getDelegateService(deviceInfo)?.initVoiceMonitor(activity, listener)
    }

    override fun intercom(
        deviceInfo: MYDeviceInfo,
        enable: Boolean,
        listener: MYIntercomListener?
    ) {
        getDelegateService(deviceInfo)?.intercom(enable, listener)
    }

    override fun openFilter(deviceInfo: MYDeviceInfo, filterType: Int, filter: String) {
        getDelegateService(deviceInfo)?.openFilter(filterType, filter)
    }

    override fun openFullRangeFilter(
        deviceInfo: MYDeviceInfo,
        filterType: Int,
        srcLow: Float,
        srcHigh: Float,
        dstLow: Float,
        dstHigh: Int,
        pvuGamma: Int
    ) {
        // The arguments are passed on in the same order with their mixed Float and Int types
        // unchanged, so the delegate receives exactly what the caller gave.
        getDelegateService(deviceInfo)?.openFullRangeFilter(
            filterType,
            srcLow,
            srcHigh,
            dstLow,
            dstHigh,
            pvuGamma
        )
    }

    override fun openWipers(
        info: MYDeviceInfo?,
        openState: Int,
        listener: MYBooleanResultListener
    ) {
        getDelegateService(info)?.openWipers(openState, listener)
    }

    override fun pausePlay(info: MYDeviceInfo?) {
        getDelegateService(info)?.pausePlay()
    }

    override fun ptzControl(
        info: MYDeviceInfo?,
        ptzControlEnum: MYPtzControlEnum,
        move: Boolean,
        circle: Boolean,
        mode: Int
    ) {
        getDelegateService(info)?.ptzControl(ptzControlEnum, move, circle, mode)
    }

    override fun ptzControlStop(info: MYDeviceInfo?, circle: Boolean, mode: Int) {
        getDelegateService(info)?.ptzControlStop(circle, mode)
    }

    override fun recordReplayEnd(deviceInfo: MYDeviceInfo) {
        getDelegateService(deviceInfo)?.recordReplayEnd()
    }

    override fun recordReplayFastForward(
        deviceInfo: MYDeviceInfo,
        playbackMultipleEnum: MYPlaybackMultipleEnum
    ) {
        getDelegateService(deviceInfo)?.recordReplayFastForward(playbackMultipleEnum)
    }

    override fun recordReplayPause(deviceInfo: MYDeviceInfo, control: Boolean) {
        getDelegateService(deviceInfo)?.recordReplayPause(control)
    }

    override fun recordReplayResume(deviceInfo: MYDeviceInfo, control: Boolean) {
        getDelegateService(deviceInfo)?.recordReplayResume(control)
    }

    override fun recordReplayStart(
        deviceInfo: MYDeviceInfo,
        startTime: Long,
        audio: Boolean,
        video: Boolean,
        fastPlay: Boolean,
        fastPlayStartTimePoint: Long,
        fastPlayEndTimePoint: Long,
        listener: MYPlaybackListener?
    ) {
        getDelegateService(deviceInfo)?.recordReplayStart(
            startTime,
            audio,
            video,
            fastPlay,
            fastPlayStartTimePoint,
            fastPlayEndTimePoint,
            listener
        )
    }

    /**
     * getDelegateService runs first and creates a delegate if none is cached, so releasePlay
     * always reaches some delegate before the deviceId entry is removed. The release and removal
     * happen under the same lock as the lookup.
     */
    override fun releasePlay(info: MYDeviceInfo?) {
        // A null info returns before any locking. A non-null info with an empty deviceId still
        // takes the lock, gets no delegate, and removing the id changes nothing.
        if(info == null) {
            return
        }
        // getDelegateService is @Synchronized on this same object. The JVM monitor is reentrant,
        // so the nested call does not block here, and the lookup, release and removal happen as
        // one step.
        synchronized(this) {
            getDelegateService(info)?.releasePlay()
            delegateServices.remove(info.deviceId)
        }
    }

    override fun resumePlay(info: MYDeviceInfo?, isAutoStart: Boolean) {
        getDelegateService(info)?.resumePlay(isAutoStart)
    }

    override fun screenRecord(
        deviceInfo: MYDeviceInfo,
        channelId: Int,
        recordPath: String,
        withAudio: Boolean,
        listener: MYScreenRecordListener?
    ) {
        getDelegateService(deviceInfo)?.screenRecord(channelId, recordPath, withAudio, listener)
    }

    override fun screenshot(
        deviceInfo: MYDeviceInfo,
        channelId: Int,
        snapshotPath: String,
        withAudio: Boolean
    ): MYScreenShotEnum {
        // When no delegate can be found or made, FAIL_M_1 is returned instead of null.
        return getDelegateService(deviceInfo)?.screenshot(channelId, snapshotPath, withAudio)
            ?: MYScreenShotEnum.FAIL_M_1
    }

    override fun screenshotAsync(
        deviceInfo: MYDeviceInfo,
        snapshotData: SnapshotData,
        withAudio: Boolean,
        listener: MYScreenshotListener
    ) {
        getDelegateService(deviceInfo)?.screenshotAsync(snapshotData, withAudio, listener)
    }

    override fun setAppCameraState(deviceInfo: MYDeviceInfo, state: Int) {
        getDelegateService(deviceInfo)?.setAppCameraState(state)
    }

    override fun setBitRateListener(info: MYDeviceInfo?, listener: MYBitRateListener) {
        getDelegateService(info)?.setBitRateListener(listener)
    }

    override fun setCameraTimeListener(
        info: MYDeviceInfo?,
        listener: MyRegisterCameraTimeListener?
    ) {
        getDelegateService(info)?.setCameraTimeListener(listener)
    }

    override fun setDeviceVolume(
        info: MYDeviceInfo?,
        speakerVolume: Int,
        micVolume: Int,
        listener: SetVolumeListener
    ) {
        // Both limits are inclusive: 0 and 100 pass, while -1 or 101 fail. The failure is reported
        // to the listener before any delegate is looked up or created.
        if (speakerVolume !in 0..100 || micVolume !in 0..100) {
            listener.onSetVolumeFailure("speakerVolume and micVolume must in 0..100")
            return
        }
        getDelegateService(info)?.setDeviceVolume(speakerVolume, micVolume, listener)
    }

    override fun setLogEnable(logEnable: Boolean, tutkLogEnable: Boolean, folderPath: String) {
        // An empty path returns before anything else. The app log, TUTK log and RTC log settings
        // all stay as they were.
        if (TextUtils.isEmpty(folderPath)) {
            LogUtils.w(TAG, "日志文件夹路径为空！")
            return
        }
        val logFile = File(folderPath)
        if (!logFile.exists()) {
            // The folder is created with any missing parents so that LogUtils and the tutkLog
            // subfolder have somewhere to write.
            logFile.mkdirs()
        }
        LogUtils.d(TAG, "日志开关 = $logEnable 直播开关 = $tutkLogEnable")
        LogUtils.init(logEnable, folderPath)
        val tutkLogFolderPath = folderPath + File.separator + "tutkLog"
        // Release builds write TUTK logs to file only; other builds use Both output. In both cases
        // TUTK logging is on only when logEnable and tutkLogEnable are both true, always at
        // verbose level.
        if (LogUtils.release) {
            Camera
                .TK_setLogEnable(
                    logEnable && tutkLogEnable,
                    tutkLogFolderPath,
                    LogLevel.LEVEL_VERBOSE,
                    Camera.LogOutputMode.File
                )
        } else {
            Camera
                .TK_setLogEnable(
                    logEnable && tutkLogEnable,
                    tutkLogFolderPath,
                    LogLevel.LEVEL_VERBOSE,
                    Camera.LogOutputMode.Both
                )
        }
        // RTC log level: 0 = verbose, 6 = off
        val rtcLogLevel = if (logEnable && tutkLogEnable) {
            0
        } else {
            6
        }
        // The combined flag is stored so that a later initRtc starts with the same level.
        // setLogLevel applies it to the running RTC right away.
        SdkSharedPrefsService.putBoolean(LOG_ENABLE, logEnable && tutkLogEnable)
        BelvirexRtc.setLogLevel(rtcLogLevel)
    }

    override fun setNetworkListener(listener: NetworkChangeListener?) {
        // Not tied to any device. The listener, which may be null, goes straight to the
        // NetWorkUtil singleton.
        NetWorkUtil.getInstance().setNetWorkListener(listener)
    }

    override fun setOpticalZoom(
        info: MYDeviceInfo?,
        zoomValue: Int,
        listener: MYIntegerResultListener
    ) {
        getDelegateService(info)?.setOpticalZoom(zoomValue, listener)
    }

    override fun setRtcEnvironment(testEnvironment: Boolean, rtcDump: Boolean) {
        // Both flags are only stored here. The dump flag takes effect at the next initRtc, while
        // the test-environment flag also updates the companion field at once.
        SdkSharedPrefsService.putBoolean(RTC_TEST_ENV_KEY, testEnvironment)
        SdkSharedPrefsService.putBoolean(RTC_DUMP_KEY, rtcDump)
        // The parameter has the same name as the companion property, so the Companion qualifier is
        // needed to reach the shared field.
        Companion.testEnvironment = testEnvironment
    }

    override fun setSupportPTZRotationInfo(
        info: MYDeviceInfo?,
        pan: Boolean,
        tilt: Boolean,
        listener: MYPtzPositionListener?
    ) {
        getDelegateService(info)?.setSupportPTZRotationInfo(pan, tilt, listener)
    }

    override fun setTextureView(
        myDeviceInfo: MYDeviceInfo,
        videoMonitors: List<MYVideoMonitor>,
        lifeOwner: LifecycleOwner?,
        mListener: MYMonitorListener?
    ) {
        // The lifecycle owner and listener may be null; they are passed on without checks.
        getDelegateService(myDeviceInfo)?.setTextureView(videoMonitors, lifeOwner, mListener)
    }

    override fun setVideoCallInfo(
        deviceInfo: MYDeviceInfo,
        userId: String,
        broadcastId: Int,
        messageId: String
    ) {
        getDelegateService(deviceInfo)?.setVideoCallInfo(userId, broadcastId, messageId)
    }

    override fun setVideoCallListener(info: MYDeviceInfo?, listener: MYGetVideoCallListener?) {
        getDelegateService(info)?.setVideoCallListener(listener)
    }

    override fun setVideoCallStart(info: MYDeviceInfo?) {
        getDelegateService(info)?.setVideoCallStart()
    }

    override fun setVideoCallStop(info: MYDeviceInfo?) {
        getDelegateService(info)?.setVideoCallStop()
    }

    override fun setVideoDefinition(
        deviceInfo: MYDeviceInfo,
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?
    ) {
        getDelegateService(deviceInfo)?.setVideoDefinition(videoDefinition, listener)
    }

    override fun startPlay(
        myDeviceInfo: MYDeviceInfo,
        playOption: MYPlayOption?,
        connectListener: MYConnectListener?
    ) {
        // The first startPlay for a device id, or one whose deviceProgram differs from the cached
        // delegate, creates a fresh delegate here and releases the old one first.
        getDelegateService(myDeviceInfo)?.startPlay(playOption, connectListener)
    }

    override fun stopIntercom(deviceInfo: MYDeviceInfo) {
        getDelegateService(deviceInfo)?.stopIntercom()
    }

    override fun stopPlay(info: MYDeviceInfo?) {
        getDelegateService(info)?.stopPlay()
    }

    override fun stopScreenRecord(deviceInfo: MYDeviceInfo, channelId: Int): Boolean {
        // Returns false when no delegate exists for the device, the same value as a failed stop.
        return getDelegateService(deviceInfo)?.stopScreenRecord(channelId) ?: false
    }

    override fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, force: Boolean): Boolean {
        // Returns false when there is no delegate, which looks the same as the delegate itself
        // returning false.
        return getDelegateService(deviceInfo)?.stopVoiceMonitor(force) ?: false
    }

    override fun voiceMonitor(deviceInfo: MYDeviceInfo, force: Boolean): Boolean {
        // Returns false when there is no delegate, which looks the same as the delegate itself
        // returning false.
        return getDelegateService(deviceInfo)?.voiceMonitor(force) ?: false
    }

    override fun pausePlay(info: MYDeviceInfo?, control: Boolean) {
        // This overload takes a control flag and forwards it. The one-argument pausePlay calls the
        // delegate's pausePlay with no arguments.
        getDelegateService(info)?.pausePlay(control)
    }
}
