/*
 * Subclasses SwipeRefreshLayout without adding behavior: both constructors only pass the context,
 * and the XML attributes, on to the parent.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh container of the algorithm lists. */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
