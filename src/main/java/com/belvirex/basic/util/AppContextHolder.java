package com.belvirex.basic.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context for helpers that are called without one (settings store, resources):
 * the running process's Application, asked of the framework.
 */
public class AppContextHolder {

    private static volatile Context context;

    @SuppressLint("PrivateApi")
    public static Context get() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = ((Context) app).getApplicationContext();
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
