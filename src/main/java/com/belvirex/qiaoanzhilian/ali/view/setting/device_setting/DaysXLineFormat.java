/*
 * X-axis label formatter that shows a label only at exact integer positions. setXValues copies a
 * list of titles into the index-based label array. getFormattedValue maps an axis value back to
 * that array and returns an empty string between or outside the indices.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class DaysXLineFormat extends IndexAxisValueFormatter {
    private final List<String> xTitles = new ArrayList<>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The result is discarded. Only the bounds and tolerance check below decide the label.
        super.getFormattedValue(value, axis);
        int index = Math.round(value);
        // A value within 0.01 of a valid index gets that label, so 2.005 maps to labels[2]. Values
        // such as 2.5, -1 or length give "".
        if (index < 0 || index >= getValues().length || Math.abs(value - index) > 0.01f)
            return "";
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

    public void setXValues(List<String> values) {
        // Cleared first, so each call replaces the previous titles instead of adding to them.
        xTitles.clear();
        xTitles.addAll(values);
        String[] vlues = new String[xTitles.size()];
        for (int index = 0; index < xTitles.size(); index ++) {
            vlues[index] = xTitles.get(index);
        }
        setValues(vlues);
    }
}
