/*
 * Connects one RTC camera, looked up by device info, to the player service interface: it binds
 * video monitor views to stream ids, sends commands through an RtcCommander, and reports progress
 * to a connect listener through the shared MyConnectState object. Requests that expect a device
 * reply first store their listener in the listeners map under a one-letter tag, so a later reply
 * can be matched to it; one tag holds one listener, so a newer request of the same kind replaces
 * the older one. The connection is guarded by a timeout posted on the camera handler, and a
 * monitor's first ready callback cancels it. Views are set with setTextureView,
 * setFourCameraTextureView or attachMonitor, and startPlay or resumePlay then attaches them and
 * starts live video; releasePlay drops the camera, after which most calls return early.
 */
package com.belvirex.androidmysdk.live.impl

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.help.LiveReporterHelper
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
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYSettingListener
import com.belvirex.androidmysdk.live.listener.MYSettingTimezoneListener
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.androidmysdk.util.TimeUtils
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.RtcCommander
import com.belvirex.jp2p.camera.JaVideoMonitor
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.utils.files.FileUtils
import m2.PtzPayloadEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * deviceInfo is used once in init to get the camera, and again by both PTZ methods, which look the
 * camera up afresh on each call instead of using the field.
 */
class JaRtcPlayerServiceImpl(val deviceInfo: MYDeviceInfo) : PlayerServiceInterface {

    /**
     * Each tag is a key into listeners for one kind of request, so at most one listener per kind
     * is pending at a time.
     */
    companion object {
        const val TAG = "MYSDK-JaRtcPlayerServiceImpl"
        /**
         * 15 * 1000 = 15 000 ms, the delay playLive waits after connect() before timeoutRunnable
         * reports a failed connection.
         */
        private const val CONNECTED_TIME_OUT = 15 * 1000L
        private const val TAG_SET_TIME_2_DEVICE = "l"
        private const val TAG_GET_DEVICE_TIME_ZONE = "k" // 获取设备时区
        private const val TAG_CAMERA_TIME_LISTENER = "p" // 查询摄像头绝对时间
        private const val TAG_ALL_RECORD_FILE_LISTENER = "q" // 录像文件列表
        private const val TAG_PLAY_BACK_EVENT_LISTENER = "s" // 录像文件回放
        private const val TAG_MOVE_DETECT_EVENT_LISTENER = "t" // 移动侦测录像文件列表
        private const val TAG_EVENT_RECORD_FILE_LISTENER = "r" // 事件列表文件
        private const val TAG_GET_VOLUME_LISTENER = "c" // 获取音量
        private const val TAG_SET_VOLUME_LISTENER = "d" // 设置音量
        private const val TAG_GET_ZOOM_LISTENER = "e" // 查询焦距
        private const val TAG_SET_ZOOM_LISTENER = "f" // 设置焦距
        private const val TAG_GET_OVEREXPOSURE = "j" // 是否过曝
        private const val TAG_GET_OPERATOR_SIGNAL = "h" // 查询运营商、信号
        private const val TAG_PTZ_POSITION_RESULT = "n" // 查询云台角度
        private const val TAG_GET_VIDEO_DEFINITION_LISTENER = "b" // 查询清晰度
        private const val TAG_SET_VIDEO_DEFINITION_LISTENER = "a" // 设置清晰度
        private const val TAG_GET_SD_STATE = "m" // 查询SD卡状态
        private const val TAG_CLEAN_WIPERS_LISTENER = "g" // 清洁雨刷
        private const val TAG_CAPTURE_LISTENER = "o" // 截图
    }

    /**
     * Values are typed Any? and are cast with as? when read, so an entry of the wrong type reads
     * as null. Null values may be stored, for example by the time-zone query started from
     * onMonitorReady.
     */
    internal val listeners by lazy { LinkedHashMap<String, Any?>() }
    /**
     * Built once in init from the camera; it stays null when the manager returned no camera.
     */
    internal var commander: RtcCommander?
    internal var camera: RtcCamera?
    private val snapshotResult by lazy { ConcurrentHashMap<String, Bitmap>() } // 已截图结果
    /**
     * The latest request from screenshotAsync; each param's tempMonitor marks a monitor that still
     * owes its bitmap.
     */
    private var snapshotData: SnapshotData? = null
    private var videoSizeListener: VideoSizeListener? = null
    internal var connectListener: MYConnectListener? = null
    /**
     * Copied from deviceInfo in init and never changed.
     */
    private val deviceProgram: MYDeviceProgramEnum
    override fun getDeviceProgram() = deviceProgram
    /**
     * Maps streamId to recording path; screenRecord adds an entry only when enableRecording
     * reports success.
     */
    internal val screenRecordPaths by lazy { ConcurrentHashMap<Int, String>() }

    internal val liveReporterHelper by lazy { LiveReporterHelper() }

