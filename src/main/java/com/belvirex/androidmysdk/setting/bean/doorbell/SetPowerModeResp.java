/*
 * Response to a power-mode setting. It extends PublicMqttRespBean with the same four values as
 * PublicSetPowerModeBean and is passed to SetPowerModeListener. Its accessors keep snake_case
 * names such as getAov_param, while the request uses getAovParam, so code that copies values
 * between the two must map each name by hand. Nested beans are null until set.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

public class SetPowerModeResp extends PublicMqttRespBean {

    private int power_saving_mode;
    private SuperSaveParamBean super_save_param;
    private AovParamBean aov_param;
    private LiveSaveParamBean live_save_param;

    public AovParamBean getAov_param() {
        return aov_param;
    }

    public LiveSaveParamBean getLive_save_param() {
        return live_save_param;
    }

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public void setLive_save_param(LiveSaveParamBean live_save_param) {
        this.live_save_param = live_save_param;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }
}
