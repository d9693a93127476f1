/*
 * Subclasses read a mixed list of header and video objects, and the base class runs the
 * RecyclerView side. isHeader picks the view type and the layout, and Glide loads each thumbnail.
 * The edit flag is shared state: binding reads it to show check marks and to route taps. A tick
 * lives on the item object itself through setSelect, not in the adapter. When notifyOnSet is
 * false, the caller must refresh the grid after setItems or setEdit.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_vas.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * A grid of videos grouped by time: a full-width header per time group (view type 0) and a cell per
 * video (view type 1) with its thumbnail and time. In edit mode a tap ticks a video instead of opening
 * it; leaving edit mode clears every tick. Subclasses say which items are headers and how to read them.
 */
public abstract class GroupedVideoGridAdapter<L extends GroupedVideoGridAdapter.OnSelectListener>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VIDEO = 1;

    /** Told when a tick is set or cleared in edit mode. */
    public interface OnSelectListener {
        void onIsSelect();
    }

    protected final Context context;
    protected final NewDeviceInfo deviceInfo;
    /**
     * This is public and held by reference, so outside changes show on the next bind. getItemCount
     * treats null as empty.
     */
    public List<Object> items;
    private final boolean notifyOnSet;
    /**
     * The adapter starts outside edit mode, so check marks are hidden and taps open videos.
     */
    private boolean edit;
    protected L onItemClickListener;

    /** notifyOnSet: whether setItems / setEdit refresh the grid themselves. */
    protected GroupedVideoGridAdapter(Context context, List<Object> items, NewDeviceInfo deviceInfo, boolean notifyOnSet) {
        this.context = context;
        this.items = items;
        this.deviceInfo = deviceInfo;
        this.notifyOnSet = notifyOnSet;
    }

    protected abstract boolean isHeader(Object item);

    protected abstract CharSequence headerText(Object item);

    protected abstract String imageUrl(Object item);

    protected abstract CharSequence time(Object item);

    protected abstract boolean isSelect(Object item);

    protected abstract void setSelect(Object item, boolean select);

    /** A tap on a video outside edit mode. */
    protected abstract void onVideoClick(View v, Object item, int pos);

    public void setItems(List<Object> items) {
        this.items = items;
        if (notifyOnSet) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(L onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        if (!edit) {
            // Ticks are stored on the items, so without this loop they would survive and show
            // again the next time edit mode is entered. Header rows are skipped because only video
            // items carry a tick.
            for (Object item : items) {
                if (!isHeader(item)) {
                    setSelect(item, false);
                }
            }
        }
        if (notifyOnSet) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder relies on this split: type 0 gets the time-title layout and type 1
        // the video cell.
        return isHeader(items.get(position)) ? TYPE_HEADER : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_ali_cloud_video_time : R.layout.item_ali_cloud_video;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        // Header rows get only their title text and no click listener, and they return before any
        // thumbnail or check work.
        if (isHeader(item)) {
            ((TextView) view.findViewById(R.id.tv_time_slot)).setText(headerText(item));
            return;
        }
        Glide.with(context).load(imageUrl(item)).into((ImageView) view.findViewById(R.id.iv_video_thumb));
        ((TextView) view.findViewById(R.id.tv_video_time)).setText(time(item));
        ImageView check = view.findViewById(R.id.iv_video_check);
        // GONE removes the check image from the cell layout outside edit mode. setSelected exposes
        // the tick so the image's selected state can draw it.
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        check.setSelected(isSelect(item));
        // item is captured at bind time, while pos is read when the tap happens.
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (edit) {
                // A tap flips the tick, for example from unticked to ticked. notifyItemChanged
                // then rebinds only this cell so its check image updates. The listener hears of it
                // afterwards, so it sees the new state.
                setSelect(item, !isSelect(item));
                notifyItemChanged(pos);
                if (onItemClickListener != null) {
                    onItemClickListener.onIsSelect();
                }
            } else if (onItemClickListener != null) {
                onVideoClick(v, item, pos);
            }
        });
    }
}
