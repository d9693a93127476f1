package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Told whether a device can take an intelligent (AI) action now: a device that is not low power counts as online,
 * a low-power one only once it has woken up (IntelligentOnclickHelper.isOnclick).
 */
public interface L2DeviceOnlineListener {
    void getDeviceOnLine(boolean isOnline);
}
