/*
 * Generic one-method callback that hands a single value of type T to its receiver.
 */
package com.belvirex.basic.event;

public interface DefaultListener<T> {
    void onCallback(T t);
}
