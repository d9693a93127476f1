/*
 * Single-method listener that receives one value of type T.
 */
package com.belvirex.basic.data;

public interface Callback<T> {
    void onCallBack(T t);
}
