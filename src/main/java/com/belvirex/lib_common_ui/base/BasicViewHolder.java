/*
 * Keeps a per-row SparseArray of child views under the basic_view_holder tag key on the row view,
 * so a reused convertView carries its cache with it. The first call for a row creates the array.
 * The constructor is private, so only the static get is used.
 */
package com.belvirex.lib_common_ui.base;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView/BaseAdapter 用的控件缓存：控件按 id 存在条目视图的 tag 里，复用的 convertView 不再 findViewById。
 */
public class BasicViewHolder {
    private BasicViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag(com.belvirex.lib_common_ui.R.id.basic_view_holder);
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(com.belvirex.lib_common_ui.R.id.basic_view_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
