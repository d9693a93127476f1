/*
 * Shows a side panel of choices against the right of the parent's window for landscape playback.
 * Subclasses fill the parallel values and labels lists in their constructors. showAndSelect then
 * passes those lists, the current value and the listener to OptionRows.fill. It then shows the
 * window at the end edge, vertically centered.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏全屏时从右侧弹出的选项列表（倍速、清晰度）：当前值高亮，点一项回调它的值，点外面关闭。
 */
abstract class OptionSidePopup<T> extends PopupWindow {
    /**
     * Parallel to labels: index i of both lists describes one option, so subclasses must add to
     * both together.
     */
    protected final List<T> values = new ArrayList<>();
    protected final List<String> labels = new ArrayList<>();
    protected final Context context;
    private final LinearLayout llItems;
    private OnItemClickListener<T> onItemClickListener;

    OptionSidePopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_option_side, null);
        llItems = view.findViewById(R.id.ll_items);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background together with outside-touchable lets a tap outside close the
        // popup, and focusable lets it take key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** 以 selected 为当前值，贴着 parent 的右边显示 */
    public void showAndSelect(T selected, View parent) {
        // The listener reference is handed over at this moment. A listener set after showing
        // reaches the rows only on the next showAndSelect.
        OptionRows.fill(llItems, values, labels, selected, onItemClickListener);
        showAtLocation(parent, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }
}
