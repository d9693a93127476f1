package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

/**
 * Asks the LinkVisual cloud for the download address of one cloud video.
 */
public interface CloudVideoDownUrlPresenter {

    void getCloudVideoDownUrl(String iotId, String fileName, CloudVideoDownUrlPresenterImpl.GetCloudVideoDownUrlCallBack callBack);
}
