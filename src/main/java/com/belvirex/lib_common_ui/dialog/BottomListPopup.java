/*
 * A Dialog in the DialogTheme style that inflates popup_bottom_list, pins its window to the bottom
 * at full width and keeps the caller's list reference. Rows are built on every show rather than in
 * the constructor, each from an ItemBottomPopupListBinding. Changes to the list between shows
 * therefore appear the next time it opens.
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
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBinding;

import java.util.List;

/**
 * 底部弹出的单选列表：标题、每项一行（item_bottom_popup_list 绑定 bottomListBean）、取消。
 * 点某一行回调 OnItemClickListener（是否关闭由调用方决定），取消直接关闭。
 */
public class BottomListPopup<T extends BottomListBean> extends Dialog {
    private final List<T> list;
    private final TextView tvTitle;
    private final LinearLayout llItems;
    private OnItemClickListener<T> onItemClickListener;

    public BottomListPopup(@NonNull Context context, List<T> list) {
        super(context, R.style.DialogTheme);
        this.list = list;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_bottom_list, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        llItems = view.findViewById(R.id.ll_items);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // With no window, the default size and position stay.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // Null or empty text hides the title view entirely instead of leaving a blank gap.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void show() {
        // Removes rows from any earlier show so they are not duplicated.
        llItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null list yields no rows, but the dialog still opens with its title and the cancel
        // button.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            // Final copies for the click lambda: position is the index in list, so with three
            // items the second row reports 1.
            final int position = i;
            final T item = list.get(i);
            // llItems provides layout params only; addView below does the attaching.
            ItemBottomPopupListBinding row = ItemBottomPopupListBinding.inflate(inflater, llItems, false);
            row.setBottomListBean(item);
            // Binds at once, so the row already shows its content when added instead of one frame
            // later.
            row.executePendingBindings();
            row.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, item);
                }
            });
            llItems.addView(row.getRoot());
        }
        super.show();
    }
}
