/*
 * Command that adds a named preset position. Its Builder first runs the base build() for the qos
 * and retained defaults, then the private constructor copies name and mot_index. getSendCmdData
 * fills an AddPresetPositionParam with cmd, cmd_type and name and serializes it through
 * ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class AddPresetPositionCommand extends Executor {

    //名称
    public String name;

    public int mot_index;

    @Override
    public void execute() {
        AddPresetPositionParam addPresetPositionParam = new AddPresetPositionParam();
        addPresetPositionParam.setCmd(cmd);
        addPresetPositionParam.setCmd_type(cmd_type);
        addPresetPositionParam.setName(name);
        addPresetPositionParam.setMot_index(mot_index);

    }

    /**
     * A new param is built on every call, so the JSON reflects the public fields as they are at
     * that moment, including any later reassignment.
     */
    public String getSendCmdData() {
        AddPresetPositionParam addPresetPositionParam = new AddPresetPositionParam();
        addPresetPositionParam.setCmd(cmd);
        addPresetPositionParam.setCmd_type(cmd_type);
        addPresetPositionParam.setName(name);
        return ObjectToJson.javabeanToJson(addPresetPositionParam);
    }

    private AddPresetPositionCommand(Builder builder) {
        super(builder);
        name = builder.name;
        mot_index = builder.mot_index;
    }


    /**
     * Builder for {@link AddPresetPositionCommand}.
     */
    public static final class Builder extends Executor.Builder {
        public String name;
        public int mot_index;

        public Builder motIndex(int val) {
            mot_index = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        @Override
        public AddPresetPositionCommand build() {
            // The returned object is discarded. The call runs only so qos and retained are set on
            // this builder before the constructor copies them.
            super.build();
            return new AddPresetPositionCommand(this);
        }
    }

}
