package com.belvirex.qiaoanzhilian.ali.view;

/**
 * A page of the local album that takes part in the activity's edit mode (select and delete).
 */
public interface EditModeChangeListener {

    /** True when the page has items and every one is selected. */
    boolean isAllSelected();

    /** Selects (true) or clears (false) every item of the page. */
    void onSelectedAll(boolean isSelected);

    /** The activity entered (true) or left (false) edit mode. */
    void onEditChange(boolean isEdit);
}
