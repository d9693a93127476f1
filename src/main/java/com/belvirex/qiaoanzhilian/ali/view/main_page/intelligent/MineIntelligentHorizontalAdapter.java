/*
 * Binds purchased service items to a horizontal strip that shows at most four entries, each with a
 * Glide-loaded icon and the package name. Like the vertical adapter, it keeps the list reference
 * it receives and redraws everything on setData. Taps are reported by position through its own
 * OnItemClickListener.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class MineIntelligentHorizontalAdapter extends RecyclerView.Adapter<MineIntelligentHorizontalAdapter.MyHolder> {
    private Context mContext;
    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private List<MineIntelligentBean> mList = new ArrayList<>();

    public MineIntelligentHorizontalAdapter(Context context, List<MineIntelligentBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: seven items show the first four, and two items show both.
        return Math.min(mList.size(), 4);
    }

    public void setData(List<MineIntelligentBean> request) {
        this.mList = request;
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
        // Because getItemCount caps the count, position is below both 4 and the list size, so only
        // the first four entries are ever read.
        MineIntelligentBean item = mList.get(position);
        // Unlike the vertical rows, no device count is shown; a null item keeps the recycled row's
        // old contents.
        if (item != null) {
            Glide.with(mContext).load(item.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(item.getVas_pkg_name());
        }

        // A new listener on each bind keeps the captured position matching the row's current
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_horizontal_intelligent, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView nameIv;
        public TextView nameTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }
    }

}
