/*
 * Callback interface that delivers the non-null response after alarm sound time periods are set.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan;

import org.jetbrains.annotations.NotNull;

/**
 *  推/拉警告音时间段设置回调
 */
public interface SetAlarmSoundPeriodListener {

    void getResultData(@NotNull SetAlarmSoundPeriodResp setAlarmSoundPeriodResp);
}
