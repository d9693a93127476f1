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
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * A device's permanently backed-up cloud videos as a grid: a full-width title per time group
 * (EventImageTitle, view type 0) and a cell per video (EventImageInfo, view type 1). In edit mode a
 * tap ticks a video instead of opening it.
 */
public class NewBackupCloudVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_VIDEO = 1;

    private final Context context;
    private final NewDeviceInfo deviceInfo;
    public List<Object> items;
    private boolean edit;
    private boolean lockDevice;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /** subPosition: the video's place inside its time group, from 0. */
        void onItemClick(View view, int position, int subPosition);

        void onIsSelect();
    }

    public NewBackupCloudVideoListAdapter(Context context, List<Object> items, NewDeviceInfo deviceInfo) {
        this.context = context;
        this.items = items;
        this.deviceInfo = deviceInfo;
    }

    /** The backups belong to a door lock (its snapshots are lock images). */
    public void setLockDevice() {
        lockDevice = true;
    }

    public void setItems(List<Object> items) {
        this.items = items;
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
                if (o instanceof GetBackupVideoListResponse.EventImageInfo) {
                    ((GetBackupVideoListResponse.EventImageInfo) o).setSelect(false);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof GetBackupVideoListResponse.EventImageTitle ? TYPE_TITLE : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.item_ali_cloud_video_time : R.layout.item_ali_cloud_video;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        if (item instanceof GetBackupVideoListResponse.EventImageTitle) {
            ((TextView) view.findViewById(R.id.tv_time_slot)).setText(((GetBackupVideoListResponse.EventImageTitle) item).getTimeTitle());
            return;
        }
        GetBackupVideoListResponse.EventImageInfo info = (GetBackupVideoListResponse.EventImageInfo) item;
        Glide.with(context).load(info.getImage_url()).into((ImageView) view.findViewById(R.id.iv_video_thumb));
        ((TextView) view.findViewById(R.id.tv_video_time)).setText(info.getTime());
        ImageView check = view.findViewById(R.id.iv_video_check);
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        check.setSelected(info.isSelect());
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (edit) {
                info.setSelect(!info.isSelect());
                notifyItemChanged(pos);
                if (onItemClickListener != null) {
                    onItemClickListener.onIsSelect();
                }
            } else if (onItemClickListener != null) {
                int sub = 0;
                for (int i = pos - 1; i >= 0 && !(items.get(i) instanceof GetBackupVideoListResponse.EventImageTitle); i--) {
                    sub++;
                }
                onItemClickListener.onItemClick(v, pos, sub);
            }
        });
    }
}
