package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

/**
 * Downloads one cloud video of a LinkVisual device to a local file.
 */
public interface CloudVideoDownPresenter {

    /** Asks for the video's download address, then downloads it to downloadSavePath. */
    void cloudVideoDown(String iotId, String fileName, String downloadSavePath);

    void downloadFile(String url, String downloadSavePath);
}
