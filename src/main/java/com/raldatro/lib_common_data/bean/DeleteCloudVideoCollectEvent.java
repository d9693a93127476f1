package com.raldatro.lib_common_data.bean;

/** Posted when collected (backed-up) cloud videos of a device were deleted; eventIds is the comma-joined list of their event ids. */
public class DeleteCloudVideoCollectEvent {

    private final String uid;
    private final String eventIds;

    public DeleteCloudVideoCollectEvent(String uid, String eventIds) {
        this.uid = uid;
        this.eventIds = eventIds;
    }

    public String getUid() {
        return uid;
    }

    public String getEventIds() {
        return eventIds;
    }
}
