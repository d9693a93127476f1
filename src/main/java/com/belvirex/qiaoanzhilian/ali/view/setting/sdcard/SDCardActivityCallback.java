package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What the SD card screen's interactor and user interface ask of the hosting activity.
 */
public interface SDCardActivityCallback {

    void returnBackClick();

    void sdCardFormatResult();

    void sdcardFormatProgress(int progress, boolean isAli);

    void sdcardFormatProgressFail();

    void setRecordMode();

    void setRecordSwitch();

    void videoMarkRedSet();

    void gotoRecordModelActivity();

    void showSdCardErrorDialog();

    void showSdCardFormatSuccess();

    void showSdCardProgressDialog(String msg);
}
