/*
 * Wraps android.util.Log so that nothing is written unless isEnabled is true and the level
 * threshold permits it. Every tag gets the "MiaoyanBid|" prefix. longLog runs the same check
 * first, then either forwards the text whole to the matching per-level method or splits it into
 * 3500-character numbered parts. Both switches are volatile, so changes made on one thread are
 * seen by the others.
 */
package com.belvirex.miaoyan.adx

import android.util.Log

/**
 * SDK 内部日志工具。
 *
 * - 日志开关由外层通过 [isEnabled] 动态赋值，默认关闭
 * - tag 前缀为 "MiaoyanBid|" + 模块名
 * - [d]/[e]/[i]/[w]/[v] 方法只有开关开启时才会输出，调用点无需自行包 if
 * - 不依赖任何第三方 SDK，直接使用 android.util.Log
 */
object SdkLogger {

    private const val PREFIX = "MiaoyanBid|"

    /** 日志级别（数值越大级别越高），可由外层按需调节 */
    enum class Level(val value: Int) {
        /**
         * A method logs only when the threshold's value is at most its own level's value, so
         * setting the threshold to NONE(5) silences every method.
         */
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        NONE(5)
    }

    /** 总开关，外层通过此处动态控制是否打印日志 */
    @Volatile
    var isEnabled: Boolean = false

    /** 日志级别阈值，低于该级别不打印，默认 DEBUG */
    @Volatile
    var level: Level = Level.DEBUG

    fun d(tag: String, msg: String) {
        if (isEnabled && level.value <= Level.DEBUG.value) Log.d("$PREFIX$tag", msg)
    }

    fun e(tag: String, msg: String, e: Throwable? = null) {
        if (isEnabled && level.value <= Level.ERROR.value) {
            if (e != null) Log.e("$PREFIX$tag", msg, e) else Log.e("$PREFIX$tag", msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (isEnabled && level.value <= Level.INFO.value) Log.i("$PREFIX$tag", msg)
    }

    /**
     * 长字符串超过 3500 字符时自动分片输出。分片前缀形如 `[part 1/3] `。
     *
     * @param level  日志级别
     * @param tag    标签
     * @param prefix 每条日志的前缀，分片时其后追加 `[part i/n]`
     * @param text   正文
     */
    fun longLog(level: Level, tag: String, prefix: String, text: String) {
        // A level of NONE can pass here only when the threshold is also NONE, and then the when
        // below has nothing to call, so nothing is logged.
        if (!isEnabled || this.level.value > level.value) return
        // 单条日志上限
        val maxSize = 3500
        if (text.length <= maxSize) {
            when (level) {
                Level.VERBOSE -> v(tag, prefix + text)
                Level.DEBUG -> d(tag, prefix + text)
                Level.INFO -> i(tag, prefix + text)
                Level.WARN -> w(tag, prefix + text)
                Level.ERROR -> e(tag, prefix + text)
                else -> {}
            }
            return
        }
        // For example, 8000 characters split into 3500, 3500 and 1000, giving markers "[part 1/3]
        // " to "[part 3/3] ". Prefix and marker are added on top of each 3500-character part.
        val parts = text.chunked(maxSize)
        val total = parts.size
        parts.forEachIndexed { idx, part ->
            val marker = "$prefix[part ${idx + 1}/$total] "
            when (level) {
                Level.VERBOSE -> v(tag, marker + part)
                Level.DEBUG -> d(tag, marker + part)
                Level.INFO -> i(tag, marker + part)
                Level.WARN -> w(tag, marker + part)
                Level.ERROR -> e(tag, marker + part)
                else -> {}
            }
        }
    }

    fun v(tag: String, msg: String) {
        if (isEnabled && level.value <= Level.VERBOSE.value) Log.v("$PREFIX$tag", msg)
    }

    fun w(tag: String, msg: String, e: Throwable? = null) {
        if (isEnabled && level.value <= Level.WARN.value) {
            if (e != null) Log.w("$PREFIX$tag", msg, e) else Log.w("$PREFIX$tag", msg)
        }
    }
}
