/*
 * Shows a code as a centred horizontal row of square grey boxes, one TextView per string, in the
 * list's order. init clears the row first, so each call replaces the code rather than adding to
 * it, and an empty list leaves the row empty.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A pairing code shown one character per box, side by side (the code the user types on the lock's keypad).
 */
public class CodeEditView extends LinearLayout {

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows {@code chars}, one box each, replacing what was shown. */
    public void init(Context context, List<String> chars) {
        removeAllViews();
        // The box size is 44dp in pixels, and the gap is a sixth of it. At density 3: box 132 px,
        // gap 22 px, corner radius 22 px, and 11 px margin on each side, so neighbouring boxes sit
        // 22 px apart.
        int box = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int gap = box / 6;
        for (String c : chars) {
            TextView tv = new TextView(context);
            tv.setText(c);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(Color.parseColor("#FF222222"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(gap);
            bg.setColor(Color.parseColor("#FFF4F4F4"));
            tv.setBackground(bg);
            LayoutParams lp = new LayoutParams(box, box);
            lp.setMargins(gap / 2, 0, gap / 2, 0);
            addView(tv, lp);
        }
    }
}
