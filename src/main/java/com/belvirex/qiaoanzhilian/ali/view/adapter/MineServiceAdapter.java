/*
 * Shows value-added services as items with a title, a remote icon loaded by Glide and a rounded
 * background tinted by service type. While collapsed, at most four items are shown. setExpansion
 * switches between collapsed and expanded and redraws every row. When the data holds exactly three
 * services, the first item is drawn at double height with its tip shown, and every other item uses
 * normal height with the tip hidden.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeviceSupportVas;

import java.util.ArrayList;

public class MineServiceAdapter extends BaseQuickAdapter<DeviceSupportVas.Vas, BaseViewHolder> {

    /**
     * Index 0 is for cloud_storage, 1 is the default, 2 is for video_vip and 3 is for
     * wechat_video_call.
     */
    private String[] colors = {"#FFEDF8FF", "#FFEDF5FF", "#FFFFF7ED", "#1A4DC559"};

    private boolean isExpansion = false;

    public MineServiceAdapter() {
        super(R.layout.item_mine_service, new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        int size = getData().size();
        if (isExpansion) {
            return size;
        } else {
            // For example, 7 services show 4 rows while collapsed and all 7 once expanded.
            return size > 4 ? 4 : size;
        }
    }

    public void setExpansion(boolean isExpansion) {
        this.isExpansion = isExpansion;
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, DeviceSupportVas.Vas vas) {
        holder.setText(R.id.tv_title, vas.getDes());

        Glide.with(getContext())
                .load(vas.getIconUrl())
                .into((ImageView) holder.getView(R.id.iv_icon));

        View icon = holder.getView(R.id.cl_bg);
        // The default tint is set first so that a recycled row of another type does not keep its
        // old colour.
        icon.setBackground(new ShapeBuilder().corner(12f).solid(colors[1]).build());

        if (TextUtils.equals(vas.getType(), "cloud_storage")) {
            holder.getView(R.id.cl_bg).setBackground(new ShapeBuilder().corner(12f).solid(colors[0]).build());
        } else if (TextUtils.equals(vas.getType(), "video_vip")) {
            holder.getView(R.id.cl_bg).setBackground(new ShapeBuilder().corner(12f).solid(colors[2]).build());
        } else if (TextUtils.equals(vas.getType(), "wechat_video_call")) {
            holder.getView(R.id.cl_bg).setBackground(new ShapeBuilder().corner(12f).solid(colors[3]).build());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base class binds the row through convert before the height and tip are adjusted.
        super.onBindViewHolder(holder, position);
        View bg = holder.getView(R.id.cl_bg);
        ViewGroup.LayoutParams lParams = bg.getLayoutParams();
        int heightNormal = CommonUtil.dp2px(60f);
        // This uses the data size, not getItemCount, so with three services position 0 becomes 2 ×
        // 60dp = 120dp tall.
        if (getData().size() == 3 && position == 0) {
            // Layout params are reassigned only when the height actually changes.
            if (lParams.height != (heightNormal * 2)) {
                lParams.height = (heightNormal * 2);
                bg.setLayoutParams(lParams);
            }
            holder.setGone(R.id.tv_tip, false);
        } else {
            if (lParams.height != heightNormal) {
                lParams.height = heightNormal;
                bg.setLayoutParams(lParams);
            }
            holder.setGone(R.id.tv_tip, true);
        }


    }
}
