package com.belvirex.p2p.camera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import m2.PtzPayloadEncoder;

/**
 * Byte layouts of the IO-control requests the player screens send to a TUTK camera (little-endian,
 * the same layouts as the SDK's own requests of the same command codes).
 */
public final class AVIOCtrlDefine {

    private AVIOCtrlDefine() {
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A text in a fixed-size, zero-padded field. */
    private static void putText(ByteBuffer b, String text, int size) {
        byte[] field = new byte[size];
        if (text != null) {
            byte[] t = text.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(t, 0, field, 0, Math.min(t.length, size - 1));
        }
        b.put(field);
    }

    /** PTZ turn: direction (0 stop, 1 up, 2 down, 3 left, 6 right) and speed. */
    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(int control, int speed) {
            return PtzPayloadEncoder.encode(control, speed);
        }
    }

    /** Optical zoom step (the zoom bar's command). */
    public static class SMsgAVIoctrlPtzZoomCmd {
        public static byte[] parseContent(int cmd) {
            return buffer(8).putInt(cmd).array();
        }
    }

    /** Frame header of a frame the phone sends (video call): H.264, key-frame flag, time in ms. */
    public static class SMsgAvSendFrameReq {
        private static final short CODEC_H264 = 0x4E;
        /** MediaCodec.BUFFER_FLAG_KEY_FRAME */
        private static final int KEY_FRAME = 1;

        public static byte[] parseConent(int codecFlags) {
            return buffer(16)
                    .putShort(CODEC_H264)
                    .put((byte) ((codecFlags & KEY_FRAME) != 0 ? 1 : 0))
                    .put((byte) 0)
                    .put((byte) 0)
                    .put(new byte[3])
                    .putInt(0)
                    .putInt((int) System.currentTimeMillis())
                    .array();
        }
    }

    /** Wiper: 0 stop, 1 clean. */
    public static class SMsgWiperCleanReq {
        public static byte[] parseContent(int type) {
            return buffer(8).putInt(type).array();
        }
    }

    /** Lists the PIR sensors of the device. */
    public static class SMsgAVIoctrlListPirApReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    /** Volume: mode, level, and which output (index). */
    public static class SMsgAVIoctrlSetVolumeReq {
        public static byte[] parseConent(int mode, byte volume, byte index) {
            return buffer(12).putInt(mode).putInt(volume).putInt(index).array();
        }
    }

    /** Alarm-marked sections of the recordings of a day: channel and the day's zero time. */
    public static class SMsgAVIoctrlAlarmRecordReq {
        public static byte[] parseContent(int channel, long searchTime) {
            return buffer(12).putInt(channel).putLong(searchTime).array();
        }
    }

    /** Recordings of a day: channel, the day's start (s), record type and status. */
    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseConent(int channel, long startTime, byte type, byte status) {
            ByteBuffer b = buffer(24).putInt(channel).putInt(0).putInt((int) startTime).put(type).put(status);
            b.put(16, (byte) 1);
            return b.array();
        }
    }

    /**
     * Detection-event recordings of a day: channel, the day's start (s), event type, a flag, and whether
     * the device reports event end times.
     */
    public static class SMsgAVIoctrlEventRecordListReq {
        public static byte[] parseConent(int channel, long startTime, int eventType, byte flag, boolean withEndTime) {
            return buffer(20).putInt(channel).putLong(startTime).putInt(eventType)
                    .put(flag).put((byte) (withEndTime ? 1 : 0)).put(new byte[2]).array();
        }
    }

    /** The phone's camera in a video call: on/off state and the picture width it sends. */
    public static class SMsgAVIoctrlCloseAppCameraReq {
        public static byte[] parseContent(int state, int width) {
            return buffer(8).putInt(state).putInt(width).array();
        }
    }

    /** Video call set-up: channel, the user, the phone's screen width and the app version. */
    public static class SMsgAVIoctrlGetVideocallInfoReg {
        public static byte[] parseContent(int channel, String userId, int screenWidth, String version) {
            ByteBuffer b = buffer(104).putInt(channel);
            putText(b, userId, 64);
            b.putInt(screenWidth);
            putText(b, version, 32);
            return b.array();
        }
    }

    /** Video call start: call type and six one-byte settings. */
    public static class SMsgAVIoctrlGetVideoCallStartReq {
        public static byte[] parseContent(int type, byte v1, byte v2, byte v3, byte v4, byte v5, byte v6) {
            return buffer(12).putInt(type).put(v1).put(v2).put(v3).put(v4).put(v5).put(v6).put(new byte[2]).array();
        }
    }

    /** Gun-ball linkage: the point (x, y) picked on the picture of camera cameraNo. */
    public static class SMsgAVIoctrlSetLinkageReq {
        public static byte[] parseContent(int x, int y, int cameraNo) {
            return buffer(12).putInt(x).putInt(y).putInt(cameraNo).array();
        }
    }
}
