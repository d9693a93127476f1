/*
 * Keeps VerticalTextImgView's behaviour but supplies a different layout through the layoutId
 * override and sets the orientation to horizontal.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvirex.lib_common_ui.R;

/**
 * 左图右字的按钮（首页设备卡片上的云存储、AI、分享入口）。
 */
public class HorizontalTextImgView extends VerticalTextImgView {
    public HorizontalTextImgView(Context context) {
        this(context, null);
    }

    public HorizontalTextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the parent constructor has returned.
        setOrientation(HORIZONTAL);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_horizontal_text_img;
    }
}
