/*
 * Receives FFmpeg callbacks and writes the log, print, progress and start events to the debug log
 * under one tag.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.sdk.logger.LogUtils;
import com.yyl.ffmpeg.FFmpegCallBack;

public class FFmpegCallBackImpl implements FFmpegCallBack {
    private static final String TAG = "FFmpegCallBackImpl";
    @Override
    public void onCallBackLog(String log) {
        LogUtils.d(TAG, "onCallBackLog: log = " + log);
    }

    @Override
    public void onCallBackPrint(String message) {
        LogUtils.d(TAG, "onCallBackPrint: msg = " + message);
    }

    @Override
    public void onProgress(int frame_number, int milli_second) {
        // Logs the frame number and the millisecond value exactly as the library passes them in.
        LogUtils.d(TAG, "onProgress: frame_number = " + frame_number + ", milli_second = " + milli_second);
    }

    @Override
    public void onStart() {
        LogUtils.d(TAG, "onStart = ");
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(int state) {

    }
}
