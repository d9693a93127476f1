package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The Aliyun cloud recordings grid: a full-width header per time slot (view type 0) and a cell per
 * recording (view type 1). In edit mode a tap ticks a recording for deletion instead of playing it.
 */
public class AliCloudVideoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VIDEO = 1;

    private final Context context;
    private final List<Object> list;
    private final NewDeviceInfo deviceInfo;
    private boolean edit;
    private OnItemClickListener onItemClickListener;

    public AliCloudVideoRecycleAdapter(Context context, List<Object> list, NewDeviceInfo deviceInfo) {
        this.context = context;
        this.list = list;
        this.deviceInfo = deviceInfo;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AliCloudVideoInfo mCloudMsgInfo, int position);

        void onIsSelect();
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
            for (Object o : list) {
                if (o instanceof AliCloudVideoInfo) {
                    ((AliCloudVideoInfo) o).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof AliCloudVideoInfo.AliCoudVideoTimeShot ? TYPE_HEADER : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_ali_cloud_video_time : R.layout.item_ali_cloud_video;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        View view = holder.itemView;
        if (item instanceof AliCloudVideoInfo.AliCoudVideoTimeShot) {
            ((TextView) view.findViewById(R.id.tv_time_slot)).setText(((AliCloudVideoInfo.AliCoudVideoTimeShot) item).getTimeShot());
            return;
        }
        AliCloudVideoInfo info = (AliCloudVideoInfo) item;
        ImageView thumb = view.findViewById(R.id.iv_video_thumb);
        Glide.with(context).load(info.getSnapshotUrl()).into(thumb);
        String begin = info.getBeginTime();
        // "yyyy-MM-dd HH:mm:ss": the cell shows the time of day only.
        ((TextView) view.findViewById(R.id.tv_video_time)).setText(begin != null && begin.contains(" ") ? begin.substring(begin.indexOf(' ') + 1) : begin);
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
                onItemClickListener.onItemClick(v, info, pos);
            }
        });
    }
}
