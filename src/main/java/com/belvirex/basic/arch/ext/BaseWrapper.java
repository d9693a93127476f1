package com.belvirex.basic.arch.ext;

/**
 * The platform-specific part of a screen (Aliyun or P2P device): it follows the screen's life
 * through the adapter and interactor above it.
 */
public abstract class BaseWrapper {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
