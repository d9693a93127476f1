/*
 * Lists time zones as single-choice rows built in code, one CheckedTextView per zone with its name
 * and offset. Only the row whose position equals selectItem is checked; setSelectItem moves the
 * choice and redraws the list. A null zone list reads as empty in getCount, while getItem and
 * getView index it directly.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/** Single-choice list of time zones (name and offset); the selected row is checked. */
public class SingleCheckAdapter extends BaseAdapter {
    private final Context context;
    private final List<TimeZoneClass> zones;
    /**
     * Position of the checked row; any value outside 0 to count minus 1 leaves every row
     * unchecked.
     */
    private int selectItem;

    public SingleCheckAdapter(Context context, List<TimeZoneClass> zones, int selectItem) {
        this.context = context;
        this.zones = zones;
        this.selectItem = selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public Object getItem(int position) {
        return zones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView tv = convertView instanceof CheckedTextView
                ? (CheckedTextView) convertView : new CheckedTextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        TimeZoneClass zone = zones.get(position);
        tv.setText(zone.getName() + "  " + zone.getTime());
        // Check state and mark alpha must both be set on every bind, because rows are recycled and
        // an old check would otherwise carry over to another zone.
        tv.setChecked(position == selectItem);
        // mutate gives this row its own drawable state, so the alpha change does not spread to
        // other rows; alpha 0 hides the mark on unselected rows and 255 shows it on the chosen
        // one.
        tv.getCheckMarkDrawable().mutate().setAlpha(position == selectItem ? 255 : 0);
        return tv;
    }
}
