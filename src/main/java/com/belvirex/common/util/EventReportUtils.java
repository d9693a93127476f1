/*
 * Reads the phone model, brand and a local IPv4 address for event reports, returning empty strings
 * instead of null or errors.
 */
package com.belvirex.common.util;

import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 事件上报用的手机信息
 */
public class EventReportUtils {

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** 品牌（大写），如 HUAWEI、HONOR */
    public static String getBrand() {
        // Upper-casing with Locale.US keeps the result stable under any system language.
        return Build.BRAND == null ? "" : Build.BRAND.toUpperCase(java.util.Locale.US);
    }

    /** 本机第一个非回环 IPv4 地址，没有时为空字符串 */
    public static String getIPAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped; the first IPv4 address of the first
                // matching interface wins, so the choice follows enumeration order.
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface has an IPv4 address or enumeration throws.
        return "";
    }
}
