package com.belvirex.biz.msg_list;

import java.io.Serializable;

/**
 * One alarm event of a device on the IoT cloud (its event list): id, type, times and snapshot.
 */
public class AliAlarmMessageInfo implements Serializable {
    private String eventId;
    /** AliAlarmTypeConstant.EVENT_*. */
    private int eventType;
    /** Local time "yyyy-MM-dd HH:mm:ss". */
    private String eventTime;
    /** The same moment in UTC, "yyyy-MM-dd HH:mm:ss". */
    private String eventTimeUTC;
    private String eventPicUrl;
    private String eventDesc;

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
}
