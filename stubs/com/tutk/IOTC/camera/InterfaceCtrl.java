// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): the listener types a camera and a
// monitor report to. The Simple* classes implement every callback as doing nothing.
package com.tutk.IOTC.camera;

import android.media.audiofx.Equalizer;

import com.tutk.IOTC.Camera;

public class InterfaceCtrl {
    public interface IRegisterIOTCListener {
        void receiveSessionInfo(Camera camera, int resultCode);

        void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

        void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void receiveIOCtrlTimeout(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void receiveJsonIOCtrlData(Camera camera, int avChannel, String messageId, String[] params, int seq, int repeat);

        void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount,
                              int incompleteFrameCount);

        void debugSessionInfo(Camera camera, int resultCode);

        void debugChannelInfo(Camera camera, int avChannel, int resultCode);

        void debugIOCtrlData(Camera camera, int avChannel, int type, int size, byte[] data);

        void retStartChannel(Camera camera, int avChannel, int ret);

        void retStartListen(Camera camera, int avChannel, Boolean success);

        void retStartEqualizer(Camera camera, int avChannel, Equalizer equalizer);
    }

    public static class SimpleIRegisterIOTCListener implements IRegisterIOTCListener {
        @Override public void receiveSessionInfo(Camera camera, int resultCode) { }
        @Override public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) { }
        @Override public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) { }
        @Override public void receiveIOCtrlTimeout(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) { }
        @Override public void receiveJsonIOCtrlData(Camera camera, int avChannel, String messageId, String[] params, int seq, int repeat) { }
        @Override public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) { }
        @Override public void debugSessionInfo(Camera camera, int resultCode) { }
        @Override public void debugChannelInfo(Camera camera, int avChannel, int resultCode) { }
        @Override public void debugIOCtrlData(Camera camera, int avChannel, int type, int size, byte[] data) { }
        @Override public void retStartChannel(Camera camera, int avChannel, int ret) { }
        @Override public void retStartListen(Camera camera, int avChannel, Boolean success) { }
        @Override public void retStartEqualizer(Camera camera, int avChannel, Equalizer equalizer) { }
    }

    public interface IMonitorListener {
        void monitorIsReady(int avChannel, boolean isReady);

        void receiveSnapshotCommand();
    }

    public static class SimpleMonitorListener implements IMonitorListener {
        @Override public void monitorIsReady(int avChannel, boolean isReady) { }
        @Override public void receiveSnapshotCommand() { }
    }

    /** Raw media frames of a channel, as a device delivers them. */
    public interface IMediaDataListener {
        void receiveVideoFrameData(Camera camera, int avChannel, byte[] frame, int size, long timestamp);

        void receiveAudioFrameData(Camera camera, int avChannel, byte[] frame, int size, long timestamp);
    }
}
