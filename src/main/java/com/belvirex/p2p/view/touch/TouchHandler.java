/*
 * Passes each touch event of a video view through one GestureDetector, built on the first event
 * from that view's context, and forwards single taps and scroll steps to the callback.
 */
package com.belvirex.p2p.view.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touch events of a video view into taps and drags for its {@link TouchCallback}.
 */
public class TouchHandler {
    private final TouchCallback callback;
    private GestureDetector detector;

    public TouchHandler(TouchCallback callback) {
        this.callback = callback;
    }

    public boolean handleTouchEvent(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down makes handleTouchEvent return true for it, so the
                    // view keeps receiving the rest of the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The tap event is passed as both down and up, with zero distance.
                    callback.onClickAction(e, e, 0f, 0f);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    callback.onMoveAction(e1, e2, distanceX, distanceY);
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
