/*
 * Receives the outcome of an ad apply request: the response on success, or a message on failure.
 */
package com.belvirex.ads.listener;

import com.belvirex.myads.bean.MYAdsApplyResponse;

import org.jetbrains.annotations.NotNull;

public interface MyAdApplyListener {

    void applyForSuccess(@NotNull MYAdsApplyResponse response);

    void applyForFailed(@NotNull String msg);
}
