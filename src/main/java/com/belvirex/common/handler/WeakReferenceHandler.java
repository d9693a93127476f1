/*
 * Main-thread Handler tied to an owner through a weak reference only.
 */
package com.belvirex.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用它的宿主（页面）：宿主被回收后不再分发消息，避免泄漏
 */
public class WeakReferenceHandler extends Handler {

    private final WeakReference<Object> reference;

    public WeakReferenceHandler(Object owner) {
        // Bound to the main looper, so messages and callbacks run on the UI thread whichever
        // thread constructs the handler.
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
    }

    /** 宿主，已回收时为 null */
    public Object getReference() {
        return reference.get();
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (reference.get() == null) {
            // A null token clears the whole queue, so one stale message also purges every other
            // pending message and runnable.
            removeCallbacksAndMessages(null);
            return;
        }
        super.dispatchMessage(msg);
    }
}
