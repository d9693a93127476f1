/*
 * Callback for a raw CGI call. onSuccess gets the response text, which may be null, and onFailure
 * carries no detail.
 */
package com.belvirex.androidmysdk.cgi.listener;

import org.jetbrains.annotations.Nullable;

public interface CallCgiResultListener {

    public void onSuccess(@Nullable String cig);

    public void onFailure();

}
