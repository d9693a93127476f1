/*
 * Shows SevenDayBean names as selectable text rows and keeps the selection inside the beans
 * themselves. A tap flips the bean's select flag, after first clearing every bean when
 * single-check mode is on, then rebinds the whole list. Selected rows are drawn at 16sp in dark
 * text on a rounded light background; others are drawn at 14sp in light grey with no background.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class LockRecycleTypeAdapter extends RecyclerView.Adapter<LockRecycleTypeAdapter.SevenDaysViewHold> {

    private Context mContext;
    private final LayoutInflater layoutInflater;
    private List<SevenDayBean> mList;
    /**
     * Chosen at construction: true lets only the tapped bean stay selected, while false lets each
     * row toggle on its own.
     */
    private boolean mSingleCheck = false;

    public LockRecycleTypeAdapter(Context mContext, List<SevenDayBean> mList, boolean mSingleCheck) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mSingleCheck = mSingleCheck;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Replaces the list reference and redraws every row from the new beans' flags.
     */
    public void setList(List<SevenDayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SevenDaysViewHold holder, final int position) {
        if (mList != null && !mList.isEmpty()) {
            holder.mNameTv.setText(mList.get(position).getName());

            if (mList.get(position).isSelect()) {
                holder.mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
                holder.mNameTv.setBackground(mContext.getDrawable(R.drawable.bg_r8_f6f6f6));
            } else {
                holder.mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_BCBCBC));
                holder.mNameTv.setBackground(null);
            }
            holder.mParentView.setOnClickListener(v -> {
                // In single-check mode every flag is cleared first, so the toggle below always
                // sets the tapped bean to selected. Tapping an already selected row leaves it
                // selected, and tapping row 2 while row 0 is selected leaves only row 2 selected.
                if (mSingleCheck) {
                    for (SevenDayBean bean : mList) {
                        bean.setSelect(false);
                    }
                }
                mList.get(position).setSelect(!mList.get(position).isSelect());
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public SevenDaysViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SevenDaysViewHold(layoutInflater.inflate(R.layout.item_recycle_type, parent, false));
    }

    public static class SevenDaysViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView mNameTv;
        private View mParentView;

        public SevenDaysViewHold(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.day_name_tv);
            mParentView = itemView;
        }
    }
}
