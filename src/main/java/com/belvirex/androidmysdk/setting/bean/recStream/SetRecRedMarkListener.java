package com.belvirex.androidmysdk.setting.bean.recStream;

/**
 * Callback interface whose single method receives an int result.
 */
public interface SetRecRedMarkListener {
    void getResultData(int result);
}
