/*
 * Receives a delivery outcome as a possibly null response or a possibly null failure message.
 */
package com.belvirex.ads.listener;

import com.belvirex.ads.bean.MyDeliveryResponse;

import org.jetbrains.annotations.Nullable;

public interface MyDeliveryListener {
    void deliverySuccess(@Nullable MyDeliveryResponse response);

    void deliveryFailed(@Nullable String msg);
}
