/*
 * Top-level helpers that classify devices, map type codes, check firmware versions, read offline
 * time and start or stop live video. Most of them accept a null receiver or argument and then
 * return false, "", 0 or do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.biz.msg_list.TimeUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.constant.UIConstant
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCommander
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/**
 * 判断是否支持5G设备
 */
@SuppressLint("MissingPermission")
fun deviceIsSupport5G(model: String?, uid: String?): Boolean {
    // A uid that contains any listed prefix returns true before the model is checked. With a null
    // uid and a null model the result is false.
    if (uid != null) {
        if (uid.length > 0) {
            if (uid.contains("BQAA-") || uid.contains("MQAA-") || uid.contains("DQAA-")) return true
        }
    }
    if (model == null || model.isEmpty()) return false
    return (model.contains("JA-C10R") || model.contains("JA-C10C") || model.contains("JA-C10T") || model.startsWith(
        UIConstant.START_WITH_JAA
    ))
}

/**
 * 是否是国际化项目
 */
fun isGlobalRtcDevice(version: String?): Boolean {
    if (version == null || version.isEmpty()) {
        return false
    }

    try {
        // Strips a leading "v" and splits on dots. Any part that is missing or not a number
        // throws, the exception is caught, and the result is false. For example, "v2" fails on the
        // missing minor part.
        val removePrefix = version.removePrefix("v")
        val split = removePrefix.split(".")

        // True for major versions above 2, false below 2. For major 2, true if minor > 0 or patch
        // > 0: "v2.0.1" is true and "2.0.0" is false.
        if (split[0].toInt() > 2) {
//            v3及以上的版本
            return true
        }

        if (split[0].toInt() < 2) {
            return false
        }

        if (split[1].toInt() > 0) {
//            次版本号大于0
            return true
        }

        if (split[2].toInt() > 0) {
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun NewDeviceInfo?.isFlip(): Boolean {
    // A missing device or a missing flipMirror counts as 0, which means not flipped.
    return !DeviceConfig.notSupportImageFlip(this) && (this?.flipMirror ?: 0) != 0
}

fun RtcCommander.getTimeZone(deviceInfo: NewDeviceInfo?) {
    // With no device info nothing is sent. Otherwise the commander's own two-argument getTimeZone
    // gets the feature-2043 flag and the supportIsDls flag.
    deviceInfo ?: return
    deviceInfo.run {
        getTimeZone(featureList?.contains(2043) ?: false,deviceInfo.supportIsDls)
    }
}

fun NewDeviceInfo?.getSupportEventListMode(): Boolean {
    return DeviceConfig.supportTimeCursor(this) && DeviceConfig.supportEventEndTime(this)
}

/**
 * Type 0, which isMonocular also accepts, passes here too. A null camera fails every type check
 * below.
 */
fun atLeastBinocular(camera: RtcCamera?): Boolean {
    return camera?.cameraType == 1 || camera?.cameraType == 0
}

fun isMonocular(camera: RtcCamera?): Boolean {
    return camera?.cameraType == 0
}

fun atLeastFakeTriple(camera: RtcCamera?): Boolean {
    return camera?.cameraType == 4 || camera?.cameraType == 2
}

fun isBinocular(camera: RtcCamera?): Boolean {
    return camera?.cameraType == 1
}

fun isFakeTriple(camera: RtcCamera?): Boolean {
    return camera?.cameraType == 4
}

/**
 * 获取下线时间
 */
fun NewDeviceInfo?.getOfficeLineTime(context: Context): String {
    // Returns "" for a null receiver, for an offline time of 0, or when formatting throws. The
    // context parameter is not read.
    this ?: return ""

    var result = ""

    if (deviceInfo.mqtt_offline_time != 0L) {
        try {
            result = TimeUtil.longTimeToStringymdhm(deviceInfo.mqtt_offline_time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

fun Activity.getUnfinished(): Boolean {
    return !isDestroyed && !isFinishing
}

fun RtcCamera.updateByRowsBean(rowsBean: SearchDeviceResponse.DataBean.RowsBean) {
    // Maps search device types 2 and 3 to camera types 1 and 2. Every other value becomes 0.
    cameraType = when(rowsBean.deviceType) {
        2 -> 1
        3 -> 2
        else -> 0
    }
}

fun SearchDeviceResponse.DataBean.RowsBean?.isBelvirexSolution():Boolean{
    // The comparison ignores case. A null row or a null solution gives false.
    return "BELVIREX".equals(this?.solution,true)
}

fun SearchDeviceResponse.DataBean.RowsBean?.isRtcDevice():Boolean{
    return isBelvirexSolution() && this?.p2pType ==1
}

fun MYDeviceInfo?.isFourMonitor(): Boolean {
    return this?.deviceType == MYDeviceTypeEnum.CAMERA_FOURTH
}

fun MYDeviceInfo?.isThreeMonitor(): Boolean {
    return this?.deviceType == MYDeviceTypeEnum.CAMERA_THIRD || this?.deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD
}

fun MYDeviceInfo?.isTwoOrOneMonitor(): Boolean {
    return this?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE || this?.deviceType == MYDeviceTypeEnum.CAMERA_DOUBLE
}

fun MYDeviceInfo?.isSingleMonitor(): Boolean {
    return this?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE
}

fun MYDeviceInfo?.getChannelSize(): Int {

    // A null device or a single-lens device gives 1. CAMERA_THIRD shares 2 with CAMERA_DOUBLE,
    // even though isThreeMonitor groups it with CAMERA_REAL_THIRD, which gives 3.
    return when (this?.deviceType) {
        MYDeviceTypeEnum.CAMERA_FOURTH -> 4
        MYDeviceTypeEnum.CAMERA_REAL_THIRD -> 3
        MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_DOUBLE -> 2
        else -> 1
    }
}

/**
 * Converts a camera type to a search type. For example, camera type 1 gives 3, and unlisted types
 * such as 3 give 0.
 */
fun getSearchTypeByRtcCameraType(rtcCameraType : Int) : Int{
    return when(rtcCameraType){
        0 -> 2
        1 -> 3
        2 -> 4
        4 -> 5
        5 -> 8
        else -> 0
    }
}

fun ByteArray.copy(): ByteArray {
    // The returned array is independent, so later writes to either array do not affect the other.
    val new = ByteArray(this.size)
    System.arraycopy(this, 0, new, 0, this.size)
    return new
}

fun stopLive(deviceInfo: RtcCamera?){
    // Wraps the camera in a new RtcCommander for each call. A null camera is ignored.
    deviceInfo?.let { RtcCommander(it).stopLive() }
}

fun playLive(deviceInfo: RtcCamera?){
    deviceInfo ?: return
    RtcCommander.playLive(deviceInfo)
}

/**
 * 快速创建ViewModel，使用Activity默认的Factory与CreationExtras。
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> {
    // The ViewModel is created on first access from the activity's store, using its default
    // factory and extras.
    return ViewModelLazy(
        VM::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            this.defaultViewModelProviderFactory
        },
        extrasProducer = { this.defaultViewModelCreationExtras }
    )
}
