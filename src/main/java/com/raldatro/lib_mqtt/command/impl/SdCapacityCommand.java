/*
 * Its payload is identical to FirstGroupCommand's: only cmd and cmd_type, written in that order.
 * It differs only in its type. SdCapacityResponseEvent is the bean for the device's answer.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Asks the device for the SD card's total and free space. */
public class SdCapacityCommand extends Executor {

    private SdCapacityCommand(Builder builder) {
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
        public SdCapacityCommand build() {
            // The parent build runs before the constructor reads the builder.
            super.build();
            return new SdCapacityCommand(this);
        }
    }
}
