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
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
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
import java.util.Timer;

/**
 * Deprecated: any code that still refers to this class gets a compiler warning. Being an
 * OnTouchListener and both query views, it must supply each of their callbacks.
 */
@Deprecated
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    public List<PresetPositionBean> presetPositionList;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    /**
     * At 23 characters this fits the tag-length limit that Log.isLoggable enforces before API 26;
     * the full class name would not fit.
     */
    private static final String TAG = "GunBallNewThreeActivity";
    /**
     * Static, so one dialog reference is shared by every instance of this activity rather than
     * held per screen.
     */
    public static WipersDialog wipersDialog;
    public boolean sharedDeviceCanCloudControl;//影子密钥是否拥有云台权限
    public boolean sharedDeviceCanPlaybackVideo;//影子密钥是否拥有云回放权限
    public boolean sharedDeviceCanVoiceIntercom;//影子密钥是否拥有语音对讲权限
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public NewConfirmOrCancelDialog increaseDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;
    public SpeakDialog speakDialog;
    public int mWipersType;
    public String capacity;
    /**
     * The only counter here with an explicit start; the other numeric fields rely on Java's
     * default of zero.
     */
    public int times = 0;
    public Runnable runnable;
    public Runnable wakeRunnable;
    public Runnable signalRunnable;
    public boolean isOnClickShutdown;

    //显示时间戳Runnable
    private ThreadTimer mThreadShowRecordTime;
    private String mTimeString;
    public boolean needCutFlow;
    public PresetFunction mPresetFunction;
    private SettingHelp mSettingHelp;

    //对讲语音类型
    private Boolean isTalkSimplex;
    private OutOfTrafficView outOfTrafficView;
    public Runnable queryFlowPkgRunnable;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    public long lastUpTime;
    private boolean isPullDown;
    public boolean isSpeakC9E;

    private boolean isCardBackShow;
    /**
     * Both heights start at 0 until assigned, so any layout math using them needs a set value
     * first.
     */
    private int usableScreenHeight, presetHeight;
    private UERefresher mUERefresher;
    private boolean lowerPowerDialog;
    private boolean isOverExposureShowed;
    private StatusManager mStatusManager;
    private boolean clickCancelFullScreen;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Final without an initializer, so every constructor must assign it exactly once, and it never
     * changes afterwards.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private CloudViewModel cloudViewModel;
    public Runnable timeoutRunnable;
    /**
     * Same final rule as the other permission values: assigned once per constructor.
     */
    private final int presetPermissionInt;

    private int aiVolume;
    private int aoVolume;
    private boolean isChangeWindow;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private int mSystemUiVisibilityPortrait;
    private MyAdapter myAdapter;
    private boolean navBarVisible;
    private Intent newIntent;
    private int saveQuality;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private Timer timer;
    private TextView tvQuality2;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    private String liveScene;
    private boolean isOnTouchCall;
    private int playerHeight;
    private boolean mIsInit;
    private boolean mShouldShowDataDialogIfNeed;
    private int l2DeviceOnline;
    private boolean isTomeout;
    private boolean zoomClick;
    public boolean is5xZomm;
    private boolean isSetCclarity;
    /**
     * Final, so this helper is fixed for the activity's lifetime and cannot be swapped out.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private String gmtTimeZone;
    private PopWinQueue queue;
    private boolean changeDeviceClick;
    public DecimalFormat decimalFormat;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;
    public Random random;
    public int progress;
    public Runnable gunTimeOutRunnable;
    private View.OnTouchListener voiceIntercomTouchListener;
    public WeakReferenceHandler mLocalHandler;
    /**
     * Shares its name with Activity.isDestroyed(); Java keeps fields and methods apart, so the
     * bare name reads this flag while isDestroyed() still calls the framework method.
     */
    private boolean isDestroyed;
    private Handler mP2PHandler;
    private long mGun2time;
    private Runnable wipersTimeout;
    private int declineLevel;
    private int jooanipcQuality;
}
