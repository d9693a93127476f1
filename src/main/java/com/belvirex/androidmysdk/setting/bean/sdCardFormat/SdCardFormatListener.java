package com.belvirex.androidmysdk.setting.bean.sdCardFormat;

/**
 * The SD-card format result (0 = formatted).
 */
public interface SdCardFormatListener {
    void getResultData(int result);
}
