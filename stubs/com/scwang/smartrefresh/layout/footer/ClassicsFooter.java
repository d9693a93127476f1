// Stand-in for the SmartRefreshLayout 1.1.x library (not served): the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String idleText() {
        // These texts are fixed English here, where the library reads them from localized string
        // resources.
        return mNoMoreData ? "No more data" : "Pull up to load more";
    }

    @Override
    protected String workingText() {
        return "Loading...";
    }

    @Override
    protected String finishText(boolean success) {
        return success ? "Load finished" : "Load failed";
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mTitleText.setText(idleText());
        return true;
    }
}
