package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

/**
 * Views of the Aliyun camera player (activity_camera_player): the picture (Aliyun texture, or the
 * RTSP view in LAN mode), its bars, the control row, the day and time rulers. Clicks go to the
 * interactor; back goes to the activity.
 */
public class PlayerUserInterface extends BaseUserInterface {
    public TextView titleTv;
    public ImageView returnBack;
    public View rlTitle;
    public RelativeLayout rlPlayer;
    public AliZoomableTextureView aliLiveTextureview;
    public IjkVideoViewAp ijkLocalView;
    public ImageView ivPlayerBg;
    public TextView tvPlayerStatus;
    public LinearLayout llOutOfTraffic;
    public View rlLandTitle;
    public TextView landscapeTitleTv;
    public ImageView img_close_volume;
    public TextView tvDefinition;
    public TextView tvBitRate;
    public TextView tvBackLive;
    public ImageView ivFullScreen;
    public View llPortControls;
    public ImageView ivSnapshot;
    public ImageView ivRecord;
    public ImageView ivSpeak;
    public ImageView ivLight;
    public View llPortTimeline;
    public TextView selectedDateTv;
    public TextView tvScanTime;
    public TimeRuleView timeRuleViewPort;
    public TimeRuleView timeRuleViewLand;
    public TextView tvCloudCount;
    private View root;

    @Override
    public View bind(Activity activity, @LayoutRes int layoutId) {
        root = super.bind(activity, layoutId);
        titleTv = root.findViewById(R.id.title_tv);
        returnBack = root.findViewById(R.id.return_back);
        rlTitle = root.findViewById(R.id.rl_title);
        rlPlayer = root.findViewById(R.id.rl_player);
        aliLiveTextureview = root.findViewById(R.id.ali_live_textureview);
        ijkLocalView = root.findViewById(R.id.ijk_local_view);
        ivPlayerBg = root.findViewById(R.id.iv_player_bg);
        tvPlayerStatus = root.findViewById(R.id.tv_player_status);
        llOutOfTraffic = root.findViewById(R.id.ll_out_of_traffic);
        rlLandTitle = root.findViewById(R.id.rl_land_title);
        landscapeTitleTv = root.findViewById(R.id.landscape_title_tv);
        img_close_volume = root.findViewById(R.id.img_close_volume);
        tvDefinition = root.findViewById(R.id.tv_definition);
        tvBitRate = root.findViewById(R.id.tv_bit_rate);
        tvBackLive = root.findViewById(R.id.tv_back_live);
        ivFullScreen = root.findViewById(R.id.iv_full_screen);
        llPortControls = root.findViewById(R.id.ll_port_controls);
        ivSnapshot = root.findViewById(R.id.iv_snapshot);
        ivRecord = root.findViewById(R.id.iv_record);
        ivSpeak = root.findViewById(R.id.iv_speak);
        ivLight = root.findViewById(R.id.iv_light);
        llPortTimeline = root.findViewById(R.id.ll_port_timeline);
        selectedDateTv = root.findViewById(R.id.selected_date_tv);
        tvScanTime = root.findViewById(R.id.tv_scan_time);
        timeRuleViewPort = root.findViewById(R.id.time_rule_view_port);
        timeRuleViewLand = root.findViewById(R.id.time_rule_view_land);
        tvCloudCount = root.findViewById(R.id.tv_cloud_count);
        timeRuleViewLand.setLandscape(true);
        return root;
    }

    /** Click handlers; the interactor may be set more than once (the base activity sets it again). */
    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        if (!(interactor instanceof PlayerInteractor)) {
            return;
        }
        PlayerInteractor p = (PlayerInteractor) interactor;
        img_close_volume.setOnClickListener(v -> p.switchMute());
        tvDefinition.setOnClickListener(v -> p.switchDefinition());
        tvBackLive.setOnClickListener(v -> p.backToLive());
        ivFullScreen.setOnClickListener(v -> p.fullScreenClick());
        tvPlayerStatus.setOnClickListener(v -> p.retryLive());
        ivSnapshot.setOnClickListener(v -> p.snapshot());
        ivRecord.setOnClickListener(v -> p.switchRecord());
        ivSpeak.setOnClickListener(v -> p.switchSpeak());
        ivLight.setOnClickListener(v -> p.switchLight());
        root.findViewById(R.id.iv_cloud).setOnClickListener(v -> p.openCloudList());
        tvCloudCount.setOnClickListener(v -> p.openCloudList());
        root.findViewById(R.id.iv_pre_day).setOnClickListener(v -> p.changeDay(-1));
        root.findViewById(R.id.iv_next_day).setOnClickListener(v -> p.changeDay(1));
    }

    /**
     * camera is set only in LAN mode: the picture then comes over RTSP into the local view, else
     * into the Aliyun texture. Back (title and full-screen bar) goes to the activity.
     */
    public void initView(Activity activity, MYCamera camera) {
        boolean local = camera != null;
        ijkLocalView.setVisibility(local ? View.VISIBLE : View.GONE);
        aliLiveTextureview.setVisibility(local ? View.GONE : View.VISIBLE);
        returnBack.setOnClickListener(v -> activity.onBackPressed());
        root.findViewById(R.id.iv_land_back).setOnClickListener(v -> activity.onBackPressed());
    }

    /**
     * The "data plan used up" layer of 4G cameras, hidden until the stream reports it; a tap hides
     * it again. Cameras that are not 4G never show it.
     */
    public void initOutOfTrafficView(Activity activity, PlayerEntity entity) {
        llOutOfTraffic.setVisibility(View.GONE);
        llOutOfTraffic.setOnClickListener(v -> showOutOfTraffic(false));
    }

    public void showOutOfTraffic(boolean show) {
        llOutOfTraffic.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
