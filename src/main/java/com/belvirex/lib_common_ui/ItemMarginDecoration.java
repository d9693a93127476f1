/*
 * Gives every list item the same fixed pixel insets on each side; the one-argument form uses one
 * margin for all four. Neighbouring items each add their own inset, so an 8 px margin gives 16 px
 * between two items but only 8 px at the list edges.
 */
package com.belvirex.lib_common_ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留白（像素）：一个参数时四边相同。
 */
public class ItemMarginDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ItemMarginDecoration(int margin) {
        this(margin, margin, margin, margin);
    }

    public ItemMarginDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
