/*
 * Callback that a registered binder implements to fill one row's views from its item of type T.
 */
package com.belvirex.lib_common_ui.view.recycler;

import com.belvirex.lib_common_ui.view.recycler.inject.IViewInjector;

/**
 * 把一条数据绑到条目视图上。
 */
public interface SlimInjector<T> {
    void onInject(T data, IViewInjector<? extends IViewInjector> injector);
}
