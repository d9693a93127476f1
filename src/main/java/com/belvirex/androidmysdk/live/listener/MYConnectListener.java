/*
 * Abstract callback that receives only a MyConnectState; unlike ConnectSelfListener, it carries no
 * result code.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MyConnectState;

import org.jetbrains.annotations.NotNull;

public abstract class MYConnectListener {

    public abstract void connectState(@NotNull MyConnectState state);

}
