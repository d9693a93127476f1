/*
 * Shows the same kind of device rows over a list given to the constructor, and can also remove
 * entries. With status "1" the action icon flips a device's add-to-group flag. With any other
 * status the icon reports a delete request, after which the host can call deleteData to clear the
 * device's grouping and drop it from the list. Only the icon reacts to taps, because the row
 * itself gets no click listener. Each bind hands picture loading to the listener, and getListData
 * returns the same list object that the adapter edits.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Describe:添加设备到分组中的设备资源适配器/删除分组时的设备资源适配器
 */

public class DeleteDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Has no default value, so the constructor must be given a non-null list before getItemCount
     * runs.
     */
    private List<NewDeviceInfo> mDeviceInfoList;

    private Context mContext;
    private OnListener mOnListener;
    private String mStatus;

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    public DeleteDeviceRecyclerAdapter(Context context, List<NewDeviceInfo> deviceInfoList, String status) {
        this.mContext = context;
        mStatus = status;
        this.mDeviceInfoList = deviceInfoList;
    }

    /**
     * index must lie within the list. The device's grouping is reset first, by its UId, to id 0
     * and an empty name, and only then is the entry removed. For example, deleteData(1) on three
     * entries leaves two, and the former index 2 becomes 1.
     */
    public void deleteData(int index) {
        NewDeviceInfo newDeviceInfo = mDeviceInfoList.get(index);
        MainPageHelper.SetGroupingIdAndrName(newDeviceInfo.getUId(), 0, "");
        mDeviceInfoList.remove(index);
        // A full refresh rebinds every row, so each icon handler captures its new position. With
        // only a single-item notify, rows after the removed one would keep their old positions in
        // their handlers.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDeviceInfoList.size();
    }

    /**
     * 返回适配器中的真实数据长度
     */
    public int getSize() {
        // Returns 0 when setData left the list null.
        if (mDeviceInfoList != null) {
            return mDeviceInfoList.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final NewDeviceInfo newDeviceInfo = mDeviceInfoList.get(position);
        // Clears a Glide load left over from a different position when a holder is reused, so the
        // previous device's picture cannot show here.
        if (viewHolder.itemBg.getTag(R.id.roundiv_bg) != null && (int) viewHolder.itemBg.getTag(R.id.roundiv_bg) != position) {
            Glide.with(mContext).clear(viewHolder.itemBg);
        }

        // The picture view's size is 0 until it has been laid out. The layout position and the
        // whole list are passed to the listener.
        mOnListener.showItemBackground(viewHolder.itemBg, viewHolder.itemBg.getWidth(), viewHolder.itemBg.getHeight(), holder.getLayoutPosition(), mDeviceInfoList);

        // Stored after the listener call, so the next reuse compares against this bind.
        viewHolder.itemBg.setTag(R.id.roundiv_bg, position);
        viewHolder.tv_device_name.setText(newDeviceInfo.getNickName());
        // A null or empty grouping name falls back to the not-grouped text. The colour is set in
        // both branches because holders are reused.
        if (!TextUtils.isEmpty(newDeviceInfo.getGroupingName())) {
            viewHolder.tv_grops_name.setText(newDeviceInfo.getGroupingName());
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.black_title2));
        } else {
            viewHolder.tv_grops_name.setText(R.string.not_grouped);
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.ff9900));
        }
        // Each branch sets both the icon and its handler, so a reused holder never keeps the other
        // mode's behaviour.
        if (mStatus.equals("1")) {
            if (newDeviceInfo.isAddDeviceToGroup()) {
                viewHolder.iv_select.setImageResource(R.drawable.ic_select_small);
            } else {
                viewHolder.iv_select.setImageResource(R.drawable.ic_unselect_small);
            }
            viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipped before the callback, so the listener sees the new state.
                    // notifyItemChanged then redraws the icon from it.
                    newDeviceInfo.setAddDeviceToGroup(!newDeviceInfo.isAddDeviceToGroup());
                    mOnListener.onItemClick(
                            viewHolder.iv_select
                            , newDeviceInfo, position, false);
                    notifyItemChanged(position);
                }
            });
        } else {
            viewHolder.iv_select.setImageResource(R.drawable.img_delete_device);
            viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the request. The host decides whether to call deleteData with
                    // this position.
                    mOnListener.onItemDeleteClick(viewHolder.iv_select, newDeviceInfo, position, true);

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_name, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //设备画面
        public RoundedImageView itemBg;
        //未选择/选择当前item
        public AppCompatImageView iv_select;
        //设备名称
        public AppCompatTextView tv_device_name;
        //是否已经加入到分组
        public AppCompatTextView tv_grops_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBg = itemView.findViewById(R.id.roundiv_bg);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_grops_name = itemView.findViewById(R.id.tv_grops_name);
        }
    }

    /**
     * Swaps in the caller's list by reference and redraws all rows.
     */
    public void setData(List<NewDeviceInfo> deviceInfos) {
        this.mDeviceInfoList = deviceInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changes made through it show only after a notify call.
     */
    public List<NewDeviceInfo> getListData() {
        return mDeviceInfoList;
    }


    public interface OnListener {
        void onItemDeleteClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean ischeck);

        void onItemClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean ischeck);

        void showItemBackground(ImageView view, int width, int height, int position, List<NewDeviceInfo> newDeviceInfoList);
    }
}
