/*
 * Gson-mapped body of a bid request. It has an app block and a data block, and the data block
 * groups the ad slot, SDK metadata, device, network and trace details plus a free-form ext map.
 * JSON keys come from @SerializedName, so renaming a Kotlin property keeps the key, while editing
 * an annotation changes what the server receives. The nested classes are plain Serializable
 * values. The only logic is AdxSdkMetaInfo.fromExt, which fills the metadata from a host-supplied
 * map by trying several spellings of each key.
 */
package com.belvirex.miaoyan.adx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 竞价请求体（POST [com.belvirex.miaoyan.adx.network.BidApi.PATH_BID_REQUEST]）：
 * 应用信息 app_payload + 请求数据 data（广告位、SDK 元信息、设备、网络、链路追踪）。
 */
data class BidRequestPayload(
    @SerializedName("app_payload")
    val appPayload: AppPayload,
    @SerializedName("data")
    val data: BidRequestData,
) : Serializable {

    /**
     * Identifies the requesting app. Every field is nullable with a null default, and a Gson
     * instance that does not serialize nulls leaves unset fields out of the JSON.
     */
    data class AppPayload(
        @SerializedName("appId")
        val appId: Long? = null,
        @SerializedName("seqno")
        val seqno: String? = null,
        @SerializedName("packageName")
        val packageName: String? = null,
        @SerializedName("versionName")
        val versionName: String? = null,
        @SerializedName("appName")
        val appName: String? = null,
        /** 主链路请求 ID（ULID） */
        @SerializedName("sourceRequestId")
        val sourceRequestId: String? = null,
        /** 分批请求 ID（ULID） */
        @SerializedName("segmentRequestId")
        val segmentRequestId: String? = null,
        @SerializedName("storeUrl")
        val storeUrl: String? = null,
        @SerializedName("cat")
        val cat: String? = null,
        @SerializedName("paid")
        val paid: String? = null,
        @SerializedName("storeId")
        val storeId: String? = null,
    ) : Serializable

    /**
     * positionInfo, deviceInfo, networkInfo and traceInfo have no default and must be passed in;
     * metaInfo, ext and paid are optional. ext is written by Gson according to the runtime type of
     * each value.
     */
    data class BidRequestData(
        @SerializedName("positionInfo")
        val positionInfo: PositionInfo,
        @SerializedName("meta_info")
        val metaInfo: AdxSdkMetaInfo? = null,
        @SerializedName("device_info")
        val deviceInfo: DeviceInfo,
        @SerializedName("network_info")
        val networkInfo: NetworkInfo,
        @SerializedName("trace_info")
        val traceInfo: TraceInfo,
        @SerializedName("ext")
        val ext: Map<String, Any>? = null,
        @SerializedName("paid")
        val paid: String? = null,
    ) : Serializable {

        /**
         * Describes the requested slot: positionId, adType, width and height are required non-null
         * values, while the support flags are nullable Ints left out when unset.
         */
        data class PositionInfo(
            @SerializedName("positionId")
            val positionId: Long,
            /** 1 信息流 / 4 插屏 / 5 开屏 */
            @SerializedName("adType")
            val adType: Int,
            @SerializedName("width")
            val width: Int,
            @SerializedName("height")
            val height: Int,
            @SerializedName("secure")
            val secure: Int? = null,
            @SerializedName("supportDeeplink")
            val supportDeeplink: Int? = null,
            @SerializedName("supportUniversalLink")
            val supportUniversalLink: Int? = null,
            @SerializedName("supportMiniprogram")
            val supportMiniprogram: Int? = null,
            @SerializedName("supportQuickapp")
            val supportQuickapp: Int? = null,
        ) : Serializable

        /** 聚合 / SDK 元信息，来自宿主 ext */
        data class AdxSdkMetaInfo(
            @SerializedName("mediationName")
            val mediationName: String? = null,
            @SerializedName("mediationVersion")
            val mediationVersion: String? = null,
            @SerializedName("adxVersion")
            val adxVersion: String? = null,
            @SerializedName("userId")
            val userId: String? = null,
            @SerializedName("channel")
            val channel: String? = null,
            @SerializedName("subChannel")
            val subChannel: String? = null,
        ) : Serializable {
            companion object {
                /**
                 * 从宿主 ext 取元信息；[userId] 非空时优先于 ext 中的 user_id / userId。
                 * 取不到的字段为 null。
                 */
                fun fromExt(ext: Map<String, Any>?, userId: String? = null): AdxSdkMetaInfo {
                    // Returns the string form of the first listed key whose value is non-empty, so
                    // earlier spellings win; a null ext or no match gives null. Values go through
                    // toString, so a number 3 in ext becomes "3".
                    fun pick(vararg keys: String): String? {
                        for (k in keys) {
                            val s = ext?.get(k)?.toString()
                            if (!s.isNullOrEmpty()) return s
                        }
                        return null
                    }
                    // Example: ext {"mediation_name": "", "mediationName": "M"} gives
                    // mediationName "M", because the empty first value is skipped. A non-empty
                    // userId argument is used as is; a null or empty one falls back to user_id,
                    // then to userId, in ext.
                    return AdxSdkMetaInfo(
                        mediationName = pick("mediation_name", "mediationName"),
                        mediationVersion = pick("mediation_version", "mediaton_version", "mediationVersion", "takuVersion"),
                        adxVersion = pick("myadxSdkVersion", "adxVersion"),
                        userId = userId?.takeIf { it.isNotEmpty() } ?: pick("user_id", "userId"),
                        channel = pick("channel"),
                        subChannel = pick("sub_channel", "subChannel"),
                    )
                }
            }
        }

        /**
         * deviceType, osType, sdkVersion, screenWidth and screenHeight have defaults and are never
         * null, so they appear in the JSON even when not set. Every other field is nullable.
         */
        data class DeviceInfo(
            /** 设备类型：0 手机 */
            @SerializedName("deviceType")
            val deviceType: Int = 0,
            /** 系统：1 Android */
            @SerializedName("osType")
            val osType: Int = 1,
            @SerializedName("brand")
            val brand: String? = null,
            @SerializedName("model")
            val model: String? = null,
            @SerializedName("osVersion")
            val osVersion: String? = null,
            @SerializedName("sdkVersion")
            val sdkVersion: Int = 0,
            @SerializedName("osManufacturer")
            val osManufacturer: String? = null,
            @SerializedName("clientRequestTime")
            val clientRequestTime: String? = null,
            @SerializedName("screenWidth")
            val screenWidth: Int = 0,
            @SerializedName("screenHeight")
            val screenHeight: Int = 0,
            @SerializedName("density")
            val density: Float? = null,
            @SerializedName("ua")
            val ua: String? = null,
            @SerializedName("oaid")
            val oaid: String? = null,
            @SerializedName("androidId")
            val androidId: String? = null,
            @SerializedName("language")
            val language: String? = null,
            @SerializedName("hmsVersion")
            val hmsVersion: String? = null,
            @SerializedName("appStoreVersion")
            val appStoreVersion: String? = null,
            @SerializedName("hmsVersionCodeOfAG")
            val hmsVersionCodeOfAG: String? = null,
            @SerializedName("romVersion")
            val romVersion: String? = null,
            @SerializedName("batteryLevel")
            val batteryLevel: String? = null,
            @SerializedName("paid")
            val paid: String? = null,
            /** canGetInstalledApps 开启时的已安装应用包名 */
            @SerializedName("installedApps")
            val installedApps: List<String>? = null,
        ) : Serializable

        /**
         * Every field is a nullable string. carrier and networkModel take the literal codes noted
         * on them, including the spelling unknow.
         */
        data class NetworkInfo(
            @SerializedName("ip")
            val ip: String? = null,
            @SerializedName("mac")
            val mac: String? = null,
            @SerializedName("macMd5")
            val macMd5: String? = null,
            @SerializedName("ipv6")
            val ipv6: String? = null,
            /** CNCC / CUCC / CTCC / unknow */
            @SerializedName("carrier")
            val carrier: String? = null,
            /** wifi / 2G / 3G / 4G / 5G / unknow */
            @SerializedName("networkModel")
            val networkModel: String? = null,
        ) : Serializable

        /**
         * Each field is a nullable string with a null default, so a caller sets only the
         * identifiers it has. A Gson instance that does not serialize nulls omits the rest.
         */
        data class TraceInfo(
            @SerializedName("imei") val imei: String? = null,
            @SerializedName("imeiMd5") val imeiMd5: String? = null,
            @SerializedName("bootMark") val bootMark: String? = null,
            @SerializedName("updateMark") val updateMark: String? = null,
            @SerializedName("bootTime") val bootTime: String? = null,
            @SerializedName("sysUpdateTime") val sysUpdateTime: String? = null,
            @SerializedName("sysInitTime") val sysInitTime: String? = null,
            @SerializedName("sysCompilationTime") val sysCompilationTime: String? = null,
            @SerializedName("lastUpdateTime") val lastUpdateTime: String? = null,
            @SerializedName("ssid") val ssid: String? = null,
            @SerializedName("idfv") val idfv: String? = null,
            @SerializedName("vaid") val vaid: String? = null,
            @SerializedName("aliAaid") val aliAaid: String? = null,
            @SerializedName("idfa") val idfa: String? = null,
            @SerializedName("idfaMd5") val idfaMd5: String? = null,
            @SerializedName("openudid") val openudid: String? = null,
        ) : Serializable
    }
}
