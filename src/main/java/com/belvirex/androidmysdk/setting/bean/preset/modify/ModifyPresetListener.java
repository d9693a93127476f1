/*
 * Callback interface whose one method receives a non-null ModifyPresetResp result.
 */
package com.belvirex.androidmysdk.setting.bean.preset.modify;

import org.jetbrains.annotations.NotNull;

public interface ModifyPresetListener {
    void getResultData(@NotNull ModifyPresetResp result);
}
