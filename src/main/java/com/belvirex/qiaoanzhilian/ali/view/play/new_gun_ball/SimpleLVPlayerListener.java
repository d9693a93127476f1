/*
 * Adapter that gives every ILVPlayerListener callback an empty body, so the gun-ball live screen
 * overrides only onRenderedFirstFrame and onError, and the card-playback screen only onError.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

/**
 * Player listener with empty bodies, so the new gun-ball screens override only the events they use.
 */
public abstract class SimpleLVPlayerListener implements ILVPlayerListener {

    /**
     * State changes are ignored by default, so a subclass that must react to a player stopping or
     * buffering has to override this itself.
     */
    @Override
    public void onPlayerStateChange(LVPlayerState state) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onRenderedFirstFrame(int elapsedMs) {
    }

    @Override
    public void onVideoJitterBufferEmpty() {
    }

    @Override
    public void onSeiInfoUpdate(byte[] data, int length, long timestamp) {
    }

    @Override
    public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {
    }

    @Override
    public void onError(LVPlayerError error) {
    }
}
