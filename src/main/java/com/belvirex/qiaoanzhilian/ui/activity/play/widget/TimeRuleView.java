package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The day time axis of the older card-playback players: recorded sections, the red (alarm) and green sections of a gun-ball camera.
 */
public class TimeRuleView extends DayAxisView {
    /** Colour of all recorded sections (the bottom layer). */
    private static final int RECORD = 0xFF64B5F6;

    /** A recorded section, in seconds of the day. */
    public static class TimePart implements Serializable {
        public int startTime;
        public int endTime;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(long time);

        void onTimeChangeEnd(long time);

        default void beforeDayClick() {
        }

        default void afterDayClick() {
        }
    }

    private List<TimePart> timePartList = new ArrayList<>();
    private OnTimeChangedListener listener;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    void timeChanged(long time) {
        if (listener != null) {
            listener.onTimeChanged(time);
        }
    }

    @Override
    void timeChangeEnd(long time) {
        if (listener != null) {
            listener.onTimeChangeEnd(time);
        }
    }

    @Override
    void beforeDay() {
        if (listener != null) {
            listener.beforeDayClick();
        }
    }

    @Override
    void afterDay() {
        if (listener != null) {
            listener.afterDayClick();
        }
    }

    private static List<Range> ranges(List<TimePart> parts) {
        List<Range> out = new ArrayList<>();
        if (parts != null) {
            for (TimePart p : parts) {
                out.add(new Range(p.startTime, p.endTime));
            }
        }
        return out;
    }

    /** All recorded sections of the day. */
    public List<TimePart> getTimePartList() {
        return timePartList;
    }

    public void setTimePartList(List<TimePart> timePartList) {
        this.timePartList = timePartList == null ? new ArrayList<>() : timePartList;
        setLayer(RECORD, ranges(this.timePartList));
    }

    /** Drops every layer: records and events. */
    public void clearTimePartLists() {
        timePartList = new ArrayList<>();
        clearLayers();
    }

    public void setTimePartGunRedList(List<TimePart> parts) {
        setLayer(0xFFE53935, ranges(parts));
    }

    public void setTimePartGreenList(List<TimePart> parts) {
        setLayer(0xFF43A047, ranges(parts));
    }

    public void clearTimeGunRedPartLists() {
        setLayer(0xFFE53935, null);
    }

    public void clearTimeGreenPartLists() {
        setLayer(0xFF43A047, null);
    }
}
