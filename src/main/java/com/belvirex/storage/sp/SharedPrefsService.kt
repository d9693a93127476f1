/*
 * Offers the same typed static facade, but the caller chooses the preferences name when
 * initializing. It also handles encrypted strings. putStringEncrypt encrypts non-empty values with
 * SpDecryptUtils before storing them. getDecryptString and getDecryptStringOld read through
 * getString, then decrypt with the current or the old routine. If decryption throws, both return
 * the stored text unchanged.
 */
package com.belvirex.storage.sp

import android.content.Context
import com.belvirex.storage.sp.iface.IPrefsStore
import com.belvirex.storage.sp.impl.SharedPrefsStore
import com.belvirex.storage.utils.SpDecryptUtils

object SharedPrefsService {

    @Volatile
    private var prefsStore: IPrefsStore? = null

    @JvmStatic
    fun initialize(context: Context, name: String) {
        // An empty name returns early, so a store set earlier stays active and an uninitialized
        // service stays a no-op.
        if (name.isEmpty()) return
        prefsStore = SharedPrefsStore(context.applicationContext, name)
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
    fun putStringEncrypt(key: String, value: String?) {
        // Null and empty values are stored as they are, without encryption, which matches the
        // readers returning empty values without decrypting.
        if (value.isNullOrEmpty()) {
            putString(key,value)
        }else {
            val result = SpDecryptUtils.encryptSpString(value)
            // The empty-key check and the no-store case are both handled inside putString.
            putString(key,result)
        }
    }

    @JvmStatic
    fun getDecryptString(key: String, defaultValue: String): String {
        val value = getString(key, defaultValue)
        // An empty result, including an empty defaultValue, is returned directly without
        // decryption.
        if (value.isEmpty()) return value
        return try {
            SpDecryptUtils.decryptSpString(value)
        }catch (e: Throwable){
            value
        }

    }
    @JvmStatic
    fun getDecryptStringOld(key: String, defaultValue: String): String {
        // Same flow as getDecryptString, but it decrypts with decryptOldSpString.
        val value = getString(key, defaultValue)
        if (value.isEmpty()) return value
        return try {
            SpDecryptUtils.decryptOldSpString(value)
        }catch (e: Throwable){
            value
        }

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
        // Wipes every key in the store currently named by initialize.
        getStore()?.clear()
    }

    @JvmStatic
    fun remove(key: String) {
        if (key.isEmpty()) return
        getStore()?.remove(key)
    }
}
