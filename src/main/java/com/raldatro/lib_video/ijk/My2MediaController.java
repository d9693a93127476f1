/*
 * Shows playback controls for one or more attached video views. attachPlayer places the panel at
 * the bottom of an anchor. show makes it visible, starts a progress loop that polls the first
 * player every 500 ms and schedules hiding after 3 s; hide stops both. The flags showing, complete
 * and dragging are shared across these paths. dragging freezes progress while the user seeks, and
 * complete freezes it and keeps the panel up at the end of the video. While shown, the panel
 * consumes BACK and passes it to OnPanelBackKeyListener.
 */
package com.raldatro.lib_video.ijk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The playback bar laid over the video: play/pause, position and seek bar, duration, sound and
 * full-screen buttons. It is laid into the anchor view given with IjkVideoView.setMediaController;
 * every video view attached to it is seeked together and the first one gives the position shown.
 * Clicks on play/pause, sound and full screen go to the OnClickListenerCallback, which decides
 * what they do.
 */
public class My2MediaController extends FrameLayout {

    public interface OnClickListenerCallback {
        void onFullScreenClick(View iv_fullScreen);

        /** isPlay: whether the video was playing when the button was clicked. */
        void onResumeOrPauseClick(View iv_resume_or_pause, boolean isPlay);

        void onVoiceClick(View iv_voice);
    }

    /** BACK pressed while the panel is shown. */
    public interface OnPanelBackKeyListener {
        void onPanelBackKey();
    }

    /**
     * The panel hides 3000 ms after its last show(); while shown, progress is refreshed every 500
     * ms.
     */
    private static final int SHOW_TIMEOUT_MS = 3000;
    private static final int PROGRESS_INTERVAL_MS = 500;

    /**
     * The attached views in attach order; index 0 is the one polled for position, duration and
     * play state.
     */
    private final List<IjkVideoView> players = new ArrayList<>();
    private final ImageView ivResumeOrPause;
    private final ImageView ivVoice;
    private final ImageView ivFullScreen;
    private final SeekBar sbProgress;
    private final TextView tvCurrent;
    private final TextView tvTotal;
    private ViewGroup anchor;
    private boolean showing;
    private boolean complete;
    private boolean dragging;
    private OnClickListenerCallback clickCallback;
    private OnActionBarChangeListener actionBarChangeListener;
    private OnPanelBackKeyListener panelBackKeyListener;

