/*
 * Prefixes each message with the business name in brackets and writes it through LogUtils under
 * one tag, choosing the error or info level from a level string.
 */
package com.belvirex.common.util;

import com.belvirex.sdk.logger.LogUtils;

/**
 * 业务日志：按级别记录带业务名的信息与异常
 */
public class Buglys {
    private static final String TAG = "Buglys";

    public static void info(String business, String msg) {
        LogUtils.i(TAG, "[" + business + "] " + msg);
    }

    public static void LogInString(String level, String business, String msg) {
        log(level, "[" + business + "] " + msg);
    }

    public static void LogInThrowable(String level, String business, Throwable throwable) {
        // The throwable becomes its full stack trace text, so the cause chain lands in the same
        // log entry.
        log(level, "[" + business + "] " + android.util.Log.getStackTraceString(throwable));
    }

    public static void LogInException(String level, String business, Exception e) {
        LogInThrowable(level, business, e);
    }

    private static void log(String level, String msg) {
        // Only a level equal to Error, ignoring case, logs as error; any other value, null
        // included, logs as info.
        if ("Error".equalsIgnoreCase(level)) {
            LogUtils.e(TAG, msg);
        } else {
            LogUtils.i(TAG, msg);
        }
    }
}
