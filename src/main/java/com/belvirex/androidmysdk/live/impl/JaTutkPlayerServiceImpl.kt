/*
 * Adapts the player service interface for one device by forwarding each call to one of two lazily
 * built helpers. MYLiveHelper runs the live stream: start, stop, pause, resume and attaching
 * views. TUTKLiveOptionHelper sends device commands for voice, snapshots, recording, playback,
 * PTZ, definition, filters and volume. The two helpers reach each other only through lambdas and a
 * LiveHelperEventListener, so neither holds a fixed copy of the other's state. Several commands
 * first pass through EnsureOnlineHelper with CHECK_ONLY and are dropped when the device is not
 * online. isMultiCamera is set by the texture-view setup calls and read back by the live helper
 * through its listener.
 */
package com.belvirex.androidmysdk.live.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.bean.StartShowOption
import com.belvirex.androidmysdk.live.help.EnsureOnlineHelper
import com.belvirex.androidmysdk.live.help.EnsureOnlinePolicy
import com.belvirex.androidmysdk.live.help.MYLiveHelper
import com.belvirex.androidmysdk.live.help.ReduceBitrateHelper
import com.belvirex.androidmysdk.live.help.ShaderFilterHelper
import com.belvirex.androidmysdk.live.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.live.help.handler.P2pHandler
import com.belvirex.androidmysdk.live.iface.PlayerServiceInterface
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.LiveHelperEventListener
import com.belvirex.androidmysdk.live.listener.MYBitRateListener
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.live.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.live.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.live.listener.MYGetTimeZoneListener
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
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener
import com.belvirex.androidmysdk.live.listener.VideoSizeListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.tutk.IOTC.VideoMonitor

class JaTutkPlayerServiceImpl(val myDeviceInfo: MYDeviceInfo) : PlayerServiceInterface {
    companion object {
        const val TAG: String = "MYSDK-JaTutkPlayerServiceImpl";
    }

    /**
     * Read once when the object is built. deviceId, by contrast, is a getter that reads
     * myDeviceInfo on every use.
     */
    private val deviceProgram = myDeviceInfo.deviceProgram

    /**
     * Reading this getter creates myPlayerHelper if it does not exist yet, so the channel always
     * comes from the live helper's current value.
     */
    private val defaultAvChannel: Int
        get() = myPlayerHelper.defaultAvChannel

    private val deviceId
        get() = myDeviceInfo.deviceId

    /**
     * Set to false by setTextureView and multiCameraDestroy, and to true by
     * setFourCameraTextureView. The live helper reads it through the listener's isMultiCamera().
     */
    var isMultiCamera: Boolean = false

    /**
     * Re-read from the live helper on each access. It can be null, and then the listener setters
     * below store nothing.
     */
    private val p2pHandler: P2pHandler?
        get() = myPlayerHelper.mHandler

    /**
     * The three lambdas are called whenever the option helper needs the channel, the handler or an
     * audio-state update, so it sees current values rather than a snapshot. Building it does not
     * touch myPlayerHelper, because the lambdas only run later, so the two lazy helpers do not
     * recurse at creation.
     */
    private val tutkLiveOptionHelper: TUTKLiveOptionHelper by lazy {
        TUTKLiveOptionHelper(
            { defaultAvChannel },
            { p2pHandler },
            { state -> myPlayerHelper.updateAudioState(state) }
        )
    }

