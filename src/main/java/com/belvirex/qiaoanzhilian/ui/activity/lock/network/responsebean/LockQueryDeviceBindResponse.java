/*
 * Holds the bind flag as a String, not a boolean, plus the bound phone; both are read-only, filled
 * by parsing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.deviceBindQuery.
 */
public class LockQueryDeviceBindResponse extends NewBaseHeader {
    private String isBind;
    private String bindPhone;

    public String getIsBind() {
        return isBind;
    }

    public String getBindPhone() {
        return bindPhone;
    }
}
