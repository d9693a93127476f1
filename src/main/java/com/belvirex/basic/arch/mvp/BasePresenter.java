package com.belvirex.basic.arch.mvp;

/** Base of the app's presenters: a presenter for a view of type V. */
public abstract class BasePresenter<V> extends AbstractPresenter<V> {
}
