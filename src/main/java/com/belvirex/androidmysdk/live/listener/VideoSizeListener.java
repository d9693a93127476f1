/*
 * Callback that reports width and height as plain integers, with no failure path.
 */
package com.belvirex.androidmysdk.live.listener;

public interface VideoSizeListener {

    void getVideoSize(int width, int height);
}
