/*
 * Single-method callback handed the non-null GetDoorLockInfoResp for a lock information request.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface GetLockDoorInfoListener {

    void getResultData(@NotNull GetDoorLockInfoResp bean);

}
