package com.belvirex.androidmysdk.setting.bean.setting.hdr;

/**
 * The WDR (HDR) mode after a set.
 */
public interface SetWdrModeListener {
    void getResultData(int wdrMode);
}
