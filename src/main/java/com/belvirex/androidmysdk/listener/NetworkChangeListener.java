package com.belvirex.androidmysdk.listener;

/**
 * Network state callbacks the SDK hands on from NetWorkUtil.
 */
public interface NetworkChangeListener {
    /** The network was lost. */
    void netLost();

    /** A network is connected. */
    void netAvailable();

    /** The network changed; isAvailable tells whether one is still connected. */
    void netChange(boolean isAvailable);
}
