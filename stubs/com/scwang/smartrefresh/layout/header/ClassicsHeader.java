// Stand-in for the SmartRefreshLayout 1.1.x library (not served): the classic text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String idleText() {
        // Fixed English here; the library uses localized strings and a last-update time.
        return "Pull down to refresh";
    }

    @Override
    protected String workingText() {
        return "Refreshing...";
    }

    @Override
    protected String finishText(boolean success) {
        return success ? "Refresh finished" : "Refresh failed";
    }
}
