/*
 * Supplies an outline provider that describes a rounded rectangle over the view's full size, and
 * turns clipping to that outline on or off.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角（12dp）裁剪的 ConstraintLayout；全屏时 enableCorner(false) 取消圆角。
 */
public class RoundCornerConstraintLayout extends ConstraintLayout {
    private final float radius;

    public RoundCornerConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp: at density 3 this is a 36 px radius.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The view's size is read each time the outline is requested, so the rounded shape
                // follows size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        enableCorner(true);
    }

    public void enableCorner(boolean enable) {
        setClipToOutline(enable);
        // Forces the outline to be requested again so the change shows at once.
        invalidateOutline();
    }
}
