package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ClarityHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;

/**
 * Player for one device shown as a ball channel plus two gun channels, in list, one-and-two,
 * landscape and fullscreen layouts. It also polls the data-plan state for 4G cards.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private String mDevUID;//设备id
    //离线超流量
    private OutOfTrafficView outOfTrafficView;
    //预览加载
    private PlayLoadingView mPlayerLoadingView;
    /**
     * 音量
     */
    private int aiVolume, aoVolume;
    private IGuide shareGuide;//分享引导提示
    private IGuide settingGuide;//设置引导提示
    public int multipleMotorsType;
    // 多电机双枪
    public int multipleMotorsDoubleType;
    public PresetFunction mPresetFunction;//预置位
    private SettingHelp mSettingHelp;//设置帮助类
    private PopWinQueue queue;
    //是否需要显示 “切换网络需要消耗流量” 弹框
    private boolean mShouldShowDataDialogIfNeed;
    //是否一键呼叫、是否局域网模式
    private boolean isOnTouchCall, isLocalMonitor;
    //是否支持单向对讲
    private Boolean isTalkSimplex;
    public boolean isSpeakC9E; // 是否C9E对讲机
    private StatusManager mStatusManager;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private TextView tvQuality2;
    private boolean isChangeWindow, isShowGuide;
    /**
     * Base unit for all portrait layout heights; each layout is a multiple of it.
     */
    private int playerHeight;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Counts only the CU data-plan requests; it is sent with each one.
     */
    public int times;//流量套餐请求次数
    // 重新请求流量套餐 代码重复执行
    public Runnable queryFlowPkgRunnable;
    private Handler mP2PHandler;

    //摄像筒登录
    private void livePlay(boolean isRetry) {
        // Also schedules a task 500 ms later when getNetWorkInfo returns 0, the same value
        // livePlayClick checks. Playback below starts either way.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            HandlerTools.getInstance().postDealyToUi(() -> _lambda$livePlay$16(), 500);
        }
        setLiveStatus(false);

        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);

        binding.setShowLinOffLine(false);

        // A retry shows the loading widget and hides the quality label. Only a first start resets
        // the countdown and hides the play button and the offline layout.
        if (isRetry) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            // The countdown is removed before it is started, so only one runs at a time.
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
    }


    private void livePlayClick(boolean isRetry) {
        binding.setIsLivePause(false);
        // Checked before the data-dialog, and only for online devices. When data has run out the
        // overlay shows and no playback starts.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //检查当前网络是否为移动数据
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            // livePlay is not called on this path; the queued dialog gets three callbacks, two of
            // which take isRetry.
            UsePhoneDataDialogBuilder builder =
                    new UsePhoneDataDialogBuilder(this, () -> _lambda$livePlayClick$13(isRetry),
                            () -> _lambda$livePlayClick$14(isRetry), () -> _lambda$livePlayClick$15());
            queue.addBuilder(builder);
            queue.startPopup();

        } else {
            livePlay(isRetry);
        }
    }

    /**
     * A null result keeps the current device info.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo bean) {
        if (bean == null) {
            return;
        }
        mDeviceInfo = bean;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);

        // Renames the first row with the same device id so the device switcher shows the new
        // nickname.
        for (SearchDeviceResponse.DataBean.RowsBean s : switchNewDeviceInfo) {
            if (s.getDeviceId().equals(mDeviceInfo.getUId())) {
                s.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    /**
     * Without an intent, mDevUID keeps its previous value and the lookups below use it.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevUID = intent.getStringExtra("DEVICE_ID");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            firstLiveAfterBind = isBindDevice;
        }
        LogUtils.d("GunBallNewFourActivity", "是否一键呼叫：" + isOnTouchCall);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        //设置TL的deviceinfo
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    private void popFrame() {
        isShowGuide();
        new PlayDialogHelper_2025(this, mDeviceInfo, queue, (info, chain) -> _lambda$popFrame$4(info, chain)).popupFrame();
    }

    /**
     * Both branches send the request and then post queryFlowPkgRunnable again after 600000 ms (10
     * minutes). If the UID or ICCID is empty, nothing is posted and the repeat stops. Each call
     * adds one more post.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {//先检查是否联通4G网络

            if (!android.text.TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times is counted before the request, so the first request sends 1. Only the CU
                // branch counts.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {//查询阿里接口
            // The CT branch sends only the UID, but it still needs a non-empty ICCID to run.
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000);
                }
            }
        }


    }

    private void reloadFourCamera() {
        binding.fourPictureView.reload();
    }

    private void resumeFullscreenUI() {
        if (binding.getFullScreen()) {
            // Puts the ball back on window 0 and the guns on 1 and 2 before the names are read by
            // index.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            binding.setBallFullScreen(true);
        }
    }

    private void selectQuality() {
        NewDeviceInfo deviceInfo = mDeviceInfo;
        if (binding.getFourSelected()) {
            // Falls back to the main device when the four-picture view has nothing selected.
            deviceInfo = binding.fourPictureView.getSeletedDevice();
            if (deviceInfo == null) {
                deviceInfo = mDeviceInfo;
            }
        }
        mClarityHelper.selectQuality(binding.getFullScreen(), deviceInfo, this, new ClarityHelper.ClarityListener() {
            @Override
            public void selectClarity(int position) {
                if (tvQuality2 != null)
                    tvQuality2.setVisibility(View.INVISIBLE);
                setPreviewDefinition(position);
            }
        });

    }


    private void setConnectFail() {
        // Status 0 is handled by setSleep, and none of the teardown below runs.
        if (mDeviceStatus == 0) {
            setSleep();
            return;
        }
        binding.setShowMediaController(false);
        removeLivingCountDown();
        stopAllEvent();
        // 停止拉流
        mPlayHelp.stopPlay();
        setLiveStatus(false);
        setupIdleUI(true);
        hideSleepStateUI();
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    private void setDeviceVolume() {
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }
    /**
     * 重置电子缩放
     */
    private void setElectronicZoom() {
        // A factor of 1 clears the zoom on all three monitors so a new layout does not start
        // zoomed in.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
    }


    private void setFullScreen(int resume) {
        LogUtils.i("GunBallNewFourActivity", "设置全屏");

        // Returns before any state changes, so the orientation and guides stay as they are.
        if (isSpeakC9E) return;//C9E对讲时不进入全屏
        //关闭预置位
        mPresetFunction.dismissPreset();
        closeTitlePopWindow();

        binding.setFullScreen(true);
        // 90 and 270 pick the landscape direction. Any other value keeps the current orientation
        // but still enters fullscreen.
        if (resume == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (resume == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();
        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        // Fullscreen always starts from the default window order.
        windowChannel = new int[]{0, 1, 2};

    }

    private void setLandGun() {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        rlp.removeRule(RelativeLayout.BELOW);
        rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rlp.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(rlp);


        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // Each gun tile is 16:9 at a height of a third of mWidth, and two of them sit side by
        // side. With mWidth 1080 the height is 360 and the width is 16*360*2/9 = 1280, so each
        // tile is 640. mWidth/3 is truncated before the multiply.
        gun.width = 16 * (ComponentManager.mWidth / 3) * 2 / 9;
        gun.height = ComponentManager.mWidth / 3;
        gun.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gun.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Places the strip so its right edge stops 100 px short of mHeight. With mHeight 2340 and
        // width 1280, the left margin is 960. The margin turns negative if mHeight is less than
        // width + 100.
        gun.setMargins(ComponentManager.mHeight - gun.width - 100, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = gun.width / 2;
        gun1.height = gun.height;
        gun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = gun.width / 2;
        gun2.height = gun.height;
        gun2.removeRule(RelativeLayout.BELOW);
        gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);

        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
        // 枪跟球都在一块时可以滑动
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }


    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);
        // In list mode the ball and both guns are stacked, each playerHeight tall. With
        // playerHeight 600 the area is 1800 and the gun block is 1200. Every overlay below must
        // match this height or it will not cover the whole area.
        int linLiveContentHeight = playerHeight * 3;

        ViewGroup.LayoutParams layoutParams = binding.cameraLayout.getLayoutParams();
        layoutParams.height = linLiveContentHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = linLiveContentHeight;
        mPlayerLoadingView.getLayoutParams().height = linLiveContentHeight;
        binding.sleepLayout.getLayoutParams().height = linLiveContentHeight;
        binding.llLivePause.getLayoutParams().height = linLiveContentHeight;
        binding.linOffLine.getLayoutParams().height = linLiveContentHeight;
        outOfTrafficView.getLayoutParams().height = linLiveContentHeight;

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        llp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        llp.height = playerHeight * 2;
        llp.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(llp);

        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        gun.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun.height = playerHeight * 2;
        gun.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun1.height = playerHeight;
        // RelativeLayout rules stay on the params between calls, so the left alignment set in
        // setLandGun must be removed here.
        gun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun2.height = playerHeight;
        // gun2 stops aligning right and goes below gun1. setOneAndTwoModeUI does the reverse, so
        // both methods must clear each other's rules.
        gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gun2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        RelativeLayout.LayoutParams voulume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        voulume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);
        binding.linkageView.updateBgHeight(playerHeight * 2);
        ConstraintLayout.LayoutParams zoomParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        zoomParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // Drops any pending 4627 message so it does not fire after leaving the one-and-two layout.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

    }

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }


    private void setOffline() {
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    private void setOfflineTime() {
        // A time of 0 means there is no offline timestamp, so the generic disconnected text is
        // shown. If formatting fails, the previous text stays.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String str = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }

    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        outOfTrafficView.setVisibility(View.GONE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // Here the ball is full height with a half-height row of two guns under it. With
        // playerHeight 600 that is 600 + 300 = 900. An odd value such as 601 gives 601 + 300 =
        // 901.
        int linLiveContentHeight = playerHeight + playerHeight / 2;

        ViewGroup.LayoutParams layoutParams = binding.cameraLayout.getLayoutParams();
        layoutParams.height = linLiveContentHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = linLiveContentHeight;
        mPlayerLoadingView.getLayoutParams().height = linLiveContentHeight;
        binding.sleepLayout.getLayoutParams().height = linLiveContentHeight;
        binding.llLivePause.getLayoutParams().height = linLiveContentHeight;
        binding.linOffLine.getLayoutParams().height = linLiveContentHeight;
        outOfTrafficView.getLayoutParams().height = linLiveContentHeight;


        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        llp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // 0.5枪的高度
        int port = playerHeight / 2;
        llp.height = port;
        llp.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(llp);

        RelativeLayout.LayoutParams gun = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        gun.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        gun.height = port;
        gun.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams gun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        gun1.width = ComponentManager.mWidth / 2;
        gun1.height = port;
        gun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(gun1);

        RelativeLayout.LayoutParams gun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        gun2.width = ComponentManager.mWidth / 2;
        gun2.height = port;
        // Undoes the BELOW rule from list mode so gun2 sits beside gun1 instead of under it.
        gun2.removeRule(RelativeLayout.BELOW);
        gun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(gun2);

        RelativeLayout.LayoutParams voulume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        voulume.setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);
        binding.linkageView.updateBgHeight(port);
        binding.cameraTotalLayout.getLayoutParams().height = linLiveContentHeight;

        ConstraintLayout.LayoutParams zoomParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        zoomParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        // Removing before sending keeps only one 4627 message queued, due 5000 ms after the latest
        // switch into this layout.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        setElectronicZoom();
        initRateUI();

    }

    private void setPlayMenuUI() {
        // Deferred to the UI queue so it runs after the current work on titleInclude is done.
        binding.titleInclude.post(() -> _lambda$setPlayMenuUI$1());
    }

    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }

    }
}
