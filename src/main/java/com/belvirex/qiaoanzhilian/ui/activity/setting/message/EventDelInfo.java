/*
 * Holds five identifiers that together locate one event record: device eid, event id, date,
 * storage endpoint and bucket name. It is a plain holder with public fields and matching
 * accessors.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

public class EventDelInfo {
    public String eid;
    public String event_id;
    public String date;
    public String endpoint;
    public String bucket_name;

    /**
     * Stores the arguments exactly as given, with no null or format checks, so a missing value
     * stays null.
     */
    public EventDelInfo(String eid, String eventId, String date, String endpoint, String bucketName) {
        this.eid = eid;
        event_id = eventId;
        this.date = date;
        this.endpoint = endpoint;
        bucket_name = bucketName;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public String getDate() {
        return date;
    }

    public String getEid() {
        return eid;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
}
