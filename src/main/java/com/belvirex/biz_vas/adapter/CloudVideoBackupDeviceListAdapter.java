/*
 * Each row shows a backup row's device name and device id in its own inflated layout. The list is
 * held by reference, and setData swaps it out whole and redraws every row. A tap reports the row's
 * current position and row object to the listener, if one is set.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.R;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that have permanently backed-up cloud videos; a tap opens that device's backups.
 */
public class CloudVideoBackupDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<CloudBackupResponse.DataBean.RowsBean> data;
    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemCLick(int postion, CloudBackupResponse.DataBean.RowsBean rowsBean);
    }

    public CloudVideoBackupDeviceListAdapter(Context context, List<CloudBackupResponse.DataBean.RowsBean> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder need no null
        // checks. Any other list is kept as the caller's own object, not a copy.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setData(List<CloudBackupResponse.DataBean.RowsBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass, because onBindViewHolder looks up its views
        // by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_backup_device, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CloudBackupResponse.DataBean.RowsBean row = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(row.getDeviceName());
        ((TextView) holder.itemView.findViewById(R.id.tv_token)).setText(row.getDeviceId());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time. The check
            // drops NO_POSITION (-1) and any position past the end of a list that setData has
            // shortened since binding.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClick != null && pos >= 0 && pos < data.size()) {
                onItemClick.onItemCLick(pos, data.get(pos));
            }
        });
    }
}
