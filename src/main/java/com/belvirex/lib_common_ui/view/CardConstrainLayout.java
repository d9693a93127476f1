/*
 * ConstraintLayout with the same card look as CardLinearLayout, applied through the shared
 * CardStyle after the superclass has read the XML attributes.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 卡片样式的 ConstraintLayout（外观同 CardLinearLayout）。
 */
public class CardConstrainLayout extends ConstraintLayout {
    public CardConstrainLayout(Context context) {
        this(context, null);
    }

    public CardConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        CardLinearLayout.CardStyle.apply(this);
    }
}
