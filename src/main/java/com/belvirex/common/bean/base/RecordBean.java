/*
 * A saved local recording file with its path, display name, owning device, size and duration, plus
 * an isSelect flag toggled through setSelect.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * 本地录像文件
 */
public class RecordBean implements Serializable {
    public String filePath;
    /** 下载（保存）时间，已格式化 */
    public String time;
    public String deviceId;
    public String deviceName;
    /** 文件大小（KB） */
    public long fileSize;
    /** 时长（秒） */
    public long duration;
    public String name;
    /**
     * The constructor sets neither timeStamp nor isSelect, so they start at 0 and false until
     * assigned directly.
     */
    public long timeStamp;
    public boolean isSelect;

    public RecordBean(String filePath, String time, String deviceId, String deviceName, long fileSize, long duration, String name) {
        this.filePath = filePath;
        this.time = time;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.fileSize = fileSize;
        this.duration = duration;
        this.name = name;
    }

    public String getFilePath() { return filePath; }
    /**
     * getFileName returns the name passed to the constructor; it is not derived from filePath.
     */
    public String getFileName() { return name; }
    public long getSize() { return fileSize; }
    public void setDuration(long duration) { this.duration = duration; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
}
