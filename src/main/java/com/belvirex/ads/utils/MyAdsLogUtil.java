/*
 * Routes SDK log calls to LogUtils and to an optional external MyAdsLogCallback. Each of e, d, i,
 * v and w prints only when MyAdConfig reports that logging is open, but it notifies the callback
 * whatever that switch says, passing the single-letter level, the tag and the raw message.
 * Exceptions thrown while checking the config, printing, or inside the callback are caught, and
 * their message is logged through LogUtils.e.
 */
package com.belvirex.ads.utils;

import com.belvirex.ads.MyAdConfig;
import com.belvirex.sdk.logger.LogUtils;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyAdsLogUtil {

    @NotNull
    public static final MyAdsLogUtil INSTANCE = new MyAdsLogUtil();

    private MyAdsLogUtil() {}

    /**
     * Volatile, so a callback set on one thread is seen by logging calls on other threads; null
     * turns notification off.
     */
    public static volatile MyAdsLogCallback logCallback;

    @JvmStatic
    @Nullable
    public static MyAdsLogCallback getLogCallback() {
        return logCallback;
    }

    @JvmStatic
    public static void setLogCallback(@Nullable MyAdsLogCallback callback) {
        logCallback = callback;
    }

    private void notifyCallback(@NotNull String level, @Nullable String tag, @Nullable String msg) {
        // Reads the field once into a local, so a concurrent setLogCallback(null) cannot clear it
        // between the null check and the call.
        MyAdsLogCallback callback = logCallback;
        if (callback != null) {
            callback.onLog(level, tag, msg);
        }
    }

    @JvmStatic
    public static void e(@Nullable String tag, @Nullable String msg) {
        try {
            if (MyAdConfig.Companion.getInstance().isLogOpen()) {
                // A null message is printed as the empty string, but the callback still receives
                // the original null.
                LogUtils.e(tag, msg == null ? "" : msg);
            }
            // The callback runs after the print, so a failure in the config check or in LogUtils
            // skips it; an exception from the callback lands in the catch below.
            INSTANCE.notifyCallback("E", tag, msg);
        } catch (Exception e) {
            // Logs at error level under the caller's tag with the exception's message, or the
            // empty string when the message is null.
            LogUtils.e(tag, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    @JvmStatic
    public static void d(@Nullable String tag, @Nullable String msg) {
        try {
            if (MyAdConfig.Companion.getInstance().isLogOpen()) {
                LogUtils.d(tag, msg == null ? "" : msg);
            }
            INSTANCE.notifyCallback("D", tag, msg);
        } catch (Exception e) {
            LogUtils.e(tag, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    @JvmStatic
    public static void i(@Nullable String tag, @Nullable String msg) {
        try {
            if (MyAdConfig.Companion.getInstance().isLogOpen()) {
                LogUtils.i(tag, msg == null ? "" : msg);
            }
            INSTANCE.notifyCallback("I", tag, msg);
        } catch (Exception e) {
            LogUtils.e(tag, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    @JvmStatic
    public static void v(@Nullable String tag, @Nullable String msg) {
        try {
            if (MyAdConfig.Companion.getInstance().isLogOpen()) {
                LogUtils.v(tag, msg == null ? "" : msg);
            }
            INSTANCE.notifyCallback("V", tag, msg);
        } catch (Exception e) {
            LogUtils.e(tag, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    @JvmStatic
    public static void w(@Nullable String tag, @Nullable String msg) {
        try {
            if (MyAdConfig.Companion.getInstance().isLogOpen()) {
                // Warning level follows the same print-then-notify order as e.
                LogUtils.w(tag, msg == null ? "" : msg);
            }
            INSTANCE.notifyCallback("W", tag, msg);
        } catch (Exception e) {
            LogUtils.e(tag, e.getMessage() != null ? e.getMessage() : "");
        }
    }
}
