/*
 * Runs work on the main thread through one Handler bound to the main Looper.
 */
package com.belvirex.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class UiThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** 当前已在主线程时立即执行，否则投递到主线程 */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers shows whether the caller is on the main thread; running inline there
        // keeps the work synchronous.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the task runs no sooner than delayMillis
        // later.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
