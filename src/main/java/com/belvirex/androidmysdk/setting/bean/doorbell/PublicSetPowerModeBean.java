/*
 * Request body for setting a power-saving mode. It extends PublicMqttBean with the mode number and
 * three nested parameter beans for super save, live save and AOV. Nested beans stay null until
 * their setters run, and nothing here checks that they fit the chosen mode.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

public class PublicSetPowerModeBean extends PublicMqttBean {

    /**
     * Mode number held as a plain int, 0 by default; no values are defined or checked here.
     */
    private int power_saving_mode;
    private SuperSaveParamBean super_save_param;
    private LiveSaveParamBean live_save_param;
    private AovParamBean aov_param;

    /**
     * The accessors use camelCase names while the fields stay snake_case, unlike SetPowerModeResp,
     * whose accessor names match its fields.
     */
    public AovParamBean getAovParam() {
        return aov_param;
    }

    public LiveSaveParamBean getLiveSaveParam() {
        return live_save_param;
    }

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public SuperSaveParamBean getSuperSaveParam() {
        return super_save_param;
    }

    public void setAovParam(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public void setLiveSaveParam(LiveSaveParamBean live_save_param) {
        this.live_save_param = live_save_param;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public void setSuperSaveParam(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }


}
