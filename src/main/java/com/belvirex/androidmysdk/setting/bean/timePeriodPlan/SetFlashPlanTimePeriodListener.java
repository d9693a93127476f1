/*
 * Callback interface that delivers the non-null response after flash light time periods are set.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan;

import org.jetbrains.annotations.NotNull;

/**
 *  推/拉闪光灯时间段设置回调
 */
public interface SetFlashPlanTimePeriodListener {


    void getResultData(@NotNull SetFlashPlanTimePeriodResp setFlashPlanTimePeriodResp);
}
