/*
 * Single-method callback handed the non-null response for a doorbell attribute setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import org.jetbrains.annotations.NotNull;

public interface SetDoorbellAttrListener {
    void getResultData(@NotNull SetDoorbellAttrResp bean);
}