    /**
     * No time zone is set on the formatter, so it formats in the JVM default zone.
     */
    internal val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH) }

    /**
     * Iteration works on a snapshot, so callbacks that walk the list are not disturbed by a
     * concurrent clear or addAll.
     */
    private val monitors by lazy { CopyOnWriteArrayList<JaVideoMonitor>() } // 显示View
    /**
     * When true, hidePrivacyCallBack reports a failed state; it is loaded from playOption in
     * playLive and recordReplayEnd, and recordReplayStart clears it for drag playback.
     */
    internal var hidePrivacy = false

    // 是否是夏令时
    internal var isDSTTime = true
    /**
     * Last device time in milliseconds taken from the main stream's time callback; the
     * non-event-list pause and resume playback commands send it.
     */
    private var gun2Time: Long = 0L
    // GMT+08:00
    internal var gmtTimeZone = "GMT+08:00"
    // GMT+08:00
    internal var deviceTimeZone = "GMT+08:00"

    /**
     * Set by releasePlay and cleared when views are set again; both runnables check it so that
     * they do nothing after a release.
     */
    private var isRelease = false

    /**
     * Set by setSupportPTZRotationInfo.
     */
    internal var ptzFlip = false // 标记是否需要上下翻转,true代表上下翻转

    // 是否需要重连 以及 重连次数
    internal val needRetry by lazy { AtomicBoolean(false) }
    /**
     * Counts monitors that reported ready since the last reset; attach, detach, view setup and the
     * connecting branch of playLive all set it back to 0.
     */
    internal val readyCount by lazy { AtomicInteger() }
    /**
     * resetReconnected sets it to 3; it is only written here.
     */
    internal val reconnectCount by lazy { AtomicInteger() }

    /**
     * Lazy, so one instance serves both register and unregister and the unregister call matches
     * the registered object.
     */
    private val cameraEventListener by lazy { JaRtcPlayerServiceImplCameraEventListener(this) }

    // 设备时间基准
    internal var timeBase: Long = 0L

    /**
     * Posted by playLive when a connection starts; any monitor's ready callback removes it. If it
     * runs, retries stop, and unless the service was released the connect listener, when set, gets
     * FAILED with TIMEOUT.
     */
    internal val timeoutRunnable by lazy {
        Runnable {
            needRetry.set(false)
            if (!isRelease) {
                val mConnectStateListener = connectListener
                if (mConnectStateListener != null) {
                    MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_FAILED)
                    MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT)
                    mConnectStateListener.connectState(MyConnectState)
                }
            }
        }
    }
    /**
     * Calls reconnect unless the service was released.
     */
    internal val retConnectRunnable by lazy {
        Runnable {
            if (isRelease) {
                return@Runnable
            }
            reconnect()
        }
    }

    /**
     * When the manager returns no camera, both camera and commander stay null and most methods
     * return early.
     */
    init {
        camera = RtcCameraManager.getCamera(deviceInfo)
        commander = camera?.let { RtcCommander(it) }
        deviceProgram = deviceInfo.deviceProgram
    }

    /**
     * Rebinds every monitor to the streamId it already holds and resets readyCount so ready
     * callbacks count from zero. With no camera it returns before the reset.
     */
    private fun attachCamera() {
        val mCamera = camera ?: return
        readyCount.set(0)
        monitors.forEach {
            it.attachCamera(mCamera, it.streamId)
        }
        mCamera.registerCameraEventListener(cameraEventListener)
    }

    /**
     * Unlike attachCamera, this resets readyCount even when the camera is null.
     */
    private fun detachCamera() {
        readyCount.set(0)
        monitors.forEach {
            it.detachCamera()
        }
        camera?.unRegisterCameraEventListener(cameraEventListener)
    }

    // 保持单次执行
    @Synchronized
    private fun handleCapture(texView: JaVideoMonitor, bitmap: Bitmap) {
        // Runs once per captured bitmap. It finds the param whose tempMonitor is this monitor,
        // stores the bitmap under that param's path, and clears tempMonitor to mark it as done.
        LogUtils.d(TAG, "handleCapture")
        val urlListKeyValueList = snapshotData?.params ?: return
        val mScreenshotListener = listeners[TAG_CAPTURE_LISTENER] as? MYScreenshotListener ?: return
        val urlKeyValue = urlListKeyValueList.firstOrNull { it.tempMonitor == texView }
        // A bitmap with no matching param, for example from a monitor that no param points to,
        // gives an empty path; the bitmap is recycled, FAIL_M_4 is reported, and the listener
        // stays registered.
        val path = urlKeyValue?.path ?: ""
        LogUtils.d(TAG, "handleCapture path:" + path + " ")
        if (path.isEmpty()) {
            bitmap.recycle()
            mScreenshotListener.onResult(MYScreenShotEnum.FAIL_M_4)
            return
        }
        urlKeyValue?.tempMonitor = null
        snapshotResult[path] = bitmap
        // Completion is reached once no param is still waiting on a monitor. With two captured
        // params, the first bitmap leaves one pending and nothing happens; the second clears it and
        // both files are written.
        if (urlListKeyValueList.none { it.tempMonitor != null }) {
            // Files are written on a new thread, so the save does not block the thread that
            // delivered the capture; bitmaps are recycled after saving unless that has already
            // happened.
            thread {
                val snapshotPaths = mutableListOf<String>()
                snapshotResult.forEach {
                    FileUtils.saveBitmap(it.value, it.key)
                    if (!it.value.isRecycled) {
                        it.value.recycle()
                    }
                    snapshotPaths.add(it.key)
                }
                snapshotResult.clear()
                // The result goes back on the camera handler; if the camera was nulled by
                // releasePlay before then, the post is skipped and the listener gets no result.
                camera?.handler?.post {
                    listeners.remove(TAG_CAPTURE_LISTENER)
                    // The path list is empty only when snapshotResult was already empty, for
                    // example after a new screenshotAsync cleared it.
                    if (snapshotPaths.isNotEmpty()) {
                        mScreenshotListener.onResult(MYScreenShotEnum.SUCCESS, snapshotPaths)
                    } else {
                        mScreenshotListener.onResult(MYScreenShotEnum.FAIL_M_1)
                    }
                }
            }
        }
    }


    /**
     * Kept in a field so the flag passed to getDetectEventsVideoList remains available after the
     * call returns.
     */
    internal var supportEventEnd = false

    /**
     * Set by startPlay; it supplies hidePrivacy, supportNewTimeZone and the reporting scene, each
     * with a default when it is null.
     */
    internal var playOption: MYPlayOption? = null

    // 隐私模式回调
    internal fun hidePrivacyCallBack() {
        // Reuses the single MyConnectState object, so the listener sees whatever enum values were
        // set most recently.
        if (hidePrivacy) {
            val mConnectStateListener = connectListener
            if (mConnectStateListener != null) {
                MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_FAILED)
                MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_HIDE_PRIVACY)
                mConnectStateListener.connectState(MyConnectState)
            }
        }
    }

    /**
     * Only toggles rendering on the monitors; the stream itself is not stopped.
     */
    private fun pauseRender(pause : Boolean) {
        monitors.forEach {
            it.setPause(pause)
        }
    }

    /**
     * If the camera is already connected, live starts at once, LIVEDING is reported, and then the
     * privacy check may report a failure. Otherwise retries are armed, readyCount is reset,
     * connect starts, and the timeout is armed.
     */
    private fun playLive(mCamera: RtcCamera) {
        hidePrivacy = playOption?.hidePrivacy ?: false
        if (mCamera.connected) {
            needRetry.set(false)
            RtcCommander.playLive(mCamera)
            val mConnectStateListener = connectListener
            if (mConnectStateListener != null) {
                MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_LIVEDING)
                mConnectStateListener.connectState(MyConnectState)
            }
            hidePrivacyCallBack()
        } else {
            resetReconnected()
            readyCount.set(0)
            mCamera.connect()
            // Removing the timeout before posting it again means repeated calls restart the 15 s
            // window instead of queueing several timeouts.
            mCamera.handler.removeCallbacks(timeoutRunnable)
            mCamera.handler.postDelayed(
                timeoutRunnable, CONNECTED_TIME_OUT
            )
        }
    }

    /**
     * Unlike playLive, this reports no LIVEDING and arms no timeout when it connects.
     */
    private fun reconnect() {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            hidePrivacyCallBack()
            needRetry.set(false)
            RtcCommander.playLive(mCamera)
        } else {
            mCamera.connect()
        }
    }

    /**
     * Arms retrying with a budget of 3.
     */
    internal fun resetReconnected() {
        needRetry.set(true)
        reconnectCount.set(3)
    }

    /**
     * Only stream 0 forwards sizes to the listener. A null listener clears the callback on every
     * monitor, so this must run again whenever the monitor list or the listener changes.
     */
    private fun updateVideoSizeCallback() {
        val videoSizeListener = videoSizeListener
        monitors.forEach {
            it.setOnVideoSizeChange(if (videoSizeListener == null) null
            else { w: Int, h: Int ->
                if (it.streamId == 0) {
                    videoSizeListener.getVideoSize(w, h)
                }
            })
        }
    }

    /**
     * Replaces the monitor list and sets up per-stream callbacks but attaches nothing to the
     * camera; attachCamera in startPlay or resumePlay does that.
     */
    private fun setJaRtcTextureView(
        mTextureList: List<JaVideoMonitor>,
        mMonitorListener: MYMonitorListener?,
        lifecycleOwner: LifecycleOwner?
    ) {
        readyCount.set(0)
        isRelease = false

        monitors.forEach {
            it.detachCamera()
        }
        // Old monitors are detached before the list is cleared, so none of them stays bound to the
        // camera.
        monitors.clear()
        monitors.addAll(mTextureList)
        lifecycleOwner?.lifecycle?.addObserver(liveReporterHelper)
        // Ids follow list position. Example: for cameraType 4 with three views, the ids become 0,
        // 1, 2, and the third is then remapped to 1, so the result is 0, 1, 1.
        var streamId = 0
        mTextureList.forEach {
            it.streamId = streamId++
            if (camera?.cameraType == 4 && it.streamId == 2) {
                it.streamId = 1
            }
            // Only one stream drives the device clock: 1 for CAMERA_THIRD and 0 otherwise. Every
            // other monitor has its time callback cleared.
            if (it.streamId == (if (deviceInfo.deviceType == MYDeviceTypeEnum.CAMERA_THIRD) 1 else 0)) {
                it.setOnTimeBack { timestamp: Long ->
                    if (it.isAbsoluteTimestamp) {
                        gun2Time = timestamp
                    } else {
                        gun2Time = timeBase + timestamp
                    }
                    // gun2Time is read when the posted block runs, so a later callback may already
                    // have replaced it; the listener gets seconds (time / 1000) and the formatted
                    // text.
                    GlobalHandler.post {
                        val time = gun2Time
                        val timeStr = dateFormat.format(java.lang.Long.valueOf(time))

                        // 查询摄像头绝对时间
                        val mCameraTimeListener =
                            listeners[TAG_CAMERA_TIME_LISTENER] as? MyRegisterCameraTimeListener
                        if (mCameraTimeListener != null) {
                            mCameraTimeListener.getDeviceTime(time / 1000, timeStr)
                        }
                    }
                }
            } else {
                it.setOnTimeBack(null)
            }
            it.setOnMonitorReady {
                // 设置或校验时区
                LogUtils.d(TAG, "onMonitorReady  streamId:" + it.streamId)
                // Each time stream 0 becomes ready, the device time zone is queried with no
                // listener and fromSetting false; supportNewTimeZone defaults to true.
                if (it.streamId == 0) {
                    getDeviceTimezone(playOption?.supportNewTimeZone ?: true, false, null)
                }

                // Any stream that becomes ready cancels the connection timeout and stops retrying.
                camera?.handler?.removeCallbacks(timeoutRunnable)
                needRetry.set(false)
                readyCount.incrementAndGet()
                // For cameraType 4, the stream-1 monitor whose ready callback brings readyCount up
                // to numOfStreams is reported as id 2. Example: with numOfStreams 3 and ids 0, 1,
                // 1, the third ready callback from id 1 reports 2.
                if (camera != null && camera!!.cameraType == 4 && it.streamId == 1 && readyCount.get() == camera?.numOfStreams ?: 1) {
                    mMonitorListener?.monitorSuccess(it.streamId + 1)
                } else {
                    mMonitorListener?.monitorSuccess(it.streamId)
                }
                liveReporterHelper.channelFirstFrame(deviceInfo.deviceId, it.streamId, "星乔")
                // With numOfStreams 2, the first ready reports PART_LIVED and the second reports
                // PART_LIVED_ALL together with the first-frame result. The count keeps rising
                // after that, so any later ready reports ALL again; with no camera the target is
                // 1.
                if (readyCount.get() >= camera?.numOfStreams ?: 1) {
                    val mConnectStateListener = connectListener
                    if (mConnectStateListener != null) {
                        MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL)
                        MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT)
                        mConnectStateListener.connectState(MyConnectState)
                    }
                    liveReporterHelper.firstFrameRenderResult(deviceInfo.deviceId, "0", monitors.size)
                } else {
                    val mConnectStateListener = connectListener
                    if (mConnectStateListener != null) {
                        MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_PART_LIVED)
                        MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT)
                        mConnectStateListener.connectState(MyConnectState)
                    }
                }

            }
        }
        updateVideoSizeCallback()
    }

    /**
     * The listener is stored and the sync is sent only while the camera is connected; otherwise
     * nothing happens and the listener is not called.
     */
    internal fun syncPhoneTime2Device(mTimeOutService: MYSettingListener?) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            // 同步手机时间到设备
            listeners[TAG_SET_TIME_2_DEVICE] = mTimeOutService
            commander?.syncPhoneTime()
        }
    }

    /**
     * Uses the given ids as they are and attaches each view at once. It sets no ready callbacks
     * and does not reset readyCount. With an empty map or no camera, the current monitors are left
     * untouched.
     */
    override fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>) {
        LogUtils.d(TAG, "attachMonitor:${videoMonitorMap}")
        val mCamera = camera
        if (mCamera == null || videoMonitorMap.isEmpty()) {
            return
        }
        monitors.forEach {
            it.detachCamera()
        }
        monitors.clear()
        videoMonitorMap.forEach { (monitor, id) ->
            LogUtils.d(TAG, "attachMonitor:${id}")
            // When the current view is not a JaVideoMonitor, setType(2) supplies the view, which
            // is then cast.
            val mView: View = monitor.currentView as? JaVideoMonitor ?: monitor.setType(2)
            val mMonitor = mView as JaVideoMonitor
            mMonitor.attachCamera(mCamera, id)
            monitors.add(mMonitor)
        }
        updateVideoSizeCallback()
    }

    override fun checkDeviceConnection() : Boolean{
        LogUtils.d(TAG, "checkDeviceConnection impl")
        return camera?.connected ?: false
    }

    /**
     * Like the other query methods that return early, this stores nothing and calls no listener
     * when the camera is absent or not connected.
     */
    override fun checkIfOverexposure(mInteger: MYIntegerResultListener?) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_OVEREXPOSURE] = mInteger
            commander?.getOverexposure()
        }
    }

    override fun cmdStartSpeak(enable: Boolean) {
        if (enable) {commander?.startSpeak()} else {commander?.stopSpeak()}
    }

    /**
     * This method does not check the connection; the listener is stored even when no command can
     * be sent.
     */
    override fun getDetectEventsVideoList(
        id: Long,
        day: Int,
        supportEventEnd: Boolean,
        listener: MYGetDetectEventVideoListener?
    ) {
        listeners[TAG_EVENT_RECORD_FILE_LISTENER] = listener
        this.supportEventEnd = supportEventEnd
        LogUtils.d(TAG, "getDetectEventsVideoList,zeroTime:$id")
        commander?.getDetectEventsVideoList(id, day, supportEventEnd)
    }

    fun getDeviceTimezone(supportNewTimeZone: Boolean, fromSetting: Boolean, listener: MYSettingTimezoneListener?) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_DEVICE_TIME_ZONE] = listener
            commander?.getTimeZone(supportNewTimeZone, fromSetting)
        }
    }

    /**
     * Unlike most queries, this reports a failure to the listener when the camera is absent or not
     * connected.
     */
    override fun getDeviceVolume(listener: GetVolumeListener) {
        val mCamera = camera
        if (mCamera != null && mCamera.connected) {
            listeners[TAG_GET_VOLUME_LISTENER] = listener
            commander?.getVolume()
        } else {
            listener.onGetVolumeFailure("camera not connected")
        }
    }

    /**
     * The start of the day comes from TimeUtils in gmtTimeZone and is divided by 1000 before it is
     * sent; the connection is not checked.
     */
    override fun getMoveRecordTimeList(date: String, mMoveDetectListListener: MYGetMoveDetectListListener?) {
        listeners[TAG_MOVE_DETECT_EVENT_LISTENER] = mMoveDetectListListener
        val zeroTimestamp = TimeUtils.getZeroTimestamp(date, gmtTimeZone, false) / 1000
        commander?.getAlarmRecordTimeList(0, zeroTimestamp)
    }

    override fun getOperatorsAndSignals(mListener: MYGetOperatorsAndSignalsListener?) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_OPERATOR_SIGNAL] = mListener
            commander?.getOperatorsAndSignals()
        }
    }

    override fun getOpticalZoom(listener: MYIntegerResultListener) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_ZOOM_LISTENER] = listener
            // cameraType 0 uses getZoom and every other type uses getZoomThree; both replies share
            // the same listener tag.
            if (mCamera.cameraType == 0) {
                commander?.getZoom()
            } else {
                commander?.getZoomThree()
            }
        }
    }
    /**
     * Kept so the day start sent with the last record-list request remains available after the
     * call.
     */
    internal var searchDataZeroTime: Long = 0L
    override fun getRecordFilesList(
        date: String,
        listener: MYGetRecordFilesListListener?
    ) {
        listeners[TAG_ALL_RECORD_FILE_LISTENER] = listener
        searchDataZeroTime = TimeUtils.getZeroTimestamp(date, gmtTimeZone, false) / 1000
        LogUtils.d(TAG, "date:$date ,isDSTTime:$isDSTTime, gmtTimeZone:$gmtTimeZone , searchDataZeroTime:$searchDataZeroTime")
        commander?.getPlaybackList(searchDataZeroTime, 0)
    }

    override fun getSDCardStatus(mListener: MYSDCardStateListener?) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_SD_STATE] = mListener
            commander?.getSDCardState()
        }
    }

    override fun getVideoDefinition(getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_GET_VIDEO_DEFINITION_LISTENER] = getVideoDefinitionListener
            commander?.getQVGA()
        }
    }

    override fun getVideoSizeListener(videoSizeListener: VideoSizeListener?) {
        this.videoSizeListener = videoSizeListener
        updateVideoSizeCallback()
    }

    override fun initVoiceMonitor(
        activity: AppCompatActivity,
        listener: MYVoiceMonitorListener
    ) {
    }

    /**
     * The listener gets true only when enableMicrophone returns 0; with no camera the result is
     * null, which gives false.
     */
    override fun intercom(enable: Boolean, listener: MYIntercomListener?) {
        if (enable) commander?.startSpeak() else commander?.stopSpeak()
        val result = camera?.enableMicrophone(enable)
        listener?.onResult(result == 0)
    }

    /**
     * Registers the listener and sends the wiper value only while the camera is connected.
     */
    override fun openWipers(value: Int, listener: MYBooleanResultListener) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_CLEAN_WIPERS_LISTENER] = listener
            commander?.cleanWipers(value)
        }
    }

    /**
     * Stops live and detaches the monitors but keeps the connection, so resumePlay can go straight
     * to the connected branch of playLive.
     */
    override fun pausePlay() {
        commander?.stopLive()
        detachCamera()
    }

    /**
     * isYFlip swaps both axes: LEFT with RIGHT and TOP with BOTTOM; other directions pass through
     * unchanged. isXFlip chooses the other user-data type and sends stepAngle; otherwise the step
     * is fixed at 1.
     */
    override fun ptzControl(ptzControlEnum: MYPtzControlEnum, isYFlip: Boolean, isXFlip: Boolean, stepAngle: Int) {
        val mCamera = RtcCameraManager.getCamera(deviceInfo) ?: return
        var deviceDirection = ptzControlEnum
        if (isYFlip) {
            deviceDirection = when (deviceDirection) {
                MYPtzControlEnum.LEFT -> MYPtzControlEnum.RIGHT
                MYPtzControlEnum.RIGHT -> MYPtzControlEnum.LEFT
                MYPtzControlEnum.TOP -> MYPtzControlEnum.BOTTOM
                MYPtzControlEnum.BOTTOM -> MYPtzControlEnum.TOP
                else -> deviceDirection
            }
        }
        if (isXFlip) {
            val payload = PtzPayloadEncoder.parseContent(deviceDirection.code, stepAngle)
            mCamera.sendUserData(0x30000037, payload)
            return
        }
        val payload = PtzPayloadEncoder.parseContent(deviceDirection.code, 1)
        mCamera.sendUserData(0x00011001, payload)
    }

    /**
     * Sends the stop through the static RtcCommander helper, using the camera looked up afresh.
     */
    override fun ptzControlStop(isYFlip: Boolean, stepAngle: Int) {
        val mCamera = RtcCameraManager.getCamera(deviceInfo) ?: return
        RtcCommander.ptzStop(mCamera)
    }

    /**
     * Restores hidePrivacy from playOption, since drag playback may have cleared it, then sends
     * playback command 1.
     */
    override fun recordReplayEnd() {
        hidePrivacy = playOption?.hidePrivacy ?: false
        commander?.sendPlaybackCommandSameChannel(1, 0)
    }

    /**
     * MULTIPLE_1 maps to 5, MULTIPLE_2 to 4, MULTIPLE_4 to 22 and MULTIPLE_16 to 23; any other
     * value keeps the initial 4.
     */
    override fun recordReplayFastForward(playbackMultipleEnum: MYPlaybackMultipleEnum) {
        var cmd = 4
        when (playbackMultipleEnum) {
            MYPlaybackMultipleEnum.MULTIPLE_1 -> {
                cmd = 5
            }
            MYPlaybackMultipleEnum.MULTIPLE_2 -> {
                cmd = 4
            }
            MYPlaybackMultipleEnum.MULTIPLE_4 -> {
                cmd = 22
            }
            MYPlaybackMultipleEnum.MULTIPLE_16 -> {
                cmd = 23
            }
        }
        commander?.sendPlaybackCommandSameChannel(cmd, 0)
    }

    /**
     * Rendering is frozen first. Event-list mode sends 0x31 with zeros; otherwise command 0
     * carries the last device time.
     */
    override fun recordReplayPause(isEventList: Boolean) {
        pauseRender(true)
        if (isEventList) {
            commander?.sendPlaybackCommandEventListMode(0x31, 0, 0, 0)
        } else {
            commander?.sendPlaybackCommandSameChannel(0, gun2Time)
        }
    }

    /**
     * attachCamera also resets readyCount and registers the event listener again before rendering
     * resumes and 0x32 or 0x14 is sent.
     */
    override fun recordReplayResume(isEventList: Boolean) {
        attachCamera()
        pauseRender(false)
        if (isEventList) {
            commander?.sendPlaybackCommandEventListMode(0x32, 0, 0, 0)
        } else {
            commander?.sendPlaybackCommandSameChannel(0x14, gun2Time)
        }
    }

    override fun recordReplayStart(
        startTime: Long,
        isDrag: Boolean,
        isSeek: Boolean,
        isEventList: Boolean,
        previousFileId: Long,
        currentFileId: Long,
        listener: MYPlaybackListener?
    ) {
        listeners[TAG_PLAY_BACK_EVENT_LISTENER] = listener
        LogUtils.d(
            TAG, "是否回放第一次拖动 = " + isDrag + " ,是否事件列表模式 = " + isEventList + " 开始回放时间：" + startTime
        )
        // Drag takes priority: with both isDrag and isEventList true, method becomes 16 but the
        // event-list command path below is still used. Event list alone gives 48, and neither flag
        // gives 6.
        var method = 6
        if (isDrag) {
            hidePrivacy = false
            method = 16
        } else if (isEventList) {
            method = 48
        }
        pauseRender(false)
        if (isEventList) {
            commander?.sendPlaybackCommandEventListMode(method, startTime, previousFileId, currentFileId)
        } else {
            commander?.sendPlaybackCommandSameChannel(method, startTime)
            // With method 6, receiving is switched off and then on; with any other method it is
            // only set on.
            if (method == 6) {
                camera?.setShouldReceive(false)
            }
            camera?.setShouldReceive(true)
        }
    }

    /**
     * isRelease is set first so pending runnables do nothing; detach runs while the camera is
     * still set, so the event listener can still be unregistered.
     */
    override fun releasePlay() {
        isRelease = true
        detachCamera()
        monitors.clear()
        camera = null
        connectListener = null
        listeners.clear()
    }

    // 必须依赖于setTextureView 设置后才可以使用
    override fun resumePlay(isEventList : Boolean) {
        // Returns without doing anything after releasePlay, because the camera is null by then.
        val mCamera = camera ?: return
        attachCamera()
        playLive(mCamera)
    }

    override fun screenRecord(
        streamId: Int,
        recordPath: String,
        isPortrait: Boolean,
        listener: MYScreenRecordListener?
    ) {
        // The path is kept only on success; the listener gets false when there is no camera.
        val result = camera?.enableRecording(streamId, true) ?: false
        if (result) {
            screenRecordPaths[streamId] = recordPath
        }
        listener?.recordResult(result)
    }

    /**
     * Always returns FAIL_M_5; captures go through screenshotAsync.
     */
    override fun screenshot(streamId: Int, snapshotPath: String, isPortrait: Boolean): MYScreenShotEnum {
        return MYScreenShotEnum.FAIL_M_5
    }

    override fun screenshotAsync(
        snapshotData: SnapshotData,
        returnScreenshotParams: Boolean,
        listener: MYScreenshotListener
    ) {
        // snapshotData is stored before the params are checked, so a rejected request still
        // replaces the previous one.
        this.snapshotData = snapshotData
        val snapshotDataPaths = snapshotData.params
        if (snapshotDataPaths.isNullOrEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_4)
            return
        }
        // 截图
        val mMonitors = monitors
        if (mMonitors.isEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_1)
            return
        }

        // Every monitor gets the capture callback, including monitors not chosen below; a bitmap
        // from one of those would reach handleCapture with no matching param.
        for (mTex in mMonitors) {
            mTex.setOnCaptured {
                handleCapture(mTex, it)
            }
        }

        // Old results are cleared before the new listener is registered.
        snapshotResult.clear()
        listeners[TAG_CAPTURE_LISTENER] = listener
        val captureMonitor = mutableListOf<JaVideoMonitor>()
        snapshotDataPaths.forEachIndexed { index, kv->
            val monitor = if (deviceInfo.deviceType == MYDeviceTypeEnum.CAMERA_THIRD && index == 2) {
                monitors[2]
            } else {
                mMonitors.firstOrNull { it.streamId == kv.channel }
            }
            if (monitor != null) {
                captureMonitor.add(monitor)
                kv.tempMonitor = monitor
            }
        }

        LogUtils.d(TAG, "captureMonitor size:${captureMonitor.size}")
        // When nothing can be captured, the listener is unregistered and gets FAIL_M_1.
        if (captureMonitor.isEmpty()) {
            listeners.remove(TAG_CAPTURE_LISTENER)
            listener.onResult(MYScreenShotEnum.FAIL_M_1)
            return
        }
        // Each capture arrives later through setOnCaptured and handleCapture, which reports once
        // every chosen param has its bitmap.
        captureMonitor.forEach { it.captureBitmap() }
    }

    /**
     * Passing null stores null, which stops the time callback from reporting.
     */
    override fun setCameraTimeListener(mMonitorListener: MyRegisterCameraTimeListener?) {
        listeners[TAG_CAMERA_TIME_LISTENER] = mMonitorListener
    }

    override fun setDeviceVolume(streamType: Int, volume: Int, listener: SetVolumeListener) {
        val mCamera = camera
        if (mCamera != null && mCamera.connected) {
            listeners[TAG_SET_VOLUME_LISTENER] = listener
            // The commander takes the volume first and the stream type second, the reverse of this
            // method's parameters.
            commander?.setVolume(volume, streamType)
        } else {
            listener.onSetVolumeFailure("camera not connected")
        }
    }

    /**
     * Unlike setTextureView, ids follow position only, with no cameraType remap. No time callback
     * or time-zone query is set.
     */
    override fun setFourCameraTextureView(videoMonitors: List<MYVideoMonitor>, mMonitorListener: MYMonitorListener?) {
        val mJmTextureViews = mutableListOf<JaVideoMonitor>()
        videoMonitors.forEach { monitor->
            val mView: View = monitor.currentView
            if (mView is JaVideoMonitor) {
                mJmTextureViews.add(mView)
            } else {
                val mTex = monitor.setType(2) as JaVideoMonitor
                mJmTextureViews.add(mTex)
            }
        }
        // Ready reporting below matches setJaRtcTextureView, except that it leaves needRetry
        // unchanged, registers no lifecycle observer and skips the cameraType 4 id adjustment.
        readyCount.set(0)
        isRelease = false

        monitors.forEach {
            it.detachCamera()
        }
        monitors.clear()
        monitors.addAll(mJmTextureViews)
        var streamId = 0
        mJmTextureViews.forEach { monitor->
            monitor.streamId = streamId++
            monitor.setOnMonitorReady {
                mMonitorListener?.monitorSuccess(monitor.streamId)
                camera?.handler?.removeCallbacks(timeoutRunnable)
                readyCount.incrementAndGet()
                liveReporterHelper.channelFirstFrame(deviceInfo.deviceId, monitor.streamId, "星乔")
                if (readyCount.get() >= camera?.numOfStreams ?: 1) {
                    val mConnectStateListener = connectListener
                    if (mConnectStateListener != null) {
                        MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL)
                        MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT)
                        mConnectStateListener.connectState(MyConnectState)
                    }
                    liveReporterHelper.firstFrameRenderResult(deviceInfo.deviceId, "0", monitors.size)
                } else {
                    val mConnectStateListener = connectListener
                    if (mConnectStateListener != null) {
                        MyConnectState.setConnectEnum(MYConnectEnum.CONNECT_STATE_PART_LIVED)
                        MyConnectState.setErrorConnectEnum(MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT)
                        mConnectStateListener.connectState(MyConnectState)
                    }
                }
            }
        }

        updateVideoSizeCallback()
    }

    override fun setOpticalZoom(value: Int, listener: MYIntegerResultListener) {
        val mCamera = camera ?: return
        if (mCamera.connected) {
            listeners[TAG_SET_ZOOM_LISTENER] = listener
            commander?.setZoom(value)
        }
    }

    /**
     * ptzFlip is stored either way; the position listener is kept only when rotation info is
     * supported and is removed otherwise.
     */
    override fun setSupportPTZRotationInfo(
        supportPTZRotationInfo: Boolean,
        isYFlip: Boolean,
        mPtzPositionListener: MYPtzPositionListener?
    ) {
        this.ptzFlip = isYFlip
        if (supportPTZRotationInfo) {
            listeners[TAG_PTZ_POSITION_RESULT] = mPtzPositionListener
        } else {
            listeners.remove(TAG_PTZ_POSITION_RESULT)
        }
    }

    /**
     * Views that are not yet JaVideoMonitor are converted through setType(2); nothing is attached
     * until startPlay or resumePlay runs.
     */
    override fun setTextureView(
        videoMonitors: List<MYVideoMonitor>,
        lifecycleOwner: LifecycleOwner?,
        mMonitorListener: MYMonitorListener?
    ) {
        val mJaTexList = mutableListOf<JaVideoMonitor>()
        videoMonitors.forEach { monitor->
            val mView: View = monitor.currentView
            if (mView is JaVideoMonitor) {
                mJaTexList.add(mView)
            } else {
                val mTex = monitor.setType(2) as JaVideoMonitor
                mJaTexList.add(mTex)
            }
        }
        setJaRtcTextureView(mJaTexList, mMonitorListener, lifecycleOwner)
    }

    /**
     *  设置分辨率 统一设置通道0
     */
    override fun setVideoDefinition(
        videoDefinition: MYVideoDefinitionEnum,
        mSetVideoDefinitionListener: MYSetVideoDefinitionListener?
    ) {
        // The wrapper is always built. When the camera is not connected, its onResult(false) is
        // called directly, so the caller hears the failure through the same wrapper.
        val mVideoDefinitionListener = JaRtcPlayerServiceImplVideoDefinitionListener(mSetVideoDefinitionListener, this,videoDefinition)
        val mCamera = camera
        if (mCamera != null && mCamera.connected) {
            listeners[TAG_SET_VIDEO_DEFINITION_LISTENER] = mVideoDefinitionListener
            commander?.setVideoQuality(0, videoDefinition.code)
        } else {
            mVideoDefinitionListener.onResult(false)
        }
    }

    /**
     * The listener and option are stored before playLive because it reads both. The connect report
     * sends 1 when the camera is already connected and 0 otherwise; the scene defaults to
     * live_default.
     */
    override fun startPlay(playOption: MYPlayOption?, connectListener: MYConnectListener?) {
        val mCamera = camera ?: return
        this.connectListener = connectListener
        this.playOption = playOption
        liveReporterHelper.startConnect(mCamera.uid,playOption?.scene ?: "live_default","星乔",if (mCamera.connected) 1 else 0)
        attachCamera()
        playLive(mCamera)
    }

    /**
     * The microphone is disabled before speaking stops, the reverse of the order used in intercom.
     */
    override fun stopIntercom() {
        // 关闭音频硬件
        camera?.enableMicrophone(false)
        commander?.stopSpeak()
    }

    /**
     * Listeners and the camera are kept, so a later startPlay can attach and connect again.
     */
    override fun stopPlay() {
        detachCamera()
        camera?.disconnect()
    }

    override fun stopScreenRecord(streamId: Int): Boolean {
        return camera?.enableRecording(streamId, false) ?: false
    }

    /**
     * Muting true stops voice monitoring and false starts it; both return false when there is no
     * camera.
     */
    override fun stopVoiceMonitor(isMultiChannel : Boolean): Boolean {
        return camera?.setMute(true) ?: false
    }

    override fun voiceMonitor(isMultiChannel : Boolean): Boolean {
        return camera?.setMute(false) ?: false
    }

    /**
     * Behaves the same as pausePlay().
     */
    override fun pausePlay(isClear: Boolean) {
        pausePlay()
    }

    override fun setVideoCallInfo(userId: String, streamId: Int, messageId: String) {
    }

    override fun setVideoCallListener(listener: MYGetVideoCallListener?) {
    }

    override fun setVideoCallStart() {
    }

    override fun setVideoCallStop() {
    }

    override fun setBitRateListener(listener: MYBitRateListener) {
    }

    override fun setAppCameraState(width: Int) {
    }

    override fun multiCameraDestroy() {
    }

    override fun enableReduceBitrate(enable: Boolean, listener: MYBitrateReduceListener) {
    }

    override fun openFilter(streamId: Int, filter: String) {
    }

    override fun openFullRangeFilter(streamId: Int, aValue: Float, bValue: Float, pValue: Float, top: Int, control: Int) {
    }

    override fun closeFilter(streamId: Int) {
    }

    override fun closeFullRangeFilter(streamId: Int) {
    }

    override fun enableMonitorSharpenFilter(streamId: Int, width: Int, height: Int) {
    }

    override fun disableMonitorSharpenFilter(streamId: Int, width: Int, height: Int) {
    }

}
