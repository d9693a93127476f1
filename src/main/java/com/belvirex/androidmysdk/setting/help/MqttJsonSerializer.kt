package com.belvirex.androidmysdk.setting.help

import com.google.gson.Gson

/** The JSON text of a command bean as it goes to the device (null fields left out). */
object MqttJsonSerializer {
    private val gson = Gson()

    @JvmStatic
    fun serialize(bean: Any): String = gson.toJson(bean)

    @JvmStatic
    fun toJson(bean: Any?): String? = bean?.let { gson.toJson(it) }
}
