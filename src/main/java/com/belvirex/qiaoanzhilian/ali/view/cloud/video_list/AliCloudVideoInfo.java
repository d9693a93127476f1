package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import java.io.Serializable;

/**
 * One cloud recording of an Aliyun (IoT) camera as the record query returns it. Two records are the
 * same recording when their file names match; lists sort newest first (by the UTC begin time).
 */
public class AliCloudVideoInfo implements Serializable, Comparable<AliCloudVideoInfo> {

    private String beginTime;
    private String endTime;
    private String beginTimeUTC;
    private String endTimeUTC;
    private String fileName;
    private int recordType;
    private int streamType;
    private int fileSize;
    private String snapshotUrl;
    private long longBeginTime;
    private long longBeginTimeUTC;
    private String time_slot;
    /** Shown in the left column of the grid (first of each row of four); set by the list screens. */
    private boolean left;
    /** Ticked for deletion while the list is in edit mode. */
    private boolean select;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTimeUTC() {
        return beginTimeUTC;
    }

    public void setBeginTimeUTC(String beginTimeUTC) {
        this.beginTimeUTC = beginTimeUTC;
    }

    public String getEndTimeUTC() {
        return endTimeUTC;
    }

    public void setEndTimeUTC(String endTimeUTC) {
        this.endTimeUTC = endTimeUTC;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public long getLongBeginTime() {
        return longBeginTime;
    }

    public void setLongBeginTime(long longBeginTime) {
        this.longBeginTime = longBeginTime;
    }

    public long getLongBeginTimeUTC() {
        return longBeginTimeUTC;
    }

    public void setLongBeginTimeUTC(long longBeginTimeUTC) {
        this.longBeginTimeUTC = longBeginTimeUTC;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(AliCloudVideoInfo other) {
        return Long.compare(other.longBeginTimeUTC, longBeginTimeUTC);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AliCloudVideoInfo)) return false;
        return fileName != null && fileName.equals(((AliCloudVideoInfo) o).fileName);
    }

    @Override
    public int hashCode() {
        return fileName == null ? 0 : fileName.hashCode();
    }

    /** The header item of one time slot (hour) in the cloud video list. */
    public static class AliCoudVideoTimeShot {
        private final String timeShot;

        public AliCoudVideoTimeShot(String timeShot) {
            this.timeShot = timeShot;
        }

        public String getTimeShot() {
            return timeShot;
        }
    }
}
