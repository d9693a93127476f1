package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What the SD card screen asks of a device: query the card, format it, read the format progress
 * and set the record plan. The adapter, the interactor and each platform's wrapper implement it.
 */
public interface SDCardSettingFunction {

    void doSDCardFormat();

    void querySDCard();

    void setRecordPlan();

    void getSDCardFormatProgress();

    /** The wrappers run this runnable when a format request times out; the interactor keeps its own. */
    default void setRunnable(Runnable timeoutRunnable) {
    }
}
