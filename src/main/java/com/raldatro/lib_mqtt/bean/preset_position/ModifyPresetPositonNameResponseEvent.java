/*
 * ResponseDispatcher fills this bean through Gson for both 66489 and 66549, so the two codes share
 * one shape and only cmd tells them apart. Its fields mirror ModifyPresetPositonNameParam, plus
 * the envelope and status the device adds.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;

public class ModifyPresetPositonNameResponseEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    /**
     * status is copied as sent, and this class gives no meaning to its values.
     */
    private int status;
    /**
     * This can be compared with the coordinateID in the rename request to pair the answer with it.
     */
    private int coordinateID;
    /**
     * name is null when the answer has no name key.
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

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
