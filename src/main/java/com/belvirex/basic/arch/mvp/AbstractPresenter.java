package com.belvirex.basic.arch.mvp;

import java.lang.ref.WeakReference;

/**
 * A presenter bound to its screen between attachView and detachView; the screen is held weakly,
 * so a presenter outliving it does not keep it alive.
 */
public abstract class AbstractPresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** The attached screen, or null after detachView. */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
