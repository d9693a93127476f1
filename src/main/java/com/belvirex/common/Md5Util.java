/*
 * Hashes text into a lowercase hex string with MD5 or SHA-1, both public methods passing the
 * algorithm name to one shared digest routine; null input or any failure gives an empty string
 * rather than an exception.
 */
package com.belvirex.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 摘要工具：MD5 与 SHA-1（小写十六进制）
 */
public class Md5Util {

    public static String string2MD5(String text) {
        return digest("MD5", text);
    }

    public static String getSha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned, so %02x always gives two digits: byte
                // -1 becomes ff, not a sign-extended value.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
