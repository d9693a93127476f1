/*
 * The devices map is the shared state: it ties each device id to its MYDeviceInfo and the monitor
 * it holds. Every method that reads or changes it takes the object's lock. setFourMonitors must
 * fill the pool before devices are added, or addDevice finds no free monitor and play never
 * starts. startPlay binds the device's monitor as its texture view, then starts play, turning
 * monitor success into onMonitorReady and a FAILED connect state into onMonitorTimeout.
 * soundOnDevices lets intercom restore sound it had to stop. destroy releases everything.
 */
package com.belvirex.androidmysdk.live.impl

import com.belvirex.androidmysdk.live.bean.MYConnectEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYRecordEnum
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.MyConnectState
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface
import com.belvirex.androidmysdk.live.listener.FourCameraEventListener
import com.belvirex.androidmysdk.live.listener.MYConnectListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.live.listener.MYRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYMonitorListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Four-picture play over the live service: each added device takes the next monitor no other device
 * holds (channel 0 of the device); a device that gets no monitor is not added.
 */
class FourCameraServiceImpl(private val liveService: MYLiveServiceInterface) : FourCameraServiceInterface {

    /**
     * The list order decides which free monitor a new device gets.
     */
    private val monitors = CopyOnWriteArrayList<MYVideoMonitor>()
    /** Devices in the order added, with the monitor each holds. */
    private val devices = LinkedHashMap<String, Pair<MYDeviceInfo, MYVideoMonitor>>()
    private var eventListener: FourCameraEventListener? = null
    private var originDevice: MYDeviceInfo? = null
    /** Devices whose sound was last turned on through openDeviceSound. */
    private val soundOnDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Only the pool changes here; the monitor each added device holds is left as it is.
     */
    override fun setFourMonitors(monitors: List<MYVideoMonitor>) {
        this.monitors.clear()
        this.monitors.addAll(monitors)
    }

    override fun setFourCameraEventListener(listener: FourCameraEventListener?) {
        eventListener = listener
    }

    override fun setOriginDevice(info: MYDeviceInfo) {
        // The origin device claims a monitor like any other. The addDevice result is ignored, so
        // with no free monitor the origin is recorded but not placed.
        originDevice = info
        addDevice(info)
    }

    @Synchronized
    override fun addDevice(info: MYDeviceInfo): Boolean {
        // Adding a device again keeps its monitor and still reports success.
        if (devices.containsKey(info.deviceId)) return true
        val taken = devices.values.map { it.second }
        // Monitors are compared by identity. With four monitors and the first two held, the third
        // is chosen; with all four held the device is not added.
        val free = monitors.firstOrNull { m -> taken.none { it === m } } ?: return false
        devices[info.deviceId] = info to free
        return true
    }

    @Synchronized
    override fun removeDevice(info: MYDeviceInfo?) {
        // A null info or an unknown id does nothing. Otherwise play stops before the listener is
        // told, and the monitor is free for the next addDevice.
        val entry = devices.remove(info?.deviceId ?: return) ?: return
        liveService.stopPlay(entry.first)
        eventListener?.onMonitorRemove(entry.first, entry.second)
    }

    @Synchronized
    override fun getDeviceList(): List<MYDeviceInfo> = devices.values.map { it.first }

    @Synchronized
    override fun getDeviceMonitor(info: MYDeviceInfo): List<MYVideoMonitor> =
        listOfNotNull(devices[info.deviceId]?.second)

    /**
     * Devices only ever play channel 0 here, so any held monitor maps to 0.
     */
    override fun getMonitorChannel(monitor: MYVideoMonitor): Int = if (getMonitorInfo(monitor) != null) 0 else -1

    @Synchronized
    override fun getMonitorInfo(monitor: MYVideoMonitor): MYDeviceInfo? =
        devices.values.firstOrNull { it.second === monitor }?.first

    override fun startPlay(info: MYDeviceInfo, option: MYPlayOption?) {
        // Adding first lets startPlay place a device that was never added; no free monitor means
        // no play.
        if (!addDevice(info)) return
        val monitor = getDeviceMonitor(info).first()
        // The stored MYDeviceInfo from the first add is used, not the passed one, so later
        // callbacks name the device as it was added.
        val device = getMonitorInfo(monitor) ?: return
        eventListener?.onMonitorLoading(device, monitor)
        // The monitor is bound before play starts so the first frames have a view; success is
        // reported as onMonitorReady.
        liveService.setTextureView(device, listOf(monitor), null, object : MYMonitorListener() {
            override fun monitorSuccess(resultCode: Int) {
                eventListener?.onMonitorReady(device, monitor)
            }
        })
        liveService.startPlay(device, option, object : MYConnectListener() {
            override fun connectState(state: MyConnectState) {
                // Only a FAILED state is forwarded, as a timeout; every other state is ignored.
                if (state.connectEnum == MYConnectEnum.CONNECT_STATE_FAILED) {
                    eventListener?.onMonitorTimeout(device, monitor)
                }
            }
        })
    }

