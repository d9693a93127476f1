/*
 * Single-method callback that reports its result as a plain int, with no response object.
 */
package com.belvirex.androidmysdk.setting.bean.gbt;

public interface SetGbtResultListener {
    void  getResultData(int result);
}
