package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks scanned texts for the shape of a device's add code.
 */
public class QrCodeUtil {
    /** Letters, digits and the separators add codes use; 6 to 128 characters. */
    private static final Pattern DEVICE_CODE = Pattern.compile("[A-Za-z0-9_\\-&=:.,]{6,128}");

    /**
     * True for a device add code: plain letters, digits and separators, not a web link.
     */
    public static boolean isCorrectlyQrCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.trim();
        if (s.regionMatches(true, 0, "http", 0, 4)) {
            return false;
        }
        return DEVICE_CODE.matcher(s).matches();
    }
}
