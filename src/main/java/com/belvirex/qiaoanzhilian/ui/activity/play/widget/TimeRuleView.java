package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day time axis of the older card-playback players: recorded sections, the red (alarm) and green sections of a gun-ball camera.
 */
public class TimeRuleView extends DayAxisView<TimeRuleView.TimePart> {

    /** A recorded section, in seconds of the day. */
    public static class TimePart extends Part {
    }

    public interface OnTimeChangedListener extends AxisListener {
    }

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
