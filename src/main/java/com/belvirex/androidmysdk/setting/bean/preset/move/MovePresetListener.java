/*
 * Callback with a single method that receives a non-null MovePresetResp result.
 */
package com.belvirex.androidmysdk.setting.bean.preset.move;

import org.jetbrains.annotations.NotNull;

public interface MovePresetListener {
    void getResultData(@NotNull MovePresetResp result);
}
