/*
 * Builds a vertical list of tappable text rows inside an activity's ll_setting_options container
 * and marks rows with a selected or unselected icon. rows and values are parallel lists filled by
 * add(), so index i of each belongs to the same row. select() walks both lists to pick each row's
 * icon.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a one-choice setting page (activity_setting_options): one row per value, the
 * current one ticked. A tap hands the row's value to the page, which ticks it once the device
 * confirms (select).
 */
public class SettingOptionRows {

    public interface OnPick {
        void onPick(int value);
    }

    private final List<TextView> rows = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    /**
     * The activity's layout must already be set and hold title_tv, tv_setting_options_desc and
     * return_back.
     */
    public SettingOptionRows(Activity activity, int titleRes, int descRes) {
        ((TextView) activity.findViewById(R.id.title_tv)).setText(titleRes);
        ((TextView) activity.findViewById(R.id.tv_setting_options_desc)).setText(descRes);
        activity.findViewById(R.id.return_back).setOnClickListener(v -> activity.finish());
    }

    public void add(Activity activity, int labelRes, int value, OnPick onPick) {
        TextView row = new TextView(activity);
        // Padding is a third of dp_48 on every side.
        int pad = activity.getResources().getDimensionPixelSize(R.dimen.dp_48) / 3;
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(15);
        row.setText(labelRes);
        // A tap only reports the value; the icon changes when the page calls select().
        row.setOnClickListener(v -> onPick.onPick(value));
        ((LinearLayout) activity.findViewById(R.id.ll_setting_options)).addView(row);
        rows.add(row);
        values.add(value);
    }

    public void select(int value) {
        // A row shows no icon until the first select(). A value added twice gets ticked on both
        // rows, and a value never added leaves every row unticked.
        for (int i = 0; i < rows.size(); i++) {
            int icon = values.get(i) == value ? R.drawable.icon_select21 : R.drawable.icon_select22;
            rows.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }
}
