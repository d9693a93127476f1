package com.belvirex.basic.arch.ext;

/**
 * Picks the wrapper for the device's platform ({@link #initWrapper}) and passes the screen's life
 * on to it.
 */
public abstract class BasePlatformAdapter {

    private BaseWrapper wrapper;

    public abstract BaseWrapper initWrapper();

    /** Makes the wrapper and starts it, once (a screen may pass its onCreate on twice). */
    public void onCreate() {
        if (wrapper == null) {
            wrapper = initWrapper();
            if (wrapper != null) {
                wrapper.onCreate();
            }
        }
    }

    public void onStart() {
        if (wrapper != null) {
            wrapper.onStart();
        }
    }

    public void onResume() {
        if (wrapper != null) {
            wrapper.onResume();
        }
    }

    public void onPause() {
        if (wrapper != null) {
            wrapper.onPause();
        }
    }

    public void onStop() {
        if (wrapper != null) {
            wrapper.onStop();
        }
    }

    public void onDestroy() {
        if (wrapper != null) {
            wrapper.onDestroy();
        }
    }
}
