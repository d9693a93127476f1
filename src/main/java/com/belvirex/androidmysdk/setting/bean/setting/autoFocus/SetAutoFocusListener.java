package com.belvirex.androidmysdk.setting.bean.setting.autoFocus;

/**
 * The auto-focus switch after a set (1 on, 0 off).
 */
public interface SetAutoFocusListener {
    void getResultData(int value);
}
