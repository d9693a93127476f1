/*
 * Callback whose single method, getResultDataMulti, receives a non-null GetPresetMultiResp.
 */
package com.belvirex.androidmysdk.setting.bean.preset.get;

import org.jetbrains.annotations.NotNull;

public interface GetPresetMultiListener {
    void getResultDataMulti(@NotNull GetPresetMultiResp getPresetMultiRes);
}
