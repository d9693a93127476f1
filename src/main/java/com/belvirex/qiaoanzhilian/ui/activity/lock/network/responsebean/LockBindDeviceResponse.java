/*
 * Gson fills body_info from the answer, so the field names must match the JSON keys, underscores
 * included. BodyInfo pairs the device id with the bound phone and has setters as well as getters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.bindDevice; on failure body_info names the phone the lock is bound to.
 */
public class LockBindDeviceResponse extends NewBaseHeader {
    /**
     * Stays null when the answer has no body_info, so callers check it before reading the phone.
     */
    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    /** Bind result. */
    public static class BodyInfo implements Serializable {
        private String device_id;
        private String bound_phone;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getBound_phone() {
            return bound_phone;
        }

        public void setBound_phone(String bound_phone) {
            this.bound_phone = bound_phone;
        }
    }
}
