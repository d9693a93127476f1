/*
 * Callback interface that hands back the non-null response once a shutdown time period has been
 * set.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan;

import org.jetbrains.annotations.NotNull;

/**
 *  设置关机时间段回调
 */
public interface SetShuttingDownTimePeriodListener {

    void getResultData(@NotNull SetShuttingDownTimePeriodResp setShuttingDownTimePeriodResp);
}
