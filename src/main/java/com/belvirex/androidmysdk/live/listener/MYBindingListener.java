/*
 * Abstract callback that gives an integer error code on failure and takes no arguments on success.
 */
package com.belvirex.androidmysdk.live.listener;

public abstract class MYBindingListener{

    /**
     * 配网失败
     */
    public abstract void onFail(int errorCode);

    /**
     * 配网成功
     */
    public abstract void onSuccess();



}
