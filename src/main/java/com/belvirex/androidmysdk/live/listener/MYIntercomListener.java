/*
 * Single callback that reports one boolean result.
 */
package com.belvirex.androidmysdk.live.listener;

public interface MYIntercomListener {


    void onResult(boolean bAllow);

}