    /**
     * getDeviceList returns a new list, so startPlay can add devices while this loop runs.
     */
    override fun startPlayAll() = getDeviceList().forEach { startPlay(it, null) }

    /**
     * Pauses are always made with true as the second argument.
     */
    override fun pausePlay(info: MYDeviceInfo) = liveService.pausePlay(info, true)

    override fun resumePlay(info: MYDeviceInfo, isResumeDecoder: Boolean) = liveService.resumePlay(info, isResumeDecoder)

    override fun pauseAll() = getDeviceList().forEach { pausePlay(it) }

    override fun stopPlay(info: MYDeviceInfo) = liveService.stopPlay(info)

    override fun openDeviceSound(info: MYDeviceInfo, enable: Boolean): Boolean {
        // A failed call leaves soundOnDevices unchanged. The listener gets enable and result
        // together, so a turn-off always reports false.
        val result = if (enable) liveService.voiceMonitor(info, false) else liveService.stopVoiceMonitor(info, false)
        if (result) { if (enable) soundOnDevices.add(info.deviceId) else soundOnDevices.remove(info.deviceId) }
        eventListener?.onSoundEnable(info, enable && result)
        return result
    }

    /** Single-direction devices (isSingle) mute their sound while the phone talks. */
    override fun intercom(info: MYDeviceInfo, isSingle: Boolean, talk: Boolean, listener: MYIntercomListener?) {
        // The order matters: sound stops before the talk starts and comes back after it stops, but
        // only for a device whose sound was last turned on.
        if (isSingle && talk) liveService.stopVoiceMonitor(info, false)
        liveService.intercom(info, talk, listener)
        if (isSingle && !talk && soundOnDevices.contains(info.deviceId)) liveService.voiceMonitor(info, false)
    }

    override fun setVideoDefinition(info: MYDeviceInfo, definition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) =
        liveService.setVideoDefinition(info, definition, listener)

    override fun getVideoDefinition(info: MYDeviceInfo, listener: MYGetVideoDefinitionListener) =
        liveService.getVideoDefinition(info, listener)

    override fun setSupportPTZRotationInfo(info: MYDeviceInfo, support: Boolean, flip: Boolean) =
        liveService.setSupportPTZRotationInfo(info, support, flip, MYPtzPositionListener { uid, _, position ->
            val entry = synchronized(this) { devices[uid] } ?: return@MYPtzPositionListener
            if (position != null) eventListener?.onPtzPositionResult(entry.first, entry.second, position)
        })

    override fun screenshotAsync(info: MYDeviceInfo, snapshotData: SnapshotData, ultraHd: Boolean, listener: MYScreenshotListener) =
        liveService.screenshotAsync(info, snapshotData, ultraHd, listener)

    override fun screenRecord(info: MYDeviceInfo, channel: Int, path: String, withAudio: Boolean, listener: MYRecordListener) =
        liveService.screenRecord(info, channel, path, withAudio, object : MYScreenRecordListener() {
            // The boolean record result becomes RECORD_SUCCESS or RECORD_FAIL for the caller's
            // listener.
            override fun recordResult(isSuccess: Boolean) =
                listener.onResult(if (isSuccess) MYRecordEnum.RECORD_SUCCESS else MYRecordEnum.RECORD_FAIL)
        })

    override fun stopScreenRecord(info: MYDeviceInfo, channel: Int): Boolean = liveService.stopScreenRecord(info, channel)

    override fun openFilter(info: MYDeviceInfo, channel: Int, filter: String) = liveService.openFilter(info, channel, filter)

    override fun closeFilter(info: MYDeviceInfo, channel: Int) = liveService.closeFilter(info, channel)

    @Synchronized
    override fun destroy() {
        // Each device's play is released before the maps are cleared, so none is left running
        // without an entry.
        devices.values.forEach { liveService.releasePlay(it.first) }
        devices.clear()
        monitors.clear()
        eventListener = null
        originDevice = null
    }
}
