/*
 * Builds a two-button confirmation dialog from a fixed layout in its constructor and keeps only
 * the content view as a field, so setContent can change the text later. The optional listener is
 * read on each tap and key press. With no listener the buttons dismiss the dialog and back gets
 * the default Dialog handling.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 标题、内容、左右两个按钮的确认框。按钮和返回键只回调，是否关闭由调用方决定；
 * 没设回调时按钮直接关闭。
 */
public class ConfirmOrCancelDialog extends Dialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onKeyBack();
    }

    /**
     * Stays null until setOnClickListener is called; it can be set or replaced after the dialog is
     * shown because each tap reads it again.
     */
    private onClickListener onClickListener;
    private final TextView tvContent;

    public ConfirmOrCancelDialog(@NonNull Context context, String title, String content, String leftText, String rightText) {
        // Defaults to not cancelable, so neither back nor an outside tap closes the dialog by
        // itself.
        this(context, title, content, leftText, rightText, false);
    }

    public ConfirmOrCancelDialog(@NonNull Context context, String title, String content, String leftText, String rightText,
                                 boolean cancelable) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_or_cancel, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvTitle.setText(title);
        // A null or empty title hides the title view, so the content sits alone above the buttons.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onLeftBtnClick();
            } else {
                dismiss();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onRightBtnClick();
            } else {
                dismiss();
            }
        });
        // One flag governs both back-key cancel and outside-touch cancel; onKeyDown still sends
        // back to a listener whatever the flag says.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed only when a listener exists, and the dialog then stays open unless
        // onKeyBack dismisses it. Otherwise the default Dialog handling runs, which cancels only a
        // cancelable dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && onClickListener != null) {
            onClickListener.onKeyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
