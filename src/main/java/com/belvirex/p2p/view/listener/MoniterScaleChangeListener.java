package com.belvirex.p2p.view.listener;

/** Told the zoom factor of a monitor each time a pinch changes it (1.0 = not zoomed). */
public interface MoniterScaleChangeListener {
    void onScaleChange(float scale);
}
