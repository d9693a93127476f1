/*
 * Single-method callback that hands a non-null MsgPushScheduleOldResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.home.msgSchedule;

import org.jetbrains.annotations.NotNull;

public interface MsgPushScheduleOldListener {
    //获取设备消息推送日程
    void getResultData(@NotNull MsgPushScheduleOldResp msgPushScheduleOldResp);
}
