/*
 * Single-method callback that hands a non-null MsgPushScheduleResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import org.jetbrains.annotations.NotNull;

public interface MsgPushScheduleListener {
    //获取设备消息推送日程
    void getResultData(@NotNull MsgPushScheduleResp msgPushScheduleResp);
}
