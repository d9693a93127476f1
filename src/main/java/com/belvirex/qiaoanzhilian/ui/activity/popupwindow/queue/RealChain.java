/*
 * One step of the popup chain: each instance points at a position in the queue's live list and can
 * advance it only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue;

import java.util.List;

class RealChain implements PopChain {
    private final List<BuilderWrapper<?>> mWrappers;
    private final int mIndex;
    /**
     * Set after the first effective showNext() or cancel(), so later calls on the same chain are
     * ignored.
     */
    private boolean mCalled;

    public RealChain(List<BuilderWrapper<?>> wrappers, int index) {
        this.mWrappers = wrappers;
        this.mIndex = index;
    }

    @Override
    public void cancel() {
        if (mCalled) return;
        if (mIndex < mWrappers.size()) {
            // Skips to the last wrapper with a chain already past the end, whose showNext() is
            // then a no-op.
            RealChain chain = new RealChain(mWrappers, mWrappers.size());
            BuilderWrapper<?> wrapper = mWrappers.get(mWrappers.size() - 1);
            wrapper.showCurrent(chain);
            mCalled = true;
        }
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public void showNext() {
        if (mCalled) return;
        if (mIndex < mWrappers.size()) {
            // Example: in [A, B, Last], index 2 shows Last with chain 3, and chain 3 does nothing
            // because 3 is not below 3.
            RealChain chain = new RealChain(mWrappers, mIndex + 1);
            BuilderWrapper<?> wrapper = mWrappers.get(mIndex);
            wrapper.showCurrent(chain);
            mCalled = true;
        }
    }
}
