/*
 * A command made from only the Executor's cmd and cmd_type. The Builder's build() runs the parent
 * build and then the private constructor, and getSendCmdData() writes the two keys as JSON through
 * ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Query with no arguments (SD card state, preset list ...): {"cmd": code, "cmd_type": "request"}. */
public class FirstGroupCommand extends Executor {

    private FirstGroupCommand(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
    }

    @Override
    public String getSendCmdData() {
        // LinkedHashMap keeps the key order cmd, then cmd_type, in the output.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd", cmd);
        data.put("cmd_type", cmd_type);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {
        @Override
        public FirstGroupCommand build() {
            // The parent build runs first, before this object is made from the builder.
            super.build();
            return new FirstGroupCommand(this);
        }
    }
}
