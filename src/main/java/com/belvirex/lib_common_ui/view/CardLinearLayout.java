/*
 * LinearLayout with a card look. The styling lives in CardStyle so CardConstrainLayout applies the
 * same rules.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * 卡片样式的 LinearLayout：白底圆角（12dp），带一点阴影；布局里另设了背景时保留那个背景。
 */
public class CardLinearLayout extends LinearLayout {
    public CardLinearLayout(Context context) {
        this(context, null);
    }

    public CardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, so a background from XML is already set and CardStyle keeps it.
        CardStyle.apply(this);
    }

    /** 两个卡片布局共用的外观 */
    static final class CardStyle {
        static void apply(android.view.View view) {
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, view.getResources().getDisplayMetrics());
            if (view.getBackground() == null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.WHITE);
                bg.setCornerRadius(radius);
                view.setBackground(bg);
            }
            // Outline clipping keeps child views inside the background's rounded outline.
            view.setClipToOutline(true);
            // Elevation is a quarter of the radius, about 3dp for 12dp, scaled by the same
            // density.
            view.setElevation(radius / 4);
        }
    }
}
