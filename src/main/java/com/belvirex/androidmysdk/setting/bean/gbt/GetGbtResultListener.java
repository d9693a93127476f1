/*
 * Single-method callback that hands a non-null GbtDataResult to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.gbt;

import org.jetbrains.annotations.NotNull;

public interface GetGbtResultListener {
    void getResultData(@NotNull GbtDataResult gbtDataResult);
}
