/*
 * Reads the log switches and the ext map from Taku init parameters. For a flag, the first
 * parseable key in sdkInitParams wins, and the second map is read only if the first gives nothing.
 * The result is null when neither map yields a value. copyExt copies the parameters into a new
 * insertion-ordered map, leaving out the sizes and the log switches.
 */
package com.belvirex.miaoyan.takuadapter

/**
 * Taku 初始化参数的辅助解析。
 *
 * **日志开关**：`logOpen` / `log_open` / `verbose` 先从 [sdkInitParams] 顶层 key 解析；若未解析到，
 * 再从 [taKuParamGet] 里找同名字段。
 */
object TakuInitExtras {

    /** 尺寸与日志开关键：不并入 ext。 */
    val EXCLUDED_EXT_KEYS: Set<String> =
        setOf("width", "height", "logOpen", "log_open", "verbose")

    /**
     * The list order is the lookup order, so "logOpen" is checked before "log_open" in the same
     * map.
     */
    private val LOG_OPEN_KEYS = listOf("logOpen", "log_open")

    private val VERBOSE_KEYS = listOf("verbose")

    /**
     * A number is truncated by toInt before the match, so 1.7 gives true, 0.4 gives false and 2
     * gives null. Strings are trimmed and lowercased, so " TRUE " gives true while "yes" gives
     * null.
     */
    internal fun parseBoolean(value: Any?): Boolean? = when (value) {
        null -> null
        is Boolean -> value
        is Number -> when (value.toInt()) {
            0 -> false
            1 -> true
            else -> null
        }
        is String -> when (value.trim().lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
        else -> null
    }

    /** 在 [map] 顶层按顺序读第一个可解析的键。 */
    private fun parseFrom(map: Map<String, Any?>?, keys: List<String>): Boolean? {
        if (map == null) return null
        for (key in keys) {
            // A key whose value can't be parsed is skipped rather than ending the search. So
            // {logOpen="abc", log_open=1} resolves to true.
            parseBoolean(map[key])?.let { return it }
        }
        return null
    }

    private fun resolveFlag(
        sdkInitParams: Map<String, Any?>?,
        taKuParamGet: Map<String, Any?>?,
        keys: List<String>,
    ): Boolean? {
        // sdkInitParams takes precedence. Even an explicit false there stops the lookup from
        // reaching taKuParamGet.
        parseFrom(sdkInitParams, keys)?.let { return it }
        parseFrom(taKuParamGet, keys)?.let { return it }
        return null
    }

    fun resolveLogOpen(sdkInitParams: Map<String, Any?>?, taKuParamGet: Map<String, Any?>?): Boolean? =
        resolveFlag(sdkInitParams, taKuParamGet, LOG_OPEN_KEYS)

    fun resolveVerbose(sdkInitParams: Map<String, Any?>?, taKuParamGet: Map<String, Any?>?): Boolean? =
        resolveFlag(sdkInitParams, taKuParamGet, VERBOSE_KEYS)

    /**
     * A null or empty source returns a shared empty map. Any other source gets a fresh
     * LinkedHashMap that keeps the caller's key order.
     */
    fun copyExt(src: Map<String, Any?>?): Map<String, Any?> {
        if (src.isNullOrEmpty()) return emptyMap()
        val out = linkedMapOf<String, Any?>()
        for ((k, v) in src) {
            if (k in EXCLUDED_EXT_KEYS) continue
            out[k] = v
        }
        return out
    }
}
