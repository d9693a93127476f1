// Stand-in for the SmartRefreshLayout 1.1.x library (not served): the common part of headers and footers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Called when the layout starts refreshing/loading (started) or ends it (finished). */
    void onStateChanged(RefreshLayout layout, boolean working);

    /** Called when the refresh/load ends; returns how long (ms) the result stays shown. */
    int onFinish(RefreshLayout layout, boolean success);

    void setPrimaryColors(int... colors);
}