    /**
     * deviceId is passed by value here, so the live helper keeps whatever id myDeviceInfo held on
     * first access. The listener lets the live helper trigger voice, time, release and
     * sound-routing work that belongs to the option helper.
     */
    private val myPlayerHelper: MYLiveHelper by lazy {
        MYLiveHelper(
            deviceId,
            object : LiveHelperEventListener {
                override fun openVoice(avChannel: Int) {
                    tutkLiveOptionHelper.openVoice(avChannel)
                }

                override fun release() {
                    tutkLiveOptionHelper.release()
                }

                override fun getTimeZone(myCamera: MYCamera?, listener: MYGetTimeZoneListener) {
                    // With a null camera, the time-zone request is skipped and this code never
                    // calls the listener.
                    myCamera?.run {
                        tutkLiveOptionHelper.getTimeZone(this, listener)
                    }
                }

                override fun syncPhoneTime2Device(myCamera: MYCamera?) {
                    // Unlike getTimeZone, a null camera is passed straight through to the option
                    // helper.
                    tutkLiveOptionHelper.syncPhoneTime2Device(myCamera)
                }

                override fun clearActivityListeners() {
                    tutkLiveOptionHelper.clearActivityListeners()
                }

                override fun startSoundToPhone() {
                    // mSoundOperateHelper is nullable, so while it is absent each sound-routing
                    // callback in this listener does nothing.
                    tutkLiveOptionHelper.mSoundOperateHelper?.run {
                        this.startSoundToPhone()
                    }
                }

                override fun startSoundToPhone16K() {
                    tutkLiveOptionHelper.mSoundOperateHelper?.run {
                        this.startSoundToPhone16K()
                    }
                }

                override fun startSoundToPhoneChannel() {
                    tutkLiveOptionHelper.mSoundOperateHelper?.run {
                        this.startSoundToPhoneChannel()
                    }
                }

                override fun setSoundToPhoneEnabled(enable: Boolean) {
                    tutkLiveOptionHelper.mSoundOperateHelper?.run {
                        this.setSoundToPhoneEnabled(enable)
                    }
                }

                override fun isMultiCamera(): Boolean {
                    // The label is required because the anonymous object has its own
                    // isMultiCamera() method. An unqualified reference would resolve to that
                    // method and recurse forever.
                    return this@JaTutkPlayerServiceImpl.isMultiCamera
                }
            })
    }

