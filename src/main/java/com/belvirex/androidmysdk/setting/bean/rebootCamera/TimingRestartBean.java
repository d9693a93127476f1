/*
 * Final class extending PublicMqttBean that carries one optional FixedTimeRebootBean; the field is
 * marked @Nullable and starts null, so callers must check what the getter returns before using it.
 */
package com.belvirex.androidmysdk.setting.bean.rebootCamera;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

import org.jetbrains.annotations.Nullable;

public final class TimingRestartBean extends PublicMqttBean {

    @Nullable
    private FixedTimeRebootBean fixed_time_reboot_setting;

    /**
     * No-argument constructor that leaves the reboot setting null.
     */
    public TimingRestartBean() {
    }

    @Nullable
    public final FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public final void setFixed_time_reboot_setting(@Nullable FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }


}
