package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PTZ wheel shown over the video in landscape: the same control, see-through.
 */
public class SteeringWheelViewLand extends SteeringWheelView {

    public SteeringWheelViewLand(Context context) {
        super(context);
    }

    public SteeringWheelViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int ringColor() {
        return 0x66000000;
    }
}
