/*
 * Chooses which ad network serves each slot for the running app and maps each app package to its
 * own ad slot ids. getDisplayType first checks whether the package is in adxMap. If it is, it
 * turns the app's slot id into a delivery position id through the getDelivery*SlotId getters, then
 * reads that position's delivery config from MyAdConfig and maps its delivery field to one of the
 * DISPLAY_TYPE constants. The slot getters compare against the package name of MYAdsManager's
 * application, so their results change with the host app. adxMap is shared mutable state:
 * getDisplayType seeds it with defaults, and setSupportAdxMap replaces its contents.
 */
package com.belvirex.biz_am.manager

import com.google.gson.Gson
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.MyAdConfig
import com.belvirex.ads.bean.MyDeliveryResponse
import com.belvirex.sdk.logger.LogUtils

object JAAdSlotConfigManager {

    /**
     * getDisplayType returns only these three values.
     */
    const val DISPLAY_TYPE_NONE = 0
    const val DISPLAY_TYPE_TAKU = 1
    const val DISPLAY_TYPE_MIAOYAN_ADX = 3

    /**
     * Holds the package names for which delivery config is consulted. When it is empty, the next
     * getDisplayType call seeds it with three defaults.
     */
    val adxMap = ArrayList<String>()

    @JvmStatic
    fun getDisplayType(slotId: String): Int {
        // Because setSupportAdxMap ignores empty input, this seeding is the only way the list gets
        // refilled after it has been left empty.
        if (adxMap.isEmpty()) {
            // 默认的支持Adx投放的包名
            adxMap.add(AdBasicConstants.PKG_NAME_ZHI_LIAN)
            adxMap.add(AdBasicConstants.PKG_NAME_MAO_YAN)
            adxMap.add(AdBasicConstants.PKG_NAME_DUODUOJIANKONG)
        }
        // A null application or a package not in adxMap skips config lookup entirely and ends in
        // DISPLAY_TYPE_TAKU at the bottom.
        if (MYAdsManager.getInstance().application != null && adxMap.contains(MYAdsManager.getInstance().application.packageName)) {

            /**
             * 判断是否是测试环境
             */
            val isTestEnv = MyAdConfig.getInstance().isTestEnv

            // The app's slot id is compared against each per-package getter in order, splash
            // first. On a match it is replaced by the test or release delivery id, and an
            // unmatched id is used as the position id unchanged. Example: in the test environment,
            // the splash slot resolves to positionIdDebug.
            val deliveryPositionId: String = if (slotId == getSplashSlotId()) {
                getDeliverySplashSlotId(isTestEnv)
            } else if (slotId == getInterstitialSlotId()) {
                getDeliveryInterstitialSlotId(isTestEnv)
            } else if (slotId == getFeedSlotId()) {
                getDeliveryFeedSlotId(isTestEnv)
            } else if (slotId == getBannerSlotId()) {
                // getDeliveryFeedSlotId serves both the feed branch above and this banner branch.
                getDeliveryFeedSlotId(isTestEnv)
            } else {
                slotId
            }
            val positionBeanJson = MyAdConfig.getInstance().getPositionBeanJson(deliveryPositionId)
            LogUtils.d("JAAdSlotConfigManager", "$deliveryPositionId json $positionBeanJson")
            // A null or blank config skips parsing and drops to the DISPLAY_TYPE_MIAOYAN_ADX
            // fallback below.
            if (!positionBeanJson.isNullOrBlank()) {
                var position: MyDeliveryResponse.DataBean.PositionListBean?

                try {
                    position = Gson().fromJson(
                        positionBeanJson,
                        MyDeliveryResponse.DataBean.PositionListBean::class.java
                    )
                    LogUtils.d(
                        "JAAdSlotConfigManager",
                        "positionId: ${position.positionId} delivery ${position.delivery}"
                    )
                    // delivery 0 gives NONE and 1 gives TAKU. Any other value, for example 2 or 5,
                    // gives MIAOYAN_ADX.
                    return when (position.delivery) {
                        0 -> DISPLAY_TYPE_NONE
                        1 -> DISPLAY_TYPE_TAKU
                        else -> DISPLAY_TYPE_MIAOYAN_ADX
                    }
                } catch (e: Throwable) {
                    // Any parse or access failure is only logged, and control continues to the ADX
                    // fallback.
                    LogUtils.d(
                        "JAAdSlotConfigManager",
                        "parse positionBeanJson failed, use miaoyan adx "
                    )
                }
            }
            LogUtils.d(
                "JAAdSlotConfigManager",
                "未获取到配置或解析失败，默认使用喵眼 ADX $slotId deliveryPositionId $deliveryPositionId"
            )
            // For ADX-enabled packages, a missing or unreadable config means ADX, never Taku.
            return DISPLAY_TYPE_MIAOYAN_ADX
        } else {
            LogUtils.d(
                "JAAdSlotConfigManager",
                "非多多监控或 MYAdsManager.getInstance().getApplication() is null ${MYAdsManager.getInstance().application == null}"
            )
        }
        // Reached only when the application is null or the package is not in adxMap.
        return DISPLAY_TYPE_TAKU
    }

