package com.belvirex.miaoyan.adx.engine

import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO
import com.belvirex.miaoyan.adx.network.EncryptClient
import kotlin.math.roundToInt

/**
 * ADX 宏替换引擎。
 *
 * 广告 URL 等字段包含 `{TS}`、`__ANAME__` 这类占位符，
 * 需要在 SDK 侧替换为真实值后再上报。
 *
 * [replaceUrl] 的替换顺序：
 *  1. 按素材下发的宏替换规则逐条替换，按 `type` 取值
 *     （2=枚举映射，3=加密结果，4=rule.key 为空时取 rule.value 的第一项，其余走 [resolve]）；
 *  2. Legacy fallback：对 `{KEY}`、`${KEY}`、带 `%22` / `"` / `=` 包裹的 `__KEY__` 统一再扫一遍。
 */
object MacroEngine {

    private const val TAG = "Macro"

    /* ─────────── 公开 API ─────────── */

    /**
     * 替换 URL 字符串中的所有宏占位符。
     *
     * @param url          原始带宏的 URL
     * @param replaceRules 素材级宏替换规则（key=原始占位符，value=宏类型描述 + 固定值映射）
     * @param ctx          运行时取证上下文，承载所有动态宏的实际值
     * @param adxPlatform  广告平台标识，type=3 加密宏调加密接口时传递
     * @return 替换完毕的 URL；若 [url] 为空则原样返回
     */
    suspend fun replaceUrl(
        url: String,
        replaceRules: Map<String, AdMaterialResultVO.MacroReplaceRule>?,
        ctx: MacroContext,
        adxPlatform: String?,
    ): String {
        // An empty URL returns before any encryption request.
        if (url.isEmpty()) return url
        // The log buffer is only allocated when debug logging is on; otherwise no entries are
        // built.
        val logBuf = if (shouldLogReplace()) mutableListOf<MacroReplaceLog.Entry>() else null
        // Encryption runs once, before any replacement, so each call makes at most one encryption
        // request however many type=3 rules there are.
        val encrypted = collectEncrypted(replaceRules, ctx, adxPlatform)
        var result = url
        if (!replaceRules.isNullOrEmpty()) {
            for ((rawMacro, rule) in replaceRules) {
                // The check runs against the partly replaced string, so a value inserted by an
                // earlier rule is seen by later rules.
                if (rawMacro.isEmpty() || !result.contains(rawMacro)) continue
                // 真实处理用的逻辑宏名；日志里的 type 标注规则下发的 type
                val macro = extractMacroKey(rawMacro)
                // A non-empty rule.key takes precedence over the placeholder, so `__X__` with key
                // "ts" resolves as TS.
                val processKey = standardMacroKey(rawMacro, rule.key)
                val processValue: String?
                val ruleTypeLabel: String
                when (rule.type) {
                    1 -> {            // fixed：直接取 resolve 结果
                        processValue = resolve(processKey, ctx)
                        ruleTypeLabel = "type=1"
                    }
                    2 -> {            // enum ：动态值 mapping，查不到保留原值
                        processValue = mapEnumValue(processKey, rule, ctx)
                        ruleTypeLabel = "type=2"
                    }
                    3 -> {            // encrypt：依次按占位符、宏名、rule.key 查加密结果，查不到回落 resolve
                        // Keys come back as the field keys sent by encryptFields, which may be
                        // rule.key or the name taken from the placeholder, so all three are tried.
                        processValue = encrypted[rawMacro]
                            ?: encrypted[macro]
                            ?: rule.key?.let { encrypted[it] }
                            ?: resolve(processKey, ctx)
                        ruleTypeLabel = "type=3"
                    }
                    4 -> {            // rule.key 非空时走 resolve
                        // 若 rule.key 为空，取 rule.value 的第一项作为固定值
                        val keyNotEmpty = rule.key?.isNotEmpty() == true
                        processValue = if (keyNotEmpty) resolve(processKey, ctx)
                            else rule.value?.values?.firstOrNull()?.toString()
                        ruleTypeLabel = "type=4"
                    }
                    else -> {         // 未知 type：fallback 按逻辑宏名解析
                        processValue = resolve(processKey, ctx)
                        ruleTypeLabel = "type=${rule.type}"
                    }
                }

                // A null value leaves the placeholder in place; the fallback pass below may still
                // replace it under its literal name.
                if (processValue == null) {
                    // 未命中保留原占位符；日志标 unmatched
                    logBuf?.add(MacroReplaceLog.Entry(rawMacro, processKey, "unmatched", ""))
                } else {
                    logBuf?.add(MacroReplaceLog.Entry(rawMacro, processKey, ruleTypeLabel, processValue))
                    result = replacePlaceholder(result, rawMacro, processValue)
                }
            }
        }
        // Legacy fallback：统一匹配 `{KEY}` / `${KEY}` / `__KEY__`
        result = fallbackRegex.replace(result) { mr ->
            val macro = mr.groupValues[1].ifEmpty { mr.groupValues[2].ifEmpty { mr.groupValues[3] } }
            // The log shows the token without its wrapper, e.g. `=__TS__` is logged as `__TS__`.
            val rawToken = fallbackToken(mr.value)
            val v = resolve(macro, ctx)
            if (v == null) {
                // Fallback 命中但 resolve 未覆盖：保留原宏，日志标 unmatched
                logBuf?.add(MacroReplaceLog.Entry(rawToken, macro, "unmatched", ""))
                mr.value
            } else {
                // resolve 命中：日志单独以 fallback 标注
                logBuf?.add(MacroReplaceLog.Entry(rawToken, macro, "fallback", v))
                // The wrapper matched by the regex is kept around the value, so `=__TS__` becomes
                // `=<value>`.
                wrapFallbackReplacement(mr.value, v)
            }
        }
        logBuf?.let { SdkLogger.longLog(SdkLogger.Level.DEBUG, TAG, "", MacroReplaceLog.format(url, result, it)) }
        return result
    }

