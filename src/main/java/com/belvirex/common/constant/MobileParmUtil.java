/*
 * Screen-size helpers and a rounded-rectangle background builder, all stateless static calls.
 */
package com.belvirex.common.constant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 屏幕参数与简单背景
 */
public class MobileParmUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28 px rather than truncating to 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 圆角矩形背景
     * @param radii 8 个值：左上、右上、右下、左下的 x/y 半径（px）
     */
    public static Drawable createRectangleDrawable(int fillColor, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // With null radii the drawable keeps its default square corners; a non-null array goes
        // straight to setCornerRadii.
        if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        return drawable;
    }

    /** 屏幕实际尺寸（含系统栏） */
    @SuppressWarnings("deprecation")
    public static Point getRealSize(Activity activity) {
        Point point = new Point();
        // getRealSize includes the status and navigation bars, unlike getSize.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }
}
