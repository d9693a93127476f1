/*
 * Callback with one method that receives a non-null PrivacyMaskSetResp result.
 */
package com.belvirex.androidmysdk.setting.bean.pricacyMask;

import org.jetbrains.annotations.NotNull;

public interface SetPrivacyMaskListener {
    void getResultData(@NotNull PrivacyMaskSetResp result);
}
