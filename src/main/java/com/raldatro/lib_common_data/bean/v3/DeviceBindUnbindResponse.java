/*
 * Answers a device bind or unbind call with the affected device id next to the NewBaseHeader
 * fields; device_id stays null until it is set.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class DeviceBindUnbindResponse extends NewBaseHeader {
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

}
