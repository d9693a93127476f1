package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.OldDeviceConfig
import com.belvirex.common.util.MainUtil
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.TimeZoneClass
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.tutk.IOTC.Packet

object DataProcess {
    /**
     * Convert decimal to binary and take the true bit value of the specified level
     *
     * @param sourceData The data to be converted is in decimal
     * @param bitN The bit number of the binary reading, starting from 0, takes a bit value from right to left
     * @return whether the bit is set
     */
    fun decimalConversion(sourceData: Int, bitN: Int): Boolean {
        // The mask is 2^bitN. For example, sourceData 5 with bitN 2 gives mask 4, and 5 and 4
        // equals 4, so the result is true. The infix and binds tighter than ==.
        val targetNum = Math.pow(2.0, bitN.toDouble()).toInt()
        return targetNum and sourceData == targetNum
    }

    /**
     * Analysis equipment time zone data
     *
     * @return the matching time zone, or null
     */
    fun handleDeviceTimezone(data: ByteArray?): TimeZoneClass? {
        if (data == null || data.isEmpty()) {
            return null
        }
        try {
            // Layout: three 4-byte ints at offsets 0, 4 and 8, then a 256-byte zone name at offset
            // 12. Data shorter than 268 bytes makes arraycopy throw, so the method returns null.
            val n1 = ByteArray(4)
            val n2 = ByteArray(4)
            val n3 = ByteArray(4)
            val zone = ByteArray(256)
            System.arraycopy(data, 0, n1, 0, 4)
            System.arraycopy(data, 4, n2, 0, 4)
            System.arraycopy(data, 8, n3, 0, 4)
            System.arraycopy(data, 12, zone, 0, 256)
            val zoneStr = MainUtil.getString(zone)
            val dateZones = OtherUtil.getDateEn()
            // The first getDateEn entry whose name appears in zoneStr wins, so list order decides
            // between several matches.
            for (i in dateZones.indices) {
                val item = dateZones[i]
                if (zoneStr != null && zoneStr.contains(item.getName())) {
                    return item
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Determine whether a device call device flip; in local mode also stores the flip state on the device info
     */
    fun handleFlip(deviceInfo: NewDeviceInfo?, deviceModel: String?, data: ByteArray?): Boolean {
        if (data == null || data.isEmpty()) {
            return false
        }
        // Outside local mode, or when deviceInfo is null, the result is false and flipMirror is
        // left unchanged.
        var isFlip = false
        if (deviceInfo != null) {
            if (deviceInfo.isLocalMode) {
                if (OldDeviceConfig.flipStatusIsOpposite(
                        deviceModel
                    )
                ) {
                    // Byte 4 holds the flip state. For these models 0 means flipped, so the stored
                    // value is inverted.
                    val tmpFlipMirror = if (data[4].toInt() == 0) 1 else 0
                    deviceInfo.flipMirror = tmpFlipMirror
                    // flipMirror is stored even when the device does not support flipping. Only
                    // the return value reflects that support.
                    isFlip = !DeviceConfig.notSupportImageFlip(deviceInfo) && tmpFlipMirror != 0
                } else {
                    val tmpFlipMirror = if (data[4].toInt() == 0) 0 else 1
                    deviceInfo.flipMirror = tmpFlipMirror
                    isFlip = !DeviceConfig.notSupportImageFlip(deviceInfo) && tmpFlipMirror != 0
                }
            }
        }
        return isFlip
    }

    /**
     * Analysis equipment time zone data
     *
     * @return Triple(时区ID, 时区名称, 时区城市), or null
     */
    fun handleNewDeviceTimezone(data: ByteArray?): Triple<Int, String?, String?>? {
        if (data == null || data.isEmpty()) {
            return null
        }
        try {
            // Layout: a little-endian int id at 0, a 12-byte city at 4, and a 64-byte name at 16.
            // This needs at least 80 bytes, otherwise the method returns null.
            val idBytes = ByteArray(4)
            val cityBytes = ByteArray(12)
            val nameBytes = ByteArray(64)
            System.arraycopy(data, 0, idBytes, 0, 4)
            System.arraycopy(data, 4, cityBytes, 0, 12)
            System.arraycopy(data, 16, nameBytes, 0, 64)
            val result = Triple(
                Packet.byteArrayToInt_Little(idBytes), MainUtil.getString(nameBytes), MainUtil.getString(
                    cityBytes
                )
            )
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Determine whether the device supports the definition of video
     *
     * @return true if the first int of data is 0 (支持)
     */
    fun handleVideoDefinition(data: ByteArray?): Boolean {
        // At least four bytes are needed to read the little-endian int at offset 0.
        if (data == null || data.size <= 3) {
            return false
        }
        val intData = Packet.byteArrayToInt_Little(data, 0)
        return intData == 0
    }
}
