/*
 * Holds one shared ad setup object, created lazily, whose properties can only be written through
 * chaining setters that each return that same object. Most values live only in memory. The
 * advanced configuration and the per-position JSON are also mirrored to SharedPrefsManager, so
 * reads fall back to the stored strings when the in-memory copy is empty. Position JSON is cached
 * in an insertion-ordered map, which is filled both by putPositionBeanJson and by lookups that
 * find the value in storage.
 */
package com.belvirex.ads

import com.google.gson.Gson
import com.belvirex.ads.bean.MYAdsDeliveryResponse
import com.belvirex.ads.utils.MyAdsLogCallback
import com.belvirex.ads.utils.SharedPrefsManager

/**
 * 功能描述：广告初始化参数
 */
class MyAdConfig private constructor() {

    /**
     * Each public var here has a private setter, so outside code changes it only through the
     * matching setXxx method, which returns this for chaining.
     */
    var userId: String = ""
        private set

    var packageName: String = ""
        private set

    /**
     * This can be read only inside the module, even though setVersionName is public.
     */
    internal var versionName: String = ""
        private set
    var appId: String = ""
        private set
    var feedAdId: String? = ""
        private set
    var interstitialAdId: String? = ""
        private set

    /**
     * 检测摇晃的阀值
     */
    internal var shakeSensitivity = 12f
        private set

    /**
     * 定时检测摇晃的时间
     */
    internal var millisInFuture = 5000L
        private set

    /**
     * 全局广告等待时间
     */
    internal var globalAdsWaitTime = 5000
        private set

    /**
     * 用于存储不同广告平台扩展参数
     */
    var ext: Map<String, Any>? = null
        private set

    var isLogOpen: Boolean = false
        private set

    var isTestEnv: Boolean = false
        private set

    var positionId: String? = ""
        private set

    /**
     * This is the in-memory cache of position JSON, keyed by position ID.
     */
    private val positionBeanMap = LinkedHashMap<String, String>()

    var adsConfigInfo: MYAdsDeliveryResponse.AdvancedConfiguration? = null
        /**
         * Every assignment also updates storage: null deletes the stored key and any other value
         * is written as Gson JSON, so a cleared value is not brought back by the getter on a later
         * read.
         */
        private set(value) {
            field = value
            if (value == null) {
                SharedPrefsManager.remove("myadx_ads_advanced_config")
                return
            }
            val jsonValue = Gson().toJson(value)
            SharedPrefsManager.putString("myadx_ads_advanced_config", jsonValue)
        }
        get() {
            // Storage is consulted only when the in-memory value is null, and a missing or blank
            // stored string yields null without caching anything.
            if (field != null) return field
            val jsonValue = SharedPrefsManager.getString("myadx_ads_advanced_config", null)
            if (jsonValue.isNullOrBlank()) {
                return null
            }
            // Assigning field here sets the backing value directly without running the setter, so
            // a decoded value is cached but not written back, and malformed JSON becomes null.
            field = try {
                Gson().fromJson(jsonValue, MYAdsDeliveryResponse.AdvancedConfiguration::class.java)
            } catch (e: Exception) {
                null
            }
            return field
        }

    internal var logCallback: MyAdsLogCallback? = null
        private set

    //是否允许获取位置信息
    var isAllowLocationInfo = true
        private set
    //是否允许获取WiFi信息
    var isAllowWifiInfo = true
        private set
    //是否允许获取个性化推荐
    var isAllowPersonalizedRecommendation = true
        private set

    var isCanGetInstalledApps: Boolean = false
        private set

    companion object {

        private var instance: MyAdConfig? = null

        @JvmStatic
        fun getInstance() : MyAdConfig {
            // The object is created on the first call and the same one is returned on every later
            // call, so all setters and getters act on one shared object.
            if (null == instance) {
                instance = MyAdConfig()
            }
            return instance!!
        }
    }

    fun setUserId(userId: String): MyAdConfig {
        this.userId = userId
        return this
    }

