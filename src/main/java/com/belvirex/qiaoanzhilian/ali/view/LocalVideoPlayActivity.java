/*
 * Plays one local video file in an IjkVideoView, with its own overlay play and restart buttons, a
 * portrait/landscape full-screen toggle, a mute button and system sharing. The path comes from the
 * launch intent, and a path containing "lockBall" switches the screen into a fixed,
 * 90-degree-rotated portrait mode with full screen turned off. onCreate reads the music-stream
 * volume, wires the views and media controller, and then starts playback; the prepared callback
 * sizes the video from its aspect ratio. The flags isPause, isFullScreen and isSilent are shared
 * by the click handlers, the controller callbacks, the lifecycle methods and the volume-change
 * subscriber, and they decide which overlay buttons and icons are shown.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ListenerUtils;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;
import com.raldatro.lib_video.ijk.TextureRenderView;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LocalVideoPlayActivity extends BaseActivity {

    /**
     * Display size read once in initView; port() derives the video heights from the width.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    public ConstraintLayout cl_title;
    public ConstraintLayout cl_video_view;
    public ImageView returnBackLand;
    public AudioManager audioManager;
    public int currentVolume;
    public AndroidMediaController mMediaController;

    private boolean isFullScreen = false;
    private boolean isPause = false;
    private boolean isLockBall = false;
    public boolean isSilent = false;                //是否静音
    /**
     * Stream level to restore on unmute; filled either by the mute click or by a system volume
     * change to zero.
     */
    public int tempVolume; //临时变量 记录静音前音量 静音打开时恢复

    public String videoPath;
    /**
     * Video height divided by width, set in the prepared callback; stays 0 until then.
     */
    public float ratio;
    public TableLayout mHudView;
    public ImageView mPlayRestart;
    public ImageView playPause;
    public IjkVideoView mijkVideoView;
    /**
     * The controller's mute button, captured on its first click so that later system volume events
     * can update its icon.
     */
    public View voiceView;

    /**
     * Any caller opens the player with this; the path travels as the "videoPath" extra.
     */
    public static void startToPlay(Context context, String videoPath) {
        Intent intent = new Intent(context, LocalVideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("videoPath");
        // A path containing "lockBall" turns on the rotated portrait mode used by setFullScreen,
        // showLockBall, port and onConfigurationChanged.
        if (!TextUtils.isEmpty(videoPath) && videoPath.contains("lockBall")) {
            isLockBall = true;
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (null != audioManager) {
            // Captured before playback so that startPlay can write the same level back to the
            // music stream.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        initView();
        startPlay();
    }

    private void initView() {
        mijkVideoView = findViewById(R.id.ijkVideoView);
        mPlayRestart = findViewById(R.id.play_restart);
        playPause = findViewById(R.id.play_player);
        mHudView = findViewById(R.id.hud_view);
        cl_title = findViewById(R.id.cl_title);
        cl_video_view = findViewById(R.id.cl_video_view);
        returnBackLand = findViewById(R.id.return_back_land);

        findViewById(R.id.iv_share).setOnClickListener(v -> {
            share();
        });
        findViewById(R.id.tx_share).setOnClickListener(v -> {
            share();
        });

        findViewById(R.id.return_back).setOnClickListener(v -> {
            back();
        });

        findViewById(R.id.play_restart).setOnClickListener(v -> {
            play();
        });

        findViewById(R.id.play_player).setOnClickListener(v -> {
            pause();
        });

        // The controller handles the back key itself, so a back press still exits full screen
        // before closing the activity while its panel has focus. Only the first ACTION_DOWN
        // triggers it; other back events are swallowed.
        mMediaController = new AndroidMediaController(this, false) {

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        onBackPressedSupport();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mMediaController.setShowPlayBtn(false);
        mMediaController.setOnPanelBackKeyListener(this::onBackPressedSupport);
        // Extra back-key hooks on the controller panel's decor view, in case the key reaches that
        // view instead of the controller.
        installPanelBackKeyFallback(mMediaController);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onFullScreenClick(View view) {
                if (!isFullScreen) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onResumeOrPauseClick(View view, boolean isPlay) {
                if (view instanceof ImageView) {
                    if (isPlay) {
                        if (mijkVideoView.canPause()) {
                            mijkVideoView.pause();
                        }
                    } else {
                        mijkVideoView.start();
                    }
                }
            }

            @Override
            public void onVoiceClick(View view) {
                // Each click flips isSilent and saves currentVolume in tempVolume, so unmuting
                // restores the level that was stored when muting.
                voiceView = view;
                isSilent = !isSilent;
                tempVolume = currentVolume;
                setSilent(false, isSilent, view);
            }
        });

        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                if (isPause) {
                    if (mPlayRestart != null) {
                        mPlayRestart.setVisibility(View.VISIBLE);
                    }
                    if (playPause != null) {
                        playPause.setVisibility(View.GONE);
                    }

                } else {
                    if (mPlayRestart != null) {
                        mPlayRestart.setVisibility(View.GONE);
                    }
                    if (playPause != null) {
                        playPause.setVisibility(View.VISIBLE);
                    }
                }
                if (isFullScreen) {
                    returnBackLand.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onHide() {
                // Hiding the bar hides both overlay buttons and the landscape back arrow together.
                if (mPlayRestart != null) {
                    mPlayRestart.setVisibility(View.GONE);
                }
                if (playPause != null) {
                    playPause.setVisibility(View.GONE);
                }
                returnBackLand.setVisibility(View.GONE);
            }
        });
        mijkVideoView.setMediaController(mMediaController);
        getScreenWidth();
        returnBackLand.setOnClickListener(v -> cancelFullScreen());
        ListenerUtils.startListening(this);
    }

    /**
     * Uses the default display size at creation time; it is not re-read after rotation, so in
     * port() mScreenWidth stays the width from the starting orientation.
     */
    private void getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        mScreenWidth = p.x;
        mScreenHeight = p.y;
    }

    private void setFullScreen() {
        // Lock-ball videos never go full screen; their full-screen button is also hidden once the
        // video is prepared.
        if (isLockBall) {
            return;
        }
        isFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        returnBackLand.setVisibility(View.VISIBLE);
        // The selected state drives the full-screen icon, and cancelFullScreen clears it again.
        mMediaController.getIv_fullScreen().setSelected(true);
    }

    private void cancelFullScreen() {
        isFullScreen = false;
        mMediaController.initFullScreenView();
        // Requesting sensor portrait causes a configuration change, which restores the title bar
        // and resizes the video through onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        returnBackLand.setVisibility(View.GONE);
        mMediaController.getIv_fullScreen().setSelected(false);
    }

    private void startPlay() {
        // An empty or missing path leaves the player idle, with no listeners attached.
        if (!TextUtils.isEmpty(videoPath)) {
            if (null != audioManager) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
            }
            mijkVideoView.setHudView(mHudView);
            mijkVideoView.setVideoPath(videoPath);
            mijkVideoView.start();
            // The prepared listener is set after start(); the ratio and sizing depend on the video
            // size that is only known once preparation finishes.
            mijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    showLockBall();
                    if (mPlayRestart != null) {
                        // Example: a 1920x1080 video gives 1080/1920 = 0.5625, so on a 1080-wide
                        // screen port() makes the view 607 px tall.
                        ratio = (float) iMediaPlayer.getVideoHeight() / iMediaPlayer.getVideoWidth();
                        changeVideoSize();
                    }
                    if (isLockBall) {
                        mMediaController.hideFullScreenView();
                    }
                }
            });

            // At the end of playback, this shows the restart button and marks the video as paused
            // so the controller bar keeps offering restart.
            mijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (mPlayRestart != null) {
                        isPause = true;
                        mPlayRestart.setVisibility(View.VISIBLE);
                        playPause.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    private void stopPlay() {
        if (mijkVideoView != null) {
            mijkVideoView.stopPlayback();
        }
    }

    private void showLockBall() {
        if (isLockBall) {
            // Posted so that the render view is swapped after the current layout pass; the new
            // TextureRenderView is then rotated 90 degrees.
            mijkVideoView.post(() -> {
                //横屏播放
                TextureRenderView surfaceRenderView = new TextureRenderView(LocalVideoPlayActivity.this);
                mijkVideoView.setRenderView(surfaceRenderView);
                mijkVideoView.setDegree(90);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    /**
     * Any orientation other than portrait or landscape leaves the layout unchanged.
     */
    private void changeVideoSize() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            port();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            land();
        }
    }

    private void port() {
        if (mijkVideoView != null) {
            if (isLockBall) {
                // Lock-ball videos get a fixed 16:9 portrait box, for example 1080 wide gives
                // (16/9)*1080 = 1920 high, whatever the ratio.
                int height = (int) ((16f / 9f) * mScreenWidth);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cl_video_view.getLayoutParams();
                linearParams.width = mScreenWidth;
                linearParams.height = height;
                cl_video_view.setLayoutParams(linearParams);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mijkVideoView.getLayoutParams();
                params.width = mScreenWidth;
                params.height = height;
                mijkVideoView.setLayoutParams(params);
            } else {
                //竖屏播放
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cl_video_view.getLayoutParams();
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height follows the video's aspect ratio at full screen width; the container and
                // the video view get the same height.
                linearParams.height = (int) (ratio * mScreenWidth);
                cl_video_view.setLayoutParams(linearParams);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mijkVideoView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ratio * mScreenWidth);
                mijkVideoView.setLayoutParams(params);
            }
        }
    }

    private void land() {
        if (mijkVideoView != null) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cl_video_view.getLayoutParams();
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cl_video_view.setLayoutParams(linearParams);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mijkVideoView.getLayoutParams();
            //横屏播放
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height comes from ComponentManager.mWidth rather than from a match-parent value.
            params.height = ComponentManager.mWidth;
            mijkVideoView.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground always resumes playback and hides the restart button.
        if (mPlayRestart != null) {
            isPause = false;
            mPlayRestart.setVisibility(View.GONE);
        }
        mijkVideoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback and shows the restart button, the same state that
        // the pause button sets.
        if (playPause != null) {
            isPause = true;
            mPlayRestart.setVisibility(View.VISIBLE);
            playPause.setVisibility(View.GONE);
        }
        mijkVideoView.pause();
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves full screen; only a back press in portrait closes the activity.
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mijkVideoView != null) {
            // Releases the player when the activity is destroyed; the listening started in
            // initView is stopped here as well.
            mijkVideoView.release(true);
        }
        ListenerUtils.stopListening(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lock-ball mode keeps its fixed portrait layout, so rotation does not change the title
        // bar or the video size.
        if (isLockBall) {
            return;
        }
        // The title bar is hidden in landscape so that the video can use the whole screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_title.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_title.setVisibility(View.VISIBLE);
        }
        changeVideoSize();
    }

    @Override
    public void screenChange(boolean isChange, int requestedOrientation) {
        if (isChange) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    public void back() {
        finish();
    }


    private void handlePauseBtn() {
    }

    public void play() {
        if (mPlayRestart != null) {
            isPause = false;
            mPlayRestart.setVisibility(View.GONE);
            playPause.setVisibility(View.VISIBLE);
        }
        mijkVideoView.start();
        // Clears the controller's completion flag after a restart from the end of the video.
        mMediaController.setComplete(false);
    }

    public void pause() {
        if (playPause != null) {
            isPause = true;
            mPlayRestart.setVisibility(View.VISIBLE);
            playPause.setVisibility(View.GONE);
        }
        mijkVideoView.pause();
        mMediaController.setComplete(false);
    }

    public void share() {
        // Nothing happens if the file no longer exists at the stored path.
        File file = new File(videoPath);
        if (file.exists()) {
            Uri uri;
            // From Android 10 on, the URI comes from ShareUtil's file provider; older versions use
            // Share2's FileUtil.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                uri = ShareUtil.getFileProvider(this, file);
            } else {
                uri = FileUtil.getFileUri(this, "video/*", file);
            }
            // When this check returns true, a toast is shown and the share sheet is not opened.
            if (ShareUtil.checkShareUriCanResolve(this, uri, "video/*")) {
                ToastUtil.showShort(R.string.not_found_app_to_share);
                return;
            }

            Share2.Builder builder = new Share2.Builder(this)
                    .setContentType("video/*")
                    .setShareFileUri(uri)
                    .setTitle("Share Video")
                    .setOnActivityResult(10);

            builder.build().shareBySystem();

        }
    }

    private void installPanelBackKeyFallback(AndroidMediaController controller) {
        // Without a panel decor view, this fallback is skipped and back handling relies on the
        // controller's own override.
        View panelView = controller.getPanelDecorView();
        if (panelView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Unhandled-key listeners exist only from Android 9 (API 28); they catch back presses
            // that no view consumed.
            panelView.addOnUnhandledKeyEventListener((unusedView, event) -> {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    onBackPressedSupport();
                    return true;
                }
                return false;
            });
        }
        // The panel must be focusable in touch mode for its OnKeyListener to receive the back key.
        panelView.setFocusableInTouchMode(true);
        panelView.setOnKeyListener((unusedView, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                onBackPressedSupport();
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back at the activity level with the same first-ACTION_DOWN rule, so key repeats
        // do not run the back logic repeatedly.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            onBackPressedSupport();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Delivered on the main thread because it changes view backgrounds; registration depends on
     * useEvenusetBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ActionBean bean) {
        if (bean != null && bean.getAction() == LockConstant.ACTION_VOLUME_CHANGE) {
            //系统音量变化
            int previousVolume = currentVolume;
            // The message carries the new music-stream level as a decimal string, and a level of 0
            // counts as muted.
            currentVolume = Integer.parseInt(bean.getMessage());
            isSilent = currentVolume == 0;
            if (isSilent) {
                // Remember the level from before the system mute so the unmute click restores it.
                tempVolume = previousVolume;
            }
            LogUtils.d("onResponse", "系统音量变化 - isSilent = " + isSilent + ", currentVolume = " + currentVolume);
            // isSort is true, so setSilent only updates state and the icon and never writes the
            // stream volume back.
            setSilent(true, isSilent, voiceView);
        }
    }

    /**
     * isSort=false comes from a user click and changes the stream volume; isSort=true comes from a
     * system volume event and only updates state and the icon. Example: at volume 7, a mute click
     * stores 7 in currentVolume and sets the stream to 0. If a "0" event then arrives, tempVolume
     * becomes 7 and currentVolume is reset to 7, so the next unmute click restores 7.
     */
    private void setSilent(boolean isSort, boolean isSilent, View view) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (null == audioManager) return;
        if (isSilent) {
            // Reads the level before it is muted, so in the click path currentVolume still holds
            // the level to come back to.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (!isSort) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            } else {
                // After a system mute the stream already reads 0, so currentVolume is replaced by
                // the level saved before the mute.
                currentVolume = tempVolume;
            }
            // the voice button is only known after it has been clicked once
            if (view != null) {
                view.setBackgroundResource(R.drawable.new_audio_close);
            }
        } else {
            if (!isSort) {
                // tempVolume was copied from currentVolume in onVoiceClick just before this call.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tempVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            if (view != null) {
                view.setBackgroundResource(R.drawable.new_audio_on);
            }
        }
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
