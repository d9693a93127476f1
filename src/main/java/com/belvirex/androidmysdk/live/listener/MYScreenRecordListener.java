/*
 * Abstract callback that reports one boolean success flag.
 */
package com.belvirex.androidmysdk.live.listener;

public abstract class MYScreenRecordListener {

    public abstract void recordResult(boolean isSuccess);

}
