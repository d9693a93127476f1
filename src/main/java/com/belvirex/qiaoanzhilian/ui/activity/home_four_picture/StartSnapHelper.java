/*
 * Both methods work on the layout manager's attached children. findSnapView picks the child whose
 * decorated start is nearest the padded start, and calculateDistanceToFinalSnap returns how far
 * that child's start sits from the edge on each scrollable axis. OrientationHelpers are cached per
 * axis and rebuilt when the layout manager changes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the list so that an item starts at the list's start edge (instead of LinearSnapHelper's
 * centre): after a scroll the item whose start is nearest to the edge is aligned to it.
 */
public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = horizontal(layoutManager);
            // For example, a child starting at 40 px with 16 px start padding gives out[0] = 24, a
            // scroll of 24 px toward the start.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = vertical(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // When both axes can scroll, only the horizontal helper is used to choose the snap view.
        OrientationHelper helper = layoutManager.canScrollHorizontally() ? horizontal(layoutManager)
                : layoutManager.canScrollVertically() ? vertical(layoutManager) : null;
        if (helper == null) return null;
        View closest = null;
        int best = Integer.MAX_VALUE;
        int start = helper.getStartAfterPadding();
        // With no attached children the loop finds nothing and null is returned, so no snap
        // happens.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            // The absolute distance lets a child partly scrolled past the edge (negative start)
            // win too. On a tie the earlier child is kept, because the comparison is strict.
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper horizontal(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when a different layout manager comes in, so a helper is never
        // used with the wrong manager.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper vertical(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
