/*
 * Keeps small string values for the ad SDK. The preferences file is looked up again on each call
 * through the Application that MYAdsManager holds.
 */
package com.belvirex.ads.utils

import android.content.Context
import android.content.SharedPreferences
import com.belvirex.ads.MYAdsManager

/**
 * 广告 SDK 自己的 SharedPreferences（文件 myads_prefs），基于 [MYAdsManager] 登记的 Application。
 * Application 尚未登记时读取返回默认值、写入被忽略。
 */
object SharedPrefsManager {

    private const val PREFS_NAME = "myads_prefs"

    private fun prefs(): SharedPreferences? =
        MYAdsManager.getInstance().application?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) {
        // Under SharedPreferences.Editor, a null value removes the key. apply() updates memory at
        // once and writes to disk later.
        prefs()?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs()?.getString(key, defValue) ?: defValue

    @JvmStatic
    fun remove(key: String) {
        prefs()?.edit()?.remove(key)?.apply()
    }
}
