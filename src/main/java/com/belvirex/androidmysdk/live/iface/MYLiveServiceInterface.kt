/*
 * Most controls take a nullable MYDeviceInfo and answer through a listener rather than a return
 * value. Only the screenshot, stop-record and voice monitor calls return a result directly. Calls
 * are per device, so one service instance serves every device on screen. FourCameraServiceImpl is
 * a caller shown here: it drives sound, talk, quality, PTZ position, snapshot, recording and
 * filter calls through this interface for each of its devices.
 */
package com.belvirex.androidmysdk.live.iface

import androidx.appcompat.app.AppCompatActivity
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.listener.GetVolumeListener
import com.belvirex.androidmysdk.live.listener.MYBitRateListener
import com.belvirex.androidmysdk.live.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.live.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoCallListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.live.listener.SetVolumeListener

/**
 * The live service callers get from LiveServiceFactory.getLiveService(): the play/playback calls of
 * LiveServiceInterface plus the per-device controls (picture filters, PTZ, talk, snapshot and
 * recording, stream quality, SD card, volume, zoom, wipers, video calls). Each call names its device
 * and LiveServiceImpl hands it to that device's player service (JaRTC or TUTK).
 */
interface MYLiveServiceInterface : LiveServiceInterface {

    fun checkIfOverexposure(info: MYDeviceInfo?, listener: MYIntegerResultListener?)

    fun closeFilter(deviceInfo: MYDeviceInfo, filterType: Int)

    fun closeFullRangeFilter(deviceInfo: MYDeviceInfo, filterType: Int)

    fun cmdStartSpeak(info: MYDeviceInfo?, isStart: Boolean)

    fun disableMonitorSharpenFilter(deviceInfo: MYDeviceInfo, programType: Int, x: Int, y: Int)

    fun enableMonitorSharpenFilter(deviceInfo: MYDeviceInfo, radius: Int, amount: Int, threshold: Int)

    fun getDeviceVolume(info: MYDeviceInfo?, listener: GetVolumeListener)

    fun getOperatorsAndSignals(info: MYDeviceInfo?, listener: MYGetOperatorsAndSignalsListener?)

    fun getOpticalZoom(info: MYDeviceInfo?, listener: MYIntegerResultListener)

    fun getSDCardStatus(info: MYDeviceInfo?, listener: MYSDCardStateListener?)

    fun getVideoDefinition(deviceInfo: MYDeviceInfo, getVideoDefinitionListener: MYGetVideoDefinitionListener)

    fun initVoiceMonitor(activity: AppCompatActivity, deviceInfo: MYDeviceInfo, listener: MYVoiceMonitorListener)

    /**
     * FourCameraServiceImpl passes true to start the phone talking and false to stop it.
     */
    fun intercom(deviceInfo: MYDeviceInfo, enable: Boolean, listener: MYIntercomListener?)

    fun openFilter(deviceInfo: MYDeviceInfo, filterType: Int, filter: String)

    fun openFullRangeFilter(deviceInfo: MYDeviceInfo, filterType: Int, srcLow: Float, srcHigh: Float, dstLow: Float, dstHigh: Int, pvuGamma: Int)

    fun openWipers(info: MYDeviceInfo?, openState: Int, listener: MYBooleanResultListener)

    fun ptzControl(info: MYDeviceInfo?, ptzControlEnum: MYPtzControlEnum, move: Boolean, circle: Boolean, mode: Int)

    fun ptzControlStop(info: MYDeviceInfo?, circle: Boolean, mode: Int)

    /**
     * FourCameraServiceImpl wraps this listener to turn its boolean result into RECORD_SUCCESS or
     * RECORD_FAIL.
     */
    fun screenRecord(deviceInfo: MYDeviceInfo, channelId: Int, recordPath: String, withAudio: Boolean, listener: MYScreenRecordListener?)

    /**
     * Returns the outcome as an enum right away, while screenshotAsync below reports through its
     * listener.
     */
    fun screenshot(deviceInfo: MYDeviceInfo, channelId: Int, snapshotPath: String, withAudio: Boolean) : MYScreenShotEnum

    fun screenshotAsync(deviceInfo: MYDeviceInfo, snapshotData: SnapshotData, withAudio: Boolean, listener: MYScreenshotListener)

    fun setAppCameraState(deviceInfo: MYDeviceInfo, state: Int)

    fun setBitRateListener(info: MYDeviceInfo?, listener: MYBitRateListener)

    fun setDeviceVolume(info: MYDeviceInfo?, speakerVolume: Int, micVolume: Int, listener: SetVolumeListener)

    fun setOpticalZoom(info: MYDeviceInfo?, zoomValue: Int, listener: MYIntegerResultListener)

    /**
     * FourCameraServiceImpl passes its support flag as pan and its flip flag as tilt. It then
     * reads positions from the listener by device id.
     */
    fun setSupportPTZRotationInfo(info: MYDeviceInfo?, pan: Boolean, tilt: Boolean, listener: MYPtzPositionListener?)

    fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, broadcastId: Int, messageId: String)

    fun setVideoCallListener(info: MYDeviceInfo?, listener: MYGetVideoCallListener?)

    fun setVideoCallStart(info: MYDeviceInfo?)

    fun setVideoCallStop(info: MYDeviceInfo?)

    fun setVideoDefinition(deviceInfo: MYDeviceInfo, videoDefinition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?)

    fun stopIntercom(deviceInfo: MYDeviceInfo)

    /**
     * FourCameraServiceImpl hands this Boolean straight back to its own caller.
     */
    fun stopScreenRecord(deviceInfo: MYDeviceInfo, channelId: Int) : Boolean

    /**
     * FourCameraServiceImpl calls this with force false and treats true as sound now off.
     */
    fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, force: Boolean) : Boolean

    /**
     * FourCameraServiceImpl calls this with force false and treats true as sound now on.
     */
    fun voiceMonitor(deviceInfo: MYDeviceInfo, force: Boolean) : Boolean
}
