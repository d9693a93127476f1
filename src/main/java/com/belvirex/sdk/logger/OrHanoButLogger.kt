/*
 * Implements ILogger on top of the orhanobut Logger library. The constructor registers two
 * adapters on the library's global Logger: one writes CSV lines into the folder at dirPath, and
 * the other writes pretty-formatted lines to logcat without thread info. Each level method prints
 * nothing until enable is true. It then calls the matching Logger level, through Logger.t when a
 * tag is given, and logs a null message as an empty string. Adapters are added to a shared list,
 * so every new instance adds another pair.
 */
package com.belvirex.sdk.logger

import android.text.TextUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class OrHanoButLogger(dirPath: String) : ILogger {
    /**
     * Starts false, so nothing is logged until LogUtils.init or the caller sets it.
     */
    override var enable = false

    init {
        val formatStrategy = CsvFormatStrategy.newBuilder()
            .tag("MYAPP-")
            .tagSDK("MYSDK-")
            .setFolderPath(dirPath)
            .build()
        val diskLogAdapter = DiskLogAdapter(formatStrategy)
        // The static Logger holds this adapter, so it applies to every Logger call in the process.
        Logger.addLogAdapter(diskLogAdapter)

        val logcatFormatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("MYAPP-")
            .showThreadInfo(false)
            .tagSDK("MYSDK-")
            .build()
        Logger.addLogAdapter(AndroidLogAdapter(logcatFormatStrategy))
    }

    override fun d(tag: String?, msg: String?) {
        if (enable) {
            // isEmpty is true for both null and "", so the default empty tag takes the untagged
            // call.
            if (TextUtils.isEmpty(tag)) {
                Logger.d(msg ?: "")
            } else {
                // The tag is not empty on this branch, so the elvis only satisfies the nullable
                // type.
                Logger.t(tag ?: "").d(msg ?: "")
            }
        }
    }

    override fun e(tag: String?, msg: String?) {
        // Uses the same enable check and tag rule as d, at error level. The methods below repeat
        // this pattern for their own levels.
        if (enable) {
            if (TextUtils.isEmpty(tag)) {
                Logger.e(msg ?: "")
            } else {
                Logger.t(tag ?: "").e(msg ?: "")
            }
        }
    }

    override fun i(tag: String?, msg: String?) {
        if (enable) {
            if (TextUtils.isEmpty(tag)) {
                Logger.i(msg ?: "")
            } else {
                Logger.t(tag ?: "").i(msg ?: "")
            }
        }
    }

    override fun v(tag: String?, msg: String?) {
        if (enable) {
            if (TextUtils.isEmpty(tag)) {
                Logger.v(msg ?: "")
            } else {
                Logger.t(tag ?: "").v(msg ?: "")
            }
        }
    }

    override fun w(tag: String?, msg: String?) {
        if (enable) {
            if (TextUtils.isEmpty(tag)) {
                Logger.w(msg ?: "")
            } else {
                Logger.t(tag ?: "").w(msg ?: "")
            }
        }
    }

    override fun wtf(tag: String?, msg: String?) {
        if (enable) {
            if (TextUtils.isEmpty(tag)) {
                Logger.wtf(msg ?: "")
            } else {
                Logger.t(tag ?: "").wtf(msg ?: "")
            }
        }
    }
}
