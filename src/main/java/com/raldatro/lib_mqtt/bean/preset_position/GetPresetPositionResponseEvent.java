/*
 * Carries the reply to a preset-list query: command, sender and status fields, a motor index and
 * the list of presets for that motor. Each nested PtzCoordinateBean holds a coordinate id and a
 * name, set through its two-argument constructor or its setters. It also has a public selection
 * flag that starts false.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class GetPresetPositionResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    /**
     * 马达索引
     */
    private int mot_index;
    private int status;

    /**
     * Null until set; the getter returns the stored list itself, so edits to it, such as setting
     * isSelect on its entries, are visible through this event.
     */
    private List<PtzCoordinateBean> ptz_coordinate;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getMot_index() {
        return mot_index;
    }

    public int getStatus() {
        return status;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    public static class PtzCoordinateBean {
        private int coordinateID;
        private String name;
        /**
         * Public and shared with isSelect() and setSelect(), so direct writes and setter calls
         * change the same value.
         */
        public boolean isSelect;

        /**
         * The only constructor, so every instance starts with an id and a name, and isSelect
         * begins as false.
         */
        public PtzCoordinateBean(int coordinateID, String name) {
            this.coordinateID = coordinateID;
            this.name = name;
        }

        public int getCoordinateID() {
            return coordinateID;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCoordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
