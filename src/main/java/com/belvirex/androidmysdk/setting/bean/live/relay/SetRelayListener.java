/*
 * Callback interface whose only method receives a non-null SetRelayResp result.
 */
package com.belvirex.androidmysdk.setting.bean.live.relay;

import org.jetbrains.annotations.NotNull;

public interface SetRelayListener {
    void getResultData(@NotNull SetRelayResp result);
}
