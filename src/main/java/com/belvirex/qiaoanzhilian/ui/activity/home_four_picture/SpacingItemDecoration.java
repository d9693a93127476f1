/*
 * Puts gaps of a fixed pixel size between RecyclerView items and paints them in one solid color.
 * getItemOffsets reserves room to the right of every item, plus below items at even adapter
 * positions or above items at odd ones. onDraw then fills those same strips using the paint built
 * in the constructor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.annotations.NonNull;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel width used both as the reserved offset and as the thickness of every painted strip.
     */
    private final int spacing;
    /**
     * Used only to set the paint's color in the constructor; changing it later would need a new
     * decoration.
     */
    private final int color;
    private final Paint paint;

    public SpacingItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        this.color = color;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Parity decides which side gets the gap; a view with no adapter position (-1) gives -1 %
        // 2 == -1, so it takes the odd branch.
        if (position % 2 == 0) {
            outRect.bottom = spacing;
            outRect.right = spacing;
        } else {
            outRect.top = spacing;
            outRect.right = spacing;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int itemCount = parent.getChildCount();
        // Only children that are currently attached are visited, so strips are drawn just for
        // visible items.
        for (int i = 0; i < itemCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            // Right-hand strip, for example spacing 8 with a child at right 100, top 0, bottom 50,
            // fills the rectangle (100, 0, 108, 50).
            int left = childView.getRight();
            int right = childView.getRight() + spacing;
            int top = childView.getTop();
            int bottom = childView.getBottom();
            c.drawRect(left, top, right, bottom, paint);

            if (position % 2 != 0) {
                int left1 = childView.getLeft();
                // The top strip runs to right plus spacing so it also fills the corner square that
                // the right-hand strip leaves open.
                int right1 = childView.getRight() + spacing;
                int top1 = childView.getTop() - spacing;
                int bottom1 = childView.getTop();
                c.drawRect(left1, top1, right1, bottom1, paint);
            } else {
                c.drawRect(childView.getLeft(), childView.getBottom(), childView.getRight() + spacing, childView.getBottom() + spacing, paint);
            }
        }


    }
}
