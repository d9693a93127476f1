/*
 * RecyclerView adapter that lists Wi-Fi names as text rows, highlights the row equal to the name
 * given to setWifiName, and reports taps by position to an optional OnItemClickListener.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder sets the text, highlight and
 * click handler. The list is stored by reference, so callers change it and notify the adapter
 * themselves.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.MyHolder> {

    private final String TAG = "WifiAdapter";
    private List<String> list;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private String mWifiName;

    @Override
    public int getItemCount() {
        // list must be non-null, since the constructor stores it without a check.
        return list.size();
    }

    /**
     * 接口的作用就是为了把item被点击的事件传递到activity或者fragment中
     */
    public interface OnItemClickListener {

        /**
         * item被点击的时候，就会调用这个方法
         */
        void setOnItemClick(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public WifiAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the name; rows already on screen keep their old highlight until they are bound
     * again, so the caller has to refresh the adapter.
     */
    public void setWifiName(String wifiName) {
        this.mWifiName = wifiName;
    }



    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, @SuppressLint("RecyclerView") final int position) {
        String wifiName = list.get(position);
        myHolder.text.setText(wifiName);

        // Reset to white and unselected first, because a recycled holder still carries the
        // highlight of the row it showed before.
        myHolder.text.setSelected(false);
        myHolder.text.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // A null or empty selected name highlights no row.
        if (!TextUtils.isEmpty(mWifiName) && wifiName.equals(mWifiName)) {
            myHolder.text.setSelected(true);
            myHolder.text.setBackgroundColor(ResUtils.getColor(R.color.lightMainThemeColor_7));
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断onItemClickListener是否为空
                if (null != onItemClickListener) {
                    // Taps are ignored while no listener is set, and the position passed is the
                    // one captured when the row was bound.
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //绑定布局的类
        View view = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_ap_list_item, viewGroup,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }
}
