/*
 * Outgoing parameters for renaming a preset: the command envelope, the coordinateID that picks the
 * preset, the new name and mot_index.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import java.io.Serializable;

public class ModifyPresetPositonNameParam implements Serializable {
    private int cmd;
    private String cmd_type;
    /**
     * This int defaults to 0, so an id that was never set still reads 0 instead of failing.
     */
    private int coordinateID;
    /**
     * The new name is not checked here for null, empty or length.
     */
    private String name;
    private int mot_index;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

}
