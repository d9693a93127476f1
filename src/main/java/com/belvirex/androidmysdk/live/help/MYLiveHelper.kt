/*
 * Drives live playback of one device's camera over the TUTK P2P stack and tracks the pages that
 * show it. setTextureView binds VideoMonitor views and page lifecycles. startPlay then either
 * takes an already-connected session straight to live or calls connect, which disconnects,
 * reconnects after 200 ms and starts the channels for the device type. Handler-posted runnables
 * and a global countdown act as watchdogs that call reConnect or report failure. Frames reported
 * by each monitor fill mMonitorsReadySet, and showSoftMonitorView turns that set into partial or
 * full live state. releasePlay undoes all of this once the last page is destroyed.
 */
package com.belvirex.androidmysdk.live.help

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.live.bean.Constant
import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.bean.StartShowOption
import com.belvirex.androidmysdk.live.help.handler.P2pHandler
import com.belvirex.androidmysdk.live.listener.ConnectSelfListener
import com.belvirex.androidmysdk.live.listener.LiveHelperEventListener
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MediaDataListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.P2PHandlerEventListener
import com.belvirex.androidmysdk.live.listener.SimpleIRegisterIOTCListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.util.CameraVideoUtils
import com.belvirex.androidmysdk.util.ConnectTimeDownUtil
import com.belvirex.sdk.logger.LogConstant
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.Camera
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.Packet
import com.tutk.IOTC.VideoMonitor
import com.tutk.IOTC.camera.InterfaceCtrl
import com.tutk.util.AudioConfigHelp
import com.tutk.util.HeadsetPlugMonitor
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 *
 * 功能描述：直播帮助类
 */
