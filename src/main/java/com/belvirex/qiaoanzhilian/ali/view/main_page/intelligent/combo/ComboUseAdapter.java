/*
 * Renders each in-use package entry as one RecyclerView row. MyHolder caches the row views once
 * per inflated layout. onBindViewHolder fills the icon through Glide, the name, a description from
 * getFeeType plus the product name's suffix, the device name, the expiry and purchase dates via
 * TimeUtil, and a remaining-days count that is hidden for long durations. The caller's list is
 * held by reference and replaced through setData, and taps are passed on as positions to an
 * optional listener.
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

public class ComboUseAdapter extends RecyclerView.Adapter<ComboUseAdapter.MyHolder> {

    private Context mContext;
    /**
     * Held by reference, so the owning fragment's list is read directly by getItemCount and by
     * binding.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> mList;

    public ComboUseAdapter(Context context, List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list reference and rebinds every row with notifyDataSetChanged.
     */
    public void setData(List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        mList = list;
        notifyDataSetChanged();
    }


    //提供点击事件所需要的接口；
    public interface OnItemClickListener {

        void setOnItemClick(int position);
    }

    /**
     * Null until set; taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;

    //建立监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        ComboDetailsResponse.VasAiProductInfosBean bean = mList.get(position);

        if (bean != null) {

            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(bean.getVas_pkg_name());

            // The fee label is followed by the text between the first and second hyphen of the
            // product name: fee type "0" with "X-Y" gives "免费使用 | Y"; with no hyphen only the
            // label remains.
            String description = getFeeType(bean);
            if (bean.getProduct_name() != null && !TextUtils.isEmpty(bean.getProduct_name()) &&  bean.getProduct_name().contains("-")) {
                description += bean.getProduct_name().split("-")[1];
            }
            holder.descTv.setText(description);

            holder.useDeviceNameTv.setText(bean.getDevice_name());
            holder.validityTv.setText(TimeUtil.timestampToString(Long.valueOf(bean.getExpire_time()), "yyyy-MM-dd"));
            // The text is always set from the duration, so 30 becomes "30天"; the check below only
            // decides whether it is visible, and 600 would hide both the hint and the value.
            holder.remainingDaysTv.setText(bean.getDuration() + "天");

            if (bean.getDuration() > 500) { // 时长超过五百天，就隐藏剩余天数
                holder.remainingDaysHintTv.setVisibility(View.GONE);
                holder.remainingDaysTv.setVisibility(View.GONE);
            } else {
                // Shown again on purpose, because a recycled holder may still carry the hidden
                // state from a long-duration entry.
                holder.remainingDaysHintTv.setVisibility(View.VISIBLE);
                holder.remainingDaysTv.setVisibility(View.VISIBLE);
            }

            holder.purchaseTimeTv.setText(TimeUtil.timestampToString(Long.valueOf(bean.getTime()), "yyyy-MM-dd"));
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            // The position is fixed at bind time, while the listener is looked up at click time.
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combo_use, parent, false);
        return new MyHolder(view);
    }

    /**
     * Returns a label with a trailing separator for fee types "0" and "3", and an empty string for
     * any other value.
     */
    private String getFeeType(ComboDetailsResponse.VasAiProductInfosBean bean) {

        String feeTypeLabel = "";
        if (bean != null) {
            switch (bean.getFee_type()) {
                case "0":
                    feeTypeLabel = "免费使用 | ";
                    break;
                case "3":
                    feeTypeLabel = "0元试用 | ";
                    break;
            }
        }
        return feeTypeLabel;
    }

    /**
     * Holds the row views found once at creation, so each bind only updates content and
     * visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView nameIv;
        public TextView nameTv;
        public TextView descTv;
        public TextView useDeviceNameTv;
        public TextView validityTv;
        public TextView remainingDaysHintTv;
        public TextView remainingDaysTv;
        public TextView purchaseTimeTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            useDeviceNameTv = itemView.findViewById(R.id.use_device_name_tv);
            validityTv = itemView.findViewById(R.id.validity_tv);
            remainingDaysHintTv = itemView.findViewById(R.id.remaining_days_hint_tv);
            remainingDaysTv = itemView.findViewById(R.id.remaining_days_tv);
            purchaseTimeTv = itemView.findViewById(R.id.purchase_time_tv);
        }
    }
}
