/*
 * Popup marker for a per-day battery chart, filled from the highlighted entry and placed next to
 * the touched point. MPAndroidChart calls refreshContent with the selected Entry. The method
 * builds a battery line and a day line, preferably from the entry's attached battery data and
 * otherwise from the raw x/y values, then lets MarkerView re-measure. getOffsetForDrawingAtPoint
 * then chooses whether the marker sits above or below the point and how far it shifts left, so it
 * stays inside the chart.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.qiaoanzhilian.R;

import java.text.DecimalFormat;

public class DaysBatterLevelMarker extends MarkerView {
    private static final float CIRCLE_OFFSET = 10f;
    private static final float STOKE_WIDTH = 5f;
    public static final int ARROW_SIZE = 40;

    /**
     * Pattern "0" prints whole numbers with no decimals, so a bound of 87.6 is shown as "88".
     */
    private DecimalFormat format = new DecimalFormat("0");
    private TextView batteryTV;
    private TextView timeTV;

    public DaysBatterLevelMarker(Context context) {
        super(context, R.layout.layout_days_battery_level_marker);
        batteryTV = (TextView) findViewById(R.id.tv_battery_level);
        timeTV = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mpPointF = getOffset();
        View view = getChartView();
        float width = getWidth();
        float height = getHeight();

        // If the point is closer to the top than the marker height plus the arrow, the marker is
        // drawn below it. Otherwise it is lifted above by height, arrow and stroke. Example:
        // height 100, posY 120 gives 120 <= 140, so y = 40.
        if (posY <= height + ARROW_SIZE) {
            mpPointF.y = ARROW_SIZE;
        } else {
            mpPointF.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // Near the right edge the marker ends at the point. Elsewhere it starts at the point, or
        // is centred once posX passes half the marker width. Example with width 200 and chart
        // 1000: posX 900 gives -200, posX 50 gives 0, posX 300 gives -100.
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
        StringBuilder batteryString = new StringBuilder(getContext().getString(R.string.battery_level));
        StringBuilder timeString = new StringBuilder(getContext().getString(R.string.battery_time));
        // Entries carrying any other data type throw ClassCastException here.
        QueryBatteryResponse.Response.Data data = (QueryBatteryResponse.Response.Data) e.getData();
        if (data != null) {
            timeString.append(data.getTime());
            timeString.append("日");
            // A range like "20.4 - 80" becomes "20%~80%". Both sides must parse as floats, or
            // Float.parseFloat throws NumberFormatException.
            if (data.getTimeRange().contains(" - ")) {
                String[] values = data.getTimeRange().split(" - ");
                if (values != null && values.length == 2) {
                    batteryString.append(format.format(Float.parseFloat(values[0])));
                    batteryString.append("%");
                    batteryString.append("~");
                    batteryString.append(format.format(Float.parseFloat(values[1])));
                    batteryString.append("%");
                }

            }
        } else {
            // With no attached data, the raw x and y floats are shown, for example "3.0" and
            // "45.0%".
            timeString.append(e.getX());
            batteryString.append(e.getY());
            batteryString.append("%");
        }

        batteryTV.setText(batteryString);
        timeTV.setText(timeString);
        // MarkerView re-measures and re-lays out here, so the new text sizes are used for drawing.
        super.refreshContent(e, highlight);
    }
}
