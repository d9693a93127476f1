/*
 * Backs a grid of plain TextViews built in code, one per suggested name, and highlights the cell
 * at selectPos. setSelectPos stores the index and redraws the whole grid. An index of -1, or one
 * beyond the list, highlights nothing.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Grid of suggested names; the chosen one (selectPos, -1 for none) is highlighted. */
public class DeviceAliasNameAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private int selectPos = -1;

    public DeviceAliasNameAdapter(Context context, String[] names) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 and the grid shows no cells.
        this.names = names == null ? new String[0] : names;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old text and colours, so every property is set again below.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This is 8 dp in pixels, truncated: density 2.0 gives 16 and density 2.625 gives 21.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(names[position]);
        boolean selected = position == selectPos;
        tv.setSelected(selected);
        tv.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(selected ? 0xFF2F80ED : 0xFFF2F2F2);
        return tv;
    }
}
