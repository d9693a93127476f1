/*
 * Keeps a registry of MYCamera objects for Belvirex devices keyed by deviceId, built from
 * MYDeviceInfo. addCameraMap creates or refreshes an entry, getCameraById reads it
 * (P2PControlHelper's TUTK path depends on this), and updateCamera and removeCameraById replace or
 * drop entries. The map is a ConcurrentHashMap, so single reads and writes are safe across
 * threads, though the lookup-then-put in addCameraMap is not atomic.
 */
package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.sdk.logger.LogConstant
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap

object P2pCameraManager {

    private val TAG = LogConstant.getTAGName(P2pCameraManager::class.java.simpleName)

    /**
     * Keyed by deviceId. Holds only isBelvirexDevice cameras, because RTC cameras are looked up
     * through RtcCameraManager.
     */
    private var mCameraMap: ConcurrentHashMap<String, MYCamera> = ConcurrentHashMap()

    fun addCameraMap(myDeviceInfo: MYDeviceInfo) {
        // The result is discarded. A device that is neither RTC nor Belvirex is not stored.
        if (myDeviceInfo.isRTCDevice()) {
            RtcCameraManager.getCamera(myDeviceInfo)
        } else if(myDeviceInfo.isBelvirexDevice()){
            // An existing camera is updated in place, so code already holding that instance, such
            // as registered listeners, sees the new values.
            var myCamera = getCameraById(myDeviceInfo.deviceId)
            if (myCamera == null) {
                myCamera = MYCamera(
                    myDeviceInfo.deviceId,
                    myDeviceInfo.deviceName,
                    myDeviceInfo.devicePassword,
                    myDeviceInfo.deviceModel,
                    myDeviceInfo.lowPowerDevice,
                    myDeviceInfo.deviceType,
                    myDeviceInfo.isLocalMode,
                    myDeviceInfo.region,
                    myDeviceInfo.deviceProgram,
                    myDeviceInfo.preConnect
                )
            } else {
                myCamera.deviceId = myDeviceInfo.deviceId
                myCamera.deviceName = myDeviceInfo.deviceName
                myCamera.devicePassword = myDeviceInfo.devicePassword
                myCamera.deviceModel = myDeviceInfo.deviceModel
                myCamera.lowPowerDevice = myDeviceInfo.lowPowerDevice
                myCamera.deviceType = myDeviceInfo.deviceType
                myCamera.isLocalMode = myDeviceInfo.isLocalMode
                myCamera.region = myDeviceInfo.region
                myCamera.deviceProgram = myDeviceInfo.deviceProgram
                myCamera.preConnect = myDeviceInfo.preConnect
            }
            // On refresh this re-puts the same instance under the same key, and the logged count
            // does not grow.
            mCameraMap.put(myDeviceInfo.deviceId, myCamera)
            LogUtils.i(TAG, "addCamera, camera count:" + mCameraMap.size)
        }
    }
    /**
     * Replaces whatever is stored under the camera's deviceId, with no check of device kind.
     */
    fun updateCamera(myCamera: MYCamera){
        mCameraMap.put(myCamera.deviceId, myCamera)
    }

    /**
     * Closes every session through CameraSessionManager and leaves the camera map unchanged.
     */
    fun disConnectAllDisconnect() {
        CameraSessionManager.getInstance().disConnectAllSessions();
    }

    /**
     * A null id is logged and gives null, and an unknown id gives null without a log.
     */
    fun getCameraById(deviceId: String?): MYCamera? {
        if (deviceId == null) {
            LogUtils.i(TAG, "deviceId is null")
            return null
        }

        return mCameraMap[deviceId]
    }

    /**
     * Only forgets the entry and does not disconnect the camera.
     */
    fun removeCameraById(deviceId: String) {
        mCameraMap.remove(deviceId)
    }
}