    override fun getVideoDefinition(getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        // The caller's listener is wrapped so that the live helper records the definition through
        // initDefinition before the caller is notified.
        tutkLiveOptionHelper.getVideoDefinition(
            deviceId,
            object : MYGetVideoDefinitionListener {
                override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                    myPlayerHelper.initDefinition(deviceId, videoDefinitionEnum)
                    getVideoDefinitionListener.getVideoDefinition(videoDefinitionEnum)
                }
            })

    }

    override fun cmdStartSpeak(start: Boolean) {
    }

    override fun setCameraTimeListener(myRegisterCameraTimeListener: MyRegisterCameraTimeListener?) {
        myPlayerHelper.mMYCameraTimeListener = myRegisterCameraTimeListener
    }

    override fun startPlay(option: MYPlayOption?, connectListener: MYConnectListener?) {
        myPlayerHelper.startPlay(deviceId, option, connectListener)
    }

    override fun stopPlay() {
        myPlayerHelper.stopPlay()
    }

    override fun releasePlay() {
        myPlayerHelper.releasePlay()
    }

    override fun attachMonitor(videoMonitorMap: Map<MYVideoMonitor, Int>) {
        // Each key's currentView is cast to the TUTK VideoMonitor, and the cast throws if the view
        // has another type. If two monitors share the same currentView, mapKeys keeps only the
        // last entry.
        myPlayerHelper.attachMonitor(videoMonitorMap.mapKeys {
            it.key.currentView as VideoMonitor
        }.mapValues {
            it.value.toInt()
        })
    }

    override fun pausePlay() {
        // The parameterless form is the same as pausePlay(true).
        myPlayerHelper.pausePlay(true)
    }

    override fun pausePlay(flag: Boolean) {
        myPlayerHelper.pausePlay(flag)
    }

    override fun resumePlay(openMic: Boolean) {
        val startShowOption = StartShowOption()
        // openMic is not a separate setting here. It becomes the send-start-command flag that
        // resumePlay receives.
        startShowOption.setSendStartCommand(openMic)
        myPlayerHelper.resumePlay(startShowOption = startShowOption)
    }

    override fun getDeviceProgram(): MYDeviceProgramEnum {
        return deviceProgram
    }

    override fun voiceMonitor(openOrClose: Boolean): Boolean {
        return tutkLiveOptionHelper.openVoiceMonitor(deviceId, openOrClose)
    }

    override fun screenshot(channel: Int, snapshotPath: String, isDoorbell: Boolean): MYScreenShotEnum {
        return tutkLiveOptionHelper.screenshot(deviceId, channel, snapshotPath, isDoorbell)
    }

    override fun screenshotAsync(
        snapshotData: SnapshotData,
        isDoorbell: Boolean,
        listener: MYScreenshotListener
    ) {
        tutkLiveOptionHelper.screenshotAsync(
            deviceId,
            snapshotData,
            isDoorbell,
            listener
        )
    }

    override fun screenRecord(
        channel: Int,
        recordPath: String,
        isDoorbell: Boolean,
        listener: MYScreenRecordListener?
    ) {
        tutkLiveOptionHelper.screenRecord(deviceId, channel, recordPath, isDoorbell, listener)
    }

    override fun stopScreenRecord(channel: Int): Boolean {
        return tutkLiveOptionHelper.stopScreenRecord(deviceId, channel)
    }

    override fun recordReplayStart(
        replayTime: Long,
        openMic: Boolean,
        is35SerialsDevice: Boolean,
        doNothing: Boolean,
        duration: Long,
        delta: Long,
        replayListener: MYPlaybackListener?
    ) {
        tutkLiveOptionHelper.startPlayback(
            deviceId,
            replayTime,
            openMic,
            is35SerialsDevice,
            doNothing,
            duration,
            delta,
            replayListener
        )
    }

    override fun recordReplayPause(openMic: Boolean) {
        tutkLiveOptionHelper.recordReplayPause(deviceId, openMic)
    }

    override fun recordReplayResume(openMic: Boolean) {
        tutkLiveOptionHelper.recordReplayResume(deviceId, openMic)
    }

    override fun recordReplayFastForward(playbackMultipleEnum: MYPlaybackMultipleEnum) {
        tutkLiveOptionHelper.recordReplayFastForward(deviceId, playbackMultipleEnum)
    }

    override fun recordReplayEnd() {
        tutkLiveOptionHelper.recordReplayEnd(deviceId)
    }

    override fun ptzControl(
        ptzControlEnum: MYPtzControlEnum,
        bSleep: Boolean,
        isDoorbell: Boolean,
        resolutionType: Int
    ) {
        tutkLiveOptionHelper.ptzControl(deviceId, ptzControlEnum, bSleep, isDoorbell, resolutionType)
    }

    override fun ptzControlStop(bSleep: Boolean, resolutionType: Int) {
        tutkLiveOptionHelper.ptzControlStop(deviceId, bSleep, resolutionType)
    }

    override fun setBitRateListener(listener: MYBitRateListener) {
        // If the handler does not exist yet, the listener is not kept anywhere.
        p2pHandler?.run {
            mBitRateListener = listener
        }
    }

    override fun intercom(enable: Boolean, intercomListener: MYIntercomListener?) {
        tutkLiveOptionHelper.intercom(deviceId, enable, intercomListener)
    }

    override fun stopIntercom() {
        tutkLiveOptionHelper.stopIntercom(deviceId)
    }

    override fun setVideoDefinition(
        videoDefinition: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener?
    ) {
        tutkLiveOptionHelper.setVideoDefinition(
            deviceId,
            videoDefinition,
            object : MYSetVideoDefinitionListener {
                // The caller hears the result first. Then the outcome is reported to the live
                // helper as "0" for success or "-1" for failure, together with the requested
                // definition code.
                override fun onResult(isSuccess: Boolean) {
                    listener?.run {
                        onResult(isSuccess)
                    }
                    myPlayerHelper.reportSetDefinitionResult(
                        deviceId, if (isSuccess) "0" else "-1",
                        definition = videoDefinition.code
                    )
                }
            })
        // Runs unconditionally as soon as the option helper returns. It does not wait for
        // onResult, which reports the outcome separately.
        myPlayerHelper.reportSetDefinition(deviceId, null, videoDefinition.code)
    }

    override fun setDeviceVolume(
        volume: Int,
        earVolume: Int,
        listener: SetVolumeListener
    ) {
        // CHECK_ONLY is passed to the online helper, which calls this lambda with the online
        // state. The volume command is sent only when that state is true.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                // Returns from the lambda only, so when the device is offline the listener is
                // never invoked and the caller gets no callback at all.
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.commandSetVolume(
                deviceId,
                volume,
                earVolume,
                listener
            )
        }
    }

    override fun getDeviceVolume(listener: GetVolumeListener) {
        // Same online guard as setDeviceVolume. If the device is offline, the GetVolumeListener is
        // never called.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.commandGetVolume(deviceId, listener)
        }
    }

    override fun initVoiceMonitor(
        activity: AppCompatActivity,
        listener: MYVoiceMonitorListener
    ) {
        tutkLiveOptionHelper.initVoiceMonitor(activity, deviceId, listener)
    }

    override fun stopVoiceMonitor(flag: Boolean): Boolean {
        return tutkLiveOptionHelper.stopVoiceMonitor(deviceId, flag)
    }

    override fun getSDCardStatus(myGetSDStatusListener: MYSDCardStateListener?) {
        // Forwards to getSDCapacity, passing the status listener through unchanged.
        tutkLiveOptionHelper.getSDCapacity(deviceId, myGetSDStatusListener)
    }

    override fun getRecordFilesList(
        date: String,
        myGetHistoryFilesListenerList: MYGetRecordFilesListListener?
    ) {
        tutkLiveOptionHelper.getRecordFilesList(deviceId, date, myGetHistoryFilesListenerList)
    }

    override fun openFilter(channel: Int, filter: String) {
        tutkLiveOptionHelper.openFilter(deviceId, channel, filter)
    }

    override fun closeFilter(channel: Int) {
        tutkLiveOptionHelper.closeFilter(deviceId, channel)
    }

    override fun openFullRangeFilter(
        type: Int,
        min: Float,
        max: Float,
        step: Float,
        value: Int,
        maxHumanFaces: Int
    ) {
        // All range and step values are forwarded as given, with no checks here.
        tutkLiveOptionHelper.openFullRangeFilter(
            deviceId,
            type,
            min,
            max,
            step,
            value,
            maxHumanFaces
        )
    }

    override fun closeFullRangeFilter(type: Int) {
        tutkLiveOptionHelper.closeFullRangeFilter(deviceId, type)
    }

    override fun setTextureView(
        videoMonitors: List<MYVideoMonitor>,
        lifecycleOwner: LifecycleOwner?,
        listener: MYMonitorListener?
    ) {
        // setType(0) must return a MYVideoMonitor.VideoMonitor, otherwise the cast throws. The
        // result is copied into an ArrayList before it is handed over.
        val map = videoMonitors.map {
            it.setType(0) as MYVideoMonitor.VideoMonitor
        }
        // Cleared before setTextureView so the live helper sees single-camera mode while it
        // configures the views.
        isMultiCamera = false
        myPlayerHelper.setTextureView(ArrayList(map), lifecycleOwner, listener)
    }

    override fun setFourCameraTextureView(
        videoMonitors: List<MYVideoMonitor>,
        listener: MYMonitorListener?
    ) {
        val map = videoMonitors.map {
            it.setType(0) as MYVideoMonitor.VideoMonitor
        }
        // Set before the views are attached so the live helper treats them as a multi-camera
        // layout. No lifecycle owner is passed in this mode.
        isMultiCamera = true
        myPlayerHelper.setTextureView(ArrayList(map), null, listener)
    }

    override fun multiCameraDestroy() {
        // Cleared before release, so any isMultiCamera query made during multiCameraRelease
        // already reports false.
        isMultiCamera = false
        myPlayerHelper.multiCameraRelease()
    }

    override fun getVideoSizeListener(myVideoSizeListener: VideoSizeListener?) {
        // Despite the name, this stores the listener on the live helper rather than returning
        // anything.
        myPlayerHelper.mVideoSizeChangeListener = myVideoSizeListener
    }

    override fun getOperatorsAndSignals(listener: MYGetOperatorsAndSignalsListener?) {
        // Same online guard. When offline, the operators-and-signals listener receives nothing.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.getOperatorsAndSignals(deviceId, listener)
        }
    }

    override fun setVideoCallInfo(userId: String, channel: Int, messageId: String) {
        // Takes the whole device info rather than just the id, as do the other video-call and
        // state calls below.
        tutkLiveOptionHelper.setVideoCallInfo(myDeviceInfo, userId, channel, messageId)
    }

    override fun setVideoCallListener(getVideoCallListener: MYGetVideoCallListener?) {
        // As with setBitRateListener, the listener is stored only if a P2P handler currently
        // exists.
        p2pHandler?.run {
            mMYGetVideoCallListener = getVideoCallListener
        }
    }

    override fun setVideoCallStart() {
        tutkLiveOptionHelper.setVideoCallStart(myDeviceInfo)
    }

    override fun setVideoCallStop() {
        tutkLiveOptionHelper.setVideoCallStop(myDeviceInfo)
    }

    override fun checkDeviceConnection(): Boolean {
        return myPlayerHelper.checkDeviceConnection()
    }

    override fun openWipers(
        actionID: Int,
        listener: MYBooleanResultListener
    ) {
        // The wiper command is sent only when the online check reports true. Otherwise listener is
        // never called.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.commandOpenWipers(deviceId, actionID, listener)
        }
    }

    override fun setSupportPTZRotationInfo(
        supportPTZ: Boolean,
        hasRoationInfo: Boolean,
        listener:
        MYPtzPositionListener?
    ) {
        // Passes the caller's two capability flags and the optional position listener straight
        // through, with no online check.
        tutkLiveOptionHelper.setSupportPTZRotationInfo(
            myDeviceInfo,
            supportPTZ,
            hasRoationInfo,
            listener
        )
    }

    override fun setOpticalZoom(
        focalLength: Int,
        listener: MYIntegerResultListener
    ) {
        // Same online guard. The focal length is forwarded without range checks, and the listener
        // is not called when the device is offline.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.commandSetOpticalZoom(
                deviceId,
                focalLength,
                listener
            )
        }
    }

    override fun getOpticalZoom(listener: MYIntegerResultListener) {
        // Same online guard as setOpticalZoom.
        EnsureOnlineHelper.ensureP2POnline(
            myDeviceInfo,
            EnsureOnlinePolicy.CHECK_ONLY
        ) { isOnline ->
            if (!isOnline) {
                return@ensureP2POnline
            }
            tutkLiveOptionHelper.commandGetOpticalZoom(deviceId, listener)
        }
    }

    override fun checkIfOverexposure(myIntegerResultListener: MYIntegerResultListener?) {
        tutkLiveOptionHelper.checkIfOverexposure(myDeviceInfo, myIntegerResultListener)
    }

    override fun getMoveRecordTimeList(
        date: String,
        myGetMoveDetectListListener: MYGetMoveDetectListListener?
    ) {
        // The date string is forwarded unchanged, so any format rules are enforced inside the
        // option helper.
        tutkLiveOptionHelper.getMoveRecordTimeList(deviceId, date, myGetMoveDetectListListener)
    }

    override fun getDetectEventsVideoList(
        month: Long,
        listMode: Int,
        isDoorbell: Boolean,
        getDetectEventVideoListener: MYGetDetectEventVideoListener?
    ) {
        // month is forwarded as a Long and listMode as an Int, both unchanged.
        tutkLiveOptionHelper.getDetectEventsVideoList(
            deviceId,
            month,
            listMode,
            isDoorbell,
            getDetectEventVideoListener
        )
    }

    override fun enableReduceBitrate(enable: Boolean, listener: MYBitrateReduceListener) {
        // Goes straight to ReduceBitrateHelper with the device info, bypassing both instance
        // helpers.
        ReduceBitrateHelper.enableReduceBitrate(myDeviceInfo, enable, listener)
    }

    override fun enableMonitorSharpenFilter(index: Int, width: Int, height: Int) {
        // The sharpen filter is addressed by device id, monitor index and device model, with the
        // frame size supplied by the caller.
        ShaderFilterHelper.enableSharpen(deviceId, index, myDeviceInfo.deviceModel, width, height)
    }

    override fun disableMonitorSharpenFilter(index: Int, width: Int, height: Int) {
        // Takes the same arguments as enableMonitorSharpenFilter, so a caller can undo a filter by
        // repeating the same index and size.
        ShaderFilterHelper.disableSharpen(deviceId, index, myDeviceInfo.deviceModel, width, height)
    }

    override fun setAppCameraState(appCameraState: Int) {
        // The state value is forwarded unchanged together with the full device info.
        tutkLiveOptionHelper.setAppCameraState(myDeviceInfo, appCameraState)
    }
}
