package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of /v3/am/query_device_access_progress: how far a device being added has got.
 * progress "0": online and ready to bind; "1": the server has not heard from it yet;
 * "2": known to the server but not online (see DeviceProgressUtil).
 */
public class DeviceAccessProgress extends NewBaseHeader {
    private String progress;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
