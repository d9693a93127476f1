/*
 * Fills test defaults into a bid request. applyIfEnabled returns the payload unchanged unless
 * MiaoyanBidSdk.mockDataEnabled is true; otherwise fillDefaults builds a new payload. That new
 * payload has its app payload and its position, meta, device, network and trace sections copied,
 * with null fields replaced by fixed values. Values the caller already set always win, and the
 * input object is not modified because every change goes through data class copy.
 */
package com.belvirex.miaoyan.adx.network

import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.BidRequestPayload

/**
 * 请求阶段 mockData 统一填充：当 [MiaoyanBidSdk.isMockDataEnabled] 为 true 时，
 * 将 BidRequestPayload 中为空的各项填充为默认值，便于测试。
 */
object MockDataDefaults {

    private const val TAG = "MockData"

    /**
     * The flag is read on each call, so changing it affects only the requests built after the
     * change.
     */
    fun applyIfEnabled(payload: BidRequestPayload): BidRequestPayload {
        if (!MiaoyanBidSdk.mockDataEnabled) return payload
        SdkLogger.d(TAG, "applyIfEnabled: mockData 开关已开启，填充文档默认值")
        return fillDefaults(payload)
    }

    /**
     * Every field uses ?:, so only null is replaced and an empty string or 0 set by the caller
     * stays. metaInfo is the exception: when the whole section is null, the ?. chain yields null
     * and the section comes from AdxSdkMetaInfo.fromExt(data.ext) instead of these defaults.
     * Example: a positionInfo with supportDeeplink = 0 and supportQuickapp = null comes out as 0
     * and 0, because the quickapp default is 0 while the other support flags default to 1.
     */
    private fun fillDefaults(payload: BidRequestPayload): BidRequestPayload {
        // app_payload — storeUrl/cat/paid/storeId/appName
        val appPayload = payload.appPayload.copy(
            storeUrl = payload.appPayload.storeUrl ?: "https://apps.apple.com/cn/app/example/id123456789",
            cat = payload.appPayload.cat ?: "游戏",
            paid = payload.appPayload.paid ?: "0",
            storeId = payload.appPayload.storeId ?: "123456789",
            appName = payload.appPayload.appName ?: "示例应用",
        )

        // positionInfo — secure/supportDeeplink/supportUniversalLink/supportMiniprogram/supportQuickapp
        val positionInfo = payload.data.positionInfo.copy(
            secure = payload.data.positionInfo.secure ?: 1,
            supportDeeplink = payload.data.positionInfo.supportDeeplink ?: 1,
            supportUniversalLink = payload.data.positionInfo.supportUniversalLink ?: 1,
            supportMiniprogram = payload.data.positionInfo.supportMiniprogram ?: 1,
            supportQuickapp = payload.data.positionInfo.supportQuickapp ?: 0,
        )

        // meta_info — mediationName/mediationVersion/adxVersion/userId/channel/subChannel；为空时由 ext 生成
        val metaInfo = payload.data.metaInfo?.copy(
            mediationName = payload.data.metaInfo.mediationName ?: "Taku",
            mediationVersion = payload.data.metaInfo.mediationVersion ?: "6.5.38",
            adxVersion = payload.data.metaInfo.adxVersion ?: "1.0.1",
            userId = payload.data.metaInfo.userId ?: "mock_user_id",
            channel = payload.data.metaInfo.channel ?: "mock_channel",
            subChannel = payload.data.metaInfo.subChannel ?: "mock_sub_channel",
        ) ?: BidRequestPayload.BidRequestData.AdxSdkMetaInfo.fromExt(payload.data.ext)

        // device_info — hmsVersion/appStoreVersion/hmsVersionCodeOfAG/romVersion/batteryLevel/paid
        val deviceInfo = payload.data.deviceInfo.copy(
            hmsVersion = payload.data.deviceInfo.hmsVersion ?: "6.0.0.300",
            appStoreVersion = payload.data.deviceInfo.appStoreVersion ?: "30.1.10.0",
            hmsVersionCodeOfAG = payload.data.deviceInfo.hmsVersionCodeOfAG ?: "30000000",
            romVersion = payload.data.deviceInfo.romVersion ?: "V13.0.5.0.SKCCNXM",
            batteryLevel = payload.data.deviceInfo.batteryLevel ?: "85",
            paid = payload.data.deviceInfo.paid ?: "pdd_ad_id_123456",
        )

        // network_info — macMd5/ipv6
        val networkInfo = payload.data.networkInfo.copy(
            macMd5 = payload.data.networkInfo.macMd5 ?: "e10adc3949ba59abbe56e057f20f883e",
            ipv6 = payload.data.networkInfo.ipv6 ?: "2001:0db8:85a3:0000:0000:8a2e:0370:7334",
        )

        // trace_info
        val traceInfo = payload.data.traceInfo.copy(
            // Android 字段
            imei = payload.data.traceInfo.imei ?: "867381057382947",
            imeiMd5 = payload.data.traceInfo.imeiMd5 ?: "5f4dcc3b5aa765d61d8327deb882cf99",
            bootMark = payload.data.traceInfo.bootMark ?: "boot_20260615_0830",
            updateMark = payload.data.traceInfo.updateMark ?: "update_20260620_1400",
            bootTime = payload.data.traceInfo.bootTime ?: "2026-06-15 08:30:00",
            sysUpdateTime = payload.data.traceInfo.sysUpdateTime ?: "2026-06-20 14:00:00",
            sysInitTime = payload.data.traceInfo.sysInitTime ?: "2026-06-15 08:30:05",
            sysCompilationTime = payload.data.traceInfo.sysCompilationTime ?: "1640995200000",
            lastUpdateTime = payload.data.traceInfo.lastUpdateTime ?: "2026-06-30 10:00:00",
            ssid = payload.data.traceInfo.ssid ?: "Home_WiFi_5G",
            // iOS 字段
            idfv = payload.data.traceInfo.idfv ?: "00000000-0000-0000-0000-000000000000",
            vaid = payload.data.traceInfo.vaid ?: "vaid_example_20260701",
            aliAaid = payload.data.traceInfo.aliAaid ?: "aliaaid_example_20260701",
            idfa = payload.data.traceInfo.idfa ?: "00000000-0000-0000-0000-000000000000",
            idfaMd5 = payload.data.traceInfo.idfaMd5 ?: "b3e7f3b8b3e7f3b8b3e7f3b8b3e7f3b8",
            openudid = payload.data.traceInfo.openudid ?: "udid_example_20260701",
        )

        // Only the five rebuilt sections, appPayload and data.paid are replaced; every other field
        // of payload and payload.data is carried over unchanged by copy. data.paid and
        // deviceInfo.paid receive the same default string.
        return payload.copy(
            appPayload = appPayload,
            data = payload.data.copy(
                positionInfo = positionInfo,
                metaInfo = metaInfo,
                deviceInfo = deviceInfo,
                networkInfo = networkInfo,
                traceInfo = traceInfo,
                paid = payload.data.paid ?: "pdd_ad_id_123456",
            ),
        )
    }
}
