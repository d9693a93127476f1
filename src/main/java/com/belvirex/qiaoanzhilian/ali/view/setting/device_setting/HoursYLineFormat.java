/*
 * Formats y-axis values as whole numbers with no decimals, so 37.6 shows "38".
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HoursYLineFormat extends IndexAxisValueFormatter {

    private final List<String> xTitles = new ArrayList<>();

    /**
     * DecimalFormat rounds half-even by default: 2.5 gives "2" and 3.5 gives "4".
     */
    private DecimalFormat format = new DecimalFormat("0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        super.getFormattedValue(value, axis);
        return format.format(value);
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
     * Copies the titles into this formatter's own list and array. getFormattedValue prints the
     * value itself and does not use them.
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
