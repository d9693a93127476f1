package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里枪球(双目)新版直播页: the gun lens plays in the upper view, the ball lens below it.
 * Each lens of the device (getAliIpcIotid, in list order) gets its own live player on the major
 * stream; a device listing no lens ids plays its own id in the gun view.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity {
    private static final String TAG = AliGunBallCameraPlayerNewActivity.class.getSimpleName();

    protected final List<LVLivePlayer> mLivePlayers = new ArrayList<>();

    /** Number of lens views this screen shows. */
    protected int getLensCount() {
        return 2;
    }

    /** The screen sets its own layout, as the other new players do (the base's layout id is 0). */
    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDeviceInfo == null) {
            return;
        }
        setContentView(R.layout.activity_ali_gun_ball_player_new);
        initTime();
        int[] viewIds = {R.id.ali_gun_view, R.id.ali_ball_view, R.id.ali_ball2_view};
        List<String> iotIds = mDeviceInfo.getAliIpcIotid();
        if (iotIds.isEmpty()) {
            iotIds.add(mDeviceInfo.getUId());
        }
        int count = Math.min(Math.min(getLensCount(), viewIds.length), iotIds.size());
        for (int i = 0; i < count; i++) {
            AliZoomableTextureView videoView = findViewById(viewIds[i]);
            videoView.setVisibility(View.VISIBLE);
            final int lens = i;
            LVLivePlayer player = createLivePlayer(videoView, new SimpleLVPlayerListener() {
                @Override
                public void onRenderedFirstFrame(int elapsedMs) {
                    LogUtils.i(TAG, "lens " + lens + " first frame after " + elapsedMs + " ms");
                    if (lens == 0 && isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        snapShotHead(mLivePlayers.get(0));
                    }
                }

                @Override
                public void onError(LVPlayerError error) {
                    LogUtils.e(TAG, "lens " + lens + " error " + error);
                }
            });
            player.setLiveDataSource(iotIds.get(i), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLivePlayers.add(player);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mStartLiveConnectTime = System.currentTimeMillis();
        for (LVLivePlayer player : mLivePlayers) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LVLivePlayer player : mLivePlayers) {
            player.stop();
        }
    }

    @Override
    public void onDestroy() {
        for (LVLivePlayer player : mLivePlayers) {
            player.release();
        }
        mLivePlayers.clear();
        super.onDestroy();
    }
}
