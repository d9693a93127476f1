/*
 * Inflates a vertical icon-over-text layout and exposes the icon and label for callers to set.
 * layoutId is a hook so subclasses can inflate a different layout that reuses the same view ids.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * 上图下字的按钮（播放页底部功能区）。
 */
public class VerticalTextImgView extends LinearLayout {
    protected ImageView imageView;
    protected TextView textView;

    public VerticalTextImgView(Context context) {
        this(context, null);
    }

    public VerticalTextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // layoutId is called from this constructor, so an override runs before the subclass's own
        // fields are initialised. The layout must contain img_iv and text_tv, or the fields stay
        // null.
        LayoutInflater.from(context).inflate(layoutId(), this, true);
        imageView = findViewById(R.id.img_iv);
        textView = findViewById(R.id.text_tv);
    }

    protected int layoutId() {
        return R.layout.layout_vertical_text_img;
    }

    /** The icon of the view, for callers that load it themselves (Glide). */
    public ImageView getImgIv() {
        return imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setVisible(boolean visible) {
        // False uses GONE, so the view also gives up its space in the layout.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
