/*
 * A RecyclerView adapter that lists combo products. Each row shows an icon, a name, a description
 * built from the fee type and the product name, and a purchase date. Each row also has a "use"
 * button that reports its position to an optional listener. setData swaps in a new list and
 * redraws every row.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.text.TextUtils;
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

public class ComboEffectiveAdapter extends RecyclerView.Adapter<ComboEffectiveAdapter.MyHolder> {

    private Context mContext;
    private List<ComboDetailsResponse.VasAiProductInfosBean> mList;
    private OnItemClickListener onItemClickListener;

    public ComboEffectiveAdapter(Context mContext, List<ComboDetailsResponse.VasAiProductInfosBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // mList is kept as the caller's reference, so it must not be null; the fragment passes in
        // the same list it later refills.
        return mList.size();
    }

    public void setData(List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        // Takes the given list reference and redraws every row, because the change is not tracked
        // per item.
        this.mList = list;
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView nameIv;
        public TextView nameTv, descTv, purchaseTimeTv;
        public TextView toUseTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            toUseTv = itemView.findViewById(R.id.to_use_tv);
            purchaseTimeTv = itemView.findViewById(R.id.purchase_time_tv);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combo_effective, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        ComboDetailsResponse.VasAiProductInfosBean bean = mList.get(position);

        if (bean != null) {

            // 名字icon
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);

            // 名字
            holder.nameTv.setText(bean.getVas_pkg_name());

            // 有效期
            String description = getFeeType(bean);
            // Only the part after the first "-" is added: fee_type "3" with product_name "AI-30天"
            // gives "0元试用 | 30天", and "A-B-C" appends only "B". A name without "-" leaves just the
            // fee prefix.
            if (bean.getProduct_name() != null && !TextUtils.isEmpty(bean.getProduct_name())) {
                if (bean.getProduct_name().contains("-")) {
                    String[] split = bean.getProduct_name().split("-");
                    description = description + split[1];
                }
            }
            holder.descTv.setText(description);

            // 购买时间
            holder.purchaseTimeTv.setText(TimeUtil.timestampToString(Long.valueOf(bean.getTime()), "yyyy-MM-dd"));
        }

        // 点击使用
        holder.toUseTv.setOnClickListener(v -> {
            // The position is the one captured at bind time; clicks do nothing when no listener
            // has been set.
            if (onItemClickListener != null) {
                onItemClickListener.toUseClick(position);
            }
        });
    }

    /**
     * 免费使用
     * 0元试用
     */
    private String getFeeType(ComboDetailsResponse.VasAiProductInfosBean bean) {

        // Maps fee_type "0" to "免费使用 | " and "3" to "0元试用 | "; any other value, or a null bean,
        // yields an empty prefix.
        if (bean != null) {
            String fee_type = bean.getFee_type();
            switch (fee_type) {
                case "0":
                    return "免费使用 | ";
                case "3":
                    return "0元试用 | ";
            }
        }

        return "";
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for the "use" button; the position indexes the list the adapter currently shows.
     */
    public interface OnItemClickListener {

        void toUseClick(int position);
    }
}
