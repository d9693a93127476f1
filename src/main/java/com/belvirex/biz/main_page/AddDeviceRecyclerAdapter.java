/*
 * Shows device rows (picture, nickname, grouping name and an action icon) for a list of
 * NewDeviceInfo and passes taps on to an OnListener. The status string given to the constructor
 * sets the mode. "1" makes a tap flip the device's add-to-group flag, and any other value makes a
 * tap report a delete request. setData replaces the list, and every bind hands picture loading to
 * the listener's showItemBackground. A view tag records which position each picture view last
 * showed. setOnListener must be called before rows are bound or tapped, because the listener is
 * used without a null check.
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
import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:添加设备到分组中的设备资源适配器/删除分组时的设备资源适配器
 */

public class AddDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts empty, so getItemCount returns 0 before setData. setData stores the caller's list
     * itself, so the flag changes made by taps land in the caller's own objects.
     */
    private List<NewDeviceInfo> mDeviceInfoList = new ArrayList<>();

    private Context mContext;
    private OnListener mOnListener;
    /**
     * Compared with equals on every bind and tap. "1" selects toggle mode, and a null status
     * throws on the first bind.
     */
    private String mStatus;

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    public AddDeviceRecyclerAdapter(Context context, String status) {
        this.mContext = context;
        mStatus = status;
    }

    @Override
    public int getItemCount() {
        return mDeviceInfoList.size();
    }

    /**
     * 返回适配器中的真实数据长度
     */
    public int getSize() {
        // Returns 0 instead of throwing when setData was given a null list.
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
        // If a reused holder was last bound to another position, its Glide load is cleared so the
        // old device's picture cannot show in this row. A null tag means a fresh holder with
        // nothing to clear. For example, tag 3 at position 7 clears, while tag 7 rebound at 7
        // keeps the image.
        if (viewHolder.itemBg.getTag(R.id.roundiv_bg) != null && (int) viewHolder.itemBg.getTag(R.id.roundiv_bg) != position) {
            Glide.with(mContext).clear(viewHolder.itemBg);
        }
        // Devices for which DeviceConfig.isLockDoor is true are cropped to fill the view. All
        // others are stretched to its bounds.
        if (DeviceConfig.isLockDoor(newDeviceInfo)) {
            viewHolder.itemBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            viewHolder.itemBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Width and height are 0 if the view has not been laid out yet. The layout position is
        // passed here, not the bound position, along with the whole list.
        mOnListener.showItemBackground(viewHolder.itemBg, viewHolder.itemBg.getWidth(), viewHolder.itemBg.getHeight(), holder.getLayoutPosition(), mDeviceInfoList);

        // Set after the listener call, so the check above compares against this bind the next time
        // the holder is reused.
        viewHolder.itemBg.setTag(R.id.roundiv_bg, position);
        viewHolder.tv_device_name.setText(newDeviceInfo.getNickName());
        // A null or empty grouping name shows the not-grouped text in a highlight colour. Both
        // branches set the colour because holders are reused.
        if (!TextUtils.isEmpty(newDeviceInfo.getGroupingName())) {
            viewHolder.tv_grops_name.setText(newDeviceInfo.getGroupingName());
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.black_title2));
        } else {
            viewHolder.tv_grops_name.setText(R.string.not_grouped);
            viewHolder.tv_grops_name.setTextColor(mContext.getResources().getColor(R.color.ff9900));
        }
        // In toggle mode the icon mirrors isAddDeviceToGroup, and in any other mode every row
        // shows the delete icon.
        if (mStatus.equals("1")) {
            if (newDeviceInfo.isAddDeviceToGroup()) {
                viewHolder.iv_select.setImageResource(R.drawable.ic_select_small);
            } else {
                viewHolder.iv_select.setImageResource(R.drawable.ic_unselect_small);
            }
        } else {
            viewHolder.iv_select.setImageResource(R.drawable.img_delete_device);
        }
        // Listeners are attached again on each bind, so they capture this bind's item and
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus.equals("1")) {
                    // The flag is flipped on the list's own object before the callback, so the
                    // listener sees the new state. position is the one at bind time.
                    newDeviceInfo.setAddDeviceToGroup(!newDeviceInfo.isAddDeviceToGroup());
                    mOnListener.onItemClick(viewHolder.iv_select, newDeviceInfo, position, false);
                    // Rebinds only this row, so the icon is redrawn from the flipped flag.
                    notifyItemChanged(position);
                } else {
                    // Only reports the tap, with ischeck true. The list is left as it is, so
                    // removal and refresh are up to the listener.
                    mOnListener.onItemDeleteClick(viewHolder.iv_select, newDeviceInfo, position, true);
                }
            }
        });
        // Gives taps that land on the icon the same handling as taps on the row.
        viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus.equals("1")) {
                    newDeviceInfo.setAddDeviceToGroup(!newDeviceInfo.isAddDeviceToGroup());
                    mOnListener.onItemClick(viewHolder.iv_select, newDeviceInfo, position, false);
                    notifyItemChanged(position);
                } else {
                    mOnListener.onItemDeleteClick(viewHolder.iv_select, newDeviceInfo, position, true);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent to get its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_device_name, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four row views once per inflated row so binds can reuse them.
     */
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
     * Keeps a reference to the given list, not a copy, and redraws every row.
     */
    public void setData(List<NewDeviceInfo> deviceInfos) {
        this.mDeviceInfoList = deviceInfos;
        notifyDataSetChanged();
    }


    /**
     * Callbacks through which the host handles toggles, delete requests and picture loading.
     */
    public interface OnListener {
        void onItemDeleteClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean ischeck);

        void onItemClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean ischeck);

        void showItemBackground(ImageView view, int width, int height, int position, List<NewDeviceInfo> newDeviceInfoList);
    }
}
