/*
 * Gives SDK code static, typed read and write access to one key-value store kept under a fixed
 * preferences name. initialize must run first: until then every put does nothing and every get
 * returns its default. Empty keys are handled the same way. Every call reads the volatile
 * prefsStore field, so a store set by initialize on one thread is visible to later calls on other
 * threads.
 */
package com.belvirex.storage.sp

import android.content.Context
import com.belvirex.storage.sp.iface.IPrefsStore
import com.belvirex.storage.sp.impl.SharedPrefsStore

object SdkSharedPrefsService {

    private const val SDK_PREFS_NAME = "belvirex_sdk_prefs"

    /**
     * The field is volatile so a store assigned on one thread is seen by readers on other threads
     * without locking.
     */
    @Volatile
    private var prefsStore: IPrefsStore? = null

    @JvmStatic
    fun initialize(context: Context) {
        // Uses the application context so the store does not hold an Activity. Calling initialize
        // again replaces the existing store.
        prefsStore = SharedPrefsStore(
            context.applicationContext,
            SDK_PREFS_NAME
        )
    }

    private fun getStore(): IPrefsStore? = prefsStore

    // --- 基础存取 API ---

    @JvmStatic
    fun putInt(key: String, value: Int) {
        if (key.isEmpty()) return
        getStore()?.putInt(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        if (key.isEmpty()) return defValue
        // The elvis operator returns defValue when no store exists yet.
        return getStore()?.getInt(key, defValue) ?: defValue
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        if (key.isEmpty()) return
        getStore()?.putString(key, value)
    }

    @JvmStatic
    fun getString(key: String, defValue: String): String {
        if (key.isEmpty()) return defValue
        return getStore()?.getString(key, defValue) ?: defValue
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        if (key.isEmpty()) return
        getStore()?.putBoolean(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        if (key.isEmpty()) return defValue
        return getStore()?.getBoolean(key, defValue) ?: defValue
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        if (key.isEmpty()) return
        getStore()?.putFloat(key, value)
    }

    @JvmStatic
    fun getFloat(key: String, defValue: Float): Float {
        if (key.isEmpty()) return defValue
        return getStore()?.getFloat(key, defValue) ?: defValue
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        if (key.isEmpty()) return
        getStore()?.putLong(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long {
        if (key.isEmpty()) return defValue
        return getStore()?.getLong(key, defValue) ?: defValue
    }

    @JvmStatic
    fun clear() {
        // clear has no key check and empties the whole store, or does nothing before initialize.
        getStore()?.clear()
    }

    @JvmStatic
    fun remove(key: String) {
        if (key.isEmpty()) return
        getStore()?.remove(key)
    }
}
