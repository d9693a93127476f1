/*
 * Callback that pairs a MYVideoCallStateEnum with an untyped, non-null Object payload, which the
 * receiver has to cast to use.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYVideoCallStateEnum;

import org.jetbrains.annotations.NotNull;

public interface MYGetVideoCallListener {

    void getState(@NotNull MYVideoCallStateEnum stateEnum, @NotNull Object object);
}
