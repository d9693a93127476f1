package com.belvirex.androidmysdk.setting.bean.recStream;

/**
 * Callback whose one method receives its result as a plain int.
 */
public interface RecStreamListener {
    void getResultData(int result);
}
