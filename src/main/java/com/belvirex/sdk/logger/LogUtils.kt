/*
 * Static front over one ILogger that is created lazily by init. Before init the logger is null, so
 * every call does nothing. Each level method forwards to the matching ILogger method. Only the tag
 * overloads pass a tag; the others leave it at its default. The release flag is only stored here.
 */
package com.belvirex.sdk.logger

object LogUtils {

    private var logger: ILogger? = null

    @JvmStatic
    var enable = false
        set(value) {
            field = value
            // Pushes the flag onto the current logger; init assigns enable again after creating
            // the logger, so a value set earlier still reaches it.
            logger?.enable = value
        }

    @JvmStatic
    var release: Boolean = false

    @JvmStatic
    fun allLogI(tag: String? = "", content: String) {
        // Content of up to 2048 characters is logged whole at debug level, not info.
        val s = 2048L
        if (content.length.toLong() < s || content.length.toLong() == s) {
            d(tag, content)
            return
        }
        // Log long content in chunks of 2048 characters.
        var splitString = content
        // Example: 5000 characters log as 2048 and 2048 in the loop, then the remaining 904 after
        // it.
        while (splitString.length > s) {
            val logString = splitString.substring(0, s.toInt())
            splitString = splitString.substring(s.toInt())
            d(tag, logString)
        }
        d(tag, splitString)
    }


    @JvmStatic
    fun d(msg: String?) {
        logger?.d(msg = msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        logger?.e(msg = msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        logger?.i(msg = msg)
    }

    @JvmStatic
    fun init(enable: Boolean, path: String) {
        // The logger is created only once, so a later init with another path keeps the first
        // logger and only changes the enable flag.
        if (logger == null) {
            this.logger = OrHanoButLogger(path)
        }
        this.enable = enable
    }

    @JvmStatic
    fun v(msg: String?) {
        logger?.v(msg = msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        logger?.w(msg = msg)
    }

    @JvmStatic
    fun wtf(msg: String?) {
        logger?.wtf(msg = msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        logger?.d(tag, msg)
    }

    /** Debug line made of the values joined by spaces, then msg. */
    @JvmStatic
    fun logD(tag: String?, vararg values: Any?, msg: String = "") {
        // Nulls become the text "null" and empty strings are dropped: values (1, null, "") with
        // msg "x" give "1 null x".
        logger?.d(tag, (values.map { it.toString() } + msg).filter { it.isNotEmpty() }.joinToString(" "))
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        logger?.e(tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        logger?.i(tag, msg)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        logger?.v(tag, msg)
    }

    @JvmStatic
    fun w(tag: String? = "", msg: String?) {
        logger?.w(tag, msg)
    }

    @JvmStatic
    fun wtf(tag: String? = "", msg: String?) {
        logger?.wtf(tag, msg)
    }

}
