/*
 * Shows a list of IntelligentAlgorithmBean entries in a RecyclerView, one row per bean with an
 * icon loaded through Glide, a name, a description and a fee label. onCreateViewHolder inflates
 * the row layout and MyHolder looks up its views once, then onBindViewHolder fills them from the
 * bean at that position. Taps on a whole row and taps on the fee label go to the registered
 * OnItemClickListener as two separate callbacks, each carrying the row position. setData swaps in
 * a new list and redraws every row.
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;

import java.util.List;

public class IntelligentAlgorithmAdapter extends RecyclerView.Adapter<IntelligentAlgorithmAdapter.MyHolder> {

    private Context mContext;
    /**
     * Must not be null, since getItemCount calls size on it directly; the adapter holds the
     * caller's list reference rather than a copy.
     */
    private List<IntelligentAlgorithmBean> mList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The two callbacks let the host tell a tap on the whole row from a tap on the fee label; both
     * receive the position the row was bound at.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int position);

        void setStateClick(int position);
    }

    public IntelligentAlgorithmAdapter(Context context, List<IntelligentAlgorithmBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<IntelligentAlgorithmBean> list) {
        mList = list;
        // Without this the RecyclerView keeps showing rows from the old list; it rebinds every
        // visible row.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final IntelligentAlgorithmBean bean = mList.get(position);
        if (bean != null) {
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);
            // Any occurrence of 车型 in the name is shown as 车形.
            holder.nameTv.setText(bean.getVas_pkg_name().replace("车型", "车形"));
            holder.descTv.setText(bean.getVas_pkg_desc());
            holder.useTypeTv.setText(getFeeType(bean));

            // The divider is hidden only under the last row; the else branch is needed because a
            // recycled holder may still be GONE from an earlier bind.
            if (position == mList.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
        holder.useTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setStateClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intelligent_algorithm, parent, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView nameIv;
        public TextView nameTv;
        public TextView descTv;
        public TextView useTypeTv;
        public View lineView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            useTypeTv = itemView.findViewById(R.id.use_type_tv);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Maps the fee_type code to label text: "1" gives "￥" followed by the price, so a price of 9.9
     * reads "￥9.9"; "0", "2" and "3" give fixed labels; a null bean, product or code, or any other
     * code, gives an empty string.
     */
    private String getFeeType(IntelligentAlgorithmBean bean) {
        String feeTypeLabel = "";
        if (bean != null && bean.getPayProductDef() != null && bean.getPayProductDef().getFee_type() != null) {
            switch (bean.getPayProductDef().getFee_type()) {
                case "0":
                    feeTypeLabel = "免费使用";
                    break;
                case "1":
                    feeTypeLabel = "￥" + bean.getPayProductDef().getPrice();
                    break;
                case "2":
                    feeTypeLabel = "敬请期待";
                    break;
                case "3":
                    feeTypeLabel = "0元试用";
                    break;
            }
        }
        return feeTypeLabel;
    }


}
