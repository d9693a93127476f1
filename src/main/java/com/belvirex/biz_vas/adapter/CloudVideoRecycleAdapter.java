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
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * A device's cloud recordings of one day as a grid: a full-width header per time group
 * (CloudVideoData, view type 0) and a cell per recording (CloudVideoData.VideoContent, view type 1).
 * In edit mode a tap ticks a recording instead of opening it.
 */
public class CloudVideoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VIDEO = 1;

    private final Context context;
    private final NewDeviceInfo deviceInfo;
    private List<Object> items;
    private boolean edit;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onIsSelect();
    }

    public CloudVideoRecycleAdapter(Context context, List<Object> items, NewDeviceInfo deviceInfo) {
        this.context = context;
        this.items = items;
        this.deviceInfo = deviceInfo;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isEdit() {
        return edit;
    }

    /** Leaving edit mode clears every tick. */
    public void setEdit(boolean edit) {
        this.edit = edit;
        if (!edit) {
            for (Object o : items) {
                if (o instanceof CloudVideoData.VideoContent) {
                    ((CloudVideoData.VideoContent) o).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof CloudVideoData ? TYPE_HEADER : TYPE_VIDEO;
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
        if (item instanceof CloudVideoData) {
            ((TextView) view.findViewById(R.id.tv_time_slot)).setText(((CloudVideoData) item).getTimeTitle());
            return;
        }
        CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) item;
        Glide.with(context).load(content.getImage_url()).into((ImageView) view.findViewById(R.id.iv_video_thumb));
        ((TextView) view.findViewById(R.id.tv_video_time)).setText(content.getTime());
        ImageView check = view.findViewById(R.id.iv_video_check);
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        check.setSelected(content.isSelect());
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (edit) {
                content.setSelect(!content.isSelect());
                notifyItemChanged(pos);
                if (onItemClickListener != null) {
                    onItemClickListener.onIsSelect();
                }
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }
}
