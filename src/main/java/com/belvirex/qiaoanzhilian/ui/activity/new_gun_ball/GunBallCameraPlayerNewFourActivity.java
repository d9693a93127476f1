package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

/**
 * Player screen for gun-ball cameras; holds device, playback, speaker, preset and guide state.
 */
@Deprecated
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private P2PCommander mP2PCommander;
    private IGuide shareGuide, settingGuide;
    private UERefresher mUERefresher;
    private Handler mP2PHandler;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private SettingHelp mSettingHelp;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private ThreadTimer mThreadShowRecordTime;
    private static final String TAG = "GunBallNewFourActivity";
    private String mDevUID;
    private int mSystemUiVisibilityPortrait;

    public SpeakDialog speakDialog;

    public WeakReferenceHandler mLocalHandler;
    private DelayHandler mDelayHandler;
    private StatusManager mStatusManager;
    private CloudViewModel cloudViewModel;
    private boolean isTomeout;

    private int curQuality;
    private String liveScene;
    private boolean mSpeaking;
    private int presetHeight;
    private boolean isOnTouchCall;
    private boolean isCardBackShow;
    private boolean mIsInit;
    private boolean isLocalMonitor;
    /**
     * Boxed rather than primitive, so it can be null before a value is assigned. Unboxing it while
     * null throws NullPointerException, so check for null before reading it as a boolean.
     */
    private Boolean isTalkSimplex;
    private boolean mShouldShowDataDialogIfNeed;
    private int playerHeight;

    public int multipleMotorsType;
    public int multipleMotorsDoubleType;

    public int fourSinglePos;

    /**
     * These three are final with no initializer here, so every constructor must assign each
     * exactly once, and they cannot change afterwards.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;

    private boolean zoomClick;
    private boolean isSetCclarity;
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private int usableScreenHeight;

    public PresetFunction mPresetFunction;

    private SpinnerPopWindow spinnerPopWindow;
    private Intent newIntent;
    private MyAdapter myAdapter;
    public int pointX;
    public int pointY;
    /**
     * Final, so it is set once during construction and the reference cannot be replaced later. The
     * helper's own state can still change.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean needGuideNext;
    private boolean isShowGuide;

    public long lastUpTime;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public String capacity;

    private PopWinQueue queue;

    private boolean isOverExposureShowed;

    private TextView tvQuality2;
    private boolean navBarVisible;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private SteerWheelPop steerWheelPop;
    private boolean changeDeviceClick;
    private boolean lowerPowerDialog;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    /**
     * Public and non-final, so code outside this class can read or replace these instances. Object
     * fields stay null until something assigns them.
     */
    public DecimalFormat decimalFormat;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;

    public Random random;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;
    public int progress;
    public Runnable wakeRunnable;
    public Runnable signalRunnable;
    private boolean isPullDown;
    public Runnable gunTimeOutRunnable;
    private boolean clickCancelFullScreen;
    public boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;
    private int aiVolume;
    private int aoVolume;
    public List<PresetPositionBean> presetPositionList;
    public int times;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    private boolean isDestroyed;
    public Runnable runnable;
}
