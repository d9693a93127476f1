/*
 * Single callback with one boolean argument, the same shape as MYIntercomListener.
 */
package com.belvirex.androidmysdk.live.listener;

public interface MYSetVideoDefinitionListener {


    void onResult(boolean bAllow);


}