    @JvmStatic
    fun getSplashSlotId(): String {
        // A null application gives a null package, which takes the else branch. Unlike the banner,
        // feed and interstitial getters, an unknown package yields an empty id here rather than a
        // default id.
        return when (MYAdsManager.getInstance().application?.packageName) {
            AdBasicConstants.PKG_NAME_ZHI_LIAN -> {
                "b630f1926a765b"
            }
            AdBasicConstants.PKG_NAME_MAO_YAN -> {
                "b64ca01250be22"
            }
            AdBasicConstants.PKG_NAME_COWELF -> {
                "b65a9095a942ca"
            }
            AdBasicConstants.PKG_NAME_FINGERTIP -> {
                "b678b02b00f1ac"
            }
            AdBasicConstants.PKG_NAME_DUODUOJIANKONG -> {
                "b654dd857da6ca"
            }
            "com.belvirex.smarteye.lenovo" -> {
                "b674d73eddd351"
            }
            AdBasicConstants.PKG_NAME_DUYAN -> {
                "b6678db0799a01"
            }
            AdBasicConstants.PKG_NAME_HAOWANG -> {
                "b1gt7olbm65dqo"
            }
            AdBasicConstants.PKG_NAME_TCLCAMERA -> {
                "b6943a80773b55"
            }
            AdBasicConstants.PKG_NAME_MIMAIVISION -> {
                "b6a2675009ad95"
            }

            else -> {
                ""
            }
        }
    }

    @JvmStatic
    fun getBannerSlotId(): String {
        // The else branch returns the same id as the DUODUOJIANKONG branch, so unknown packages
        // share that app's banner slot.
        return when (MYAdsManager.getInstance().application?.packageName) {
            AdBasicConstants.PKG_NAME_DUODUOJIANKONG -> {
                "b66b975b12bd22"
            }
            AdBasicConstants.PKG_NAME_FINGERTIP -> {
                "b678b0a39b6530"
            }
            AdBasicConstants.PKG_NAME_MAO_YAN -> {
                "b662dc13e16cd7"
            }
            AdBasicConstants.PKG_NAME_DUYAN -> {
                "b683e4976d5836"
            }
            AdBasicConstants.PKG_NAME_ARMYSEECLOUD -> {
                "b69016bfd61678"
            }
            AdBasicConstants.PKG_NAME_HAOWANG -> {
                "b1gt7olbm64qfh"
            }
            AdBasicConstants.PKG_NAME_COWELF -> {
                "b662a2653bfef0"
            }
            AdBasicConstants.PKG_NAME_TCLCAMERA -> {
                "b6943b3f5537e7"
            }
            AdBasicConstants.PKG_NAME_MIMAIVISION -> {
                "b6a267534307ad"
            }
            else -> {
                "b66b975b12bd22"
            }
        }
    }

