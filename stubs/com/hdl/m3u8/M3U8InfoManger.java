// Stand-in for the M3U8 download library com.hdl.m3u8 (not served): reads a playlist off the main thread and reports on the main thread.
package com.hdl.m3u8;

import android.os.Handler;
import android.os.Looper;

import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;

public class M3U8InfoManger {
    private static final M3U8InfoManger INSTANCE = new M3U8InfoManger();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static M3U8InfoManger getInstance() {
        return INSTANCE;
    }

    public void getM3U8Info(final String url, final OnM3U8InfoListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                final M3U8 m3u8 = MUtils.parseIndex(url);
                mHandler.post(() -> listener.onSuccess(m3u8));
            } catch (final Exception e) {
                mHandler.post(() -> listener.onError(e));
            }
        }, "m3u8-info").start();
    }
}
