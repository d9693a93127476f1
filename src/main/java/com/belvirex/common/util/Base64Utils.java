/*
 * Base64 wrappers using NO_WRAP, so encoded output has no line breaks and decoding expects the
 * same form.
 */
package com.belvirex.common.util;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
