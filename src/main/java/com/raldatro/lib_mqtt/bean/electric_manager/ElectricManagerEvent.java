/*
 * Holds a response event's data as plain mutable state: three int fields, three String fields and
 * three parameter beans, each with one getter and one setter that read or write it directly.
 * Nothing is computed, converted or checked, so ints stay 0 and references stay null until a
 * setter runs.
 */
package com.raldatro.lib_mqtt.bean.electric_manager;

import com.belvirex.androidmysdk.setting.bean.doorbell.AovParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.LiveSaveParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.SuperSaveParamBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class ElectricManagerEvent implements ResponseEvent {

    private String cmd_type;

    private int cmd;

    private int status;

    private String form_type;

    private String from_id;

    /**
     * Any int is accepted, and no range is enforced here, so what each number means is decided by
     * the code that reads it.
     */
    private int power_saving_mode;

    /**
     * The three parameter beans are independent nullable references, since the setters allow any
     * subset to be filled, so a reader should null-check each one before use.
     */
    private AovParamBean aov_param;

    private LiveSaveParamBean live_save_param;

    private SuperSaveParamBean super_save_param;

    /**
     * Returns the stored bean itself, not a copy, so changes made through the result show up in
     * this event.
     */
    public AovParamBean getAov_param() {
        return aov_param;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getForm_type() {
        return form_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public LiveSaveParamBean getLive_save_param() {
        return live_save_param;
    }

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public int getStatus() {
        return status;
    }

    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    /**
     * Stores the reference as given, without copying or validating it; passing null clears the
     * field.
     */
    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setLive_save_param(LiveSaveParamBean live_save_param) {
        this.live_save_param = live_save_param;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }
}
