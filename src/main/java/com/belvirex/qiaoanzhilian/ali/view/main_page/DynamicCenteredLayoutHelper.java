/*
 * Sets up a horizontal RecyclerView whose items are centred when fewer than three are present. It
 * does this by giving the list equal left and right padding. The constructor reads the spacing,
 * then installs the layout manager, the spacing decoration and the adapter, and then registers an
 * adapter observer. Each data change posts a re-measure of the item width followed by a padding
 * pass. The item width is cached in a field that holds 0 until it is measured from the first
 * attached child or falls back to a dimension resource.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

import io.reactivex.rxjava3.annotations.NonNull;

public class DynamicCenteredLayoutHelper {
    private RecyclerView recyclerView;
    private NewAddDeviceAdapter adapter;
    /**
     * Zero means "not yet known"; calculateAndApplyPadding re-measures whenever it finds 0 here.
     */
    private int itemWidth = 0;
    private int itemSpacing = 0;
    /**
     * With this many items or more, padding is cleared and the list simply scrolls.
     */
    private static final int MAX_VISIBLE_ITEMS = 3; // 最大可见项数

    public DynamicCenteredLayoutHelper(RecyclerView recyclerView, NewAddDeviceAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // Read before setupLayout because the decoration built there copies this value when it is
        // created.
        itemSpacing = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
        setupLayout();
        setupDataObserver();
    }

    /**
     * Puts a gap of spacing pixels before every item except the first, so n items have n-1 gaps.
     * This matches the (itemCount - 1) * itemSpacing term in calculateAndApplyPadding.
     */
    public static class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public HorizontalSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            if (position == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }

            outRect.right = 0;
        }
    }

    /**
     * Chooses the padding: zero when empty, centring padding when fewer than MAX_VISIBLE_ITEMS fit
     * inside the width, otherwise zero.
     */
    private void calculateAndApplyPadding() {
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            recyclerView.setPadding(0, 0, 0, 0);
            return;
        }

        if(itemWidth == 0){
            calculateItemWidth();
        }

        int rvWidth = recyclerView.getWidth();
        // Before the first layout the width is 0; the padding is left unchanged and a later posted
        // pass must redo it.
        if (rvWidth == 0) {
            return;
        }

        int padding = 0;

        if(itemCount < MAX_VISIBLE_ITEMS) {
            // 计算项目总宽度
            int totalWidth = itemCount * itemWidth + (itemCount - 1) * itemSpacing;
            // If the items already fill or overflow the width, centring would push them off
            // screen, so no padding is applied.
            if (totalWidth < rvWidth) {
                padding = (rvWidth - totalWidth) / 2;
                recyclerView.setPadding(padding, 0, padding, 0);
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
            }
        }else{
            recyclerView.setPadding(0, 0, 0, 0);
        }
        recyclerView.requestLayout();
    }

    /**
     * Takes the width of the first attached child when one exists, even if that width is still 0.
     * With no children it keeps any cached width and only falls back to dp_100 when the cache is
     * 0.
     */
    private void calculateItemWidth() {
        if (recyclerView.getChildCount() > 0) {
            View child = recyclerView.getChildAt(0);
            if (child != null) {
                itemWidth = child.getWidth();
                return;
            }
        }

        if (itemWidth == 0) {
            itemWidth = recyclerView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.dp_100);
        }
    }

    /**
     * Each callback posts its work so it runs after the RecyclerView has handled the change.
     * Re-measuring before padding lets a width change in the new children take effect.
     * Range-changed notifications are not overridden, so they leave the padding as it is.
     */
    private void setupDataObserver() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                recyclerView.post(() -> {
                    calculateItemWidth();
                    calculateAndApplyPadding();
                });
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                recyclerView.post(() -> {
                    calculateItemWidth();
                    calculateAndApplyPadding();
                });
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                recyclerView.post(() -> {
                    calculateItemWidth();
                    calculateAndApplyPadding();
                });
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                recyclerView.post(() -> {
                    calculateItemWidth();
                    calculateAndApplyPadding();
                });
            }
        });
    }

    private void setupLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalSpacingItemDecoration(itemSpacing));

        // Posted so the first pass runs after layout, when getWidth is no longer 0.
        recyclerView.post(() -> calculateAndApplyPadding());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Overrides the measured width and recomputes at once; passing 0 makes the next pass measure
     * again.
     */
    public void updateItemWidth(int newWidth) {
        this.itemWidth = newWidth;
        calculateAndApplyPadding();
    }
}
