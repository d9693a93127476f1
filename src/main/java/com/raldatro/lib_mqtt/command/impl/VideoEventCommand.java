/*
 * The Builder collects timestamp and event on top of the Executor fields. build() runs the parent
 * build, then the private constructor copies both values. getSendCmdData() writes cmd, cmd_type,
 * timestamp and event in that order through ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tells the device to search its recorded events from a point on: timestamp (the event id) and event (the direction). */
public class VideoEventCommand extends Executor {

    /**
     * Both fields are public ints that can be changed after build(). getSendCmdData reads them at
     * call time.
     */
    public int timestamp;
    public int event;

    private VideoEventCommand(Builder builder) {
        super(builder);
        timestamp = builder.timestamp;
        event = builder.event;
    }

    @Override
    public void execute() {
    }

    @Override
    public String getSendCmdData() {
        // Insertion order fixes the key order. For example, timestamp 1200 and event 1 end the
        // text with "timestamp":1200,"event":1.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd", cmd);
        data.put("cmd_type", cmd_type);
        data.put("timestamp", timestamp);
        data.put("event", event);
        return ObjectToJson.javabeanToJson(data);
    }

    public static final class Builder extends Executor.Builder {
        /**
         * Each value stays 0 if its setter is never called, and 0 is then sent.
         */
        public int timestamp;
        public int event;

        public Builder timestamp(int val) {
            timestamp = val;
            return this;
        }

        public Builder event(int val) {
            event = val;
            return this;
        }

        @Override
        public VideoEventCommand build() {
            // The parent build runs before the constructor copies timestamp and event.
            super.build();
            return new VideoEventCommand(this);
        }
    }
}
