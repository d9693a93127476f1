/*
 * Drives a RecyclerView over one mixed list where each EventListInfo is drawn as a title row and
 * each VideoContent as a clip row. A clip row shows start time, duration, an event-type icon, and
 * a status label that is visible only while the clip's selection flag is set. Selection and
 * playback state are kept in flags on the items themselves. Row taps and the public setters change
 * those flags and then ask RecyclerView to rebind, and onBindViewHolder redraws every row from the
 * flags. setUpEventListPostion lets a playback time pick the selected clip and report it through
 * the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "EventListRecycleAdapter";
    public static final int TITLE = 0;
    public static final int SUBTITLE = 1;
    /**
     * Only EventListInfo and VideoContent items get a view type; any other object yields -1, for
     * which onCreateViewHolder returns null.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Set on every clip bind, so it refers to the last clip row bound rather than to a particular
     * item; the click handler and setUpEventListPostion both touch it before a full rebind.
     */
    public ContentHolder siteHolder;

    public EventListRecycleAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof EventListInfo) {
            return TITLE;
        } else if (items.get(position) instanceof EventListInfo.VideoContent) {
            return SUBTITLE;

        }
        return -1;
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Taken from the holder, which was created for the type getItemViewType reported at this
        // position, so the cast below matches the item.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case SUBTITLE:
                //设置内容
                siteHolder = (ContentHolder) holder;
                siteHolder.time_stamp.setText(TimeUtil.formatTimeHHmmss((int) ((EventListInfo.VideoContent) items.get(position)).getBeginTime()));
                // The duration is the difference of the two stored times, in their own units:
                // begin 3600 and end 3690 pass 90 to the formatter.
                long lastTime = ((EventListInfo.VideoContent) items.get(position)).getEndTime() - ((EventListInfo.VideoContent) items.get(position)).getBeginTime();

                siteHolder.tv_time_duration.setText(TimeUtil.formatTimeHHmmssRemoveHour((int) lastTime));
                // The status text is picked only for the selected row, in this order: ended beats
                // paused, and anything else reads as playing. The label on other rows is hidden
                // further down, so their stale text never shows.
                if (((EventListInfo.VideoContent) items.get(position)).isTure()) {//选中状态
                    LogUtils.e("TAG", "isPlayerStop:" + ((EventListInfo.VideoContent) items.get(position)).isPlayerStop()+ "  "+position);
                    if ((((EventListInfo.VideoContent) items.get(position)).isPlayerStop())) {//播放结束
                        siteHolder.tv_play_status.setText(R.string.ended);
                    } else if (((EventListInfo.VideoContent) items.get(position)).isPlayerPause()) {//暂停
                        siteHolder.tv_play_status.setText(R.string.pause_in_progress);
                    } else {
                        siteHolder.tv_play_status.setText(R.string.playing);
                    }
                }

                ((ContentHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing, and the selection is not changed
                        // either.
                        if (onItemClickListener != null) {
                            EventListInfo.VideoContent videoContent = ((EventListInfo.VideoContent) items.get(position));
                            // The listener is called before the flags change, so any item state it
                            // reads is the selection from before this tap.
                            onItemClickListener.onItemClick(siteHolder.itemView, position, ((EventListInfo.VideoContent) items.get(position)).getBeginTime(), ((EventListInfo.VideoContent) items.get(position)).getEndTime(), videoContent);
                            // Every clip is cleared and then the tapped one is set, which leaves
                            // exactly one selected row after a tap.
                            for (int i = 0; i < items.size(); i++) {
                                if ((items.get(i)) instanceof EventListInfo.VideoContent) {
                                    ((EventListInfo.VideoContent) items.get(i)).setTure(false);
                                }
                            }
                            ((EventListInfo.VideoContent) items.get(position)).setTure(true);
                            // The flag was set just above, so this shows the label on siteHolder,
                            // the last clip row bound; notifyDataSetChanged then redraws every row
                            // from the flags anyway.
                            if (((EventListInfo.VideoContent) items.get(position)).isTure()) {
                                siteHolder.tv_play_status.setVisibility(View.VISIBLE);
                            } else {
                                siteHolder.tv_play_status.setVisibility(View.INVISIBLE);
                            }
                            notifyDataSetChanged();
                        }


                    }
                });

                // Set on every bind because recycled views keep the visibility of whatever item
                // they showed before.
                if (((EventListInfo.VideoContent) items.get(position)).isTure()) {
                    siteHolder.tv_play_status.setVisibility(View.VISIBLE);
                } else {
                    siteHolder.tv_play_status.setVisibility(View.INVISIBLE);
                }

                int resIcon = GetEventType.getEventListIconByCode(((EventListInfo.VideoContent) items.get(position)).getEvent_type());
                // A zero result means there is no icon for this code; clearing the drawable stops
                // a recycled row from keeping the previous clip's icon.
                if (resIcon != 0) {
                    siteHolder.iv_type.setImageResource(resIcon);
                } else {
                    siteHolder.iv_type.setImageDrawable(null);
                }
                break;
            case TITLE:
                TitleHolder headHolder = (TitleHolder) holder;
                // The title is read at the holder's layout position rather than at the position
                // argument.
                headHolder.name.setText(((EventListInfo) items.get(holder.getLayoutPosition())).getTimeTitle());
                LogUtils.e("TAG", "position--:"+position);
                break;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case SUBTITLE:
                view = inflater.inflate(R.layout.item_event_list_content, parent, false);
                return new ContentHolder(view);
            case TITLE:
                view = inflater.inflate(R.layout.item_event_list_titel, parent, false);
                return new TitleHolder(view);

            default:
                return null;
        }
    }


    public void setItems(List<Object> items) {
        // Stores the caller's list itself, not a copy, and does not notify, so the caller has to
        // trigger a refresh after swapping the data.
        this.items = items;
    }

    public class TitleHolder extends BaseViewHolder {
        public TextView name;

        public TitleHolder(View itemView) {
            super(itemView);
            name = (TextView) getView(R.id.cloud_title_name);
        }

        /**
         * Hiding sets both size and visibility, so the row takes no space; showing gives back full
         * width and wrap-content height.
         */
        public void setVisibility(boolean show) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (show) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    public class ContentHolder extends BaseViewHolder {
        public TextView time_stamp, tv_play_status, tv_time_duration;//时间戳 --格式HH:mm:ss

        public AppCompatImageView iv_type;


        public ContentHolder(View itemView) {
            super(itemView);
            time_stamp = (TextView) getView(R.id.iv_time_stamp);
            tv_play_status = (TextView) getView(R.id.tv_play_status);
            iv_type = (AppCompatImageView) getView(R.id.iv_type);
            tv_time_duration = (TextView) getView(R.id.tv_time_duration);

        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the stop flag on the given object and rebinds everything; the change shows only if the
     * object is in items, and null is ignored.
     */
    public void setPosition(EventListInfo.VideoContent videoContent,boolean stop) {
        if (videoContent != null) {
            videoContent.setPlayerStop(stop);
            notifyDataSetChanged();
        }
    }
    /**
     * Index variant: -1 means no row, and out-of-range indexes or title rows are ignored. Only
     * that row is rebound.
     */
    public void setPosition(int position,boolean stop) {
        if (position==-1){
            return;
        }
        if (items != null && items.size() > position) {
            if (items.get(position) instanceof EventListInfo.VideoContent){
                ((EventListInfo.VideoContent) items.get(position)).setPlayerStop(stop);
                notifyItemChanged(position);
            }

        }
    }

    /**
     * Sets stop and selection on one row; clearing both also clears pause, so the row goes back to
     * neutral. The selection of other rows is left as it was.
     */
    public void updateCheckUI(int position, boolean isStop, boolean isCheck) {
        if (position==-1){
            return;
        }
        if (items != null && items.size() > position) {
            if (items.get(position) instanceof EventListInfo.VideoContent){
                ((EventListInfo.VideoContent) items.get(position)).setPlayerStop(isStop);
                ((EventListInfo.VideoContent) items.get(position)).setTure(isCheck);
                if (!isStop&&!isCheck) {
                    ((EventListInfo.VideoContent) items.get(position)).setPlayerPause(false);
                }
                notifyItemChanged(position);
            }
        }
    }

    /**
     * onItemClick comes from row taps, and onUpEventListPostionClick from setUpEventListPostion
     * when playback time lands inside a clip.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, long beginTime, long endTime, EventListInfo.VideoContent videoContent);

        /*时间刻度响应更新*/
        void onUpEventListPostionClick(int position, long beginTime, long endTime);
        //点击了事件
        void onIsSelect();
    }

    /**
     * Uses the same guards as setPosition(int, boolean): -1, out-of-range indexes and title rows
     * are ignored.
     */
    public void setPositionPause(int id, boolean isPlayerPause) {
        if (id==-1){
            return;
        }
        if (items != null && items.size() > id) {
            if (items.get(id) instanceof EventListInfo.VideoContent){
                ((EventListInfo.VideoContent) items.get(id)).setPlayerPause(isPlayerPause);
                notifyItemChanged(id);
            }
        }

    }
    public void setUpEventListPostion(long startTimeMillis) {
        LogUtils.e(TAG, "给事件列表状态更新-startTimeMillis:" + startTimeMillis);
        // A null list or a time of zero or less changes nothing and does not rebind.
        if (items != null && startTimeMillis>0){
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof EventListInfo.VideoContent) {
                    ((EventListInfo.VideoContent) items.get(i)).setTure(false);
                    // Both ends are inclusive. With clips 100–200 and 200–300, time 150 selects
                    // only the first, while time 200 matches both; both get selected and the
                    // listener is called twice.
                    if (startTimeMillis>=((EventListInfo.VideoContent) items.get(i)).getBeginTime()
                    &&startTimeMillis<=((EventListInfo.VideoContent) items.get(i)).getEndTime()){
                        LogUtils.e(TAG, "给事件列表状态更新-getBeginTime:" + ((EventListInfo.VideoContent) items.get(i)).getBeginTime()+"  getEndTime:"+((EventListInfo.VideoContent) items.get(i)).getEndTime());
                        // Matching clips are selected only when a listener is set; without one,
                        // this call just clears every row.
                        if (onItemClickListener!=null){
                            onItemClickListener.onUpEventListPostionClick(i, ((EventListInfo.VideoContent) items.get(i)).getBeginTime(), ((EventListInfo.VideoContent) items.get(i)).getEndTime());
                            ((EventListInfo.VideoContent) items.get(i)).setTure(true);
                            if (siteHolder == null) {
                                // No clip row is bound yet; the rebind below shows the status.
                            } else if (((EventListInfo.VideoContent) items.get(i)).isTure()) {
                                siteHolder.tv_play_status.setVisibility(View.VISIBLE);
                            } else {
                                siteHolder.tv_play_status.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            // A full rebind is needed because any number of rows may have lost or gained the
            // selection.
            notifyDataSetChanged();
        }
    }

}
