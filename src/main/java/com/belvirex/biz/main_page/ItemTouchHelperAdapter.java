package com.belvirex.biz.main_page;

/**
 * An adapter whose rows can be dragged to a new place (SimpleItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {
    /** Moves the row; false when the adapter does not allow it now. */
    boolean onItemMove(int fromPosition, int toPosition);
}
