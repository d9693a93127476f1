/*
 * Receiver for events from the native RTC layer, passed to JaRTC.rtcInitiate. Each method carries
 * the client_id of the connection it concerns.
 */
package com.belvirex.jp2p;

/**
 * Package-private, so implementations must live in com.belvirex.jp2p. Image callbacks deliver each
 * frame as separate Y, U and V byte arrays together with its width and height.
 */
interface RtcEventCallback {

    // 传输建立
    void onTransmitBegin(int client_id, int direc);

    // 传输停止
    void onTransmitEnd(int client_id);

    // 传输模式改变
    void onTransModeChange(int client_id, int trans_mode);

    // 接收到图像帧数据
    void onReceiveFrame(int client_id, int type, int width, int height, byte[] BufY, byte[] BufU, byte[] BufV, int frame_type, long micro_seconds);

    // 错误响应
    void onError(int client_id, int errcode, String strerr);

    // 设备端或客户端Nat类型
    void onDeviceNatType(int client_id, int device_type);
    void onClientNatType(int client_id, int client_type);

    // 接收到自定义数据
    void onReceiveUserData(int client_id, byte[] buf, int buf_len);

    // 摄像头发现
    void onCameraFind(int client_id, String camera_name, String userdata, int format_id, int max_width, int max_height);

    // 麦克阵列发现
    void onMicrophoneFind(int client_id, String pcm_name, String userdata);

    // 扬声器发现
    void onSpeakerFind(int client_id, String pcm_name, String userdata);

    // 视频帧捕获
    void onCaptureFrame(int client_id, int width, int height, byte[] BufY, byte[] BufU, byte[] BufV,int device_type);

    // 录像中, 下一个视频文件已关闭
    void onRecordingClose(int client_id, int type, String fileName);

    // 视频帧截图完成
    void onSnipVideoFrame(int client_id, int type, String fileName, boolean is_ok);

    // P2P视频流重新启动
    void onStreamRestarting(int client_id);
    void onStreamRestarted(int client_id);
}
