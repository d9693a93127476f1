/*
 * Inflates the guide layout into this frame and forwards clicks on its button to the registered
 * BtnClickListener; the view itself never changes its own visibility.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvirex.lib_common_ui.R;

/**
 * 云存储回放页的引导层：半透明遮罩上的说明和按钮，点按钮回调 BtnClickListener（由调用方决定是否隐藏）。
 */
public class CloudGuideView extends FrameLayout {

    public interface BtnClickListener {
        void onBtnClick(View view);
    }

    private BtnClickListener btnClickListener;

    public CloudGuideView(Context context) {
        this(context, null);
    }

    public CloudGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame makes the inflated views its children, which is what lets
        // findViewById below find the button.
        LayoutInflater.from(context).inflate(R.layout.layout_cloud_guide, this, true);
        findViewById(R.id.tv_cloud_guide_btn).setOnClickListener(v -> {
            // A click before a listener is set, or after it is cleared with null, is ignored.
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v);
            }
        });
    }

    public void setBtnClickListener(BtnClickListener listener) {
        this.btnClickListener = listener;
    }
}
