/*
 * Each put opens its own editor and applies it, so the value is visible to reads at once and
 * reaches disk in the background. Each get goes through read, which turns a type clash into the
 * caller's default.
 */
package com.belvirex.storage.sp.impl

import android.content.Context
import android.content.SharedPreferences
import com.belvirex.storage.sp.iface.IPrefsStore

/**
 * IPrefsStore over one private SharedPreferences file. A value stored under a key with another
 * type reads as the default.
 */
class SharedPrefsStore(context: Context, name: String) : IPrefsStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The catch covers the ClassCastException that SharedPreferences throws when a key holds
     * another type. For example, getInt on a key saved by putString returns defValue instead of
     * failing.
     */
    private inline fun <T> read(defValue: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            defValue
        }

    override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    override fun getInt(key: String, defValue: Int): Int = read(defValue) { prefs.getInt(key, defValue) }
    override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    /**
     * The platform getter's result is nullable to Kotlin; the elvis falls back to defValue so the
     * declared non-null String holds.
     */
    override fun getString(key: String, defValue: String): String =
        read(defValue) { prefs.getString(key, defValue) ?: defValue }
    override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    override fun getBoolean(key: String, defValue: Boolean): Boolean = read(defValue) { prefs.getBoolean(key, defValue) }
    override fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    override fun getFloat(key: String, defValue: Float): Float = read(defValue) { prefs.getFloat(key, defValue) }
    override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    override fun getLong(key: String, defValue: Long): Long = read(defValue) { prefs.getLong(key, defValue) }
    /**
     * clear and remove act only on this store's own file, given by name in the constructor; other
     * stores keep their keys.
     */
    override fun clear() = prefs.edit().clear().apply()
    override fun remove(key: String) = prefs.edit().remove(key).apply()
}
