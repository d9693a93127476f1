/*
 * Holds a delete-preset request for one motor: command number and type, the motor index, and a
 * list of PtzCoordinateBean entries from the androidmysdk preset package. The nested
 * CoordinateIdBean wraps a single coordinate id.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;

import java.util.List;

public class DeletePresetPositionParam {

    private int cmd;
    private String cmd_type;
    private int mot_index;
    /**
     * Its element type is the imported PtzCoordinateBean, not the nested CoordinateIdBean or the
     * same-named class in GetPresetPositionResponseEvent. The list is stored and returned exactly
     * as given and is null until set.
     */
    private List<PtzCoordinateBean> ptz_coordinate;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getMot_index() {
        return mot_index;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    public static class CoordinateIdBean {

        public CoordinateIdBean(int coordinateID){
            this.coordinateID = coordinateID;
        }

        public int coordinateID;

        public int getCoordinateID() {
            return coordinateID;
        }

        public void setCoordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
        }

    }
}
