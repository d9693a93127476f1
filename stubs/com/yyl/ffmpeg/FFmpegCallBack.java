// Stand-in for the local com.yyl.ffmpeg module (FFmpeg engine, not served): progress/result callbacks.
package com.yyl.ffmpeg;

public interface FFmpegCallBack {
    void onCallBackLog(String log);

    void onCallBackPrint(String message);

    void onProgress(int frame_number, int milli_second);

    void onStart();

    void onSuccess();

    void onFailure(int state);
}
