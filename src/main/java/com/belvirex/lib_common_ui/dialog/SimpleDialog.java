/*
 * Base for small prompt dialogs built on one shared layout with a title, content and two text
 * buttons. Subclasses call setTexts to fill the views, then onLeft or onRight to attach an action,
 * then show. A null or empty text hides its view, so passing null for a button removes it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * 提示类小对话框的共同外观：标题、内容、左右按钮（文字为空的部分隐藏）。
 * 按钮默认先关闭对话框再执行子类给的动作。
 */
abstract class SimpleDialog extends Dialog {
    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvLeft;
    protected final TextView tvRight;

    SimpleDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void setTexts(CharSequence title, CharSequence content, CharSequence left, CharSequence right) {
        show(tvTitle, title);
        show(tvContent, content);
        show(tvLeft, left);
        show(tvRight, right);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // Visibility is set on every call, so a view hidden by empty text reappears when it is
        // later given text.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces any earlier click listener on the button. dismiss runs before the action, and a
     * null action just closes the dialog; onRight follows the same rule.
     */
    protected void onLeft(Runnable action) {
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }

    protected void onRight(Runnable action) {
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }

    /**
     * Changes only the content text and its visibility, so an open dialog can update its message
     * in place.
     */
    public void setContent(CharSequence content) {
        show(tvContent, content);
    }
}
