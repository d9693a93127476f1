/*
 * Single-method callback that hands a non-null CalendarMonthResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.live.date;

import org.jetbrains.annotations.NotNull;

public interface SDCalendarMonthListener {
    void getResultData(@NotNull CalendarMonthResp dataBean);
}
