package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.Map;

/** Pictures of device shells: appearance (shell) id -> picture URL. */
public class QueryDeviceShellImgResponse extends NewBaseHeader {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

}
