package com.belvirex.basic.data.prefs

import org.json.JSONArray
import org.json.JSONObject

/**
 * Developer environment settings (test screen): custom main and ad server paths with their extra
 * request headers, and debug switches. All values live in SharedPrefsManager; the server paths and
 * headers count only while [enabled] is on.
 */
object EnvironmentConfig {

    private const val KEY_ENABLED = "env_config_enabled"
    private const val KEY_CURRENT = "env_config_current"
    private const val KEY_AD_CURRENT = "env_config_ad_current"
    private const val KEY_HEADERS = "env_config_headers"
    private const val KEY_AD_HEADERS = "env_config_ad_headers"
    private const val KEY_TLOG = "env_config_tlog"
    private const val KEY_NAKED_FLOW = "env_config_naked_flow"
    private const val KEY_HTTP_ENCRYPT = "env_config_http_encrypt"
    private const val KEY_RTC_TEST = "env_config_rtc_test"
    private const val KEY_RTC_DUMP = "env_config_rtc_dump"

    /** Servers offered for picking, (name, host[:port]). This machine's stand-in comes first. */
    @JvmStatic
    val dataList: MutableList<Pair<String, String>>
        get() = mutableListOf("local" to "127.0.0.1")

    @JvmStatic
    val adDataList: MutableList<Pair<String, String>>
        get() = mutableListOf("local" to "127.0.0.1")

    @JvmStatic
    var enabled: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_ENABLED, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_ENABLED, value)

    /** Same switch as [enabled] (the test screen writes it under this name). */
    var enable: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    var currentEnvironment: String
        get() = SharedPrefsManager.getString(KEY_CURRENT, "")
        set(value) = SharedPrefsManager.putString(KEY_CURRENT, value)

    @JvmStatic
    var adCurrentEnvironment: String
        get() = SharedPrefsManager.getString(KEY_AD_CURRENT, "")
        set(value) = SharedPrefsManager.putString(KEY_AD_CURRENT, value)

    @JvmStatic
    var tLog: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_TLOG, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_TLOG, value)

    @JvmStatic
    var nakedFlow: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_NAKED_FLOW, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_NAKED_FLOW, value)

    @JvmStatic
    var isHttpEncrypt: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_HTTP_ENCRYPT, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_HTTP_ENCRYPT, value)

    @JvmStatic
    var rtcP2PTest: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_RTC_TEST, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_RTC_TEST, value)

    @JvmStatic
    var rtcP2PDump: Boolean
        get() = SharedPrefsManager.getBoolean(KEY_RTC_DUMP, false)
        set(value) = SharedPrefsManager.putBoolean(KEY_RTC_DUMP, value)

    /** The saved main-server headers, as stored (whether or not [enabled]). */
    @JvmStatic
    val headers: MutableList<Pair<String, String>>
        @JvmName("getSavedHeaders") get() = readPairs(KEY_HEADERS)

    @JvmStatic
    val adHeaders: MutableList<Pair<String, String>>
        get() = if (enabled) readPairs(KEY_AD_HEADERS) else mutableListOf()

    /** Headers to send with requests: the saved ones while the custom environment is on. */
    @JvmStatic
    fun getHeaders(): List<Pair<String, String>> = if (enabled) readPairs(KEY_HEADERS) else emptyList()

    fun saveHeader(list: List<Pair<String, String>>?) = writePairs(KEY_HEADERS, list)

    fun saveAdHeader(list: List<Pair<String, String>>?) = writePairs(KEY_AD_HEADERS, list)

    /** Adds the request headers to a JSON object text under "httpHeaders"; other text is returned as it is. */
    @JvmStatic
    fun addHeaderToJsonString(json: String): String {
        val list = getHeaders()
        if (list.isEmpty()) return json
        return try {
            val obj = JSONObject(json)
            val headerJson = JSONObject()
            list.forEach { headerJson.put(it.first, it.second) }
            obj.put("httpHeaders", headerJson)
            obj.toString()
        } catch (e: Exception) {
            json
        }
    }

    private fun readPairs(key: String): MutableList<Pair<String, String>> {
        val text = SharedPrefsManager.getString(key, "")
        val out = mutableListOf<Pair<String, String>>()
        if (text.isEmpty()) return out
        try {
            val array = JSONArray(text)
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                out.add(entry.getString("k") to entry.getString("v"))
            }
        } catch (e: Exception) {
            out.clear()
        }
        return out
    }

    private fun writePairs(key: String, list: List<Pair<String, String>>?) {
        val array = JSONArray()
        list?.forEach { array.put(JSONObject().put("k", it.first).put("v", it.second)) }
        SharedPrefsManager.putString(key, array.toString())
    }
}
