/*
 * Builds the two parameter maps attached to CLS log events: a flat all-string map of device,
 * location, app and user fields, and a looser map of common fields plus selected business ids.
 * Most values come from the first non-empty source in a fixed order. Server-supplied values in
 * MiaoyanBidClsContext win, then the host config and its ext map, then the device itself, and
 * finally a literal default. Only the burned-event counter persists between calls, so each call
 * reads the current state and produces a fresh seq_no and time_stamp.
 */
package com.belvirex.miaoyan.adx.cls

import android.content.Context
import android.os.Build
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.network.DeviceInfoCollector
import com.belvirex.miaoyan.adx.network.HostConfig
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * CLS 基础参数拼装。
 *
 * [createBaseBurnParams]：seq_no, c_did, country_code, province, city, terminal, phone_brand,
 * os_version, os_name, time_stamp, pkg_name, version, user_id,
 * network_model, phone_model, carrier, ip。
 *
 * [createCommonParams]：first_uid, first_agentcode, terminal, OSversion, oaid,
 * adx_version, appid, pkg_name（+ 入参 map 中非空的 sourceid / positionid / positiontype /
 * segmentid / segmentRequestId）。
 */
object MiaoyanBidClsBaseParams {

    /**
     * Starts at -1 so that the first nextBurnedId call returns "0". AtomicInteger keeps the ids
     * distinct when events are logged from several threads.
     */
    private val burnedEventId = AtomicInteger(-1)

    fun nextBurnedId(): String = burnedEventId.incrementAndGet().toString()

    /**
     * Returns 32 digits: 17 from the yyyyMMddHHmmssSSS local time, then 15 random digits. A new
     * SimpleDateFormat is built on every call, so no formatter is shared between threads.
     */
    fun generateSeqNo(): String {
        val timestamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(Date())
        val random = buildString {
            repeat(15) { append((0..9).random()) }
        }
        return timestamp + random
    }

    /**
     * 基础打点参数。
     */
    fun createBaseBurnParams(): MutableMap<String, String> {
        // May still be null, in which case pkg_name, network_model and carrier take their
        // fallbacks.
        val appCtx = MiaoyanBidClsManager.appContext ?: MiaoyanBidSdk.application
        val sdk = MiaoyanBidSdk
        val hostConfig = sdk.hostConfig
        val ext = hostConfig?.ext

        // c_did prefers the SDK's OAID or Android id, then the stored terminal_id, and is "" when
        // neither exists.
        val suid = sdk.getOaidOrAndroidId().takeIf { it.isNotEmpty() }
            ?: getTerminalId(appCtx)
            ?: ""

        // extString returns "" rather than null, so the takeIf is what lets a missing ext value
        // fall through to the device locale's country.
        val countryCode = MiaoyanBidClsContext.countryCode.takeIf { it.isNotEmpty() }
            ?: extString(ext, "country_code", "countryCode").takeIf { it.isNotEmpty() }
            ?: (Locale.getDefault().country ?: "")

        // Unlike country_code there is no device fallback here, so province (and city below) is ""
        // when neither the context nor ext supplies a value.
        val ipProvince = MiaoyanBidClsContext.ipProvince.takeIf { it.isNotEmpty() }
            ?: extString(ext, "province", "ipProvince")

        val ipCity = MiaoyanBidClsContext.ipCity.takeIf { it.isNotEmpty() }
            ?: extString(ext, "city", "ipCity")

        // The fallback is the first non-loopback IPv4 address on a local interface. This may be a
        // LAN address rather than the address the server saw.
        val ip = MiaoyanBidClsContext.networkIp.takeIf { it.isNotEmpty() }
            ?: getLocalIpAddress()
            ?: ""

        // Every value is a non-null String; version defaults to "1.0.1" when the host config has
        // no versionName.
        return mutableMapOf(
            "seq_no" to generateSeqNo(),
            "c_did" to suid,
            "country_code" to countryCode,
            "province" to ipProvince,
            "city" to ipCity,
            "terminal" to "Android",
            "phone_brand" to (Build.BRAND ?: ""),
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "os_name" to (Build.DEVICE ?: ""),
            "time_stamp" to System.currentTimeMillis().toString(),
            "pkg_name" to (hostConfig?.packageName ?: appCtx?.packageName ?: ""),
            "version" to (hostConfig?.versionName ?: "1.0.1"),
            "user_id" to resolveUserId(hostConfig),
            "network_model" to getNetworkModel(appCtx),
            "phone_model" to (Build.MODEL ?: ""),
            "carrier" to getCarrier(appCtx),
            "ip" to ip,
        )
    }

