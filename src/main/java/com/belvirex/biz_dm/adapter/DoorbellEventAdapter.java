package com.belvirex.biz_dm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo;
import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Cloud event list of a doorbell/lock: thumbnail, time, and the backup (collection), download
 * and delete buttons. A long press enters delete mode, where every row shows its check box.
 * Positions given to the listeners and taken by the setters are positions in the event list
 * (an optional header view does not count).
 */
public class DoorbellEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, EventImageInfo info);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, EventImageInfo info);
    }

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private final List<EventImageInfo> list;
    /** Only the owner may back up or delete events; a shared user just watches. */
    private final boolean isSelf;
    private View headerView;
    private boolean longClickMode;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /** Lock and doorbell rows look the same; isLock and the device are taken as the callers pass them. */
    public DoorbellEventAdapter(List<EventImageInfo> list, boolean isSelf, boolean isLock, NewDeviceInfo deviceInfo) {
        this.list = list;
        this.isSelf = isSelf;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void addHeaderView(View view) {
        this.headerView = view;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    /** fromLongClick enters delete mode and checks the row; otherwise the row's check is toggled. */
    public void setCheckPos(EventImageInfo info, int position, boolean fromLongClick) {
        if (fromLongClick) {
            longClickMode = true;
            info.setDeleteCheck(true);
            notifyDataSetChanged();
        } else {
            info.setDeleteCheck(!info.isDeleteCheck());
            notifyItemChanged(position + headerCount());
        }
    }

    public void setCheckAll(boolean checkAll) {
        for (EventImageInfo info : list) {
            info.setDeleteCheck(checkAll);
        }
        notifyDataSetChanged();
    }

    /** True when the list has events and every one is checked for deletion. */
    public boolean isCheckAll() {
        if (list.isEmpty()) {
            return false;
        }
        for (EventImageInfo info : list) {
            if (!info.isDeleteCheck()) {
                return false;
            }
        }
        return true;
    }

    /** Leaves delete mode and unchecks every row. */
    public void cancelLongClick() {
        longClickMode = false;
        for (EventImageInfo info : list) {
            info.setDeleteCheck(false);
        }
        notifyDataSetChanged();
    }

    public void setCollectionStatus(EventImageInfo info, int position, int backupFlag) {
        info.setBackup_flag(backupFlag);
        notifyItemChanged(position + headerCount());
    }

    /** Clears the playing mark of every row. */
    public void clearCheckState() {
        for (EventImageInfo info : list) {
            info.setSelect(false);
        }
    }

    public void setSelectedState(int position, boolean selected) {
        if (position >= 0 && position < list.size()) {
            list.get(position).setSelect(selected);
        }
    }

    /** Event id of the row being played, or null when none is. */
    public String getSelectedEventId() {
        for (EventImageInfo info : list) {
            if (info.isSelect()) {
                return info.getEvent_id();
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return list.size() + headerCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doorbell_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder h = (ItemHolder) holder;
        int position = adapterPosition - headerCount();
        EventImageInfo info = list.get(position);
        Glide.with(h.itemView.getContext()).load(info.getImage_url()).into(h.ivPic);
        h.tvTime.setText(info.getTime());
        h.itemView.setSelected(info.isSelect());
        h.ivCheck.setVisibility(longClickMode ? View.VISIBLE : View.GONE);
        h.ivCheck.setImageResource(info.isDeleteCheck()
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        int ownerOnly = isSelf && !longClickMode ? View.VISIBLE : View.GONE;
        h.ivCollection.setVisibility(ownerOnly);
        h.ivDelete.setVisibility(ownerOnly);
        h.ivDownload.setVisibility(longClickMode ? View.GONE : View.VISIBLE);
        h.ivCollection.setImageResource(info.getBackup_flag() == 1
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

        View.OnClickListener click = v -> {
            int pos = h.getAdapterPosition() - headerCount();
            if (onItemClickListener != null && pos >= 0 && pos < list.size()) {
                onItemClickListener.onItemClick(v, pos, list.get(pos));
            }
        };
        h.itemView.setOnClickListener(v -> {
            // In delete mode a tap on the row checks it, as a tap on its check box does.
            click.onClick(longClickMode ? h.ivCheck : v);
        });
        h.ivCheck.setOnClickListener(click);
        h.ivCollection.setOnClickListener(click);
        h.ivDownload.setOnClickListener(click);
        h.ivDelete.setOnClickListener(click);
        h.itemView.setOnLongClickListener(v -> {
            int pos = h.getAdapterPosition() - headerCount();
            // Only the owner may delete, so only the owner gets delete mode.
            if (!isSelf || longClickMode || onItemLongClickListener == null || pos < 0 || pos >= list.size()) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, pos, list.get(pos));
            return true;
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivCheck;
        final ImageView ivPic;
        final TextView tvTime;
        final ImageView ivCollection;
        final ImageView ivDownload;
        final ImageView ivDelete;

        ItemHolder(View view) {
            super(view);
            ivCheck = view.findViewById(R.id.iv_check);
            ivPic = view.findViewById(R.id.iv_event_pic);
            tvTime = view.findViewById(R.id.tv_event_time);
            ivCollection = view.findViewById(R.id.iv_collection);
            ivDownload = view.findViewById(R.id.iv_download);
            ivDelete = view.findViewById(R.id.iv_delete);
        }
    }
}
