/*
 * Shows a rounded, semi-transparent black label with white 16sp text, centred. Callers set the
 * text with setZoom and show or hide the label with setVisible. The view keeps no zoom value of
 * its own, so its text stays until it is set again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The zoom factor ("2.0x") shown over the video while the user zooms.
 */
public class ZoomAnimView extends AppCompatTextView {

    public ZoomAnimView(Context context) {
        this(context, null);
    }

    public ZoomAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // p is 8dp in pixels and sets both the padding and the corner radius: at density 2, p =
        // 16, giving 32px at the sides, 16px at top and bottom, and a 32px corner radius.
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * p, p, 2 * p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(p * 2);
        setBackground(bg);
    }

    public void setZoom(String zoom) {
        setText(zoom);
    }

    /** Same as setVisibility, with View.VISIBLE / View.GONE. */
    public void setVisible(int visibility) {
        setVisibility(visibility);
    }
}
