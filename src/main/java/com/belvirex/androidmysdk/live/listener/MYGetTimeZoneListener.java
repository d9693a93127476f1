/*
 * Single-method callback that hands back a non-null java.util.TimeZone.
 */
package com.belvirex.androidmysdk.live.listener;

import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public interface MYGetTimeZoneListener {

    void onGetTimeZone(@NotNull TimeZone timeZone);

}
