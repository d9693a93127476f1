/*
 * Wraps one camera-SDK live service behind a single process-wide object, so screens can drive live
 * view, playback, intercom, filters, PTZ and device settings through plain calls. Most methods
 * pass their arguments straight to mLiveService. Methods that take a Handler turn the SDK callback
 * into a Message with a fixed what code and a Bundle, so the result is handled on that Handler's
 * thread. setTextureView stores the current device in myDeviceInfo, and the play-control and
 * video-call methods that take no device read that field, so they act on whatever device
 * setTextureView last received.
 */
package com.belvirex.basic.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.listener.NetworkChangeListener
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.live.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.live.bean.PlaybackBean
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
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
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.androidmysdk.setting.bean.setting.flipMirror.FlipMirrorListener
import com.belvirex.sdk.logger.LogUtils

/**
 * The companion object creates one instance, but the constructor is public, so a PlayHelp built
 * directly would keep its own separate myDeviceInfo.
 */
class PlayHelp {

    private val TAG: String = "PlayHelp"
    /**
     * Current device for the parameterless controls; it is null until setTextureView runs and is
     * replaced by each later call to it.
     */
    private var myDeviceInfo: MYDeviceInfo? = null
    /**
     * Holds the Application passed to initSDK, which lives as long as the process.
     */
    private var mContext: Context? = null
    /**
     * Fetched from LiveServiceFactory on first use, not at construction; Kotlin's default lazy is
     * synchronized, so concurrent first calls still see one value.
     */
    private val mLiveService: MYLiveServiceInterface by lazy {LiveServiceFactory.getLiveService()}

    companion object {

        /**
         * The singleton is created eagerly when the companion initializes and keeps mContext for
         * the whole process lifetime.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance : PlayHelp = PlayHelp()

        @JvmStatic
        fun getInstance(): PlayHelp {
            return instance
        }
    }

    /**
     * 初始化SDK
     */
    fun initSDK(application: Application,privateKey:String,sdkLicenseKey:String) {
        // mContext is assigned before init runs and stays set whatever the init result is.
        mContext = application
        // Both outcomes are only logged and nothing is returned, so a failed init is visible only
        // as the errorCode in the log.
        mLiveService.init(application,privateKey,sdkLicenseKey,object : MYInitListener{
            override fun onSuccess() {
                Log.i(TAG, "IOTCamera初始化成功")
            }
            override fun onFail(errorCode: Int) {
                Log.e(TAG, "IOTCamera初始化失败 i = $errorCode")
            }
        })
    }

    /**
     * @param open 开启日志
     * @param folderPath 日志存放目录
     */
    fun setLogEnable(open: Boolean, print: Boolean, folderPath: String) {
        mLiveService.setLogEnable(open,print,folderPath)
        // LogUtils.release is set to true on every call, whatever the open and print flags are.
        LogUtils.release = true
    }

    /**
     * 监听网络发生变化
     */
    fun setNetworkListener(listener: NetworkChangeListener){
        mLiveService.setNetworkListener(listener)
    }

    /**
     * Reads the device zoom and posts it to handler as what 4101 with the Int under "zoom"; with a
     * null handler the result is dropped.
     */
    fun getOpticalZoom(deviceInfo: MYDeviceInfo?,handler: Handler?){
        mLiveService.getOpticalZoom(
            deviceInfo
        ) { result ->
            handler?.let {
                val obtainMessage = it.obtainMessage(4101)
                val bundle = Bundle()
                bundle.putInt("zoom", result)
                obtainMessage.data = bundle
                it.sendMessage(obtainMessage)
            }
        }
    }

    fun setOpticalZoom(deviceInfo: MYDeviceInfo?,zoom: Int,handler: Handler?){
        mLiveService.setOpticalZoom(
            deviceInfo,
            zoom
        ) { result ->
            handler?.let {
                // The bundle carries the zoom value that was passed in, not the callback's result,
                // so the receiver of what 4102 sees the value it requested.
                val obtainMessage = it.obtainMessage(4102)
                val bundle = Bundle()
                bundle.putInt("zoom", zoom)
                obtainMessage.data = bundle
                it.sendMessage(obtainMessage)
            }
        }
    }

    /**
     * 开关雨刷
     *
     * @param operType 操作类型
     */
    fun openWipers(deviceInfo: MYDeviceInfo?,operType: Int,handler: Handler?){
        // operType is passed through unchanged, and the outcome is posted as what 4103 under the
        // key "success".
        mLiveService.openWipers(
            deviceInfo,
            operType
        ) { result ->
            handler?.let {
                val obtainMessage = it.obtainMessage(4103)
                val bundle = Bundle()
                // Comparing with true also turns a null result into false, so "success" is true
                // only for a definite true.
                bundle.putBoolean("success", result == true)
                obtainMessage.data = bundle
                it.sendMessage(obtainMessage)
            }
        }
    }

    /**
     * Each bitrate report becomes a what 130 message with "avChannel" and "bitRate", delivered
     * through sendToTarget to the Handler that obtained it.
     */
    fun setBitrateListener(deviceInfo: MYDeviceInfo?,handler: Handler?){
        mLiveService.setBitRateListener(
            deviceInfo
        ) { avChannel, bitRate ->
            handler?.let {
                // Inside the inner let, it refers to the Message, not the Handler, so it.data sets
                // the message's bundle.
                val msg: Message? = it.obtainMessage(130)
                msg?.let {
                    val bundle = Bundle()
                    bundle.putInt("avChannel", avChannel)
                    bundle.putLong("bitRate", bitRate)
                    it.data = bundle
                    msg.sendToTarget()
                }
            }
        }
    }

    /**
     * 是否启用码流控制
     */
    fun enableReduceBitrate(deviceInfo: MYDeviceInfo?,enable: Boolean, listener: MYBitrateReduceListener){
        // A null device returns at once, so the listener is never called.
        deviceInfo?:return
        mLiveService.enableReduceBitrate(deviceInfo,enable,listener)
    }

    fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>){
        // This uses myDeviceInfo instead of a parameter, so it passes null if setTextureView has
        // not run yet.
        mLiveService.attachMonitor(myDeviceInfo,videoMonitorMap)
    }

