package com.raldatro.lib_common_data.callback;

/** A callback that hands over two values. */
public interface OnCommonCallback2<T, R> {
    void onCalled(T first, R second);
}
