package com.belvirex.p2p.view.touch;

import android.view.MotionEvent;

/**
 * Tells whether a pinch is in progress: from the second finger down until every finger is up,
 * so the single-finger events that end a pinch are not taken as drags.
 */
public class ScaleHelper {
    private boolean scaling;

    public boolean isScaling(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                break;
            case MotionEvent.ACTION_DOWN:
                scaling = event.getPointerCount() > 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean was = scaling;
                scaling = false;
                return was;
            }
            default:
                if (event.getPointerCount() > 1) scaling = true;
        }
        return scaling;
    }
}
