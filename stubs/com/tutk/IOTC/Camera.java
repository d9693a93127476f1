// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): a P2P camera session. There is no P2P
// network here: without a plugged device (setDeviceLink), TK_connect reports CONNECTING then
// CONNECT_FAILED, TK_start reports the channel failed, and IO-control requests time out, all through
// the registered IRegisterIOTCListener callbacks (on a worker thread). A device stand-in plugged in
// with setDeviceLink answers connects and commands, and replies with deliverIOCtrl/deliverVideoFrame; a
// channel being recorded has each frame the device delivers written to the recording's file.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;

import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Camera {
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    public enum LogOutputMode { Console, File, Both }

    /** The plug for a device stand-in. */
    public interface DeviceLink {
        /** Answers a CONNECTION_STATE_* code for the session to uid. */
        int connect(Camera camera, String uid, String account, String password);

        void disconnect(Camera camera);

        /** Answers whether the AV channel opened. */
        boolean startChannel(Camera camera, int avChannel);

        /** A command to the device; it answers later through camera.deliverIOCtrl. */
        void sendIOCtrl(Camera camera, int avChannel, int type, byte[] data);

        /** A frame the phone sends (talk audio); answers an AVAPIs code. */
        int receiveFrame(int avIndex, byte[] data, int size, byte[] frameInfo, int frameInfoSize);

        /** Devices answering a LAN search. */
        st_LanSearchInfo[] lanSearch(int timeoutMs);
    }

    private static volatile DeviceLink deviceLink;
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "iotc-callbacks");
        t.setDaemon(true);
        return t;
    });
    private static volatile boolean logEnabled;
    private static volatile String logPath;

    private final List<InterfaceCtrl.IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IMediaDataListener> mediaListeners = new CopyOnWriteArrayList<>();
    final List<VideoMonitor> monitors = new CopyOnWriteArrayList<>();
    private final Set<Integer> openChannels = new HashSet<>();
    private final Set<Integer> showing = new HashSet<>();
    /** Recorded channels and the files their frames go to. */
    private final java.util.Map<Integer, String> recording = new java.util.HashMap<>();
    private volatile String devUID;
    private volatile boolean sessionConnected;
    private volatile Bitmap lastFrame;

    public static void setDeviceLink(DeviceLink link) { deviceLink = link; }
    public static DeviceLink getDeviceLink() { return deviceLink; }

    /**
     * This stub returns a fixed text, whereas the TUTK SDK reports its own library version.
     */
    public static String TK_getIOTCameraVersion() { return "stand-in"; }

    /**
     * Initialises the SDK on a worker thread: there is no licence server here, so a blank private key or
     * licence key fails with IOTC_ER_INVALID_ARG; otherwise doInBackground then success are called.
     */
    public static void TK_initIOTCWithLicenseKey(Context context, String privateKey, String licenseKey,
                                                 com.tutk.utils.TK_Listener listener) {
        CALLBACKS.execute(() -> {
            if (listener == null) return;
            if (context == null || privateKey == null || privateKey.isEmpty()
                    || licenseKey == null || licenseKey.isEmpty()) {
                listener.failure(IOTCAPIs.IOTC_ER_INVALID_ARG);
                return;
            }
            listener.doInBackground();
            listener.success();
        });
    }

    /**
     * The level and mode are ignored here and no log is ever written; only the flag and path are
     * stored, while the TUTK SDK writes its log output as configured.
     */
    public static void TK_setLogEnable(boolean enable, String path, LogLevel level, LogOutputMode mode) {
        logEnabled = enable;
        logPath = path;
    }

    public static void TK_setSoundToDeviceCaptureSource(int source, float gain, boolean enableAgc) { }

    public static void TK_setSoundToPhonePlaySource(int streamType, int channels, boolean volumeAdjust) { }

    /** Devices on the LAN: those the plugged device link reports, else none. */
    public static st_LanSearchInfo[] TK_LanSearch(int timeoutMs) {
        DeviceLink link = deviceLink;
        return link == null ? new st_LanSearchInfo[0] : link.lanSearch(timeoutMs);
    }

    public String getDevUID() { return devUID; }

    public boolean TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        if (listener == null || listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    public boolean TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        return listeners.remove(listener);
    }

    public void TK_registerMediaDataListener(InterfaceCtrl.IMediaDataListener listener) {
        if (listener != null && !mediaListeners.contains(listener)) mediaListeners.add(listener);
    }

    public void TK_unregisterMediaDataListener(InterfaceCtrl.IMediaDataListener listener) {
        mediaListeners.remove(listener);
    }

    public void TK_connect(String uid, String account, String password) {
        devUID = uid;
        CALLBACKS.execute(() -> {
            sessionInfo(CONNECTION_STATE_CONNECTING);
            DeviceLink link = deviceLink;
            int state = link == null ? CONNECTION_STATE_CONNECT_FAILED : link.connect(this, uid, account, password);
            sessionConnected = state == CONNECTION_STATE_CONNECTED;
            sessionInfo(state);
        });
    }

    public void TK_connect(String uid, String account, String password, String authKey) {
        TK_connect(uid, account, password);
    }

    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region) {
        TK_connect(uid, account, password);
    }

    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region, boolean presetCloudCheck) {
        TK_connect(uid, account, password);
    }

    public void TK_disconnect() {
        DeviceLink link = deviceLink;
        boolean was = sessionConnected;
        sessionConnected = false;
        synchronized (openChannels) {
            openChannels.clear();
            showing.clear();
            recording.clear();
        }
        if (was && link != null) link.disconnect(this);
    }

    public boolean TK_isSessionConnected() { return sessionConnected; }

    /** How the session runs: 2 (LAN) for a device on this machine, -1 without a session. */
    public int getSessionMode() { return sessionConnected ? 2 : -1; }

    public boolean TK_isChannelConnected(int avChannel) {
        synchronized (openChannels) {
            return openChannels.contains(avChannel);
        }
    }

    /** Service-type bits of the channel; 0 (every feature bit clear) while no device answers. */
    public long TK_getServiceTypeOfChannel(int avChannel) { return 0L; }

    public void TK_start(int avChannel) {
        CALLBACKS.execute(() -> {
            DeviceLink link = deviceLink;
            boolean ok = sessionConnected && link != null && link.startChannel(this, avChannel);
            if (ok) synchronized (openChannels) { openChannels.add(avChannel); }
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
                l.receiveChannelInfo(this, avChannel, ok ? CONNECTION_STATE_CONNECTED : CONNECTION_STATE_CONNECT_FAILED);
            }
        });
    }

    public void TK_start(int avChannel, int resend, boolean audio) {
        TK_start(avChannel);
    }

    public void TK_stop(int avChannel) {
        synchronized (openChannels) {
            openChannels.remove(avChannel);
            showing.remove(avChannel);
        }
    }

    /**
     * This does nothing in the stub, whereas the TUTK SDK drops the IO-control commands still
     * queued for sending.
     */
    public void TK_removeAllCmd() { }

    public void TK_sendIOCtrlToChannel(int avChannel, int type, byte[] data) {
        CALLBACKS.execute(() -> {
            DeviceLink link = deviceLink;
            if (link != null && TK_isChannelConnected(avChannel)) {
                link.sendIOCtrl(this, avChannel, type, data);
            } else {
                for (InterfaceCtrl.IRegisterIOTCListener l : listeners) l.receiveIOCtrlTimeout(this, avChannel, type, data);
            }
        });
    }

    /** A device reply to an IO-control request. */
    public void deliverIOCtrl(int avChannel, int type, byte[] data) {
        CALLBACKS.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) l.receiveIOCtrlData(this, avChannel, type, data);
        });
    }

    /** A video frame from the device: handed to media listeners and kept for snapshots (picture may be null). */
    public void deliverVideoFrame(int avChannel, byte[] frame, long timestamp, Bitmap picture) {
        if (picture != null) lastFrame = picture;
        synchronized (openChannels) {
            String path = recording.get(avChannel);
            if (path != null && frame != null) {
                try (FileOutputStream out = new FileOutputStream(path, true)) {
                    out.write(frame);
                } catch (IOException e) {
                    recording.remove(avChannel);
                }
            }
        }
        for (InterfaceCtrl.IMediaDataListener l : mediaListeners) {
            l.receiveVideoFrameData(this, avChannel, frame, frame == null ? 0 : frame.length, timestamp);
        }
    }

    /**
     * Only the channel's state is checked and monitors are told whether it shows; nothing is
     * decoded or drawn here, and the three flags are ignored, unlike the TUTK SDK, which starts
     * receiving and decoding video.
     */
    public void TK_startShow(int avChannel, boolean sendStartCommand, boolean runSoftwareDecode, boolean saveData) {
        boolean ready = TK_isChannelConnected(avChannel);
        if (ready) synchronized (openChannels) { showing.add(avChannel); }
        for (VideoMonitor m : monitors) m.cameraShowing(avChannel, ready);
    }

    public void TK_startShow(int avChannel, boolean sendStartCommand, boolean runSoftwareDecode, boolean saveData, boolean yuv) {
        TK_startShow(avChannel, sendStartCommand, runSoftwareDecode, saveData);
    }

    public void TK_startShow(int avChannel, boolean sendStartCommand, boolean runSoftwareDecode, boolean saveData,
                             int timeoutMs, int reserved) {
        TK_startShow(avChannel, sendStartCommand, runSoftwareDecode, saveData);
    }

    public void TK_startShowWithYUV(int avChannel, boolean sendStartCommand, boolean runSoftwareDecode, boolean saveData) {
        TK_startShow(avChannel, sendStartCommand, runSoftwareDecode, saveData);
    }

    public void TK_stopShow() {
        synchronized (openChannels) { showing.clear(); }
    }

    public void TK_stopShow(int avChannel, boolean sendStopCommand, int reserved) {
        synchronized (openChannels) { showing.remove(avChannel); }
    }

    /**
     * The rotation is ignored in this stub; the TUTK SDK rotates the channel's displayed video.
     */
    public void TK_setVideoRotation(int avChannel, int degrees) { }

    public void TK_setDecodeDelayTime(int avChannel, long delayMs) { }

    public void TK_startAVFilter(int avChannel, String filter, boolean enable) { }

    public void TK_startShaderFilter(int avChannel, String filter, boolean enable) { }

    /**
     * Only the listen result is reported; no audio is received or played here, and isSaveData is
     * ignored.
     */
    public void TK_startSoundToPhone(int avChannel, boolean isSaveData) {
        boolean ok = TK_isChannelConnected(avChannel);
        CALLBACKS.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) l.retStartListen(this, avChannel, ok);
        });
    }

    /**
     * This does nothing in the stub, whereas the TUTK SDK stops the audio it plays from the
     * device.
     */
    public void TK_stopSoundToPhone(int avChannel) { }

    public void TK_setSoundToPhoneMute(int avChannel, boolean mute) { }

    public void TK_setSoundToPhoneTimeout(int avChannel, long timeoutMs) { }

    /**
     * Only the start result is reported; the microphone is never captured or sent to the device
     * here.
     */
    public void TK_startSoundToDevice(int avChannel) {
        boolean ok = TK_isChannelConnected(avChannel);
        CALLBACKS.execute(() -> {
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) l.retStartChannel(this, avChannel, ok ? 0 : AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE);
        });
    }

    /**
     * This does nothing in the stub, whereas the TUTK SDK stops sending talk audio to the device.
     */
    public void TK_stopSoundToDevice(int avChannel) { }

    public void TK_startAcousticEchoCanceler() { }

    public void TK_stopAcousticEchoCanceler() { }

    /** Saves the last picture the device delivered; false when there is none. */
    public boolean TK_setSnapshotByCurrentBitmap(int avChannel, String path, long maxSize) {
        return TK_setSnapshotByCurrentBitmap(avChannel, path, maxSize, Bitmap.CompressFormat.JPEG);
    }

    public boolean TK_setSnapshotByCurrentBitmap(int avChannel, String path, long maxSize, Bitmap.CompressFormat format) {
        Bitmap frame = lastFrame;
        if (frame == null || path == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Recording needs a shown channel. */
    public boolean TK_startRecordingForChannel(String path, boolean keepFile, int avChannel, long maxSize) {
        synchronized (openChannels) {
            if (path == null || !showing.contains(avChannel) || recording.containsKey(avChannel)) return false;
            recording.put(avChannel, path);
            return true;
        }
    }

    public boolean TK_startRecordingWithoutAudio(String path, boolean keepFile, int avChannel, long maxSize) {
        return TK_startRecordingForChannel(path, keepFile, avChannel, maxSize);
    }

    public boolean TK_stopRecording(int avChannel) {
        synchronized (openChannels) {
            return recording.remove(avChannel) != null;
        }
    }

    private void sessionInfo(int state) {
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) l.receiveSessionInfo(this, state);
    }
}
