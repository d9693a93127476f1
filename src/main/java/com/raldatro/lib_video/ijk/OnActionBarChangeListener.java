package com.raldatro.lib_video.ijk;

/** Told when the media controller panel appears and disappears. */
public interface OnActionBarChangeListener {
    void onShow();

    void onHide();
}
