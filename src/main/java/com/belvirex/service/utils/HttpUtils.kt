/*
 * Builds the shared request header from the mutable user, token, app and language fields held
 * here, so callers set these before building. Each createBase variant wraps a fresh getHeader()
 * map under the single key "header" and may add device_list. getHeadNoToken builds the same keys
 * minus token.
 */
package com.belvirex.service.utils

import android.os.Build
import com.belvirex.androidmysdk.util.AppUtils
import com.belvirex.androidmysdk.util.CommonUtil

object HttpUtils {
    /**
     * These fields are shared state read on every header build. They stay empty until set.
     */
    var userId: String = ""
    var userToken: String = ""
    var appId: String = ""
    var language: String = "zh_CN"


    /**
     * 公共参数
     */
    fun createBaseParams(deviceList: String? = null): MutableMap<String, Any> {
        val header = getHeader().apply {
            // A null or empty string leaves device_list out. For example, passing "" yields only
            // the base header keys.
            deviceList?.let { if (it.isNotEmpty()) put("device_list", it) }
        }
        return mutableMapOf("header" to header)
    }

    /**
     * 公共参数
     */
    fun createBaseParamsWithDeviceList(deviceList: List<String>? = null): MutableMap<String, Any> {
        val header = getHeader().apply {
            // The list goes into the header as a List object rather than a joined string.
            deviceList?.let { if (it.isNotEmpty()) put("device_list", it) }
        }
        return mutableMapOf("header" to header)
    }

    /**
     * 绑定云存设备参数
     */
    fun createBindingCloudStorageParams(deviceList: String? = null): MutableMap<String, Any> {
        val header = getHeader().apply {
            deviceList?.let {
                if (it.isNotEmpty()) {
                    put("device_list", it)
                    // auth_mode is added only together with a non-empty device_list.
                    put("auth_mode", "0")
                }
            }
        }
        return mutableMapOf("header" to header)
    }

    /**
     * 不带 Token 的请求头
     */
    fun getHeadNoToken(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        // A new seqno is fetched for every header built.
        put("seqno", CommonUtil.getSeqno())
        put("package_name", AppUtils.appPackageName)
        put("client_version", AppUtils.appVersion)
        put("phone_model", Build.MODEL)
        put("language", language)
        put("user_id", userId)
        // This literal is repeated in getHeader, so the two must be changed together.
        put("sdkVersion", "1.3.2.42")
        put("appid", appId)
    }

    /**
     * 带 Token 的完整请求头
     */
    fun getHeader(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put("seqno", CommonUtil.getSeqno())
        put("package_name", AppUtils.appPackageName)
        put("client_version", AppUtils.appVersion)
        put("phone_model", Build.MODEL)
        put("language", language)
        put("user_id", userId)
        // The token entry is the only key that getHeadNoToken lacks.
        put("token", userToken)
        put("sdkVersion", "1.3.2.42")
        put("appid", appId)
    }
}
