/*
 * Shows a list of SevenDayBean names, each with a checkbox image that reflects the bean's select
 * flag. The selection lives in the beans passed in, so the caller reads it back from its own list.
 * Each tap updates the beans and rebinds every row to redraw the images.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class LockSevenDaysAdapter extends RecyclerView.Adapter<LockSevenDaysAdapter.SevenDaysViewHold> {

    private final LayoutInflater layoutInflater;
    private List<SevenDayBean> mList;
    /**
     * When true, a tap leaves exactly the tapped bean selected; when false, a tap only flips that
     * bean's flag.
     */
    private boolean mSingleCheck = false;

    public LockSevenDaysAdapter(Context mContext, List<SevenDayBean> mList, boolean mSingleCheck) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mSingleCheck = mSingleCheck;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    public void setList(List<SevenDayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SevenDaysViewHold holder, final int position) {
        if (mList != null && !mList.isEmpty()) {
            holder.mNameTv.setText(mList.get(position).getName());

            // Picks the selected or normal checkbox image from the flag on every bind, because
            // recycled rows keep the image of whatever bean they last showed.
            if (mList.get(position).isSelect()) {
                holder.mCbImg.setImageResource(R.mipmap.lock_cb_day_selected);
            } else {
                holder.mCbImg.setImageResource(R.mipmap.lock_cb_day_normal);
            }
            holder.mParentView.setOnClickListener(v -> {
                // Example with single check on and rows 0 and 3 selected: tapping row 3 clears
                // both, then the toggle turns row 3 back on, leaving only row 3 selected.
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
        return new SevenDaysViewHold(layoutInflater.inflate(R.layout.item_seven_days, parent, false));
    }

    public static class SevenDaysViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView mNameTv;
        private AppCompatImageView mCbImg;
        private View mParentView;

        public SevenDaysViewHold(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.day_name_tv);
            mCbImg = itemView.findViewById(R.id.day_name_cb);
            mParentView = itemView;
        }
    }
}
