/*
 * Single-method callback handed the non-null response for a quick reply setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import org.jetbrains.annotations.NotNull;

public interface SetQuickReplyListener {

    void getResultData(@NotNull SetQuickReplyResp respBean);
}
