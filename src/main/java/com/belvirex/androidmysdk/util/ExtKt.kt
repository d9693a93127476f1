/*
 * Small helpers: choosing a coroutine scope, hex-dumping bytes, turning an MQTT command into a
 * map, counting lenses per device type and cutting a side view out of a camera frame.
 */
package com.belvirex.androidmysdk.util

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Without an owner, the returned scope is bound to no lifecycle, so nothing cancels it
 * automatically.
 */
fun getCoroutineScope(viewLifeOwner: LifecycleOwner?): CoroutineScope {
    return viewLifeOwner?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
}

/**
 * Masking with 0xFF gives the unsigned value, so byte -1 prints as "FF" and 10 as "0A", each
 * followed by a space when appendBlank is true.
 */
fun formatHexByte(appendBlank: Boolean, byte: Byte): CharSequence {
    return "${(byte.toInt() and 0xFF).toString(16).padStart(2, '0').uppercase(Locale.getDefault())}${
        if (appendBlank) {
            " "
        } else {
            ""
        }
    }"
}

fun ByteArray.toHexString(appendBlank: Boolean = true) =
    joinToString("") { byte -> formatHexByte(appendBlank, byte) }


/**
 * LinkedHashMap keeps the keys in insertion order: cmd, cmd_type, sessionid, value.
 */
fun PublicMqttBean.toMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
    this["cmd"] = cmd
    this["cmd_type"] = cmd_type
    this["sessionid"] = sessionid
    this["value"] = value
}

// 根据当前设备类型，返回当前设备镜头的个数
fun MYDeviceInfo.getCameraSize(): Int {
    // CAMERA_THIRD counts 2 lenses, the same as CAMERA_DOUBLE; every unlisted type, including the
    // door lock, counts 1.
    return when (deviceType) {
        MYDeviceTypeEnum.CAMERA_FOURTH -> 4
        MYDeviceTypeEnum.CAMERA_REAL_THIRD -> 3
        MYDeviceTypeEnum.CAMERA_THIRD -> 2
        MYDeviceTypeEnum.CAMERA_DOUBLE -> 2
        else -> 1
    }
}

//放大原图后裁剪出左侧或右侧区域，生成炮台bitmap
fun createFakeGunBitmap(originBitmap: Bitmap?, isLeft: Boolean): Bitmap? {
    if (originBitmap == null) return null
    val sourceWidth = originBitmap.width
    val sourceHeight = originBitmap.height
    // The frame is stretched more in width than in height, then a window of the original size is
    // cut from the top-left or top-right corner. For a source 100 pixels wide, the scaled width is
    // 132, so the right crop starts at x 32.
    val bitmap = Bitmap.createScaledBitmap(originBitmap, (sourceWidth * 1.3299999f).toInt(), (sourceHeight * 1.05f).toInt(), true)
    return if (isLeft) {//裁剪左侧
        Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight)
    } else {//裁剪右侧
        Bitmap.createBitmap(bitmap, bitmap.width - sourceWidth, 0, sourceWidth, sourceHeight)
    }
}
