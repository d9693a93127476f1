// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): talk to a device. No device is reached:
// start() reports an error through the listener unless a device stand-in is plugged in with
// setDeviceLink, which then answers whether talk opened.
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

public class LVLiveIntercom {
    public static final int ERROR_DEVICE_UNAVAILABLE = 2001;

    public interface DeviceLink {
        boolean openTalk(String iotId, AudioParams params, LVLiveIntercomMode mode);

        void closeTalk(String iotId);
    }

    private static volatile DeviceLink deviceLink;

    private final Context context;
    private final AudioParams audioParams;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ILVLiveIntercomListener listener;
    private LVLiveIntercomMode mode = LVLiveIntercomMode.DoubleTalk;
    private String talkingTo;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
        this.context = context;
        this.audioParams = audioParams;
    }

    public static void setDeviceLink(DeviceLink link) {
        deviceLink = link;
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) { this.listener = listener; }
    public void setLiveIntercomMode(LVLiveIntercomMode mode) { this.mode = mode; }
    public LVLiveIntercomMode getLiveIntercomMode() { return mode; }

    public void start(String iotId) {
        DeviceLink link = deviceLink;
        if (link != null && link.openTalk(iotId, audioParams, mode)) {
            talkingTo = iotId;
            // No microphone is opened and no audio is sent in this stub: onRecordStart follows a
            // successful openTalk at once, whereas the SDK's intercom captures and streams the
            // phone's audio.
            handler.post(() -> {
                if (listener == null) return;
                listener.onTalkReady();
                listener.onRecordStart();
            });
        } else {
            handler.post(() -> { if (listener != null) listener.onError(ERROR_DEVICE_UNAVAILABLE, "device not available: " + iotId); });
        }
    }

    public void stop() {
        if (talkingTo == null) return;
        DeviceLink link = deviceLink;
        if (link != null) link.closeTalk(talkingTo);
        talkingTo = null;
        handler.post(() -> { if (listener != null) listener.onRecordEnd(); });
    }

    public void release() {
        stop();
        listener = null;
    }
}
