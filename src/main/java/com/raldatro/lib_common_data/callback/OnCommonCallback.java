package com.raldatro.lib_common_data.callback;

/** A callback with no value, e.g. "the request succeeded". */
public interface OnCommonCallback {
    void onCalled();
}
