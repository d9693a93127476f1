package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/** A device's capability answer: {"data": {"firmwarePara": {...}}}. */
class CapabilityInfoBean {
    val data: Data? = null

    class Data {
        /** The firmware's parameters, as the device sent them. */
        val firmwarePara: JsonObject? = null
    }
}

/** Reads the JSON answers of the device channel. */
object SettingGson {
    private val gson = Gson()

    /** Null when [body] is missing or no capability answer. */
    @JvmStatic
    fun fromCapabilityInfoBean(body: String?): CapabilityInfoBean? {
        if (body.isNullOrEmpty()) return null
        return try {
            gson.fromJson(body, CapabilityInfoBean::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
