// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): bytes as upper-case hex.
package com.aliyun.alink.business.devicecenter.utils;

public class HexUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return null;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
