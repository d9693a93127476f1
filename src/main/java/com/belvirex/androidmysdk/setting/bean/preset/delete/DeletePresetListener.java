/*
 * Callback with one method that receives a non-null DeletePresetResp result.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import org.jetbrains.annotations.NotNull;

public interface DeletePresetListener {
    void getResultData(@NotNull DeletePresetResp result);
}
