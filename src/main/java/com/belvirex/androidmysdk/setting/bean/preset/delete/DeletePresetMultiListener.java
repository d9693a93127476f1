/*
 * Callback interface whose only method receives a non-null DeletePresetMultiResp result.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import org.jetbrains.annotations.NotNull;

public interface DeletePresetMultiListener {
    void getResultData(@NotNull DeletePresetMultiResp result);
}