    /**
     * 关闭滤镜操作
     * @param deviceInfo 设备信息
     * @param avChannel 通道
     */
    fun closeFilter(deviceInfo: MYDeviceInfo,avChannel: Int){
        mLiveService.closeFilter(deviceInfo,avChannel)
    }

    fun enableMonitorSharpenFilter(deviceInfo: MYDeviceInfo,width: Int,height: Int, video_rate: Int){
        mLiveService.enableMonitorSharpenFilter(deviceInfo,width,height,video_rate)
    }
    fun disableMonitorSharpenFilter(deviceInfo: MYDeviceInfo,width: Int,height: Int, video_rate: Int){
        mLiveService.disableMonitorSharpenFilter(deviceInfo,width,height,video_rate)
    }

    /**
     * width and height come after the defaulted colour values, so a caller who keeps those
     * defaults must pass width and height by name.
     */
    fun openFullRangeFilter(deviceInfo: MYDeviceInfo,avChannel: Int, contrast: Float = 1.2f, saturation: Float = 1.1f, brightness: Float = 0f, width: Int, height: Int){
        mLiveService.openFullRangeFilter(deviceInfo,avChannel,contrast,saturation, brightness, width, height);
    }

    fun closeFullRangeFilter(deviceInfo: MYDeviceInfo,avChannel: Int){
        mLiveService.closeFullRangeFilter(deviceInfo,avChannel)
    }

    /**
     * 开启滤镜操作
     * @param deviceInfo 设备信息
     * @param avChannel 通道
     */
    fun openFilter(deviceInfo: MYDeviceInfo,avChannel: Int){
        // Sends a fixed eq filter string with contrast and saturation 1.2 and brightness 0;
        // openFullRangeFilter takes these values as parameters instead.
        mLiveService.openFilter(deviceInfo,avChannel,"eq=contrast=1.2:brightness=0:saturation=1.2")
    }

