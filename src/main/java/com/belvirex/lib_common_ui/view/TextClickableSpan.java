/*
 * A ClickableSpan that resolves the theme colour from the stored Context on each redraw and turns
 * the underline off. Its onClick only invalidates the widget, so the actual action lives in a
 * subclass.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * 文字中可点击的一段（协议链接等）：主题色、无下划线；点击时清掉 TextView 的高亮背景，子类在 onClick 里处理跳转。
 */
public class TextClickableSpan extends ClickableSpan {
    private final Context context;

    public TextClickableSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Resolved on every draw, so the colour follows the Context's current resources.
        ds.setColor(ContextCompat.getColor(context, R.color.mainThemeColor));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Redrawing clears the click highlight; subclasses that call super.onClick keep this
        // behaviour.
        widget.invalidate();
    }
}
