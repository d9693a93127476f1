package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * Told by the slide-to-unlock bar whether the slider reached its end.
 */
public interface OnSlideVerListener {

    void locked(boolean locked);
}
