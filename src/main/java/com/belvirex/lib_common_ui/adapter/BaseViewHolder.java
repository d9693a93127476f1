/*
 * Caches an item's child views by id, so each id is searched once per holder. An id not found
 * gives null, which is not kept as a hit, so it is searched again on later calls. The cast to T is
 * unchecked, so asking for the wrong type fails where the result is used.
 */
package com.belvirex.lib_common_ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：getView 按 id 取条目里的控件并缓存。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
