/*
 * Single-method callback handed the non-null response for a lock record mode setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface LockDoorRecordModeListener {

    void getResultData(@NotNull LockDoorRecordModeResp bean);
}
