/*
 * A blank view whose measured height follows the system status bar height, read through
 * QMUIStatusBarHelper on each measure, so it reserves that space in a layout. Its width follows
 * the parent's measure spec with a 10 px floor.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.basic.util.QMUIStatusBarHelper;

public class StatusBarPlaceHolder extends View {

    private Context context;

    public StatusBarPlaceHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarPlaceHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Status bar height in pixels; it stays the result for AT_MOST and UNSPECIFIED height
        // specs.
        int height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        super.onMeasure(widthMeasureSpec, height);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                // An AT_MOST width becomes a fixed 10 px rather than the space offered.
                width = 10;
                break;
            case MeasureSpec.EXACTLY:
                //根据xml配置（具体宽度或者match_parent）来得到具体某个值
                width = Math.max(10, widthSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = widthSpecSize;
                break;
            default:
                width = 0;
                break;
        }
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                // 保持状态栏高度
                break;
            case MeasureSpec.EXACTLY:
                // An exact height smaller than the status bar is raised to it; e.g. a 20 px spec
                // with a 63 px status bar measures 63 px.
                height = Math.max(heightSpecSize, height);
                break;
            case MeasureSpec.UNSPECIFIED:
                // 保持状态栏高度
                break;
            default:
                height = 0;
                break;
        }
        // Replaces whatever super.onMeasure recorded with the width and height chosen above.
        setMeasuredDimension(width, height);
    }
}
