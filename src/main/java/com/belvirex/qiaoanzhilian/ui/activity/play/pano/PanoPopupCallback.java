package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

/** The player behind the panorama mode menu (PanoPopup): the mode picked and its cruise speed. */
public interface PanoPopupCallback {
    /** 1 fish eye, 2 double image, 4 cylinder, 5 four images, 6 navigation. */
    void setPlayMode(int panoMode);

    void setSpeed(float speed);
}
