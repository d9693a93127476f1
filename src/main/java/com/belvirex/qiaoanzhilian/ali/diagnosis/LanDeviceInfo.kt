/*
 * Turns a LAN discovery reply into a LanDeviceInfo. parseDeviceInfo slices fixed byte ranges,
 * reads number fields through Packet.byteArrayToInt_Little and text fields with getString, then
 * derives supportDiagnosisMode from the JSON in the config block. The getName overloads build
 * display names: one from the first four UID characters, the other from a nickname, a MAC tail or
 * a random word. createBoundDeviceInfo joins a NewDeviceInfo's name and diagnosis flag into a
 * BoundDeviceInfo.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.util.AppUtil
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.tutk.IOTC.Packet
import org.json.JSONObject

/**
 * A camera that answered the LAN discovery probe (LanDeviceScanner): where it answered from and the fields of its
 * fixed-layout reply (parseDeviceInfo); json_str is its config text, supportDiagnosisMode read from it.
 */
data class LanDeviceInfo(
    val ip: String,
    val port: Int?,
    val productId: Int,
    val deviceId: Int,
    val deviceUID: String?,
    val product_name: String?,
    val hardwareVersion: String?,
    val firmwareVersion: String?,
    val firmwareBuildTime: Int,
    val snNumber: String?,
    val discoveryStatus: String?,
    val deviceType: String?,
    val totalStorageSpace: Int,
    val szMacAddr: String?,
    val wifiSsid: String?,
    val system_model: String?,
    val json_str: String?,
    val extra: String?,
    val supportDiagnosisMode: Boolean
)

/**
 * Uses the application context so it can be called without a Context; the name comes from
 * getName(NewDeviceInfo, Context).
 */
fun NewDeviceInfo.createBoundDeviceInfo(): BoundDeviceInfo {
    return BoundDeviceInfo(
        uId,
        getName(this, AppUtil.getApplication()),
        NewDeviceConfig.supportDiagnosisMode(this),
        deviceModel
    )
}

fun getName(info: LanDeviceInfo?): String {
    // A null info and a missing UID get the same random four-character fallback.
    if (info == null) {
        return OtherUtil.getStringRandomWithoutSensitiveWord(4)
    }
    if (info.deviceUID.isNullOrEmpty()) {
        return OtherUtil.getStringRandomWithoutSensitiveWord(4)
    }
    return info.deviceUID?.substring(0, 4) ?: ""
}

// Reads a NUL-terminated string, one char per byte
fun ByteArray.getString(): String {
    val sb = StringBuilder()
    // Stops at the first zero byte, so padding after the text in a fixed-size field is dropped; a
    // field with no zero byte is read to its end.
    for (b in this) {
        if (b.toInt() == 0) {
            break
        }
        sb.append(b.toChar())
    }
    return sb.toString()
}

// Parses the fixed-layout LAN discovery packet (at least 2368 bytes)
fun parseDeviceInfo(data: ByteArray, ip: String, port: Int): LanDeviceInfo? {
    // Shorter replies are rejected, and bytes past 2368 are ignored.
    if (data.size < 2368) {
        return null
    }

    // Each range starts where the previous one ends: the UID covers bytes 8 to 31, and the config
    // block takes the last 2048 bytes, 320 to 2367.
    val product_id = data.copyOfRange(0, 4)
    val device_id = data.copyOfRange(4, 8)
    val device_uId = data.copyOfRange(8, 32)
    val device_name = data.copyOfRange(32, 56)
    val hardware_version = data.copyOfRange(56, 120)
    val firmware_version = data.copyOfRange(120, 184)
    val firmware_build_time = data.copyOfRange(184, 188)
    val sn_number = data.copyOfRange(188, 204)
    val discovery_status = data.copyOfRange(204, 228)
    val device_type = data.copyOfRange(228, 252)
    val total_storage_space = data.copyOfRange(252, 256)
    val WiFi_MAC = data.copyOfRange(256, 272)
    val WiFi_SSID = data.copyOfRange(272, 296)
    val device_model = data.copyOfRange(296, 320)
    val device_config = data.copyOfRange(320, 2368)
    val extra = ByteArray(24)


    // All arguments are positional, so their order must match the LanDeviceInfo constructor.
    val lanDeviceInfo = LanDeviceInfo(
        ip,
        port,
        Packet.byteArrayToInt_Little(product_id),
        Packet.byteArrayToInt_Little(device_id),
        device_uId.getString(),
        device_name.getString(),
        hardware_version.getString(),
        firmware_version.getString(),
        Packet.byteArrayToInt_Little(firmware_build_time),
        sn_number.getString(),
        discovery_status.getString(),
        device_type.getString(),
        Packet.byteArrayToInt_Little(total_storage_space),
        WiFi_MAC.getString(),
        WiFi_SSID.getString(),
        device_model.getString(),
        device_config.getString(),
        extra.getString(),
    supportDiagnosisMode(device_config.getString())
    )
    return lanDeviceInfo

}

fun supportDiagnosisMode(data: String): Boolean {
    return try {
        // Text that is not JSON or lacks support_diag_mode throws and yields false; any value
        // other than 1 also yields false.
        JSONObject(data).getInt("support_diag_mode") == 1
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun getName(info: NewDeviceInfo?, context: Context): String {
    if (info == null) {
        return context.getString(
            R.string.camera_name_holder,
            OtherUtil.getStringRandomWithoutSensitiveWord(4)
        )
    }
    // A nickname comes first. Without one, the name comes from the MAC, formatted through
    // camera_name_holder: "AA:BB:CC:DD:EE:FF" gives substring(12) "EE:FF", then "EEFF". Without a
    // MAC, a random word is used instead.
    if (info.nickName.isNullOrEmpty()) {
        if (info.macAddress.isNullOrEmpty()) {
            return context.getString(
                R.string.camera_name_holder,
                OtherUtil.getStringRandomWithoutSensitiveWord(4)
            )
        } else {
            return context.getString(
                R.string.camera_name_holder,
                info.macAddress?.substring(12)?.replace(":", "") ?: ""
            )
        }
    }
    return info.nickName ?: ""
}
