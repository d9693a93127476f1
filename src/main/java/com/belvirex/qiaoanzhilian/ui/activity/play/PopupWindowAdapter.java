/*
 * Backs a popup list of text options. Each string is rendered in a recycled row, with the entry
 * equal to the selected text in the theme color and all others in black_title2. Rows keep a
 * ViewHolder as their view tag so lookups run once per inflated row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {

    private List<String> texts;
    private Context context ;
    /**
     * Compared with equals against each row's text: every duplicate that matches is highlighted,
     * and null highlights nothing.
     */
    private String selectText;

    public String getSelectText() {
        return selectText;
    }

    /**
     * Rows already on screen keep their color until the adapter redraws them, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public PopupWindowAdapter(Context context, List<String> texts, String selectText) {
        this.texts = texts;
        this.context = context;
        this.selectText = selectText;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return texts == null ? 0 : texts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow_list_item, null, false);
            holder = new ViewHolder();
            holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is skipped.
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tx_name.setText(texts.get(position));
        // Both branches set a color because a recycled row may still carry the highlight from the
        // text it showed before.
        if (texts.get(position).equals(selectText)) {
            holder.tx_name.setTextColor(context.getResources().getColor(R.color.mainThemeColor));
        } else {
            holder.tx_name.setTextColor(context.getResources().getColor(R.color.black_title2));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tx_name;

    }
}
