package com.belvirex.qiaoanzhilian.databinding.viewadapter;

import android.view.View;

/**
 * Custom binding adapters called by the generated bindings.
 */
public class CustomBindAdapter {
    public static void viewSetEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }
}
