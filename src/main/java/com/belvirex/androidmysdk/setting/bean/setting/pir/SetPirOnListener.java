package com.belvirex.androidmysdk.setting.bean.setting.pir;

/** The device's answer to switching its PIR (infrared body) sensor on or off. */
public interface SetPirOnListener {
    void getResultData(SetPirOnResp bean);
}
