/*
 * Generic click callback; T lets implementations get the row's data without casting.
 */
package com.belvirex.lib_common_ui.callback;

import android.view.View;

/**
 * 列表/弹窗条目点击：被点的视图、位置和该条数据。
 */
public interface OnItemClickListener<T> {
    void onClick(View view, int position, T item);
}
