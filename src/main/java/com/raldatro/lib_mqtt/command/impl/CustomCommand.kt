/*
 * Builds a custom command whose JSON payload merges cmd and cmd_type with parameters collected by
 * chained addParam calls before build.
 */
package com.raldatro.lib_mqtt.command.impl

import com.google.gson.GsonBuilder
import com.raldatro.lib_mqtt.command.Executor

/**
 * 自定义指令
 */
class CustomCommand(val builder: Builder) : Executor(builder) {

    override fun getSendCmdData(): String {
        val sendCmdDataMap = hashMapOf<String, Any>()
        sendCmdDataMap["cmd"] = cmd
        sendCmdDataMap["cmd_type"] = cmd_type
        // Params go in last, so a param keyed cmd or cmd_type overwrites those fields.
        sendCmdDataMap.putAll(builder.params)
        // Without HTML escaping, characters like < and = stay literal in the JSON.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return gson.toJson(sendCmdDataMap)
    }

    override fun execute() {

    }


    class Builder : Executor.Builder() {

        internal val params:MutableMap<String, Any> by lazy {
            mutableMapOf<String, Any>()
        }

        fun addParam(key: String,value: Any): Builder {
            // A repeated key replaces the earlier value.
            params[key] = value
            return this
        }

        override fun build(): Executor {
            super.build()
            return CustomCommand(builder = this)
        }

    }

}
