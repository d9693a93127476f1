/*
 * Pop-up marker for the hourly battery chart. It shows the highlighted entry's battery level and a
 * time range. The chart calls getOffsetForDrawingAtPoint to place the pop-up below a point near
 * the top and above it otherwise, and to keep it inside the chart horizontally. setEntries must
 * get the chart's entry list, so that refreshContent can find the next entry and use its time as
 * the end of the range.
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

import java.util.ArrayList;
import java.util.List;

public class HoursBatterLevelMarker extends MarkerView {

    public static final int ARROW_SIZE = 40;
    private List<Entry> mEntries = new ArrayList<>();
    private static final float CIRCLE_OFFSET = 10.0f;
    private static final float STOKE_WIDTH = 5.0f;
    private TextView batteryTV;
    private TextView timeTV;

    public HoursBatterLevelMarker(Context context) {
        super(context, R.layout.layout_hours_battery_level_marker);
        batteryTV = findViewById(R.id.tv_battery_level);
        timeTV = findViewById(R.id.tv_time);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        View view = getChartView();
        float width = getWidth();
        float height = getHeight();
        // With height 100 and posY 120, 120 <= 140 leaves no room above, so the pop-up drops below
        // the point by ARROW_SIZE. Otherwise it sits above by its height, the arrow and the stroke
        // width.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // With width 200 on a 1000-wide chart: posX 900 gives -200 (right edge at the point), posX
        // 150 gives -100 (centred), and posX 50 gives 0 (starts at the point).
        if (posX > view.getWidth() - width) {
            offset.x = -width;
        } else {

            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2;
            }
        }
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder battery = new StringBuilder(getContext().getString(R.string.battery_level));
        battery.append(e.getY()).append("%");
        batteryTV.setText(battery);
        QueryBatteryResponse.Response.Data data = (QueryBatteryResponse.Response.Data) e.getData();
        StringBuilder time = new StringBuilder(getContext().getString(R.string.battery_time));
        // With no data object or no entries set, the raw X value is shown instead of a time.
        if (data != null && !mEntries.isEmpty()) {
            int index = mEntries.indexOf(e);
            // If e is not found in the list given to setEntries, indexOf gives -1 and the X value
            // is shown.
            if (index < 0 || index >= mEntries.size()) {
                time.append(e.getX());
            } else {
                time.append(data.getTime());
                // The last entry has no successor, so it shows only its own time. Earlier entries
                // show "own~next".
                if (index < mEntries.size() - 1) {
                    QueryBatteryResponse.Response.Data nextData = (QueryBatteryResponse.Response.Data) mEntries.get(index + 1).getData();
                    time.append("~").append(nextData.getTime());
                }
            }
        } else {
            time.append(e.getX());
        }

        timeTV.setText(time);
        // The superclass measures and lays out the view with the new text, so the size used for
        // placement fits the content.
        super.refreshContent(e, highlight);
    }

    /**
     * Null becomes an empty list, so refreshContent falls back to X values.
     */
    public void setEntries(List<Entry> entries) {
        this.mEntries = entries;
        if (this.mEntries == null) {
            this.mEntries = new ArrayList<>();
        }

    }
}
