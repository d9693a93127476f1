package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

/** Told when the first pictures arrive: the loading, background and offline covers go away. */
public interface UERefreshCallback {
    void showPlayerContent();
}
