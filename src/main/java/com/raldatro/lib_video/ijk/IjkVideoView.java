/*
 * Wraps an android.media.MediaPlayer in a view. setVideoPath stores the path, and openVideo builds
 * a new player, wires its listeners and prepares it asynchronously. It attaches the render view's
 * surface if one exists, otherwise the surface callback hands it over later. Two fields drive the
 * view: currentState is what the player is doing and targetState is what the caller asked for. A
 * start, pause or seekTo made before preparation is therefore recorded and applied in the prepared
 * callback. The controller, the HUD table and the listeners read the player only through the
 * guarded getters.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvirex.sdk.logger.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view over android.media.MediaPlayer: it plays a path or URL on a TextureRenderView,
 * drives an attached media controller (a tap toggles it), reports start and pause to an
 * IMediaPlayListener and can save the current picture to a file.
 */
public class IjkVideoView extends FrameLayout implements IMediaPlayer {
    private static final String TAG = "IjkVideoView";

    /**
     * States held in currentState and targetState; updateHud also compares them by order, so
     * PREPARED and every state above it count as prepared.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Null whenever no source is open, including after stopPlayback or release, so each use below
     * checks it first.
     */
    public MediaPlayer mMediaPlayer;
    private String path;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * A seek requested before the player was ready, in ms; 0 means none, and the prepared callback
     * applies it through seekTo.
     */
    private int seekWhenPrepared;
    private TextureRenderView renderView;
    private My2MediaController mediaController;
    private TableLayout hudView;
    private IMediaPlayListener playListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRenderView(new TextureRenderView(context));
    }

    /** Replaces the surface the video is drawn on; playback goes on on the new one. */
    public void setRenderView(TextureRenderView view) {
        // The old view is unhooked first so its surface callbacks can no longer reach the player.
        if (renderView != null) {
            renderView.setSurfaceCallback(null);
            removeView(renderView);
        }
        renderView = view;
        if (view == null) return;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A new render view starts with the known video size so it measures to the right aspect at
        // once.
        if (mMediaPlayer != null) view.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        view.setSurfaceCallback(new TextureRenderView.SurfaceCallback() {
            @Override
            public void onSurfaceCreated(Surface surface) {
                // With a player open, the new surface is only handed over; with a path but no
                // player (after release or stopPlayback), the video is opened again.
                if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
                else if (path != null) openVideo();
            }

            @Override
            public void onSurfaceDestroyed() {
                // The player keeps running without a surface until another one arrives.
                if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
            }
        });
    }

    /** Rotates the picture clockwise by the given degrees. */
    public void setDegree(int degree) {
        if (renderView != null) renderView.setVideoRotation(degree);
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (path == null) return;
        // release(false) drops any previous player but keeps targetState, so a start() made before
        // the path was set still plays once prepared.
        release(false);
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setOnPreparedListener(mp -> {
                currentState = STATE_PREPARED;
                if (renderView != null) renderView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                updateHud();
                if (onPreparedListener != null) onPreparedListener.onPrepared(this);
                // The pending seek and start take effect here, because isInPlaybackState was false
                // until now and both were only recorded.
                if (seekWhenPrepared != 0) seekTo(seekWhenPrepared);
                if (targetState == STATE_PLAYING) start();
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                if (renderView != null) renderView.setVideoSize(width, height);
            });
            player.setOnCompletionListener(mp -> {
                currentState = STATE_COMPLETED;
                targetState = STATE_COMPLETED;
                if (onCompletionListener != null) onCompletionListener.onCompletion(this);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                LogUtils.e(TAG, "error " + what + "," + extra + " for " + path);
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            player.setDataSource(path);
            Surface surface = renderView == null ? null : renderView.getSurface();
            // With no surface yet, onSurfaceCreated supplies it later.
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
            // Reached only if setup and prepareAsync did not throw; otherwise the catch leaves
            // both states at ERROR.
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.e(TAG, "cannot open " + path + ": " + e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and COMPLETED; the player's start, seek and duration
        // calls are made only in these states.
        return mMediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            currentState = STATE_PLAYING;
            if (playListener != null) playListener.onStart();
        }
        // targetState is set even when nothing could start yet, so the prepared callback starts
        // playback later.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            currentState = STATE_PAUSED;
            if (playListener != null) playListener.onPause();
        }
        targetState = STATE_PAUSED;
    }

    public boolean canPause() {
        return isInPlaybackState();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /** Length of the video in ms, -1 while it is not known. */
    public int getDuration() {
        // My2MediaController raises its seek bar max only for values above 0, and formatTime shows
        // -1 as 00:00.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            // Example: seekTo(5000) before preparation stores 5000; the prepared callback calls
            // seekTo(5000) again, which now reaches the player and resets the pending value to 0.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release, this stops first and always clears targetState; path is kept, so a
            // new surface reopens the video without starting it.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /** Frees the player; with clearTargetState a later surface does not restart it. */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            // With clearTargetState false, targetState survives, so a reopened player returns to
            // the requested state.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) targetState = STATE_IDLE;
        }
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoHeight();
    }

    public void setMediaController(My2MediaController controller) {
        // The default anchor is the parent when it is a View, otherwise this view; the controller
        // moves only into anchors that are ViewGroups.
        setMediaController(controller, getParent() instanceof View ? (View) getParent() : this);
    }

    /** The controller is laid into anchor and shown or hidden by a tap on this view. */
    public void setMediaController(My2MediaController controller, View anchor) {
        // The old controller drops this view from its player list before the new one adds it.
        if (mediaController != null) mediaController.detachPlayer(this);
        mediaController = controller;
        if (controller != null) controller.attachPlayer(this, anchor);
    }

    /** The full-screen form: the controller is laid into the landscape anchor the same way. */
    public void setMediaController2(My2MediaController controller, View anchor) { setMediaController(controller, anchor); }

    /** A table the view fills with what it knows of the stream (source, size, duration). */
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
        updateHud();
    }

    private void updateHud() {
        // Does nothing until preparation, since size and duration are unknown before it; the
        // prepared callback calls it again.
        if (hudView == null || mMediaPlayer == null || currentState < STATE_PREPARED) return;
        hudView.removeAllViews();
        addHudRow("source", String.valueOf(path));
        addHudRow("size", getVideoWidth() + "x" + getVideoHeight());
        addHudRow("duration", My2MediaController.formatTime(getDuration()));
    }

    private void addHudRow(String name, String value) {
        TableRow row = new TableRow(getContext());
        TextView tvName = new TextView(getContext());
        tvName.setText(name);
        TextView tvValue = new TextView(getContext());
        tvValue.setText(value);
        row.addView(tvName);
        row.addView(tvValue);
        hudView.addView(row);
    }

    public void setIMediaPlayListener(IMediaPlayListener listener) {
        playListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN toggles the panel, and only on a prepared video; returning false leaves
        // the rest of the gesture to other views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null) {
            if (mediaController.isShowing()) mediaController.hide();
            else mediaController.show();
        }
        return false;
    }

    /** Saves the picture now shown as a JPEG at filePath; false when there is none or writing fails. */
    public boolean screenShot(String filePath) {
        if (renderView == null || !renderView.isAvailable()) return false;
        Bitmap bitmap = renderView.getBitmap();
        if (bitmap == null) return false;
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Missing parent directories are created; if that fails, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "screenShot failed: " + e);
            return false;
        } finally {
            // The bitmap is recycled after compress has finished, on success and on failure alike.
            bitmap.recycle();
        }
    }
}
