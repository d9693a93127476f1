/*
 * Callback interface whose one method receives a non-null SetWebLivePasswordResp result.
 */
package com.belvirex.androidmysdk.setting.bean.live.web;

import org.jetbrains.annotations.NotNull;

public interface SetWebLivePasswordListener {
    void getResultData(@NotNull SetWebLivePasswordResp result);
}
