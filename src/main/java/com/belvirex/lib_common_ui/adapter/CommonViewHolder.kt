/*
 * Keeps the same per-holder id cache as the Java holders. An id missing from the item is looked up
 * again on each call, and the unchecked cast to T fails where the result is used.
 */
package com.belvirex.lib_common_ui.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 ViewHolder：按 id 查找条目里的控件，查过的控件缓存起来，重复绑定时不再遍历视图树。
 */
open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }
}
