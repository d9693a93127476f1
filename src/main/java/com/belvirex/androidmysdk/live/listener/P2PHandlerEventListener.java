/*
 * Single-method contract taking an integer; LiveHelperEventListener declares the same openVoice
 * signature.
 */
package com.belvirex.androidmysdk.live.listener;

public interface P2PHandlerEventListener {

    void openVoice(int value);

}