    @JvmStatic
    fun getFeedSlotId(): String {
        // As with banners, unknown packages fall back to the DUODUOJIANKONG feed id.
        return when (MYAdsManager.getInstance().application?.packageName) {
            AdBasicConstants.PKG_NAME_DUODUOJIANKONG -> {
                "b66b975a428878"
            }
            AdBasicConstants.PKG_NAME_FINGERTIP -> {
                "b678b0a5233613"
            }
            AdBasicConstants.PKG_NAME_MAO_YAN -> {
                "b66b9747c097b4"
            }
            AdBasicConstants.PKG_NAME_DUYAN -> {
                "b683e494245c4e"
            }
            AdBasicConstants.PKG_NAME_ARMYSEECLOUD -> {
                "b69016bfc9bcad"
            }
            AdBasicConstants.PKG_NAME_HAOWANG -> {
                "b1gt7olbm65mto"
            }
            AdBasicConstants.PKG_NAME_COWELF -> {
                "b662a200ed5833"
            }
            AdBasicConstants.PKG_NAME_TCLCAMERA -> {
                "b6943b3e3ce955"
            }
            AdBasicConstants.PKG_NAME_MIMAIVISION -> {
                "b6a2675270deff"
            }
            else -> {
                "b66b975a428878"
            }
        }
    }

    /**
     * Reads the debug or release feed id from the JASuperADManager singleton on every call, so
     * changes made there are picked up without caching.
     */
    @JvmStatic
    fun getDeliveryFeedSlotId(isTestEnv: Boolean): String {
        return if (isTestEnv) {
            //返回测试
            JASuperADManager.getInstance().feedAdIdDebug
            //返回正式
        } else JASuperADManager.getInstance().feedAdIdRelease
    }

    /**
     * 传入参数：true，返回测试投放广告位
     * 传入参数：false，返回正式投放广告位
     *
     * @param isTestEnv
     * @return 投放广告位信息
     */
    @JvmStatic
    fun getDeliverySplashSlotId(isTestEnv: Boolean): String {
        // Like the feed and interstitial variants, this reads the value live from JASuperADManager
        // on each call.
        return if (isTestEnv) {
            //返回测试
            JASuperADManager.getInstance().positionIdDebug
            //返回正式
        } else JASuperADManager.getInstance().positionIdRelease
    }

    @JvmStatic
    fun getInterstitialSlotId(): String {
        // Unknown packages and a null application fall back to the DUODUOJIANKONG interstitial id.
        return when (MYAdsManager.getInstance().application?.packageName) {
            AdBasicConstants.PKG_NAME_DUODUOJIANKONG -> {
                "b66f22b94046df"
            }
            AdBasicConstants.PKG_NAME_FINGERTIP -> {
                "b678b0a21345de"
            }
            AdBasicConstants.PKG_NAME_MAO_YAN -> {
                "b66f3646f66e4b"
            }
            AdBasicConstants.PKG_NAME_DUYAN -> {
                "b683e491e27e4b"
            }
            AdBasicConstants.PKG_NAME_ARMYSEECLOUD -> {
                "b69016bfbdcc8e"
            }
            AdBasicConstants.PKG_NAME_HAOWANG -> {
                "b1gt7olbm65ikm"
            }
            AdBasicConstants.PKG_NAME_COWELF -> {
                "b66bc1485aecc4"
            }
            AdBasicConstants.PKG_NAME_TCLCAMERA -> {
                "b6943b3d433f64"
            }
            AdBasicConstants.PKG_NAME_MIMAIVISION -> {
                "b6a26751519603"
            }
            else -> {
                "b66f22b94046df"
            }
        }
    }

    @JvmStatic
    fun getDeliveryInterstitialSlotId(isTestEnv: Boolean): String {
        return if (isTestEnv) {
            //返回测试
            JASuperADManager.getInstance().interstitialAdIdDebug
            //返回正式
        } else JASuperADManager.getInstance().interstitialAdIdRelease
    }

    @JvmStatic
    fun setSupportAdxMap(adxList: ArrayList<String>) {
        // An empty list leaves the current entries untouched, so callers cannot clear the ADX
        // package list through this method.
        if (adxList.isEmpty()) {
            return
        }
        // Clearing first makes the new list replace the old one entirely instead of adding to it.
        adxMap.apply {
            clear()
            addAll(adxList)
        }
    }

    @JvmStatic
    fun getMiaoYanAdxAppId(): String {
        // Returns a fixed literal for every package, unlike the slot getters, which depend on the
        // package.
        return "YOUR_MIAOYAN_ADX_APP_ID"
    }
}
