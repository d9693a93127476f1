/*
 * Command that asks for one preset position's parameters by coordinate id, with an optional mot
 * index. Its Builder sets coordinateID and motIndex, calls the base build() so qos and retained
 * are filled, then the private constructor copies them. getSendCmdData fills a
 * SeePresetPositonParam with cmd, cmd_type and coordinateID and serializes it with ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.bean.preset_position.SeePresetPositonParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class SeePresetPositonParamCommand extends Executor {

    //coordinate_id
    public int coordinateID;
    public int motIndex;

    @Override
    public void execute() {
        SeePresetPositonParam seePresetPositonParam = new SeePresetPositonParam();
        seePresetPositonParam.setCmd(cmd);
        seePresetPositonParam.setCmd_type(cmd_type);
        seePresetPositonParam.setCoordinateID(coordinateID);
        seePresetPositonParam.setMot_index(motIndex);

    }

    /**
     * The param is rebuilt on every call from the current fields. A coordinateID left unset is
     * sent as 0, because the builder's int field defaults to 0.
     */
    public String getSendCmdData() {
        SeePresetPositonParam seePresetPositonParam = new SeePresetPositonParam();
        seePresetPositonParam.setCmd(cmd);
        seePresetPositonParam.setCmd_type(cmd_type);
        seePresetPositonParam.setCoordinateID(coordinateID);
        return ObjectToJson.javabeanToJson(seePresetPositonParam);
    }


    /**
     * super(builder) must run first so cmd, cmd_type, qos and retained are copied before the
     * subclass fields are set.
     */
    private SeePresetPositonParamCommand(Builder builder) {
        super(builder);
        coordinateID = builder.coordinateID;
        motIndex = builder.motIndex;
    }


    /**
     * Builder for {@link SeePresetPositonParamCommand}.
     */
    public static final class Builder extends Executor.Builder {
        public int coordinateID;
        public int motIndex;

        public Builder coordinateID(int val) {
            coordinateID = val;
            return this;
        }

        public Builder motIndex(int val) {
            motIndex = val;
            return this;
        }

        @Override
        public SeePresetPositonParamCommand build() {
            // base build() sets qos to 1 and retained to false on this builder; its returned
            // object is unused.
            super.build();
            return new SeePresetPositonParamCommand(this);
        }
    }
}
