package com.belvirex.androidmysdk.live.help

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYPlaybackMultipleEnum
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * P2P 播放解码延迟管理器：业务统一从此入口调用，不需要在各个播放器中自行判断倍速与延迟。
 *
 * 作用：
 * - 1 倍速时使用设备播放配置中的解码延迟，其他倍速不设延迟。
 * - 按设备记录倍速，可在倍速变化时重新应用延迟配置。
 *
 * 使用示例：
 * - 初始化：[apply] (camera, channelIndex, MYPlaybackMultipleEnum.MULTIPLE_1)
 * - 倍速切换：[apply] (camera, channelIndex, 新倍速)
 * - 按记录的倍速重新应用：[applyForDevice] (deviceId, 0)
 * - 恢复为 1 倍速：[resetToNormal] (camera, channelIndex)
 */
object DecodeDelayHelper {

    private const val TAG = "DecodeDelayHelper"

    /**
     * Keyed by device id; a device with no entry is treated as 1x.
     */
    private val playbackMultipleByDevice = ConcurrentHashMap<String, MYPlaybackMultipleEnum>()


    /**
     * 按传入的倍速设置 `TK_setDecodeDelayTime`，并记录该设备的倍速。
     * @param camera MY sdk 的 Camera
     * @param channel 通道
     * @param playbackMultipleEnum 当前选中的倍速
     */
    fun apply(camera: MYCamera, channel: Int, playbackMultipleEnum: MYPlaybackMultipleEnum) {
        val delayMs = resolveDelayMs(camera, playbackMultipleEnum)
        // The delay is applied before the multiple is recorded, so a throwing call leaves the old
        // record.
        camera.TK_setDecodeDelayTime(channel, delayMs)
        playbackMultipleByDevice[camera.deviceId] = playbackMultipleEnum
        LogUtils.d(TAG, "setDecodeDelayTime deviceId=${camera.deviceId} channel=$channel multiple=$playbackMultipleEnum delayMs=$delayMs")
    }

    /**
     * 按设备记录的倍速重新应用延迟，未记录时按 1 倍速。
     */
    fun applyForDevice(deviceId: String, channel: Int) {
        // With no camera for the id, nothing is applied and the recorded multiple stays.
        val camera = P2pCameraManager.getCameraById(deviceId) ?: return
        val playbackMultipleEnum = playbackMultipleByDevice[deviceId] ?: MYPlaybackMultipleEnum.MULTIPLE_1
        apply(camera, channel, playbackMultipleEnum)
    }

    /**
     * 清除缓存的倍速，回退到 1x 策略。
     */
    fun clearDevice(deviceId: String) {
        // The next applyForDevice falls back to 1x and its configured delay.
        playbackMultipleByDevice.remove(deviceId)
    }

    /**
     * 当明确回到 1x 播放时可直接调用，等价于 apply(..., MULTIPLE_1)。
     */
    fun resetToNormal(camera: MYCamera, channel: Int) {
        apply(camera, channel, MYPlaybackMultipleEnum.MULTIPLE_1)
    }

    fun resolveDelayMs(camera: MYCamera, playbackMultipleEnum: MYPlaybackMultipleEnum): Long {
        // Only 1x uses the configured delay. Example: decodeDelayTime 300 gives 300 ms at 1x and 0
        // at any other multiple.
        return if (playbackMultipleEnum == MYPlaybackMultipleEnum.MULTIPLE_1) {
            camera.myPlayOption.decodeDelayTime
        } else {
            0L
        }
    }
}
