/*
 * Shows the rows of a device search; the adapter sets only each row's name text itself and hands
 * the picture, the play label, the status text and every tap to the screen's OnListener. The
 * result list is held by reference and is never null, so getItemCount and binding need no null
 * check. setmList swaps in a new list and redraws every row, while getDataList returns that same
 * list, so edits made through it show only after a notify call. Each bind turns the row's
 * low-power flag into 1 or 0 before passing it to the listener.
 */
package com.belvirex.biz.main_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:按名称搜索设备的结果列表。Each row shows the device's name; its picture and online
 * state are drawn by the screen (OnListener), which also opens the tapped device.
 */
public class SearchDeviceRecyclerAdapter extends RecyclerView.Adapter<SearchDeviceRecyclerAdapter.ViewHolder> {

    /**
     * Only used to inflate the row layout.
     */
    private final Context mContext;
    private List<SearchDeviceResponse.DataBean.RowsBean> mList;
    /**
     * May stay null: then binding skips the drawing callbacks and a tap does nothing.
     */
    private OnListener mOnListener;

    public SearchDeviceRecyclerAdapter(Context context, List<SearchDeviceResponse.DataBean.RowsBean> list) {
        this.mContext = context;
        // The caller's list is kept, not copied, so later changes to it show only after a notify
        // call.
        this.mList = list != null ? list : new ArrayList<>();
    }

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    /** Replaces the results (null clears them) and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    public void setmList(List<SearchDeviceResponse.DataBean.RowsBean> list) {
        this.mList = list != null ? list : new ArrayList<>();
        // A whole-list notify, since the new list may differ at any position and no diff is
        // computed.
        notifyDataSetChanged();
    }

    /** The live list: changes to it show after a notify call. */
    public List<SearchDeviceResponse.DataBean.RowsBean> getDataList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), so the row's layout params fit a
        // RecyclerView while the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchDeviceResponse.DataBean.RowsBean bean = mList.get(position);
        holder.tvName.setText(bean.getDeviceName());
        // Boolean.TRUE.equals avoids unboxing a null flag; null and false both give 0, and only
        // TRUE gives 1.
        int lowDevice = Boolean.TRUE.equals(bean.getLowPowerConsumption()) ? 1 : 0;
        if (mOnListener != null) {
            // Called on each bind, so the listener must set every state of these views: a reused
            // holder keeps whatever the previous row left in them.
            mOnListener.showItemBackground(holder.ivBg, lowDevice, position, bean.getDeviceType(), bean);
            mOnListener.onPlayStatusShow(holder.tvPlay, lowDevice, holder.tvStatus, bean);
        }
        // The bean is the one captured at bind time; the listener is read at tap time, so one set
        // after binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (mOnListener != null) {
                mOnListener.onItemClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The four views are looked up once per inflated row and reused on each rebind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivBg;
        final TextView tvPlay;
        final TextView tvName;
        final TextView tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_search_device_bg);
            tvPlay = itemView.findViewById(R.id.tv_search_device_play);
            tvName = itemView.findViewById(R.id.tv_search_device_name);
            tvStatus = itemView.findViewById(R.id.tv_search_device_status);
        }
    }

    public interface OnListener {
        void onItemClick(View v, SearchDeviceResponse.DataBean.RowsBean bean);

        void onPlayStatusShow(TextView iptcategory, int lowdevice, TextView deviceStatus, SearchDeviceResponse.DataBean.RowsBean bean);

        /**
         * The iptcategory argument receives bean.getDeviceType(), and lowdevice is 1 or 0 as
         * worked out in onBindViewHolder.
         */
        void showItemBackground(ImageView imageView, int lowdevice, int position, int iptcategory, SearchDeviceResponse.DataBean.RowsBean bean);
    }
}
