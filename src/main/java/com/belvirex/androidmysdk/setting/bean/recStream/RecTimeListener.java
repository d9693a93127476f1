package com.belvirex.androidmysdk.setting.bean.recStream;

import org.jetbrains.annotations.NotNull;

/**
 * Callback with one method that is handed a non-null SetRecTimeBeanResp.
 */
public interface RecTimeListener {
    void getResultData(@NotNull SetRecTimeBeanResp result);
}