    /**
     * 各打点公共参数；入参 map 中的非空业务字段会一并写入。
     */
    fun createCommonParams(businessParams: Map<String, String>? = null): MutableMap<String, Any?> {
        val sdk = MiaoyanBidSdk
        val hostConfig = sdk.hostConfig
        val ext = hostConfig?.ext
        // The value type is Any?, so terminal stays the Int 2 and oaid can be null, unlike the
        // all-string base map.
        val params = mutableMapOf<String, Any?>(
            "first_uid" to extString(ext, "first_uid", "firstUid"),
            "first_agentcode" to extString(ext, "first_agentcode", "firstAgentcode"),
            "terminal" to 2, // 2 = Android
            "OSversion" to Build.VERSION.RELEASE,
            "oaid" to sdk.cachedOaid,
            "adx_version" to (hostConfig?.versionName ?: "1.0.1"),
            "appid" to (hostConfig?.appId?.toString() ?: ""),
            "pkg_name" to (hostConfig?.packageName ?: ""),
        )
        // Input keys are renamed on output: sourceId→sourceid, posId→positionid,
        // adType→positiontype, segmentId→segmentid, while segmentRequestId keeps its name. Missing
        // or empty values are left out entirely rather than sent as "".
        businessParams?.get("sourceId")?.takeIf { it.isNotEmpty() }?.let { params["sourceid"] = it }
        businessParams?.get("posId")?.takeIf { it.isNotEmpty() }?.let { params["positionid"] = it }
        businessParams?.get("adType")?.takeIf { it.isNotEmpty() }?.let { params["positiontype"] = it }
        businessParams?.get("segmentId")?.takeIf { it.isNotEmpty() }?.let { params["segmentid"] = it }
        businessParams?.get("segmentRequestId")?.takeIf { it.isNotEmpty() }?.let { params["segmentRequestId"] = it }
        return params
    }

    /**
     * Returns the first key whose value renders non-empty. Strings are used as they are, and other
     * types go through toString, so {"userId": 12345} gives "12345". Returns "" for a null map or
     * when no key matches, never null.
     */
    private fun extString(map: Map<String, Any?>?, vararg keys: String): String {
        if (map == null) return ""
        for (k in keys) {
            val v = map[k]
            val s = (v as? String)?.takeIf { it.isNotEmpty() }
                ?: if (v != null) v.toString().takeIf { it.isNotEmpty() } else null
            if (s != null) return s
        }
        return ""
    }

    /**
     * A non-empty hostConfig.userId takes priority over the user_id/userId entries in ext.
     */
    private fun resolveUserId(hostConfig: HostConfig?): String {
        hostConfig?.userId?.takeIf { it.isNotEmpty() }?.let { return it }
        return extString(hostConfig?.ext, "user_id", "userId")
    }

    private fun getCarrier(context: Context?): String {
        // Without a context, the carrier is reported as the literal "unknow".
        if (context == null) return "unknow"
        return DeviceInfoCollector.resolveCarrier(context)
    }

    /**
     * Any exception thrown while listing interfaces is swallowed and treated as "no address", so
     * the caller falls back to "".
     */
    private fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            for (ni in interfaces.toList()) {
                val addrs = ni.inetAddresses
                for (addr in addrs.toList()) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        val hostAddress = addr.hostAddress
                        if (!hostAddress.isNullOrEmpty() && hostAddress != "127.0.0.1") {
                            return hostAddress
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    private fun getNetworkModel(context: Context?): String {
        if (context == null) return "unknow"
        return DeviceInfoCollector.resolveNetworkModel(context)
    }

    /**
     * Returns null when there is no context or the key was never stored, which lets c_did fall
     * through to "".
     */
    private fun getTerminalId(context: Context?): String? {
        if (context == null) return null
        return context.getSharedPreferences("miaoyan_bid_sdk", Context.MODE_PRIVATE)
            .getString("terminal_id", null)
    }
}
