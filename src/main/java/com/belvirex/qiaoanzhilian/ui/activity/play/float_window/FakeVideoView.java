/*
 * Declares a RelativeLayout subclass whose shorter constructors each chain to the three-argument
 * one, passing null attributes and a zero default style, so the view can be built in code or
 * inflated from XML.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.float_window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FakeVideoView extends RelativeLayout {

    private static float lastX = 0;
    private static float lastY = 0;
    private long firstTime;
    private long secondTime;
    private int mCount;
    private long totalTime = 350;

    public FakeVideoView(Context context) {
        this(context, null);
    }

    public FakeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