    fun setPackageName(packageName: String): MyAdConfig {
        this.packageName = packageName
        return this
    }

    fun setVersionName(versionName: String): MyAdConfig {
        this.versionName = versionName
        return this
    }

    fun setAppId(adxId: String): MyAdConfig {
        this.appId = adxId
        return this

    }

    fun setFeedAdId(adxFeedId: String?): MyAdConfig {
        this.feedAdId = adxFeedId
        return this
    }

    fun setInterstitialAdId(interstitialAdId: String?): MyAdConfig {
        this.interstitialAdId = interstitialAdId
        return this
    }

    fun setShakeSensitivity(shakeSensitivity: Float): MyAdConfig {
        this.shakeSensitivity = shakeSensitivity
        return this
    }


    fun setMillisInFuture(millisInFuture: Long): MyAdConfig {
        this.millisInFuture = millisInFuture
        return this
    }

    fun setLogOpen(isOpen: Boolean): MyAdConfig {
        this.isLogOpen = isOpen
        return this
    }

    fun setTestEnv(isTestEnv: Boolean): MyAdConfig {
        this.isTestEnv = isTestEnv
        return this

    }

    internal fun setPositionId(positionId: String?): MyAdConfig {
        this.positionId = positionId
        return this
    }

    fun getPositionBeanJson(positionId: String?): String? {
        if (positionId.isNullOrBlank()) return null
        //优先从Map中取
        val cachedJson = positionBeanMap[positionId]
        if (!cachedJson.isNullOrBlank()) return cachedJson
        // On a cache miss, storage is read under a key that ends in the position ID (for example,
        // ID p1 reads myadx_position_bean_p1), and only a non-blank result is put into the map.
        val storedJson = SharedPrefsManager.getString("myadx_position_bean_$positionId", null)
        if (!storedJson.isNullOrBlank()) {
            positionBeanMap[positionId] = storedJson
        }
        // A blank stored string is returned as it is rather than turned into null.
        return storedJson
    }

    fun getPositionBeanJson() : Map<String, String>? {
        // This returns the cache map itself, which holds only entries put or loaded from storage
        // in this process, not every persisted position.
        return positionBeanMap
    }

    @JvmName("putPositionBeanJson\$myadx_release")
    internal fun putPositionBeanJson(positionId: String?, json: String) {
        // Blank IDs are ignored; otherwise the JSON goes to both the map and storage, so later
        // lookups hit the map and a new process can reload it.
        if (positionId.isNullOrBlank()) return
        positionBeanMap[positionId] = json
        SharedPrefsManager.putString("myadx_position_bean_$positionId", json)
    }

    fun setAdsConfigInfo(adsConfigInfo: MYAdsDeliveryResponse.AdvancedConfiguration?) : MyAdConfig {
        // This goes through the property's custom setter, so it also persists or removes the
        // stored configuration.
        this.adsConfigInfo = adsConfigInfo
        return this
    }
    fun setGlobalAdsWaitTime(waitTime: Int) : MyAdConfig {
        this.globalAdsWaitTime = waitTime
        return this
    }


    fun setExt(ext: Map<String, Any>?): MyAdConfig {
        this.ext = ext
        return this
    }

    fun setAllowLocationInfo(allow: Boolean) : MyAdConfig {
        this.isAllowLocationInfo = allow
        return this
    }

    fun setAllowWifiInfo(allow: Boolean) : MyAdConfig {
        this.isAllowWifiInfo = allow
        return this
    }

    fun setAllowPersonalizedRecommendation(allow: Boolean) : MyAdConfig {
        this.isAllowPersonalizedRecommendation = allow
        return this
    }

    fun setLogCallback(callback: MyAdsLogCallback?): MyAdConfig {
        this.logCallback = callback
        return this
    }

    fun setCanGetInstalledApps(canInstalledApps: Boolean) : MyAdConfig {
        this.isCanGetInstalledApps = canInstalledApps
        return this
    }
}
