/*
 * Paints seven grey bands, one for each entry of weekLists by index. Over each band it fills the
 * share of the width covered by each time range in that day's list. Ranges are split on "-", and
 * each end is turned into minutes by minutes(). Entries that cannot be read are skipped instead of
 * drawn. The width maps in a straight line onto the 1440 minutes of a day.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周计划的示意图：7 行（周一到周日）× 24 小时，每行把当天的时段（"HH:mm-HH:mm"，结束不晚于开始时到 24:00）涂成主题色。
 */
public class ScheduleView extends View {
    /**
     * Index 0 is the top band. Days past the end of the list, or null days, are drawn as empty
     * bands.
     */
    private List<List<String>> weekLists = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public ScheduleView(Context context) {
        this(context, null);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        gridPaint.setColor(0xFFE5E5E5);
        fillPaint.setColor(0xFF1E6FFF);
    }

    public void setWeek_lists(List<List<String>> weekLists) {
        // Null is treated as an empty week; any other list is kept as passed.
        this.weekLists = weekLists == null ? new ArrayList<>() : weekLists;
        invalidate();
    }

    /** "HH:mm" -> 当天的分钟数；格式不对时返回 -1 */
    static int minutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        try {
            // "08:30" gives 510 and "8" gives 480. Text that is not a number, including an empty
            // part, gives -1. Hours and minutes are not range-checked.
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is seven rows, each 1.5 band heights: 16dp × 7 × 1.5 = 168dp.
        int height = resolveSize((int) (rowHeight * 7 * 1.5f), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Rows are spaced from the actual height, so the bands spread out if the parent makes the
        // view taller.
        float step = getHeight() / 7f;
        for (int day = 0; day < 7; day++) {
            // Each band is centred in its row's space.
            float top = day * step + (step - rowHeight) / 2;
            canvas.drawRect(0, top, width, top + rowHeight, gridPaint);
            if (day >= weekLists.size() || weekLists.get(day) == null) {
                continue;
            }
            for (String range : weekLists.get(day)) {
                String[] ends = range.split("-");
                // Entries with no "-" or more than one are skipped.
                if (ends.length != 2) {
                    continue;
                }
                int start = minutes(ends[0]);
                int end = minutes(ends[1]);
                if (start < 0 || end < 0) {
                    continue;
                }
                if (end <= start) {
                    // An end at or before the start means until midnight. "22:00-06:00" paints
                    // only 22:00 to the end of the day, and "00:00-00:00" paints the whole day.
                    end = 24 * 60;
                }
                // With width 720, 08:30-12:00 fills x 255 to 360.
                canvas.drawRect(width * start / 1440f, top, width * end / 1440f, top + rowHeight, fillPaint);
            }
        }
    }
}
