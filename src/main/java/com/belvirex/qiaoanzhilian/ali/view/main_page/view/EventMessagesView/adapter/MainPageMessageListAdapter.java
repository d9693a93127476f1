/*
 * Adapts a list of message records to a RecyclerView in which each row is a swipe-to-reveal
 * container wrapping an inflated content layout and, outside the alternate mode, a delete menu; an
 * optional header view takes adapter position 0. onCreateViewHolder builds the slide container and
 * sizes it, and onBindViewHolder maps the adapter position back to a data index and fills the row.
 * Binding sets the text, the selection marker, the thumbnail, the call-status overlay and the
 * event icon, then wires click handlers that report data indices to an external listener. The
 * adapter tracks the single row whose menu is open, and the edit, all-select and alternate-mode
 * flags decide whether rows can be swiped or selected.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ailabs.tg.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.belvirex.biz.msg_list.MessageListAdapter;
import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MainPageMessageListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; only TYPE_HEADER gets a plain holder, and every
     * other type goes through createItemViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    /**
     * Data rows, without the header; entries that are not MessageData are skipped at bind time and
     * keep whatever the holder last showed.
     */
    private List<Object> mList = new ArrayList<>();

    /**
     * While non-null, this view occupies adapter position 0 and every data index is shifted by
     * one.
     */
    private View mHeaderView;
    private boolean isEdit = false;
    private boolean isAllSelect = false;

    private NewDeviceInfo mNewDeviceInfo;
    private String deviceName;
    /**
     * The one row whose delete menu is open, so that opening another row or entering edit mode can
     * close it.
     */
    private LeftSlideRView mLeftSlideView;
    private OnItemClickListener mOnItemClickListener;
    private final RecyclerView mRecyclerView;
    private boolean showDeviceName;
    /**
     * Alternate mode: rows are never swipeable, are sized to their content and get no delete menu.
     */
    private boolean isLingDouble = false;

    public MainPageMessageListAdapter(Context context, NewDeviceInfo newDeviceInfo,
        RecyclerView recyclerView) {
        // Defaults to showing the device name on each row.
        this(context, newDeviceInfo, recyclerView, true);
    }

    public MainPageMessageListAdapter(Context context, NewDeviceInfo newDeviceInfo,
        RecyclerView recyclerView, boolean showDeviceName) {
        this.mContext = context;
        this.mNewDeviceInfo = newDeviceInfo;
        this.mRecyclerView = recyclerView;
        this.showDeviceName = showDeviceName;
    }

    public void addHeaderView(View headerView) {
        // Only the first header is kept; later calls are ignored until removeHeaderView clears it.
        if (mHeaderView == null) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }
    }

    public void closeAllSlide() {
        if (mLeftSlideView != null) {
            // Closes the open row and forgets it, so later calls do nothing until a row is opened
            // again.
            mLeftSlideView.resetDelStatus2();
            mLeftSlideView = null;
        }
    }

    /**
     * Fills one data row; loadImage runs before setupVideoCallStatus so a call image can replace
     * the message thumbnail, and click handlers are rebound on every bind so they capture this
     * row's item and data index rather than those of a recycled row.
     */
    private void bindMessageData(ItemViewHolder holder, MessageData item, int position) {
        // 保存原始引用
        LeftSlideRView leftSlideRView = (LeftSlideRView) holder.itemView;

        // 设置设备名称显示
        if (showDeviceName) {
            holder.tv_item_camera_name.setText(deviceName);
            holder.tv_item_camera_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_camera_name.setVisibility(View.GONE);
        }

        // 设置基础文本信息
        holder.tv_item_move_check_time.setText(item.getCameraName());
        holder.tv_item_remove_message.setText(item.getMessageAction());

        // 设置触摸状态
        if (isLingDouble) {
            // Touch priority: alternate mode always blocks swiping, edit mode shows the selection
            // marker and blocks swiping, and otherwise swiping is allowed only when device info is
            // present and selfDevice() is true.
            leftSlideRView.setOnTouch(false);
        } else if (isEdit) {
            holder.iv_select.setVisibility(View.VISIBLE);
            leftSlideRView.setOnTouch(false);
        } else {
            holder.iv_select.setVisibility(View.GONE);
            boolean canTouch = mNewDeviceInfo != null && mNewDeviceInfo.selfDevice();
            leftSlideRView.setOnTouch(canTouch);
        }

        // 设置选择状态
        boolean isSelected = item.isSelect() || isAllSelect;
        // The item flag is ORed with all-select and written back, so items bound while all-select
        // is on stay selected even after all-select is turned off.
        item.setSelect(isSelected);
        holder.iv_select.setImageResource(isSelected ?
                R.drawable.icon_list_true : R.drawable.icon_list_false);

        // 加载背景图片
        loadImage(item, holder.iv_item_list_bg);

        // 设置鸟类名称图标
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.vector_bird_event);
        if (drawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so a 20dp square
            // is set here; without bounds the icon would not size correctly.
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_20);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_20);
            drawable.setBounds(0, 0, width, height);
            holder.tv_bird_name.setCompoundDrawablesRelative(drawable, null, null, null);
        }

        // 设置鸟类名称显示
        boolean isBirdEvent = item.getEvent_type() == 114;
        // The bird-name row appears only for event type 114, but its text is set either way.
        holder.cl_bird_name.setVisibility(isBirdEvent ? View.VISIBLE : View.GONE);
        holder.tv_bird_name.setText(item.getBird_name());

        // 设置视频通话状态
        setupVideoCallStatus(holder, item);

        // 每个 ViewHolder 独立设置点击事件
        setupClickListeners(holder, item, position);

        // 设置事件类型图标
        int eventType = item.getEvent_type();
        setupEventIcon(holder, eventType);

    }

    /**
     * Each callback passes the data index, not the adapter position, to the listener.
     */
    private void setupClickListeners(ItemViewHolder holder, MessageData item, int position) {
        // 内容区域点击
        holder.contentView.setOnClickListener(v -> {
            if (isEdit) {
                item.setSelect(!item.isSelect());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onIsSelect(position);
                }
                // In edit mode a tap toggles selection and rebinds just this row, converting back
                // to an adapter position because the header occupies slot 0.
                notifyItemChanged(getAdapterPositionForDataPosition(position));
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        // 长按事件
        holder.contentView.setOnLongClickListener(v -> {
            if (!isEdit && mOnItemClickListener != null) {
                mOnItemClickListener.onLongClick(v, position);
            }
            // Returning false leaves the long press unconsumed, so Android can still deliver the
            // click when the finger lifts.
            return false;
        });

        // 删除按钮
        holder.menuView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The delete menu only reports the index; removing the data and notifying is left
                // to the listener.
                mOnItemClickListener.delete(position);
            }
        });

        // 选择按钮
        holder.iv_select.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onIsSelect(position);
            }
            notifyItemChanged(getAdapterPositionForDataPosition(position));
        });
    }

    // 辅助方法：将数据位置转换为适配器位置
    private int getAdapterPositionForDataPosition(int dataPosition) {
        // With a header, data index 2 becomes adapter position 3; without one it stays 2.
        return (mHeaderView != null) ? dataPosition + 1 : dataPosition;
    }


    /**
     * Status "1" shows the answered text in grey and may show the call duration; "2", "3" and "4"
     * share a red style and the unanswered image; any other value, including null, hides both call
     * views.
     */
    private void setupVideoCallStatus(ItemViewHolder holder, MessageData item) {
        String status = item.getIsVideoCallStatus();

        if (TextUtils.equals(status, "1")) {
            // Answered 状态
            holder.tv_video_call_status.setVisibility(View.VISIBLE);
            holder.tv_video_call_status.setText(R.string.answered);
            holder.tv_video_call_status.setTextColor(
                    mContext.getResources().getColor(R.color.grey_share));

            // Loaded into the thumbnail view, so for answered calls this image takes the place of
            // the message image set earlier in binding.
            Glide.with(mContext)
                    .load(R.mipmap.img_answered)
                    .into(holder.iv_item_list_bg);

            // 显示通话时长
            if (!TextUtils.isEmpty(item.getCall_duration()) && item.getCall_duration() != null) {
                // TextUtils.isEmpty already covers null; the duration string is parsed as an
                // integer before MessageListAdapter.getTime formats it.
                holder.tv_call_duration.setVisibility(View.VISIBLE);
                holder.tv_call_duration.setText(
                        MessageListAdapter.getTime(Integer.parseInt(item.getCall_duration())));
            } else {
                holder.tv_call_duration.setVisibility(View.GONE);
            }

        } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            // Unanswered/Cancelled/Rejected 状态
            holder.tv_video_call_status.setVisibility(View.VISIBLE);

            // 设置不同状态的文本
            if ("2".equals(status)) {
                holder.tv_video_call_status.setText(R.string.unanswered);
            } else if ("3".equals(status)) {
                holder.tv_video_call_status.setText(R.string.cancelled);
            } else if ("4".equals(status)) {
                holder.tv_video_call_status.setText(R.string.rejected);
            }

            // 统一设置红色
            holder.tv_video_call_status.setTextColor(
                    mContext.getResources().getColor(R.color.color_fd0100));

            // Same thumbnail replacement as above, with the unanswered image for all three of
            // these statuses.
            Glide.with(mContext)
                    .load(R.mipmap.img_unanswered)
                    .into(holder.iv_item_list_bg);

            holder.tv_call_duration.setVisibility(View.GONE);

        } else {
            // 无视频通话状态
            holder.tv_video_call_status.setVisibility(View.GONE);
            holder.tv_call_duration.setVisibility(View.GONE);
        }
    }

    // 按事件类型设置图标，未知类型保持原图标
    private void setupEventIcon(ItemViewHolder holder, int eventType) {
        // Zero marks a type with no case below, so the fallback branch is taken.
        int iconRes = 0;
        switch (eventType) {
            case 0:
                iconRes = R.drawable.ic_motion_detection;
                break;
            case 105:
                iconRes = R.drawable.ic_pet_detection_doorbell;
                break;
            case 102:
                iconRes = R.drawable.ic_humanoid_detection;
                break;
            case 10003:
                iconRes = R.drawable.ic_package_inspection;
                break;
            case 109:
                iconRes = R.drawable.ic_face_detection;
                break;
            case 200:
                iconRes = R.drawable.ic_someone_appears;
                break;
            case 201:
                iconRes = R.drawable.str_someone_is_staying;
                break;
            case 202:
                iconRes = R.drawable.ic_someone_rang_the_doorbell;
                break;
            case 1014:
                iconRes = R.drawable.lock_system_freeze;
                break;
            case 1015:
                iconRes = R.drawable.lock_hostage_alarm;
                break;
            case 1016:
                iconRes = R.drawable.lock_anti_tamper_alarm;
                break;
            case 1017:
                iconRes = R.drawable.lock_package_front_of_door;
                break;
            case 1018:
                iconRes = R.drawable.lock_children_go_out;
                break;
        }
        if (iconRes != 0) {
            holder.iv_type.setImageResource(iconRes);
        } else {
            // Unknown types restore the drawable captured when the holder was built, so a recycled
            // row does not keep the previous row's event icon.
            holder.iv_type.setImageDrawable(holder.iv_type_default);
        }
    }

    /**
     * With no URL, flag "-1" (compared case-insensitively) selects one placeholder and any other
     * flag the default image; with a URL, the loader is given the device id and password, or nulls
     * when no device info is set.
     */
    private void loadImage(MessageData item, RoundedImageView imageView) {
        String imageUrl = item.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            if ("-1".equalsIgnoreCase(item.getFlag())) {
                Glide.with(mContext)
                        .load(R.mipmap.icon_without_proper_img)
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.message_list_default_img)
                        .into(imageView);
            }
        } else {
            MessageImageLoader.getInstance().loadImage(
                    imageUrl,
                    imageView,
                    mNewDeviceInfo != null ? mNewDeviceInfo.getDeviceid() : null,
                    mNewDeviceInfo != null ? mNewDeviceInfo.getDevicePasswd() : null,
                    false
            );
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the same view instance that was passed to addHeaderView.
            return new HeaderViewHolder(mHeaderView);
        } else {
            return createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {

        if (holder instanceof HeaderViewHolder) return;

        // 处理header偏移
        int realPosition = hasHeader() ? position - 1 : position;
        // The index check makes a stale position, or a position bound just after the list shrank,
        // a silent no-op.
        if (realPosition < 0 || realPosition >= mList.size()) return;

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Object item = mList.get(realPosition);

        if (item instanceof MessageData) {
            // Passes realPosition, the data index, which the click handlers later report.
            bindMessageData(itemHolder, (MessageData) item, realPosition);
        }
    }

    @NonNull
    private ItemViewHolder createItemViewHolder(ViewGroup parent) {

        LeftSlideRView leftSlideRView = new LeftSlideRView(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's XML layout params are not applied; the slide
        // container gets its size from setupLayoutParams instead.
        View contentView = inflater.inflate(R.layout.main_message_item, null);
        View menuView = inflater.inflate(R.layout.main_message_item_delete, null);

        setupLayoutParams(leftSlideRView, mContext, menuView);
        leftSlideRView.addContentView(contentView);
        leftSlideRView.setRecyclerView(mRecyclerView);
        // When a row opens, any other open row is closed first, so at most one menu stays open
        // through this callback.
        leftSlideRView.setStatusChangeLister(isOpen -> {
            if (isOpen) {
                if (mLeftSlideView != null && mLeftSlideView != leftSlideRView) {
                    mLeftSlideView.resetDelStatus2();
                }
                mLeftSlideView = leftSlideRView;
            }
        });

        // 设置触摸状态
        boolean canTouch = !isLingDouble && !isEdit && mNewDeviceInfo != null &&
                mNewDeviceInfo.selfDevice();
        // Initial touch state uses the same rules as binding; bindMessageData sets it again on
        // every bind.
        leftSlideRView.setOnTouch(isLingDouble ? false : canTouch);

        return new ItemViewHolder(leftSlideRView, contentView, menuView);
    }

    private void setupLayoutParams(LeftSlideRView slideView, Context context, View menuView) {
        Resources resources = context.getResources();
        // The container is the screen width plus the 90dp menu, so the content fills the screen
        // and the menu sits off to the right; for example, a 1080px screen with 270px menu width
        // gives 1350px.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int menuWidth = resources.getDimensionPixelSize(R.dimen.dp_90);
        int totalWidth = screenWidth + menuWidth;

        LinearLayout.LayoutParams params;

        // Only the fixed-height branch adds the menu view, so rows built in alternate mode have
        // nothing to reveal; the flag is read when the row is created, so changing it later does
        // not resize existing rows.
        if (isLingDouble) {
            // 高度跟随内容
            params = new LinearLayout.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A raw pixel margin here, whereas the other branch converts 12dp to pixels.
            params.bottomMargin = 15;
        } else {
            // 固定高度
            int itemHeight = resources.getDimensionPixelSize(R.dimen.dp_80);
            params = new LinearLayout.LayoutParams(totalWidth, itemHeight);
            params.bottomMargin = DPIUtil.dip2px(12);
            // 仅在此模式下添加菜单视图
            slideView.addMenuView(menuView);
        }

        slideView.setLayoutParams(params);
    }


    @Override
    public int getItemCount() {
        int dataCount = mList.size();
        // Example: header plus 3 messages gives 4 rows, and adapter position 2 maps to data index
        // 1.
        return (mHeaderView != null) ? dataCount + 1 : dataCount;
    }

    @Override
    public int getItemViewType(int position) {
        return (mHeaderView != null && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    public boolean hasHeader() {
        return mHeaderView != null;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void removeHeaderView() {
        if (mHeaderView != null) {
            mHeaderView = null;
            // Removing the header shifts every row up by one position.
            notifyItemRemoved(0);
        }
    }

    /**
     * Hit-tests the point against the open row in window coordinates, edges included, and closes
     * the row only when the point lies outside it.
     */
    public void restoreItemView(Point point) {
        if (mLeftSlideView == null) {
            return;
        }

        int[] location = new int[2];
        mLeftSlideView.getLocationInWindow(location);
        int slideViewWidth = mLeftSlideView.getWidth();
        int slideViewHeight = mLeftSlideView.getHeight();

        boolean inside = point.x >= location[0] && point.y >= location[1]
                && point.x <= location[0] + slideViewWidth
                && point.y <= location[1] + slideViewHeight;
        if (!inside) {
            mLeftSlideView.resetDelStatus();
        }
    }

    /**
     * Closes the open row but, unlike closeAllSlide, keeps the reference to it.
     */
    public void restoreItemView() {
        if (mLeftSlideView == null) {
            return;
        }

        mLeftSlideView.resetDelStatus2();
    }

    public void setAllSelect(boolean allSelect) {
        // No notify here; the flag reaches rows only when they are next bound.
        isAllSelect = allSelect;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        // Closing the open row and rebinding every row makes the selection markers and touch rules
        // follow the new mode at once.
        isEdit = edit;

        if (mLeftSlideView != null) {
            mLeftSlideView.resetDelStatus2();
        }

        notifyDataSetChanged();
    }

    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setList(List list) {
        // The caller's list is stored by reference, so changes made to it later are seen at the
        // next bind.
        mList = list;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public View contentView;
        public View menuView;
        public TextView tv_item_remove_message;
        public TextView tv_item_camera_name;
        public TextView tv_item_move_check_time;
        public TextView tv_bird_name;
        public TextView tv_video_call_status;
        public TextView tv_call_duration;
        public ConstraintLayout cl_bird_name;
        public RoundedImageView iv_item_list_bg;
        public RelativeLayout rl_item_message_click;
        public ImageView iv_select;
        public ImageView iv_type;
        /**
         * Holds the icon the layout started with, read once in the constructor and used as the
         * fallback for unknown event types.
         */
        private final Drawable iv_type_default;
        public RecyclerView recycleView;

        public ItemViewHolder(@NonNull View itemView, View contentView, View menuView) {
            super(itemView);

            this.contentView = contentView;
            this.menuView = menuView;

            tv_item_remove_message = itemView.findViewById(R.id.tv_item_remove_message);
            tv_item_camera_name = itemView.findViewById(R.id.tv_item_camera_name);
            tv_item_move_check_time = itemView.findViewById(R.id.tv_item_move_check_time);
            tv_bird_name = itemView.findViewById(R.id.tv_bird_name);
            tv_video_call_status = itemView.findViewById(R.id.tv_video_call_status);
            tv_call_duration = itemView.findViewById(R.id.tv_call_duration);
            cl_bird_name = itemView.findViewById(R.id.cl_bird_name);
            iv_item_list_bg = itemView.findViewById(R.id.iv_item_list_bg);
            rl_item_message_click = itemView.findViewById(R.id.rl_item_message_click);
            recycleView = itemView.findViewById(R.id.recycleview);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_type_default = iv_type.getDrawable();
        }
    }

    /**
     * Holder for the header view, which binding leaves untouched.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        mNewDeviceInfo = newDeviceInfo;
    }

    /**
     * Like setNewDeviceInfo and setDeviceName, this does not notify, so it applies to rows created
     * or bound afterwards.
     */
    public void setLingDouble(boolean lingDouble) {
        isLingDouble = lingDouble;
    }

    /**
     * Callbacks from row gestures; every position argument is a data index into the list, not an
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void showItemBitmap(int position, ImageView view, int various, int type);

        void onLongClick(View v, int position);

        void onIsSelect(int position);

        void delete(int position);
    }
}
