/*
 * Carries a device screen image as one data string, which is null until set and returned as
 * stored.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class QueryDeviceScreenImageResponse extends NewBaseHeader {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
