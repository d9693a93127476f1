/*
 * Start and end time, in seconds, of one alarm recording; the no-argument constructor leaves both
 * at zero.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * 一段告警录像的起止时间（秒）
 */
public class AlarmRecordTimeBean implements Serializable {
    public long startTime;
    public long endTime;

    public AlarmRecordTimeBean() {
    }

    public AlarmRecordTimeBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
