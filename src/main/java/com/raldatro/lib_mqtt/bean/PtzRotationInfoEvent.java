/*
 * A plain bean for one PTZ position report. It holds the command envelope (cmd, cmd_type, from_id,
 * status) and the x and y the device reports, read and written only through getters and setters.
 */
package com.raldatro.lib_mqtt.bean;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;

/** PTZ position the device reports while it turns. */
public class PtzRotationInfoEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    /**
     * Unlike the other answer beans there is no from_type field, so a from_type key in the answer
     * is not kept.
     */
    private String from_id;
    private int status;
    /**
     * x and y are held exactly as the device sends them, and no range or unit is applied here.
     */
    private int x;
    private int y;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}
