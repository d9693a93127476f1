// Stand-in for the SmartRefreshLayout 1.1.x library (not served): a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