    /** 日志开关：仅在 [SdkLogger] 启用且 debug 级别输出。 */
    private fun shouldLogReplace() = SdkLogger.isEnabled && SdkLogger.level.value <= SdkLogger.Level.DEBUG.value

    /* ─────────── 内部实现 ─────────── */

    /**
     * 收集 type=3 字段，调用 [EncryptClient.post] 加密，
     * 返回 `{fieldKey → 加密值}` 映射；失败或无数据时返回空映射。
     */
    private suspend fun collectEncrypted(
        rules: Map<String, AdMaterialResultVO.MacroReplaceRule>?,
        ctx: MacroContext,
        adxPlatform: String?,
    ): Map<String, String> {
        // Without a platform no request is made; type=3 rules then fall through to resolve and get
        // the plaintext value.
        if (rules.isNullOrEmpty() || adxPlatform.isNullOrEmpty()) return emptyMap()
        val fields = encryptFields(rules, ctx).map { (k, v) ->
            EncryptClient.FieldEncryptedVO(fieldKey = k, fieldValue = v)
        }
        if (fields.isEmpty()) return emptyMap()
        SdkLogger.d(TAG, "collectEncrypted: ${fields.size} fields, platform=$adxPlatform")
        val resp = EncryptClient.post(adxPlatform, fields) ?: return emptyMap()
        val data = resp.data ?: return emptyMap()
        return data.mapNotNull { vo ->
            val k = vo.fieldKey ?: return@mapNotNull null
            // A returned field with no value maps to an empty string, so that placeholder is
            // replaced with "" rather than falling back to resolve.
            k to (vo.fieldValue ?: "")
        }.toMap()
    }

    /**
     * 取出 type=3 规则待加密的字段：字段名优先用 rule.key，缺省从占位符推断；
     * 字段值为 [resolveByRule] 的明文结果，未命中用空串。
     */
    internal fun encryptFields(
        rules: Map<String, AdMaterialResultVO.MacroReplaceRule>?,
        ctx: MacroContext,
    ): List<Pair<String, String>> {
        if (rules.isNullOrEmpty()) return emptyList()
        return rules.entries.filter { it.value.type == 3 }.map { (rawMacro, rule) ->
            val fieldKey = rule.key?.takeIf { it.isNotEmpty() } ?: extractMacroKey(rawMacro)
            // An unresolved plaintext is still sent, as an empty string.
            fieldKey to (resolveByRule(rawMacro, rule.key, ctx) ?: "")
        }
    }

