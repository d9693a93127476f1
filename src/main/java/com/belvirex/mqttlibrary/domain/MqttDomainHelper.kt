/*
 * Keeps an in-memory map from cluster id to the MQTT host to use, as host or host:port. addUrl
 * seeds the map and updateUrl replaces an entry after a successful switch. updateUrl also saves
 * the host and an expiry time in shared preferences, and addUrl prefers that saved host while it
 * is unexpired, so a switch outlasts a restart for that period. The two download-task methods only
 * forward the cluster id to an application callback.
 */
package com.belvirex.mqttlibrary.domain

import android.net.Uri
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.cls.MainMonitorClsLogger
import com.belvirex.sdk.logger.LogUtils
import com.belvirex.storage.sp.SdkSharedPrefsService
import java.util.concurrent.ConcurrentHashMap

object MqttDomainHelper {
    private const val KEY_CACHE_URL = "mqtt_cache_url_"
    private const val KEY_URL_EXPIRE_TIME = "mqtt_url_expire_time_"
    /**
     * Keyed by cluster id; each add or update replaces the whole bean for that id rather than
     * editing it.
     */
    private val mqttDomains: ConcurrentHashMap<String, MqttDomainBean> by lazy {
        ConcurrentHashMap<String, MqttDomainBean>()
    }

    fun addUrl(mongoClusterId: String?, url: String?) {
        if (mongoClusterId == null || url == null) return
        val parse = Uri.parse(url)
        // Keeps only host and port, dropping scheme and path. Uri.getPort gives -1 when the url
        // has no port, so that case stores the host alone.
        val hostPort = if (parse.port == -1) "${parse.host}" else parse.host + ":" + parse.port
        LogUtils.d("TAG", hostPort)
        val expireUrl = SdkSharedPrefsService.getString(KEY_CACHE_URL + mongoClusterId, "")
        val expireTime = SdkSharedPrefsService.getLong(KEY_URL_EXPIRE_TIME + mongoClusterId, 0)
        // A saved host wins only while its expiry is still in the future; an empty or expired
        // entry falls back to the given url, with a null expiry.
        if (expireUrl.isNotEmpty() && expireTime > System.currentTimeMillis()) {
            val mqttDomainBean = MqttDomainBean(mongoClusterId, expireUrl, expireTime)
            mqttDomains[mongoClusterId] = mqttDomainBean
        } else {
            val mqttDomainBean = MqttDomainBean(mongoClusterId, hostPort, null)
            mqttDomains[mongoClusterId] = mqttDomainBean
        }
    }

    fun clear() {
        mqttDomains.clear()
    }

    fun getMongoClusterIdByUrl(serverUrl: String): String? {
        if (mqttDomains.isEmpty()) return null
        val mongoClusterId = mqttDomains.values.firstOrNull {
            serverUrl.contains(it.url) || serverUrl == it.url
        }?.mongoClusterId
        return mongoClusterId
    }

    fun getUrlByMongoClusterId(mongoClusterId: String?): String? {
        if (mongoClusterId.isNullOrEmpty()) return null
        return mqttDomains[mongoClusterId]?.url
    }

    fun removeDownloadTask(mongoClusterId: String?) {
        if (mongoClusterId.isNullOrEmpty()) return
        // Does nothing when the application has not set updateBackupFromCloud; this variant passes
        // true, while startDownloadTask passes false.
        BaseApplication.updateBackupFromCloud?.invoke(mongoClusterId, true)
    }

    fun startDownloadTask(mongoClusterId: String?) {
        if (mongoClusterId.isNullOrEmpty()) return
        BaseApplication.updateBackupFromCloud?.invoke(mongoClusterId, false)
    }

    fun updateUrl(mongoClusterId: String?, url: String?) {
        if (mongoClusterId == null || url == null) return
        val parse = Uri.parse(url)
        val hostPort = if (parse.port == -1) "${parse.host}" else parse.host + ":" + parse.port

        val effectiveTime = SdkSharedPrefsService.getInt("effectiveTime", 12)
        // Converts hours to milliseconds: the default 12 gives 12 * 3,600,000 = 43,200,000 ms past
        // now.
        val expireTime = System.currentTimeMillis() + effectiveTime * 3600000
        SdkSharedPrefsService.putLong(KEY_URL_EXPIRE_TIME + mongoClusterId, expireTime)
        SdkSharedPrefsService.putString(KEY_CACHE_URL + mongoClusterId, hostPort)
        // Read before the map entry is overwritten so the monitor log can show both the old and
        // the new host; it is empty when the cluster had no entry.
        val originalUrl =mqttDomains[mongoClusterId]?.url?: ""
        val mqttDomainBean =
            MqttDomainBean(mongoClusterId, hostPort, expireTime)
        mqttDomains[mongoClusterId] = mqttDomainBean
        MainMonitorClsLogger.monitor("","switch_domain","mqtt , origin: $originalUrl switch to : $hostPort").create()

    }
}
