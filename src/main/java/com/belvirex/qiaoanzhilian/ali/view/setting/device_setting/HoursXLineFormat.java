/*
 * Formats x-axis labels: a whole-number position shows the title at that index, and any other
 * position shows nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class HoursXLineFormat extends IndexAxisValueFormatter {

    private final List<String> xTitles = new ArrayList<>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        super.getFormattedValue(value, axis);
        // Value 2.0 gives title 2, 2.005 rounds to 2 within 0.01 and also gives title 2, 2.5 gives
        // "", and an index past the end gives "".
        int index = Math.round(value);
        // 只为整数位置显示标签
        if (index < 0 || index >= getValues().length
                || (Math.abs(value - index) > 0.01f)
        ) {
            return "";
        }
        return getValues()[index];
    }

    @Override
    public String[] getValues() {
        return super.getValues();
    }

    @Override
    public void setValues(String[] values) {
        super.setValues(values);
    }

    /**
     * Copies the titles, so later changes to the caller's list do not change the labels.
     */
    public void setXValues(List<String> xTitles) {
        this.xTitles.clear();
        this.xTitles.addAll(xTitles);
        String[] values = new String[this.xTitles.size()];
        for (int i = 0; i < this.xTitles.size(); i++) {
            values[i] = this.xTitles.get(i);
        }
        this.setValues(values);
    }
}
