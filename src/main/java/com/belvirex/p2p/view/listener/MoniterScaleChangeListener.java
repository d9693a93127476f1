package com.belvirex.p2p.view.listener;

/**
 * Told the electronic zoom factor of a {@link com.belvirex.p2p.view.SoftMonitor} each time it changes
 * (1.0 = whole picture).
 */
public interface MoniterScaleChangeListener {
    void onScaleChange(float scale);
}
