/*
 * Pop-up marker for the hourly wake-up chart. It places itself like the battery marker and shows a
 * wake-up count with a time range. refreshContent uses the list from setEntries to find the next
 * entry's time for the end of the range.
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

import java.util.ArrayList;
import java.util.List;

public class HoursWakeUpMarker extends MarkerView {

    public static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10.0f;
    private static final float STOKE_WIDTH = 5.0f;
    private List<Entry> mEntries = new ArrayList<>();
    private TextView wakeTV;
    private TextView timeTV;

    public HoursWakeUpMarker(Context context) {
        // Reuses the battery marker layout, so the count goes into the view with id
        // tv_battery_level.
        super(context, R.layout.layout_hours_battery_level_marker);
        wakeTV = (TextView) findViewById(R.id.tv_battery_level);
        timeTV = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        View view = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Drops below the point when the pop-up plus arrow would not fit above it. Otherwise it
        // sits above by its height, the arrow and the stroke width.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // Keeps the pop-up inside the chart: right-aligned near the right edge, centred further
        // in, and starting at the point near the left edge.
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
        StringBuilder wakeUp = new StringBuilder(getContext().getString(R.string.wake_up_time));
        StringBuilder time = new StringBuilder(getContext().getString(R.string.battery_time));
        QueryWakeUpResponse.Response.Data data = (QueryWakeUpResponse.Response.Data) e.getData();
        // With a data object, the count comes from data.getData(). Without one, the Y value and
        // raw X are shown.
        if (data != null) {
            wakeUp.append(data.getData());
            int index = mEntries.indexOf(e);
            // An empty or unset list gives index -1, so the X value is shown.
            if (index < 0 || index >= mEntries.size()) {
                time.append(e.getX());
            } else {
                time.append(data.getTime());
                // The last entry has no successor, so only its own time is shown.
                if (index < mEntries.size() - 1) {
                    QueryWakeUpResponse.Response.Data nextData = (QueryWakeUpResponse.Response.Data) mEntries.get(index + 1).getData();
                    time.append("~").append(nextData.getTime());
                }
            }

        } else {
            wakeUp.append(e.getY());
            time.append(e.getX());
        }
        // The times suffix is added in both branches.
        wakeUp.append(getContext().getString(R.string.times));

        wakeTV.setText(wakeUp);
        timeTV.setText(time);
        // The superclass re-measures the view after the text changes, so placement uses the new
        // size.
        super.refreshContent(e, highlight);
    }

    public void setEntries(List<Entry> entries) {
        this.mEntries = entries;
        if (this.mEntries == null) {
            this.mEntries = new ArrayList<>();
        }

    }
}
