package com.belvirex.p2p.view.listener;

/**
 * Pinch gestures on a {@link com.belvirex.p2p.view.SoftMonitor} when the zoom is driven from outside
 * (the zoom bar): how far the fingers moved apart since the last report, and when the second finger
 * goes down or up.
 */
public interface MonitorScaleListener {
    void onActionMove(float moveDistance);

    void onActionPointerDown();

    void onActionPointerUp();
}
