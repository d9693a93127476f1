package com.belvirex.ads.utils;

import java.util.function.Supplier;

/**
 * A value read once and then kept: {@link #a} runs the supplier until it gives a non-null value,
 * and returns that value from then on.
 */
public final class OnceValue<T> {

    private volatile T value;

    public T a(Supplier<T> supplier) {
        T v = value;
        if (v != null) {
            return v;
        }
        synchronized (this) {
            if (value == null) {
                value = supplier.get();
            }
            return value;
        }
    }
}
