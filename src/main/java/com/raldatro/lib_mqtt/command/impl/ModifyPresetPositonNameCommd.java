/*
 * Command that renames a preset position identified by coordinate id, with an optional mot index.
 * The Builder collects name, coordinateID and motIndex, and its build() runs the base build() for
 * qos and retained before the private constructor copies the fields. getSendCmdData assembles a
 * ModifyPresetPositonNameParam from cmd, cmd_type, name and coordinateID and serializes it with
 * ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class ModifyPresetPositonNameCommd extends Executor {

    //修改后的名称
    public String name;
    public int mot_index;
    //预置位坐标ID
    public int coordinateID;

    @Override
    public void execute() {
        ModifyPresetPositonNameParam modifyPresetPositonNameParam = new ModifyPresetPositonNameParam();
        modifyPresetPositonNameParam.setCmd(cmd);
        modifyPresetPositonNameParam.setCmd_type(cmd_type);
        modifyPresetPositonNameParam.setName(name);
        modifyPresetPositonNameParam.setCoordinateID(coordinateID);
        modifyPresetPositonNameParam.setMot_index(mot_index);
    }

    /**
     * Each call builds a fresh param from the current public fields, so repeated calls give the
     * same JSON unless those fields are reassigned in between.
     */
    public String getSendCmdData() {
        ModifyPresetPositonNameParam modifyPresetPositonNameParam = new ModifyPresetPositonNameParam();
        modifyPresetPositonNameParam.setCmd(cmd);
        modifyPresetPositonNameParam.setCmd_type(cmd_type);
        modifyPresetPositonNameParam.setName(name);
        modifyPresetPositonNameParam.setCoordinateID(coordinateID);
        return ObjectToJson.javabeanToJson(modifyPresetPositonNameParam);
    }

    private ModifyPresetPositonNameCommd(Builder builder) {
        super(builder);
        name = builder.name;
        // The builder's field is named motIndex, while this class stores it as mot_index; if the
        // builder setter is never called the value is 0.
        mot_index = builder.motIndex;
        coordinateID = builder.coordinateID;
    }


    /**
     * Builder for {@link ModifyPresetPositonNameCommd}.
     */
    public static final class Builder extends Executor.Builder {
        //修改后的名称
        public String name;
        /**
         * Defaults to 0 when motIndex() is not called, as in the two-argument factory method.
         */
        public int motIndex;
        //预置位坐标ID
        public int coordinateID;

        public Builder coordinateID(int val) {
            coordinateID = val;
            return this;
        }

        public Builder motIndex(int val) {
            motIndex = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        @Override
        public ModifyPresetPositonNameCommd build() {
            // Runs the base build() only for its effect on this builder's qos and retained; the
            // anonymous object it returns is dropped.
            super.build();
            return new ModifyPresetPositonNameCommd(this);
        }
    }
}
