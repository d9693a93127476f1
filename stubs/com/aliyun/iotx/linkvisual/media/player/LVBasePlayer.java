// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): what the live and recorded players
// share. It connects to nothing by itself (see LVStreamConnector): without a connector, start()
// goes BUFFERING, then reports a connect error and returns to IDLE, all through the listener.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class LVBasePlayer {
    private static volatile LVStreamConnector connector;

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected ILVPlayerListener listener;
    protected LVPlayerState state = LVPlayerState.STATE_IDLE;
    protected String source;
    private TextureView textureView;
    private LVVideoRotationMode rotationMode = LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE;
    private LVVideoScalingMode scalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT;
    private LVPlayerStoppedDrawingMode stoppedDrawingMode = LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK;
    private LVDecoderStrategy decoderStrategy = LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST;
    private LVStreamConnectType connectType = LVStreamConnectType.LV_STREAM_CONNECT_TYPE_UNKNOWN;
    private final LVPlayInfo playInfo = new LVPlayInfo();
    private boolean muted;
    private long recordingStartedAt = -1;

    protected LVBasePlayer(Context context) {
        this.context = context;
    }

    public static void setStreamConnector(LVStreamConnector c) {
        connector = c;
    }

    public void setPlayerListener(ILVPlayerListener listener) { this.listener = listener; }

    public void setTextureView(TextureView view) { textureView = view; }

    public void setTextureView(TextureView view, LVVideoRotationMode rotation) {
        textureView = view;
        rotationMode = rotation;
    }

    /**
     * These settings, like the rotation passed with the texture view, are only stored in this stub
     * and change nothing, whereas the SDK applies them when it decodes and draws the video.
     */
    public void setVideoScalingMode(LVVideoScalingMode mode) { scalingMode = mode; }
    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) { stoppedDrawingMode = mode; }
    public void setDecoderStrategy(LVDecoderStrategy strategy) { decoderStrategy = strategy; }

    /**
     * The flag is only kept here and silences nothing, since this stub plays no audio, unlike the
     * SDK, where muting silences the stream's sound.
     */
    public void mute(boolean mute) { muted = mute; }
    public boolean isMute() { return muted; }

    /** Takes the media audio focus for playback. */
    public void audioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        am.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .build());
    }

    public LVPlayerState getPlayerState() { return state; }
    public LVStreamConnectType getStreamConnectType() { return connectType; }
    public LVPlayInfo getCurrentPlayInfo() { return state == LVPlayerState.STATE_READY ? playInfo : null; }

    public void start() {
        if (source == null) {
            error(LVPlayerError.NO_DATA_SOURCE, "no data source set");
            return;
        }
        setState(LVPlayerState.STATE_BUFFERING);
        LVStreamConnector c = connector;
        if (c != null && c.connect(this, source)) {
            connectType = LVStreamConnectType.LV_STREAM_CONNECT_TYPE_LOCAL;
            onConnected();
        } else {
            error(LVPlayerError.STREAM_CONNECT_FAILED, "device not available: " + source);
            setState(LVPlayerState.STATE_IDLE);
        }
    }

    protected void onConnected() {
        setState(LVPlayerState.STATE_READY);
        handler.post(() -> { if (listener != null) listener.onRenderedFirstFrame(0); });
    }

    public void stop() {
        LVStreamConnector c = connector;
        if (c != null && state != LVPlayerState.STATE_IDLE) c.disconnect(this);
        recordingStartedAt = -1;
        connectType = LVStreamConnectType.LV_STREAM_CONNECT_TYPE_UNKNOWN;
        setState(LVPlayerState.STATE_IDLE);
    }

    public void release() {
        stop();
        listener = null;
        textureView = null;
    }

    /** Saves the picture on screen as a JPEG; only while a stream is shown. */
    public LVPlayerCode snapShotToFile(String path) {
        if (path == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_PARAMETER;
        if (state != LVPlayerState.STATE_READY || textureView == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
    }

    /** Recording is possible only while a stream is shown. */
    public LVPlayerCode startRecordingContent(String path) {
        if (path == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_PARAMETER;
        if (state != LVPlayerState.STATE_READY || recordingStartedAt >= 0) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        // Only the start time is noted: the path is checked for null and otherwise ignored, and no
        // file is written, unlike the SDK, which records the stream into that file.
        recordingStartedAt = System.currentTimeMillis();
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public LVPlayerCode stopRecordingContent() {
        if (recordingStartedAt < 0) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        recordingStartedAt = -1;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public long getCurrentRecordingContentDurationInMs() {
        return recordingStartedAt < 0 ? 0 : System.currentTimeMillis() - recordingStartedAt;
    }

    protected void setState(LVPlayerState s) {
        if (state == s) return;
        state = s;
        handler.post(() -> { if (listener != null) listener.onPlayerStateChange(s); });
    }

    protected void error(int code, String message) {
        LVPlayerError e = new LVPlayerError(code, message);
        handler.post(() -> { if (listener != null) listener.onError(e); });
    }
}
