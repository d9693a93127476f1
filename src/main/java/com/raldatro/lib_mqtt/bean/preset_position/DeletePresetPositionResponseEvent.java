/*
 * Carries the reply to a preset delete: command, sender and status fields plus a flat list of
 * CoordinateIdBean ids, with no motor index field. Its toString includes the list so the reply can
 * be logged. The nested CoordinateIdBean is a separate type from the same-named classes in the
 * other preset files.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class DeletePresetPositionResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;
    private List<CoordinateIdBean> ptz_coordinate;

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

    public List<CoordinateIdBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<CoordinateIdBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    /**
     * Skips cmd_type, from_id and from_type. With cmd 7, status 0 and an ArrayList holding ids 2
     * and 4, it yields DeletePresetPositionResponseEvent{, cmd=7, status=0,
     * ptz_coordinate=[CoordinateIdBean{coordinateID=2}, CoordinateIdBean{coordinateID=4}]}.
     */
    @Override
    public String toString() {
        return "DeletePresetPositionResponseEvent{" +
                ", cmd=" + cmd +
                ", status=" + status +
                ", ptz_coordinate=" + ptz_coordinate +
                '}';
    }

    public static class CoordinateIdBean {

        /**
         * An id is required at construction because no no-argument constructor is declared.
         */
        public CoordinateIdBean(int coordinateID){
            this.coordinateID = coordinateID;
        }

        /**
         * Public, so it can also be changed without going through setCoordinateID.
         */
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
