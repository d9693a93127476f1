/*
 * Base for bottom option dialogs. Subclasses fill the parallel values and labels lists;
 * showAndSelect then rebuilds the rows through OptionRows and shows the dialog. Rows take the
 * listener set at that moment, so setOnItemClickListener must be called before showAndSelect.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏时从底部弹出的选项列表（倍速、清晰度、变声、快捷回复）：当前值高亮，点一项回调它的值，取消关闭。
 */
abstract class OptionBottomDialog<T> extends Dialog {
    /**
     * Index i of values and index i of labels describe the same row. labels must be at least as
     * long as values, because each value index is looked up in labels.
     */
    protected final List<T> values = new ArrayList<>();
    protected final List<String> labels = new ArrayList<>();
    private final LinearLayout llItems;
    private final TextView tvTitle;
    private OnItemClickListener<T> onItemClickListener;

    OptionBottomDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_option_list, null);
        setContentView(view);
        llItems = view.findViewById(R.id.ll_items);
        tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence); a null or
     * empty title hides the title view.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** 以 selected 为当前值显示 */
    public void showAndSelect(T selected) {
        fillRows(selected);
        // The rows are rebuilt on every showing, so list changes made after construction appear
        // the next time the dialog is shown.
        super.show();
    }

    protected void fillRows(T selected) {
        OptionRows.fill(llItems, values, labels, selected, onItemClickListener);
    }
}
