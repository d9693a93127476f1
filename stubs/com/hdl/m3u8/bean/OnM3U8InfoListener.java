// Stand-in for the M3U8 download library com.hdl.m3u8 (not served): result of reading a playlist.
package com.hdl.m3u8.bean;

public interface OnM3U8InfoListener {
    void onStart();

    void onSuccess(M3U8 m3U8);

    void onError(Throwable errorMsg);
}
