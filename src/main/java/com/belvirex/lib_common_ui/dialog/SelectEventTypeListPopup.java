/*
 * Bottom-anchored, full-width dialog listing event types from a caller-owned list of beans.
 * showAndSelect marks the beans whose id matches as selected and clears the rest. show then
 * rebuilds one data-bound row per bean and wires each row's click to the listener with its
 * position and bean. The selection flag lives on the beans, so it stays in the caller's list
 * between shows.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBinding;

import java.util.List;

/**
 * 回放页的事件类型筛选：底部列表，每项一行（item_event_type_popup_list 绑定 item），当前类型高亮。
 * showAndSelect(type) 选中 id 等于 type 的那项再显示；点某一行回调 OnItemClickListener。
 */
public class SelectEventTypeListPopup<T extends BottomListBean> extends Dialog {
    private final List<T> list;
    private final LinearLayout llItems;
    private OnItemClickListener<T> onItemClickListener;

    public SelectEventTypeListPopup(@NonNull Context context, List<T> list) {
        super(context, R.style.DialogTheme);
        // The list is kept by reference, so changes the caller makes to it appear on the next
        // show.
        this.list = list;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_event_type_list, null);
        setContentView(view);
        llItems = view.findViewById(R.id.ll_items);
        // Cancel only dismisses the dialog; the item listener is not called.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** 选中 id 为 type 的项（其余取消选中）并显示 */
    public void showAndSelect(int type) {
        if (list != null) {
            for (T item : list) {
                // Each item is compared, which resets earlier selections; if no id equals type,
                // nothing ends up selected.
                item.setSelect(item.getId() == type);
            }
        }
        show();
    }

    @Override
    public void show() {
        // Clearing first keeps repeated show calls from stacking duplicate rows.
        llItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null list gives zero rows, and the dialog still shows.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            final int position = i;
            final T item = list.get(i);
            ItemEventTypePopupListBinding row = ItemEventTypePopupListBinding.inflate(inflater, llItems, false);
            row.setItem(item);
            // Runs the pending bindings now, so the row shows the bound item before it is added
            // rather than on a later frame.
            row.executePendingBindings();
            // The listener field is read at click time, so setting it after show still works. The
            // dialog stays open after a click unless the listener dismisses it.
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
