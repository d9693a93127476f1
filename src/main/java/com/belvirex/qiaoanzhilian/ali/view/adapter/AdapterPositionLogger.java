/*
 * Static helpers taking an adapter listener and a position: logPosition writes the position under
 * a fixed log tag, and skipPosition does nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import android.util.Log;

public final class AdapterPositionLogger {

    public static void logPosition(VideoDownloadAdapter.OnAdapterListener listener, int position) {
        Log.i("DownloadVideoMonitor", "position:" + position);
    }

    public static void skipPosition(VideoDownloadAdapter.OnAdapterListener listener, int position) {}
}
