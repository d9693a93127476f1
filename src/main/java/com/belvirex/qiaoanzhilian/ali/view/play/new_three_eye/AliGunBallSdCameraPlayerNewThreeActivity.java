/*
 * Builds one LVVodPlayer per lens, up to the three views in the layout, all playing the same
 * window from the card, and ties them to the activity lifecycle: started together on resume,
 * paused on pause, released on destroy. The window comes from initTime in the base activity, whose
 * searchTime and mCurrentTime are divided by 1000 before going to the SDK.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里三目新版卡回放页: plays the card recordings of the device's current day (from its 00:00
 * up to now) on every lens at once, each lens (getAliIpcIotid, in list order) in its own view.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {
    private static final String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    /** Record type asked of the card: all recordings. */
    private static final int RECORD_TYPE_ALL = 99;

    private final List<LVVodPlayer> mVodPlayers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without device info nothing is bound, so the player list stays empty and the lifecycle
        // loops below do nothing.
        if (mDeviceInfo == null) {
            return;
        }
        setContentView(R.layout.activity_ali_gun_ball_player_new);
        initTime();
        // The int cast drops the fraction after division: e.g. a searchTime of 1,700,000,000,123
        // becomes 1,700,000,000.
        int startTime = (int) (searchTime / 1000);
        int endTime = (int) (mCurrentTime / 1000);
        int[] viewIds = {R.id.ali_gun_view, R.id.ali_ball_view, R.id.ali_ball2_view};
        List<String> iotIds = mDeviceInfo.getAliIpcIotid();
        // Unlike the live screen, an empty lens list is not replaced by the device's own id, so
        // such a device shows no view; with four ids only the first three play.
        int count = Math.min(viewIds.length, iotIds.size());
        for (int i = 0; i < count; i++) {
            AliZoomableTextureView videoView = findViewById(viewIds[i]);
            videoView.setVisibility(View.VISIBLE);
            final int lens = i;
            LVVodPlayer player = createVodPlayer(videoView, new SimpleLVPlayerListener() {
                @Override
                public void onError(LVPlayerError error) {
                    LogUtils.e(TAG, "lens " + lens + " error " + error);
                }
            });
            // Every lens gets the same startTime and endTime, so all views cover one window; 0 is
            // passed as given, and RECORD_TYPE_ALL picks the record type.
            player.setDataSourceByLocalRecordTime(iotIds.get(i), startTime, endTime, 0, RECORD_TYPE_ALL);
            mVodPlayers.add(player);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LVVodPlayer player : mVodPlayers) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LVVodPlayer player : mVodPlayers) {
            // Pause, not stop, is used here; onResume calls start on these same players again.
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Players are released before super.onDestroy, and the list is cleared so no released
        // player is reached again.
        for (LVVodPlayer player : mVodPlayers) {
            player.release();
        }
        mVodPlayers.clear();
        super.onDestroy();
    }
}
