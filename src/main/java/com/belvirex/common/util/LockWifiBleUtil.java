/*
 * Process-wide maps keyed by lock Bluetooth name; concurrent maps, so any thread can read and
 * write them.
 */
package com.belvirex.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 门锁按蓝牙名记录的最近状态：蓝牙是否连着，WiFi 信号强度
 */
public class LockWifiBleUtil {
    public static final Map<String, Boolean> bleMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> wifiMap = new ConcurrentHashMap<>();
}
