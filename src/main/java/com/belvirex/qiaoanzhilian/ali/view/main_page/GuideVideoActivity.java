/*
 * Plays a guide video from a URL passed in the launching intent. The video streams through a local
 * caching proxy into a VideoView, and the screen draws its own play button, seek bar and time
 * labels instead of the stock controller. onCreateStart creates the proxy and the file downloader,
 * and onViewCreated binds the views, wires the listeners and sets the video path. Once the player
 * is prepared, a one-second runnable keeps the position label and seek bar in step. Rotation
 * drives the layout: the full-screen button, the back button and the back key request an
 * orientation, and onConfigurationChanged reshapes the container.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.aliyun.iot.link.ui.component.wheelview.DimensionUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.RoundCornerConstraintLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FileDownloader;
import com.belvirex.utils.date.DateUtil;

import java.util.Locale;

public class GuideVideoActivity extends BelvirexBaseActivity {

    /**
     * Created in onCreateStart and shut down in onDestroy; the VideoView opens its proxy URL, not
     * the raw url.
     */
    private HttpProxyCacheServer mServer;

    //region 控制器
    public Group mController;
    public TextView mTvDuration;
    public SeekBar mSeekBar;
    public ImageView mFullScreen;
    public TextView mTvVideoPosition;
    public ImageView mIvPlay;
    public TextView mTvTitle;
    public RelativeLayout mRlTitle;
    /**
     * Its layout params are rewritten on every orientation change by change2FullScreen.
     */
    public RoundCornerConstraintLayout mLayoutContainer;
    public VideoView mVideoView;
    public ImageView ivBack;
    public ImageView ivDownload;
    public View loadingView;
    private MediaPlayer mMediaPlayer;
    /**
     * Records whether the video was playing when the user released the seek bar; the seek-complete
     * listener reads it to decide whether to restart playback.
     */
    private boolean isPlay;
    /**
     * Read from the "url" extra. If it is null or empty, no path is set, so the loading view stays
     * visible and the seek bar and play button stay disabled.
     */
    private String url;
    /**
     * Its isDownload flag blocks repeated download clicks, and its listener re-enables the
     * download button when it reports back.
     */
    private FileDownloader mFileDownloader;
    //endregion

    public static void start(Context context, String url) {
        // Stores the address under the "url" key that onCreateStart reads back.
        Intent intent = new Intent(context, GuideVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * onViewCreated calls this first, so every view field must be assigned before any listener or
     * layout code touches it.
     */
    private void bindViews() {
        mVideoView = findViewById(R.id.video_view);
        mController = findViewById(R.id.group_controller);
        mTvDuration = findViewById(R.id.tv_duration);
        mSeekBar = findViewById(R.id.sb_time);
        mTvVideoPosition = findViewById(R.id.tv_video_position);
        mIvPlay = findViewById(R.id.iv_play);
        mFullScreen = findViewById(R.id.iv_full_screen);
        mTvTitle = findViewById(R.id.title_tv);
        mRlTitle = findViewById(R.id.rl_title);
        mLayoutContainer = findViewById(R.id.layout_container);
        ivBack = findViewById(R.id.return_back);
        ivDownload = findViewById(R.id.iv_download);
        loadingView = findViewById(R.id.iv_loading);
        ivDownload.setOnClickListener(v -> downloadClick());
        ivBack.setOnClickListener(v -> back());
    }

    /**
     * Applies the layout for the current orientation, not only full screen. Landscape hides the
     * title bar, drops the rounded corners and margins, and stretches the container to the parent.
     * Portrait restores 16dp side margins, a 19dp top margin, a 16:9 ratio and the title.
     */
    private void change2FullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            ivBack.setImageResource(R.drawable.back_write);
            setFullScreen(this);
            mLayoutContainer.enableCorner(false);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLayoutContainer.getLayoutParams();
            lp.bottomMargin = 0;
            lp.rightMargin = 0;
            lp.topMargin = 0;
            lp.leftMargin = 0;
            // With width and height 0 (match constraints) and no ratio, the container fills the
            // space between its constraints; bottomToBottom 0 is the parent id, so its bottom is
            // pinned to the parent's bottom.
            lp.dimensionRatio = null;
            lp.width = 0;
            lp.height = 0;
            lp.bottomToBottom = 0;
            mLayoutContainer.setLayoutParams(lp);

            mTvTitle.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
            mFullScreen.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {
            // These four package names get a dark arrow on the portrait back button; any other
            // package gets the default return icon.
            if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(getApplication().getPackageName()) || PlatformConstant.PKG_NAME_COWELF.equals(getApplication().getPackageName()) || PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(getApplication().getPackageName()) || PlatformConstant.PKG_NAME_DUYAN.equals(getApplication().getPackageName())) {
                ivBack.setImageResource(R.drawable.icon_black_arrow);
            } else {
                ivBack.setImageResource(R.drawable.ic_return_back);
            }
            mLayoutContainer.enableCorner(true);
            cancelFullScreen(this);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLayoutContainer.getLayoutParams();
            lp.leftMargin = (int) DimensionUtil.dip2px(16);
            lp.rightMargin = (int) DimensionUtil.dip2px(16);
            lp.topMargin = (int) DimensionUtil.dip2px(19);
            // The 16:9 ratio, with bottomToBottom unset (-1), makes the container's size follow
            // the aspect ratio instead of stretching to the parent's bottom.
            lp.dimensionRatio = "16:9";
            lp.bottomToBottom = -1;
            mTvTitle.setText(R.string.play_machines);
            mTvTitle.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mFullScreen.setImageResource(R.drawable.ic_video_full_screen);
            mLayoutContainer.setLayoutParams(lp);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_video;
    }

    public void back() {
        // In landscape this only requests portrait; the screen closes only when back is pressed in
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public void downloadClick() {
        // Ignored while the downloader reports a download in progress. Only URLs ending in "mp4"
        // are downloaded: an address ending in ".m3u8" does nothing and shows no toast. The button
        // stays disabled until the listener set in onCreateStart re-enables it.
        if (mFileDownloader.isDownload) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.endsWith("mp4")) {
            ToastUtil.showShort(R.string.start_download);
            ivDownload.setEnabled(false);
            ivDownload.setImageResource(R.drawable.icon_play_download);
            mFileDownloader.downloadMp4(url, getString(R.string.download_video));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Same rule as back(): the system back key leaves landscape before it closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the layout after rotation, including rotations the full-screen button
        // requests.
        change2FullScreen();
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
        if (mServer == null) {
            mServer = new HttpProxyCacheServer(getApplicationContext());
        }
        url = getIntent().getStringExtra("url");
        mFileDownloader = new FileDownloader(this);
        // When the downloader calls back, the button is enabled again and gets its normal icon.
        mFileDownloader.setDownloadListener(() -> {
            ivDownload.setEnabled(true);
            ivDownload.setImageResource(R.drawable.ic_video_download);
        });
        // Paired with unregisterReceiver in onDestroy.
        mFileDownloader.registerReceiver();
    }

    @Override
    public void onDestroy() {
        // The ticking runnable is removed first so it cannot read the position while playback is
        // being stopped.
        mVideoView.removeCallbacks(mTimeRunable);
        mVideoView.stopPlayback();
        mFileDownloader.unregisterReceiver();
        mServer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing keeps the position, so onResume only refreshes the icon; playback does not
        // restart by itself.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
        }
        super.onPause();
        // When the screen is closing, portrait is requested so the screen is not left in
        // landscape.
        if (isFinishing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mVideoView.isPlaying()) {
            mIvPlay.setImageResource(R.drawable.ic_video_pause);
        } else {
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        bindViews();
        // Until the player is prepared, the loading view shows and the seek bar and play button
        // are disabled; the prepared listener reverses all three.
        loadingView.setVisibility(View.VISIBLE);
        mSeekBar.setEnabled(false);
        mIvPlay.setEnabled(false);
        Locale.getDefault().getLanguage();
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the other orientation; the layout itself changes in
                // onConfigurationChanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon shows what the next tap will do: play while paused, pause while
                // playing.
                if (mVideoView.isPlaying()) {
                    loadingView.setVisibility(View.GONE);
                    mIvPlay.setImageResource(R.drawable.exo_icon_play);
                    mVideoView.pause();
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_video_pause);
                    mVideoView.start();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback pauses during the seek, and isPlay lets the seek-complete listener
                // restart it only if it was running. Progress is in milliseconds because the seek
                // bar's max is the duration: on a 90,000 ms video, releasing at the midpoint seeks
                // to 45,000 ms.
                isPlay = mVideoView.isPlaying();
                if (isPlay) {
                    mVideoView.pause();
                }
                mVideoView.seekTo(seekBar.getProgress());
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.d("TAG", "what:" + what + ", extra:" + extra);
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mVideoView.isPlaying()) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loadingView.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        // Runs once the source is ready. It hides the loading view, sizes the seek bar to the
        // duration in milliseconds, enables the controls, starts the position ticker and begins
        // playback.
        mVideoView.setOnPreparedListener(mp -> {
            this.mMediaPlayer = mp;
            mp.setOnSeekCompleteListener(mp1 -> {
                if (isPlay) {
                    mVideoView.start();
                }
            });
            loadingView.setVisibility(View.GONE);
            mTvVideoPosition.setText("00:00");
            mSeekBar.setProgress(0);
            final int duration = mVideoView.getDuration();
            mSeekBar.setMax(duration);
            mTvDuration.setText(DateUtil.getSecondByMill(duration));

            // Starts the runnable, which reschedules itself every second until onDestroy removes
            // it.
            mVideoView.postDelayed(mTimeRunable, 1000);
            mSeekBar.setEnabled(true);
            mIvPlay.setEnabled(true);
            mIvPlay.setImageResource(R.drawable.ic_video_pause);
            mVideoView.start();
        });
        mVideoView.setOnCompletionListener(mp -> {
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
            // At the end, the seek bar is filled to its maximum and the icon returns to play.
            mSeekBar.setProgress(mVideoView.getDuration());
        });

        // Replaces the stock MediaController with one that only shows and hides the layout's own
        // controller group; VideoView toggles it when touched.
        mVideoView.setMediaController(new MediaController(this) {
            @Override
            public void hide() {
                mController.setVisibility(View.GONE);
            }

            @Override
            public boolean isShowing() {
                return mController.getVisibility() == View.VISIBLE;
            }

            @Override
            public void show() {
                mController.setVisibility(View.VISIBLE);

            }

            @Override
            public void show(int timeout) {
                mController.setVisibility(View.VISIBLE);
                // After timeout milliseconds the group is hidden again.
                mController.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mController.setVisibility(View.GONE);
                    }
                }, timeout);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            // The player opens the proxy URL, so the stream passes through the local caching
            // server.
            String proxyUrl = mServer.getProxyUrl(this.url);
            mVideoView.setVideoPath(proxyUrl);
        }
        change2FullScreen();
    }

    /**
     * Copies the current position, in milliseconds, to the label and seek bar, then reschedules
     * itself one second later on the video view.
     */
    private Runnable mTimeRunable = new Runnable() {
        @Override
        public void run() {
            int videoPosition = mVideoView.getCurrentPosition();
            mTvVideoPosition.setText(DateUtil.getSecondByMill(videoPosition));
            mSeekBar.setProgress(videoPosition);
            mVideoView.postDelayed(this, 1000);
        }
    };

    @Override
    public void screenChange(boolean isFullScreen, int orientation) {
        super.screenChange(isFullScreen, orientation);
        // Maps the reported state to an orientation request: full screen asks for sensor portrait,
        // 90 degrees for reverse landscape and 270 for landscape. Any other angle changes nothing.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
