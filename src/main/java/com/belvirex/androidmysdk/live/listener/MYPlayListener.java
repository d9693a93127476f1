/*
 * Abstract callback with a no-argument success, or a failure that carries an integer result code.
 */
package com.belvirex.androidmysdk.live.listener;

public abstract  class MYPlayListener {

    public abstract void playSuccess();

    public abstract void failure(int resultCode);
}
