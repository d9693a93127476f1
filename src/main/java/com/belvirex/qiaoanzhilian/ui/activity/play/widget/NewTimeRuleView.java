/*
 * Fixes DayAxisView's section type to TimePart and adds one setter per detection event kind. Each
 * setter turns its sections into Ranges and stores them as the layer for its own fixed colour.
 * Because setLayer removes a layer and adds it back, the most recently set kind is drawn on top,
 * while the record layer is always kept first, at the bottom. A null or empty list removes that
 * kind's layer.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The day time axis of the card-playback players: recorded sections with the detection events drawn over them, one colour an event kind.
 */
public class NewTimeRuleView extends DayAxisView<NewTimeRuleView.TimePart> {

    /** A recorded section, in seconds of the day. */
    public static class TimePart extends Part {
    }

    /**
     * An empty sub-interface; setOnTimeChangedListener accepts any AxisListener.
     */
    public interface OnTimeChangedListener extends AxisListener {
    }

    public NewTimeRuleView(Context context) {
        this(context, null);
    }

    public NewTimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour is the layer key, so a shared colour would make two kinds replace each other;
     * each colour here differs from the others and from the base's record, gun-red and green
     * colours.
     */
    public void setTimePartRedList(List<TimePart> parts) {
        setLayer(0xFFF44336, ranges(parts));
    }

    public void setTimePartOrangeList(List<TimePart> parts) {
        setLayer(0xFFFF9800, ranges(parts));
    }

    public void setTimePartDeepOrangeList(List<TimePart> parts) {
        setLayer(0xFFFF5722, ranges(parts));
    }

    public void setTimePartPurpleList(List<TimePart> parts) {
        setLayer(0xFF9C27B0, ranges(parts));
    }

    public void setTimePartLightPurpleList(List<TimePart> parts) {
        setLayer(0xFFBA68C8, ranges(parts));
    }

    public void setTimePartDeepBlueList(List<TimePart> parts) {
        setLayer(0xFF3F51B5, ranges(parts));
    }

    public void setTimePartBirdGestureList(List<TimePart> parts) {
        setLayer(0xFF8BC34A, ranges(parts));
    }

    public void setTimePartDeepGestureList(List<TimePart> parts) {
        setLayer(0xFF009688, ranges(parts));
    }

    public void setTimePartDeepRedList(List<TimePart> parts) {
        setLayer(0xFFB71C1C, ranges(parts));
    }

    public void setTimePartPinkList(List<TimePart> parts) {
        setLayer(0xFFE91E63, ranges(parts));
    }

    public void setTimePartSomeoneAppearedList(List<TimePart> parts) {
        setLayer(0xFFFFC107, ranges(parts));
    }

    public void setTimePartSomeoneIsLingeringList(List<TimePart> parts) {
        setLayer(0xFFFF6F00, ranges(parts));
    }

    public void setTimePartSomeoneRingsTheDoorbellList(List<TimePart> parts) {
        setLayer(0xFF00BCD4, ranges(parts));
    }

    public void setTimePartPackageDetectionList(List<TimePart> parts) {
        setLayer(0xFF795548, ranges(parts));
    }

    /** Drops the event layers, keeping the recorded sections. */
    public void clearAllDetectionEvent() {
        // Clears every layer, including gun red and green, then rebuilds the record layer from
        // timePartList.
        clearEventLayers();
    }
}
