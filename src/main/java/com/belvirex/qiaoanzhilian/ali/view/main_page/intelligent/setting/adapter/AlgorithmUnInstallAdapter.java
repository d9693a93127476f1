/*
 * Binds a list of installable algorithm packages to rows that show an icon, a name and either an
 * install button or a progress area, chosen by each item's status. While an item is installing,
 * its icon spins and a shared TimeDownUtil countdown polls progressNum, which the caller feeds
 * through setProgressNum. If no update arrives for 30 ticks, or the countdown ends, the row
 * reverts to the install button and InstallListener.onTimeOut fires. Taps go to
 * OnItemClickListener with the bound position; install taps also pass the holder so the caller can
 * drive that row.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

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
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.sdk.logger.LogUtils;

import java.util.List;

public class AlgorithmUnInstallAdapter extends RecyclerView.Adapter<AlgorithmUnInstallAdapter.MyHolder> {
    private String TAG = "AlgorithmUnInstallAdapter";
    private Context mContext;
    private List<AlgorithmInstallResponse.InstallProductBean> mList;
    /**
     * Countdown value recorded at the last observed progress change; the timeout measures how far
     * the countdown has dropped since this value. Reset to 180 whenever a countdown starts.
     */
    private long tempRecordTime = 180;
    /**
     * Set by setProgressNum and cleared by the next even tick, so it means a progress update
     * arrived since the last check.
     */
    private boolean tempRecordInstallState;
    private OnItemClickListener onItemClickListener;
    private InstallListener mInstallListener;

    // 设置进度条
    public Animation animation;
    /**
     * Latest progress reported by the caller; written to the bar on each even tick and capped at
     * MAX afterwards.
     */
    public int progressNum = 1;
    public int MAX = 99;

    /**
     * Row tap callbacks; both receive the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        // 列表item点击
        void setOnItemClick(int position);

        // 安装按钮点击
        void setInstallClick(int position, MyHolder myHolder);
    }

    public AlgorithmUnInstallAdapter(Context mContext, List<AlgorithmInstallResponse.InstallProductBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws every row; getItemCount dereferences the list, so it
     * must not be null.
     */
    public void setData(List<AlgorithmInstallResponse.InstallProductBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setInstallListener(InstallListener installListener) {
        mInstallListener = installListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 更新安装进度，并标记进度已变化
    public void setProgressNum(int num) {
        // Raising this flag keeps the timeout from firing, because the timer only counts quiet
        // time while it stays false.
        tempRecordInstallState = true;
        progressNum = num;
    }


    /**
     * Resets the row to defaults before applying the status, since recycled holders keep views
     * from earlier bindings. Status 0 shows the install button, 1 starts the spin and timeout, 3
     * shows a full bar with the finish icon; any other status keeps only the defaults, leaving the
     * button's text and background as they were.
     */
    @Override
    public void onBindViewHolder(@NonNull AlgorithmUnInstallAdapter.MyHolder myHolder, final int position) {

        AlgorithmInstallResponse.InstallProductBean bean = mList.get(position);
        if (bean != null) {
            myHolder.progressLoading.setVisibility(View.GONE);
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.rotation_gif)
                    .into(myHolder.progressLoading);
            myHolder.progressLayout.setVisibility(View.GONE);
            myHolder.installTv.setVisibility(View.VISIBLE);
            myHolder.nameTv.setText(bean.getVas_pkg_name());
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(myHolder.algorithmIv);
            switch (bean.getStatus()) {
                case 0:
                    myHolder.installTv.setText(mContext.getResources().getString(R.string.install));
                    myHolder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff);
                    break;
                case 1:
                    // installing
                    myHolder.progressLoading.setVisibility(View.GONE);
                    myHolder.progressLayout.setVisibility(View.VISIBLE);
                    myHolder.installTv.setVisibility(View.GONE);
                    //先设置进度图标，再执行动画
                    myHolder.progressIcon.setImageResource(R.drawable.progress_icon);
                    loadProgressBar(myHolder);
                    break;
                case 3:
                    // Installed
                    myHolder.progressLoading.setVisibility(View.GONE);
                    myHolder.installTv.setVisibility(View.GONE);
                    myHolder.progressLayout.setVisibility(View.VISIBLE);
                    myHolder.progressBar.setProgress(100);
                    // Stops any spin left on a recycled holder that was last bound to an
                    // installing item.
                    myHolder.progressIcon.clearAnimation();
                    myHolder.progressIcon.setImageResource(R.drawable.progress_finish_icon);
                    break;
            }
        }

        // 点击事件
        myHolder.itemView.setOnClickListener(view -> {
            // Uses the position captured at bind time, not one re-read from the holder.
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });

        myHolder.installTv.setOnClickListener(view -> {
            // Without a network the tap only shows a toast and the row stays unchanged.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(mContext.getString(R.string.no_network_click));
                return;
            }

            // 点击安装按钮
            myHolder.progressLoading.setVisibility(View.GONE);
            myHolder.installTv.setVisibility(View.GONE);

            // The button is hidden before the callback, so the caller gets the row already in its
            // pending state, and the holder lets it show progress on this exact row.
            if (onItemClickListener != null) {
                onItemClickListener.setInstallClick(position, myHolder);
            }
        });
    }

    /**
     * Starts the spinning icon and the install watchdog for one row. Because TimeDownUtil is a
     * single instance, destroying it first cancels any countdown running for another row, so only
     * the most recently bound installing row is watched.
     */
    private void loadProgressBar(MyHolder myHolder) {
        //动画效果为一直转圈播放
        animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        myHolder.progressIcon.startAnimation(animation);

        myHolder.progressBar.setProgress(progressNum);

        TimeDownUtil.getInstance().onTimeDestroy();
        tempRecordTime = 180;
        // Counts down from 180 with a step of 1; onTimeTick receives the remaining value.
        TimeDownUtil.getInstance().onTimeStart(180, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                int sValue = (int) millisUntilFinished;
                // Only even remaining values are processed, so checks run every second tick.
                int result = sValue % 2;
                if (result == 0) {
                    if (!tempRecordInstallState) {
                        // Quiet time is the drop since the last recorded value. With no updates
                        // after starting at 180, remaining 150 gives 180 - 150 = 30 and the row
                        // times out; if setProgressNum is called before the tick at 170,
                        // tempRecordTime becomes 170 and the timeout moves to remaining 140.
                        long tempEndTime = tempRecordTime - millisUntilFinished;
                        if (tempEndTime >= 30) {
                            LogUtils.e(TAG, "超过30秒还没进度变化，显示超时");
                            // 超过30秒还没进度变化，显示超时
                            TimeDownUtil.getInstance().onTimeDestroy();
                            installFailUI(myHolder);
                        }
                    } else {
                        tempRecordTime = millisUntilFinished;
                        tempRecordInstallState = false;
                    }

                    myHolder.progressBar.setProgress(progressNum);
                    // The cap applies from the next tick on, keeping the running bar at 99 at
                    // most; only status 3 sets 100.
                    if (progressNum > MAX) {
                        progressNum = MAX;
                    }

                }
            }

            @Override
            public void onTimeFinish() {
                // The whole countdown ran out without completion, handled the same way as a
                // 30-tick stall.
                installFailUI(myHolder);
            }
        });
    }

    /**
     * Reverts the row to the install button with its default text and background, then reports the
     * timeout through InstallListener.
     */
    private void installFailUI(MyHolder myHolder) {
        // 超时
        if (!BelvirexApplication.appInForeground) {
            ToastUtil.showShort(mContext.getString(R.string.intelligent_install_timeout));
        }
        if (myHolder != null) {
            myHolder.progressLoading.setVisibility(View.GONE);
            myHolder.progressLayout.setVisibility(View.GONE);
            myHolder.installTv.setVisibility(View.VISIBLE);
            myHolder.installTv.setText(mContext.getResources().getString(R.string.install));
            myHolder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff);
        }
        if (mInstallListener != null) {
            mInstallListener.onTimeOut();
        }
    }

    /**
     * Inflates one row without attaching it to the parent; RecyclerView attaches it itself.
     */
    @NonNull
    @Override
    public AlgorithmUnInstallAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_algorithm_un_install, parent, false);
        return new AlgorithmUnInstallAdapter.MyHolder(v);
    }


    /**
     * Holds the row's views, looked up once per inflation; public so the install callback can
     * change a row directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView algorithmIv;      //算法图标
        public TextView  nameTv;           //算法名称
        public TextView  installTv;        //算法安装
        public ImageView progressLoading;
        public RelativeLayout progressLayout;
        public ProgressBar    progressBar;
        public ImageView      progressIcon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            algorithmIv = itemView.findViewById(R.id.algorithm_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            installTv = itemView.findViewById(R.id.install_tv);
            progressLoading = itemView.findViewById(R.id.progress_loading);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressIcon = itemView.findViewById(R.id.progress_icon);
        }
    }

    public interface InstallListener {
        void onTimeOut();
    }
}
