/*
 * Picks a snapshot width and height for a device model from a JSON table stored in shared
 * preferences. getSnapShotConfig parses the stored string and asks resolve for the model's entry
 * first, then for "default". An entry can be an inline object or the name of another top-level
 * key.
 */
package com.belvirex.basic.util

import com.belvirex.basic.data.prefs.SharedPrefsManager
import org.json.JSONObject

object SnapShotConfig {
    data class SnapShotSize(val w: Int, val h: Int)

    private const val SP_KEY = "snapshotPixels_config"

    private fun resolve(json: JSONObject, key: String): SnapShotSize? {
        val value = json.opt(key) ?: return null
        val obj = when (value) {
            is JSONObject -> value
            is String -> json.optJSONObject(value)
            else -> null
        } ?: return null

        val w = obj.optInt("w", 0)
        val h = obj.optInt("h", 0)
        // A missing or zero size yields null, so the caller falls back to default or gets null.
        if (w <= 0 || h <= 0) return null

        return SnapShotSize(w, h)
    }

    /**
     * 获取快照配置尺寸
     *
     * @param model 设备型号
     * @return 返回宽高尺寸；若无对应型号配置，返回 default 的配置；都没有则返回 null
     */
    fun getSnapShotConfig(model: String?): SnapShotSize? {
        val jsonStr = SharedPrefsManager.getString(SP_KEY, "")!!
        if (jsonStr.isEmpty()) return null

        try {
            val root = JSONObject(jsonStr)

            // 如果提供了 model，优先尝试读取对应型号配置
            if (!model.isNullOrEmpty() && root.has(model)) {
                resolve(root, model)?.let {
                    return it
                }
            }

            // 使用 default 配置
            if (root.has("default")) {
                resolve(root, "default")?.let {
                    return it
                }
            }
        } catch (e: Exception) {
        }
        return null
    }
}
