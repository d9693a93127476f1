/*
 * Routes the adapter's logs to SdkLogger under fixed formats, adding arrows for method entry and
 * exit, a dot for steps, and elapsed time. There are two gates: enter, leave and step check
 * SdkLogger.isEnabled before building any text, while v, payload and response print only when the
 * verbose flag is on. The d, i, w and e methods pass straight through with no check here. verbose
 * is volatile, so a change made on one thread is seen by loggers on other threads.
 */
package com.belvirex.miaoyan.takuadapter

import com.belvirex.miaoyan.adx.SdkLogger

/**
 * Taku 适配层专用日志，底层委托给 [com.belvirex.miaoyan.adx.SdkLogger]。
 *
 * ## 日志分类
 *
 * | 方法                        | 适用场景                                                       | SdkLogger 映射 |
 * |-----------------------------|----------------------------------------------------------------|----------------|
 * | [enter] / [leave]           | 热路径核心入口，方法调用 + 关键返回值                            | DEBUG          |
 * | [step]                      | 进程内部子阶段：素材拉取、渲染、imp 回传等可观测步骤              | INFO           |
 * | [response]                  | 外部 HTTP 响应（素材 JSON / imp 回传结果）                      | VERBOSE        |
 * | [payload]                   | 大块正文（bidreq / bidresp），分块输出                          | VERBOSE        |
 * | [d] / [i] / [w] / [e]       | 普通诊断 / 信息 / 警告 / 错误                                   | DEBUG / INFO / WARN / ERROR |
 */
object TakuAdapterLog {

    /** 运行时开关：为 true 时才输出 [v]、[payload]、[response]。 */
    @Volatile
    var verbose: Boolean = false

    fun d(tag: String, msg: String) {
        SdkLogger.d(tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        SdkLogger.e(tag, msg, throwable)
    }

    /**
     * The argument string is built only after the enabled check, so hot paths pay no join cost
     * when logging is off. For example, args {a=1, b=null} log as "→ prepare(a=1, b=null)", and no
     * args log as "→ prepare()".
     */
    fun enter(tag: String, method: String, args: Map<String, Any?> = emptyMap()) {
        if (!SdkLogger.isEnabled) return
        val argStr = if (args.isEmpty()) "" else
            args.entries.joinToString(", ") { "${it.key}=${it.value}" }
        SdkLogger.d(tag, "→ $method($argStr)")
    }

    fun i(tag: String, msg: String) {
        SdkLogger.i(tag, msg)
    }

    /**
     * An empty result logs only "← method". A result of "ok" logs "← method => ok".
     */
    fun leave(tag: String, method: String, result: String = "") {
        if (!SdkLogger.isEnabled) return
        SdkLogger.d(tag, "← $method${if (result.isEmpty()) "" else " => $result"}")
    }

    /**
     * Only the verbose flag gates this method, not SdkLogger.isEnabled. longLog takes the body
     * separately from the "desc " prefix so that it can print the body in chunks.
     */
    fun payload(tag: String, desc: String, payload: String) {
        if (!verbose) return
        SdkLogger.longLog(SdkLogger.Level.VERBOSE, tag, "$desc ", payload)
    }

    fun response(tag: String, desc: String, body: String) {
        if (!verbose) return
        SdkLogger.longLog(SdkLogger.Level.VERBOSE, tag, "$desc ", body)
    }

    /**
     * A null elapsedMs leaves out the bracket. Step "load" with 12 ms and extra "x" logs "● load
     * [12ms] x".
     */
    fun step(tag: String, step: String, elapsedMs: Long? = null, extra: String = "") {
        if (!SdkLogger.isEnabled) return
        val elapsed = if (elapsedMs == null) "" else " [${elapsedMs}ms]"
        SdkLogger.i(tag, "● $step$elapsed${if (extra.isEmpty()) "" else " $extra"}")
    }

    fun v(tag: String, msg: String) {
        if (!verbose) return
        SdkLogger.v(tag, msg)
    }

    fun w(tag: String, msg: String, throwable: Throwable? = null) {
        SdkLogger.w(tag, msg, throwable)
    }
}
