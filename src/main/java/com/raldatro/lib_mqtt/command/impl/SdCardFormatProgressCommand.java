/*
 * Its payload is the same two keys as FirstGroupCommand: cmd and cmd_type, built through the
 * parent build and written as JSON by ObjectToJson. Asking again for updated progress means
 * sending this command again.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Asks the device how far formatting the SD card has got. */
public class SdCardFormatProgressCommand extends Executor {

    private SdCardFormatProgressCommand(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
    }

    @Override
    public String getSendCmdData() {
        // The LinkedHashMap keeps cmd ahead of cmd_type in the JSON, and no other keys are sent.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd", cmd);
        data.put("cmd_type", cmd_type);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {
        @Override
        public SdCardFormatProgressCommand build() {
            // The parent build runs first, before this object is created from the builder.
            super.build();
            return new SdCardFormatProgressCommand(this);
        }
    }
}
