package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.getShareUrl: the page a PIN is shared by.
 */
public class LockGetShareUrlResponse extends NewBaseHeader {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
