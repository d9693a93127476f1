/*
 * Collects the loading indicator, play button, several background overlays and offline views
 * through chained setters, then hides the ones that apply when playback starts. Views that were
 * never set stay null and are skipped, so a caller wires up only the views its screen has.
 * showPlayerContent() clears every background except the two layout backgrounds, while
 * showPlayerContent(int) clears the main background plus only the backgrounds for one channel.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;

/**
 * Desc    : 展现刷新器
 */
public class UERefresher implements UERefreshCallback {
    public static UERefresher builder() {
        return new UERefresher();
    }

    // 播放状态
    private RelativeLayout rl_loading;
    /**
     * Views hidden by showPlayerContent; each is null until its setter runs.
     */
    private View mPlayerBg;
    private View mPlayerGunBg;
    private View mPlayerBallBg;
    private View mPlayerGun2Bg;
    private View mPlayerLayoutGunBg;
    private View mPlayerLayoutBallBg;
    private ImageView mPlayBtn;


    // 离线
    private TextView mOffLineTv;
    private LinearLayoutCompat mOffLineLayout;

    /**
     * The assignment compiles only because PlayLoadingView is a RelativeLayout, which is the
     * field's type.
     */
    public UERefresher setLoadingCircle(PlayLoadingView rl_loading) {
        this.rl_loading = rl_loading;
        return this;
    }

    public UERefresher setOffLineTv(TextView tv) {
        this.mOffLineTv = tv;
        return this;
    }

    public UERefresher setOffLineView(LinearLayoutCompat llc) {
        this.mOffLineLayout = llc;
        return this;
    }

    public UERefresher setPlayerBg(View view) {
        this.mPlayerBg = view;
        return this;
    }

    public UERefresher setPlayerBtn(ImageView imageView) {
        this.mPlayBtn = imageView;
        return this;
    }

    /**
     * Each overload writes only its own fields, so calling this two-argument form after the
     * three-argument one leaves mPlayerGun2Bg as it was.
     */
    public UERefresher setPlayerGunBallBg(View ballBg, View gunBg) {
        this.mPlayerBallBg = ballBg;
        this.mPlayerGunBg = gunBg;
        return this;
    }

    public UERefresher setPlayerGunBallBg(View ballBg, View gunBg, View gun2Bg) {
        this.mPlayerBallBg = ballBg;
        this.mPlayerGunBg = gunBg;
        this.mPlayerGun2Bg = gun2Bg;
        return this;
    }

    /**
     * The layout backgrounds set here are hidden only by showPlayerContent(int), for ids 0 and 1.
     */
    public UERefresher setPlayerGunBallBg(View ballBg, View gunBg, View layoutBallBg, View layoutGunBg) {
        this.mPlayerBallBg = ballBg;
        this.mPlayerGunBg = gunBg;
        this.mPlayerLayoutBallBg = layoutBallBg;
        this.mPlayerLayoutGunBg = layoutGunBg;
        return this;
    }

    // 播放中UI处理
    public void setupPlayingUI() {
        // Each view is checked for null and only set to GONE if it is not GONE already; the same
        // pattern is used in the methods below.
        if (rl_loading != null && rl_loading.getVisibility() != View.GONE)
            rl_loading.setVisibility(View.GONE);

        if (mPlayBtn != null && mPlayBtn.getVisibility() != View.GONE)
            mPlayBtn.setVisibility(View.GONE);
    }

    @Override
    public void showPlayerContent() {
        // Hides the loading indicator and play button first, then the backgrounds and offline
        // views.
        setupPlayingUI();

        if (mPlayerBg != null && mPlayerBg.getVisibility() != View.GONE)
            mPlayerBg.setVisibility(View.GONE);

        if (mPlayerGunBg != null && mPlayerGunBg.getVisibility() != View.GONE)
            mPlayerGunBg.setVisibility(View.GONE);

        if (mPlayerBallBg != null && mPlayerBallBg.getVisibility() != View.GONE)
            mPlayerBallBg.setVisibility(View.GONE);

        if (mPlayerGun2Bg != null && mPlayerGun2Bg.getVisibility() != View.GONE)
            mPlayerGun2Bg.setVisibility(View.GONE);

        if (mOffLineTv != null && mOffLineTv.getVisibility() != View.GONE)
            mOffLineTv.setVisibility(View.GONE);

        if (mOffLineLayout != null && mOffLineLayout.getVisibility() != View.GONE)
            mOffLineLayout.setVisibility(View.GONE);
    }

    /**
     * Picks the backgrounds to clear from the id: 0 hides the ball and layout-ball backgrounds, 1
     * the gun and layout-gun ones, 2 the second gun one. Any other id, for example 5, clears no
     * channel background, but the main background and offline views are still hidden.
     */
    public void showPlayerContent(int id) {
        setupPlayingUI();

        if (mPlayerBg != null && mPlayerBg.getVisibility() != View.GONE)
            mPlayerBg.setVisibility(View.GONE);

        switch (id){
            case 0:
                if (mPlayerBallBg != null && mPlayerBallBg.getVisibility() != View.GONE)
                    mPlayerBallBg.setVisibility(View.GONE);
                if (mPlayerLayoutBallBg != null && mPlayerLayoutBallBg.getVisibility() != View.GONE)
                    mPlayerLayoutBallBg.setVisibility(View.GONE);
                break;
            case 1:
                if (mPlayerGunBg != null && mPlayerGunBg.getVisibility() != View.GONE)
                    mPlayerGunBg.setVisibility(View.GONE);
                if (mPlayerLayoutGunBg != null && mPlayerLayoutGunBg.getVisibility() != View.GONE)
                    mPlayerLayoutGunBg.setVisibility(View.GONE);

                break;
            case 2:
                if (mPlayerGun2Bg != null && mPlayerGun2Bg.getVisibility() != View.GONE)
                    mPlayerGun2Bg.setVisibility(View.GONE);
                break;
        }

        if (mOffLineTv != null && mOffLineTv.getVisibility() != View.GONE)
            mOffLineTv.setVisibility(View.GONE);

        if (mOffLineLayout != null && mOffLineLayout.getVisibility() != View.GONE)
            mOffLineLayout.setVisibility(View.GONE);
    }

    /**
     * Returns this; setters already applied everything, so no new object is built.
     */
    public UERefresher build() {
        return this;
    }
}
