/*
 * Shows the lock's messages for the day as RecyclerView rows, each with an event time, action
 * text, a click callback and a picture. setData swaps in the caller's list and redraws every row,
 * and onBindViewHolder then reads that list by position. A row with an image URL loads it through
 * CloudImageLoader, using the device id and password given to the constructor. A row without one
 * gets a local picture picked by event type, through isOutOpenDoor and the LockConstant codes. The
 * first row hides its top connector line.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.raldatro.lib_common_data.bean.MessageData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LockTodayMsgAdapter extends RecyclerView.Adapter<LockTodayMsgAdapter.ToadyMsgViewHold> {

    private Context mContext;
    /**
     * Passed together with devicePwd to CloudImageLoader for every remote image this adapter
     * loads.
     */
    private String deviceId;
    private String devicePwd;

    private LayoutInflater mLayoutInflater;
    private List<MessageData> mList;
    private LockToadyMsgListener mListener;

    public LockTodayMsgAdapter(Context context, String devId, String password, LockToadyMsgListener listener) {
        super();
        mContext = context;
        deviceId = devId;
        devicePwd = password;
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * True for the six credential unlock codes 1002 to 1007 from LockConstant. The
     * forced-fingerprint code 1015 is not in this set, so onBindViewHolder can give it its own
     * alarm picture.
     */
    private boolean isOutOpenDoor(MessageData messageData) {
        return messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_BY_PWD
                || messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_BY_FINGER
                || messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_BY_FACE
                || messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_BY_CARD
                || messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_PALM
                || messageData.getEventType() == LockConstant.LOCK_OPEN_DOOR_TEMP_PWD;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list are read on the next
     * bind. notifyDataSetChanged rebinds every row.
     */
    public void setData(List<MessageData> messageDataList) {
        mList = messageDataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ToadyMsgViewHold holder, int position) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        MessageData data = mList.get(position);

        holder.timeTv.setText(data.getEvent_time());
        holder.contentTv.setText(data.getMessageAction());

        // Reads mList again at tap time, using the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(mList.get(position), position);
            }
        });

        // Both branches are needed because holders are recycled: a holder first bound at row 0
        // would otherwise keep its line hidden when reused further down. INVISIBLE keeps the
        // line's space, so rows stay aligned.
        if(position == 0){
            holder.topLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }

        // The order of the checks decides the picture, and a code that matches isOutOpenDoor wins
        // first. For example, 1015 fails isOutOpenDoor, 1008 and 5, so it gets the forced-unlock
        // image, while 1003 gets the outside-unlock image.
        if (TextUtils.isEmpty(data.getImageUrl())) {
            if (isOutOpenDoor(data)) { // 用户解锁
                Glide.with(mContext).load(R.mipmap.lock_out_open_door_bg).into(holder.contentImg);
            } else if (data.getEventType() == 1008) { // 主人出门了
                Glide.with(mContext).load(R.mipmap.lock_inner_open_door_bg).into(holder.contentImg);
            } else if (data.getEventType() == 5) { // 低电量告警
                Glide.with(mContext).load(R.mipmap.lock_low_battery).into(holder.contentImg);
            } else if (data.getEventType() == LockConstant.LOCK_OPEN_DOOR_BY_FORCE_FINGER) { // 胁迫开锁
                Glide.with(mContext).load(R.mipmap.lock_force_alarm_bg).into(holder.contentImg);
            } else { // 默认
                Glide.with(mContext).load(R.mipmap.lock_tody_msg_bg).into(holder.contentImg);
            }
        } else { // 加载图片
            // Set only on this branch; the placeholder branch leaves whatever scale type the
            // recycled view already has.
            holder.contentImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CloudImageLoader.getInstance().loadImage(data.getImageUrl(), holder.contentImg, deviceId, devicePwd, true);
        }
    }

    @NonNull
    @Override
    public ToadyMsgViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still lets the row's layout params apply.
        View view = mLayoutInflater.inflate(R.layout.item_today_msg_layut, parent, false);
        return new ToadyMsgViewHold(view);
    }

    public static class ToadyMsgViewHold extends RecyclerView.ViewHolder {

        private AppCompatTextView timeTv;
        private AppCompatTextView contentTv;
        private RoundedImageView contentImg;
        private View topLineView;

        public ToadyMsgViewHold(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.lock_msg_happen_time_tv);
            contentTv = itemView.findViewById(R.id.lock_msg_content_tv);
            contentImg = itemView.findViewById(R.id.lock_today_msg_img);
            topLineView = itemView.findViewById(R.id.top_line_view);
        }

    }
}
