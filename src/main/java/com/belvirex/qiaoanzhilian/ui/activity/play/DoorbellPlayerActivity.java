/*
 * Plays the live stream of one doorbell camera, chosen by the DEVICE_ID intent extra, and wraps it
 * with snapshot, recording, intercom, quality, sounder and quick-reply controls. Connection runs
 * through the inherited mPlayHelp. Its connect-state callback, the MQTT online/sleep status and
 * battery callbacks, and messages posted to P2PHandler together drive the overlays: loading, sleep
 * with wake button, live-unavailable, offline and idle play button. The overlay is chosen from two
 * things: the power-saving mode stored in the device properties, and l2DeviceOnline. onCreate must
 * run parseIntent, initView, initData, initEvent and initHandler before initCamera starts
 * playback. onPause stops streaming and onResume restarts it, except on the first resume.
 * destroy_2 runs at most once, clearing both handlers and releasing the player.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYPlayOption;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.androidmysdk.live.listener.MYMonitorListener;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetQuickReplyResp;
import com.belvirex.androidmysdk.setting.bean.live.battery.BatteryResp;
import com.belvirex.androidmysdk.setting.globalListener.bean.CameraOnlineStatusResp;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectSounderPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.UsePhoneDataDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Packet;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门铃播放器Activity
 */
public class DoorbellPlayerActivity extends PlayerBaseNewActivity implements CameraListener2 {
    private final String TAG = "DoorbellPlayerActivity";

    public int audioFormat;

    private ActivityDoorbellPlayerBinding binding;

    /**
     * UID read from the intent; it keys the camera lookup, snapshot paths and connect logs, and
     * onActivityResult can replace it.
     */
    private String mDevUID;

    /**
     * Created in initHandler and set to null in destroy_2, so several callers check it for null
     * before posting.
     */
    private Handler mP2PHandler;

    /**
     * Swaps between the loading circle, the thumbnail background and the offline view;
     * showPlayerContent is called once a decoded frame arrives.
     */
    private UERefresher mUERefresher;

    /**
     * Built from the device info in parseIntent and used for battery queries and quick-reply
     * sends.
     */
    private SettingHelp mSettingHelp;

    /**
     * Index of the selected voice changer, 0 to 2, which selectSounder maps to a label and which
     * preselects the popup.
     */
    private int curSounder = 0;
    /**
     * True while duplex intercom is running; set by startSpeaking and the intercom callback,
     * cleared by stopSpeaking.
     */
    private boolean mSpeaking = false;//对讲

    /**
     * Passed to the settings route; when true, setShareAccountUI gives this device the owner's
     * layout.
     */
    private boolean isLocalMonitor = false;

    /**
     * 是否由一键呼叫进入
     */
    private boolean isOnTouchCall = true;

    /**
     * True selects push-to-talk through voiceIntercomTouchListener; false lets a click toggle
     * duplex intercom. A one-touch call forces it false until the first intercom callback restores
     * the configured value.
     */
    private Boolean isTalkSimplex = false;

    /**
     * 是否全屏
     */
    private boolean isFullScreen = false;

    /**
     * 播放界面的高度
     */
    private int playerHeight = 220;

    /**
     * 判断 onResume 是否是第一次进入
     */
    private boolean mIsInit = true;

    private StatusManager mStatusManager;
    /**
     * System UI flags captured in initView before any fullscreen change, so portrait orientation
     * can restore them exactly.
     */
    private int mSystemUiVisibilityPortrait;

    /**
     * Cleared after the user picks either action in the mobile-data dialog, so the prompt appears
     * at most once per activity instance.
     */
    private boolean mShouldShowDataDialogIfNeed = true;

    /**
     * Both popups are created lazily on first use and then reused.
     */
    private QuickReplyPopup quickReplyPopup;
    private SelectSounderPopup selectSounderPopup;

    /**
     * 弹窗队列
     */
    private PopWinQueue queue = new PopWinQueue(this);

    /**
     * 分享设备的权限
     */
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;
    public boolean sharedDeviceCanVoiceIntercom;

    /**
     * 在线：0  离线：2 休眠：1
     */
    private int l2DeviceOnline = 2;

    //电池工作模式，电池设备省电项
    private final int L2_LIVE_PREVIEW = 0; //实时预览
    /**
     * These codes match the power_saving_mode property strings "1" and "2"; an empty or other
     * string counts as live preview.
     */
    private final int L2_POWER_SAVING_MODE = 1; // 省电模式
    private final int L2_ULTRA_POWER_SAVING_MODE = 2; //极限省电模式

    /**
     * Set when the 25 s live countdown fires and reset each time the countdown restarts; while it
     * is true, setDeviceStatusUI shows the unavailable panel even in live-preview mode.
     */
    private boolean isTimeoutRunnable = false;

    /**
     * In live-preview mode the stream starts at quality 2 and the device's own quality is restored
     * after the first frame. Example: the device reports 1, so mCurQuality becomes 1 and quality 2
     * is requested. After frame 101, quality 1 is requested again. Once getCurQuality() equals 1,
     * mDefaultLow goes back to false.
     */
    private boolean mDefaultLow = false;//是否默认拉流低清
    private int mCurQuality = 2;//拉流的清晰度

    //直播场景
    private String liveScene = "live_default";

    /**
     * Latest value-added-service response, kept so the 30-day combo entry can open the purchase
     * page with it.
     */
    private VasProvisionRspToVasList vasList;

    /**
     * 加载视图
     */
    private PlayLoadingView mPlayerLoadingView;

    /**
     * 加载视图上的清晰度按钮
     */
    private TextView tvQuality2;

    public SpeakDialog speakDialog;
    /**
     * 判断是否第一次播放视频
     */
    public boolean isFirstLiveVideo = true;

    /**
     * True while the first-run guide chain is on screen; isCanScreenChanged then refuses rotation.
     */
    private boolean isShowGuide = false;

    /**
     * Records the session disconnect when going offline, and call status 1 and 5 at push-to-talk
     * press and release.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * 为 true 时不显示控制栏
     */
    private boolean noShowController = false;

    //判断低电压弹窗是否已经显示
    private boolean lowerPowerDialog = false;

    //上次松开对讲按钮的时间
    public long lastUpTime;

    public Random random = new Random();
    /**
     * Fake wake progress, reset to 1 by the wake button and advanced by wakeRunnable.
     */
    public int progress = 1;

