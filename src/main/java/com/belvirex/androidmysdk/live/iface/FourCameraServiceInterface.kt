/*
 * These members are the contract FourCameraServiceImpl fulfils. A monitor pool is set first;
 * devices then claim monitors through addDevice or setOriginDevice, and can be looked up by device
 * or by monitor. Play, sound, talk, quality, snapshot, recording and filter calls are made per
 * device, and startPlayAll and pauseAll act on every added device. destroy ends the session.
 */
package com.belvirex.androidmysdk.live.iface

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.listener.FourCameraEventListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor

/**
 * The four-picture view: up to as many devices as there are monitors play side by side, each in
 * the next free monitor, through the live service.
 */
interface FourCameraServiceInterface {
    fun setFourMonitors(monitors: List<MYVideoMonitor>)
    fun setFourCameraEventListener(listener: FourCameraEventListener?)
    fun setOriginDevice(info: MYDeviceInfo)
    /**
     * In FourCameraServiceImpl true means the device holds a monitor, including when it was
     * already added.
     */
    fun addDevice(info: MYDeviceInfo): Boolean
    fun removeDevice(info: MYDeviceInfo?)
    fun getDeviceList(): List<MYDeviceInfo>
    fun getDeviceMonitor(info: MYDeviceInfo): List<MYVideoMonitor>
    /**
     * FourCameraServiceImpl answers 0 for a monitor some device holds and -1 for a free one.
     */
    fun getMonitorChannel(monitor: MYVideoMonitor): Int
    fun getMonitorInfo(monitor: MYVideoMonitor): MYDeviceInfo?
    fun startPlay(info: MYDeviceInfo, option: MYPlayOption?)
    fun startPlayAll()
    fun pausePlay(info: MYDeviceInfo)
    fun resumePlay(info: MYDeviceInfo, isResumeDecoder: Boolean)
    fun pauseAll()
    fun stopPlay(info: MYDeviceInfo)
    fun openDeviceSound(info: MYDeviceInfo, enable: Boolean): Boolean
    /**
     * With isSingle, FourCameraServiceImpl stops the device's sound while talking and turns it
     * back on afterwards if openDeviceSound had turned it on.
     */
    fun intercom(info: MYDeviceInfo, isSingle: Boolean, talk: Boolean, listener: MYIntercomListener?)
    fun setVideoDefinition(info: MYDeviceInfo, definition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?)
    fun getVideoDefinition(info: MYDeviceInfo, listener: MYGetVideoDefinitionListener)
    /** PTZ positions the device reports afterwards reach FourCameraEventListener.onPtzPositionResult. */
    fun setSupportPTZRotationInfo(info: MYDeviceInfo, support: Boolean, flip: Boolean)
    fun screenshotAsync(info: MYDeviceInfo, snapshotData: SnapshotData, ultraHd: Boolean, listener: MYScreenshotListener)
    fun screenRecord(info: MYDeviceInfo, channel: Int, path: String, withAudio: Boolean, listener: MYRecordListener)
    fun stopScreenRecord(info: MYDeviceInfo, channel: Int): Boolean
    fun openFilter(info: MYDeviceInfo, channel: Int, filter: String)
    fun closeFilter(info: MYDeviceInfo, channel: Int)
    /**
     * FourCameraServiceImpl releases every added device's play and forgets the monitors, so
     * setFourMonitors is needed again before devices can be added.
     */
    fun destroy()
}
