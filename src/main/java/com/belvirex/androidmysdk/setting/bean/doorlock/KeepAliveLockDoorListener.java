/*
 * Single-method callback handed the non-null response for a lock keep-alive request.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface KeepAliveLockDoorListener {

    void getResultData(@NotNull KeepAliveLockDoorResp bean);
}
