/*
 * Single-choice list of screen rest time options, each drawn as a CheckItemView. Binding sets the
 * title and the check state from the model. Tapping an unchecked row clears every model's flag,
 * sets the tapped one, and calls the listener. Tapping a checked row does nothing. The adapter
 * does not call notifyDataSetChanged after a tap, so rows show the new flags only when rebound,
 * for example through setStringList.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class ScreenRestTimeAdapter extends BaseAdapter {
    private List<ScreenRestTimeInfo> stringList;
    private Context context;
    /**
     * Without a listener, tapping an unchecked row does not change the model.
     */
    private onItemClick listener;
    private String TAG = "ScreenRestTimeAdapter";

    public ScreenRestTimeAdapter(Context mContext, List<ScreenRestTimeInfo> stringList) {
        this.context = mContext;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public void setStringList(List<ScreenRestTimeInfo> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }

    public List<ScreenRestTimeInfo> getStringList() {
        return stringList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_screen_rest_time, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.item_view_check.setTitle(stringList.get(position).getTimeTitle());

        if (stringList.get(position).isSelect()) {
            // The row's check state always follows the model flag, so recycled views do not keep
            // the state of their last item.
            holder.item_view_check.check();
        } else {
            holder.item_view_check.unCheck();
        }

        holder.item_view_check.setOnClickListener(v -> {
            // v is the CheckItemView the listener was set on. Its checked state is what the last
            // bind applied.
            if (!((CheckItemView) v).isChecked()) {
                if (listener != null) {
                    // All flags are cleared first, so exactly one option is selected once the
                    // tapped one is set.
                    for (int i = 0; i < stringList.size(); i++) {
                        stringList.get(i).setSelect(false);
                    }
                    stringList.get(position).setSelect(true);
                    listener.onCheckClick(position);
                }
            } else {

            }
        });
        return convertView;
    }

    public interface onItemClick {
        void onDeleteClick(int position);

        void onCheckClick(int position);
    }

    public class ViewHolder {
        public CheckItemView item_view_check;

        public ViewHolder(View view) {
            item_view_check = (CheckItemView) view.findViewById(R.id.item_view_check);
        }
    }
}
