/*
 * Hands work to the main thread through one shared Handler bound to the main Looper.
 */
package com.belvirex.basic.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread. */
public class HandlerTools {

    private static volatile HandlerTools instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked lock; volatile lets the unlocked first check see a fully built instance.
     */
    public static HandlerTools getInstance() {
        if (instance == null) {
            synchronized (HandlerTools.class) {
                if (instance == null) {
                    instance = new HandlerTools();
                }
            }
        }
        return instance;
    }

    /** At once when already on the UI thread, else posted to it. */
    public void postToUi(Runnable runnable) {
        // On the main thread the runnable runs before this returns, ahead of anything already
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Always queued, even when called from the main thread.
     */
    public void postDealyToUi(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Drops only pending posts of that same Runnable object.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
