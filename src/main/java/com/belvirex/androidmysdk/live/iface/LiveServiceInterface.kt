/*
 * Declares the contract of a live-video service whose calls are keyed by MYDeviceInfo. It covers
 * initialization with an application and credentials, live play control, binding of monitor views,
 * queries for motion records, detection event videos and record files, record playback control,
 * and logging and environment switches. Results come back through the listener parameters, and
 * checkDeviceConnection is the only call that returns a value.
 */
package com.belvirex.androidmysdk.live.iface

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.belvirex.androidmysdk.listener.NetworkChangeListener
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYInitListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor

interface LiveServiceInterface {

    /**
     * The listener defaults to null, so a caller may initialize without a way to observe the
     * outcome.
     */
    fun init(application: Application,appId: String,appKey: String,listener: MYInitListener? = null)

    fun startPlay(device: MYDeviceInfo,
                  playOption: MYPlayOption?,
                  connectListener: MYConnectListener?)

    fun stopPlay(device: MYDeviceInfo?)

    fun pausePlay(device: MYDeviceInfo?)

    /**
     * A call with only a device resolves to the one-argument pausePlay above, because Kotlin
     * prefers the overload that needs no default values. Pass isPauseDecoder explicitly to reach
     * this one.
     */
    fun pausePlay(device: MYDeviceInfo?,
                  isPauseDecoder: Boolean = true)

    /**
     * The decoder flag defaults to true here, whereas recordReplayResume defaults its flag to
     * false.
     */
    fun resumePlay(device: MYDeviceInfo?,
                   isResumeDecoder: Boolean = true)

    fun releasePlay(device: MYDeviceInfo?)

    /**
     * The monitors arrive as an ordered list, and the lifecycle owner is optional.
     */
    fun setTextureView(device: MYDeviceInfo,
                       monitorList: List<MYVideoMonitor>,
                       lifecycleOwner: LifecycleOwner? = null,
                       monitorListener: MYMonitorListener?)

    /**
     * Unlike setTextureView, each monitor is paired with an Int. Because this is a map, a monitor
     * can appear at most once.
     */
    fun attachMonitor(device: MYDeviceInfo?,
                      monitorMap: Map<MYVideoMonitor, Int>)


    fun getVideoSizeListener(device: MYDeviceInfo?, videoSizeListener: VideoSizeListener?)

    fun getMoveRecordTimeList(device: MYDeviceInfo,
                              queryDate: String,
                          getMoveDetectListListener: MYGetMoveDetectListListener? = null)

    /**
     * Only the device, startTime and numberOfLists are required. isGetBtEvent is false unless the
     * caller asks otherwise.
     */
    fun getDetectEventsVideoList(device: MYDeviceInfo,
                                 startTime: Long,
                         numberOfLists: Int,
                         isGetBtEvent: Boolean = false,
                         getDetectEventVideoListener: MYGetDetectEventVideoListener? = null)

    fun getRecordFilesList(device: MYDeviceInfo,
                           queryDate: String,
                           getRecordFilesListListener: MYGetRecordFilesListListener? = null)

    /**
     * Only the device, startTime and useHardDecoder are required. When callers omit the rest,
     * implementers receive isAsync true, playType false, and 0 for endTime and dropDelays.
     */
    fun recordReplayStart(device: MYDeviceInfo,
                        startTime: Long,
                        useHardDecoder: Boolean,
                        isAsync: Boolean = true,
                        playType: Boolean = false,
                        endTime: Long = 0,
                        dropDelays: Long = 0,
                        playbackListeners: MYPlaybackListener? = null)

    fun recordReplayFastForward(device: MYDeviceInfo, multiple: MYPlaybackMultipleEnum)

    /**
     * Both replay pause and replay resume leave the decoder flag false by default, the opposite of
     * pausePlay and resumePlay.
     */
    fun recordReplayPause(device: MYDeviceInfo,isPauseDecoder: Boolean = false)
    fun recordReplayResume(device: MYDeviceInfo, isResumeDecoder: Boolean = false,)
    fun recordReplayEnd(device: MYDeviceInfo)


    /**
     * Here the listener is non-null, unlike most listener parameters in this interface.
     */
    fun enableReduceBitrate(device: MYDeviceInfo,
                            enable: Boolean,
                            bitrateReduceListener: MYBitrateReduceListener)



    /**
     * 注册一个监听 监听摄像头的时间
     */
    fun setCameraTimeListener(device: MYDeviceInfo?,
                              myRegisterCameraTimeListener: MyRegisterCameraTimeListener?)

    /**
     * The answer comes back as a direct Boolean rather than through a listener.
     */
    fun checkDeviceConnection(device: MYDeviceInfo?): Boolean

    fun setNetworkListener(networkChangeListener: NetworkChangeListener?)

    /**
    * 设置 log 开关
     * enable： 开关接口
     * writeToFile： 写入文件
     * logPath：  log目录位置
     * */
    fun setLogEnable(enable : Boolean, writeToFile: Boolean, logPath : String)

    //设置rtc 是否是测试环境
    fun setRtcEnvironment(testServer:Boolean,logEnable:Boolean)


}
