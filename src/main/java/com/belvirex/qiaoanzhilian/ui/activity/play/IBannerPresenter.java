package com.belvirex.qiaoanzhilian.ui.activity.play;

/** Asks the server for the banner a page shows (IBannerPresenterImpl). */
public interface IBannerPresenter {
    void getBannerContent(int type, int vasType, String csDisplay, String deviceId, boolean isPlay);
}
