package com.raldatro.lib_mqtt.bean.first_command;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;

/** Answer to a query that carries no value of its own (and to any command the dispatcher has no other type for). */
public class FirstCommandResponseEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;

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

}
