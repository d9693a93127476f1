/*
 * A caller sets the Executor fields and value on a Builder, then calls build(). build() runs the
 * parent build first, and the private constructor then copies value across. getSendCmdData() later
 * writes cmd, cmd_type and value out as JSON through ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Command that sets one int value on the device (clarity, a detection switch, flip, device time ...):
 * {"cmd": code, "cmd_type": "request", "value": value}.
 */
public class FifthGroupCommands extends Executor {

    /**
     * This field is public and mutable, so it can change after build(); getSendCmdData reads
     * whatever it holds at call time.
     */
    public int value;

    private FifthGroupCommands(Builder builder) {
        super(builder);
        value = builder.value;
    }

    @Override
    public void execute() {
    }

    @Override
    public String getSendCmdData() {
        // LinkedHashMap keeps insertion order, so the keys always come out as cmd, cmd_type,
        // value. For example, value 3 ends the text with "value":3.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd", cmd);
        data.put("cmd_type", cmd_type);
        data.put("value", value);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {
        /**
         * This defaults to 0 when value() is never called, so such a command sends 0.
         */
        public int value;

        public Builder value(int val) {
            value = val;
            return this;
        }

        @Override
        public FifthGroupCommands build() {
            // Runs the parent's build before the constructor reads from the builder.
            super.build();
            return new FifthGroupCommands(this);
        }
    }
}
