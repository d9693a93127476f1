/*
 * Two-button dialog with a title and content, whose buttons dismiss it and then call optional ok
 * and cancel listeners. All three constructors chain into the last one, which stores every value
 * and runs init at once. The shorter constructors default to 16dp side margins and one-shot
 * listeners, and the first also centers the content. init inflates the layout, fills the texts,
 * sets cancelability, wires the buttons, sizes the window to 90% of the display width and resets
 * the content margins. The setters below change the views init already built, so they work before
 * or after show.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.lib_common_ui.R;

public class CommonDialog extends Dialog {

    private TextView tvTitle, tvContent, tvOk, tvCancel;
    private String titleName, contentName, okName, cancelName;
    private NormalDialog.OnButtonCancelListener onButtonCancelListener;
    private NormalDialog.OnButtonOkListener onButtonOkListener;
    /**
     * Controls back-key cancel and outside-touch cancel together.
     */
    private boolean canCancel;
    /**
     * When false, each listener is cleared after its first call, so later clicks only dismiss
     * until a new listener is set.
     */
    private boolean useAgain;

    private Context context;

    /**
     * Applied to the content text; the first constructor passes Gravity.CENTER.
     */
    private int gravity; //正文内容显示
    /**
     * Pixel margin for the content's left and right sides; the shorter constructors pass 16dp
     * converted with dp2px.
     */
    private int marginHorizontal;

    public CommonDialog(@NonNull Context context, String titleName, String contentName, String okName,
                        String cancelName, boolean canCancel, NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, titleName, contentName, okName, cancelName, canCancel, Gravity.CENTER,
                onButtonCancelListener, onButtonOkListener, false, QMUIDisplayHelper.dp2px(context, 16));
    }

    public CommonDialog(@NonNull Context context, String titleName, String contentName, String okName,
                        String cancelName, boolean canCancel, int gravity,
                        NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener, boolean useAgain) {
        this(context, titleName, contentName, okName, cancelName, canCancel, gravity,
                onButtonCancelListener, onButtonOkListener, useAgain, QMUIDisplayHelper.dp2px(context, 16));
    }

    public CommonDialog(@NonNull Context context, String titleName, String contentName, String okName, String cancelName,
                        boolean canCancel, int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener, boolean useAgain, int marginHorizontal) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.titleName = titleName;
        this.contentName = contentName;
        this.okName = okName;
        this.cancelName = cancelName;
        this.canCancel = canCancel;
        this.onButtonCancelListener = onButtonCancelListener;
        this.onButtonOkListener = onButtonOkListener;
        this.gravity = gravity;
        this.useAgain = useAgain;//是否能重复调用
        this.marginHorizontal = marginHorizontal;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.title_text);
        tvTitle.setText(titleName);
        tvContent = view.findViewById(R.id.content_text);
        tvContent.setText(contentName);
        tvContent.setGravity(gravity);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk.setText(okName);
        tvCancel.setText(cancelName);
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (onButtonOkListener != null) {
                    onButtonOkListener.onClick();
                    if (!useAgain) {//不能重复使用则清空
                        onButtonOkListener = null;
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonCancelListener != null) {
                    onButtonCancelListener.onClick();
                    if (!useAgain) {//不能重复使用则清空
                        onButtonCancelListener = null;
                    }
                }
            }
        });

        Window window = this.getWindow();
        // MATCH_PARENT is applied first, then the width becomes 90% of the display width (972px on
        // a 1080px display). The cast below needs an Activity context.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        lp.width = (int) (0.90 * ((android.app.Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth());


        window.setAttributes(lp);
        // 做适配修改
        setViewMargin(tvContent, marginHorizontal, QMUIDisplayHelper.dp2px(context, 16), marginHorizontal, tvContent.getBottom());
    }

    /**
     * Replaces v's layout params with new LinearLayout params (full width, wrapped height), so v
     * must sit in a LinearLayout. init passes tvContent.getBottom() as the bottom margin, and that
     * is 0 because the view has not been laid out yet.
     */
    private void setViewMargin(View v, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Exposes the content view for changes that have no setter here.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    public void setCancelName(String cancelName) {
        // Null text, or a call made before init, leaves the view unchanged.
        if (tvCancel != null && cancelName != null) {
            tvCancel.setText(cancelName);
        }
    }

    public void setContent(String content) {
        if (tvContent != null && content != null) {
            tvContent.setText(content);
        }
    }

    /**
     * Same effect as setContextGravity, but returns this for chaining.
     */
    public CommonDialog setContentGravity(int gravity) {
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
        return this;
    }

    public void setContextGravity(int gravity) {
        if (tvContent == null) return;

        tvContent.setGravity(gravity);
    }

    public void setOKName(String okName) {
        if (okName != null && tvOk != null) {
            tvOk.setText(okName);
        }
    }

    public void setOnButtonCancelListener(NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

    /**
     * Setting a listener again re-arms a one-shot button after it was cleared.
     */
    public void setOnButtonOkListener(NormalDialog.OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    /**
     * Takes View.TEXT_ALIGNMENT_* values, which are separate from the gravity set above.
     */
    public void setTextAlignment(int textAlignment) {
        if (tvContent != null) {
            tvContent.setTextAlignment(textAlignment);
        }
    }

    /**
     * An overload taking String, so calls with a String fill the layout's own title view rather
     * than the window title. Null is ignored.
     */
    public void setTitle(String title) {
        if (title != null && tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
