/*
 * Puts space only to the right of and below each item. Items flowing in rows are parted by
 * horizontalSpace across and verticalSpace down, with no inset at the left or top edge. The last
 * item of a row and the last row still get their trailing space.
 */
package com.belvirex.lib_common_ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Flexbox 流式列表的间距：每项右边留 horizontalSpace、下边留 verticalSpace。
 */
public class FlexboxSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public FlexboxSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