    /**
     * 校验是否过曝
     *
     * @param deviceInfo
     */
    fun getOverexposure(deviceInfo: MYDeviceInfo?,listener: MYIntegerResultListener){
        // Forwards to checkIfOverexposure; the listener receives the Int result directly, with no
        // Handler step.
        mLiveService.checkIfOverexposure(deviceInfo,listener)
    }
    /**
     * 获取网络类型和信号质量
     *
     * @param deviceInfo
     */
    fun getOperatorsAndSignals(deviceInfo: MYDeviceInfo?,listener: MYGetOperatorsAndSignalsListener){
        mLiveService.getOperatorsAndSignals(deviceInfo,listener)
    }

    fun getFlipMirror(deviceInfo: MYDeviceInfo,myFlipMirrorListener: FlipMirrorListener){
        // Goes through the per-device setting service from LiveServiceFactory rather than through
        // mLiveService.
        LiveServiceFactory.getSettingService(deviceInfo).getFlipMirror(myFlipMirrorListener)
    }

    /**
     * 初始化监听
     * @param activity 当前activity实例
     */
    fun initVoiceMonitor(activity: AppCompatActivity,deviceInfo: MYDeviceInfo){
        // Only success is handled, and only by logging, so nothing reaches the caller.
        mLiveService.initVoiceMonitor(activity,deviceInfo,object : MYVoiceMonitorListener{
            override fun onSuccess() {
                LogUtils.i(TAG,"监听初始化成功！")
            }
        })
    }

    /**
     * 开始监听
     * @param deviceInfo 设备信息
     */
    fun openVoiceMonitor(deviceInfo: MYDeviceInfo, isGov:Boolean = false): Boolean {
        // Logs the service's Boolean and returns it unchanged.
        val voiceMonitor = mLiveService.voiceMonitor(deviceInfo, isGov)
        LogUtils.i(TAG,"开启监听 = $voiceMonitor")
        return voiceMonitor
    }

