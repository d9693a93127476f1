/*
 * Row accessor handed to binders, giving cached view lookup by id, the row's adapter position and
 * its root view.
 */
package com.belvirex.lib_common_ui.view.recycler.inject;

import android.view.View;

/**
 * SlimAdapter 交给绑定代码的条目视图访问器：按 id 取控件，取当前条目的位置和条目视图本身。
 */
public interface IViewInjector<VI extends IViewInjector> {
    <T extends View> T findViewById(int id);

    int getItemPosition();

    View itemView();
}
