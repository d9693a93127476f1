/*
 * Single-method callback handed the non-null response for adding a temporary lock password.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface AddLockTempPwdListener {

    void getResultData(@NotNull AddLockTempPwdResp bean);
}
