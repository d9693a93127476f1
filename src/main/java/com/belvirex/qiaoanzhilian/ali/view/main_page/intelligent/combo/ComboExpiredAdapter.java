/*
 * Renders each expired or refunded package entry as one RecyclerView row. MyHolder caches the row
 * views; onBindViewHolder fills the icon through Glide, the name, a description from getFeeType
 * plus the product name's suffix, the device name and two TimeUtil dates, and sets the status
 * label and visible sections by status. The list is held by reference and swapped through setData,
 * and taps go to an optional listener as positions.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

public class ComboExpiredAdapter extends RecyclerView.Adapter<ComboExpiredAdapter.MyHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the owner's changes to this list show up on the next
     * notify or bind; getItemCount reads its size directly.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> mList;

    public ComboExpiredAdapter(Context context, List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference and rebinds every row with notifyDataSetChanged, since no
     * per-item diff is computed.
     */
    public void setData(List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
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

            // The fee label comes first, then the text between the first and second hyphen of the
            // product name: fee type "3" with product name "A-B-C" gives "0元试用 | B"; with no
            // hyphen only the label is shown.
            String description = getFeeType(bean);
            if (bean.getProduct_name() != null && !TextUtils.isEmpty(bean.getProduct_name()) && bean.getProduct_name().contains("-")) {
                description += bean.getProduct_name().split("-")[1];
            }
            holder.descTv.setText(description);

            holder.useDeviceNameTv.setText(bean.getDevice_name());
            holder.validityTv.setText(TimeUtil.timestampToString(Long.valueOf(bean.getExpire_time()), "yyyy-MM-dd"));
            holder.purchaseTimeTv.setText(TimeUtil.timestampToString(Long.valueOf(bean.getTime()), "yyyy-MM-dd"));

            // Visibility is set in both branches because holders are recycled, so a row reused
            // from a refunded entry would otherwise keep its device and validity sections hidden.
            if (bean.getVasProductStatus() == 4) { // 已退款
                holder.comboStateTv.setText("已退款");
                // 退款的无使用设备、有效期等字段
                holder.useDeviceLayout.setVisibility(View.GONE);
                holder.validityLayout.setVisibility(View.GONE);
            } else {
                holder.comboStateTv.setText("已完成");
                // 已完成的有使用设备、有效期字段
                holder.useDeviceLayout.setVisibility(View.VISIBLE);
                holder.validityLayout.setVisibility(View.VISIBLE);
            }
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            // The position is fixed when the row is bound, while the listener field is read at
            // click time, so a listener set after binding still receives taps.
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combo_expired, parent, false);
        return new MyHolder(view);
    }

    /**
     * Maps fee_type to a label with a trailing separator; "0" and "3" each get their own label,
     * and any other value yields an empty string, so the description is just the product suffix.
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
     * Finds each row view once per inflated layout, so binding only sets content and visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView nameIv;
        public TextView nameTv;
        public TextView descTv;
        public TextView comboStateTv;
        public LinearLayout useDeviceLayout;
        public TextView useDeviceNameTv;
        public LinearLayout validityLayout;
        public TextView validityTv;
        public TextView purchaseTimeTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            comboStateTv = itemView.findViewById(R.id.combo_state_tv);
            useDeviceLayout = itemView.findViewById(R.id.use_device_layout);
            useDeviceNameTv = itemView.findViewById(R.id.use_device_name_tv);
            validityLayout = itemView.findViewById(R.id.validity_layout);
            validityTv = itemView.findViewById(R.id.validity_tv);
            purchaseTimeTv = itemView.findViewById(R.id.purchase_time_tv);
        }
    }
}
