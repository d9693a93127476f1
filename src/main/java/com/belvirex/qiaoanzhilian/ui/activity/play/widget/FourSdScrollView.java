package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scrolling column of pictures on the multi-lens card-playback screen. While it intercepts
 * (small pictures) a drag scrolls the column; otherwise (one picture full screen) touches go to the
 * pictures, which zoom and pan.
 */
public class FourSdScrollView extends ScrollView {
    private boolean intercept = true;

    public FourSdScrollView(Context context) {
        super(context);
    }

    public FourSdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return intercept && super.onTouchEvent(ev);
    }
}
