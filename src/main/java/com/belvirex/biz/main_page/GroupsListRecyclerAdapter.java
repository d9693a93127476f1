/*
 * Shows grouping entries as a single-selection list of tappable names. Selection lives in each
 * GroupingBean's select flag. setGroupCheck and a tap both clear every flag, set one, and redraw
 * all rows, and each bind styles its row from that flag. The first row is treated as an entry
 * whose count comes from setAllDeviceCount rather than from the bean. Whether any count is shown
 * depends on the app's package name. Taps do nothing until an OnItemClickListener is set.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 主页分组的适配器
 */

public class GroupsListRecyclerAdapter extends RecyclerView.Adapter<GroupsListRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Public, so callers may assign it directly. The tap handler checks it for null.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * setList stores the caller's list, so select flags are written into the caller's own beans.
     */
    private List<GroupingBean> mList = new ArrayList<>();
    /**
     * Total shown in the first row's label for some package names. It stays 0 until
     * setAllDeviceCount is called.
     */
    private int mAllDeviceCount;

    public GroupsListRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * sp转px的方法。
     */
    private int sp2px(Context context, float spVal) {
        // Converts sp to pixels with the display metrics and truncates toward zero instead of
        // rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live list the adapter reads and whose flags it edits.
     */
    public List<GroupingBean> getmList() {
        return mList;
    }

    /**
     * Redraws every row, although only the first row's label uses this value.
     */
    public void setAllDeviceCount(int allDeviceCount) {
        mAllDeviceCount = allDeviceCount;
        notifyDataSetChanged();
    }

    public void setGroupCheck(int position) {
        // Positions at or beyond the list size are ignored. A negative position must not be
        // passed, because get would throw. The click listener is not called from here.
        if (position >= mList.size()) {
            return;
        }
        // Clearing every flag first leaves exactly one row selected. For example, selecting 2
        // while 0 is selected clears 0 and sets 2.
        for(GroupingBean bean : mList){
            bean.setSelect(false);
        }
        mList.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    public void setList(List<GroupingBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupingBean groupingBean = mList.get(position);
        // Only when the package name equals that platform constant does the row's rounded
        // background follow the selection. In other builds the layout's background is left as it
        // is.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
            if (groupingBean.isSelect()) {
                holder.tv_groups_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_toptitlebar));
            } else {
                holder.tv_groups_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_ffffff));
            }
        }
        if (groupingBean.isSelect()) {
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.color_group_item_select));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_groups_name.setTextColor(mContext.getResources().getColor(R.color.color_group_item_unselect));
            holder.tv_groups_name.setTypeface(Typeface.DEFAULT);
            // INVISIBLE keeps the indicator's space, so row width does not change between selected
            // and unselected rows.
            holder.tv_select.setVisibility(View.INVISIBLE);
        }
        // Position 0 is treated as the "all" entry and shows the total from setAllDeviceCount.
        // HaoWang builds also show each group's own count, RaldaTro builds show only the total, and
        // other builds show no count.
        if (CommonManager.isHaoWang(mContext.getPackageName())) {
            if (position == 0) {
                holder.tv_groups_name.setText(groupingBean.getGroupingName() + "(" + mAllDeviceCount + ")");
            } else {
                holder.tv_groups_name.setText(groupingBean.getGroupingName() + "(" + groupingBean.getDeviceCount() + ")");
            }
        } else if (CommonManager.isRaldaTroApp(mContext.getPackageName())) {
            if (position == 0) {
                holder.tv_groups_name.setText(groupingBean.getGroupingName() + "(" + mAllDeviceCount + ")");
            } else {
                holder.tv_groups_name.setText(groupingBean.getGroupingName());
            }

        } else {
            holder.tv_groups_name.setText(groupingBean.getGroupingName());
        }

        // The position is captured at bind time. The full notify below rebinds every row, so
        // captured positions stay current. Flags are updated before the callback, so the listener
        // reads the new selection.
        holder.tv_groups_name.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mOnItemClickListener.onItemClick(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View rootview = LayoutInflater.from(mContext).inflate(R.layout.item_groups_list, viewGroup, false);

        return new ViewHolder(rootview);
    }

    /**
     * ViewHolder实现类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_groups_name;
        public TextView tv_select;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_groups_name = itemView.findViewById(R.id.tv_groups_name);
            tv_select = itemView.findViewById(R.id.tv_select);

        }
    }


    /**
     * --------------------------------自定义接口-------------------------------------------
     */

    /**
     * 布局内的view点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
