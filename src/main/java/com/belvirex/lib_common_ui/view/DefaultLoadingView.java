/*
 * Adds one wrap-content ProgressBar as this frame's only child, centred by its layout params.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 默认的加载中视图：居中的转圈。
 */
public class DefaultLoadingView extends FrameLayout {
    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gravity.CENTER in these FrameLayout params centres the spinner in whatever size the
        // frame is given.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
