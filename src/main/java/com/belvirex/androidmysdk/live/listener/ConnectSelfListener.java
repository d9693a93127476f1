/*
 * Abstract callback that receives a non-null MyConnectState together with an integer result code.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MyConnectState;

import org.jetbrains.annotations.NotNull;

public abstract class ConnectSelfListener {

    public abstract void connectState(@NotNull MyConnectState state, int resultCode);

}