    private final Runnable hideRunnable = this::hide;
    /**
     * Reposts itself only while showing, so hide() or removing the callback ends the loop.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public My2MediaController(Context context, boolean showFullScreen) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_my2_media_controller, this, true);
        ivResumeOrPause = findViewById(R.id.iv_resume_or_pause);
        ivVoice = findViewById(R.id.cloud_play_voice);
        ivFullScreen = findViewById(R.id.iv_full_screen);
        sbProgress = findViewById(R.id.sb_media_progress);
        tvCurrent = findViewById(R.id.tv_media_current);
        tvTotal = findViewById(R.id.tv_media_total);
        ivFullScreen.setVisibility(showFullScreen ? VISIBLE : GONE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // playing is read before the callback, which may start or pause the video, so the button
        // is set to the opposite of the old state.
        ivResumeOrPause.setOnClickListener(v -> {
            boolean playing = isPlaying();
            if (clickCallback != null) clickCallback.onResumeOrPauseClick(v, playing);
            complete = false;
            v.setSelected(!playing);
            show();
        });
        ivVoice.setOnClickListener(v -> {
            if (clickCallback != null) clickCallback.onVoiceClick(v);
            show();
        });
        ivFullScreen.setOnClickListener(v -> {
            if (clickCallback != null) clickCallback.onFullScreenClick(v);
            show();
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text here; updateProgress sets it for
                // programmatic changes.
                if (fromUser) tvCurrent.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                // No auto-hide during a drag; the show() in onStopTrackingTouch schedules it
                // again.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // Every attached view is sought to the same ms value, e.g. progress 65000 seeks
                // all to 01:05; a view not yet prepared keeps it as a pending seek.
                for (IjkVideoView player : players) player.seekTo(seekBar.getProgress());
                complete = false;
                show();
            }
        });
    }

    void attachPlayer(IjkVideoView player, View anchorView) {
        // Duplicates are skipped, so attaching the same view twice still leaves one entry.
        if (!players.contains(player)) players.add(player);
        if (anchorView instanceof ViewGroup && anchorView != anchor) {
            // A view can have only one parent, so the panel leaves its old anchor before moving; a
            // non-ViewGroup anchor, or the current one, leaves it where it is.
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            anchor = (ViewGroup) anchorView;
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            anchor.addView(this, lp);
            // After the move, the visibility follows showing.
            setVisibility(showing ? VISIBLE : GONE);
        }
    }

    void detachPlayer(IjkVideoView player) {
        players.remove(player);
    }

    private boolean isPlaying() {
        return !players.isEmpty() && players.get(0).isPlaying();
    }

    public void setOnClickListenerCallback(OnClickListenerCallback callback) {
        clickCallback = callback;
    }

    public void setOnActionBarChangeListener(OnActionBarChangeListener listener) {
        actionBarChangeListener = listener;
    }

    public void setOnPanelBackKeyListener(OnPanelBackKeyListener listener) {
        panelBackKeyListener = listener;
    }

    /** Shows the panel; it hides itself after a while unless the video has played to its end. */
    public void show() {
        // Any pending hide is dropped first, so each show() restarts the 3 s countdown.
        removeCallbacks(hideRunnable);
        if (!showing) {
            showing = true;
            setVisibility(VISIBLE);
            bringToFront();
            // Removing before posting keeps two progress loops from running at once.
            removeCallbacks(progressRunnable);
            post(progressRunnable);
            if (actionBarChangeListener != null) actionBarChangeListener.onShow();
        }
        ivResumeOrPause.setSelected(isPlaying());
        // After setComplete(true) no hide is scheduled; a click or seek clears complete and the
        // next show() schedules one again.
        if (!complete) postDelayed(hideRunnable, SHOW_TIMEOUT_MS);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        // Callbacks are removed even when already hidden; the listener is told only on a real
        // change.
        if (!showing) return;
        showing = false;
        setVisibility(GONE);
        if (actionBarChangeListener != null) actionBarChangeListener.onHide();
    }

    public boolean isShowing() {
        return showing;
    }

    /** true: the video played to its end, so the panel stays up with play (not pause) offered. */
    public void setComplete(boolean complete) {
        this.complete = complete;
        if (complete) {
            ivResumeOrPause.setSelected(false);
            // Max holds the last known duration, so the bar and time read full.
            sbProgress.setProgress(sbProgress.getMax());
            tvCurrent.setText(formatTime(sbProgress.getMax()));
            show();
        }
    }

    public void setShowPlayBtn(boolean show) {
        ivResumeOrPause.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getIv_fullScreen() {
        return ivFullScreen;
    }

    /** Offers the full-screen button. */
    public void initFullScreenView() {
        ivFullScreen.setVisibility(VISIBLE);
    }

    public void hideFullScreenView() {
        ivFullScreen.setVisibility(GONE);
    }

    /** The window the panel lives in: that of the activity showing the video. */
    public Window getPanelWindow() {
        Activity activity = findActivity(getContext());
        return activity == null ? null : activity.getWindow();
    }

    public View getPanelDecorView() {
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While shown, BACK is consumed on both DOWN and UP; the listener runs once per press, on
        // the first DOWN.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0
                    && panelBackKeyListener != null) {
                panelBackKeyListener.onPanelBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateProgress() {
        // Skipped while dragging so the thumb is not pulled back, and once complete so the full
        // bar set by setComplete stays.
        if (players.isEmpty() || dragging || complete) return;
        IjkVideoView player = players.get(0);
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // duration is -1 before preparation, and then the max is left as it was.
        if (duration > 0) sbProgress.setMax(duration);
        sbProgress.setProgress(position);
        tvCurrent.setText(formatTime(position));
        tvTotal.setText(formatTime(duration));
        ivResumeOrPause.setSelected(player.isPlaying());
    }

    static String formatTime(int ms) {
        // Example: 3725000 ms gives 3725 s, so h 1, m 2, s 5 reads "1:02:05"; 65000 ms reads
        // "01:05"; negative input reads "00:00".
        int total = Math.max(ms, 0) / 1000;
        int h = total / 3600;
        int m = total / 60 % 60;
        int s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; returns null when the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
