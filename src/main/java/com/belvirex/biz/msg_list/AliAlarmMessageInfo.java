package com.belvirex.biz.msg_list;

import java.io.Serializable;

/**
 * One alarm event of a device on the IoT cloud (its event list): id, type, times and snapshot.
 * Lists sort newest first (by the UTC time, whose fixed "yyyy-MM-dd HH:mm:ss" form orders as text;
 * no time sorts last); two infos with the same event id are the same event. select is the row's
 * mark in the list's edit mode.
 */
public class AliAlarmMessageInfo implements Serializable, Comparable<AliAlarmMessageInfo> {
    private String eventId;
    /** AliAlarmTypeConstant.EVENT_*. */
    private int eventType;
    /** Local time "yyyy-MM-dd HH:mm:ss". */
    private String eventTime;
    /** The same moment in UTC, "yyyy-MM-dd HH:mm:ss". */
    private String eventTimeUTC;
    private String eventPicUrl;
    private String eventDesc;
    private boolean select;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventTimeUTC() {
        return eventTimeUTC;
    }

    public void setEventTimeUTC(String eventTimeUTC) {
        this.eventTimeUTC = eventTimeUTC;
    }

    public String getEventPicUrl() {
        return eventPicUrl;
    }

    public void setEventPicUrl(String eventPicUrl) {
        this.eventPicUrl = eventPicUrl;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(AliAlarmMessageInfo other) {
        String mine = eventTimeUTC;
        String theirs = other.eventTimeUTC;
        if (mine == null || theirs == null) {
            return mine == null ? (theirs == null ? 0 : 1) : -1;
        }
        return theirs.compareTo(mine);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AliAlarmMessageInfo) || eventId == null) {
            return false;
        }
        return eventId.equals(((AliAlarmMessageInfo) o).eventId);
    }

    @Override
    public int hashCode() {
        return eventId == null ? System.identityHashCode(this) : eventId.hashCode();
    }
}
