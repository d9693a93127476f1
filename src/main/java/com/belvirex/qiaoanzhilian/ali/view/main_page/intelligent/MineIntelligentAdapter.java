/*
 * Binds purchased service items to vertical list rows, each showing an icon loaded by Glide, the
 * package name and a line stating how many devices can use it. The adapter keeps the list
 * reference it is given, so setData swaps that reference and redraws every row. Taps are passed
 * back to the owner as row positions through OnItemClickListener.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.List;

public class MineIntelligentAdapter extends RecyclerView.Adapter<MineIntelligentAdapter.MyHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied: the caller's list and this one are the same object until
     * setData replaces it.
     */
    private List<MineIntelligentBean> mList;

    public MineIntelligentAdapter(Context context, List<MineIntelligentBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<MineIntelligentBean> request) {
        this.mList = request;
        // Rebinds every row, since no finer change information is passed in.
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MineIntelligentBean item = mList.get(position);
        // A null item leaves the recycled row showing whatever it last displayed, but the click
        // listener is still attached.
        if (item != null) {
            Glide.with(mContext).load(item.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(item.getVas_pkg_name());
            // Builds one line from HTML font tags, with gray text around the device count in red;
            // for example, a supportDeviceNum of 3 appears as a red 3.
            holder.descTv.setText(Html.fromHtml("<font color='#666666'>您有</font> " +
                    "<font color='#EF4340'>" + item.getSupportDeviceNum() + "</font> " +
                    "<font color='#666666'>台设备可使用</font> "));
        }

        // The listener captures the position at bind time and is replaced on every bind, so a
        // recycled row reports its current position.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_intelligent, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView nameIv;
        public TextView nameTv;
        public TextView descTv;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }

}
