/*
 * Builds one boxed, multi-line string from the raw URL, the final URL and a list of replaced
 * macros, so a single log call shows the whole replacement.
 */
package com.belvirex.miaoyan.adx.engine

/**
 * 宏替换结果在 log 中的结构化排版。
 *
 * 单条日志为多行清单，形如：
 *
 * ```
 * ╔═══════════════════════════════════════════════════════════════════
 * ║ raw: <原始 url>
 * ║ final: <替换完成后的 url>
 * ║ {
 * ║     "Url中被替换的宏": "__AW__", "标准宏": "_aw_", "宏替换规则": "url拼接宽", "宏替换的内容": "720";
 * ║     "Url中被替换的宏": "__AH__", "标准宏": "_ah_", "宏替换规则": "url拼接高", "宏替换的内容": "960";
 * ║ }
 * ╚═══════════════════════════════════════════════════════════════════
 * ```
 */
object MacroReplaceLog {

    /**
     * One row per replaced placeholder. Each field is printed verbatim inside quotes, with no
     * escaping.
     */
    data class Entry(
        val placeholder: String,
        val standardMacro: String,
        val rule: String,
        val content: String,
    )

    private const val BORDER =
        "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"

    /** 将宏替换详情格式化为可读的多行字符串。调用方应把整段作为一条 log 输出。 */
    fun format(rawUrl: String, finalUrl: String, entries: List<Entry>): String {
        // The order is top border, raw, final, then a brace block with one line per entry, then
        // the bottom border. An empty list leaves the braces with nothing between them.
        val sb = StringBuilder()
        sb.appendLine("╔$BORDER")
        sb.appendLine("║ raw: $rawUrl")
        sb.appendLine("║ final: $finalUrl")
        sb.appendLine("║ {")
        entries.forEach { e ->
            sb.appendLine(
                "║     \"Url中被替换的宏\": \"${e.placeholder}\", \"标准宏\": \"${e.standardMacro}\", " +
                    "\"宏替换规则\": \"${e.rule}\", \"宏替换的内容\": \"${e.content}\";",
            )
        }
        sb.appendLine("║ }")
        // append rather than appendLine leaves no trailing newline after the bottom border.
        sb.append("╚$BORDER")
        return sb.toString()
    }
}
