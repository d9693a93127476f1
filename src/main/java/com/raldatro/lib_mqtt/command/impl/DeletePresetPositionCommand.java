/*
 * Command that deletes preset positions given as a list of PtzCoordinateBean, with an optional mot
 * index. The builder stores the list and index, base build() sets qos and retained, and the
 * private constructor copies everything. getSendCmdData places cmd, cmd_type and the list into a
 * DeletePresetPositionParam and serializes it with ObjectToJson.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.List;

public class DeletePresetPositionCommand extends Executor {

    //要删除的坐标
    public List<PtzCoordinateBean> ptz_coordinate;

    public int motIndex;

    @Override
    public void execute() {
        DeletePresetPositionParam deletePresetPositionParam = new DeletePresetPositionParam();
        deletePresetPositionParam.setCmd(cmd);
        deletePresetPositionParam.setCmd_type(cmd_type);
        deletePresetPositionParam.setPtz_coordinate(ptz_coordinate);
        deletePresetPositionParam.setMot_index(motIndex);

    }

    /**
     * The list goes into the param as is. A null or empty list is not rejected here and is
     * serialized however ObjectToJson treats it.
     */
    public String getSendCmdData() {
        DeletePresetPositionParam deletePresetPositionParam = new DeletePresetPositionParam();
        deletePresetPositionParam.setCmd(cmd);
        deletePresetPositionParam.setCmd_type(cmd_type);
        deletePresetPositionParam.setPtz_coordinate(ptz_coordinate);
        return ObjectToJson.javabeanToJson(deletePresetPositionParam);
    }

    private DeletePresetPositionCommand(Builder builder) {
        super(builder);
        // Only the reference is copied, so this command, its builder and the caller all share the
        // same list instance.
        ptz_coordinate = builder.ptz_coordinate;
        motIndex = builder.motIndex;
    }


    /**
     * Builder for {@link DeletePresetPositionCommand}.
     */
    public static final class Builder extends Executor.Builder {
        public List<PtzCoordinateBean> ptz_coordinate;
        public int motIndex;

        public Builder idList(List<PtzCoordinateBean> val) {
            ptz_coordinate = val;
            return this;
        }

        /**
         * Returns the base Builder type, so idList cannot be chained after this call, while cmd,
         * cmdType and the overridden build still can.
         */
        public Executor.Builder motIndx(int val) {
            motIndex = val;
            return this;
        }

        @Override
        public DeletePresetPositionCommand build() {
            // Without this call qos would stay 0 in the builder and the constructor would copy 0
            // instead of 1.
            super.build();
            return new DeletePresetPositionCommand(this);
        }
    }
  
}
