/*
 * Callback with a single method that is handed a non-null PositionResult.
 */
package com.belvirex.androidmysdk.setting.bean.mapposition;

import org.jetbrains.annotations.NotNull;

public interface GetMapPositionListener {
    void getResultData(@NotNull PositionResult result);
}
