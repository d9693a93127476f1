// Stand-in for MPAndroidChart 3.x (not served): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Eases in and out with a small overshoot at both ends. */
    public static final EasingFunction EaseInOutBack = input -> {
        float s = 1.70158f * 1.525f;
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * (t * t * ((s + 1f) * t - s));
        }
        t -= 2f;
        return 0.5f * (t * t * ((s + 1f) * t + s) + 2f);
    };
}
