/*
 * Single-method callback that hands a non-null SetFaceAuthResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.face;

import org.jetbrains.annotations.NotNull;

public interface SetFaceAuthListener {
    void getResultData(@NotNull SetFaceAuthResp setFaceAuthResp);
}
