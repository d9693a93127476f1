package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/** What the camera detail screen's user interface asks of the hosting activity. */
public interface DetailActivityCallback {
    void returnBack();
}
