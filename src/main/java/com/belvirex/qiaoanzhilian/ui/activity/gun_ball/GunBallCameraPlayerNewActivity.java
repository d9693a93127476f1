package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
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
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

@Deprecated
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView, IBannerView {
    private static final String TAG = "GunBallNewActivity";
    private ActivityGunBallCameraPlayerNewBinding binding;
    private boolean mIsInit;
    private String mDevUID;
    private boolean isLocalMonitor;
    private PlayLoadingView mPlayerLoadingView;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private ThreadTimer mThreadShowRecordTime;
    public boolean mRecording;
    private String gunBallRecordPath;
    private String recordPath;
    private boolean mSpeaking;
    private int mSystemUiVisibilityPortrait;
    private OutOfTrafficView outOfTrafficView;
    private QuickReplyPopup quickReplyPopup;
    public SpeakDialog speakDialog;
    private boolean isOnTouchCall;
    private StatusManager mStatusManager;
    /**
     * These final fields have no initializer, so Java requires each constructor to assign them
     * exactly once before it returns.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private Boolean isTalkSimplex;
    private boolean mShouldShowDataDialogIfNeed;
    private int playerHeight;
    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private int l2DeviceOnline;
    private final int L2_LIVE_PREVIEW;
    private final int L2_POWER_SAVING_MODE; // 省电模式
    private final int L2_ULTRA_POWER_SAVING_MODE; //超级省电模式
    private boolean isTimeoutRunnable;
    public boolean isLingDouble;
    private String liveScene;

    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;

    public boolean isSpeakC9E;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;

    private SteerWheelPop steerWheelPop;

    private boolean isTomeout;

    public PresetFunction mPresetFunction;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    public ConfirmOrCancelDialog cloudStorageDialog;

    private int fourAvChannel;

    public boolean is5xZomm;
    private UERefresher mUERefresher;
    private SettingHelp mSettingHelp;

    private CloudViewModel cloudViewModel;

    public String capacity;
    public int multipleMotorsType;
    public int multipleMotorsDoubleType;

    /**
     * Final, so this log helper is set once per activity instance and never replaced.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private int presetHeight;
    private boolean needGuideNext;
    private IGuide shareGuide;
    private IGuide settingGuide;
    private boolean isShowGuide;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private PopWinQueue queue;
    private int aiVolume, aoVolume;
    private int saveQuality;
    private int jooanipcQuality;
    private boolean changeDeviceClick;
    private TextView tvQuality2;

    private final int banner_type;
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;
    private boolean isDestroyed;

    private boolean isPullDown;


    public NewConfirmOrCancelDialog increaseDialog;
    public long lastUpTime;

    private int declineLevel;//服务端画面控制
    private Intent newIntent;


    /**
     * Handler on the main looper that hides the PTZ position overlay. It holds the activity only
     * through a weak reference, so a pending delayed message does not keep a closed activity
     * alive. Every message does the same thing, whatever its what value.
     */
    public static class DelayHandler extends Handler {

        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity activity) {
            // Tied to the main looper, so handleMessage may touch views even when the handler is
            // built or posted to from another thread.
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<GunBallCameraPlayerNewActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null)
                return;
            // Once the activity has been collected, the message is dropped.
            if (mWeakReference.get() == null)
                return;
            GunBallCameraPlayerNewActivity activity = mWeakReference.get();
            // Views must not be touched after teardown has begun, so a message that arrives after
            // finish or destroy is ignored.
            if (activity.isFinishing() || activity.isDestroyed())
                return;
            // In four-picture mode the position overlay lives inside fourPictureView, so hiding is
            // delegated to it. Otherwise the single-view ptzPositionView is hidden.
            if (activity.binding.getFourSelected()) {
                activity.binding.fourPictureView.hidePtzPositionView();
            } else {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the overlay's layout space, so the
                    // surrounding layout does not shift when it hides.
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The second list sits beside presetPositionList, so preset positions can be held separately
     * for a second lens or motor.
     */
    public List<PresetPositionBean> presetPositionList, multiplePresetPositionListSecond;

    public WipersDialog wipersDialog;

    public int times;

    private Runnable wipersTimeout;
    public boolean isOnClickShutdown;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;

    public Random random;

    public int progress;

    /**
     * Field initial value is false, so the view starts out unswitched.
     */
    private boolean hasSwitchedWindow;//枪球切换小窗口，true已切换，false未切换
    private boolean clickCancelFullScreen;//true    取消全屏按钮点击后的刷新
    public int pointX, pointY;

    public Runnable runnable;
    public Runnable wakeRunnable;

    private View.OnTouchListener voiceIntercomTouchListener;
    public Runnable signalRunnable;
    public Runnable gunTimeOutRunnable;
    public Runnable queryFlowPkgRunnable;
    private boolean isChangeWindow;

    public Runnable timeoutRunnable;
    public WeakReferenceHandler mLocalHandler;
    /**
     * Starts false, so the over-exposure hint may still be shown once.
     */
    private boolean isOverExposureShowed;//是否显示过过曝提示，true显示过，false未显示过
    public boolean showOverexposure;
    public boolean showOverexposureGun;
    public int mWipersType;
    private boolean lowerPowerDialog;

    /**
     * Single DelayHandler instance for this activity. Its messages only hide the PTZ position
     * overlay and never show it.
     */
    private DelayHandler mDelayHandler;
}
