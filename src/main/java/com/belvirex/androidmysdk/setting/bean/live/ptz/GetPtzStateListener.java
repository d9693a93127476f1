/*
 * Callback interface whose one method is handed a non-null GetPtzStateResp result.
 */
package com.belvirex.androidmysdk.setting.bean.live.ptz;

import org.jetbrains.annotations.NotNull;

public interface GetPtzStateListener {
    void getResultData(@NotNull GetPtzStateResp result);
}
