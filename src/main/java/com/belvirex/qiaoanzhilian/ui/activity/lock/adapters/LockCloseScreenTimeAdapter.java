/*
 * Lists screen-off timeouts, in seconds, as text rows and highlights the row equal to the chosen
 * time. A tap only hands that row's value to the LockCloseScreenListener. The highlight moves only
 * when the caller passes a value back through seChooseTime, which rebinds every row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import java.util.List;

public class LockCloseScreenTimeAdapter extends RecyclerView.Adapter<LockCloseScreenTimeAdapter.CloseScreenViewHold> {

    private Context mContext;
    private final LayoutInflater layoutInflater;
    private List<Integer> mList;
    private LockCloseScreenListener listener;
    /**
     * Seconds value currently highlighted; with the default of 10, a list containing 10 shows that
     * row as selected before seChooseTime is ever called.
     */
    private int mChooseTime = 10;

    public LockCloseScreenTimeAdapter(Context mContext, List<Integer> mList, LockCloseScreenListener listener) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Stores the new selection and refreshes the whole list, since both the old row and the new
     * row must change their look.
     */
    public void seChooseTime(int time) {
        mChooseTime = time;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CloseScreenViewHold holder, final int position) {
        if (mList != null && !mList.isEmpty()) {
            // A value of 30 is shown as "30s".
            holder.mNameTv.setText(mList.get(position)+"s");
            // The Integer from the list is unboxed for this comparison, so rows match by numeric
            // value. The selected row gets the default text colour, a grey rounded background and
            // bold type; other rows get a lighter colour and a clickable white background.
            if (mChooseTime == mList.get(position)){
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                holder.mNameTv.setBackgroundResource(R.drawable.btn_gray_round1);
            }else {
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.second_text_color_66));
                holder.mNameTv.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            }
            setIsBold(holder.mNameTv, mChooseTime == mList.get(position));
            holder.mParentView.setOnClickListener(v -> {
                if (listener != null){
                    listener.chooseTime(mList.get(position));
                }
            });
        }
    }

    @NonNull
    @Override
    public CloseScreenViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloseScreenViewHold(layoutInflater.inflate(R.layout.item_single_text, parent, false));
    }

    public static class CloseScreenViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView mNameTv;
        private View mParentView;

        public CloseScreenViewHold(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.close_time_tv);
            mParentView = itemView;
        }
    }

    /**
     * Switches between the bold and normal default typefaces and does nothing for a null view.
     */
    private void setIsBold(TextView textView, boolean isBold) {
        if (textView == null) {
            return;
        }
        if (isBold) {
            // 加粗
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 正常
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
