package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

/** Vertical swipes on a cloud player: left half changes the screen brightness, right half the volume. */
public interface GestureCallback {
    void setLightness(float lightDelta);

    void setAudio(int volDelta);
}
