/*
 * Lays out the live-monitor grid, where each cell either offers an add-device button or hosts one
 * lens's video view plus a status overlay for a device. In four-picture mode cells are half the
 * list's width and height, and the middle two cells of each block of four are swapped against the
 * data; in one-picture mode a cell fills the list. Binding fetches the device's video views from
 * the four-camera service, moves the lens's view and the cell's status view into the cell, then
 * shows the first matching blocking status. Taps go to the listener with the data index.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.MonitorData;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils.DataUtils;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView;
import com.belvirex.sdk.logger.LogUtils;
import com.warkiz.widget.SizeUtils;

import java.util.List;

public class FourPicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String TAG = FourPicsAdapter.class.getSimpleName();

        private List<MonitorData> list;

        /**
         * Pixel size of the whole list; a cell takes all of it in one-picture mode or half of each
         * side in four-picture mode.
         */
        private int rvWidth;
        private int rvHeight;

        private Activity activity;

        private boolean onlyChangeOneOrFour = false;

        private boolean isFourPic;
        /**
         * Used only by the RAM filter in onBindViewHolder, where a total of 0 turns the filter
         * off.
         */
        private long totalRamMb;
        private float fliterPhoneRamMb;

        public FourPicsAdapter(Activity activity, List<MonitorData> list, int rvWidth, int rvHeight, boolean isFourPic, long totalRamMb, float fliterPhoneRamMb) {
            this.activity = activity;
            this.list = list;
            this.rvWidth = rvWidth;
            this.rvHeight = rvHeight;
            this.isFourPic = isFourPic;
            this.totalRamMb = totalRamMb;
            this.fliterPhoneRamMb  = fliterPhoneRamMb;
            LogUtils.d(TAG, "rvWidth:" + rvWidth + ",rvHeight:" + rvHeight);
        }

        /**
         * Builds the lens suffix for the cell label. Binocular type 16 gives a first or second
         * camera name; type 23 names zoom ball, right ball, left ball or gun for lens 0, 1, 2 or
         * any other. Otherwise motor value "2" or "3" gives the ball text with a 1-based lens
         * number (empty for a single camera); other devices show ball for lens 0 and gun with the
         * lens index for later lenses, the number omitted for double and third camera types.
         */
        private String getGunOrBallStr(String supportMultiMotor, int binocularLensType, MYDeviceInfo myDeviceInfo, int lensIndex) {
            if (binocularLensType == 16) {
                return  activity.getResources().getString(lensIndex == 0 ? R.string.lock_camera1 : R.string.lock_camera2);
            }
            if (binocularLensType == 23) {
                int gunOrBallStr = R.string.camera_gun0_string;
                if(lensIndex == 0){
                    gunOrBallStr = R.string.camera_zoom_ball_string;
                }else if(lensIndex == 1){
                    gunOrBallStr = R.string.camera_right_ball_string;
                }else if(lensIndex == 2){
                    gunOrBallStr = R.string.camera_left_ball_string;
                }
                String ball = activity.getResources().getString(gunOrBallStr);
                // Drops the string's last character and wraps the rest in full-width parentheses;
                // an empty resource string would make substring throw.
                return "（" + ball.substring(0, ball.length() - 1) + "）";
            }
            MYDeviceTypeEnum deviceType = myDeviceInfo.getDeviceType();
            if ("2".equals(supportMultiMotor) || "3".equals(supportMultiMotor)) {
                String ball = activity.getResources().getString(R.string.ball);
                // Example: motor "3" on a non-single camera with lensIndex 1 formats the ball text
                // with "2".
                String channel = deviceType != MYDeviceTypeEnum.CAMERA_SINGLE ? String.valueOf(1 + lensIndex) : "";
                return String.format(ball, channel);
            } else {
                if (lensIndex == 0) {
                    String ball = activity.getResources().getString(R.string.ball);
                    return String.format(ball, "");
                } else {
                    String gun = activity.getResources().getString(R.string.gun);
                    String lensNumber = (deviceType == MYDeviceTypeEnum.CAMERA_DOUBLE || deviceType == MYDeviceTypeEnum.CAMERA_THIRD) ? "" : String.valueOf(lensIndex);
                    return String.format(gun, lensNumber);
                }
            }
        }

        /**
         * Swaps positions 1 and 2 of every block of four and keeps 0 and 3: 0 to 0, 1 to 2, 2 to
         * 1, 3 to 3, 5 to 6, 6 to 5. The swap is its own inverse, so the same mapping turns a data
         * index back into a position.
         */
        private int positionToDataIndex(int position) {
            int remainder = position % 4;
            if (remainder == 1) {
                return position + 1;
            } else if (remainder == 2) {
                return position - 1;
            }
            return position;
        }

        /**
         * Shows the text in grey through an HTML font tag; a cell with no status view is skipped.
         */
        private void showCameraStatus(CameraStatusView cameraStatusView, String text) {
            if (cameraStatusView != null) {
                cameraStatusView.showStatus(true, Html.fromHtml("<font color=#999999>" + text + "</font>"), false, true);
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View oneItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_one_pic, parent, false);
            return new OneViewHolder(oneItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewType) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = oneViewHolder.clRoot.getLayoutParams();
            // The size is recomputed on every bind because isFourPic can change while holders are
            // reused; for example, a 1080 by 720 list gives 540 by 360 cells in four-picture mode.
            layoutParams.width = isFourPic ? (int) (rvWidth * 0.5) : rvWidth;
            layoutParams.height = isFourPic ? (int) (rvHeight * 0.5) : rvHeight;
            oneViewHolder.clRoot.setLayoutParams(layoutParams);

            // The swap applies only when the list fills whole blocks of four; with any other size,
            // positions map straight to data indexes.
            if (isFourPic && list.size() % 4 == 0) {
                viewType = positionToDataIndex(viewType);
            }

            // From here viewType is the data index, and that index is what every listener callback
            // receives.
            MonitorData data = list.get(viewType);
            // The cell is emptied first so a recycled holder never keeps another device's video or
            // status view.
            oneViewHolder.flRoot.removeAllViews();
            // Show type 1 marks an empty slot, where only the add button stays visible.
            if (data.getShowType() == 1) {
                oneViewHolder.ivAdd.setVisibility(View.VISIBLE);
                final int bVt = viewType;
                oneViewHolder.ivAdd.setOnClickListener(v -> {
                    if (onListener != null) {
                        onListener.clickAddDevice(bVt);
                    }
                });
                oneViewHolder.flRoot.setVisibility(View.INVISIBLE);
                oneViewHolder.tv.setVisibility(View.INVISIBLE);
                oneViewHolder.ivFullScreen.setVisibility(View.INVISIBLE);
                oneViewHolder.llEnterPlay.setVisibility(View.INVISIBLE);
                oneViewHolder.bgBottom.setVisibility(View.INVISIBLE);
            } else {
                oneViewHolder.ivAdd.setVisibility(View.INVISIBLE);
                oneViewHolder.flRoot.setVisibility(View.VISIBLE);
                oneViewHolder.tv.setVisibility(View.VISIBLE);
                oneViewHolder.bgBottom.setVisibility(View.VISIBLE);

                // Label margins in dp are 16 at the sides and 13 at the bottom for quarter cells,
                // and 24 and 22 for a full cell.
                int textStartAndEndMargin = isFourPic ? 16 : 24;
                int textBottomMargin = isFourPic ? 13 : 22;

                ViewGroup.MarginLayoutParams textMarginLayoutParams = (ViewGroup.MarginLayoutParams) oneViewHolder.tv.getLayoutParams();
                textMarginLayoutParams.setMargins(SizeUtils.dp2px(activity, textStartAndEndMargin), textMarginLayoutParams.topMargin, SizeUtils.dp2px(activity, textStartAndEndMargin), SizeUtils.dp2px(activity, textBottomMargin));
                oneViewHolder.tv.setLayoutParams(textMarginLayoutParams);

                final MYDeviceInfo myDeviceInfo = data.getMyDeviceInfo();
                //1.进入播放详情
                oneViewHolder.llEnterPlay.setVisibility(isFourPic ? View.INVISIBLE : View.VISIBLE);
                // Final copy of the data index for the click lambdas below.
                final int bViewType = viewType;
                oneViewHolder.llEnterPlay.setOnClickListener(v -> {
                    if (onListener != null) {
                        onListener.clickEnterPlay(bViewType, myDeviceInfo.getDeviceId());
                    }
                });
                // Enter-play is offered only in one-picture mode, and full-screen only in
                // four-picture mode.
                oneViewHolder.ivFullScreen.setVisibility(isFourPic ? View.VISIBLE : View.INVISIBLE);
                oneViewHolder.ivFullScreen.setOnClickListener(v -> {
                    if (onListener != null) {
                        onListener.clickFullScreen(bViewType);
                    }
                });


                // The label is the device name followed by the lens suffix for this cell's
                // channel.
                oneViewHolder.tv.setText(myDeviceInfo.getDeviceName() + getGunOrBallStr(data.getSupportMultiMotor(), data.getBinocularLensType(), myDeviceInfo, data.getChannel()));


                List<MYVideoMonitor> myVideoMonitors = LiveServiceFactory.getFourCameraService().getDeviceMonitor(myDeviceInfo);
                // The service's list is indexed by channel; with no view for this channel the cell
                // keeps only its label and an empty video area.
                if (myVideoMonitors == null || myVideoMonitors.isEmpty() || data.getChannel() >= myVideoMonitors.size()) {
                    return;
                }
                MYVideoMonitor monitor = myVideoMonitors.get(data.getChannel());
                // A view can have only one parent, so safelyAddView detaches it from the cell it
                // was in before; the status view is added second so it draws above the video.
                safelyAddView(oneViewHolder.flRoot, monitor);
                safelyAddView(oneViewHolder.flRoot, data.getCameraStatusView());
                // The status view's click listener is cleared on every bind, before any status is
                // shown.
                if (data.getCameraStatusView() != null) data.getCameraStatusView().setOnClickListener(null);

                /*
                 * 设备是否重启
                 * */
                if (DataUtils.isRebootDevice(data)) {
                    // Statuses are checked in priority order, and each one shown ends the bind:
                    // reboot, data-card switch, RAM filter, offline, package not in effect,
                    // privacy mode, video off, package used up.
                    String text = activity.getResources().getString(R.string.four_pic_device_reboot);
                    showCameraStatus(data.getCameraStatusView(), text);
                    return;
                }

                if (DataUtils.isDataCardSwitchDevice(data)) {
                    String text = activity.getResources().getString(R.string.four_pic_device_switch_card);
                    showCameraStatus(data.getCameraStatusView(), text);
                    return;
                }

                /*
                 * 根据 后台控制 or 当前手机内存 设置摄像机状态
                 * */
                if ("Y".equals(data.getDeviceModelFilter()) && totalRamMb != 0 && totalRamMb < fliterPhoneRamMb) {
                    // Shown when the device model is flagged and the phone's RAM is known and
                    // below the threshold, for example 3000 MB against 4096; newlines become <br>
                    // because the text is rendered as HTML.
                    String text = activity.getResources().getString(R.string.four_pic_device_ram_fliter).replace("\n", "<br>");
                    showCameraStatus(data.getCameraStatusView(), text);
                    return;
                }else{
                    // Low-power devices are never reported offline here; the message appends the
                    // formatted MQTT offline time.
                    if("N".equals(data.getIsOnline()) && !data.isLowPowerConsumption()) {
                        String text = activity.getResources().getString(R.string.device_has_been_offline2) + " " + DataUtils.getOfflineTime(data.getMqttOfflineTime());
                        showCameraStatus(data.getCameraStatusView(), text);
                        return;
                    }

                    if ("0".equals(data.getFcPackageStatus())) { //未生效
                        String text = activity.getResources().getString(R.string.fc_pack_not_in_effect);
                        showCameraStatus(data.getCameraStatusView(), text);
                        return;
                    }else if(data.getFcPackageStatus() != null && !"2".equals(data.getFcPackageStatus()) && !"4".equals(data.getFcPackageStatus())) {
                        if ("2".equals(data.getPtzHideMode())) {//隐私模式中...
                            String text = activity.getResources().getString(R.string.hidden_camera_click_open);
                            showCameraStatus(data.getCameraStatusView(), text);
                            return;
                        }else if ("1".equals(data.getVideoOnOffEnable())) {//关闭视频中...
                            String text = activity.getResources().getString(R.string.stop_shut_down);
                            showCameraStatus(data.getCameraStatusView(), text);
                            return;
                        }
                    }else {//流量包使用完
                        // Null, "2" and "4" statuses land here.
                        String text = activity.getResources().getString(R.string.fc_pack_exhausted);
                        showCameraStatus(data.getCameraStatusView(), text);
                        return;
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Placeholder slots count too, since they are entries in the same list.
            return list.size();
        }

        public List<MonitorData> getData() {
            return list;
        }

        public void setList(List<MonitorData> list) {
            // Replaces the list without notifying, so the caller must refresh, unlike with
            // setData.
            this.list = list;
        }

        public void safelyAddView(ViewGroup parent, View child) {
            // Removes the child from any current parent before adding it, since adding a view that
            // already has a parent throws.
            ViewParent oldParent = child.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(child);
            }
            parent.addView(child);
        }

        public void setData(List<MonitorData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public boolean isFourPic() {
            return isFourPic;
        }

        public void setFourPic(boolean isFourPic) {
            // Takes effect only on the next bind; nothing is refreshed here.
            this.isFourPic = isFourPic;
        }

        public void setOnlyChangeOneOrFour(boolean onlyChangeOneOrFour) {
            this.onlyChangeOneOrFour = onlyChangeOneOrFour;
        }

        /**
         * Holds the views of one cell; the same holder type serves both placeholder and device
         * cells.
         */
        public static class OneViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout clRoot;
            public FrameLayout flRoot;
            public TextView tv;
            public ImageView ivAdd;
            public ImageView ivFullScreen;
            public LinearLayout llEnterPlay;
            public View bgBottom;

            public OneViewHolder(View itemView) {
                super(itemView);

                clRoot = itemView.findViewById(R.id.cl_root);
                flRoot = itemView.findViewById(R.id.fl_root);
                tv = itemView.findViewById(R.id.tv);
                ivAdd = itemView.findViewById(R.id.add_img);
                ivFullScreen = itemView.findViewById(R.id.full_screen);
                llEnterPlay = itemView.findViewById(R.id.ll_enter_play);
                bgBottom = itemView.findViewById(R.id.view_bottom);
            }
        }

        private OnListener onListener;

        public void setOnListener(OnListener onListener) {
            this.onListener = onListener;
        }

        /**
         * Every index passed is the data index after the four-picture swap, not the adapter
         * position.
         */
        public interface OnListener {
            void clickAddDevice(int viewType);

            void clickFullScreen(int viewType);

            void clickEnterPlay(int viewType, String deviceId);
        }
    }
