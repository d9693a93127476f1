/*
 * Contract for leveled logging, where an empty tag is the default and enable switches output.
 */
package com.belvirex.sdk.logger

interface ILogger {

    var enable: Boolean

    fun d(tag: String? = "", msg: String?)

    fun e(tag: String? = "", msg: String?)

    fun i(tag: String? = "", msg: String?)

    fun v(tag: String? = "", msg: String?)

    fun w(tag: String? = "", msg: String?)

    fun wtf(tag: String? = "", msg: String?)
}