    // ─────────── 格式化小工具 ───────────

    /** 从 `__XYZ__` / `${XYZ}` / `{XYZ}` 提取真实宏名并转大写。 */
    private fun extractMacroKey(rawMacro: String): String = when {
        // Every branch is uppercased, e.g. `{ts}` gives "TS" and a bare `aname` gives "ANAME".
        rawMacro.startsWith("{") && rawMacro.endsWith("}") -> rawMacro.substring(1, rawMacro.length - 1)
        rawMacro.startsWith("\${") && rawMacro.endsWith("}") -> rawMacro.substring(2, rawMacro.length - 1)
        // Length > 4 keeps "____" from being read as an empty name; it falls to the else branch
        // unchanged.
        rawMacro.startsWith("__") && rawMacro.endsWith("__") && rawMacro.length > 4 ->
            rawMacro.substring(2, rawMacro.length - 2)
        else -> rawMacro
    }.uppercase()

    /* ─────────── Fallback 正则扫描 ───────────
     * 三种 KEY 形式：
     *   1. `{KEY}`         — 带花括号
     *   2. `__KEY__`       — 带双下划线，前面须有 `%22` / `"` / `=` 包裹
     *   3. `${KEY}`        — shell 风格
     * group 1 命中 `{KEY}`，group 2 命中 `__KEY__`，group 3 命中 `${KEY}`。
     */
    private val fallbackRegex = Regex("\\{([A-Z0-9_]+)\\}|(?:%22|\"|=)__([A-Z0-9_]+)__(?:%22|\")?|\\$\\{([A-Z0-9_]+)\\}")

    private fun msToSeconds(ms: String?): String {
        // Example: "1700000000123" gives "1700000000"; null or non-numeric input gives "".
        val v = ms?.toLongOrNull() ?: return ""
        return (v / 1000).toString()
    }

    /** Fallback 命中含包裹形式的占位符时去除包裹，用于日志 key 清洗。 */
    internal fun fallbackToken(raw: String): String = when {
        // Length > 6 keeps a lone "%22" from counting as both opening and closing wrapper.
        raw.startsWith("%22") && raw.endsWith("%22") && raw.length > 6 -> raw.substring(3, raw.length - 3)
        // Length > 2 keeps a single quote from counting as both ends.
        raw.startsWith("\"") && raw.endsWith("\"") && raw.length > 2 -> raw.substring(1, raw.length - 1)
        raw.startsWith("=") -> raw.substring(1)
        else -> raw
    }

    /**
     * 在 [text] 中替换 [rawMacro] 占位符为 [value]。
     *
     * `__X__` 形式按**包裹形式**做精确匹配，避免误伤相同子串：
     *  1. `%22__X__%22` → `%22<value>%22`（URL 编码引号包裹）
     *  2. `"__X__"`      → `"<value>"`
     *  3. `=__X__`       → `=<value>`（query 参数位置）
     * 其他形式的占位符直接整体替换。
     *
     * Macro 与值命中后走 [wrapFallbackReplacement] 同款的精确包裹替换，
     * 保证与 Legacy fallback 行为一致。
     */
    private fun replacePlaceholder(text: String, rawMacro: String, value: String): String {
        // Non-double-underscore placeholders are replaced at every occurrence, with no wrapper
        // check.
        if (!isDoubleUnderscoreMacro(rawMacro)) {
            // `${KEY}` / 单花括号等：直接替换
            return text.replace(rawMacro, value)
        }
        // __KEY__ 有包裹形式，按三种包裹形式精确匹配替换
        val escaped = Regex.escape(rawMacro)
        // A bare `__X__` with none of these wrappers is never replaced here. `%22` runs first, so
        // `%22__X__%22` is consumed before the quote and `=` patterns see it.
        val patterns: List<Pair<Regex, () -> String>> = listOf(
            Regex("%22$escaped%22") to { "%22$value%22" },
            Regex("\"$escaped\"")   to { "\"$value\"" },
            Regex("=$escaped")      to { "=$value" },
        )
        var out = text
        for ((regex, replacement) in patterns) {
            if (regex.containsMatchIn(out)) out = regex.replace(out) { replacement() }
        }
        return out
    }

