package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.m3u8.download.OnDownloadListener;

/**
 * Progress callbacks of a gun-ball cloud-video download (M3U8DownloadTask2); same events as the
 * m3u8 downloader's listener.
 */
public interface OnDownloadListener2 extends OnDownloadListener {
}
