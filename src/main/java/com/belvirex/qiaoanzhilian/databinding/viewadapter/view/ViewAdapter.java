package com.belvirex.qiaoanzhilian.databinding.viewadapter.view;

import android.view.View;

/**
 * Binding adapters for plain views, called by the generated bindings.
 */
public class ViewAdapter {

    /** Shown when true, gone when false. */
    public static void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shown when true, invisible (keeps its space) when false. */
    public static void inVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void isSelectedCommand(View view, boolean selected) {
        view.setSelected(selected);
    }
}
