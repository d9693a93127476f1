/*
 * Draws the weekly time-period plan as cells of TimePeriodPlanData, seven to a row by position,
 * and lets the user toggle cells while edit mode is on. onBindViewHolder picks edge decorations
 * from the cell's column and colours the cell by its selection flag. It also wires a click that
 * flips the flag and rebinds that cell. Toggles change the shared entries in place, so callers
 * read the result straight from the public list or from getEntityByPosition.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class TimePeriodPlanSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<TimePeriodPlanData> list;
    /**
     * Starts false, so taps do nothing until setEdit(true) is called.
     */
    private boolean isEdit = false;

    public TimePeriodPlanSetAdapter(List<TimePeriodPlanData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public TimePeriodPlanData getEntityByPosition(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        TimePeriodPlanData timePeriodPlanData = list.get(position);
        // The cell shows the row label, not the time string.
        myViewHolder.bt_time.setText(timePeriodPlanData.getRow());

        // Column within a row of seven: position 13 gives 13 % 7 = 6, the right-edge cell, while
        // 14 gives 0 and starts the next row.
        int week = position % 7;

        // Every branch sets all three views because holders are recycled, and a value left from an
        // earlier cell would otherwise show through.
        if (week == 0) {
            myViewHolder.tx_left_bg.setVisibility(View.VISIBLE);
            myViewHolder.tx_right_bg.setVisibility(View.INVISIBLE);
            myViewHolder.line2.setVisibility(View.INVISIBLE);
        } else if (week == 6) {
            myViewHolder.tx_left_bg.setVisibility(View.INVISIBLE);
            myViewHolder.tx_right_bg.setVisibility(View.VISIBLE);
            myViewHolder.line2.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tx_left_bg.setVisibility(View.INVISIBLE);
            myViewHolder.tx_right_bg.setVisibility(View.INVISIBLE);
            myViewHolder.line2.setVisibility(View.VISIBLE);
        }

        if (timePeriodPlanData.isSelect()) {
            myViewHolder.bt_time.setBackgroundResource(R.color.time_period_select_color);
            myViewHolder.tx_left_bg.setBackgroundResource(R.color.time_period_select_color);
            myViewHolder.tx_right_bg.setBackgroundResource(R.color.time_period_select_color);
            // Text colour changes only for these two package checks; other packages keep the
            // layout's colour.
            if (CommonManager.isCowelf(context.getPackageName()) || CommonManager.isArmySeeCloud(context.getPackageName())) {
                myViewHolder.bt_time.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            myViewHolder.bt_time.setBackgroundResource(R.color.transparent_color);
            myViewHolder.tx_left_bg.setBackgroundResource(R.color.white);
            myViewHolder.tx_right_bg.setBackgroundResource(R.color.white);
            if (CommonManager.isCowelf(context.getPackageName()) || CommonManager.isArmySeeCloud(context.getPackageName())) {
                myViewHolder.bt_time.setTextColor(context.getResources().getColor(R.color.C_33_00_00_00));
            }
        }
        // Only cells whose row label is exactly "23" show line3.
        if ("23".equals(timePeriodPlanData.getRow())) {
            myViewHolder.line3.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.line3.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and entry; notifyItemChanged rebinds just
        // that cell so its colours follow the new flag.
        myViewHolder.bt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    timePeriodPlanData.setSelect(!timePeriodPlanData.isSelect());
                    notifyItemChanged(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_time_period_plan_set, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Takes effect on the next tap, because existing listeners read this flag only when clicked.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    /**
     * Each view is looked up once per inflated row, so binding only sets properties.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView bt_time;
        private TextView tx_left_bg;
        private TextView tx_right_bg;
        private TextView line2;
        private TextView line3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bt_time = itemView.findViewById(R.id.bt_time);
            tx_left_bg = itemView.findViewById(R.id.tx_left_bg);
            tx_right_bg = itemView.findViewById(R.id.tx_right_bg);
            line2 = itemView.findViewById(R.id.line2);
            line3 = itemView.findViewById(R.id.line3);
        }
    }
}