    /**
     * Same length rule as extractMacroKey, so "____" is not treated as a double-underscore macro.
     */
    private fun isDoubleUnderscoreMacro(rawMacro: String): Boolean =
        rawMacro.length > 4 && rawMacro.startsWith("__") && rawMacro.endsWith("__")

    /**
     * 按 rawMacro 包裹形式决定替换串的外观：
     * - rawMacro 带 `%22` 包裹 → 替换串也加 `%22` 包裹
     * - rawMacro 带字面引号 → 加字面引号
     * - rawMacro 以 `=` 开头 → 加 `=` 前缀
     * - 裸 KEY → 原样返回值
     * The closing `%22` or `"` is put back only when rawMacro itself ends with it.
     */
    internal fun wrapFallbackReplacement(rawMacro: String, value: String): String = when {
        // `%22` is tested before the quote and `=` prefixes; a `{KEY}` or `${KEY}` match gets the
        // bare value.
        rawMacro.startsWith("%22") -> "%22$value" + fallbackSuffix(rawMacro)
        rawMacro.startsWith("\"") -> "\"$value" + fallbackSuffix(rawMacro)
        rawMacro.startsWith("=") -> "=$value" + fallbackSuffix(rawMacro)
        else -> value
    }

    /** Returns the closing quote that the fallback match actually consumed, if any. */
    private fun fallbackSuffix(raw: String): String = when {
        raw.endsWith("__%22") -> "%22"
        raw.endsWith("__\"") -> "\""
        else -> ""
    }

    // ─────────── 宏字典 ───────────

    /**
     * `enum` 分支——动态值 mapping：
     *  1. 先复用 [resolve] 取原始动态值；
     *  2. 用动态值到 [MacroReplaceRule.value] 里查映射；
     *  3. 查不到时保留动态值；[resolve] 未命中时返回 null。
     */
    private fun mapEnumValue(
        macro: String,
        rule: AdMaterialResultVO.MacroReplaceRule,
        ctx: MacroContext,
    ): String? {
        // Example: dynamic "1" with rule.value {"1": "click"} gives "click"; with no "1" key it
        // gives "1".
        val dynamic = resolve(macro, ctx) ?: return null   // 动态宏本身没值 → 不替换
        val mapped = rule.value?.get(dynamic)
        return mapped ?: dynamic
    }

    // ─────────── 格式化策略 ───────────

    /** Float → int 字符串（四舍五入）。 */
    private fun floatAsInt(v: Float): String = v.roundToInt().toString()

    /** 毫秒时间戳 → 秒级。非正数返回空串。 */
    private fun epochSeconds(ms: Long): String = if (ms <= 0) "" else (ms / 1000).toString()

    /** 毫秒时间戳 → 毫秒字符串。非正数返回空串。 */
    private fun epochMs(ms: Long): String = if (ms <= 0) "" else ms.toString()

