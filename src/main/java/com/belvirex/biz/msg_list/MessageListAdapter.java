/*
 * Binds one list of mixed message items, dispatching on each item's class: MessageData rows get
 * text, event icon, picture and doorbell call status, while AliAlarmMessageInfo rows get the time
 * of day, the event text and the snapshot. Each row is a LeftSlideRView built in code around a
 * content layout and a delete menu. A status listener set on each row keeps mOpenView pointing at
 * the one row that is slid open, and restoreItemView and setEdit close it. Taps look up the
 * holder's current position and go to OnItemClickListener; in edit mode they toggle the item's own
 * select flag instead. After each bind the listener is also asked to draw the row's picture.
 */
package com.belvirex.biz.msg_list;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A device's message list of one day (MessageListActivity: MessageData of the app's cloud, door locks
 * included; AliMessageListActivity: AliAlarmMessageInfo of the IoT cloud). Each row slides left to show
 * delete, on the user's own device only; in edit mode the rows show a select mark instead and a tap
 * toggles it. Only one row stays slid open at a time. A radical device without cloud service covers
 * the pictures (setShowRadicalCover).
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ItemViewHolder> {

    private final Context mContext;
    private final NewDeviceInfo mDeviceInfo;
    private final RecyclerView mRecyclerView;
    /**
     * Decides in bindMessageData whether the lock's showMessage is preferred over messageAction.
     */
    private final boolean mIsDoorLock;
    /**
     * Elements may be of any type; an item that is neither MessageData nor AliAlarmMessageInfo
     * binds no text and counts as unselected.
     */
    private List<?> mList = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Read only while binding; setShowRadicalCover does not notify, so the change shows on rows
     * bound afterwards.
     */
    private boolean showRadicalCover = false;
    /**
     * The one row slid open, or null. Set and cleared by the status listener made in
     * onCreateViewHolder and cleared by both restoreItemView methods.
     */
    private LeftSlideRView mOpenView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param isDoorLock door lock messages: the text the lock reported (showMessage) and the lock's
     *                   event icons
     * @param warnScene  the lock tab the list was opened on; rows look the same on every tab, the
     *                   screen filters them by request
     */
    public MessageListAdapter(Context context, NewDeviceInfo deviceInfo, RecyclerView recyclerView, boolean isDoorLock, String warnScene) {
        mContext = context;
        mDeviceInfo = deviceInfo;
        mRecyclerView = recyclerView;
        mIsDoorLock = isDoorLock;
    }

    /** A call's length in seconds as the list shows it: "mm:ss", or "h:mm:ss" from one hour on. */
    public static String getTime(int seconds) {
        // A negative length clamps to 0 and shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 s gives h = 1, m = 125 / 60 = 2, s = 5, so "1:02:05"; 125 s gives h = 0
        // and "02:05".
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The caller's list itself is kept: later changes show after a notify. */
    public void setList(List<?> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setShowRadicalCover(boolean show) {
        showRadicalCover = show;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /** Switching edit mode closes the open row; every row rebinds with its mark shown or hidden. */
    public void setEdit(boolean edit) {
        isEdit = edit;
        // Closed before the rebind: in edit mode binding turns sliding off, so a row left open
        // would have no gesture to close it.
        restoreItemView();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Closes the open row unless the touch (window coordinates) fell inside it. */
    public void restoreItemView(Point point) {
        // Nothing to check when no row is open or there is no touch point.
        if (mOpenView == null || point == null) {
            return;
        }
        int[] location = new int[2];
        // The row's corner is taken in window coordinates, so the point must be in window
        // coordinates too.
        mOpenView.getLocationInWindow(location);
        // Edges count as inside. Example: a row at (0, 300), 1170 wide and 220 high, keeps the
        // touch (500, 400) open but closes on (500, 600), since 600 > 520.
        boolean inside = point.x >= location[0] && point.x <= location[0] + mOpenView.getWidth()
                && point.y >= location[1] && point.y <= location[1] + mOpenView.getHeight();
        if (!inside) {
            // Cleared so later touches do nothing until another row opens.
            mOpenView.resetDelStatus();
            mOpenView = null;
        }
    }

    public void restoreItemView() {
        if (mOpenView != null) {
            mOpenView.resetDelStatus2();
            mOpenView = null;
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built in code rather than inflated, so the content and the menu can be added as separate
        // children.
        LeftSlideRView slideView = new LeftSlideRView(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.msg_list_item, null);
        View menuView = inflater.inflate(R.layout.msg_list_item_delete, null);
        // The row is as wide as the screen plus the menu, so the delete menu has room past the
        // screen's width.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int menuWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_90);
        menuView.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        slideView.addContentView(contentView);
        slideView.addMenuView(menuView);
        slideView.setRecyclerView(mRecyclerView);
        // Each row gets a fixed height of dp_80, with a dp_12 gap below it.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(screenWidth + menuWidth,
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_80));
        params.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_12);
        slideView.setLayoutParams(params);
        // Opening a row closes any other open row, so at most one stays open.
        slideView.setStatusChangeLister(isOpen -> {
            if (isOpen) {
                // The identity check stops a row from closing itself when it reports open again.
                if (mOpenView != null && mOpenView != slideView) {
                    mOpenView.resetDelStatus2();
                }
                mOpenView = slideView;
            } else if (mOpenView == slideView) {
                mOpenView = null;
            }
        });
        return new ItemViewHolder(slideView, contentView, menuView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Object item = mList.get(position);
        LeftSlideRView slideView = (LeftSlideRView) holder.itemView;
        // Sliding to delete works only outside edit mode, and only when the device info exists and
        // selfDevice() is true; it is set on every bind because holders are reused.
        slideView.setOnTouch(!isEdit && mDeviceInfo != null && mDeviceInfo.selfDevice());
        holder.ivSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.tvRadicalCover.setVisibility(showRadicalCover ? View.VISIBLE : View.GONE);
        if (item instanceof MessageData) {
            bindMessageData(holder, (MessageData) item);
        } else if (item instanceof AliAlarmMessageInfo) {
            bindAliMessage(holder, (AliAlarmMessageInfo) item);
        }
        // Set after the type-specific bind, from the item's own select flag.
        holder.ivSelect.setImageResource(isSelected(item) ? R.drawable.icon_list_true : R.drawable.icon_list_false);

        holder.contentView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, because rows can shift
            // after an insert or remove without being rebound.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isEdit) {
                // The flag lives in the item itself, so it survives rebinding; only this row is
                // redrawn, and onIsSelect lets the screen react to the change.
                toggleSelect(mList.get(pos));
                notifyItemChanged(pos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onIsSelect();
                }
            } else if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, pos);
            }
        });
        // The adapter only reports the position; the screen removes the item and notifies.
        holder.menuView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.delete(pos);
            }
        });
        if (mOnItemClickListener != null) {
            // On a view not yet laid out, getWidth and getHeight return 0.
            mOnItemClickListener.showItemBitmap(position, holder.ivPicture, holder.ivPicture.getWidth(), holder.ivPicture.getHeight());
        }
    }

    private void bindMessageData(ItemViewHolder holder, MessageData item) {
        // In these rows the time field carries the camera name.
        holder.tvTime.setText(item.getCameraName());
        // A door lock row shows the lock's own text when there is some, and otherwise
        // messageAction, as every other row does.
        String text = mIsDoorLock && !TextUtils.isEmpty(item.getShowMessage()) ? item.getShowMessage() : item.getMessageAction();
        holder.tvMessage.setText(text);
        // An icon of 0 hides the type icon instead of leaving the last one in a reused holder.
        int icon = eventIcon(item.getEvent_type());
        if (icon != 0) {
            holder.ivType.setImageResource(icon);
            holder.ivType.setVisibility(View.VISIBLE);
        } else {
            holder.ivType.setVisibility(View.GONE);
        }
        // Picture order: an image URL goes through MessageImageLoader with the device's id and
        // password (null without device info), then flag "-1" gets the no-image picture, and
        // otherwise the default picture is used.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            MessageImageLoader.getInstance().loadImage(item.getImageUrl(), holder.ivPicture,
                    mDeviceInfo != null ? mDeviceInfo.getDeviceid() : null,
                    mDeviceInfo != null ? mDeviceInfo.getDevicePasswd() : null, false);
        } else if ("-1".equalsIgnoreCase(item.getFlag())) {
            Glide.with(mContext).load(R.mipmap.icon_without_proper_img).into(holder.ivPicture);
        } else {
            Glide.with(mContext).load(R.drawable.message_list_default_img).into(holder.ivPicture);
        }
        // Run last: an answered or unanswered call replaces the picture that was just set.
        bindCallStatus(holder, item);
    }

    /** Doorbell calls: "1" answered (with its length), "2" unanswered, "3" cancelled, "4" rejected. */
    private void bindCallStatus(ItemViewHolder holder, MessageData item) {
        String status = item.getIsVideoCallStatus();
        // Hidden first, and shown only after the length parses.
        holder.tvCallDuration.setVisibility(View.GONE);
        if ("1".equals(status)) {
            holder.tvCallStatus.setVisibility(View.VISIBLE);
            holder.tvCallStatus.setText(R.string.answered);
            holder.tvCallStatus.setTextColor(mContext.getResources().getColor(R.color.grey_share));
            Glide.with(mContext).load(R.mipmap.img_answered).into(holder.ivPicture);
            if (!TextUtils.isEmpty(item.getCall_duration())) {
                try {
                    // Example: "75" parses to 75 and shows "01:15"; text that is not a number
                    // leaves the length hidden.
                    holder.tvCallDuration.setText(getTime(Integer.parseInt(item.getCall_duration())));
                    holder.tvCallDuration.setVisibility(View.VISIBLE);
                } catch (NumberFormatException ignored) {
                }
            }
        } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            holder.tvCallStatus.setVisibility(View.VISIBLE);
            // "2" maps to unanswered, "3" to cancelled, and anything else here ("4") to rejected.
            holder.tvCallStatus.setText("2".equals(status) ? R.string.unanswered
                    : "3".equals(status) ? R.string.cancelled : R.string.rejected);
            holder.tvCallStatus.setTextColor(mContext.getResources().getColor(R.color.color_fd0100));
            Glide.with(mContext).load(R.mipmap.img_unanswered).into(holder.ivPicture);
        } else {
            // Hidden for any other status, null included, since a reused holder may still show an
            // earlier call.
            holder.tvCallStatus.setVisibility(View.GONE);
        }
    }

    private void bindAliMessage(ItemViewHolder holder, AliAlarmMessageInfo item) {
        // A null time, or one of 11 characters or fewer, is shown as it is; longer text loses its
        // first 11 characters.
        String time = item.getEventTime();
        // "yyyy-MM-dd HH:mm:ss": the list is of one day, so only the time of day shows
        holder.tvTime.setText(time != null && time.length() > 11 ? time.substring(11) : time);
        holder.tvMessage.setText(AliAlarmTypeConstant.getAlarmEventMsg(item, mContext));
        // The lock icon and the call views are hidden, since a reused holder may have shown a
        // MessageData row.
        holder.ivType.setVisibility(View.GONE);
        holder.tvCallStatus.setVisibility(View.GONE);
        holder.tvCallDuration.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getEventPicUrl())) {
            // The default picture stands in while the snapshot loads.
            Glide.with(mContext).load(item.getEventPicUrl()).placeholder(R.drawable.message_list_default_img).into(holder.ivPicture);
        } else {
            Glide.with(mContext).load(R.drawable.message_list_default_img).into(holder.ivPicture);
        }
    }

    private static boolean isSelected(Object item) {
        if (item instanceof MessageData) {
            return ((MessageData) item).isSelect();
        }
        // Any other type counts as unselected.
        return item instanceof AliAlarmMessageInfo && ((AliAlarmMessageInfo) item).isSelect();
    }

    /**
     * Items of any other type are left unchanged.
     */
    private static void toggleSelect(Object item) {
        if (item instanceof MessageData) {
            ((MessageData) item).setSelect(!((MessageData) item).isSelect());
        } else if (item instanceof AliAlarmMessageInfo) {
            ((AliAlarmMessageInfo) item).setSelect(!((AliAlarmMessageInfo) item).isSelect());
        }
    }

    /** The icon of an event type; 0 for a type without one. */
    private static int eventIcon(int eventType) {
        // Codes without a case get 0, and bindMessageData then hides the icon.
        switch (eventType) {
            case 0:
                return R.drawable.ic_motion_detection;
            case 102:
                return R.drawable.ic_humanoid_detection;
            case 105:
                return R.drawable.ic_pet_detection_doorbell;
            case 109:
                return R.drawable.ic_face_detection;
            case 200:
                return R.drawable.ic_someone_appears;
            case 201:
                return R.drawable.str_someone_is_staying;
            case 202:
                return R.drawable.ic_someone_rang_the_doorbell;
            case 1014:
                return R.drawable.lock_system_freeze;
            case 1015:
                return R.drawable.lock_hostage_alarm;
            case 1016:
                return R.drawable.lock_anti_tamper_alarm;
            case 1017:
                return R.drawable.lock_package_front_of_door;
            case 1018:
                return R.drawable.lock_children_go_out;
            case 10003:
                return R.drawable.ic_package_inspection;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * itemView is the slide wrapper, so the content and the menu are kept separately to attach the
     * clicks.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View contentView;
        final View menuView;
        final ImageView ivSelect;
        final ImageView ivPicture;
        final ImageView ivType;
        final TextView tvRadicalCover;
        final TextView tvTime;
        final TextView tvMessage;
        final TextView tvCallStatus;
        final TextView tvCallDuration;

        ItemViewHolder(@NonNull View itemView, View contentView, View menuView) {
            super(itemView);
            this.contentView = contentView;
            this.menuView = menuView;
            // Every view is looked up inside the content layout, not in the wrapper.
            ivSelect = contentView.findViewById(R.id.iv_select);
            ivPicture = contentView.findViewById(R.id.iv_item_list_bg);
            ivType = contentView.findViewById(R.id.iv_type);
            tvRadicalCover = contentView.findViewById(R.id.tv_radical_cover);
            tvTime = contentView.findViewById(R.id.tv_item_move_check_time);
            tvMessage = contentView.findViewById(R.id.tv_item_remove_message);
            tvCallStatus = contentView.findViewById(R.id.tv_video_call_status);
            tvCallDuration = contentView.findViewById(R.id.tv_call_duration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * The position is the holder's binding position at tap time; the item is still in the
         * list.
         */
        void delete(int position);

        /** A row's select mark changed in edit mode. */
        void onIsSelect();

        /**
         * Receives the picture view together with its size at bind time, which may be 0 before
         * layout.
         */
        void showItemBitmap(int position, ImageView imageView, int width, int height);
    }
}
