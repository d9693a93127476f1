package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener,
        QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    private OutOfTrafficView outOfTrafficView;
    private PrivacyHideView privacyHideView;
    private boolean isGunLivePlay = true; //枪球默认枪的画面
    private boolean isSwitchingChannel = false;
    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;//全屏
    @BindView(R.id.rl_card_record)
    RelativeLayout rl_card_record;
    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;//云存储
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;
    @BindView(R.id.tx_packageName)
    TextView tx_packageName;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;
    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;
    @BindView(R.id.img_close_volume)
    AppCompatImageView img_close_volume;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio; //麦克风音量
    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker; //喇叭音量
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;//麦克风音量值
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;//喇叭音量值
    @BindView(R.id.line_soft_monitor2)
    ConfigurableFrameLayout line_soft_monitor2;
    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;

    /**
     * These are ready flags for mSoftMonitor and mSoftMonitor2. They are set by each monitor's
     * monitorIsReady callback and read together in showSoftMonitorView.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;
    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;

    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;

    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;

    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;
    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;
    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;
    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;
    SoftMonitor mSoftMonitor2;
    ImageView img_ball_bg,img_gun_bg;
    @BindView(R.id.title_tv)
    protected TextView title_tv;
    private boolean isBindDevice = false; //是否绑定设备（为绑定设备多用户弹出二维码）
    /**
     * aiVolume holds the microphone bar value and aoVolume holds the speaker bar value, both as
     * progress percentages.
     */
    private int aiVolume;
    private int aoVolume;
    private boolean isVolumeState = false;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Reads mPlayerLoadingView, img_ball_bg, img_gun_bg, mPlayBtn and tx_offline, which
     * initOldView assigns. It must run after initOldView, or the refresher is built with null
     * views.
     */
    protected void initPlayerState() {
        mLoadingVideo = true;
        mP2PCommander = new P2PCommander(mCamera);
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(img_ball_bg,img_gun_bg)
                .setPlayerBtn(mPlayBtn)
                .setOffLineTv(tx_offline)
                .build();

        mStatusManager = new StatusManager();
    }

    /**
     * Pending commands are cleared and the listener is registered before livePlayClick. This way
     * playback events reach mP2PHandler from the first frame. CameraStatus.UID is set globally to
     * this device.
     */
    private void initCamera(){
        LogUtil.i("hwq initCamera");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();  //移除所有指令
        CameraStatus.UID =mDevUID;
        isRunSoft = P2pPlayHelper.isRunSoft(); //是否软解
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler,this); //注册事件监听
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(); //开始播放

    }

    /**
     * initOldView must come first, because the later steps use the views and monitors it finds and
     * adds.
     */
    private void initView() {
        initOldView();
        inteNewView();
        uiisVisible();
        showPlayerDefaultBg();
        initPlayerUI();
        showOrHindLocalView();
        initLiveMonitorSize();
        PopUpFrame();
    }

    protected void initOldView() {
        mSoftMonitor = findViewById(R.id.soft_monitor);
        mSoftMonitor2 = findViewById(R.id.soft_monitor2);
        // Flips only when the device config allows image flip and the stored flipMirror value is
        // nonzero.
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo)&& mDeviceInfo.getFlipMirror()!=0);
        title_tv.setText(mDeviceInfo.getNickName());
        title_tv.setOnClickListener(this);
        TextView landscapeTitleView = findViewById(R.id.landscape_title_tv);
        landscapeTitleView.setText(mDeviceInfo.getNickName());
        findViewById(R.id.landscape_return_back).setOnClickListener(this);

        mPlayBtn = findViewById(R.id.play_btn);
        mPlayBtn.setVisibility(View.GONE);
        btn_ConnectionStatus = findViewById(R.id.btn_ConnectionStatus);
        tx_offline = findViewById(R.id.tx_offline);
        mTxBitRate = findViewById(R.id.tx_bit_rate);
        img_ball_bg = findViewById(R.id.img_ball_bg);
        img_gun_bg = findViewById(R.id.img_gun_bg);
        mFrameLayoutStream.setOnClickListener(this);
        mFrameLayoutDefinition.setOnClickListener(this);
        mButtonDefinition.setOnClickListener(this);

        mButtonVolume = findViewById(R.id.iv_port_stream);
        mButtonVolume.setOnClickListener(this);
        mButtonVolumeLandscape = findViewById(R.id.iv_landscape_audio);//声音
        mButtonVolumeLandscape.setOnClickListener(this);
        fullscreen_iv.setOnClickListener(this);
        iv_landscape_cancel.setOnClickListener(this);
        iv_screenshot.setOnClickListener(this);
        iv_landscape_shotscreen.setOnClickListener(this);

        mPlayerBg = findViewById(R.id.player_bg);
        mLiveMonitorLayout = findViewById(R.id.live_monitor_layout);
        mPlayerPortController = findViewById(R.id.ll_small_set_show);

        if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            mSpeakingPortraitImgViewNew.setOnTouchListener(this);
            mSpeakingLandImgView.setOnTouchListener(this);

            tv_port_talk_new.setText(R.string.hold_the_intercom);
        } else {
            mSpeakingPortraitImgViewNew.setOnClickListener(this);
            mSpeakingLandImgView.setOnClickListener(this);

            tv_port_talk_new.setText(R.string.start_intercom);
            updateSpeakingUI(mSpeaking);
        }

        // While isSwitchingChannel is set, no new loading view is added. The existing
        // mPlayerLoadingView is kept instead of stacking another one in the layout.
        if (!isSwitchingChannel) {
            mPlayerLoadingView = new PlayLoadingView(this, mCamera);
            mLiveMonitorLayout.addView(mPlayerLoadingView);
        }

        // Both overlays are added hidden. Later layers in mLiveMonitorLayout are added after, and
        // so drawn above, the loading view.
        privacyHideView = new PrivacyHideView(this);
        mLiveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        //4g套餐超出视图
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        mLiveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the traffic recharge page for this device, using its flow card value-added
                // service type.
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),"0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, GunBallCameraPlayerActivity.this, null);
            }
        });

        mSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }


        });
        mSoftMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        mSoftMonitor.OnSingleClickListener(this);
        // Returning true consumes every touch, so gestures go only to the monitor's own onTouch
        // handling.
        mSoftMonitor.setOnTouchListener((view, event) -> {
            mSoftMonitor.onTouch(view,event);
            return true;
        });
        //第二个画面添加触摸监听
        mSoftMonitor2.setOnTouchListener((view, event) -> {
            mSoftMonitor2.onTouch(view, event);
            return true;
        });
        mSoftMonitor2.OnDoubleClickListener(new SoftMonitor.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {

            }
        });
        // Swaps which channel each monitor shows. When isGunLivePlay is true, channel 0 is on
        // mSoftMonitor and channel 1 is on the second view. A click does nothing unless
        // CommonUiHelper.interruptOverClick(false) returns true.
        line_soft_monitor2.setOnChildClickListener(index ->{
            Log.i(TAG, "isGunLivePlay = " + isGunLivePlay);
            if(!CommonUiHelper.interruptOverClick(false)){
                return;
            }
            // Order matters here. Both monitors are detached before either is reattached, so a
            // channel is never bound to two monitors at once. Display is stopped first so neither
            // monitor is fed while detached.
            mCamera.TK_stopShow();  //先停止播放
            mSoftMonitor.TK_deattachCamera();
            mSoftMonitor2.TK_deattachCamera();
            ToastUtil.showToast("切换中");
            // Each branch starts the channel for mSoftMonitor first, then the other one.
            // isGunLivePlay is flipped only after both channels are restarted.
            if (isGunLivePlay){//枪球切换
                mSoftMonitor.TK_attachCamera(mCamera, 1);
                mSoftMonitor2.TK_attachCamera(mCamera, 0);
                mCamera.TK_startShow(1,true,isRunSoft,false);
                mCamera.TK_startShow(0,true,isRunSoft,false);
                isGunLivePlay = false;
            }else {
                mSoftMonitor.TK_attachCamera(mCamera, 0);
                mSoftMonitor2.TK_attachCamera(mCamera, 1);
                mCamera.TK_startShow(0,true,isRunSoft,false); //开始播放枪画面
                mCamera.TK_startShow(1,true,isRunSoft,false);
                isGunLivePlay = true;
            }
        });
        mSoftMonitor2.OnLongClickDeleteListener(new SoftMonitor.LongClickDelete() {
            @Override
            public void onLongClick() {

            }
        });
        rl_card_record.setOnClickListener(this);
        bt_play_land_stream.setOnClickListener(this);
        rl_news.setOnClickListener(this);
        rl_cloud_storage.setOnClickListener(this);
        rl_ptz_icon.setOnClickListener(this);

        img_fenestrule_hide1.setOnClickListener(this);
        img_fenestrule.setOnClickListener(this);


        // The package-name label is shown only in the PKG_NAME_COWELF build.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }
        //麦克风音量调节滑竿事件监听
        sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Each seek bar sends both volumes in one call. The other channel's value is
                // whatever aoVolume or aiVolume last held, and that is 0 until it is set.
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aoVolume:" + aoVolume);
                aiVolume = seekBar.getProgress();
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                tv_radio_value.setText(seekBar.getProgress()+"%");
            }
        });
        //喇叭音量调节滑竿事件监听
        sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.e(TAG, "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                mP2PCommander.setVolume(aiVolume,seekBar.getProgress());
                tv_speaker_value.setText(seekBar.getProgress()+"%");
            }
        });
        img_close_volume.setOnClickListener(view -> {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        });
    }

    /**
     * 根据状态进行判断是否需要弹框
     */
    private void PopUpFrame() {
        // The QR dialog path and the cloud or traffic path never run together. When this branch is
        // taken, the 4G data check below is skipped.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {//绑定二维码弹框
            // An empty or missing stored code shows no dialog.
            String bindDeviceQrCode = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(bindDeviceQrCode)) {
                // The QR is a square of 200 dp converted to pixels. For example, on a density-3
                // screen it is 600 × 600 px.
                int QR_WIDTH = (int) MainUtil.dip2px(GunBallCameraPlayerActivity.this, 200);
                Bitmap bitmap =
                    EncodingUtils.createQRCode(bindDeviceQrCode, QR_WIDTH, QR_WIDTH, null);
                FourGQrCodeDialog fgDialog =
                    new FourGQrCodeDialog(this, bindDeviceQrCode, bitmap, mDeviceInfo);
                fgDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(RelativeLayout view) {
                        ViewToBitmap.saveErweima(view, mDeviceInfo.getDeviceid(),
                                GunBallCameraPlayerActivity.this);
                    }
                });
                fgDialog.showUnattendedDialog(this);
                // The stored code is cleared after showing, so the QR dialog appears once per
                // saved code.
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            if (defaultShowCloud()) {
                boolean isShowRedPkg = mDeviceInfo.selfDevice() &&
                    showRedPkg(mDeviceInfo);
                // The literal is on the left, so a null CSDisplay simply matches no case, and the
                // comparison ignores case.
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { //是否支持云存储
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("UN_OPEN".equalsIgnoreCase(
                    mDeviceInfo.getCSDisplay())) {
                    // The flag defaults to true, so the first UN_OPEN visit shows
                    // CloudStorageDialog. After that the flag is stored as false, and later visits
                    // go to idlePackBin instead.
                    Boolean openCloudStorageFirst = (Boolean) SharedPreferencesUtil.getInstance()
                        .getParam(this, "QiaoAnZhiLian_cloud_first",
                            "QiaoAnZhiLian_cloud_first", true);
                    if (openCloudStorageFirst) {//判断是否是首次开通从而显示不同的Dialog
                        CloudStorageDialog storageDialog =
                            new CloudStorageDialog(this, isShowRedPkg);
                        storageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                // The red-packet state is checked again at click time instead of
                                // reusing isShowRedPkg from when the dialog was built.
                                if (mDeviceInfo.selfDevice() &&
                                    showRedPkg(mDeviceInfo)) {//自己的设备且套餐状态处于优惠套餐期
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerActivity.this, mDeviceInfo, true, null, false);

                                } else {
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        storageDialog.showUnattendedDialog(this);
                        SharedPreferencesUtil.getInstance()
                            .setData(this, "QiaoAnZhiLian_cloud_first",
                                "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin(this);
                    }

                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    idlePackBin(this);

                }
            }
            //检测4G设备是否流量耗尽
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
               idlePackBin(this);
            }
        }
    }


    /**
     * Both monitorIsReady callbacks call this, so only the second of the two callbacks gets past
     * the check. These flags are only ever set to true here. Any later ready callback repeats the
     * delayed message and snapshot.
     */
    private void showSoftMonitorView(){
        Log.i(TAG, "softMonitorPrepare = " + softMonitorPrepare +" softMonitorPrepare2 = "+ softMonitorPrepare2);
        if (softMonitorPrepare&&softMonitorPrepare2){
            if (mP2PHandler != null) {
                // The message and snapshot run 1000 ms after both monitors are ready. The live
                // countdown is removed right away.
                mP2PHandler.postDelayed(() -> {
                                mP2PHandler.sendEmptyMessage(101);
                                receiveSnapshotCommand();
                            }, 1000);
            }
            removeLivingCountDown();
        }
    }

    /**
     * 初始化新ui
     */
    private void inteNewView() {
        // Both presenters receive this activity as their view, which is why the activity
        // implements QueryFlowPkgView and QueryAliCardInfoView.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
    }




}
