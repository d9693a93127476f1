/*
 * Receives a delivery outcome: a possibly null response on success, or a possibly null message on
 * failure.
 */
package com.belvirex.ads.listener;

import com.belvirex.ads.bean.MYAdsDeliveryResponse;

import org.jetbrains.annotations.Nullable;

public interface MyAdDeliveryListener {
    void deliverySuccess(@Nullable MYAdsDeliveryResponse response);

    void deliveryFailed(@Nullable String msg);
}
