/*
 * Callback interface that delivers the non-null time zone response after a set request.
 */
package com.belvirex.androidmysdk.setting.bean.timeZone;

import org.jetbrains.annotations.NotNull;

/**
 *  设置时区回调
 */
public interface SetTimeZoneListener {

    void getResultData(@NotNull TimeZoneResp timeZoneResp);
}
