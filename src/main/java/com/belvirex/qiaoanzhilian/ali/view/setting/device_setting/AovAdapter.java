/*
 * Shows AovInfo time options in a list. Each row displays its title and is highlighted when
 * selected. A tap deselects every item, selects the tapped one and passes its position to the
 * listener. Taps change nothing until a listener is set. A click does not redraw the list, so a
 * new highlight appears only when the rows are rebound, for example after setStringList.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class AovAdapter extends BaseAdapter {

    private String TAG = "AovAdapter";
    private Context context;
    private List<AovInfo> stringList;
    private onItemClick listener;

    public AovAdapter(Context mContext, List<AovInfo> stringList) {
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

    public List<AovInfo> getStringList() {
        return stringList;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied. The holder is kept in the
        // view's tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_aov, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();
        viewHolder.item_content_tv.setText(stringList.get(position).getTimeTitle());
        if (stringList.get(position).isSelect()) {
            viewHolder.item_content_tv.setTextColor(context.getResources().getColor(R.color.default_text_color));
            viewHolder.item_content_tv.setBackgroundResource(R.drawable.btn_gray_round1);
        } else{
            viewHolder.item_content_tv.setTextColor(context.getResources().getColor(R.color.second_text_color_66));
            viewHolder.item_content_tv.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
        }
        // The listener is replaced on every bind, so a recycled row always reports its current
        // position.
        viewHolder.item_aov_lin.setOnClickListener((view1 -> {
            if (listener != null){
                // Clearing every item first keeps at most one option selected.
                for (int j = 0; j < stringList.size(); j++) {
                    stringList.get(j).setSelect(false);
                }
                stringList.get(position).setSelect(true);
                listener.onCheckClick(position);
            }
        }));
        return view;
    }

    public class ViewHolder {

        public LinearLayout item_aov_lin;
        public AppCompatTextView item_content_tv;
        public ViewHolder(View view) {
            item_aov_lin  = (LinearLayout) view.findViewById(R.id.item_aov_lin);
            item_content_tv = (AppCompatTextView) view.findViewById(R.id.item_content_tv);
        }
    }
    public interface onItemClick {
         void onCheckClick(int position);
    }
    public void setOnItemClick(onItemClick listener){
        this.listener = listener;
    }

    /**
     * Replaces the backing list and rebinds every row, which shows any selection changed by taps.
     */
    public void setStringList(List<AovInfo> stringList) {
        this.stringList = stringList;
        this.notifyDataSetChanged();
    }
}
