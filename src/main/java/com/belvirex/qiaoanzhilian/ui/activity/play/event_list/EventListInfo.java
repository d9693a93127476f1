/*
 * Keeps two kinds of data for the event list screens. One shared instance holds the day's events
 * as records sorted by start time, rebuilt from AlarmRecordTimeBean values. Other instances act as
 * date title rows in EventListRecycleAdapter, and the nested VideoContent objects act as its clip
 * rows. Each VideoContent carries the selection and playback flags that the adapter reads and
 * writes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;
import java.util.Collections;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;

public class EventListInfo implements Serializable {
    private String timeTitle;
    private boolean show;
    private List<VideoContent> mVideoContentList;

    /**
     * Constructors stay public, so this shared instance is only one of many; title rows are
     * separate instances whose eventList stays empty.
     */
    private static final EventListInfo CURRENT = new EventListInfo();
    private final List<EventRecord> eventList = new ArrayList<>();

    public EventListInfo() {
    }

    /** The SD-card events of the day now listed, shared by the playback screens. */
    public static EventListInfo instance() {
        return CURRENT;
    }

    /** Oldest first. */
    public List<EventRecord> getEventList() {
        // Returns the live list rather than a copy, so a caller's changes alter the shared state
        // and later setEventList calls show through references already handed out.
        return eventList;
    }

    /** True once the listed day holds at least one event. */
    public boolean isData() {
        return !eventList.isEmpty();
    }

    /** Replaces the list by these records, put in time order. */
    public void setEventList(List<AlarmRecordTimeBean> records) {
        // Cleared first so no record from an earlier call survives. A null argument makes the loop
        // throw after the list has already been emptied.
        eventList.clear();
        for (AlarmRecordTimeBean r : records) {
            eventList.add(new EventRecord(r.getStartTime(), r.getEndTime()));
        }
        // Long.compare avoids the overflow a subtraction could hit on large values, and
        // Collections.sort is stable, so equal start times keep input order: starts 300, 100, 200
        // end up as 100, 200, 300.
        Collections.sort(eventList, (a, b) -> Long.compare(a.BeginTime, b.BeginTime));
    }

    /** One event's span, in the units of AlarmRecordTimeBean. */
    public static class EventRecord implements Serializable {
        public final long BeginTime;
        public final long EndTime;

        public EventRecord(long beginTime, long endTime) {
            BeginTime = beginTime;
            EndTime = endTime;
        }
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public  List<VideoContent> getVideoContentList() {
        return mVideoContentList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public void setVideoContentList(List<VideoContent> mVideoContentList) {
        this.mVideoContentList = mVideoContentList;
    }

    /**
     * Used for header rows, whose timeTitle the adapter shows as the row text.
     */
    public EventListInfo(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    /**
     * Each instance is one clip row in the adapter. The row's duration is endTime minus beginTime,
     * and event_type picks its icon.
     */
    public static class VideoContent implements Serializable {
        private long beginTime;
        private long endTime;
        private int event_type;
        private String time_slot;
        /**
         * Selection flag for the row; when it is set, the adapter shows the status label, with
         * isPlayerStop taking precedence over isPlayerPause.
         */
        private boolean isTure;
        private boolean isPlayerPause;
        private boolean isPlayerStop;

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public boolean isPlayerPause() {
            return isPlayerPause;
        }

        public boolean isPlayerStop() {
            return isPlayerStop;
        }

        public boolean isTure() {
            return isTure;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }
        public void setPlayerPause(boolean playerPause) {
            isPlayerPause = playerPause;
        }

        public void setPlayerStop(boolean playerStop) {
            isPlayerStop = playerStop;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

        public void setTure(boolean ture) {
            isTure = ture;
        }
    }

}
