/*
 * Inflates a one-line banner layout and routes its button and close icon through a single,
 * replaceable NotifyClickListener. setInfo turns a prompt's status into button text and
 * visibility. It then installs a listener that sends button clicks to toBuyCloud or toBuyAi and
 * the close click to showNext on an OnEventListener. The banner's own background is built with
 * ShapeBuilder from the solid and stroke colour fields and is rebuilt whenever either setter runs.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;

/**
 * 播放页顶部的小提示条：左侧图标、一行提示、右侧按钮和关闭。
 * 按钮回调 onNotifyClick，关闭时隐藏自己并回调 onDismiss。setInfo 按云存储提示的状态配好文字和按钮：
 * 状态 1（云存储到期）按钮去续费，状态 4（AI 推广）按钮去买 AI，其它状态按钮隐藏。
 */
public class SmallNotifyView extends LinearLayout {

    public interface NotifyClickListener {
        void onNotifyClick(android.view.View view);

        void onDismiss();
    }

    public interface OnEventListener {
        void showNext();

        void toBuyCloud();

        void toBuyAi();
    }

    public static final int STATUS_CLOUD_EXPIRED = 1;
    public static final int STATUS_AI = 4;

    private final ImageView ivLeft;
    private final TextView tvNotify;
    private final TextView btnNotify;
    private NotifyClickListener notifyClickListener;
    /**
     * The default fill only appears once setmSolidColor or setStrokeColor calls updateBackground;
     * the constructor never applies it.
     */
    private String solidColor = "#FFEFE3";
    /**
     * Null means the background gets no stroke.
     */
    private String strokeColor;

    public SmallNotifyView(Context context) {
        this(context, null);
    }

    public SmallNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_small_notify, this, true);
        ivLeft = findViewById(R.id.iv_small_notify_left);
        tvNotify = findViewById(R.id.tv_small_notify);
        btnNotify = findViewById(R.id.btn_small_yellow_notify);
        ImageView ivClose = findViewById(R.id.iv_small_notify_close);
        // The click is looked up at click time, so a listener set or replaced later, including by
        // setInfo, still receives it.
        btnNotify.setOnClickListener(v -> {
            if (notifyClickListener != null) {
                notifyClickListener.onNotifyClick(v);
            }
        });
        // The banner hides itself before notifying, so onDismiss sees it already GONE.
        ivClose.setOnClickListener(v -> {
            setVisibility(GONE);
            if (notifyClickListener != null) {
                notifyClickListener.onDismiss();
            }
        });
    }

    public void setNotifyClickListener(NotifyClickListener listener) {
        this.notifyClickListener = listener;
    }

    public void setNotifyText(String text) {
        tvNotify.setText(text);
    }

    public void setNotifyTextColor(int color) {
        tvNotify.setTextColor(color);
    }

    public void setNotifyBtnBackground(Drawable drawable) {
        btnNotify.setBackground(drawable);
    }

    public ImageView getNotifyLeftIcon() {
        return ivLeft;
    }

    /** 按钮填充色 */
    public void setButtonSolid(String color) {
        // Replaces whatever drawable setNotifyBtnBackground set, with 16-radius rounded corners.
        btnNotify.setBackground(new ShapeBuilder().solid(color).corner(16f).build());
    }

    /** 提示条填充色 */
    public void setmSolidColor(String color) {
        this.solidColor = color;
        updateBackground();
    }

    /** 提示条描边色 */
    public void setStrokeColor(String color) {
        this.strokeColor = color;
        updateBackground();
    }

    /**
     * Rebuilds the whole shape from both fields each time, so setting one colour keeps the other.
     */
    private void updateBackground() {
        ShapeBuilder builder = new ShapeBuilder().solid(solidColor).corner(8f);
        if (strokeColor != null) {
            builder.stroke(strokeColor, 1f);
        }
        setBackground(builder.build());
    }

    /**
     * Replaces any listener set earlier with one bound to this info's status and the given
     * OnEventListener.
     */
    public void setInfo(MarketingOperationPopUpInfoResp.CsPromptMessageInfo info, OnEventListener listener) {
        // A null info gives empty text and status 0, which hides both the button and the left
        // icon.
        setNotifyText(info == null ? "" : info.getCsPromptMessage());
        int status = info == null ? 0 : info.getPromptStatus();
        // For statuses other than 1 and 4 the button text is left unchanged, but the button is
        // hidden below anyway.
        if (status == STATUS_CLOUD_EXPIRED) {
            btnNotify.setText(R.string.renew_now);
        } else if (status == STATUS_AI) {
            btnNotify.setText(R.string.get_detail);
        }
        btnNotify.setVisibility(status == STATUS_CLOUD_EXPIRED || status == STATUS_AI ? VISIBLE : GONE);
        // The left icon shows only for the expired-cloud status, not for the AI prompt.
        ivLeft.setVisibility(status == STATUS_CLOUD_EXPIRED ? VISIBLE : GONE);
        setNotifyClickListener(new NotifyClickListener() {
            @Override
            public void onNotifyClick(android.view.View view) {
                if (listener == null) {
                    return;
                }
                // The status is captured when setInfo runs, so a later setInfo is needed to change
                // what the button does.
                if (status == STATUS_CLOUD_EXPIRED) {
                    listener.toBuyCloud();
                } else if (status == STATUS_AI) {
                    listener.toBuyAi();
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.showNext();
                }
            }
        });
    }
}
