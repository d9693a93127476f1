/*
 * Shows a time plan's periods in a RecyclerView, each row built in code as a weighted text cell
 * beside a fixed delete label. onBindViewHolder writes "start - end" and, when weekdays are set, a
 * second line naming them from the time_period_week_days string array. Taps on the row or on the
 * delete label reach the onItemClick listener with the row's current position and its bean.
 * setList only swaps the reference; the caller must notify the adapter for the change to show.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.bean.base.TimePlanBean;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/** The periods of a time plan: "start - end" and its weekdays; tap to modify, delete button to remove. */
public class TimePlanAdapter extends RecyclerView.Adapter<TimePlanAdapter.Holder> {

    /**
     * Callback for the two row actions; the position it gets is the adapter position at tap time,
     * which can differ from the one used when the row was bound.
     */
    public interface onItemClick {
        void onModifyClick(int position, TimePlanBean bean);

        void onDeleteClick(int position, TimePlanBean bean);
    }

    private final Context context;
    private List<TimePlanBean> list;
    /**
     * Optional listener; while it is null, taps on rows and delete labels do nothing.
     */
    private onItemClick onItemClick;

    public TimePlanAdapter(Context context, List<TimePlanBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TimePlanBean> list) {
        this.list = list;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView delete;

        Holder(LinearLayout row, TextView text, TextView delete) {
            super(row);
            this.text = text;
            this.delete = delete;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        // Width 0 with weight 1 lets the text take all the width the delete label leaves over.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView delete = new TextView(context);
        delete.setText(R.string.delete);
        row.addView(delete);
        return new Holder(row, text, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TimePlanBean bean = list.get(position);
        StringBuilder sb = new StringBuilder(bean.getStartTime() + " - " + bean.getEndTime());
        if (bean.getWeek() != null) {
            String[] names = context.getResources().getStringArray(R.array.time_period_week_days);
            // Each day value must lie between 1 and the array's length, since it is used minus one
            // as an index. Example: week [1, 3] appends a line break, names[0], a comma and
            // names[2].
            for (int i = 0; i < bean.getWeek().size(); i++) {   // days 1 Monday ... 7 Sunday
                sb.append(i == 0 ? "\n" : ", ").append(names[bean.getWeek().get(i) - 1]);
            }
        }
        holder.text.setText(sb);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because items may have moved since binding;
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // dropped.
            int pos = holder.getAdapterPosition();
            if (onItemClick != null && pos != RecyclerView.NO_POSITION) {
                onItemClick.onModifyClick(pos, list.get(pos));
            }
        });
        holder.delete.setOnClickListener(v -> {
            // Same rule as the row tap, for the delete label.
            int pos = holder.getAdapterPosition();
            if (onItemClick != null && pos != RecyclerView.NO_POSITION) {
                onItemClick.onDeleteClick(pos, list.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }
}