    /* ─────────── 宏字典（引擎消费的所有宏均在此登记）───────────
     * 格式化分类：
     *  - `floatAsInt`   → 四舍五入为整数
     *  - `msToSeconds`  → 毫秒→秒，非数字返回空串
     *  - `epochMs`      → 毫秒字符串
     *  - `epochSeconds` → `(ms/1000).toString()`
     * 未登记的宏返回 null。
     */
    fun resolve(macroKey: String, ctx: MacroContext): String? = when (macroKey) {
        // 点击区
        "DOWN_X"      -> floatAsInt(ctx.downX)
        "DOWN_Y"      -> floatAsInt(ctx.downY)
        "UP_X"        -> floatAsInt(ctx.upX)
        "UP_Y"        -> floatAsInt(ctx.upY)
        "CLICKID"     -> ctx.clickId ?: ""
        "CLICKAREA"   -> ctx.clickArea.toString()
        "ADOWN_X"     -> floatAsInt(ctx.aDownX)
        "ADOWN_Y"     -> floatAsInt(ctx.aDownY)
        "AUP_X"       -> floatAsInt(ctx.aUpX)
        "AUP_Y"       -> floatAsInt(ctx.aUpY)
        "TYPE"        -> ctx.clickType.toString()
        // 物理量
        "TURN_X"      -> floatAsInt(ctx.turnX)
        "TURN_Y"      -> floatAsInt(ctx.turnY)
        "TURN_Z"      -> floatAsInt(ctx.turnZ)
        "X_MAX_ACC"   -> floatAsInt(ctx.xMaxAcc)
        "Y_MAX_ACC"   -> floatAsInt(ctx.yMaxAcc)
        "Z_MAX_ACC"   -> floatAsInt(ctx.zMaxAcc)
        // 时间
        "TIME_START"     -> epochMs(ctx.timeStartMs)
        "TIME_START_SE"  -> epochSeconds(ctx.timeStartMs)
        "TIME_END"       -> epochMs(ctx.timeEndMs)
        "TIME_END_SE"    -> epochSeconds(ctx.timeEndMs)
        "DURATION"       -> ctx.duration.toString()
        "TIME"           -> ctx.time ?: ""
        // 设备 / 坐标
        "TMS_START"    -> ctx.time ?: ""
        "TS_START"     -> msToSeconds(ctx.time)
        "IP"           -> ctx.ip ?: ""
        "UA"           -> ctx.ua ?: ""
        "REQ_WIDTH"    -> ctx.width.toString()
        "REQ_HEIGHT"   -> ctx.height.toString()
        "OAID"         -> ctx.oaid ?: ""
        "WIDTH"        -> ctx.width.toString()
        "HEIGHT"       -> ctx.height.toString()
        // 时间戳
        "TS"           -> msToSeconds(ctx.timestamp ?: ctx.time)
        "TIMESTAMP"    -> ctx.timestamp ?: ctx.time ?: ""
        "SLD"          -> ctx.sld ?: ""
        // 胜负
        "LOSS"         -> ctx.lossCode ?: ""
        "AUCTION_PRICE"-> ctx.winPrice ?: ""
        "LOSSCODE"     -> ctx.lossCode ?: ""
        "MIN_BID_TO_WIN" -> ctx.lossPrice ?: ""
        "LOSSPRICE"    -> ctx.lossPrice ?: ""
        "WINPRICE"     -> ctx.winPrice ?: ""
        "DP_RESULT"    -> ctx.dpResult ?: ""
        "DP_REASON"    -> ctx.dpReason ?: ""
        "IMP_TYPE"     -> ctx.clickType.toString()
        // 元信息
        "TURN_TIME"    -> ctx.turnTime ?: ""
        "APP"          -> ctx.appPkg ?: ""
        "ANAME"        -> ctx.appName ?: ""
        "CURRENCY"     -> "CNY"
        "MACRO"        -> ""
        else           -> null
    }

    /**
     * 把请求侧的 `(placeholder, rule.key)` 对收敛成 [resolve] 认的**逻辑宏名**。
     *
     * 优先用非空的 `rule.key`，缺省时从 `placeholder` 字面推断。
     */
    internal fun standardMacroKey(placeholder: String, key: String?): String {
        // An empty key counts as absent, so the placeholder itself is parsed.
        val src = key?.takeIf { it.isNotEmpty() } ?: placeholder
        return extractMacroKey(src)
    }

    /**
     * 按规则的 key（缺省为占位符本身）得到逻辑宏名后交给 [resolve] 取值。
     */
    internal fun resolveByRule(
        placeholder: String,
        key: String?,
        ctx: MacroContext,
    ): String? = resolve(standardMacroKey(placeholder, key), ctx)

}
