// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): the recording player (card recordings by
// time, cloud recordings by URL; see LVBasePlayer). The position runs on the clock while READY, at
// the playback speed, and the completion listener hears when it reaches the duration.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.SystemClock;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;

public class LVVodPlayer extends LVBasePlayer {
    private ILVVodPlayerCompletionListener completionListener;
    private long durationMs;
    private long positionMs;
    private long resumedAt = -1;
    private float speed = 1f;
    private final Runnable completion = this::checkCompletion;

    public LVVodPlayer(Context context) {
        super(context);
    }

    public void setDataSource(String url) {
        source = url;
        durationMs = 0;
        positionMs = 0;
    }

    /** Card recording of iotId between startTime and endTime (seconds), from fromTimeInMs into it. */
    public void setDataSourceByLocalRecordTime(String iotId, int startTime, int endTime, long fromTimeInMs, int recordType) {
        source = iotId;
        durationMs = Math.max(0, (long) (endTime - startTime) * 1000);
        positionMs = Math.max(0, Math.min(fromTimeInMs, durationMs));
    }

    /** Set by a device stand-in once it knows the length of the stream it plays. */
    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener l) { completionListener = l; }

    @Override
    protected void onConnected() {
        super.onConnected();
        run();
    }

    public void pause() {
        if (state != LVPlayerState.STATE_READY) return;
        positionMs = getCurrentPositionMs();
        resumedAt = -1;
        handler.removeCallbacks(completion);
    }

    public void resume() {
        if (state == LVPlayerState.STATE_READY && resumedAt < 0) run();
    }

    public void seekTo(long ms) {
        boolean running = resumedAt >= 0;
        positionMs = Math.max(0, durationMs > 0 ? Math.min(ms, durationMs) : ms);
        if (running) run();
    }

    public void setPlaybackSpeed(float speed) {
        if (speed <= 0) return;
        positionMs = getCurrentPositionMs();
        this.speed = speed;
        if (resumedAt >= 0) run();
    }

    public long getCurrentPositionMs() {
        long p = positionMs;
        if (resumedAt >= 0) p += (long) ((SystemClock.uptimeMillis() - resumedAt) * speed);
        return durationMs > 0 ? Math.min(p, durationMs) : p;
    }

    public long getDurationMs() { return durationMs; }

    @Override
    public void stop() {
        handler.removeCallbacks(completion);
        resumedAt = -1;
        super.stop();
    }

    private void run() {
        resumedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        if (durationMs > 0) handler.postDelayed(completion, (long) ((durationMs - positionMs) / speed));
    }

    private void checkCompletion() {
        if (resumedAt < 0 || durationMs <= 0 || getCurrentPositionMs() < durationMs) return;
        positionMs = durationMs;
        resumedAt = -1;
        setState(LVPlayerState.STATE_ENDED);
        if (completionListener != null) completionListener.onCompletion();
    }
}
