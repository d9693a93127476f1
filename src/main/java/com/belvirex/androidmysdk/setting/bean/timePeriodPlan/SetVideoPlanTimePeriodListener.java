/*
 * Callback interface that delivers the non-null response after video recording plan periods are
 * set.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan;

import org.jetbrains.annotations.NotNull;

/**
 *  录像计划时间段设置回调
 */
public interface SetVideoPlanTimePeriodListener {

    void getResultData(@NotNull SetVideoPlanTimePeriodResp setVideoPlanTimePeriodResp);
}
