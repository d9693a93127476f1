/*
 * Shows a list of devices, each with its online state and the install state of a service, and runs
 * a timed progress display while an install is in progress. onBindViewHolder turns each record's
 * status string into a state from 0 to 3 through getDeviceInstallState, then sets texts, colors
 * and visibility to match. Button taps go back to the caller through OnItemClickListener. State 0
 * starts loadProgressBar, and the caller reports progress through setProgressNum. If progress
 * stalls or the countdown ends, installFailUI restores the button and calls
 * InstallListener.onTimeOut. The progress fields belong to the adapter, not to a row, so only one
 * install is tracked at a time.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.sdk.logger.LogUtils;

import java.util.List;
import java.util.Random;

public class SelectDeviceInstallAdapter extends RecyclerView.Adapter<SelectDeviceInstallAdapter.MyHolder> {

    private String TAG = SelectDeviceInstallAdapter.class.getSimpleName();
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener; //设备安装按钮点击回调
    private InstallListener mInstallListener;  //设备安装状态监听
    /**
     * The countdown value at which progress was last seen. It starts at 180, the countdown length,
     * so the 30-step stall check counts from the start of the install.
     */
    private long tempRecordTime = 180;
    /**
     * setProgressNum sets this to true, and the next even countdown tick sets it back to false.
     */
    private boolean tempRecordInstallState;

    public SelectDeviceInstallAdapter(Context context, List<MineIntelligentBean.VasPkgDeviceInfoVOS> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<MineIntelligentBean.VasPkgDeviceInfoVOS> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setInstallListener(InstallListener installListener) {
        this.mInstallListener = installListener;
    }

    /**
     * 监听安装状态
     */
    public interface InstallListener {
        //安装超时
        void onTimeOut();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView deviceIv, progressLoading, progressIcon;
        public TextView nameTv, detailsTv, installTv;
        public RelativeLayout progressLayout;
        public ProgressBar progressBar;

        public MyHolder(@NonNull View v) {
            super(v);
            deviceIv = v.findViewById(R.id.device_iv);
            nameTv = v.findViewById(R.id.name_tv);
            detailsTv = v.findViewById(R.id.details_tv);
            installTv = v.findViewById(R.id.install_tv);
            progressLoading = v.findViewById(R.id.progress_loading);
            progressLayout = v.findViewById(R.id.progress_layout);
            progressBar = v.findViewById(R.id.progress_bar);
            progressIcon = v.findViewById(R.id.progress_icon);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_select_device_install, viewGroup, false);
        return new MyHolder(v);
    }

    private Animation animation;

    /**
     * The latest reported progress. setProgressNum writes it and even ticks push it to the bar. It
     * is reset to 1 whenever loadProgressBar starts a new install.
     */
    public int progressNum = 1;
    /**
     * Cap applied to progressNum after each push to the bar. Only state 3 sets the bar to 100.
     */
    public int MAX = 99;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MineIntelligentBean.VasPkgDeviceInfoVOS mBean = mList.get(position);
        // A null entry returns before any view is touched.
        if (mBean == null) return;
        holder.nameTv.setText(mBean.getDevice_alias_name());

        // Color for the not-installed text. It is the theme color when the literal package string
        // equals either platform constant or when either CommonManager check holds, and orange
        // otherwise.
        int color;
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)
                || "com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DELI)
                || CommonManager.isTCLCamera() || CommonManager.isMiMaiVision()) {
            color = R.color.mainThemeColor;
        } else {
            color = R.color.ff9900;
        }

        // Online rows first reset to the plain button with the progress views hidden, then each
        // state changes what it needs.
        if (getDeviceIsOnline(mBean)) {
            holder.deviceIv.setImageResource(R.drawable.intelligent_device_online_icon);
            holder.installTv.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.rotation_gif)
                    .into(holder.progressLoading);

            holder.progressLoading.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.installTv.setVisibility(View.VISIBLE);

            switch (getDeviceInstallState(mBean)) {
                // State 0, installing: the button is swapped for the progress layout and the
                // countdown starts. Every bind in this state restarts it from 180 and resets
                // progress to 1.
                case 0:
                    if (CommonManager.isTCLCamera()) {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_install));
                    } else {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    }

                    holder.detailsTv.setTextColor(mContext.getResources().getColor(color));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressIcon.setImageResource(R.drawable.progress_icon);
                    holder.installTv.setVisibility(View.GONE);
                    loadProgressBar(holder);
                    break;
                // State 1, installed: shows "expired" or the expiry date, and the button leads to
                // settings. With no expire time the texts are left as they were.
                case 1:
                    if (mBean.getExpire_time() != null) {
                        if (isExpireFlag(mBean)) {
                            holder.detailsTv.setText(mContext.getString(R.string.expired));
                        } else {
                            holder.detailsTv.setText(mContext.getString(R.string.valid_until) + TimeUtil.timestampToString(mBean.getExpire_time(), "yyyy-MM-dd"));
                        }
                        holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        holder.installTv.setText(mContext.getResources().getString(R.string.to_setting));
                        holder.installTv.setBackgroundResource(R.drawable.stroke_r30_0099ff);
                    }
                    break;
                // State 2 is also where null or unknown status strings land, so these rows offer
                // the install or apply button.
                case 2:
                    if (CommonManager.isTCLCamera()) {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_install));
                        holder.installTv.setText(mContext.getResources().getString(R.string.install));
                    } else {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                        holder.installTv.setText(mContext.getResources().getString(R.string.apply));
                    }
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(color));
                    holder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                    break;
                // State 3, finished: the bar is filled to 100 and the spinner is replaced by the
                // finish icon.
                case 3:
                    if (CommonManager.isTCLCamera()) {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_install));
                    } else {
                        holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    }
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(color));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(100);
                    holder.progressIcon.clearAnimation();
                    holder.progressIcon.setImageResource(R.drawable.progress_finish_icon);
                    break;
            }
        } else {
            // Offline rows get a grey button and a stopped spinner. Every state other than 1,
            // including 0 and 3, shows the not-installed text here.
            holder.deviceIv.setImageResource(R.drawable.intelligent_device_offline_icon);
            holder.progressIcon.clearAnimation();
            holder.progressLoading.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.installTv.setVisibility(View.VISIBLE);
            holder.installTv.setBackgroundResource(R.drawable.bg_r30_eeeeee);
            holder.installTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            if (getDeviceInstallState(mBean) == 1) {
                if (mBean.getExpire_time() != null) {
                    if (isExpireFlag(mBean)) {
                        holder.detailsTv.setText(mContext.getString(R.string.expired));
                    } else {
                        holder.detailsTv.setText(mContext.getString(R.string.valid_until) + TimeUtil.timestampToString(mBean.getExpire_time(), "yyyy-MM-dd"));
                    }
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    holder.installTv.setText(mContext.getResources().getString(R.string.to_setting));
                }
            } else {
                if (CommonManager.isTCLCamera()) {
                    holder.detailsTv.setText(mContext.getResources().getString(R.string.no_install));
                    holder.installTv.setText(mContext.getResources().getString(R.string.install));
                } else {
                    holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    holder.installTv.setText(mContext.getResources().getString(R.string.apply));
                }
                holder.detailsTv.setTextColor(mContext.getResources().getColor(color));
            }
        }

        // A tap does nothing when there is no listener or when the device is offline at tap time.
        // State 3 has no action. The position used is the one captured when the row was bound.
        holder.installTv.setOnClickListener(view -> {
            if (onItemClickListener == null) return;
            if (!getDeviceIsOnline(mBean)) return;
            switch (getDeviceInstallState(mBean)) {
                case 0:
                case 2:
                    if (!NetworkUtil.isAvailable()) {
                        ToastUtil.showToast(mContext.getString(R.string.no_network_click));
                        return;
                    }

                    // The button is hidden before the listener is called, so a second tap cannot
                    // reach it while the install runs.
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.GONE);
                    onItemClickListener.toInstallClick(position, holder);
                    break;
                case 1:   //已安装
                    onItemClickListener.toSettingClick(position);
                    break;
            }
        });
    }

    public interface OnItemClickListener {
        //点击进入设置
        void toSettingClick(int position);

        //点击安装
        void toInstallClick(int position, MyHolder holder);
    }

    /**
     * Starts the install display for one row. It resets the shared stall-tracking fields, spins
     * the progress icon and starts a countdown of 180 with step 1, whose callbacks either push
     * progress or call installFailUI.
     */
    private void loadProgressBar(MyHolder holder) {
        progressNum = 1;
        tempRecordTime = 180;
        tempRecordInstallState = false;
        //获得动画对象
        animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
        //设置匀速旋转
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        holder.progressIcon.startAnimation(animation);

        // The running countdown is stopped first, so binding a second installing row replaces the
        // first row's timer instead of running two.
        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(180, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long remainTime) {
                // The checks run only on even remaining values, that is, every other tick.
                if ((int) remainTime % 2 == 0) {
                    if (!tempRecordInstallState) {
                        // Example with no progress reports: tempRecordTime stays 180, and at
                        // remainTime 150 the difference is 30, so the install fails. If a report
                        // arrives at 171, the tick at 170 moves the mark to 170, and failure then
                        // comes at 140.
                        if (tempRecordTime - remainTime >= 30) {
                            LogUtils.e(TAG, "超过30秒还没进度变化，显示超时");
                            TimeDownUtil.getInstance().onTimeDestroy();
                            installFailUI(holder);
                        }
                    } else {
                        // Progress arrived since the last check, so the 30-step window restarts
                        // from this tick.
                        tempRecordTime = remainTime;
                        tempRecordInstallState = false;
                    }

                    // The bar shows the raw value before the clamp, so a reported value above MAX
                    // appears once and later ticks show MAX.
                    holder.progressBar.setProgress(progressNum);
                    if (progressNum > MAX) {
                        progressNum = MAX;
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeFinish() {
                //超时
                installFailUI(holder);
            }
        });
    }

    /**
     * 更新安装进度
     */
    public void setProgressNum(int num) {
        //在安装监听到有进度变化
        tempRecordInstallState = true;
        // The value is not clamped here. The next even tick shows it and then caps it at MAX.
        progressNum = num;
    }

    private Random rand = new Random();

    @SuppressLint("SetTextI18n")
    private void installFailUI(MyHolder holder) {
        // The timeout toast is shown only when the foreground flag is false. In the foreground
        // only the listener below is notified.
        if (BelvirexApplication.appInForeground == false) {
            ToastUtil.showShort(mContext.getString(R.string.intelligent_install_timeout));
        }
        // The row goes back to the state-2 look: no progress views, and the install or apply
        // button visible again.
        if (holder != null) {
            holder.progressLoading.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.installTv.setVisibility(View.VISIBLE);
            if (CommonManager.isTCLCamera()) {
                holder.installTv.setText(mContext.getResources().getString(R.string.install));
            } else {
                holder.installTv.setText(mContext.getResources().getString(R.string.apply));
            }
            holder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
        }
        // Called on both the stall path and the countdown end. The stall path stops the timer
        // first, so onTimeFinish does not fire again after it.
        if (mInstallListener != null) {
            mInstallListener.onTimeOut();
        }
    }

    // 安装状态为空或未知时按2处理
    private int getDeviceInstallState(MineIntelligentBean.VasPkgDeviceInfoVOS bean) {
        // The states mean 0 installing, 1 installed, 2 not installed and 3 finished. The string
        // "2" is not matched and goes to the default case.
        if (bean == null || bean.getInstallStatus() == null) return 2;
        switch (bean.getInstallStatus()) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "3":
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Only an exact "Y" counts as online. Offline rows get a grey button and taps on them are
     * ignored.
     */
    private boolean getDeviceIsOnline(MineIntelligentBean.VasPkgDeviceInfoVOS bean) {
        if (bean == null || bean.getMqtt_online() == null) return false;
        return bean.getMqtt_online().equals("Y");
    }

    private boolean isExpireFlag(MineIntelligentBean.VasPkgDeviceInfoVOS bean) {
        // A missing flag counts as expired, so an installed row shows the expired text instead of
        // a date.
        if (bean == null || bean.getExpire_flag() == null) return true;
        return bean.getExpire_flag().equals("Y");
    }

}
