package com.belvirex.androidmysdk.setting.bean.setting.safety;

import org.jetbrains.annotations.NotNull;

/**
 * The answer to a security-password change.
 */
public interface ModifySecurityPasswordListener {
    void getResultData(@NotNull ModifySecurityPasswordResp resp);
}
