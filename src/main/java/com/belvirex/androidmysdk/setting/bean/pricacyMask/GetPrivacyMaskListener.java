/*
 * Callback interface whose one method is given a non-null PrivacyMaskGetResp.
 */
package com.belvirex.androidmysdk.setting.bean.pricacyMask;

import org.jetbrains.annotations.NotNull;

public interface GetPrivacyMaskListener {
    void getResultData(@NotNull PrivacyMaskGetResp result);
}
