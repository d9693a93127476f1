/*
 * Lets the list take the full height of all its rows instead of scrolling inside itself.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 弹窗里的列表：按全部条目的高度展开（不在弹窗里再滚动）。
 */
public class PopupWindowListView extends ListView {
    public PopupWindowListView(Context context) {
        super(context);
    }

    public PopupWindowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large makes ListView add up the heights of all its rows. Shifting
        // right by two keeps the value inside the bits MeasureSpec keeps for the size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
