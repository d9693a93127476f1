package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte / hex text conversions of the camera and lock BLE screens. Hex text is two upper-case digits a byte; the
 * decoding of hex text to a string is the BLE link's own (MYDeviceLinkCore TypeConversion).
 */
public final class TypeConversion {
    private TypeConversion() {
    }

    /** The first {@code length} bytes as hex, e.g. {0xAA, 0x55} gives "AA55". */
    public static String bytes2HexString(byte[] bytes, int length) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(length, bytes.length); i++) {
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String bytes2HexString(byte[] bytes) {
        return bytes2HexString(bytes, bytes == null ? 0 : bytes.length);
    }

    /** Bytes as space-separated hex pairs, e.g. {1, -1} gives "01 FF" (callers strip the spaces). */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Hex text (two digits a byte) back to UTF-8 text. */
    public static String hexString2String(String hex) {
        return com.belvirex.MYDeviceLinkCore.utils.TypeConversion.hexString2String(hex);
    }

    /** Hex text read one byte a character, e.g. "41424344" gives "ABCD". */
    public static String hexToAscii(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /** Text as hex of its UTF-8 bytes, e.g. "AB" gives "4142". */
    public static String string2HexString(String text) {
        return bytes2HexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A Bluetooth address without its colons, upper case: "aa:bb:cc:dd:ee:ff" gives "AABBCCDDEEFF". */
    public static String macTran(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.US);
    }
}
