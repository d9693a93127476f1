/*
 * Callback interface that delivers the non-null response after light time periods are set.
 */
package com.belvirex.androidmysdk.setting.bean.timePeriodPlan;

import org.jetbrains.annotations.NotNull;

public interface SetLightTimePeriodListener {


    void getResultData(@NotNull SetLightTimePeriodResp setLightTimePeriodResp);
}
