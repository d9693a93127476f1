package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

/**
 * The device time zone: daylight-time flag, GMT offset ("GMT+08:00") and zone name.
 */
public interface MYSettingTimezoneListener {
    void onSuccess(boolean isDayLightTime, @NotNull String gmtTimeZone, @NotNull String deviceTimeZone);
}
