/*
 * Wraps LinearLayoutManager's child layout pass and logs an IndexOutOfBoundsException instead of
 * letting it propagate. All other behaviour is inherited unchanged.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.sdk.logger.LogUtils;

/**
 * 数据在布局过程中被改掉时 RecyclerView 会抛 IndexOutOfBoundsException（Inconsistency detected）；
 * 这里捕获并记日志，本次布局作废，下一次 notify 后重新布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed after logging, so this layout pass may leave the children
            // incomplete.
            LogUtils.e("WrapContentLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
