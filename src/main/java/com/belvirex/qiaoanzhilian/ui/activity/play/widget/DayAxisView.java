package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The day time axis under the card-playback players: one day of seconds (0 to 86400), the current time
 * at the centre line, recorded sections drawn as coloured bars (one colour a layer: all records, then the
 * event kinds drawn over them). Dragging moves the time (reported while moving and once at release); a
 * drag past the start or the end of the day asks for the day before or after; pinching zooms while
 * scaling is on. TimeRuleView and NewTimeRuleView are its two forms; P is the section type of the form.
 */
public abstract class DayAxisView<P extends DayAxisView.Part> extends View {
    static final int DAY_SECONDS = 24 * 3600;
    /** Colour of all recorded sections (the bottom layer). */
    private static final int RECORD = 0xFF64B5F6;
    static final int GUN_RED = 0xFFE53935;
    static final int GREEN = 0xFF43A047;

    /** A recorded section, in seconds of the day. */
    public static class Part implements Serializable {
        public int startTime;
        public int endTime;
    }

    public interface AxisListener {
        void onTimeChanged(long time);

        void onTimeChangeEnd(long time);

        default void beforeDayClick() {
        }

        default void afterDayClick() {
        }
    }

    /** One recorded section, in seconds of the day. */
    static final class Range {
        final int start;
        final int end;

        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /** colour -> sections, drawn in insertion order (later layers over earlier ones). */
    private final Map<Integer, List<Range>> layers = new LinkedHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private long currentTime;
    private float secondsPerPx = 6f;
    private boolean scaling = true;
    private boolean landscape;
    private int partHeight;
    private float lastX;
    private long dragTime;
    private boolean moved;
    private List<P> timePartList = new ArrayList<>();
    private AxisListener listener;

    DayAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaling) {
                    return false;
                }
                secondsPerPx = Math.max(0.5f, Math.min(60f, secondsPerPx / detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setOnTimeChangedListener(AxisListener listener) {
        this.listener = listener;
    }

    static List<Range> ranges(List<? extends Part> parts) {
        List<Range> out = new ArrayList<>();
        if (parts != null) {
            for (Part p : parts) {
                out.add(new Range(p.startTime, p.endTime));
            }
        }
        return out;
    }

    /** All recorded sections of the day. */
    public List<P> getTimePartList() {
        return timePartList;
    }

    public void setTimePartList(List<P> timePartList) {
        this.timePartList = timePartList == null ? new ArrayList<>() : timePartList;
        setLayer(RECORD, ranges(this.timePartList));
    }

    /** Drops every layer: records and events. */
    public void clearTimePartLists() {
        timePartList = new ArrayList<>();
        clearLayers();
    }

    /** Drops the event layers, keeping the recorded sections. */
    void clearEventLayers() {
        clearLayers();
        setLayer(RECORD, ranges(timePartList));
    }

    public void setTimePartGunRedList(List<P> parts) {
        setLayer(GUN_RED, ranges(parts));
    }

    public void setTimePartGreenList(List<P> parts) {
        setLayer(GREEN, ranges(parts));
    }

    public void clearTimeGunRedPartLists() {
        setLayer(GUN_RED, null);
    }

    public void clearTimeGreenPartLists() {
        setLayer(GREEN, null);
    }

    void setLayer(int color, List<Range> ranges) {
        layers.remove(color);
        if (ranges != null && !ranges.isEmpty()) {
            if (color == RECORD) {
                Map<Integer, List<Range>> rest = new LinkedHashMap<>(layers);
                layers.clear();
                layers.put(color, new ArrayList<>(ranges));
                layers.putAll(rest);
            } else {
                layers.put(color, new ArrayList<>(ranges));
            }
        }
        invalidate();
    }

    void clearLayers() {
        layers.clear();
        invalidate();
    }

    /** Seconds of the day at the centre line. */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long time) {
        currentTime = Math.max(0, Math.min(DAY_SECONDS, time));
        invalidate();
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        invalidate();
    }

    public void setPartHeight(int partHeight) {
        this.partHeight = partHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(ev);
        if (ev.getPointerCount() > 1) {
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                lastX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                dragTime = currentTime;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTime -= (long) ((ev.getX() - lastX) * secondsPerPx);
                lastX = ev.getX();
                moved = true;
                setCurrentTime(dragTime);
                if (listener != null) {
                    listener.onTimeChanged(currentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved && listener != null) {
                    if (dragTime < 0) {
                        listener.beforeDayClick();
                    } else if (dragTime > DAY_SECONDS) {
                        listener.afterDayClick();
                    } else {
                        listener.onTimeChangeEnd(currentTime);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float top = 0;
        float bottom = partHeight > 0 ? Math.min(partHeight, getHeight()) : getHeight();
        for (Map.Entry<Integer, List<Range>> layer : layers.entrySet()) {
            paint.setColor(layer.getKey());
            for (Range r : layer.getValue()) {
                float left = centre + (r.start - currentTime) / secondsPerPx;
                float right = centre + (r.end - currentTime) / secondsPerPx;
                if (right >= 0 && left <= getWidth()) {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
        paint.setColor(landscape ? 0xFFFFFFFF : 0xFF1E90FF);
        canvas.drawRect(centre - 1, 0, centre + 1, getHeight(), paint);
    }
}
