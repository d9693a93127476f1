/*
 * Exposes the ADX as an ad platform of type MYADX and starts MiaoyanBidSdk from an
 * AdsPlatformConfig. init first uninits the SDK, then reads the app id and position ids from the
 * config's extra params. It resolves a position id per ad type, with fallbacks, and builds the ext
 * map from MyAdConfig. Finally it calls MiaoyanBidSdk.init and maps the boolean it reports to the
 * success or failure callback, both tagged with PLATFORM_TYPE.
 */
package com.belvirex.miaoyan.adxadapter

import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.MyAdConfig
import com.belvirex.ads.adapter.AdsPlatformConfig
import com.belvirex.ads.adapter.IAdsPlatformManager
import com.belvirex.ads.listener.AdsInitCallback
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.sdk.logger.LogUtils

/**
 * 自研 ADX 广告平台接入
 */
class MiaoyanBidPlatformManager : IAdsPlatformManager {

	companion object {
		/**
		 * Returned by getPlatformType and passed to both init callbacks.
		 */
		const val PLATFORM_TYPE = "MYADX"
	}

	val TAG = "MiaoyanBidPlatformManager"

	override fun getPlatformType(): String {
		return PLATFORM_TYPE
	}

	override fun init(config: AdsPlatformConfig, callback: AdsInitCallback?) {
		val sdkConfig = config.application
		// uninit runs before any config is read, so every init call begins with an uninit.
		MiaoyanBidSdk.uninit(sdkConfig)
		val appId = config.getAppId()
		// A non-numeric or out-of-range id becomes null and is passed through as null.
		val appIdLong = appId?.toLongOrNull()
		val baseUrl = config.getExtraParam("adx_base_url") as? String
		val positionId  =config.getExtraParam("adSourcePositionId") as? String
		val adxPositionId =config.getExtraParam("adxPositionId") as? String
		val adxPostionIdLong = adxPositionId?.toLongOrNull()
		// Accepts an Int or any other Number, so 5L and 5.0 both give 5. A String such as "5"
		// gives null, which matches none of the fallback cases.
		val adxPositionType =config.getExtraParam("adxPositionType") as? Int ?: (config.getExtraParam("adxPositionType") as? Number)?.toInt()
		val splashPositionId = config.getExtraParam("splashPositionId") as? String
		val splashPostionIdLong = splashPositionId?.toLongOrNull()
		val feedPositionId = config.getExtraParam("feedPositionId") as? String
		val feedPostionIdLong = feedPositionId?.toLongOrNull()
		val interstitialPositionId = config.getExtraParam("interstitialPositionId") as? String
		val interstitialPostionIdLong = interstitialPositionId?.toLongOrNull()

		LogUtils.d(TAG, "[关键节点] adx 初始化数据 appId : $appId baseUrl : $baseUrl  positionId : $positionId adxPositionId : $adxPostionIdLong adxPositionType : $adxPositionType "
				+ "splashPosId : $splashPostionIdLong feedPosId : $feedPostionIdLong interstitialPosId : $interstitialPostionIdLong")

		// 未显式传分类型 positionId 时：adxPositionType 为 5 用 adxPositionId 作为 splashPositionId，否则用 adSourcePositionId；
		// feed / interstitial 仅在 adxPositionType 分别为 1 / 4 时回落到 adxPositionId
		val splashPosIdResolved = splashPostionIdLong ?: if (adxPositionType != 5) positionId?.toLongOrNull() else adxPostionIdLong
		// Like the splash fallback above, which gives null on a
		// non-numeric adSourcePositionId, these yield null. Example: adxPositionId "123" with
		// adxPositionType 1 gives feed 123 and interstitial null.
		val feedPosIdResolved = feedPostionIdLong ?: adxPostionIdLong?.takeIf { adxPositionType == 1 }
		val interstitialPosIdResolved = interstitialPostionIdLong ?:
        adxPostionIdLong?.takeIf { adxPositionType == 4 }

			// 透传给 SDK 的扩展参数：上层 ext + 兜底默认
			val ext = buildInitExt()

			// tag 取自 ext["tag"]；null / 空串均视为缺省，以 null 透传
			val tag = ext["tag"]?.toString()?.takeIf { it.isNotEmpty() }
            LogUtils.d(TAG, "MiaoyanBidSdk init")
			// Logging is switched on or off before init, so the SDK's logs during init follow
			// MyAdConfig's isLogOpen.
			SdkLogger.isEnabled = MyAdConfig.getInstance().isLogOpen
			MiaoyanBidSdk.init(
				sdkConfig!!, appIdLong, null, baseUrl,
				tag, splashPosIdResolved, feedPosIdResolved,
				interstitialPosIdResolved, ext.filterValues { it != null } as Map<String, Any>
			) { success ->
				if (success) {
					// Safe calls make the callback optional; with a null callback the result is
					// dropped.
					callback?.initAdSdkSuccess(PLATFORM_TYPE)
				} else {
					callback?.initAdSdkFailed(PLATFORM_TYPE)
				}

			}
			LogUtils.d(TAG, "MiaoyanBidSdk init over")
	}

 /**
  * Copies MyAdConfig.ext first and adds fallbacks afterwards, so caller-supplied values win for
  * every key except canGetInstalledApps.
  */
 private fun  buildInitExt() : Map<String, Any?>
 {
	 // 初始化扩展字段（透传给 SDK）

	 val ext = LinkedHashMap<String, Any?>()

	 MyAdConfig.getInstance().ext?.let { map ->
		 for ((key, value) in map) {
			 ext[key] = value
		 }
	 }

	 val userId =
		 MyAdConfig.getInstance().userId.takeIf { it.isNotEmpty() }
	 // user_id is added only when the user id is non-empty and ext has neither the user_id nor the
	 // userId key.
	 if (userId != null && !ext.containsKey("user_id") && !ext.containsKey("userId")) {
		 ext["user_id"] = userId
	 }
	 // putIfAbsent also replaces a key that is present with a null value, not only a missing key.
	 MYAdsManager.getVersionName().takeIf { it.isNotEmpty() }?.let { ext.putIfAbsent("myadxSdkVersion", it) }
	 ext.putIfAbsent("mediation_name", "myadx")

	 // Set unconditionally, so it overrides any canGetInstalledApps value from ext.
	 ext["canGetInstalledApps"] = MyAdConfig.getInstance().isCanGetInstalledApps

	 // The LinkedHashMap keeps insertion order: caller keys first, then the added fallbacks.
	 return ext
 }
}
