package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns vertical swipes on a full-screen cloud player into brightness (left half of the screen) and
 * volume (right half) steps for its GestureCallback. Swiping up raises, swiping down lowers.
 */
public class CloudPlayGestureDetector extends GestureDetector.SimpleOnGestureListener {
    /** Finger travel (px) for one volume step. */
    private static final float VOLUME_STEP_PX = 30f;

    private GestureCallback callback;
    private float volumeTravel;

    public void setGestureCallbackGunBall(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        volumeTravel = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (callback == null || e1 == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (e1.getX() < screenWidth / 2f) {
            callback.setLightness(distanceY);
        } else {
            volumeTravel += distanceY;
            int steps = (int) (volumeTravel / VOLUME_STEP_PX);
            if (steps != 0) {
                volumeTravel -= steps * VOLUME_STEP_PX;
                callback.setAudio(steps);
            }
        }
        return true;
    }
}
