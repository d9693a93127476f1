/*
 * Fills the value and label lists shared by both quality pickers. The order is fixed: ultra HD, HD
 * and smooth, then auto only when the device supports it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.List;

/**
 * 直播清晰度的取值：3 超清、1 高清、2 流畅、6 自动（设备支持自动时才列出）。
 */
final class QualityOptions {
    static final int ULTRA_HD = 3;
    static final int HD = 1;
    static final int SMOOTH = 2;
    static final int AUTO = 6;

    private QualityOptions() {
    }

    static void fill(Context context, boolean supportAuto, List<Integer> values, List<String> labels) {
        // Clearing first lets isAuto be called again on a built picker, replacing the options
        // instead of appending a second set.
        values.clear();
        labels.clear();
        values.add(ULTRA_HD);
        labels.add(context.getString(R.string.quality_ultra_hd));
        values.add(HD);
        labels.add(context.getString(R.string.quality_hd));
        values.add(SMOOTH);
        labels.add(context.getString(R.string.quality_smooth));
        if (supportAuto) {
            values.add(AUTO);
            labels.add(context.getString(R.string.quality_auto));
        }
    }
}
