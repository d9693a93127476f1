package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 枪球设备播放
 */
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView, QueryAliCardInfoView, View.OnTouchListener {
    private String TAG = "GunBallCameraPlayerActivity";
    private String tmpOldPassword = "";

    @BindView(R.id.title_tv)
    protected TextView title_tv;

    @BindView(R.id.tx_set)
    protected TextView tx_set;

    @BindView(R.id.tx_share)
    protected TextView tx_share;

    @BindView(R.id.share_iv)
    protected ImageView mShareBtn;

    @BindView(R.id.setting_iv)
    protected ImageView mSettingBtn;

    @BindView(R.id.record_vertical_iv_new)
    TextView record_vertical_iv_new;//录像键


    @BindView(R.id.fullscreen_iv)
    ImageView fullscreen_iv;

    @BindView(R.id.iv_screenshot)
    ImageView iv_screenshot;

    @BindView(R.id.bt_play_portrait_definition)
    Button mButtonDefinition;//竖屏清晰度底下

    @BindView(R.id.bt_play_land_stream)
    TextView bt_play_land_stream;//横屏清晰度底下

    @BindView(R.id.fl_iv_port_talks)
    FrameLayout fl_iv_port_talks;



    @BindView(R.id.fl_play_portrait_definition)
    FrameLayout mFrameLayoutDefinition;//竖屏清晰度


    @BindView(R.id.fl_play_land_stream)
    FrameLayout mFrameLayoutStream;//横屏清晰度


    @BindView(R.id.ll_port_speak_new)
    RelativeLayout ll_port_speak_new;
    @BindView(R.id.tv_port_talk_new)
    TextView tv_port_talk_new;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;



    @BindView(R.id.fl_ptz_land_control)
    FrameLayout flPtzControlland;



    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;


    @BindView(R.id.fl_play_land_control)
    RelativeLayout mPlayerLandController;


    @BindView(R.id.iv_land_ptz_control_top)
    ImageView iv_land_ptz_control_top;
    @BindView(R.id.iv_land_ptz_control_bottom)
    ImageView iv_land_ptz_control_bottom;
    @BindView(R.id.iv_land_ptz_control_left)
    ImageView iv_land_ptz_control_left;
    @BindView(R.id.iv_land_ptz_control_right)
    ImageView iv_land_ptz_control_right;

    @BindView(R.id.iv_ptz_land_control)
    ImageView iv_ptz_land_control;


    @BindView(R.id.img_ptz_right)
    ImageView img_ptz_right;//分屏上下左右
    @BindView(R.id.img_ptz_left)
    ImageView img_ptz_left;
    @BindView(R.id.img_ptz_top)
    ImageView img_ptz_top;
    @BindView(R.id.img_ptz_bottom)
    ImageView img_ptz_bottom;



    @BindView(R.id.rl_cloud_storage)
    RelativeLayout rl_cloud_storage;

    @BindView(R.id.rl_news)
    RelativeLayout rl_news;

    /**
     * The annotation and the field share the same comment; the view is the landscape title bar.
     */
    @BindView(R.id.title_landscape_rl)//横屏标题
    RelativeLayout title_landscape_rl;//横屏标题


    @BindView(R.id.title_portrait_rl)//竖屏标题
    ConstraintLayout title_portrait_rl;//竖屏标题



    @BindView(R.id.fl_privacy_mode)//横屏
    FrameLayout fl_privacy_mode;


    @BindView(R.id.iv_privacy_mode)//竖屏
    ImageView iv_privacy_mode;

    @BindView(R.id.img_fenestrule)
    ImageView img_fenestrule;

    @BindView(R.id.img_fenestrule_hide1)
    ImageView img_fenestrule_hide1;


    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;//调整音量


    @BindView(R.id.tx_packageName)
    TextView tx_packageName;//套餐流量




    @BindView(R.id.sb_speaker)
    IndicatorSeekBar sb_speaker;//扬声器音量滑动界面
    @BindView(R.id.tv_speaker_value)
    AppCompatTextView tv_speaker_value;


    @BindView(R.id.line_soft_monitor1)//整个播放界面LinearLayout
    LinearLayout line_soft_monitor1;//整个播放界面LinearLayout
    /**
     * The layout element must be a ConfigurableFrameLayout; a plain FrameLayout there fails the
     * cast at bind time.
     */
    @BindView(R.id.line_soft_monitor2)//两画面
     ConfigurableFrameLayout line_soft_monitor2;

    @BindView(R.id.rl_monitor2)
    RelativeLayout rl_monitor2;

    /**
     * Same rule as above: the view with this id must be a LinkageView.
     */
    @BindView(R.id.linkage_view)
    LinkageView linkageView;


    @BindView(R.id.tx_volume_control)
    TextView tx_volume_control;

    @BindView(R.id.iv_landscape_shotscreen)
    ImageView iv_landscape_shotscreen;//横屏截屏

    @BindView(R.id.iv_landscape_cancel)
    ImageView iv_landscape_cancel;//横屏取消分屏


    @BindView(R.id.rl_camera_play)//画面和标题
    RelativeLayout rl_camera_play;



    protected String mCloudUrl;
    /**
     * Not annotated, so ButterKnife never fills it; it stays null until assigned directly.
     */
    private FrameLayout cloudSurfaceView;


    /**
     * Not bound by ButterKnife, unlike the surrounding views; it is null until set by hand.
     */
    ImageView img_gun_bg;

    /**
     * Same as above: not annotated, so it starts null.
     */
    ImageView img_ball_bg;

    protected Bitmap mPlayerBgBitmap;
    protected Bitmap mGunPlayerBgBitmap;



    private ScheduledExecutorService scheduledExecutor;

    private OutOfTrafficView outOfTrafficView;
    private PrivacyHideView privacyHideView;






    protected ThreadTimer mThreadShowRecordTime;
    protected WeakReferenceHandler mLocalHandler;




    //预制点
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.tx_preset_point)
    TextView tx_preset_point;
    EasyPopup popWindow;
    PresetDialog addPresetDialog, modifyPresetNameDialog;
    PresetPositionView presetPositionView;
    MyAdapter myAdapter;
    SpinnerPopWindow spinnerPopWindow;
    String deviceModel;

    ConfirmOrCancelDialog cloudStorageDialog;

    private int initCloudVideoHeight;//云存回放高度
    private int cloudScreenHeight;
    private int cloudScreenWidth;



    /**
     * Spelled out as false, which is also Java's default for a boolean field.
     */
    protected boolean mShowCloudPlayMonitor = false;
    public boolean isLocalMonitor = false;
    private boolean mCheckingPermission = false;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private boolean isOnTouchCall = false;
    private boolean isPrivavyHide = false;




    /**
     * Starts true, so the first state this field reports is the gun side being played live.
     */
    private boolean isGunLivePlay = true;
    /**
     * Created empty rather than left null, so it can be iterated or sized before any device info
     * is added.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private boolean isSwitchingChannel = false;
    /**
     * The only flag here that starts true besides isGunLivePlay and isFenestruleStatus; all other
     * booleans start false.
     */
    private boolean mIsInit = true;
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    /**
     * Starts true, unlike most flags in this class.
     */
    private boolean isFenestruleStatus = true;
    private boolean isBindDevice = false;
    private boolean isCardBackShow = false;
    /**
     * A final field with no initializer: Java requires every constructor to assign it exactly
     * once, and it cannot change afterwards.
     */
    private final int defaultAvChannel;
    /**
     * Same rule as defaultAvChannel: each constructor must set it exactly once.
     */
    private final int defaultAvChannel2;

    SoftMonitor mSoftMonitor2;
    @BindView(R.id.sb_radio)
    IndicatorSeekBar sb_radio;
    @BindView(R.id.tv_radio_value)
    AppCompatTextView tv_radio_value;//白光亮度

    @BindView(R.id.tx_cruise_set)
    TextView tx_cruise_set;


    /**
     * Same binding rule as the other views: the view with this id must be a RelativeLayout.
     */
    @BindView(R.id.rl_card_record)//云存回放界面的播放和视窗。
            RelativeLayout rl_card_record;

    Runnable timeoutRunnable;


    @BindView(R.id.rl_ptz_icon)
    RelativeLayout rl_ptz_icon;

    Handler handlers;
    SpeakDialog speakDialog;
    private Runnable mAudioStartOvertime;

    private boolean mSpeakingInited;
    private boolean isGetPresetPosition;

    private boolean isVolumeState;
    private String recordPath;
    private boolean isPullDown = false;

    @BindView(R.id.img_close_volume)
    AppCompatImageView img_close_volume;//关闭音量调节界面


    @BindView(R.id.view_line)
    View view_line;//电信设备独有的横线
    @BindView(R.id.view_line_hor)
    View view_line_hor;


    @BindView(R.id.rl_land_ptz_contorl)
    ConstraintLayout rl_land_ptz_contorl;


    boolean clearSession;
    private boolean isDestroyed;
    List<PresetPositionBean> presetPositionList;
    private String gunBallRecordPath;
    private  boolean isSdBack;
    Runnable batteryRunnable;//获取电量轮询
    boolean isSpeakC9E;
    /**
     * Java starts this counter at 0.
     */
    int times;
    /**
     * Starts at 0 because no value is given.
     */
    private long recordingTime;
    /**
     * Starts at 0, so the first comparison made against it uses zero as the previous time.
     */
    long lastUpTime;

    PresetPositionView.onClickListener presetClickListener;


    @BindView(R.id.lin_overexposure)
    LinearLayout lin_overexposure;//曝光提示信息

    @BindView(R.id.lin_gun_overexposure)
    LinearLayout lin_gun_overexposure;//曝光提示信息，枪球


    @BindView(R.id.rl_ball_ptz_control)
    RelativeLayout rl_ball_ptz_control;//枪球的枪筒上下左右按钮


    @BindView(R.id.tv_close_overexposure)
    TextView tv_close_overexposure;

    @BindView(R.id.tv_gun_close_overexposure)
    TextView tv_gun_close_overexposure;//枪球关闭曝光

    AudioManager audioManager;
    /**
     * Starts at 0; it holds no real volume until a value is stored in it.
     */
    int currentVolume;
    private int itemCount;



    boolean isShowLandPtz;

    private boolean mIsSDCardNotDetected;
    private boolean mIsSDCardReady;



    private int aoVolume;
    private int aiVolume;






    Runnable queryFlowPkgRunnable;




    WhistlingNoiseDialog whistlingNoiseDialog;



























}
