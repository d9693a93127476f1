/*
 * Event naming the device whose alarm message arrived or was cleared; the one-argument constructor
 * means arrival and passes isRemove as false.
 */
package com.belvirex.common.bean.base;

/**
 * 设备告警消息到达（EventBus 事件）；remove 为 true 表示该设备的消息已清除
 */
public class MessageArriveEvent {
    public String deviceUid;
    public boolean isRemove;

    public MessageArriveEvent(String deviceUid) {
        this(deviceUid, false);
    }

    public MessageArriveEvent(String deviceUid, boolean isRemove) {
        this.deviceUid = deviceUid;
        this.isRemove = isRemove;
    }

    public String getDeviceUid() { return deviceUid; }
    public boolean isRemove() { return isRemove; }
}
