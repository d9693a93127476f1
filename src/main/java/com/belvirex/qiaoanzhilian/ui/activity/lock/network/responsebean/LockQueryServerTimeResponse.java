package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.queryServerTime: the server time (ms).
 */
public class LockQueryServerTimeResponse extends NewBaseHeader {
    private long data;

    public long getData() {
        return data;
    }
}
