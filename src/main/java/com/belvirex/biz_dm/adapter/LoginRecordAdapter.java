/*
 * Feeds an AdapterView with sign-in records, one plain TextView per row built in code without a
 * layout file. The list is held by reference and swapped whole through setmDataList, which redraws
 * the view; a null list, given here or there, becomes an empty one, so getCount and getView never
 * meet null. Each row puts the event time on its first line and model, IP and place on the second.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import java.util.ArrayList;
import java.util.List;

/** Account sign-in history: time, phone model, IP and place of each sign-in. */
public class LoginRecordAdapter extends BaseAdapter {
    private final Context context;
    private List<LoginRecordsResponse.Data> mDataList;

    public LoginRecordAdapter(Context context, List<LoginRecordsResponse.Data> dataList) {
        this.context = context;
        this.mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public void setmDataList(List<LoginRecordsResponse.Data> dataList) {
        this.mDataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // one, so the row never depends on what convertView held.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Twelve density-independent pixels turned into real pixels: at density 2.0 every side
        // gets 24 px of padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        LoginRecordsResponse.Data d = mDataList.get(position);
        tv.setText(text(d.getEventTime()) + "\n" + text(d.getPhoneModel()) + "  " + text(d.getIp())
                + "  " + text(d.getLocation()));
        return tv;
    }

    /**
     * Keeps a missing field blank, since string concatenation would otherwise print the word null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
