package com.belvirex.p2p.view.touch;

import android.view.MotionEvent;

/**
 * Receives the single-finger gestures a {@link TouchHandler} recognises on a video view.
 */
public interface TouchCallback {
    /** A tap: down and up events, no distance. */
    void onClickAction(MotionEvent down, MotionEvent up, float distanceX, float distanceY);

    /** A drag: the first down event, the current event, and the distance since the last move. */
    void onMoveAction(MotionEvent down, MotionEvent current, float distanceX, float distanceY);
}
