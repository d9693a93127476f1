// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): little-endian byte packing.
package com.tutk.IOTC;

public class Packet {
    public static int byteArrayToInt_Little(byte[] b) {
        return byteArrayToInt_Little(b, 0);
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
    }

    public static byte[] intToByteArray_Little(int v) {
        return new byte[]{(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
    }

    public static byte[] longToByteArray_Little(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) b[i] = (byte) (v >>> (8 * i));
        return b;
    }

    /** The little-endian long in the first len (at most 8) bytes. */
    public static long bytes2Long(byte[] b, int len) {
        long v = 0;
        for (int i = Math.min(len, 8) - 1; i >= 0; i--) v = (v << 8) | (b[i] & 0xff);
        return v;
    }
}
