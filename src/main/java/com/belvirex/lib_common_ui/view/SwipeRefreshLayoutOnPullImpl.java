/*
 * Implements the three abstract pull callbacks as empty methods. onRefreshHeadAnimationComplete
 * already has a default, so a subclass overrides only what it needs.
 */
package com.belvirex.lib_common_ui.view;

/**
 * SuperSwipeRefreshLayout.OnPullRefreshListener 的空实现，只需覆盖关心的回调。
 */
public abstract class SwipeRefreshLayoutOnPullImpl implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    @Override
    public void onRefresh() {
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }
}
