/*
 * ResponseDispatcher fills this bean through Gson for code 66418, matching JSON keys to field
 * names. It carries the envelope and status plus the SD card's total and free space as ints.
 */
package com.raldatro.lib_mqtt.bean.sdcard_capacity;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;

public class SdCapacityResponseEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;
    /**
     * No unit is applied here. Used space is total minus free: with total 100 and free 40, 60 is
     * used.
     */
    private int sdcard_total;
    /**
     * Both ints default to 0 when their keys are missing, so a reader that works out a ratio such
     * as free divided by total must check for a total of 0 first.
     */
    private int sdcard_free;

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

    public int getSdcard_total() {
        return sdcard_total;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

}
