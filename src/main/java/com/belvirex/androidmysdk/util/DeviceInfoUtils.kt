/*
 * Maps raw device fields onto SDK enums. Integer lens-type codes are tested against fixed code
 * sets, and getBelvirexDeviceType combines those tests in a fixed order to pick a device type.
 * getRegion and getDeviceProgram translate region and transport values. getMqttUrl prefers an
 * address looked up through LiveServiceFactory's MQTT service and falls back to the caller's
 * cluster URL; no member keeps state.
 */
package com.belvirex.androidmysdk.util

import android.text.TextUtils
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.tutk.IOTC.TUTKRegion

object DeviceInfoUtils {

    /**
     * Null or any unlisted code yields false. This set contains every code that realTreeCamera and
     * fourthCamera accept, so getBelvirexDeviceType only consults those after this returns true.
     */
    @JvmStatic
    fun binocularLensType(binocularLensType: Int?): Boolean {
        return binocularLensType == 1
                || binocularLensType == 5
                || binocularLensType == 6
                || binocularLensType == 9
                || binocularLensType == 11
                || binocularLensType == 10
                || binocularLensType == 12
                || binocularLensType == 18
                || binocularLensType == 20
                || binocularLensType == 22
                || binocularLensType == 23
    }

    /**
     * Door-lock codes are outside the binocular set, so getBelvirexDeviceType only reaches this check
     * for non-binocular codes.
     */
    fun doorLock(binocularLensType: Int?): Boolean {
        return binocularLensType == 16
                || binocularLensType == 21
    }

    fun realTreeCamera(binocularLensType: Int?): Boolean {
        return binocularLensType == 9
                || binocularLensType == 10
                || binocularLensType == 22
                || binocularLensType == 20
    }

    fun fourthCamera(binocularLensType: Int?): Boolean {
        return binocularLensType == 23
    }

    fun getRecordPath(): String {
        return ""
    }

    /**
     * Matching is exact and case-sensitive, so null, empty, a lowercase value such as "us", or any
     * unknown string all fall back to REGION_CN.
     */
    fun getRegion(p2pRegion: String?): TUTKRegion {
        if (TextUtils.isEmpty(p2pRegion)) {
            return TUTKRegion.REGION_CN
        }
        return when (p2pRegion) {
            "CN" -> {
                TUTKRegion.REGION_CN
            }
            "US" -> {
                TUTKRegion.REGION_US
            }
            "EU" -> {
                TUTKRegion.REGION_EU
            }
            "ASIA" -> {
                TUTKRegion.REGION_ASIA
            }
            else -> {
                TUTKRegion.REGION_CN
            }
        }
    }

    /**
     * The solution check comes first, so "ALILV" selects PROGRAM_ALI even when p2pType is 1; only
     * a p2pType of exactly 1 gives RTC, and null or any other value gives TUTK.
     */
    fun getDeviceProgram(solution: String?, p2pType: Int?): MYDeviceProgramEnum {
        if (solution == "ALILV") {
            return MYDeviceProgramEnum.PROGRAM_ALI
        } else if (p2pType != null && p2pType == 1) {
            return MYDeviceProgramEnum.PROGRAM_RTC
        } else {
            return MYDeviceProgramEnum.PROGRAM_TUTK
        }
    }

    /**
     * The order of checks settles overlaps: 23 gives CAMERA_FOURTH, and 9, 10, 20 or 22 give
     * CAMERA_REAL_THIRD. The other binocular codes give CAMERA_THIRD when falsePtzControl is set
     * and CAMERA_DOUBLE otherwise. 16 or 21 give the door lock, 2 gives CAMERA_LING, and null or
     * anything else gives CAMERA_SINGLE.
     */
    fun getBelvirexDeviceType(binocularLensType: Int?, falsePtzControl: Boolean): MYDeviceTypeEnum {
        if (binocularLensType(binocularLensType)) {
            when {
                fourthCamera(binocularLensType) -> {
                    return MYDeviceTypeEnum.CAMERA_FOURTH
                }
                realTreeCamera(binocularLensType) -> {
                    return MYDeviceTypeEnum.CAMERA_REAL_THIRD
                }
                falsePtzControl -> {
                    return MYDeviceTypeEnum.CAMERA_THIRD
                }
                else -> {
                    return MYDeviceTypeEnum.CAMERA_DOUBLE
                }
            }
        } else if (doorLock(binocularLensType)) {
            return MYDeviceTypeEnum.CAMERA_DOOR_LOCK
        } else if (binocularLensType != null && binocularLensType == 2) {
            return MYDeviceTypeEnum.CAMERA_LING
        } else {
            return MYDeviceTypeEnum.CAMERA_SINGLE
        }
    }

    /**
     * The service result wins whenever it is non-null and non-empty; otherwise clusterUrl is
     * returned as is, which may itself be null or empty.
     */
    fun getMqttUrl(mongoClusterId: String?, clusterUrl: String?): String? {
        val mqttUrlByMongoClusterId = LiveServiceFactory.mqttService().getMqttUrlByMongoClusterId(mongoClusterId)
        if (mqttUrlByMongoClusterId != null && !mqttUrlByMongoClusterId.isEmpty()) {
            return mqttUrlByMongoClusterId
        }
        return clusterUrl
    }
}
