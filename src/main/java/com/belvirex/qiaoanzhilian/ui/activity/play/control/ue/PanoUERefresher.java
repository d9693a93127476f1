/*
 * Keeps its own references to a background view, a play button and an optional offline label, and
 * hides all three once playback content is shown. Setters are chained and build() returns the same
 * instance; setPlayerBg and setPlayerBtn must be called before showPlayerContent, which uses both
 * without a null check.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Desc    : 展现刷新器
 */
public class PanoUERefresher extends UERefresher {
    /**
     * Private, so instances come only from builder().
     */
    private PanoUERefresher() {
    }

    public static final PanoUERefresher builder() {
        return new PanoUERefresher();
    }

    // 播放状态
    private View mPlayerBg;
    private ImageView mPlayBtn;
    private TextView mOffLineTv;

    @Override
    public PanoUERefresher setPlayerBg(View view) {
        this.mPlayerBg = view;
        return this;
    }

    @Override
    public PanoUERefresher setPlayerBtn(ImageView imageView) {
        this.mPlayBtn = imageView;
        return this;
    }

    @Override
    public UERefresher setOffLineTv(TextView tv) {
        this.mOffLineTv = tv;
        return this;
    }

    @Override
    public void setupPlayingUI() {
        mPlayBtn.setVisibility(View.GONE);
    }

    @Override
    public void showPlayerContent() {
        setupPlayingUI();

        mPlayerBg.setVisibility(View.GONE);

        // The offline label is the only optional view here.
        if (mOffLineTv != null) {
            mOffLineTv.setVisibility(View.GONE);
        }
    }

    @Override
    public PanoUERefresher build() {
        return this;
    }
}
