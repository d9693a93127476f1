/*
 * Shows installed algorithm packages as RecyclerView rows, each with a name, an icon loaded
 * through Glide and a status line. The list passed to the constructor, or later to setData, is
 * held by reference and drives both the item count and binding. A tap on a row is forwarded as its
 * bound position to the listener set through setOnItemClickListener, and is ignored while no
 * listener is set.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.List;

public class AlgorithmInstalledAdapter extends RecyclerView.Adapter<AlgorithmInstalledAdapter.MyHolder> {

    private Context mContext;
    private List<AlgorithmInstallResponse.InstallProductBean> mList;

    public AlgorithmInstalledAdapter(Context context, List<AlgorithmInstallResponse.InstallProductBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list reference and rebinds every row. No diff is computed, so any change redraws
     * the whole list.
     */
    public void setData(List<AlgorithmInstallResponse.InstallProductBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_algorithm_installed, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        AlgorithmInstallResponse.InstallProductBean item = mList.get(position);
        // A null entry skips all text and image setup, so a reused holder keeps whatever the views
        // showed from its last bind. Only the click listener below is still attached.
        if (item != null) {
            //item_name
            holder.nameTv.setText(item.getVas_pkg_name());
            //item_icon
            Glide.with(mContext).load(item.getVas_pkg_icon()).into(holder.algorithmIv);
            //validity period
            if (isExpireFlag(item)) {
                // The expire flag is checked before status, so it wins. A flag of "Y", or a
                // missing flag, shows cloud_expire in red even when status is 8 or 10. With flag
                // "N", status 8 shows refunded, status 10 shows expired2, and any other status
                // shows the valid_until date.
                holder.detailsTv.setText(mContext.getResources().getString(R.string.cloud_expire));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            } else if (item.getStatus() == 8){
                //已退款
                holder.detailsTv.setText(mContext.getResources().getString(R.string.refunded));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            } else if (item.getStatus() == 10) {
                //已过期
                holder.detailsTv.setText(mContext.getResources().getString(R.string.expired2));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            } else {
                // Builds the normal-state text by appending expire_time, formatted by TimeUtil as
                // yyyy-MM-dd, to the valid_until label. This is shown in grey #999999, while the
                // three other branches share red #FD0100.
                holder.detailsTv.setText(mContext.getString(R.string.valid_until) + TimeUtil.timestampToString(Long.valueOf(item.getExpire_time()), "yyyy-MM-dd"));
                holder.detailsTv.setTextColor(Color.parseColor("#999999"));
            }
        }
        // position is captured when the row is bound, so the listener receives the index the row
        // had at its last bind.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null bean or a null expire_flag counts as expired, so rows with missing data never show a
     * validity date. Otherwise only the exact, case-sensitive string "Y" counts as expired.
     */
    private boolean isExpireFlag(AlgorithmInstallResponse.InstallProductBean algorithmBean) {
        if (algorithmBean == null || algorithmBean.getExpire_flag() == null) {
            return true;
        } else {
            return algorithmBean.getExpire_flag().equals("Y");
        }
    }

    /**
     * Looks up the three child views once per inflated row, so onBindViewHolder can reuse them
     * without searching again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView algorithmIv;
        public TextView nameTv;
        public TextView detailsTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            algorithmIv = itemView.findViewById(R.id.algorithm_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            detailsTv = itemView.findViewById(R.id.details_tv);
        }
    }
}
