/*
 * Generic form of these callbacks. Like CallCgiResultListener, its success value may be null.
 */
package com.belvirex.androidmysdk.cgi.listener;

import org.jetbrains.annotations.Nullable;

public interface ResultListener<T> {

    public void onSuccess(@Nullable T t);

    public void onFailure();

}
