package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of LockApiV3.addNewTempPwd: the PIN the server made.
 */
public class LockAddNewTempPwdResponse extends NewBaseHeader {
    private AddNewTempPwdInfo deviceSmartLockTempwdDTO;

    public AddNewTempPwdInfo getDeviceSmartLockTempwdDTO() {
        return deviceSmartLockTempwdDTO;
    }

    /** The new temporary PIN and its schedule: the same fields as a listed one. */
    public static class AddNewTempPwdInfo extends LockTempPwdListResponse.LockTempPwdInfo {
    }
}
