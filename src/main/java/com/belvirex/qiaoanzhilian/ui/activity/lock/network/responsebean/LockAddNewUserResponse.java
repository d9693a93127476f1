package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Answer of LockApiV3.addLockUser: the id and the number (slot) the new user got.
 */
public class LockAddNewUserResponse extends NewBaseHeader {
    private long smartLockUserId;
    private int smartLockUserNumber;

    public long getSmartLockUserId() {
        return smartLockUserId;
    }

    public int getSmartLockUserNumber() {
        return smartLockUserNumber;
    }
}