    /**
     * 停止监听
     * @param deviceInfo 设备信息
     */
    fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, isGov:Boolean = false): Boolean {
        // Like openVoiceMonitor, this logs the service's result and returns it as is.
        val stopVoiceMonitor = mLiveService.stopVoiceMonitor(deviceInfo, isGov)
            LogUtils.i(TAG,"停止监听 = $stopVoiceMonitor")
        return stopVoiceMonitor
    }

    /**
     * 开始对讲
     * @param deviceInfo 设备信息
     */
    fun intercom(deviceInfo: MYDeviceInfo, isGov:Boolean = true,handler: Handler?){
        // isGov defaults to true here, while the voice-monitor and playback-pause methods default
        // it to false.
        mLiveService.intercom(deviceInfo,isGov,object : MYIntercomListener{
            override fun onResult(recodeResult: Boolean) {
                LogUtils.i(TAG,"对讲开启成功 = $recodeResult")
                // A new Message with what 4098 carries "intercom_result"; it is not taken from the
                // Handler's pool.
                val bundle = Bundle()
                bundle.putBoolean("intercom_result",recodeResult)
                handler?.let {
                    val msg = Message()
                    msg.what = 4098
                    msg.data = bundle
                    it.sendMessage(msg)
                }
            }
        })
    }

    /**
     * 停止对讲
     * @param deviceInfo 设备信息
     */
    fun stopIntercom(deviceInfo: MYDeviceInfo){
        mLiveService.stopIntercom(deviceInfo)
    }


    /**
     * 初始化当前播放工具类
     * @param deviceInfo 设备信息
     * @param videoMonitors
     */
    fun setTextureView(deviceInfo: MYDeviceInfo, videoMonitors:List<MYVideoMonitor>, ability: LifecycleOwner? = null, listener: MYMonitorListener?){
        // The device is stored before the service call, so from now on the parameterless controls
        // target it, whatever the service does with the views.
        myDeviceInfo = deviceInfo
        mLiveService.setTextureView(deviceInfo,videoMonitors,ability,listener)
    }

    fun startPlay(deviceInfo: MYDeviceInfo?,option: MYPlayOption?,monitorListener: MYConnectListener?){
        // With a null device the call does nothing, and monitorListener is never called.
        deviceInfo?.let {
            mLiveService.startPlay(it,option,monitorListener)
        }
    }

    fun getSDCardState(deviceInfo : MYDeviceInfo, handler: Handler?){
        LogUtils.i(TAG,"获取sd卡状态")
        // The status enum travels in message.obj with what 4113 and no bundle.
        val listener = object : MYSDCardStateListener{
            override fun getState(sdCardStatusEnum: SDCardStatusEnum) {
                LogUtils.i(TAG,"sdCardStatusEnum = $sdCardStatusEnum")
                val message = Message()
                message.what = 4113
                message.obj = sdCardStatusEnum
                handler?.sendMessage(message)
            }
        }
        mLiveService.getSDCardStatus(deviceInfo,listener)
    }

    fun getDetectEventsVideoList(
        deviceInfo: MYDeviceInfo,
        zeroTime: Long,
        eventType: Int,
        isGov:Boolean,
        handler: Handler?
    ) {
        LogUtils.d(TAG,"zeroTime = $zeroTime eventType = $eventType")
        mLiveService.getDetectEventsVideoList(
            deviceInfo,
            zeroTime,
            eventType,
            isGov,
            object : MYGetDetectEventVideoListener {
                override fun onGetDetectEventVideo(eventType: Int, detectEventList: ArrayList<AlarmRecordTimeBean>) {
                    // Each callback serializes the whole list with a new Gson instance just for
                    // this log line.
                    LogUtils.i(TAG,"事件类型 = $eventType ,alarmList = ${Gson().toJson(detectEventList)}")
                    handler?.let {
                        val obtainMessage = it.obtainMessage(4112)
                        val bundle = Bundle()
                        // putParcelableArrayList requires AlarmRecordTimeBean to be Parcelable;
                        // the receiver of what 4112 reads "detectEventList" and "eventType".
                        bundle.putParcelableArrayList("detectEventList", detectEventList)
                        bundle.putInt("eventType",eventType)
                        obtainMessage.data = bundle
                        it.sendMessage(obtainMessage)
                    }
                }
            })
    }

    fun getMoveRecordTimeList(deviceInfo: MYDeviceInfo,date: String,handler: Handler?) {
        mLiveService.getMoveRecordTimeList(
            deviceInfo,
            date,
            object : MYGetMoveDetectListListener {

                override fun onGetRecordFilesList(eventType: Int,alarmRecordTimeBeanList: ArrayList<AlarmRecordTimeBean>) {
                    LogUtils.i(TAG,"录像标红 = $eventType ,alarmList = ${Gson().toJson(alarmRecordTimeBeanList)}")
                    handler?.let {
                        // The message has the same shape as the detect-event message, but with
                        // what 4115 and the key "moveDetectEventList".
                        val obtainMessage = it.obtainMessage(4115)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("moveDetectEventList", alarmRecordTimeBeanList)
                        bundle.putInt("eventType",eventType)
                        obtainMessage.data = bundle
                        it.sendMessage(obtainMessage)
                    }
                }
            })
    }
    /**
     * 设置清晰度
     * @param deviceInfo 设备信息
     * @param quality 清晰度
     */
    fun setVideoDefinition(deviceInfo: MYDeviceInfo,quality:Int,handler: Handler?){
        // This start value is overwritten in every branch below.
        var myVideoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
        LogUtils.i(TAG,"quality: $quality")
        if (quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code){
            myVideoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
        }else if (quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code){
            myVideoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
        }else if (quality == MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code){
            myVideoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
        }else {
            // Any code that matches neither LOW, SUPER nor AUTO is sent as HIGH rather than
            // rejected.
            myVideoDefinitionEnum = MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
        }

        mLiveService.setVideoDefinition(deviceInfo,myVideoDefinitionEnum,object : MYSetVideoDefinitionListener{
            override fun onResult(isSuccess: Boolean) {
                LogUtils.i(TAG,"清晰度设置成功: $isSuccess")
                val bundle = Bundle()
                // The result goes out as what 4096 under "set_definition", and only when handler
                // is not null.
                bundle.putBoolean("set_definition",isSuccess)
                handler?.let {
                    val msg = Message()
                    msg.what = 4096
                    msg.data = bundle
                    it.sendMessage(msg)
                }
            }
        })
    }
    /**
     * 获取清晰度
     * @param deviceInfo 设备信息
     */
    fun getVideoDefinition(deviceInfo: MYDeviceInfo?,handler: Handler?){
        // A null device returns before the service is asked, so no what 4097 message is sent.
        if (deviceInfo == null) {
            return
        }
        mLiveService.getVideoDefinition(deviceInfo,object : MYGetVideoDefinitionListener{
            override fun getVideoDefinition(videoDefinition: MYVideoDefinitionEnum) {
                LogUtils.i(TAG,"获取清晰度 = ${videoDefinition.code}")
                val bundle = Bundle()
                // The bundle holds the enum's code rather than the enum, so the receiver must map
                // it back itself.
                bundle.putInt("get_definition",videoDefinition.code)
                handler?.let {
                    val msg = Message()
                    msg.what = 4097
                    msg.data = bundle
                    it.sendMessage(msg)
                }
            }
        })
    }

    /**
     * 视频尺寸变化监听，尺寸未变时不回调
     */
    fun getVideoSizeListener(deviceInfo: MYDeviceInfo?,listener: VideoSizeListener?){
        // The anonymous listener captures these locals, so each call starts a fresh size history
        // at -1 by -1.
        var lastVideoWidth = -1
        var lastVideoHeight = -1
        mLiveService.getVideoSizeListener(deviceInfo,object : VideoSizeListener{
            override fun getVideoSize(width: Int, height: Int) {
                // For reports of 1920x1080, 1920x1080 and 1280x720, only the first and third are
                // forwarded; the first report always passes because the start values are -1.
                if (lastVideoWidth == width && lastVideoHeight == height) {
                    return
                }
                lastVideoWidth = width
                lastVideoHeight = height
                // A null listener still updates the stored size but forwards nothing.
                listener?.getVideoSize(width, height)
            }
        })
    }

    /**
     * 暂停回放
     * @param isGov 是否是设备国标模式
     */
    fun playBackPause(deviceInfo: MYDeviceInfo,isGov:Boolean = false) {
        // Forwards to recordReplayPause; isGov defaults to false.
        mLiveService.recordReplayPause(deviceInfo, isGov)
    }
    /**
     * 快进参数
     */
    fun recordReplayFastForward(deviceInfo: MYDeviceInfo,myPlaybackMultipleEnum: MYPlaybackMultipleEnum) {
        mLiveService.recordReplayFastForward(deviceInfo,myPlaybackMultipleEnum)
    }
    /**
     * 继续回放
     * @param isGov 是否是设备国标模式
     */
    fun playBackResume(deviceInfo: MYDeviceInfo,isGov:Boolean = false) {
        mLiveService.recordReplayResume(deviceInfo, isGov)
    }

    fun playBackEnd(deviceInfo: MYDeviceInfo){
        mLiveService.recordReplayEnd(deviceInfo)
    }

    fun searchPlayBackVideo(deviceInfo: MYDeviceInfo,date:String,handler: Handler?) {
        mLiveService.getRecordFilesList(deviceInfo,date,object : MYGetRecordFilesListListener{
            // The list and searchDataZeroTime are posted as what 4105 under "playbackBeanList" and
            // "searchDataZeroTime".
            override fun onGetRecordFilesList(playbackBeanList: ArrayList<PlaybackBean>, searchDataZeroTime: Long) {
                handler?.let {
                    val obtainMessage = it.obtainMessage(4105)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("playbackBeanList", playbackBeanList)
                    bundle.putLong("searchDataZeroTime",searchDataZeroTime)
                    obtainMessage.data = bundle
                    it.sendMessage(obtainMessage)
                }
            }
        });
    }

    /**
     * handler comes after several defaulted parameters, so a Kotlin caller who relies on those
     * defaults must pass handler by name.
     */
    fun startPlayBackVideo(deviceInfo: MYDeviceInfo,startRecord: Long,isGov:Boolean,isShowMotion: Boolean = true,isShowAlarm: Boolean = false,beginTime:Long = 0,endTime:Long = 0,handler: Handler?) {
        mLiveService.recordReplayStart(deviceInfo,startRecord,isGov,isShowMotion,isShowAlarm,beginTime,endTime,object : MYPlaybackListener{
            // Each callback posts what 4114 with the PlayBackCommandEnum in obj and the channel
            // under "channel" in the bundle.
            override fun onGetPlaybackResult(command: PlayBackCommandEnum, avChannel: Int) {
                LogUtils.i(TAG,"command = $command ,channel = $avChannel")
                val bundle = Bundle()
                bundle.putInt("channel",avChannel)
                val msg = Message()
                msg.what = 4114
                msg.obj = command
                msg.data = bundle
                handler?.sendMessage(msg)
            }
        })
    }

    fun setVideoCallInfo(deviceInfo: MYDeviceInfo,userId:String,i: Int,messageId:String) {
        mLiveService.setVideoCallInfo(deviceInfo, userId, i, messageId)
    }

    fun setVideoCallListener(listener: MYGetVideoCallListener) {
        // This is bound to myDeviceInfo, unlike the neighbouring video-call methods, which take a
        // device argument.
        mLiveService.setVideoCallListener(myDeviceInfo, listener)
    }

    fun setVideoCallStart(deviceInfo: MYDeviceInfo?) {
        mLiveService.setVideoCallStart(deviceInfo)
    }

    fun setVideoCallStop(deviceInfo: MYDeviceInfo?) {
        mLiveService.setVideoCallStop(deviceInfo)
    }

    fun registerCameraTimeListener(listener: MyRegisterCameraTimeListener?) {
        // Also bound to myDeviceInfo, so it targets the device last given to setTextureView.
        mLiveService.setCameraTimeListener(myDeviceInfo, listener)
    }

    /**
     * 停止播放
     */
    fun stopPlay(){
        // stopPlay, pausePlay, resumePlay and releasePlay all act on myDeviceInfo, so called
        // before setTextureView they pass null.
        mLiveService.stopPlay(myDeviceInfo)
    }

    fun pausePlay(){
        mLiveService.pausePlay(myDeviceInfo)
    }

    fun resumePlay(){
        // The no-argument form resumes with isGov set to true.
        resumePlay(true)
    }

    fun resumePlay(isGov:Boolean){
        mLiveService.resumePlay(myDeviceInfo,isGov)
    }

    fun releasePlay(){
        mLiveService.releasePlay(myDeviceInfo)
    }

    /**
     * 设置云台位置回调接口
     */
    fun setSupportPTZRotationInfo(deviceInfo: MYDeviceInfo?,hvMirror:Boolean,up:Boolean,listener: MYPtzPositionListener?) {
        mLiveService.setSupportPTZRotationInfo(deviceInfo, hvMirror, up,listener)
    }

    fun getVolume(deviceInfo: MYDeviceInfo?,handler: Handler?){
        mLiveService.getDeviceVolume(deviceInfo,object : GetVolumeListener{
            override fun onGetVolumeSuccess(speakerVolume: Int, micVolume: Int) {
                handler?.let {
                    // Posts both volumes as what 4099; onGetVolumeFailure is empty, so on failure
                    // the handler gets no message.
                    val obtainMessage = it.obtainMessage(4099)
                    val bundle = Bundle()
                    bundle.putInt("speakerVolume", speakerVolume)
                    bundle.putInt("micVolume", micVolume)
                    obtainMessage.data = bundle
                    it.sendMessage(obtainMessage)
                }

            }
            override fun onGetVolumeFailure(errorMsg: String) {
            }
        })
    }

    /**
     * 设置音量
     *
     * @param velocity          扬声器
     * @param velocityRecording 录音
     */
    fun setVolume(deviceInfo: MYDeviceInfo?,
        velocity: Int,
        velocityRecording: Int,
        handler: Handler?
    ) {
        mLiveService.setDeviceVolume(deviceInfo,velocity,velocityRecording,object : SetVolumeListener{
            override fun onSetVolumeSuccess() {
                handler?.let {
                    // Once the device reports success, the requested volumes are echoed back as
                    // what 4100, using the same keys as getVolume.
                    val obtainMessage = it.obtainMessage(4100)
                    val bundle = Bundle()
                    bundle.putInt("speakerVolume", velocity)
                    bundle.putInt("micVolume", velocityRecording)
                    obtainMessage.data = bundle
                    it.sendMessage(obtainMessage)
                }
            }
            // On failure nothing is sent to handler, so a receiver waiting for what 4100 gets no
            // message.
            override fun onSetVolumeFailure(errorMsg: String) {

            }
        })
    }

    fun ptzControl(
        deviceInfo: MYDeviceInfo?,
        ptzControlEnum: MYPtzControlEnum,
        isJpeg: Boolean = true,
        RLAuto: Boolean = false,
        isGov:Int = 0
    ) {
        // isGov is an Int here, not a Boolean as in the playback methods, and is passed through
        // unchanged.
        mLiveService.ptzControl(deviceInfo,ptzControlEnum,isJpeg,RLAuto,isGov)
    }

    fun ptzControlStop(deviceInfo: MYDeviceInfo?,isJpeg: Boolean = false, isGov:Int = 0) {
        // A null device is skipped without any callback or log.
        if(deviceInfo!=null)mLiveService.ptzControlStop(deviceInfo,isJpeg,isGov)
    }

    /**
     * 告诉设备App的前后台状态
     *
     * @param appState
     */
    fun setAppCameraState(deviceInfo: MYDeviceInfo, appState: Int) {
        mLiveService.setAppCameraState(deviceInfo,appState)
    }

    fun getTimeSize(width:Int):Float{
        // The bounds are inclusive: 230400 gives 9f, 230401 gives 8f, 5_000_000 gives 8f and
        // 5_000_001 gives 7f, so larger input never gives a larger result.
        return if (width <= 230400) {
            9f
        } else if (width <= 5_000_000) {
            8f
        } else {
            7f
        }
    }

    /**
     * 截图
     * @param path 文件路径
     * @param channel 通道
     */
    fun snapshot(deviceInfo: MYDeviceInfo?,path:String,channel:Int,enable:Boolean):Boolean{
        // A null device returns false without taking a screenshot, the same result as any
        // non-SUCCESS outcome.
        if (deviceInfo == null) {
            return false
        }
        val myScreenShot = mLiveService.screenshot(deviceInfo,channel,path,enable)
        LogUtils.i(TAG,"myScreenShot = $myScreenShot")
        // Only SUCCESS maps to true; every other MYScreenShotEnum value becomes false.
        return myScreenShot == MYScreenShotEnum.SUCCESS
    }

    /**
     * @param channel 通道
     * @param recordPath 文件路径
     */
    fun screenRecord(deviceInfo: MYDeviceInfo,reset:Boolean,recordPath:String,channel:Int,listener: MYScreenRecordListener?){
        // The service takes channel and path before reset, which is a different order from this
        // method's parameters.
        mLiveService.screenRecord(deviceInfo,channel,recordPath,reset,listener)
    }

    fun stopRecord(deviceInfo: MYDeviceInfo,channel: Int):Boolean{
        // Returns the service's Boolean unchanged.
        return mLiveService.stopScreenRecord(deviceInfo, channel)
    }

}
