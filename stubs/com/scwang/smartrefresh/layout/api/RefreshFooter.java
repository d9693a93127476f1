// Stand-in for the SmartRefreshLayout 1.1.x library (not served): a pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows whether there is more data to load; returns true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
