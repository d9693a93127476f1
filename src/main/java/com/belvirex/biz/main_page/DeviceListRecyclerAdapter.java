/*
 * Lays out a single position range as headers, then the mList devices, then footers, and maps an
 * adapter position back to a device index by subtracting the header count. Binding a device card
 * sets its name and resets its tip, then hands status, cloud, AI and share drawing and every click
 * to one OnListener. The mTime and mTimer runnables are shared by all cards. The first card that
 * binds while its device is switching or rebooting starts the single timer, and later cards only
 * show the tip text. Apart from their own end conditions, only cancelTimer and cancelMtime take
 * them off the handler.
 */
package com.belvirex.biz.main_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:首页设备列表。Header views (search bar, groups, add-device card) come before the devices
 * and footer views (feed ad) after them; the positions handed to OnListener are those of the device
 * list, without the headers. Status, cloud, AI and share parts of a card are drawn by the screen.
 * A device that is switching its data card is polled every 10 s for up to 3 minutes, and a rebooting
 * device is waited for for 1 minute; then the screen reloads it (countDownFinish).
 */
public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer view types are kind*1000 + index: the second header is 1001 and the first
     * footer 3000, while every device card shares type 2. This holds while each list has fewer
     * than 1000 views.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DEVICE = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * The poll interval; the 3-minute limit below is measured from the saved switch start time,
     * not from binding.
     */
    private static final long SWITCH_POLL_MS = 10_000L;
    private static final long SWITCH_MAX_MS = 3 * 60_000L;
    /**
     * The reload fires this long after the saved reboot time, so a card bound late waits less.
     */
    private static final long REBOOT_WAIT_MS = 60_000L;

    private final Context mContext;
    private final int mType;
    private List<NewDeviceInfo> mList;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnListener mOnListener;
    /**
     * A main-looper handler, so both runnables run on the UI thread and may call the listener
     * directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The reboot wait (cancelTimer) and the data-card switch polling (cancelMtime). */
    private Runnable mTimer;
    /**
     * Non-null while a switch poll is scheduled; the runnable clears it when it stops itself, so a
     * later bind can start a new poll.
     */
    private Runnable mTime;

    public DeviceListRecyclerAdapter(Context context, List<NewDeviceInfo> list, int type) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and getItem never dereference null.
        this.mList = list != null ? list : new ArrayList<>();
        this.mType = type;
    }

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setmList(List<NewDeviceInfo> list) {
        this.mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<NewDeviceInfo> getList() {
        return mList;
    }

    /** The device at an adapter position, null for a header or footer. */
    public NewDeviceInfo getItem(int adapterPosition) {
        // Example: with 2 headers, adapter position 5 is device index 3; positions 0-1 and
        // positions past the devices give null.
        int index = adapterPosition - mHeaderViews.size();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addHeaderView(View view) {
        // A full refresh, because every device position and every footer view type shifts by one.
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addFooterView(View view) {
        // The new footer takes view type 3000 plus its index among the footers.
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mHandler.removeCallbacks(mTimer);
            mTimer = null;
        }
    }

    public void cancelMtime() {
        if (mTime != null) {
            mHandler.removeCallbacks(mTime);
            mTime = null;
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mList.size() + mFooterViews.size();
    }

    /** Headers and footers use their index in the view type, so each keeps its own view. */
    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER * 1000 + position;
        }
        if (position >= mHeaderViews.size() + mList.size()) {
            // The footer index counts from the first footer: with 2 headers and 4 devices,
            // position 6 gives 3000.
            return TYPE_FOOTER * 1000 + position - mHeaderViews.size() - mList.size();
        }
        return TYPE_DEVICE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_DEVICE) {
            // Decodes the type: dividing by 1000 picks the header or footer list, and the
            // remainder is the index into it.
            View view = (viewType / 1000 == TYPE_HEADER ? mHeaderViews : mFooterViews).get(viewType % 1000);
            // A view can have only one parent. When RecyclerView creates a new holder for the same
            // view, it is detached from its old parent first, since adding it again would
            // otherwise throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // A bare holder: onBindViewHolder returns early for it, and its owner fills the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new DeviceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        if (!(holder instanceof DeviceHolder)) {
            return;
        }
        DeviceHolder h = (DeviceHolder) holder;
        // From here on, position is the device index, and that index is what every listener call
        // receives.
        int position = adapterPosition - mHeaderViews.size();
        NewDeviceInfo device = mList.get(position);
        h.tvName.setText(device.getNickName());
        // A recycled card may still show the tip of its previous device, so the tip is hidden and
        // unhooked before it is decided again.
        h.tipsTv.setVisibility(View.GONE);
        h.tipsTv.setOnClickListener(null);
        // Without a listener, only the name is bound: no tips, no click handlers and no timers.
        if (mOnListener == null) {
            return;
        }
        mOnListener.onPlayStatusShow(h.statusIv, h.statusTv, device, h.waitingTv, h.wlanSwitchIv);
        mOnListener.onCloudShow(h.cloudView, device);
        mOnListener.showAiAnalyze(h.aiView, device);
        mOnListener.showShareDevice(h.shareView, device);

        h.itemView.setOnClickListener(v -> mOnListener.onItemClick(device, position));
        h.coverLayout.setOnClickListener(v -> mOnListener.onItemClick(device, position));
        h.coverLayout.setOnLongClickListener(v -> {
            mOnListener.onItemLongClick(v, device, position);
            return true;
        });
        h.tvName.setOnClickListener(v -> mOnListener.upCameraName(device, position));
        h.moreIv.setOnClickListener(v -> mOnListener.onShowMoreClick(v, device, position));
        h.playbackTv.setOnClickListener(v -> mOnListener.onPlayBackClick(device));
        h.cloudView.setOnClickListener(v -> mOnListener.onCloudImgClick(v, device));
        h.aiView.setOnClickListener(v -> mOnListener.onClickAiAnalyze(v, device));
        h.shareView.setOnClickListener(v -> mOnListener.onShareTipsClick(device));

        // One tip at most: a switched-off camera first, then an expiring cloud plan, then a 4G card out of data.
        if (device.isDeviceOnline() && device.getVideoOnOffSwitch() == 0) {
            showTip(h, R.string.device_list_camera_off, v -> mOnListener.clickToPowerOn(device));
        } else if ("EXPIRE_SOON".equalsIgnoreCase(device.getCSDisplay())) {
            showTip(h, R.string.device_list_cloud_tips, v -> mOnListener.onCloudTipsClick(v, device));
        } else if (DeviceConfig.is4GDeviceNoFlow(device)) {
            showTip(h, R.string.out_of_data_click_to_recharge_data, v -> mOnListener.dataCardRecharge(v, device));
        }
        // These run after the tip choice. A switching text overrides any tip, and a rebooting
        // text, set last, overrides both.
        watchDataCardSwitch(h, device, position);
        watchReboot(h, device, position);
    }

    private void showTip(DeviceHolder h, int text, View.OnClickListener click) {
        h.tipsTv.setVisibility(View.VISIBLE);
        h.tipsTv.setText(text);
        h.tipsTv.setOnClickListener(click);
    }

    /** While the device switches its data card, its info is asked for every 10 s, up to 3 minutes. */
    private void watchDataCardSwitch(DeviceHolder h, NewDeviceInfo device, int position) {
        // Switching only when the saved marker equals this device's own id; an empty or different
        // value leaves the card alone.
        String switching = AccountManager.getDoubleFlowCardSoftSwitch(device.getDeviceid());
        if (TextUtils.isEmpty(switching) || !switching.equals(device.getDeviceid())) {
            return;
        }
        h.tipsTv.setVisibility(View.VISIBLE);
        h.tipsTv.setText(R.string.device_list_switching_card);
        // Only one poll runs for the whole adapter; other switching cards show the text and rely
        // on the poll already scheduled.
        if (mTime != null) {
            return;
        }
        // A start time of 0 or less never reaches the 3-minute limit, so the poll then continues
        // until it is cancelled or the listener is cleared.
        long started = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(device.getDeviceid());
        mTime = new Runnable() {
            @Override
            public void run() {
                if (mOnListener == null) {
                    mTime = null;
                    return;
                }
                // Example: a switch started 180000 ms ago reaches SWITCH_MAX_MS and ends the poll
                // with a reload instead of another query.
                if (started > 0 && System.currentTimeMillis() - started >= SWITCH_MAX_MS) {
                    mTime = null;
                    mOnListener.countDownFinish(position);
                    return;
                }
                // The second argument receives the device id.
                mOnListener.countDownDataCardAwitch(device, device.getDeviceid(), position);
                // Reposts itself, so a query goes out every 10 s.
                mHandler.postDelayed(this, SWITCH_POLL_MS);
            }
        };
        // The first query comes one interval after binding, not at once.
        mHandler.postDelayed(mTime, SWITCH_POLL_MS);
    }

    /** A rebooting device is reloaded once a minute has passed since its reboot began. */
    private void watchReboot(DeviceHolder h, NewDeviceInfo device, int position) {
        // The reboot time is saved by uid; 0 or less means the device is not rebooting.
        long rebootTime = AccountManager.getDeviceRebootTime(device.getUId());
        if (rebootTime <= 0) {
            return;
        }
        h.tipsTv.setVisibility(View.VISIBLE);
        h.tipsTv.setText(R.string.device_list_rebooting);
        if (mTimer != null) {
            return;
        }
        // Example: a reboot saved 20 s ago leaves 40000 ms. One saved more than a minute ago gives
        // 0 and fires on the next loop turn.
        long left = Math.max(0, rebootTime + REBOOT_WAIT_MS - System.currentTimeMillis());
        mTimer = () -> {
            mTimer = null;
            // The saved time is cleared before the reload, so the rebind shows no rebooting text
            // and starts no new wait.
            AccountManager.saveDeviceRebootTime(device.getUId(), 0L);
            if (mOnListener != null) {
                mOnListener.countDownFinish(position);
            }
        };
        mHandler.postDelayed(mTimer, left);
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView moreIv;
        final FrameLayout coverLayout;
        final ImageView statusIv;
        final TextView statusTv;
        final TextView waitingTv;
        final AppCompatImageView wlanSwitchIv;
        final HorizontalTextImgView cloudView;
        final HorizontalTextImgView aiView;
        final HorizontalTextImgView shareView;
        final TextView playbackTv;
        final TextView tipsTv;

        DeviceHolder(@NonNull View itemView) {
            super(itemView);
            // Each card view is looked up once, when the holder is created, rather than on every
            // bind.
            tvName = itemView.findViewById(R.id.tv_device_list_name);
            moreIv = itemView.findViewById(R.id.iv_device_list_more);
            coverLayout = itemView.findViewById(R.id.fl_device_list_cover);
            statusIv = itemView.findViewById(R.id.iv_device_list_status);
            statusTv = itemView.findViewById(R.id.tv_device_list_status);
            waitingTv = itemView.findViewById(R.id.tv_device_list_waiting);
            wlanSwitchIv = itemView.findViewById(R.id.iv_device_list_wlan_switch);
            cloudView = itemView.findViewById(R.id.htv_device_list_cloud);
            aiView = itemView.findViewById(R.id.htv_device_list_ai);
            shareView = itemView.findViewById(R.id.htv_device_list_share);
            playbackTv = itemView.findViewById(R.id.tv_device_list_playback);
            tipsTv = itemView.findViewById(R.id.tv_device_list_tips);
        }
    }

    /**
     * The screen draws card parts and handles taps through these callbacks; positions are
     * device-list indices, not adapter positions.
     */
    public interface OnListener {
        void onItemClick(NewDeviceInfo deviceInfo, int position);

        void onItemLongClick(View view, NewDeviceInfo itemBean, int position);

        void onShowMoreClick(View view, NewDeviceInfo deviceDetail, int position);

        void upCameraName(NewDeviceInfo newDeviceInfo, int position);

        void onPlayBackClick(NewDeviceInfo device);

        /**
         * Called on every bind with the card's status icon, status text, waiting counter and
         * WLAN-switch icon.
         */
        void onPlayStatusShow(View icStatus, TextView txtStatus, NewDeviceInfo device, TextView waitingCount, AppCompatImageView ivWlanSwitch);

        void onCloudShow(HorizontalTextImgView view, NewDeviceInfo itemBean);

        void onCloudImgClick(View view, NewDeviceInfo itemBean);

        void onCloudTipsClick(View view, NewDeviceInfo itemBean);

        void showAiAnalyze(HorizontalTextImgView horizontalTextImgView, NewDeviceInfo deviceInfo);

        void onClickAiAnalyze(View view, NewDeviceInfo deviceInfo);

        void showShareDevice(HorizontalTextImgView horizontalTextImgView, NewDeviceInfo newDeviceInfo);

        void onShareTipsClick(NewDeviceInfo deviceInfo);

        void clickToPowerOn(NewDeviceInfo newDeviceInfo);

        /**
         * Called on each poll while a data card is switching; the second parameter receives the
         * device id.
         */
        void countDownDataCardAwitch(NewDeviceInfo newDeviceInfo, String countDownTime, int position);

        /**
         * Called by both timers with the device index captured when the card was bound.
         */
        void countDownFinish(int position);

        void dataCardRecharge(View view, NewDeviceInfo deviceInfo);

        void warmingClick(String warmingTime, NewDeviceInfo newDeviceInfo);

        void onActivityIconClick(View view, GetBannerDetailResponse.DataBean bannerPushData, NewDeviceInfo deviceData);
    }
}
