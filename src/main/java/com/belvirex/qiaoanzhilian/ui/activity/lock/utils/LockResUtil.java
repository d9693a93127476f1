package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.sdk.logger.LogUtils;

/**
 * Helpers for the door lock's Bluetooth replies and views: the "key=value" lines of a reply read into a
 * SendBleDeviceBean, two-byte lengths of the firmware frames, and view margins. An MBQ reply arrives encrypted
 * (enc=1 ... data=... end=1); the lock's cipher is hidden in the product and is not rebuilt here, so
 * getDecryptData gives no text for it.
 */
public class LockResUtil {

    private static final String TAG = "LockResUtil";

    private LockResUtil() {
    }

    /** The low 16 bits of {@code value}, high byte first (300 -> {0x01, 0x2C}). */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

    /** The plain text of an encrypted MBQ reply: hidden cipher, not decoded; "" (no fields). */
    public static String getDecryptData(String frame) {
        LogUtils.d(TAG, "encrypted lock reply not decoded, length " + (frame == null ? 0 : frame.length()));
        return "";
    }

    /**
     * Reads a reply's "key=value" fields (separated by line breaks or '&') into a bean: response, status_code, cmd, mac,
     * battery ... by their names. Lines without '=' are skipped; null when no field was read.
     * deviceType (0 = MA2, 1 = MBQ) only shows in the log: both locks use the same field names.
     */
    public static SendBleDeviceBean convertReceiveResult(String text, int deviceType) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        JsonObject json = new JsonObject();
        for (String line : text.split("[\r\n&]+")) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            json.addProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        if (json.size() == 0) {
            LogUtils.d(TAG, "no fields in reply of lock type " + deviceType);
            return null;
        }
        return new Gson().fromJson(json, SendBleDeviceBean.class);
    }

    /** Sets a view's margins (px) when its layout params take margins. */
    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }
}
