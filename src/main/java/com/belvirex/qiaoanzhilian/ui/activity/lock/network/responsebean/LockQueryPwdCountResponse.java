/*
 * Carries only the count of temporary PINs in effect; it stays 0 when the answer omits it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.queryEffectTempPwdCount.
 */
public class LockQueryPwdCountResponse extends NewBaseHeader {
    private int count;

    public int getCount() {
        return count;
    }
}
