/*
 * Abstract callback that streams progress as non-null state strings, or ends with an integer error
 * code.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public abstract class MYBindingProgressListener {

    public abstract void bindingFail(int errorCode);

    public abstract void bindingProgress(@NotNull String state);
}
