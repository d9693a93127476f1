/*
 * Static front for SharedPrefsService under one file name. Every reader and writer first calls
 * ensureInit, then forwards its arguments unchanged. If init has not yet run, ensureInit fetches
 * the application context from AppContextHolder and initialises the service with it. init can also
 * be called directly and may run more than once; it is synchronized, so two initialisations never
 * overlap. getString adds one rule of its own: through the ABSENT sentinel, a null default gives a
 * real null answer.
 */
package com.belvirex.basic.data.prefs;

import android.content.Context;

import com.belvirex.basic.util.AppContextHolder;
import com.belvirex.storage.sp.SharedPrefsService;

/**
 * The app's settings store (one private preferences file). It opens itself on first use with the
 * application context, or earlier through {@link #init(Context)}.
 */
public class SharedPrefsManager {

    /**
     * File name handed to SharedPrefsService.initialize on each init call.
     */
    public static final String PREFS_NAME = "belvirex_app_prefs";

    /**
     * Read outside any lock in ensureInit; volatile makes the true written by init visible to
     * other threads.
     */
    private static volatile boolean initialized;

    /** Stands for "no default" (compared by identity: the store hands the default object back). */
    @SuppressWarnings("StringOperationCanBeSimplified")
    private static final String ABSENT = new String("");

    public static synchronized void init(Context context) {
        SharedPrefsService.initialize(context, PREFS_NAME);
        initialized = true;
    }

    /**
     * The flag is read without the lock, so two threads can both see false and both call init;
     * because init is synchronized, those calls run one after the other. When
     * AppContextHolder.get() returns null, nothing is initialised, the call still goes on to the
     * service, and the next call tries again.
     */
    private static void ensureInit() {
        if (!initialized) {
            Context context = AppContextHolder.get();
            if (context != null) {
                init(context);
            }
        }
    }

    public static void putString(String key, String value) {
        ensureInit();
        SharedPrefsService.putString(key, value);
    }

    /** defValue may be null: a missing key then reads as null. */
    public static String getString(String key, String defValue) {
        ensureInit();
        // Instead of passing null on, the sentinel is passed as the default. Only that very object
        // coming back maps to null; any other string, an empty one included, is returned as it is.
        if (defValue == null) {
            String value = SharedPrefsService.getString(key, ABSENT);
            return value == ABSENT ? null : value;
        }
        return SharedPrefsService.getString(key, defValue);
    }

    /** Stored encrypted; read back with {@link #getDecryptString}. */
    public static void putStringEncrypt(String key, String value) {
        ensureInit();
        SharedPrefsService.putStringEncrypt(key, value);
    }

    public static String getDecryptString(String key, String defValue) {
        ensureInit();
        return SharedPrefsService.getDecryptString(key, defValue);
    }

    public static String getDecryptStringOld(String key, String defValue) {
        ensureInit();
        return SharedPrefsService.getDecryptStringOld(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        ensureInit();
        SharedPrefsService.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        ensureInit();
        return SharedPrefsService.getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        ensureInit();
        SharedPrefsService.putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        ensureInit();
        return SharedPrefsService.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        ensureInit();
        SharedPrefsService.putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        ensureInit();
        return SharedPrefsService.getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        ensureInit();
        SharedPrefsService.putFloat(key, value);
    }

    public static float getFloat(String key, float defValue) {
        ensureInit();
        return SharedPrefsService.getFloat(key, defValue);
    }

    public static void remove(String key) {
        ensureInit();
        SharedPrefsService.remove(key);
    }

    public static void clear() {
        ensureInit();
        SharedPrefsService.clear();
    }
}
