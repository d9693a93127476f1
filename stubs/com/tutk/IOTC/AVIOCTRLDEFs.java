// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): IO-control message bodies, packed
// little-endian (ints 4 bytes; a channel request is 8 bytes: channel + 4 reserved).
package com.tutk.IOTC;

public class AVIOCTRLDEFs {
    private static byte[] ints(int size, int... values) {
        byte[] b = new byte[size];
        for (int i = 0; i < values.length; i++) System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, b, 4 * i, 4);
        return b;
    }

    public static class SMsgAVIoctrlCallResp {
        /** [index:1][reserved:3][type:4] */
        public static byte[] paraseContent(byte index, int type) {
            byte[] b = ints(8, 0, type);
            b[0] = index;
            return b;
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() { return new byte[4]; }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() { return new byte[4]; }
    }

    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) { return ints(8, storage); }
    }

    public static class SMsgAVIoctrlGetIDRFrameReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlGetMotionDetectReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlGetPetsDetectReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlGetStreamCtrlReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlSetDeviceSleepReq {
        public static byte[] parseContent(int channel) { return ints(8, channel); }
    }

    public static class SMsgAVIoctrlSetMotionDetectReq {
        /** [channel-or-enable:4][sensitivity:4] */
        public static byte[] parseContent(int channel, int sensitivity) { return ints(8, channel, sensitivity); }
    }

    public static class SMsgAVIoctrlSetRecordReq {
        /** [type:4][time:4] */
        public static byte[] parseContent(int type, int time) { return ints(8, type, time); }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        /** [channel:4][quality:1][reserved:3] */
        public static byte[] parseContent(int channel, byte quality) {
            byte[] b = ints(8, channel);
            b[4] = quality;
            return b;
        }
    }

    public static class SMsgAVIoctrlSetZoomReq {
        public static byte[] parseContent(int zoom) { return ints(8, zoom); }
    }

    public static class SMsgAVIoctrlTimeZone {
        public static final int SIZE = 268;

        /** A query: [cbSize:4][supportTimeZone:4][gmtDiff:4][timeZoneName:256], all but cbSize zero. */
        public static byte[] parseContent() { return ints(SIZE, SIZE); }
    }

    public static class STimeDay {
        /** [year:2][month:1][day:1][wday:1][hour:1][minute:1][second:1] */
        public static byte[] parseContent(int year, int month, int day, int wday, int hour, int minute, int second) {
            return new byte[]{(byte) year, (byte) (year >>> 8), (byte) month, (byte) day, (byte) wday,
                    (byte) hour, (byte) minute, (byte) second};
        }
    }

    public static class SWifiAp {
        public byte[] ssid;
        public byte signal;
        public byte mode;
        public byte enctype;
        public byte status;

        public SWifiAp(byte[] ssid, byte signal, byte mode, byte enctype, byte status) {
            this.ssid = ssid;
            this.signal = signal;
            this.mode = mode;
            this.enctype = enctype;
            this.status = status;
        }

        /** [ssid:32][signal:1][mode:1][enctype:1][status:1] */
        public static int getTotalSize() {
            return 36;
        }
    }
}
