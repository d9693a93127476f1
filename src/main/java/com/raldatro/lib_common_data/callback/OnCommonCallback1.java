package com.raldatro.lib_common_data.callback;

/** A callback that hands over one value, e.g. the message of a failed request. */
public interface OnCommonCallback1<T> {
    void onCalled(T value);
}