    /**
     * Adds a random 0 to 5 every 500 ms and stops at 99 without reaching 100. Example: 1 plus 4
     * gives 5, and so on. At an average of 2.5 per tick it takes about 40 ticks, roughly 20 s.
     * Frame 101 and hideSleepStateUI remove it from the handler.
     */
    public Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int progressStep = random.nextInt(6);
            progress += progressStep;
            LogUtils.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };


    /**
     * True from an accepted push-to-talk press until its release; it also blocks screen rotation
     * and makes the release stop the intercom.
     */
    public boolean isSpeakC9E = false;//c9e对讲

    /**
     * Cleared at the start of every livePlayClick and set only by the MQTT status callback when
     * the device reports online.
     */
    public boolean mqttIsOnline; //是否通过mqtt连接上服务器，来判断设备是否在线

    /**
     * Guards destroy_2 so it runs only once; callbacks that call isDestroyed() reach
     * Activity.isDestroyed(), not this field.
     */
    private boolean isDestroyed = false;

    /**
     * Finishes at once when the device cannot be found, before any view or handler is set up.
     * Otherwise the init steps run in an order the later steps depend on: the handler must exist
     * before initCamera posts to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_player);
        AppUtil.keepScreenOn(this);
        parseIntent();
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initView();
        showPlayerDefaultBg();
        initData();
        initEvent();
        initHandler();
        initCamera();
        // Posting to tvQuality2 defers the guide until after the first layout pass, so the guide
        // targets have measured positions.
        tvQuality2.post(this::showGuide);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * A missing isOnTouchCall extra yields false, overriding the field's initial true. Device
     * bean, camera and SDK device info are all looked up from the same UID.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mDevUID = intent.getStringExtra("DEVICE_ID");
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        mCamera = P2PManager.getInstance().getCameraByUid(mDevUID);
        myDeviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(mDeviceInfo);
        mSettingHelp = new SettingHelp(mDeviceInfo);
    }

    /**
     * The showGuideS3 preference is written false before the guide shows, so the chain appears
     * once per install even if it is interrupted.
     */
    private void showGuide() {
        boolean showGuide = SharedPrefsManager.getBoolean("showGuideS3", true);
        if (showGuide) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuideS3", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
        }
    }

    /**
     * First step of the guide chain, clarity then share then settings. The controller and real
     * quality labels are hidden and the fake label acts as the anchor. noShowController keeps the
     * controller from reappearing until the user taps "know". The horizontal label is then
     * restored at 18 dp height with 11 sp text.
     */
    private void showClarityGuide() {
        noShowController = true;
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        binding.tvQualityHorizontal.setVisibility(View.GONE);
        binding.tvQuality.setVisibility(View.GONE);
        View customGuideView = View.inflate(this, R.layout.guide_for_left_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customGuideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.LEFT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        customGuideView.findViewById(R.id.guide_know_tv).setOnClickListener(v -> {
            guideView.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            binding.tvQualityHorizontal.setVisibility(View.VISIBLE);
            noShowController = false;
            LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) binding.tvQualityHorizontal.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            binding.tvQualityHorizontal.setLayoutParams(params);
            binding.tvQualityHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showShareGuide();
        });
        guideView.show();
    }

    /**
     * Skips straight to the settings step when the share button is not visible.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE) {
            new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (id, topView) -> {
                        topView.dismissGuide();
                        showSettingGuide();
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    /**
     * Last step of the chain; isShowGuide is cleared on every path so rotation works again.
     */
    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE) {
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (id, topView) -> {
                        topView.dismissGuide();
                        isShowGuide = false;
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Read before any fullscreen flag is applied, so it reflects the portrait state.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current device info, which may have been updated on this page, to
                // the caller.
                Intent intent = getIntent();
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The loading view is added over the live area and hidden at first; livePlayClick shows it
        // when a connection starts.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mPlayerLoadingView.setQualityRight();
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        // An empty listener makes the view clickable, so taps on the loading overlay are consumed
        // instead of reaching the monitor below.
        mPlayerLoadingView.setOnClickListener(v -> {
        });

        binding.playBtnLayout.setOnClickListener(v -> livePlayClick(true));
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        // 9/16 of the screen width gives a 16:9 player; for example 1080 px wide gives (int)607.5,
        // which is 607 px. Portrait orientation later restores this height.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        // Only one build package uses the white settings icon.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
            binding.ivDeviceSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_device_setting_white));
        }

        //获取设备当前的在线状态
        SettingHelp.getCameraOnlineStatus(this, this::getCameraOnlineStatusResponse);

    }

    /**
     * Live-preview devices connect right away with the loading overlay. Power-saving devices first
     * get their online state from MainPageHelper, and the callback is moved to the UI thread. A
     * result of 2 shows the status panel; any other result reconnects without showing the loading
     * overlay again, since it is already visible.
     */
    private void livePlayTry() {
        int deviceStatus = getDeviceStatus();
        if (deviceStatus == L2_LIVE_PREVIEW) {
            livePlayClick(true);
        } else {
            binding.linLiveUnavailable.setVisibility(View.GONE);
            binding.setIsSleep(false);
            setPlayerLoadingShow(true);
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, (result) -> {
                runOnUiThread(() -> {
                    l2DeviceOnline = result;
                    if (l2DeviceOnline == 2) {
                        setPlayerLoadingShow(false);
                        stopAllEvent();
                        setDeviceStatusUI();
                    } else {
                        LogUtils.d(TAG, "省电模式-在线进行重连");
                        //在线，进行重连
                        livePlayClick(false);
                    }
                });

            });
        }
    }

    /**
     * 获取设备在线状态
     */
    public void getCameraOnlineStatusResponse(CameraOnlineStatusResp resp) {
        // Ignored unless this activity is on top, so a status push cannot restart playback behind
        // another page.
        if (!AppUtil.isTopActivity(this))
            return;
        if (resp != null && resp.status == 0) {
            // The subscription can deliver other devices' status, so only replies whose from_id
            // matches this device are used.
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            int device_status = resp.getDevice_status();//0休眠1在线2离线
            LogUtils.i(TAG, "订阅回调：mqtt " + (device_status == 1 ? "在线" : "休眠") + "  l2DeviceOnline = " + l2DeviceOnline);

            mqttIsOnline = device_status == 1;
            if (device_status == 0) {
                //休眠
                l2DeviceOnline = 1;
            } else if (device_status == 1) {
                //在线
                l2DeviceOnline = 0;
            } else {
                //离线
                l2DeviceOnline = 2;
            }
            if (device_status == 1) { //mqtt在线

                // Starts a stream only when none is live, loading or waking, to avoid a second
                // concurrent connection; the loading overlay is skipped while the sleep UI is on.
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (device_status == 0) {
                //休眠
                int l2DeviceStatus = getDeviceStatus();
                if (l2DeviceStatus == L2_LIVE_PREVIEW) {
                    setSleep();
                } else {
                    setOffline();
                }
            } else {
                //离线
                setOffline();
                setOfflineUI();
            }
        }
    }


    /**
     * Fills titles, ownership flags, battery and thumbnail from the cached device info before any
     * stream data arrives.
     */
    private void initData() {
        boolean packageName = PlatformConstant.PKG_NAME_COWELF.equals(getPackageName());
        binding.setIsCowelf(packageName);
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            double chargingStatus = 0;
            // Charging status is used only when it arrived as a Double; otherwise 0 (not charging)
            // is assumed. An empty capacity string counts as 100%.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = ((Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus());
            }
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int power = 100;
            if (!TextUtils.isEmpty(capacity)) power = Integer.parseInt(capacity);
            setPowerUI(chargingStatus, power);
            // The cached head image is loaded with Glide unless the activity has already been
            // destroyed.
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    if (!isDestroyed()) {
                        Glide.with(DoorbellPlayerActivity.this).load(path).into(binding.ivPlayerThumb);
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {
                }
            });

            // Only the fake guide label is set here: 1 HD, 2 SD, 3 super clear, anything else
            // automatic. The real labels wait for updateQualityUi after the device reports.
            int qualityMode = mDeviceInfo.getQualitymode();
            String qualityStr;
            switch (qualityMode) {
                case 1:
                    qualityStr = getString(R.string.hd);
                    break;
                case 2:
                    qualityStr = getString(R.string.sd);
                    break;
                case 3:
                    qualityStr = getString(R.string.super_clear);
                    break;
                default:
                    qualityStr = getString(R.string.automatic);

            }
            binding.tvQualityFake.setText(qualityStr);

        }
    }

    private void initEvent() {
        initSharePermission();

        binding.linCapture.setOnClickListener(v -> capture());
        binding.ivCapture1.setOnClickListener(v -> capture());

        // The touch listener forwards every event to the monitor's own onTouch and returns true,
        // so the monitor handles its own gestures.
        binding.softMonitor.setFourPicture(true);
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        // Taps toggle the controller only while live; any open quality popup closes first either
        // way.
        binding.softMonitor.OnSingleClickListener(() -> {
            hideQualityPopupWindow();
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        binding.linVideoController.setOnClickListener(v -> {
            //消耗点击事件，不然会传到 binding.softMonitor.setOnTouchListener((v, event)
        });

        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());

        binding.linCloudPlayBack.setOnClickListener(v -> {
            Intent playback = new Intent(this, DoorbellCloudPlayBackActivity.class);
            playback.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(playback);
        });

        binding.linSound.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                changeSoundVolume(true);
            }
        });
        binding.ivSound1.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                changeSoundVolume(true);
            }
        });

        setVoiceIntercom();
        //防抖
        binding.linQuickReply.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                sendQuickReply();
            }
        });

        tvQuality2.setOnClickListener(v -> selectQuality());
        binding.tvQuality.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                selectQuality();
            }
        });
        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                selectQuality();
            }
        });

        binding.linSounder.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                selectSounder();
            }
        });

        // A cover snapshot is requested first, and navigation is delayed 100 ms to give the
        // snapshot command time to go out.
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (CommonUiHelper.interruptOverClick()) {
                if (mDeviceInfo == null) return;
                receiveSnapshotCommand();
                mP2PHandler.postDelayed(() ->MixStacksManager.rout2DeviceSettingPage(mDeviceInfo, isLocalMonitor, 2), 100);
            }
        });
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent messageSettingIntent = new Intent(this, TheShareMessageSettingActivity.class);
            messageSettingIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(messageSettingIntent);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent shareIntent = new Intent(this, NewShareDeviceActivity.class);
            shareIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(shareIntent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                cancelFullScreen();
            }

        });
        binding.linWorkModel.setOnClickListener(v -> {
            Intent intent = new Intent(this, L2ElectricManagerActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));

        // Reconnects without the loading overlay and runs the fake progress bar from 1 instead;
        // the first decoded frame (message 101) stops it.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });
        binding.include30DaysCombo.llUpdate30DaysCombo.setOnClickListener(v -> {
            VasProvisionModelImpl.getInstance()
                    .handleBuyPage(vasList, this, mDeviceInfo, false, false, 1);
        });
    }

    /**
     * Static handler holding a weak reference, so pending messages do not keep a finished activity
     * alive. Messages for an activity that has been collected are dropped.
     */
    public static class P2PHandler extends Handler {
        private final WeakReference<DoorbellPlayerActivity> activityWeakReference;

        public P2PHandler(DoorbellPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityWeakReference.get() == null)
                return;
            DoorbellPlayerActivity activity = activityWeakReference.get();
            // 消息处理
            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            // The set-definition success flag and the reported definition code come from the
            // message bundle; the definition code defaults to 0 when absent.
            boolean setDefinition = bundle.getBoolean("set_definition", false);
            int definitionCode = bundle.getInt("get_definition");
            // intercom result callback
            boolean intercomResult = bundle.getBoolean("intercom_result", false);
            switch (msg.what) {
                case 66073://会话ID
                    // Reads the session ID as a little-endian int from the first four bytes of the
                    // payload.
                    CameraStatus.SESSION_ID = Packet.byteArrayToInt_Little(data, 0);
                    break;
                case 4627://隐藏控制栏
                    activity.hideMediaController();
                    break;
                case 120://截取封面图
                    activity.receiveSnapshotCommand();
                    break;

                case 4098:
                    //对讲回调
                    activity.handleSpeakingCallback(intercomResult);
                    break;
                // Reply to getVideoDefinition in live-preview mode that is not yet low: remember
                // the device quality, force quality 2 without the loading overlay, and restore it
                // after the first frame. In every other case, show the reported quality.
                case 4097://获取清晰度
                    activity.mClarityHelper.setCurQuality(definitionCode);
                    LogUtils.d(activity.TAG, "获取清晰度回调成功 definitionCode = " + definitionCode);
                    if ((activity.getDeviceStatus() == activity.L2_LIVE_PREVIEW)
                            && !activity.mDefaultLow
                            && definitionCode != MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.getCode()) {
                        LogUtils.d(activity.TAG, "拉流设置成流畅模式");
                        activity.mCurQuality = definitionCode;
                        activity.mDefaultLow = true;//拉流设置成流畅后，之前选择的原清晰度进行记录，进直播进行设置
                        activity.mClarityHelper.setCurQuality(2);
                        activity.setPreviewDefinition(2, false);
                    } else {
                        LogUtils.d(activity.TAG, "更新清晰度UI");
                        activity.updateQualityUi(definitionCode);
                    }
                    break;
                // Result of setVideoDefinition, handled in handleVideoDefinition.
                case 4096://设置清晰度结果回调
                    activity.handleVideoDefinition(setDefinition);
                    break;
                // Sent by monitorSuccess one second after a frame renders; it finishes the connect
                // sequence, removing overlays, wake progress and the live timeout.
                case 101://解码成功
                    if (activity.mDeviceInfo == null) return;

                    // The first video of this activity instance is reported once with record type
                    // "1".
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        VisitRecordHelper.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }

                    activity.mUERefresher.showPlayerContent();
                    activity.setPlayerLoadingShow(false);
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.removeLivingCountDown();
                    LogUtils.i(activity.TAG, "解码成功回调");
                    LogUtils.d(activity.TAG, "getLive_mute_switch = " + activity.mDeviceInfo.getDeviceInfo().getLiveMuteSwitch());
                    // A mute switch of 0 turns device audio on; any other value turns it off.
                    if (activity.mDeviceInfo.getDeviceInfo().getLiveMuteSwitch() == 0) {
                        activity.startListening(false);
                    } else {
                        activity.stopListening(false);
                    }
                    if (activity.mP2PHandler != null) {
                        // A one-touch call, one second after the stream starts, forces duplex
                        // mode, toggles sound and opens intercom without a toast.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                        // Puts back the quality remembered in the 4097 branch; monitorSuccess and
                        // handleVideoDefinition clear mDefaultLow once it is confirmed.
                        if (activity.mDefaultLow) { //流畅模式下，拉流恢复原清晰度
                            LogUtils.d(activity.TAG, "出流后恢复原来的清晰度 = " + activity.mCurQuality);
                            activity.mClarityHelper.setCurQuality(activity.mCurQuality);
                            activity.setPreviewDefinition(activity.mCurQuality,false);
                        }
                    }
                    if (!activity.noShowController) {
                        activity.showMediaController();
                    }
                    // Battery is refreshed after every 101, through getBatteryResponse.
                    activity.getMqttPower();
                    break;
            }

        }
    }

    /**
     * 根据分享权限设置对讲和云回放入口
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.linVoiceIntercom.setVisibility(View.VISIBLE);
        binding.linCloudPlayBack.setVisibility(View.VISIBLE);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayBack.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 初始化设备
     */
    private void initCamera() {
        // Without a camera object there is nothing to play, so the page closes.
        if (mCamera == null) {
            finish();
            return;
        }

        initCameraView();
        initAudioListener();
        preLivePlayTry();
    }

    /**
     * Binds softMonitor as the only render target. monitorSuccess ignores the render that follows
     * a quality restore, so the first-frame sequence does not repeat. Otherwise, one second later
     * it posts 101, takes a cover snapshot and marks the device online.
     */
    private void initCameraView() {
        mPlayHelp.initVoiceMonitor(this, myDeviceInfo);
        List<MYVideoMonitor> monitors = new ArrayList<>();
        monitors.add(binding.softMonitor);
        mPlayHelp.setTextureView(myDeviceInfo, monitors, this, new MYMonitorListener() {
            @Override
            public void monitorSuccess(int i) {
                if (mDefaultLow && mClarityHelper.getCurQuality() == mCurQuality) {
                    LogUtils.d(TAG, "切换恢复成原清晰度！");
                    mDefaultLow = false;
                    return;
                }
                if (mP2PHandler == null) {
                    return;
                }
                mP2PHandler.postDelayed(() -> {
                    mP2PHandler.sendEmptyMessage(101);
                    receiveSnapshotCommand();
                    l2DeviceOnline = 0;
                    setDeviceStatusUI();
                }, 1000);
            }
        });
    }

    /**
     * A network type of 0 is the mobile-data case that livePlayClick also warns about. The
     * dialog's first two actions both start playback and stop future prompts; the third leaves the
     * page idle, so the prompt can appear again on the next resume.
     */
    private void preLivePlayTry() {
        if (mShouldShowDataDialogIfNeed && NetWorkUtil.getNetWorkInfo(this) == 0) {
            queue.addBuilder(new UsePhoneDataDialogBuilder(this, () -> {
                livePlayTry();
                mShouldShowDataDialogIfNeed = false;
            }, () -> {
                livePlayTry();
                mShouldShowDataDialogIfNeed = false;
            }, () -> {
            }));
            queue.startPopup();
        } else {
            livePlayTry();
        }
    }

    /**
     * Fullscreen state is passed so the quality popup fits the current layout. A choice goes
     * through setPreviewDefinition with the loading overlay and timeout.
     */
    private void selectQuality() {
        mClarityHelper.selectQuality(binding.getFullScreen(), mDeviceInfo, this, (quality) -> {
            setPreviewDefinition(quality, true);
        });
    }

    /**
     * Gives a connection or quality switch 25 s to produce a frame before timeoutRunnable takes
     * the page to the failure state; it also resets isTimeoutRunnable.
     */
    public void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            isTimeoutRunnable = false;
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    public void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Marks the timeout so setDeviceStatusUI can pick the "live unavailable" text, then runs the
     * normal failure path.
     */
    public Runnable timeoutRunnable = () -> {
        LogUtils.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
        isTimeoutRunnable = true;
        setConnectFail();
    };

    private void handleSpeakingCallback(boolean _ret) {
        LogUtils.i(TAG, "对讲回调 ret = " + _ret);
        if (!_ret) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            mSpeaking = true;
            updateSpeakingUI(true);
        }

    }

    /**
     * On success outside restore mode, the stream is paused and resumed to pick up the new
     * quality. In restore mode, the flag clears only once the confirmed quality equals
     * mCurQuality. On failure, a toast shows, a live stream's timeout is cancelled and loading is
     * hidden.
     */
    private void handleVideoDefinition(boolean isSuccess) {
        LogUtils.i(TAG, "设置清晰度回调 isSuccess = " + isSuccess + " ,mDefaultLow = " + mDefaultLow);
        if (isSuccess) {
            if (mDefaultLow) {
                if (mClarityHelper.getCurQuality() == mCurQuality) {
                    mDefaultLow = false;
                }
            } else {
                stopShow();
                startShow();
            }
            updateQualityUi(mClarityHelper.getCurQuality());
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
            if (mStatusManager.getLivingStatus()) {
                removeLivingCountDown();
            }
            setPlayerLoadingShow(false);
        }
    }

    /**
     * Missing device, info or properties counts as live preview. "1" maps to power saving, "2" to
     * ultra power saving, and any other string to live preview.
     */
    private int getDeviceStatus() {
        if (mDeviceInfo == null || mDeviceInfo.getBelvirexInfo() == null || mDeviceInfo.getBelvirexInfo().getProperties() == null) {
            return L2_LIVE_PREVIEW;
        }
        int status = L2_LIVE_PREVIEW;
        String l2Status = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
        if (!TextUtils.isEmpty(l2Status)) {
            if (l2Status.equals("1")) {
                status = L2_POWER_SAVING_MODE;
            } else if (l2Status.equals("2")) {
                status = L2_ULTRA_POWER_SAVING_MODE;
            }
        }
        return status;
    }

    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * A live-preview device that has not timed out hides the unavailable panel. For other cases
     * the panel shows only when the device is not online and nothing is loading. Example: mode
     * "1", l2DeviceOnline 2, loading hidden gives the panel with desc_1; a live-preview timeout
     * shows desc_2. The work-mode label is always updated through runOnUiThread.
     */
    private void setDeviceStatusUI() {
        int status = getDeviceStatus();
        //实时预览且未超时
        if (status == L2_LIVE_PREVIEW && !isTimeoutRunnable) {
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else {
            LogUtils.i(TAG, "省电模式，设备p2p状态 = " + l2DeviceOnline);
            if (getDeviceOnline() || mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                binding.linLiveUnavailable.setVisibility(View.GONE);
            } else {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);
                if (status == L2_LIVE_PREVIEW && isTimeoutRunnable)
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                if (status == L2_POWER_SAVING_MODE)
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_1));
                else if (status == L2_ULTRA_POWER_SAVING_MODE)
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
            }
        }
        runOnUiThread(() -> {
            if (status == L2_POWER_SAVING_MODE) {
                binding.workModelTv3.setText(getResources().getString(R.string.str_power_saving_mode));
            } else if (status == L2_ULTRA_POWER_SAVING_MODE) {
                binding.workModelTv3.setText(getResources().getString(R.string.str_ultra_power_saving_mode));
            } else {
                binding.workModelTv3.setText(getResources().getString(R.string.str_performance_mode));
            }
        });
    }


    /**
     * Stops recording, intercom and playback, then shows the sleep view with the wake button
     * rather than the play button or offline view.
     */
    private void setSleep() {
        setLiveStatus(false);
        stopAllEvent();
        mPlayHelp.stopPlay();
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Also removes wakeRunnable so the fake progress stops once the device is live or the page
     * pauses.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setOffline() {
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setConnectFail();
    }

    /**
     * A nonzero MQTT offline time is shown formatted; zero shows the disconnected text. A
     * formatting exception leaves the previous text in place.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * The offline panel replaces both the play button and the unavailable panel, and the
     * controller is hidden.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * Keeps the loading view's visibility and the binding flag used by the layout in sync.
     */
    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * 获取电量回调
     */
    public void getBatteryResponse(BatteryResp resp) {
        // Only successful replies from this device update the battery UI.
        if (resp != null && resp.status == 0) {
            if (!resp.from_id.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtils.d(TAG, "chargingStatus = " + resp.getChargingStatus() + " capacity = " + resp.getCapacity());
            setPowerUI(resp.getChargingStatus(), resp.getCapacity());
        }
    }

    /**
     * At most one low-battery dialog per activity, since both branches share lowerPowerDialog. 3
     * to 14% without charging shows the low-battery text; below 3% shows the depleted text, but
     * only while no session is connected. Example: capacity 10 with status 0 shows "low battery",
     * and a later call with 2 shows nothing more. Charging status 1 switches the image to the
     * charging icon.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int deviceBattery = MainPageHelper.getPowerPlayIcon(capacity);
        binding.ivCapacity.setBackgroundResource(deviceBattery);
        binding.ivCapacityLand.setBackgroundResource(deviceBattery);

        //电量低于15，弹出一次
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        //未接通时电量小于3，弹出一次
        if (mCamera != null) {
            boolean connectState = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !connectState) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(deviceBattery);
            binding.ivCapacityLand.setImageResource(deviceBattery);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");


    }

    /**
     * 设置播放页-语音对讲监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setVoiceIntercom() {
        // Touch and click are both attached. In duplex mode the touch listener returns false, so
        // the click toggles intercom; in push-to-talk mode it consumes every event, so the click
        // never fires.
        LogUtils.i(TAG, "isTalkSimplex = " + isTalkSimplex);
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
    }

    /**
     * Push-to-talk: pressing starts intercom and releasing or cancelling stops it. A press is
     * rejected within 1300 ms of the last release, when no stream is live, or without microphone
     * permission.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    // Stops the speaker monitor while talking; it is reopened on release if sound
                    // was on.
                    if(binding.getIsOpenSound()){
                        mPlayHelp.stopVoiceMonitor(myDeviceInfo, false);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    mPlayHelp.intercom(myDeviceInfo,true,null);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                hideSpeakDialog();
                // Only a press that actually started intercom is stopped here, and only then is
                // lastUpTime updated.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mPlayHelp.stopIntercom(myDeviceInfo);
                    if(binding.getIsOpenSound()){
                        mPlayHelp.openVoiceMonitor(myDeviceInfo,false);
                    }
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // Record type "4" is uploaded on every release or cancel, whether or not the press
                // was accepted.
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };


    /**
     * Clearing isOnTouchCall keeps a later resume from auto-starting intercom, and clearing
     * mIsInit lets the next onResume reconnect. A finishing activity is released here instead of
     * waiting for onDestroy.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "---onPause");
        isOnTouchCall = false;
        stopAllEvent();
        mIsInit = false;
        stopShow();
        hideSleepStateUI();
        super.onPause();
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    /**
     * The first resume after onCreate skips reconnecting because initCamera already started it;
     * later resumes pick a scene from the foreground state and retry playback. The
     * value-added-service info is refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //首次进入时不在这里拉流
        if (!mIsInit) {
            if (!BaseApplication.getFromBackgroundToForeground()) {
                liveScene = "live_onBackwards";
            } else {
                liveScene = "live_onResume";
            }
            showPlayerDefaultBg();
            preLivePlayTry();
        }
        VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, false, null, false, false, new IVasProvisionModel.OnVasProvisionDelayListener() {
            @Override
            public void onVasInfo(VasProvisionRspToVasList _vasList) {
                setVasList(_vasList);
            }
        });
    }

    /**
     * Only the first cs_prov_info entry is checked. An unparseable package id stays 0 and shows
     * the upgrade entry, a package id of 1013 hides it, and no entry hides it.
     */
    private void setVasList(VasProvisionRspToVasList _vasList) {
        vasList = _vasList;
        CsProvInfoBean csProvInfoBean = null;
        if(vasList != null && vasList.getBody_info() != null){
            if(vasList.getBody_info().getCs_prov_info() != null && !vasList.getBody_info().getCs_prov_info().isEmpty()){
                csProvInfoBean = vasList.getBody_info().getCs_prov_info().get(0);
            }
        }

        if (csProvInfoBean != null && csProvInfoBean.getVas_pkg_id() != null) {
            float vas_pkg_id = 0;
            try {
                vas_pkg_id = Float.parseFloat(csProvInfoBean.getVas_pkg_id());
            } catch (Exception e) {
            }
            if (vas_pkg_id == 1013) {
                binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
                return;
            }
            binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.VISIBLE);
        } else {
            binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
        }
    }

    public void getMqttPower() {
        LogUtils.i(TAG, "获取电量");
        mSettingHelp.getBattery(this, this::getBatteryResponse);
    }

    /**
     * One build package forces quality 2 without loading; the others ask the device for its
     * current quality, which replies as message 4097.
     */
    public void handleConnected() {
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(getPackageName())) {
            mClarityHelper.setCurQuality(2);
            setPreviewDefinition(2,false);
        } else {
            mPlayHelp.getVideoDefinition(myDeviceInfo,mP2PHandler);
        }
    }

    /**
     * Tells other screens, through the changeMainBitmap broadcast, that this device's cover image
     * was updated.
     */
    @Override
    public void handleSnapShowSuccess() {
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent("changeMainBitmap");
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }

    /**
     * 开始双向对讲
     */
    @PermissionUtil.PermissionHelper(requestCode = 2, permissionResult = true)
    private void startSpeaking() {
        // Only duplex devices start here; the device's reply arrives as message 4098 and is
        // handled by handleSpeakingCallback.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mPlayHelp.intercom(myDeviceInfo, false,mP2PHandler);
        }
    }


    /**
     * No-op unless intercom is on, so stopAllEvent can call it freely.
     */
    public void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mPlayHelp.stopIntercom(myDeviceInfo);
            updateSpeakingUI(mSpeaking);
        }
    }

    /**
     * 更新对讲UI
     *
     * @param speaking
     */
    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;

                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    if (speaking) {
                        //对讲要开声音
                        startListening(false);
                    }
                }

                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }
            }
        });
    }

    private void hideSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
    }

    /**
     * A new dialog is created only when none is showing, so repeated presses do not stack dialogs.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * The flag is written before showing, so the whistling warning appears once and voiceIntercom
     * shows it instead of starting intercom.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    @Override
    public boolean isCanScreenChanged() {
        // Rotation is refused during push-to-talk, while not live, and while the guide is up.
        return  !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }
    public void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }


    /**
     * Permissions are read only for shared devices, and flags are only ever set true here. Voice
     * intercom also requires that the model supports talk.
     */
    public void initSharePermission() {
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }

            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    /**
     * While recording, the recording is stopped first and finish is called again 1 s later, once
     * the flag is cleared, so only the second call reaches super.finish.
     */
    @Override
    public void finish() {
        LogUtils.e(TAG, "finish() mRecording = " + binding.getRecording());
        if (binding.getRecording()) {
            initRecord(false);
            mP2PHandler.postDelayed(() -> {
                binding.setRecording(false);
                finish();
            }, 1000);
        } else {
            super.finish();
        }

    }

    @Override
    public void netAvailable() {
        // Reconnects with the loading overlay on the UI thread when the network returns.
        runOnUiThread(() -> livePlayClick(true));
    }

    @Override
    public void netLost() {
        runOnUiThread(this::setConnectFail);
    }

    @Override
    public void netChange(boolean isConnected) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result under request code 2 returns to the device list with an OnRefresh
        // extra and closes this page; an OK result with data updates the device and UID.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                Intent mainIntent = new Intent(this, NewMainDeviceListActivity.class);
                mainIntent.putExtra("OnRefresh", "");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                mDevUID = data.getStringExtra("dev_uid");
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"), mDevUID);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        hideQualityPopupWindow();
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i(TAG, "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.softMonitor.setElectronicZoom(1);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }

        hideSpeakDialog();
        if (mClarityHelper != null) updateQualityUi(mClarityHelper.getCurQuality());

        LogUtils.i(TAG, "binding.linLiveContent = " + binding.linLiveContent.getWidth());
        LogUtils.i(TAG, "mHeight = " + ComponentManager.mWidth);
    }


    /**
     * 切换画质
     */
    public void setPreviewDefinition(int quality, boolean isCallBack) {
        // User choices pass isCallBack true to show loading and start the timeout; automatic
        // switches skip it. The result arrives as message 4096.
        if (mCamera != null) {
            if (isCallBack) setupLoadingWidget();
            mPlayHelp.setVideoDefinition(myDeviceInfo, quality,mP2PHandler);
        }
    }

    /**
     * Codes 3, 1, 2 and 6 map to super clear, HD, SD and automatic on all four labels; other codes
     * update only the helper and the background. tvQuality2 is not made visible while the guide
     * hides the controller.
     */
    private void updateQualityUi(int qualityMode) {
        mClarityHelper.setCurQuality(qualityMode);
        binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        if (qualityMode == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQualityHorizontal.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            if (!noShowController) tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (qualityMode == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQualityHorizontal.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            if (!noShowController) tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (qualityMode == 2) {
            binding.tvQuality.setText(getString(R.string.sd));
            binding.tvQualityHorizontal.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));
            if (!noShowController) tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (qualityMode == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQualityHorizontal.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            if (!noShowController) tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * 显示加载中并开始超时计时
     */
    public void setupLoadingWidget() {
        // The countdown is removed before restarting, so only one timeout is ever pending.
        setPlayerLoadingShow(true);
        binding.setIsSleep(false);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * 连接失败后的处理
     */
    private void setConnectFail() {
        // An l2DeviceOnline of 1 (the sleep value of the MQTT mapping) shows the sleep UI;
        // otherwise playback is torn down and the idle UI shows.
        if (l2DeviceOnline == L2_POWER_SAVING_MODE) {
            setSleep();
        } else {
            removeLivingCountDown();
            stopAllEvent();
            mPlayHelp.stopPlay();
            setLiveStatus(false);
            setupIdleUI(true);
            hideSleepStateUI();
        }
    }

    private void setupIdleUI(boolean showPlayBtn) {
        // Runs on the UI thread. A live-preview device that is online shows "live unavailable";
        // one that is offline shows the offline panel; one that is asleep (1) keeps the play
        // button. Power-saving devices defer to setDeviceStatusUI.
        runOnUiThread(() -> {
            setPlayerLoadingShow(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
            if (getDeviceStatus() == L2_LIVE_PREVIEW) {
                if (l2DeviceOnline == 0) {
                    LogUtils.d(TAG, "实时预览模式 连接失败 在线");
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                    binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                } else if (l2DeviceOnline == 2) {
                    LogUtils.d(TAG, "实时预览模式 连接失败 离线");
                    setPlayerLoadingShow(false);
                    stopAllEvent();
                    setOfflineUI();
                }
                binding.workModelTv3.setText(getResources().getString(R.string.str_performance_mode));
            } else {
                setDeviceStatusUI();
            }
        });
    }

    /**
     * 开始直播拉流
     */
    private void livePlayClick(boolean showLoading) {
        // Every attempt starts from not-live and clears the MQTT online flag; the IOTC session
        // alive timeout is set to 30 before connecting.
        mqttIsOnline = false;
        setLiveStatus(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        // With loading, the overlay covers everything and tvQuality2 becomes INVISIBLE, keeping
        // its space. Without loading, only the timeout restarts and the play button and offline
        // panels hide, which suits the wake and reconnect paths.
        if (showLoading) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        startPlay();
        //使用移动数据时提示
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            // After 500 ms a toast warns that mobile data is being used.
            HandlerTools.getInstance().postDealyToUi(() -> ToastUtil.showToast(ResUtils.getString(R.string.current_use_data_play)), 500);
        }
    }


    private void startShow() {
        mPlayHelp.resumePlay();
    }

    private void stopShow() {
        mPlayHelp.pausePlay();
    }

    private void initAudioListener() {
    }

    private void startPlay() {
        // Connect states after finishing or destruction are ignored. handleConnected runs only on
        // the first transition to the living state. Connect failures and timeouts go to
        // setConnectFail; an offline error also shows the offline panel.
        MYPlayOption playOption = new MYPlayOption();
        //liveScene 相关定位需要根据不同场景传进来区别
        playOption.setScene(liveScene);
        mPlayHelp.startPlay(myDeviceInfo, playOption, new MYConnectListener() {
            @Override
            public void connectState(@NonNull MyConnectState myConnectState) {
                if (isFinishing() || isDestroyed()) return;
                LogUtils.i(TAG, "myConnectState = " + myConnectState);
                mPlayerLoadingView.setMyConnectState(myConnectState);

                MYConnectEnum connectEnum = myConnectState.getConnectEnum();
                if (connectEnum == MYConnectEnum.CONNECT_STATE_LIVEDING && myConnectState.getFirstStartConnected()) {
                    handleConnected();
                }

                switch (myConnectState.getErrorConnectEnum()) {
                    case CONNECT_CONNECT_FAIL:
                    case CONNECT_CONNECT_TIMEOUT:
                        setConnectFail();
                        break;
                    case CONNECT_ERROR_STATE_OFFLINE:
                        setConnectFail();
                        setOfflineUI();
                        break;
                }

            }
        });
    }

    /**
     * Delivered on the main thread by EventBus; updates for other devices are ignored. The device
     * info is replaced before the status UI is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo newDeviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(newDeviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        onActivityResultUpdateDeviceInfo(newDeviceInfo, mDevUID);
        setDeviceStatusUI();
    }

    /**
     * Null updates are ignored. Otherwise the shared device cache is updated, talk mode
     * recomputed, and both titles set to the nickname.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo, String devUid) {
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    @Override
    public void onBackPressedSupport() {
        if (!isFullScreen) {
            stopShow();
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    /**
     * 加载屏幕默认缩略图
     */
    public void showPlayerDefaultBg() {
        // Shows the last saved cover from the device's snapshot folder until live frames arrive.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        P2pPlayHelper.setPlayerDefaultBg(PathConfig.getMainSnapshotParentPath(mDevUID), binding.ivPlayerThumb);
    }

    /**
     * 截取封面图
     */
    public void receiveSnapshotCommand() {
        // Saves to the main cover path rather than the album; completion goes to
        // onSnapshotComplete with isUpdateAlbum false.
        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(PathConfig.getMainSnapshotPath(mDevUID), false, false);
        } else {
            LogUtils.i(TAG, "xyz 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean flag1, boolean flag2, boolean flag3) {
        // Album snapshots are saved to the gallery and confirmed in a popup; cover snapshots
        // broadcast the bitmap change.
        LogUtils.d(TAG, "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this);
            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
        } else {
            handleSnapShowSuccess();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy_2();
    }


    private void destroy_2() {
        // Can be reached from both onPause (when finishing) and onDestroy; the flag makes the
        // second call return at once.
        if (isDestroyed) {
            return;
        }
        LogUtils.e(TAG, "destroy()---");
        isDestroyed = true;
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }


        mPlayHelp.releasePlay();

    }


    /**
     * Needs storage permission and a live stream. Album snapshots are sent only when the SD card
     * is valid, and each one increments the snapshot count.
     */
    private void capture() {
        if (CommonUiHelper.interruptOverClick()) {
            if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion), 0))
                return;

            if (!mStatusManager.getLivingStatus()) {
                ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                return;
            }

            if (SDCardUtil.isSDCardValid()) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
            }
        }
    }

    /**
     * Stops recording, which also turns sound off, and any duplex intercom.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 更新直播状态
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    private void cancelFullScreen() {
        isFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.softMonitor.setElectronicZoom(1);
        cancelFullScreen(this);
    }

    //显示控制view
    public void showMediaController() {
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    public void stopListening(boolean btnClick) {
        binding.setIsOpenSound(false);
        stopVoiceMonitor(btnClick, false);
    }

    public void startListening(boolean btnClick) {
        binding.setIsOpenSound(true);
        openVoiceMonitor(btnClick, false);
    }

    /**
     * 录屏
     *
     * @param view
     */
    public void videoClick(View view) {
        if (CommonUiHelper.interruptOverClick()) {
            if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion), 0))
                return;

            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {//大于300M进行录屏
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * The button is disabled until the record timer reaches 1500 or message 519 arrives; the
     * success path arrives on mLocalHandler as recordConstant.
     */
    private void startRecord(boolean isUpload) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);
        showLoading(getString(R.string.video_is_on_please_wait));
        recordTimeOut(mLocalHandler);
        recordBall(isUpload, recordSuccess -> {
            recordBallSuccess = recordSuccess;
            recordResultDeal(1);
        });
    }


    /**
     * Sound is turned off before stopping an active recording.
     */
    public void initRecord(boolean showLoading) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(showLoading);
        }
    }

    /**
     * Does nothing once destroy_2 has cleared mP2PHandler. The result toast depends on
     * recordBallResult, and the timer thread is stopped and joined before being dropped.
     */
    private void stopRecording(final boolean ShowLoading) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(recordConstant);
        binding.setRecording(false);
        stopRecordBall();
        if (recordBallResult) {
            if (ShowLoading) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }

        binding.tvRecord.setText(getResources().getString(R.string.record));

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }

    private ThreadTimer mThreadShowRecordTime;

    /**
     * Handles the recording start, the button re-enable (519) and the timer ticks (518) on the
     * main thread.
     */
    public WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case recordConstant://开启录屏成功
                    LogUtils.i(TAG, "开启录屏成功");
                    // Any earlier timer thread is stopped before a new one starts, so only one
                    // ticks at a time.
                    if (mThreadShowRecordTime != null) mThreadShowRecordTime.stopThread();
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) changeSoundVolume(false);
                    binding.setRecording(true);
                    break;

                case 519:
                    recordBtnClickable(true);
                    break;
                case 518://录屏计时
                    Bundle data = msg.getData();
                    if (data != null) {
                        long recordTime = data.getLong("recordTime");
                        String showStr = data.getString("showStr");
                        binding.tvRecordTime.setText(showStr);
                        // Re-enables the record button once recordTime reaches 1500, so a
                        // recording cannot be stopped immediately after it starts.
                        if (recordTime >= 1500) {
                            recordBtnClickable(true);
                        }
                    }

                    break;
            }
        }
    };


    //--------------------------------语音对讲部分、音频------------------------------------------------

    public void changeSoundVolume(boolean btnClick) {

        if (binding.getIsOpenSound()) {
            stopListening(btnClick);
        } else {
            startListening(btnClick);
        }

    }

    /**
     * Needs a live stream. If talking, it stops, uploads type "4" and mutes. Otherwise it may
     * first show the once-only whistling warning on a manual tap and return. With microphone
     * permission it starts duplex talk; without it, a one-touch call ends and simplex mode is
     * restored.
     */
    public void voiceIntercom(boolean showToast) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopSpeaking();
                VisitRecordHelper.uploadRecord(mDeviceInfo.getUId(), "4");
                stopListening(false);
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && showToast) {
                    showWhistlingNoiseDialog();
                    return;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The popup is built once; choosing an item closes it and sends that reply through
     * SettingHelp.
     */
    public void sendQuickReply() {
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((view, position, itemData) -> {
                quickReplyPopup.dismiss();
                mSettingHelp.setQuickReplyState(itemData, this::setQuickReplyStateResponse);
            });
        }
        quickReplyPopup.show();
    }


    public void setQuickReplyStateResponse(SetQuickReplyResp resp) {

        // A status of 0 means the reply was sent; any other status shows the failure toast.
        if (resp.status == 0) {
            ToastUtil.showToast(getString(R.string.str_send_success));
        } else {
            ToastUtil.showShort(R.string.str_send_fail);
        }

    }

    public void selectSounder() {
        if (selectSounderPopup == null) {
            selectSounderPopup = new SelectSounderPopup(this);
            selectSounderPopup.setOnItemClickListener((view, position, itemData) -> {
                selectSounderPopup.dismiss();
                selectSounder(itemData);
            });
        }
        selectSounderPopup.showAndSelect(curSounder);
    }

    /**
     * Only 0, 1 and 2 change the label; other values update curSounder but leave the text
     * unchanged.
     */
    private void selectSounder(int changeSounder) {
        curSounder = changeSounder;
        if (curSounder == 0) {
            binding.tvSounder.setText(getString(R.string.str_sound_original));
        }
        if (curSounder == 1) {
            binding.tvSounder.setText(getString(R.string.str_sound_uncle));
        }
        if (curSounder == 2) {
            binding.tvSounder.setText(getString(R.string.str_sound_alien));
        }
    }


    @Override
    public void screenChange(boolean isLand, int requestedOrientation) {
        if (isLand) {
            cancelFullScreen();
        } else {
            setFullScreen(requestedOrientation);
        }
    }


    private void setFullScreen() {
        // Buttons default to 270, which selects normal landscape.
        setFullScreen(270);
    }

    //按屏幕旋转角度设置横屏方向
    private void setFullScreen(int rotation) {
        isFullScreen = true;
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        setFullScreen(this);
    }

    private void hideQualityPopupWindow() {
        mClarityHelper.closeQualityPopup();
    }
}
