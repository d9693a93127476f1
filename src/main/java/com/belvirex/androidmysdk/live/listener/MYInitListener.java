/*
 * Callback with an integer-coded failure and a no-argument success.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public interface MYInitListener {

    void onFail(int errorCode);

    void onSuccess();

    /**
     * Static no-op versions that take the listener explicitly; nothing in the interface calls
     * them.
     */
    public final class DefaultImpls {
        public static void onFail(@NotNull MYInitListener listener, int error) {
        }

        public static void onSuccess(@NotNull MYInitListener listener) {
        }
    }
}
