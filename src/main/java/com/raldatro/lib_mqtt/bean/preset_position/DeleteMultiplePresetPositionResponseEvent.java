/*
 * Carries the reply to deleting presets across several motors: command, sender and status fields
 * plus a list in which each CoordinateInfoBean pairs a motor index with the coordinate ids removed
 * for it. The nested types go two lists deep, and each has a toString, so the whole reply can be
 * logged as one string. Its CoordinateIdBean is a separate type from the same-named classes in the
 * other preset files, so a list of one cannot hold the other.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class DeleteMultiplePresetPositionResponseEvent  implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;
    private List<CoordinateInfoBean> ptz_coordinate;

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

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CoordinateInfoBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<CoordinateInfoBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    /**
     * Prints only cmd, status and ptz_coordinate, in that order, and leaves out cmd_type and the
     * sender fields. With cmd 5, status 0 and one ArrayList entry for motor 1 holding id 3, it
     * gives DeletePresetPositionResponseEvent{, cmd=5, status=0,
     * ptz_coordinate=[CoordinateInfoBean{coordinate_info=[CoordinateIdBean{coordinateID=3}],
     * mot_index=1}]}. A null list prints as null.
     */
    @Override
    public String toString() {
        return "DeletePresetPositionResponseEvent{" +
                ", cmd=" + cmd +
                ", status=" + status +
                ", ptz_coordinate=" + ptz_coordinate +
                '}';
    }

    public static class CoordinateInfoBean{

        private List<CoordinateIdBean> coordinate_info;
        private int mot_index;

        public List<CoordinateIdBean> getCoordinate_info() {
            return coordinate_info;
        }

        public int getMot_index() {
            return mot_index;
        }

        public void setCoordinate_info(List<CoordinateIdBean> coordinate_info) {
            this.coordinate_info = coordinate_info;
        }

        public void setMot_index(int mot_index) {
            this.mot_index = mot_index;
        }

        @Override
        public String toString() {
            return "CoordinateInfoBean{" +
                    "coordinate_info=" + coordinate_info +
                    ", mot_index=" + mot_index +
                    '}';
        }
    }
    public static class CoordinateIdBean {

        /**
         * The only constructor takes the id, so this class has no no-argument constructor.
         */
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

        @Override
        public String toString() {
            return "CoordinateIdBean{" +
                    "coordinateID=" + coordinateID +
                    '}';
        }
    }
}
