/*
 * Abstract callback with only a success path, which carries a non-null string.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public abstract class MYLocalModelCallback {

    public abstract void getLocalModelSuccess(@NotNull String localModel);

}