class MYLiveHelper(
    val deviceId: String,
    val liveHelperEventListener: LiveHelperEventListener
) {
    /**
     * When a page is destroyed, clearPageInfo marks its entry inactive, empties it and removes it.
     */
    private val lifecycleOwners = ConcurrentHashMap<LifecycleOwner, PageInfo>()  // 页面与页面信息的映射
    /**
     * One lifecycle observer per owner, kept so a repeated setTextureView for the same page can
     * remove the previous observer before adding a new one.
     */
    private val lifecycleObservers = ConcurrentHashMap<LifecycleOwner, DefaultLifecycleObserver>()  // 页面与生命周期观察者的映射
    /**
     * Raised only when setTextureView sees an owner for the first time and lowered in each
     * onDestroy; releasePlay runs when it drops to 0 or below, unless the listener reports
     * multi-camera mode.
     */
    private var activePageCount = 0  // 活跃页面计数

    /**
     * Set from P2pCameraManager in startPlay and cleared in releasePlay; most methods log and
     * return while it is null.
     */
    private var mMYCamera: MYCamera? = null//P2p
    var mHandler: P2pHandler? = null
    var mMediaDataListener: MediaDataListener? = null//监听
    var mVideoSizeChangeListener: VideoSizeListener? = null

    var mMYCameraTimeListener: MyRegisterCameraTimeListener? = null
    /**
     * Channel used for connect-state callbacks, the 810 command and audio restarts. It changes
     * from 0 only when the first connected channel supports fast channel selection, and
     * releasePlay resets it.
     */
    var defaultAvChannel = 0                        //默认通道

    /**
     * Monitors from the most recent setTextureView call; startPlay arms the total connect
     * countdown only when this list is not empty.
     */
    private var mVideoMonitors = ArrayList<VideoMonitor>()
    /**
     * Channels that have shown a first frame. The start-show watchdog reconnects while it is
     * empty, and showSoftMonitorView compares its keys with the channels the device type needs.
     * Start, resume, pause and attach all clear it, so first frames are counted again.
     */
    private var mMonitorsReadySet = ConcurrentHashMap<Int, Boolean>()

    /**
     * Set when the full startPlay setup runs. The offline handler uses it for the 3-second
     * reconnect window, and decodeSuccess reports the elapsed time and then zeroes it.
     */
    var mLoadTime: Long = 0
    private var mConnectListener: MYConnectListener? = null

    private val liveReporterHelper by lazy {
        LiveReporterHelper()
    }

    /**
     * Connect start time in milliseconds keyed by device id, written each time the delayed connect
     * in connect runs.
     */
    private val connectionSpendTime by lazy {
        ConcurrentHashMap<String, Long>()
    }

    //耳机状态监听
    private var mHeadsetPlugMonitor: HeadsetPlugMonitor? = null

    //当前音频状态
    private var currentAudioState = AudioState.NONE

    /**
     * Companion state is shared by every MYLiveHelper instance, so mConnectNum counts connect
     * attempts across all devices; startPlay, the LIVEDING state and releasePlay set it back to 1.
     */
    companion object {
        private val TAG: String = LogConstant.getConnectTAGName("MYLiveHelper")

        //当前连接次数
        var mConnectNum: Int = 1
    }

    /**
     * Per-page record held in lifecycleOwners. Its fields are refreshed on every setTextureView
     * call for the same owner and emptied by clearPageInfo.
     */
    data class PageInfo(
        val lifecycleOwner: LifecycleOwner,
        var isActive: Boolean = false,
        var videoMonitors: ArrayList<VideoMonitor> = arrayListOf(),
        var connectListener: MYMonitorListener? = null
    )

    /**
     * 设置视频预览窗口
     */
    fun setTextureView(
        videoMonitors: ArrayList<VideoMonitor>,
        owner: LifecycleOwner? = null,
        connectListener: MYMonitorListener?
    ) {
        //判断是否是新的页面
        var isNewPage = false
        /**
         * With no owner, the monitors are still wired, but no page is counted and no lifecycle
         * observer is attached, so nothing releases the session automatically.
         */
        owner?.let {
            // Checked before getOrPut, because getOrPut inserts the entry and the check would then
            // always be false.
            isNewPage = !lifecycleOwners.containsKey(it)

            // A repeat call for the same owner reuses its entry and only swaps the monitors and
            // listener.
            val pageInfo = lifecycleOwners.getOrPut(it) { PageInfo(it) }

            // 更新状态
            pageInfo.isActive = true
            pageInfo.videoMonitors = videoMonitors
            pageInfo.connectListener = connectListener

            if (isNewPage) {
                activePageCount++
            }
        }

        /**
         * Replaces the monitor list for every page, because the helper keeps one shared list
         * whichever owner called last.
         */
        this.mVideoMonitors = videoMonitors
        for (s in videoMonitors.indices) {
            val monitor: VideoMonitor = videoMonitors[s]
            // Each monitor gets a new listener that reports through the shared ready set. Any
            // monitor can therefore complete the state for any channel it reports.
            monitor.TK_setMonitorListener(object : InterfaceCtrl.SimpleMonitorListener() {
                override fun monitorIsReady(isSelectChannel: Int, isPrepared: Boolean) {
                    super.monitorIsReady(isSelectChannel, isPrepared)
                    // Copied so the reported channel can be remapped below, while the log still
                    // shows the original isSelectChannel.
                    var channel = isSelectChannel
                    //通道0加载成功后不再继续处理
                    if (channel == 0 && mMonitorsReadySet.containsKey(channel)) {
                        LogUtils.w(TAG, "通道0 加载成功过 不继续加载！")
                        return
                    }
                    //三目设备通道1已出图时，再次出图的通道转换为通道2
                    if (mMYCamera?.deviceType == MYDeviceTypeEnum.CAMERA_THIRD
                        && isSelectChannel == 1 && mMonitorsReadySet.containsKey(channel)
                    ) {
                        // Second-frame remap: on CAMERA_THIRD, a repeat ready report for channel 1
                        // is recorded as channel 2. For example, reports 0, 1, 1 fill keys 0, 1,
                        // 2, which is what showSoftMonitorView needs for three-eye devices.
                        channel += 1
                    }
                    liveReporterHelper.channelFirstFrame(mMYCamera?.deviceId, channel, "tutk")

                    // Only channel 0's first frame enables bitrate switching, and the early return
                    // above keeps that to once per ready-set cycle.
                    if (channel == 0) {
                        //切换码率
                        ReduceBitrateHelper.enableSetupChangeBitrate(mMYCamera, 0, mMediaDataListener)
                    }

                    //显示监控播放画面
                    mMonitorsReadySet[channel] = true
                    // The identity hash in hex identifies which monitor instance reported the
                    // frame.
                    logD("准备完毕：$isSelectChannel , newChannel = $channel " +
                            ",monitorSet = ${mMonitorsReadySet.toString()} " +
                            "monitor:\$ monitor@${System.identityHashCode(monitor).toString(16)}"
                    )
                    mHandler?.mConnectDetailMap?.put(channel, "已出图")//记录该通道已出图
                    // Runs on every ready report, so partial-live and full-live states are
                    // re-evaluated as each channel arrives.
                    showSoftMonitorView()

                    // Empty device model when the camera or model is null.
                    ShaderFilterHelper.applyOnMonitorReady(deviceId, channel, mMYCamera?.deviceModel ?: "")
                    connectListener?.monitorSuccess(channel)
                }
            })
        }

        // 绑定生命周期观察者
        owner?.let {
            // Without this, a second setTextureView for the same page would leave two observers,
            // and onDestroy would decrement activePageCount twice.
            lifecycleObservers[it]?.let { oldObserver -> it.lifecycle.removeObserver(oldObserver) }  // 移除旧观察者

            // The anonymous observer removes itself in onDestroy, so it fires once per
            // registration.
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Decremented even for an owner that was never counted as new, so the count
                    // can go below zero; the release check uses <= 0 for that reason.
                    activePageCount--
                    logD("页面销毁，活跃页面数: $activePageCount")
                    clearPageInfo(owner)
                    lifecycleObservers.remove(owner)

                    // 只有当没有活跃页面且不是多镜头模式时才释放资源
                    if (activePageCount <= 0 && !liveHelperEventListener.isMultiCamera()) {
                        // Full teardown of camera listeners, handler, timers and headset monitor.
                        logI("最后一个页面销毁，释放所有资源")
                        releasePlay()
                    }
                    // 移除自身观察者
                    owner.lifecycle.removeObserver(this)
                }
            }
            lifecycleObservers[it] = observer  // 新缓存
            it.lifecycle.addObserver(observer)
        }
        // 订阅生命周期
        owner?.lifecycle?.removeObserver(liveReporterHelper)
        /**
         * Removed first so repeated calls with the same owner do not register the reporter twice.
         */
        owner?.lifecycle?.addObserver(liveReporterHelper)
    }

    /**
     * 清理特定页面的资源
     */
    private fun clearPageInfo(owner: LifecycleOwner) {
        // An owner already cleared or never registered is ignored.
        val pageInfo = lifecycleOwners[owner] ?: return
        pageInfo.isActive = false
        pageInfo.videoMonitors.clear()
        pageInfo.connectListener = null
        // Clears activity-level listeners on every page destruction, not only the last one.
        liveHelperEventListener.clearActivityListeners()
        lifecycleOwners.remove(owner)
        logI("清理页面状态")
        // Stops pending watchdogs so they do not reconnect after the page is gone.
        removeRunable()
    }


    fun logD(message: String) {
        LogUtils.d(TAG, message)
    }

    fun logE(message: String) {
        LogUtils.e(TAG, message)
    }

    fun logI(message: String) {
        LogUtils.i(TAG, message)
    }

    /**
     * False when there is no camera, because the safe call gives null and null is not equal to
     * true.
     */
    private fun getChannelConnected(channel: Int): Boolean {
        return mMYCamera?.TK_isChannelConnected(channel) == true
    }

    /**
     * Last device time in seconds, taken from incoming video frames.
     */
    private var mDeviceTime: Long = 0
    /**
     * Formats device time. Its time zone is the JVM default until the device's zone arrives
     * through getTimeZone after the first channel connects.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * Passed to each new MediaDataListener in setConnectListener.
     */
    val videoRecvFrameListener = object : MediaDataListener. VideoRecvFrameListener {
        override fun getDeviceGunTime(seconds: Long) {
            //秒数
            mDeviceTime = seconds
            // Seconds become milliseconds for Date. For example, 60 formats as 1970-01-01 00:01:00
            // once the formatter is set to UTC.
            val time = sdf.format(Date(seconds * 1000))
           mMYCameraTimeListener?.getDeviceTime(mDeviceTime,time)
        }
    }

    /**
     * 开始播放
     */
    fun startPlay(deviceId: String, option: MYPlayOption?, listener: MYConnectListener?) {
        // The camera must be registered in P2pCameraManager beforehand; otherwise mMYCamera is set
        // to null and playback does not start.
        val cameraById = P2pCameraManager.getCameraById(deviceId)
        mMYCamera = cameraById
        if (cameraById == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logD("startPlay() ，deviceId  = $deviceId")
        // The headset monitor is created only on API 23 and above, which matches its @RequiresApi
        // annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initHeadsetMonitor()
        }
        // Cleared before connecting so first-frame reports from a previous session do not count as
        // ready.
        clearReadySet()
        cameraById.setMYPlayOption(option)
        // The countdown and the IOTC session-alive timeout are set only when monitors were bound
        // before startPlay. totalTimeOut is in milliseconds and is truncated to whole seconds, so
        // 15500 becomes 15.
        if (mVideoMonitors.isNotEmpty()) {
            val totalTimeOut = cameraById.myPlayOption.totalTimeOut
            setConnectTimeOut(totalTimeOut)
            // Sets the IOTC session-alive timeout, in whole seconds.
            IOTCAPIs.IOTC_Setup_Session_Alive_Timeout((totalTimeOut / 1000).toInt())
        }
        //单目且直播与卡回放不在同一通道时，直接连接通道
        if (option != null && !option.isLivePlaybackSameChannel()
            && cameraById.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE && mHandler != null
        ) {
            // This path skips handler creation, listener registration and the already-connected
            // check. It is taken only once a handler exists; otherwise the full setup below runs.
            liveReporterHelper.startConnect(cameraById.deviceId, option.scene ?: "live_default", "tutk")
            // Marks the next connected channel as the first, so the first-start branch of LIVEDING
            // runs again.
            mHandler?.firstConnectChannel = true
            start(cameraById)
            return
        }
        // The handler survives repeated startPlay calls and is replaced only after releasePlay has
        // nulled it.
        val handler = mHandler
        if (handler == null) {
            mHandler = P2pHandler(cameraById, object : P2PHandlerEventListener {
                override fun openVoice(channel: Int) {
                    liveHelperEventListener.openVoice(channel)
                }
            })
        } else {
            handler.firstConnectChannel = true
        }
        // Cancels watchdogs from the previous attempt before new ones are posted by state changes.
        removeRunable()
        mLoadTime = System.currentTimeMillis()
        // Must follow handler creation, because it installs the connect listeners on mHandler.
        // With a null handler, those listeners would be skipped.
        setConnectListener(listener)
        // Unregisters the old IOTC listener before creating a new one, so each callback is
        // reported once.
        mSimpleIRegisterIOTCListener?.let { cameraById.TK_unregisterIOTCListener(it) }
        mSimpleIRegisterIOTCListener = object : SimpleIRegisterIOTCListener(mHandler) {
            override fun receiveChannelInfo(camera: Camera?, channel: Int, resultCode: Int) {
                LogUtils.d(TAG, "receiveChannelInfo")
                liveReporterHelper.onCreateChannelResult(camera?.devUID ?: "", "tutk", channel.toString(), resultCode)
                super.receiveChannelInfo(camera, channel, resultCode)
            }

            override fun receiveSessionInfo(camera: Camera?, resultCode: Int) {
                super.receiveSessionInfo(camera, resultCode)
                if (resultCode != Camera.CONNECTION_STATE_CONNECTING) {
                    liveReporterHelper.onConnectResult(camera?.devUID ?: "", resultCode)
                }
            }
        }
        // Registered before any connect, so session and channel results of this attempt are
        // reported.
        cameraById.TK_registerIOTCListener(mSimpleIRegisterIOTCListener)
        // Allows exactly one automatic retry, through reConnect, for this startPlay.
        mConnectNum = 1
        // When all devices were disconnected in the background, the reconnect is scheduled and the
        // already-connected checks are skipped.
        if (reconnectIfBackgroundDisconnected("有主动断开连接，执行重连！")) {
            return
        }
        // All four channels are queried whatever the device type; each branch below uses only the
        // channels that type needs.
        val isSessionConnected = cameraById.TK_isSessionConnected()
        val channel = getChannelConnected(0)
        val channel1 = getChannelConnected(1)
        val channel2 = getChannelConnected(2)
        val channel3 = getChannelConnected(3)
        logI("session = $isSessionConnected, channel = $channel, channel1 = $channel1")
        logI("设备类型，deviceType = ${cameraById.deviceType}")
        //已连接的设备直接进入直播状态
        when (cameraById.deviceType) {
            // Already-connected shortcut: the session and every channel the type needs must be up.
            // Each channel is then put straight into LIVEDING, which runs the resume path in the
            // connect listener, and connect is never called.
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                if (isSessionConnected && channel) {
                    setLivingState(0)
                    connectedAndShow(cameraById)
                    return
                }
            }
            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_DOOR_LOCK, MYDeviceTypeEnum.CAMERA_THIRD -> {
                if (isSessionConnected && channel && channel1) {
                    setLivingState(0)
                    setLivingState(1)
                    connectedAndShow(cameraById)
                    return
                }
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                if (isSessionConnected && channel && channel1 && channel2) {
                    setLivingState(0)
                    setLivingState(1)
                    setLivingState(2)
                    connectedAndShow(cameraById)
                    return
                }
            }
            MYDeviceTypeEnum.CAMERA_FOURTH -> {
                if (isSessionConnected && channel && channel1 && channel2 && channel3) {
                    setLivingState(0)
                    setLivingState(1)
                    setLivingState(2)
                    setLivingState(3)
                    // Passes mMYCamera, which is the same object as cameraById here.
                    connectedAndShow(mMYCamera)
                    return
                }
            }
        }
        // Device types not listed, or ones missing any required channel, go through a full
        // disconnect and reconnect.
        connect()
    }

    /**
     * 设置通道为直播状态
     */
    private fun setLivingState(channel: Int) {
        // Runs the same handler path as a real channel connection, so the LIVEDING branch of the
        // connect listener fires for this channel.
        mHandler?.dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, channel)
    }

    /**
     *  准备播放
     */
    internal fun start(camera: MYCamera) {
        // Starts the channels the device type needs. Single and LING devices use channel 1 when
        // live view and card playback are on different channels, and channel 0 otherwise. Other
        // device types not listed start nothing.
        when (camera.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                //判断直播是否与卡回放同通道
                val mMYPlayOption: MYPlayOption = camera.myPlayOption
                if (mMYPlayOption.isLivePlaybackSameChannel()) {
                    camera.TK_start(0, 0, true)
                } else {
                    LogUtils.i(TAG, "直播与卡回放不在同一通道,连接通道1")
                    camera.TK_start(1, 0, true)
                }
            }
            MYDeviceTypeEnum.CAMERA_DOOR_LOCK, MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD -> {
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {// 真三目
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
                camera.TK_start(2, 0, true)
            }

            MYDeviceTypeEnum.CAMERA_FOURTH -> {// 四目
                camera.TK_start(0, 0, true)
                camera.TK_start(1, 0, true)
                camera.TK_start(2, 0, true)
                camera.TK_start(3, 0, true)
            }
        }
    }

    /**
     * Session watchdog, posted 10 s after CONNECTING; it reconnects if no session exists by then.
     */
    private val mSessionRunable = Runnable {
        if (mMYCamera?.TK_isSessionConnected()!=true) {
            logE("设备10秒session还未连上，进行重连")
            reConnect()
        }
    }

    /**
     * Channel watchdog, posted 6 s after SESSIONED; it reconnects only if channels 0, 1 and 2 are
     * all down. Channel 3 is not checked.
     */
    private val mChannelRunable = Runnable {
        val channel = getChannelConnected(0)
        val channel1 = getChannelConnected(1)
        val channel2 = getChannelConnected(2)

        if (!channel && !channel1 && !channel2) {
            logE("设备6秒channel一个都没有连上，进行重连")
            reConnect()
        }
    }

    /**
     * Start-show watchdog, posted after the first channel is live; it reconnects if no monitor has
     * reported a frame.
     */
    private val mStartShowRunable = Runnable {
        if (mMonitorsReadySet.isEmpty()) {
            logE("设备10秒startShow一个都没有成功，进行重连")
            reConnect()
        }
    }

    /**
     * Cancels all three watchdogs. It is a no-op once mHandler is null, which releasePlay ensures
     * only after calling it.
     */
    private fun removeRunable() {
        mHandler?.removeCallbacks(mSessionRunable)
        mHandler?.removeCallbacks(mChannelRunable)
        mHandler?.removeCallbacks(mStartShowRunable)
    }

    /**
     * 重新连接
     */
    private fun reConnect() {
        // Retries only while the connect countdown is running, so a watchdog firing after success
        // or cancellation does nothing.
        if (!ConnectTimeDownUtil.getInstance().timeIsCounting()) {
            LogUtils.i(TAG, "非拉流流程，不重新进行连接！")
            return
        }
        // mConnectNum starts at 1, so the first call raises it to 2 and reconnects; the next call
        // reports failure instead.
        if (mConnectNum >= 2) {
            setConnectFail(false)
            return
        }
        mConnectNum++
        logD("连接次数 = $mConnectNum  deviceID: $deviceId")
        connect()
    }

    fun checkDeviceConnection(): Boolean {
        return mMYCamera?.TK_isSessionConnected() == true
    }

    /**
     * Timeout comes from the countdown finishing; plain failure comes from using up the retry.
     */
    private fun setConnectFail(isTimeOut: Boolean) {
        if (isTimeOut) {
            setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_TIMEOUT)
        } else {
            setConnectFailState(MYConnectErrorEnum.CONNECT_CONNECT_FAIL)
        }
        // 移除监听器，防止后续重复回调
        mHandler?.setMYConnectListener(null)

        // Stops the countdown and watchdogs so no further reconnect or failure is reported for
        // this attempt.
        cancelTimeDown()
        removeRunable()
    }

    /**
     * 拉流连接超时设置
     * @param durationTime
     */
    private fun setConnectTimeOut(durationTime: Long) {
        // The countdown is global and shared by all helpers; when it finishes, it reports a
        // timeout failure.
        ConnectTimeDownUtil.getInstance()
            .onTimeStart(durationTime, object :
                ConnectTimeDownUtil.TimeListenerCallBack {
                override fun onTimeFinish() {
                    logE("直播连接超时!")
                    setConnectFail(true)
                }

                override fun onTimeTick(millisUntilFinished: Long) {}
            })
    }

    /**
     * 取消直播的计时器
     */
    private fun cancelTimeDown() {
        ConnectTimeDownUtil.getInstance().onTimeDestroy()
    }

    /**
     *  恢复播放
     */
    fun resumePlay(channel:Int? = null, startShowOption: StartShowOption) {
        // Does nothing before startPlay has found a camera.
        if (mMYCamera == null) {
            return
        }
        // Reconnects first when a background disconnect happened, instead of resuming on a dead
        // session.
        if (reconnectIfBackgroundDisconnected("异常断开连接，执行重连！")) {
            return
        }
        // Frames after resuming are counted again, so showSoftMonitorView recomputes live state.
        clearReadySet()
        // Resumes the given channel, or all channels when it is null, on the bound monitors.
        P2pPlayUtils.resumePlay(deviceId  ,channel, mVideoMonitors ,startShowOption)
    }


    /**
     * 初始化耳机状态监听
     */
    @RequiresApi(23)
    private fun initHeadsetMonitor() {
        // 释放已存在的耳机监测器
        releaseHeadsetMonitor()

        // 创建新的耳机监测器
        val context = MYApplication.getAppContext() ?: return

        // Both connect and disconnect reapply the audio configuration for the current AudioState,
        // so routing follows the new output device.
        mHeadsetPlugMonitor = HeadsetPlugMonitor(context, object : HeadsetPlugMonitor.Listener {
            override fun onHeadsetConnected(device: HeadsetPlugMonitor.Device) {
                val description = "耳机已连接: ${device.kind}, name: ${device.name}, id: ${device.id}"
                logI(description)
                //重新应用音频配置
                reapplyAudioConfig()
            }

            override fun onHeadsetDisconnected(device: HeadsetPlugMonitor.Device) {
                val description = "耳机已断开: ${device.kind}, name: ${device.name}, id: ${device.id}"
                logI(description)
                //重新应用音频配置
                reapplyAudioConfig()
            }

            override fun onHeadsetSnapshot(connected: MutableList<HeadsetPlugMonitor.Device>) {
                if (connected.isNotEmpty()) {
                    logD("当前连接的耳机数量: ${connected.size}")
                }
            }
        })

        // Without a context, the method returns before this point and no monitor runs.
        mHeadsetPlugMonitor?.start()
        LogUtils.v("耳机状态监听已启动")
    }

    /**
     * 重新应用当前音频配置
     * 在耳机状态改变时调用
     */
    private fun reapplyAudioConfig() {
        // 首先检查系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        // 检查 mMYCamera 是否为 null
        if (mMYCamera == null) {
            logE("mMYCamera is null, cannot reapply audio config")
            return
        }

        // currentAudioState is set only through updateAudioState, so this reflects what the caller
        // last reported.
        when (currentAudioState) {
            AudioState.LISTENING -> {
                logI("耳机状态改变，重新设置监听配置")
                // 重新设置监听配置
                AudioConfigHelp.setListenerConfig(false)
            }
            AudioState.SPEAKING -> {
                logI("耳机状态改变，重新设置单向对讲配置")
                // 重新设置单向对讲配置
                AudioConfigHelp.setSpeakConfig()
            }
            AudioState.LISTENING_AND_SPEAKING -> {
                logI("耳机状态改变，重新设置双向对讲配置")
                // 重新设置双向对讲配置
                AudioConfigHelp.setListenerAndSpeakConfig()
                // 重新启动音频播放以应用新配置
                logI("重新启动音频播放以应用新配置，通道=$defaultAvChannel")
                // Two-way talk restarts phone playback on defaultAvChannel so the new
                // configuration takes effect; the other states only reapply configuration.
                mMYCamera?.TK_stopSoundToPhone(defaultAvChannel)
                mMYCamera?.TK_startSoundToPhone(defaultAvChannel, false)
                logI("音频播放已重新启动")
            }
            AudioState.NONE -> {
                logD("当前无音频状态，无需重新设置配置")
                // 无需处理
            }
        }
    }

    /**
     * 释放耳机监测器
     */
    @RequiresApi(23)
    private fun releaseHeadsetMonitor() {
        // Safe to call repeatedly; after the first call the field is null and nothing happens.
        mHeadsetPlugMonitor?.let {
            it.stop()
            it.release()
            mHeadsetPlugMonitor = null
            logD("耳机状态监听已释放")
        }
    }

    /**
     * 释放资源
     */
    fun releasePlay() {
        LogUtils.d(TAG, "releasePlay() 释放资源")
        // Listeners are unregistered while mMYCamera is still set, because the camera is nulled
        // further down.
        mMYCamera?.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener)
        mMYCamera?.TK_unregisterMediaDataListener(mMediaDataListener)
        mSimpleIRegisterIOTCListener = null
        mMYCameraTimeListener = null
        mVideoSizeChangeListener = null
        removeRunable()
        // Drops any posted connect or reconnect lambdas as well as the watchdogs, before the
        // handler is discarded.
        mHandler?.removeCallbacksAndMessages(null)
        // Next startPlay creates a new handler, which takes the full setup path rather than the
        // single-camera shortcut.
        mHandler = null
        mVideoMonitors.clear()
        clearReadySet()
        defaultAvChannel = 0

        // After this, most methods log and return until startPlay runs again.
        mMYCamera = null
        // Resets the shared attempt counter, which also affects other helpers.
        mConnectNum = 1
        MyConnectState.clear()
        liveHelperEventListener.release()
        cancelTimeDown()
        ReduceBitrateHelper.release()

        // 释放耳机监测器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            releaseHeadsetMonitor()
        }

        // 重置音频状态
        currentAudioState = AudioState.NONE
    }

    /**
     * Tracked so headset changes reapply the matching audio configuration.
     */
    enum class AudioState {
        NONE,           // 无音频状态
        LISTENING,      // 监听状态
        SPEAKING,       // 单向对讲状态
        LISTENING_AND_SPEAKING  // 双向对讲状态
    }

    /**
     * 更新音频状态
     * @param state 新的音频状态
     */
    fun updateAudioState(state: AudioState) {
        // Only stores the state; configuration is reapplied on the next headset change.
        currentAudioState = state
        logD("音频状态已更新: $state")
    }

    /**
     * 连接通道回调
     */
    private var mSimpleIRegisterIOTCListener: SimpleIRegisterIOTCListener? = null

    /**
     * Installs connect listeners on the handler and re-registers media data listeners. It must run
     * after mMYCamera and mHandler are set.
     */
    private fun setConnectListener(mConnectListener: MYConnectListener?) {
        if (mMYCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // The listener is also handed to the handler. setConnectFail removes it from the handler
        // so no further callbacks reach it.
        this.mConnectListener = mConnectListener
        mHandler?.setMYConnectListener(mConnectListener)
        // Each state moves the watchdogs forward: CONNECTING arms the 10 s session check,
        // SESSIONED the 6 s channel check, and LIVEDING the start-show check. Any return inside
        // the first when also skips the error when below.
        mHandler?.setConnectListener(object : ConnectSelfListener() {
            override fun connectState(myConnectState: MyConnectState, channel: Int) {

                // Connection stage, acted on before the error code.
                when(myConnectState.connectEnum){
                    MYConnectEnum.CONNECT_STATE_NO_STARTED->{

                    }
                    // Replaces any earlier watchdog, so only the latest stage's check is pending.
                    MYConnectEnum.CONNECT_STATE_CONNECTING ->{
                        removeRunable()
                        mHandler?.postDelayed(mSessionRunable, 10000)
                    }
                    MYConnectEnum.CONNECT_STATE_SESSIONED->{
                        removeRunable()
                        mHandler?.postDelayed(mChannelRunable, 6000)
                    }
                    MYConnectEnum.CONNECT_STATE_CHANNEL_CONNECTING->{

                    }
                    //连接成功
                    MYConnectEnum.CONNECT_STATE_LIVEDING->{
                        // Without monitors nothing can show frames, so the watchdogs and countdown
                        // are stopped and no resume is attempted.
                        if (mVideoMonitors.isEmpty()) {
                            removeRunable()
                            cancelTimeDown()
                            return
                        }
                        logD("通道连接成功！$channel")

                        // A live channel makes a later reconnect count as a first retry again.
                        mConnectNum = 1
                        if (myConnectState.firstStartConnected) {
                            //选择哪个视频流
                            if (mMYCamera!!.myPlayOption.isSupportFastChannel()) {
                                // The first channel to connect becomes the command channel. For
                                // example, if channel 1 connects before 0, the 810 command and
                                // audio restarts use channel 1.
                                defaultAvChannel = channel
                                logD("支持选择快的通道发送命令 ，avChannel = $channel")
                            }
                        }
                        //判断设备是否隐私 -  如果隐私直接默认是失败
                        val hidden = mMYCamera?.myPlayOption?.hidePrivacy
                        // With privacy masking on, the connection is reported as failed and
                        // nothing is resumed.
                        if (hidden == true) {
                            logD("设备开启了隐私遮蔽")
                            removeRunable()
                            cancelTimeDown()
                            setConnectFailState(MYConnectErrorEnum.CONNECT_HIDE_PRIVACY)
                            return
                        }


                        // Tells the resume whether the app just came back from background.
                        // connectedAndShow clears that flag only on the already-connected path.
                        val startShowOption = StartShowOption()
                        startShowOption.fromBackToFore= BaseApplication.fromBackgroundToForeground
                        // Runs for every channel that reaches LIVEDING, not only the first.
                        resumePlay(channel, startShowOption)

                        if (myConnectState.firstStartConnected) {
                            logD("第一个通道连接成功！")
                            // The rest of this block runs once per connect, for the first channel.
                            DecodeDelayHelper.applyForDevice(
                                deviceId,
                                defaultAvChannel
                            )
                            removeRunable()

                            // Three- and four-eye devices get 15 s to show a first frame; others
                            // get 10 s.
                            if (mMYCamera?.deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD || mMYCamera?.deviceType == MYDeviceTypeEnum.CAMERA_THIRD|| mMYCamera?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) {
                                logD("假、真三目，startShow时长改为15秒!")
                                mHandler?.postDelayed(mStartShowRunable, 15000)
                            } else {
                                mHandler?.postDelayed(mStartShowRunable, 10000)
                            }

                            //发送810命令，携带默认通道号
                            val data = ByteArray(8)
                            // Eight-byte payload: the first four bytes hold defaultAvChannel in
                            // little-endian order, and the rest stay zero. For channel 1 the
                            // payload is 01 00 00 00 00 00 00 00.
                            System.arraycopy(Packet.intToByteArray_Little(defaultAvChannel), 0, data, 0, 4)
                            mMYCamera?.TK_sendIOCtrlToChannel(defaultAvChannel, 810, data)


                            // Audio opens on channel 0 when live view and card playback share a
                            // channel, and on channel 1 otherwise, matching the channel start
                            // picks for single devices.
                            val hasRecord = mMYCamera?.myPlayOption?.isLivePlaybackSameChannel() == true
                            logD("直播与卡回放是否在同一通道 = " + mMYCamera?.myPlayOption?.isLivePlaybackSameChannel())

                            if (hasRecord) {
                                liveHelperEventListener.openVoice(0)
                            }else {
                                liveHelperEventListener.openVoice(1)
                            }

                            //获取时区
                            liveHelperEventListener.getTimeZone(mMYCamera,object:MYGetTimeZoneListener{
                                override fun onGetTimeZone(timeZone: TimeZone) {
                                    // From here on, device times from video frames are formatted
                                    // in the device's time zone.
                                    sdf.setTimeZone(timeZone)
                                }
                            })

                            //【同步手机时间到设备】
                            if (mMYCamera?.isLocalMode == true) {
                                // Phone time is synced to the device only in local mode.
                                liveHelperEventListener.syncPhoneTime2Device(mMYCamera)
                            }
                        }
                    }
                    MYConnectEnum.CONNECT_STATE_FAILED ->{

                    }
                    //部分出图
                    MYConnectEnum.CONNECT_STATE_PART_LIVED ->{
                        // Any frame shown ends the watchdogs and the countdown; missing channels
                        // are not retried.
                        removeRunable()
                        cancelTimeDown()
                    }
                    //全部出图
                    MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL ->{
                        removeRunable()
                        cancelTimeDown()
                    }
                }

                // Checked after the stage when above; reached only if that block did not return.
                when(myConnectState.errorConnectEnum)
                {

                    //startShow时间接收超时
                    MYConnectErrorEnum.CONNECT_START_SHOW_TIME_RECEPTION->{
                        // Counts against the single allowed retry in reConnect.
                        logE("startShow 出图超时，进行重连！")
                        reConnect()
                    }
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE->{
                        // Read before the flag is cleared below, for logging.
                        val isDistributionNetwork = mMYCamera?.myPlayOption?.isDistributionNetwork
                        logD("设备离线，当前是否配网阶段 = $isDistributionNetwork")
                        removeRunable()
                        //配网阶段或者是门锁，进入直播3秒内离线则重连
                        if (mMYCamera?.myPlayOption?.isDistributionNetwork==true || mMYCamera?.isDoorLockDevice== true) {
                            //配网标志仅生效一次
                            mMYCamera?.myPlayOption?.isDistributionNetwork = false
                            // Reconnects only if the offline report comes within 3 s of startPlay;
                            // for example, 2500 ms after load it retries. Later reports fall
                            // through with the countdown still running.
                            if (System.currentTimeMillis() - mLoadTime < 3000) {
                                logE("配网阶段或者门锁,进入直播3秒内显示离线，进行重连")
                                reConnect()
                                return
                            }
                        } else {
                            // Offline for other devices ends the attempt by stopping the
                            // countdown.
                            cancelTimeDown()
                            return
                        }
                    }

                    MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT->{
                        removeRunable()
                        //  低功耗设备连接失败时重连，不取消计时
                        if (mMYCamera?.lowPowerDevice == true) {
                            // Reconnects without cancelling the countdown, so the retry is still
                            // bounded by the total timeout.
                            logD("低功耗设备连接失败进行重连")
                            reConnect()
                            return
                        }
                        // Other devices end the attempt on timeout.
                        cancelTimeDown()
                    }

                    // These errors only stop the watchdogs; the countdown keeps running until it
                    // finishes or is cancelled.
                    MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD,MYConnectErrorEnum.CONNECT_ERROR_STATE_MAX_SESSIONS,MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL , MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_ERROR_AUTHKEY->{
                        removeRunable()
                    }

                    else -> {}
                }

            }
        })

        // Unregisters the previous media listener before creating one bound to the current
        // handler.
        mMediaDataListener?.let { mMYCamera?.TK_unregisterMediaDataListener(it) }
        // New listener bound to the current handler and reporter.
        mMediaDataListener = MediaDataListener(mHandler, liveReporterHelper,liveHelperEventListener)
        mMYCamera?.TK_registerMediaDataListener(mMediaDataListener)

        // Device time from frames goes to videoRecvFrameListener, and video size is forwarded to
        // whatever mVideoSizeChangeListener holds when frames arrive.
        mMediaDataListener?.setVideoRecvFrameListener(videoRecvFrameListener)
        mMediaDataListener?.setVideoSizeListener(object : VideoSizeListener {
            override fun getVideoSize(width: Int, height: Int) {
                mVideoSizeChangeListener?.getVideoSize(width, height)
            }
        })

        // Deletes the camera's naked stream file, then gets it again.
        CameraVideoUtils.deleteNakedStreamFile(mMYCamera)
        CameraVideoUtils.getNakedStreamFile(mMYCamera)
    }

    /**
     * 去连接
     */
    private fun connect() {
        // Captured so the delayed lambda connects this camera even if the field changes.
        val camera = mMYCamera
        if (camera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // Pending commands are dropped, and the session is forced down before reconnecting.
        camera.TK_removeAllCmd()
        //去连接设备，首先强制断开
        P2pPlayUtils.disconnect(deviceId)

        //开启自动唤醒
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1)
        // Logs a stack trace so this disconnect can be traced to connect.
        liveReporterHelper.printDisconnectStackTrace("before call connect, called disconnect")
        //延迟200毫秒后连接
        mHandler?.postDelayed({
            // The connect is posted on mHandler 200 ms after the disconnect. With a null handler,
            // nothing is posted and no connection is made.
            liveReporterHelper.startConnect(mMYCamera?.deviceId, mMYCamera?.myPlayOption?.scene ?: "live_default","tutk")
            P2pPlayUtils.connect(camera)
            //记录当前连接的时间
            connectionSpendTime.put(mMYCamera?.deviceId?:"",System.currentTimeMillis())

            // Restarts the channels for the device type on the new session.
            start(camera)//流程重新开始
        }, 200)
    }

    /**
     * Used only by the already-connected path in startPlay; it reports a connect with the extra
     * flag 1.
     */
    private fun connectedAndShow(mMYCamera: MYCamera?) {
        liveReporterHelper.startConnect(this.mMYCamera?.deviceId, mMYCamera?.myPlayOption?.scene ?: "live_default","tutk",1)
        //清除前后台切换标志
        if (BaseApplication.fromBackgroundToForeground) {
            // Clears the flag so later connects are not treated as a return from background.
            BaseApplication.fromBackgroundToForeground = false
        }
    }

    /**
     * Compares the ready set with the channels the device type needs: full set means
     * decodeSuccess, otherwise PART_LIVED. Result "0" means complete and "1" partial, with the
     * count of expected channels and the ready channels.
     */
    private fun showSoftMonitorView() {
        if (mMYCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // Safe here because of the null check above.
        when (mMYCamera!!.deviceType) {
            MYDeviceTypeEnum.CAMERA_SINGLE, MYDeviceTypeEnum.CAMERA_LING -> {
                // Single devices need only one of channels 0 or 1, since start uses one of them.
                if (mMonitorsReadySet.containsKey(0) || mMonitorsReadySet.containsKey(1)) {
                    decodeSuccess()
                    liveReporterHelper.firstFrameRenderResult(mMYCamera!!.deviceId, "0", 1, "0",mMYCamera!!.sessionMode)
                }
            }
            MYDeviceTypeEnum.CAMERA_DOOR_LOCK, MYDeviceTypeEnum.CAMERA_DOUBLE -> {// 双目、门锁
                // Double and door-lock devices need both channels 0 and 1.
                if (mMonitorsReadySet.containsKey(0) && mMonitorsReadySet.containsKey(1)) {
                    decodeSuccess()
                    liveReporterHelper.firstFrameRenderResult(mMYCamera!!.deviceId, "0", 2, "0, 1",mMYCamera!!.sessionMode)

                } else {
                    setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED)
                    // Partial report naming the ready channel, or "1" when channel 0 is missing.
                    liveReporterHelper.firstFrameRenderResult(mMYCamera!!.deviceId, "1", 2, if (mMonitorsReadySet.containsKey(0)) "0" else "1",mMYCamera!!.sessionMode)

                }
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD, MYDeviceTypeEnum.CAMERA_THIRD -> {// 三目
                // CAMERA_THIRD reaches key 2 only through the channel-1 remap in monitorIsReady.
                if (mMonitorsReadySet.containsKey(0) && mMonitorsReadySet.containsKey(1)&&mMonitorsReadySet.containsKey(2)) {
                    decodeSuccess()
                } else {
                    setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED)
                }
                // Assumes three keys means complete; keys come only from reported channels.
                val result = if(mMonitorsReadySet.size==3){"0"}else{"1"}
                var detail = ""
                // Joins the ready keys with commas; for keys 0 and 2 the detail is "0,2".
                for (mutableBean in mMonitorsReadySet.entries) {
                    detail += "${mutableBean.key},"
                }
                if (detail.isNotEmpty()) {
                    // Drops the trailing comma; an empty set leaves an empty string.
                    detail = detail.substring(0, detail.length - 1)
                }
                liveReporterHelper.firstFrameRenderResult(mMYCamera!!.deviceId, result, 3, detail,mMYCamera!!.sessionMode)

            }

            MYDeviceTypeEnum.CAMERA_FOURTH -> {// 四目
                // Four-eye devices need channels 0 to 3 and send no first-frame report.
                if (mMonitorsReadySet.containsKey(0) && mMonitorsReadySet.containsKey(1)&&mMonitorsReadySet.containsKey(2)&&mMonitorsReadySet.containsKey(3)) {
                    decodeSuccess()
                } else {
                    setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED)
                }
            }
        }
    }

    /**
     * Called before any step that makes monitors report first frames again.
     */
    private fun clearReadySet() {
        mMonitorsReadySet.clear()
    }

    /**
     * Marks every required channel as showing; the handler's PART_LIVED_ALL state then stops the
     * watchdogs and countdown in the connect listener.
     */
    private fun decodeSuccess() {
        if (mMYCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // Elapsed time uses integer division, so 4500 ms logs as 4. Because mLoadTime is zeroed
        // after this, the log appears once per startPlay.
        if(mLoadTime >0){
            logI("解码成功 连接总耗时："+(System.currentTimeMillis()-mLoadTime)/1000+"秒")
        }
        mLoadTime = 0
        // Sent on defaultAvChannel, whichever channel completed the set.
        setConnectState(MYConnectEnum.CONNECT_STATE_PART_LIVED_ALL)
        logD("MyConnectState = $MyConnectState")
    }


    /**
     * 设置监听通道状态
     * @param connectState
     */
    fun setConnectState(connectState: MYConnectEnum) {
        // Writes the shared MyConnectState before the handler reports it, so both hold the same
        // stage.
        MyConnectState.connectEnum = connectState
        mHandler?.dealConnectState(MyConnectState.connectEnum, null, defaultAvChannel)
    }

    /**
     * 设置连接失败状态
     */
    fun setConnectFailState(connectErrorState: MYConnectErrorEnum) {
        // Sends only an error code, with no stage; the connect listener then handles it in its
        // error when.
        mHandler?.dealConnectState(null, connectErrorState, defaultAvChannel)
    }

    /**
     * 绑定监控画面
     */
    fun attachMonitor(videoMonitorMap: Map<VideoMonitor, Int>) {
        //清理就绪状态
        clearReadySet()
        // New monitor-to-channel bindings start with an empty ready set, so their first frames are
        // counted.
        P2pPlayUtils.attachMonitor(
            deviceId  , videoMonitorMap
        )
    }

    /**
     * 暂停
     */
    fun pausePlay( isPauseAll:Boolean) {
        // Clears readiness and watchdogs first, so paused monitors are not taken for a failed
        // start.
        clearReadySet()
        removeRunable()
        P2pPlayUtils.pausePlay(deviceId  ,isPauseAll, mVideoMonitors )
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        if (mMYCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        removeRunable()  //防止暂停或者停止时，让10S的定时器之后还来重新连接
        // Pauses all monitors, then stops and disconnects the session, then stops the countdown.
        pausePlay(true)
        P2pPlayUtils.stop(deviceId  )
        P2pPlayUtils.disconnect(deviceId  )
        liveReporterHelper.printDisconnectStackTrace("stopPlay, called disconnect")
        cancelTimeDown()
    }

    /**
     * 是否开始在后台断开连接，并执行重连逻辑
     */
    private fun reconnectIfBackgroundDisconnected(msg: String): Boolean {
        // Global flag set when all devices were disconnected. When it is set, the reconnect is
        // deferred by 500 ms and the flag is reset inside the lambda. With a null mHandler,
        // nothing is posted and the flag stays set.
        if (Constant.TUTK_DISCONNECT_ALL_DEVICE) {
            mHandler?.postDelayed({
                Constant.TUTK_DISCONNECT_ALL_DEVICE = false  // 重置主动断开标志
                logI(msg)
                connect()   //流程重新开始
            }, 500)
            // True tells the caller to skip its normal flow, because the posted connect takes
            // over.
            return true
        }
        return false
    }


    /**
     * 初始设置
     */
    fun initDefinition(quality: String?, myVideoDefinitionEnum: MYVideoDefinitionEnum) {
        // Passes the starting clarity to the reporter; no stream setting is changed here.
        liveReporterHelper.setClarity(quality, myVideoDefinitionEnum)
    }
    /**
     * 上报设置清晰度
     */
    fun reportSetDefinition(quality: String?, qualityValue: Int? = null, orientation: Int) {
        // Reports a clarity switch request with its value and orientation.
        liveReporterHelper.claritySwitchClick(quality, qualityValue, orientation)
    }

    /**
     * 上报设置清晰度的结果
     */
    fun reportSetDefinitionResult(quality: String?, errorCode: String, definition: Int? = null, orientation: Int = 0) {
        // Reports the result of a clarity switch with its error code.
        liveReporterHelper.claritySwitchResult(quality, errorCode, definition, orientation)
    }

    /**
     * 没有活跃页面时释放资源
     */
    fun multiCameraRelease() {
        // In multi-camera mode, onDestroy does not release, so the caller triggers release here
        // once no counted page remains.
        if (activePageCount <= 0) {
            releasePlay()
        }
    }
}
