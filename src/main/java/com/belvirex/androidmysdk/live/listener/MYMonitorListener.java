/*
 * Abstract callback with a single method that receives an integer result code.
 */
package com.belvirex.androidmysdk.live.listener;

public abstract  class MYMonitorListener {
    public abstract void monitorSuccess(int resultCode);

}
