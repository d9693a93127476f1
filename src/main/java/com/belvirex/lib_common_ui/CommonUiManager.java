/*
 * Lazily creates one Handler on the main looper and returns the same instance to every caller.
 * Double-checked locking on the volatile field makes the creation happen once, even when called
 * from several threads.
 */
package com.belvirex.lib_common_ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 界面库共用的主线程 Handler。
 */
public class CommonUiManager {
    private static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (CommonUiManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
