/*
 * Popup marker for a per-day wake-up count chart, reusing the battery marker layout.
 * refreshContent writes a count line and a day line from the entry's wake-up data, or from raw x/y
 * when there is none. It appends the times unit in both cases. getOffsetForDrawingAtPoint places
 * the popup below or above the point and shifts it left near the edges.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.qiaoanzhilian.R;

public class DaysWakeUpMarker extends MarkerView {
    public static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10f;
    private static final float STOKE_WIDTH = 5f;

    private TextView wakeTV;
    private TextView timeTV;

    public DaysWakeUpMarker(Context context) {
        // The battery layout is reused, so the wake-up count goes into the battery-level text
        // view.
        super(context, R.layout.layout_days_battery_level_marker);
        wakeTV = (TextView) findViewById(R.id.tv_battery_level);
        timeTV = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mpPointF = getOffset();
        View view = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Same placement rule as the battery marker. Points within height plus 40 of the top get
        // the marker below them, others get it above.
        if (posY <= height + ARROW_SIZE) {
            mpPointF.y = ARROW_SIZE;
        } else {
            mpPointF.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // Example with marker width 200 and chart width 1000: posX 950 gives x = -200, posX 80
        // gives 0, posX 400 gives -100.
        if (posX > view.getWidth() - width) {
            mpPointF.x = -width;
        } else {
            mpPointF.x = 0;
            if (posX > width / 2) {
                mpPointF.x = -width / 2;
            }
        }
        return mpPointF;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder batteryString = new StringBuilder(getContext().getString(R.string.wake_up_time));
        StringBuilder timeString = new StringBuilder(getContext().getString(R.string.battery_time));
        // Entries holding any other data type throw ClassCastException.
        QueryWakeUpResponse.Response.Data data = (QueryWakeUpResponse.Response.Data) e.getData();
        if (data != null) {
            batteryString.append(data.getData());
            timeString.append(data.getTime());
            timeString.append("日");

        } else {
            batteryString.append(e.getY());
            timeString.append(e.getX());
        }

        // Appended after both branches, so the unit also follows raw y values such as "5.0".
        batteryString.append(getContext().getString(R.string.times));
        wakeTV.setText(batteryString);
        timeTV.setText(timeString);

        super.refreshContent(e, highlight);
    }
}
