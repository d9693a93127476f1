/*
 * deletePwd carries the tapped PIN and its row position; sharePwd carries only the PIN.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;

/**
 * Row actions of the temporary-PIN list.
 */
public interface LockTempPwdListener {
    void deletePwd(LockTempPwdListResponse.LockTempPwdInfo info, int index);

    void sharePwd(LockTempPwdListResponse.LockTempPwdInfo info);
}
