/*
 * Fluent builder for a rectangle GradientDrawable. Each call sets one property on a single
 * drawable and returns the builder, and build hands that drawable out. Sizes are given in dp and
 * converted with system display metrics. Resource colors resolve through the application context.
 */
package com.belvirex.lib_common_ui.util.drawable;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.belvirex.androidmysdk.BaseApplication;

/**
 * 代码里拼背景：填充色、描边、圆角（dp），build 出一个 GradientDrawable。
 * 颜色可以是 "#RRGGBB"/"#AARRGGBB" 字符串，也可以是颜色资源 id。
 */
public class ShapeBuilder {
    /**
     * One drawable per builder: build returns this same instance, so calls made after build still
     * change a drawable already in use.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    public ShapeBuilder() {
        drawable.setShape(GradientDrawable.RECTANGLE);
    }

    public ShapeBuilder solid(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        drawable.setColor(Color.parseColor(color));
        return this;
    }

    public ShapeBuilder solid(@ColorRes int colorRes) {
        drawable.setColor(resColor(colorRes));
        return this;
    }

    public ShapeBuilder stroke(String color, float widthDp) {
        drawable.setStroke(dp(widthDp), Color.parseColor(color));
        return this;
    }

    public ShapeBuilder stroke(@ColorRes int colorRes, float widthDp) {
        drawable.setStroke(dp(widthDp), resColor(colorRes));
        return this;
    }

    public ShapeBuilder corner(float radiusDp) {
        drawable.setCornerRadius(dp(radiusDp));
        return this;
    }

    public GradientDrawable build() {
        return drawable;
    }

    private static int resColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    /**
     * Rounded to whole pixels; for example, 1.5dp at density 2 gives 3 px.
     */
    private static int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()));
    }
}
