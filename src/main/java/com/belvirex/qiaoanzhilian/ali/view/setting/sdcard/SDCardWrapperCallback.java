package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What a platform wrapper reports back to the SD card interactor: card capacity and state,
 * format results and progress, and the record settings it has read.
 */
public interface SDCardWrapperCallback {

    void getSdCardCallBack(float totalSize, float freeSize);

    void getSdCardCallBack(float totalSize, float freeSize, int sdCardExist, int mainCode);

    void sdcardFormatCallback(int result);

    void startFormatSDCard(String title, String msg, boolean isFormat);

    void sdCardFormatResult();

    void sdcardFormatProgress(int progress, boolean isFail);

    void sdcardFormatProgressFail();

    void dismissFormatSdWaitDialog();

    void showSdCardProgressDialog(String msg);

    void showSdCardFormatSuccess();

    void setRecordQuality();

    void setRecordSwitchBackground();
}
