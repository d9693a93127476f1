/*
 * Typed put and get pairs over string keys; each getter takes the value to return when the key
 * holds nothing usable.
 */
package com.belvirex.storage.sp.iface

/**
 * A key-value store behind SharedPrefsService and SdkSharedPrefsService.
 */
interface IPrefsStore {
    fun putInt(key: String, value: Int)
    fun getInt(key: String, defValue: Int): Int
    /**
     * putString accepts null, but getString needs a non-null default and returns a non-null
     * String.
     */
    fun putString(key: String, value: String?)
    fun getString(key: String, defValue: String): String
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun putFloat(key: String, value: Float)
    fun getFloat(key: String, defValue: Float): Float
    fun putLong(key: String, value: Long)
    fun getLong(key: String, defValue: Long): Long
    fun clear()
    fun remove(key: String)
}
