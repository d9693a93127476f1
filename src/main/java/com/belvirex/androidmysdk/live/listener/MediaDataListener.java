/*
 * Each video frame runs three steps in order: the time callback, the optional stream dump, then
 * countBitRate, which keeps one byte window shared by all channels of the session. When a window
 * closes, its rate goes straight to the watcher on the frame's thread, and a posted task gives it
 * to the P2pHandler's listener. Audio frames do nothing.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.help.LiveReporterHelper;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.androidmysdk.live.help.handler.P2pHandler;
import com.belvirex.androidmysdk.util.CameraVideoUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * The raw media of a TUTK session: each video frame gives the device time (its timestamp, in ms)
 * to the time listener, counts toward the bit rate reported once a second (kbit/s) to the handler's
 * bit-rate listener and the reduce-bitrate watcher, and goes to the naked-stream dump when that is on.
 */
public class MediaDataListener implements InterfaceCtrl.IMediaDataListener {

    public interface VideoRecvFrameListener {
        void getDeviceGunTime(long seconds);
    }

    private final P2pHandler mHandler;
    private final LiveReporterHelper mReporter;
    private final LiveHelperEventListener mEventListener;
    private VideoRecvFrameListener mVideoRecvFrameListener;
    private VideoSizeListener mVideoSizeListener;
    /**
     * volatile so that the frame thread sees a watcher set on another thread without locking.
     */
    private volatile MYBitRateListener mBitRateWatcher;

    /**
     * Start of the current window in ms; 0 means no frame has been counted yet, so the first frame
     * opens the window.
     */
    private long mWindowStart;
    private long mWindowBytes;

    public MediaDataListener(P2pHandler handler, LiveReporterHelper reporter, LiveHelperEventListener eventListener) {
        mHandler = handler;
        mReporter = reporter;
        mEventListener = eventListener;
    }

    public void setVideoRecvFrameListener(VideoRecvFrameListener listener) {
        mVideoRecvFrameListener = listener;
    }

    public void setVideoSizeListener(VideoSizeListener listener) {
        mVideoSizeListener = listener;
    }

    public VideoSizeListener getVideoSizeListener() {
        return mVideoSizeListener;
    }

    /** The reduce-bitrate watcher: gets each second's bit rate (kbit/s). */
    public void setBitRateWatcher(MYBitRateListener watcher) {
        mBitRateWatcher = watcher;
    }

    @Override
    public void receiveVideoFrameData(Camera camera, int avChannel, byte[] frame, int size, long timestamp) {
        VideoRecvFrameListener timeListener = mVideoRecvFrameListener;
        // Timestamps of 0 or less are skipped, and a positive one is divided by 1000 with the
        // remainder dropped, e.g. 5250 gives 5.
        if (timeListener != null && timestamp > 0) timeListener.getDeviceGunTime(timestamp / 1000);
        if (CameraVideoUtils.isNakedStreamOn() && camera != null) {
            MYCamera myCamera = P2pCameraManager.INSTANCE.getCameraById(camera.getDevUID());
            CameraVideoUtils.appendFrame(myCamera, frame, size);
        }
        countBitRate(avChannel, size);
    }

    /**
     * synchronized so that the add, the check and the reset of the window stay one step when calls
     * come from more than one thread; a negative size adds nothing.
     */
    private synchronized void countBitRate(int avChannel, int size) {
        long now = System.currentTimeMillis();
        if (mWindowStart == 0) mWindowStart = now;
        mWindowBytes += Math.max(size, 0);
        long elapsed = now - mWindowStart;
        if (elapsed < 1000) return;
        // Bytes times 8 over elapsed ms is bits per ms, which is kbit/s: 300,000 bytes in 1,200 ms
        // gives 2,400,000 / 1,200 = 2000. The window closes on the first frame at or after one
        // second, so elapsed can be more than 1000.
        final int kbps = (int) (mWindowBytes * 8 / elapsed);
        mWindowStart = now;
        mWindowBytes = 0;
        MYBitRateListener watcher = mBitRateWatcher;
        if (watcher != null) watcher.onBitRate(avChannel, kbps);
        P2pHandler handler = mHandler;
        if (handler != null) {
            // The handler's listener is read when the posted task runs, so a listener cleared in
            // between gets nothing.
            handler.post(() -> {
                if (handler.mBitRateListener != null) handler.mBitRateListener.onBitRate(avChannel, kbps);
            });
        }
    }

    @Override
    public void receiveAudioFrameData(Camera camera, int avChannel, byte[] frame, int size, long timestamp) {
    }
}
