package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.ali.DeviceUtil;

import java.util.regex.Pattern;

/**
 * Checks scanned texts for the shape of a device's add code.
 */
public class QrCodeUtil {
    /** A 4G camera's body code: "G4" and its serial number. */
    private static final Pattern SN_CODE = Pattern.compile("G4[A-Za-z0-9]+");

    /**
     * True for the codes the scanner reads past the 4G and network-setup forms: a body serial number
     * ("G4...") or a Wi-Fi camera's own id (with or without a leading "1#", whitespace ignored).
     */
    public static boolean isCorrectlyQrCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String compactCode = code.replaceAll("\\s", "");
        if (SN_CODE.matcher(compactCode).matches()) {
            return true;
        }
        if (compactCode.startsWith("1#")) {
            compactCode = compactCode.substring(2);
        }
        return DeviceUtil.isBelvirexUid(compactCode);
    }
}
