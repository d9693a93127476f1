package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvirex.jp2p.bean.RtcVideoFrame;
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;

/**
 * The RTC camera's events as Messages on a screen's handler, in the form the TUTK listener sends
 * them: a device answer has its command as what and "avChannel" / "data" in the bundle; the first
 * picture is message 101 (decoded).
 */
public class RtcEasyCameraEventListener extends SimpleRtcCameraEventListener {

    private static final int MSG_FIRST_FRAME = 101;

    private final Handler mHandler;
    private boolean firstFrame = true;

    public RtcEasyCameraEventListener(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onReceiveUserData(int userCmd, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", 0);
        bundle.putByteArray("data", data);
        Message message = mHandler.obtainMessage(userCmd);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    public void onReceiveFrame(RtcVideoFrame frame) {
        if (firstFrame) {
            firstFrame = false;
            mHandler.sendEmptyMessage(MSG_FIRST_FRAME);
        }
    }

    @Override
    public void onStreamRestarting() {
        // The next picture after a restart counts as a first picture again.
        firstFrame = true;
    }
}
