package com.belvirex.qiaoanzhilian.ui.activity.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.sdk.logger.LogUtils;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass runs (paged records):
 * an inconsistency found during layout is logged instead of crashing the screen.
 */
public class BelvirexLinearLayoutManager extends LinearLayoutManager {

    public BelvirexLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("BelvirexLinearLayoutManager", "layout: " + e.getMessage());
        }
    }
}
