package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.http.bean.RadicalInfo;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * Camera live-view screen.
 */
@Deprecated
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener,
        CameraListener2,
        QueryFlowPkgView,
        QueryAliCardInfoView,
        IBannerView, TweCallView {
    private final String TAG;

    /**
     * Main-thread handler that hides the PTZ position view of a still-alive activity.
     */
    public static class DelayHandler extends Handler {

        /**
         * Held weakly so that a delayed message still waiting in the queue does not keep a closed
         * activity in memory. Once the activity is collected, get() returns null and the message
         * is ignored.
         */
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity activity) {
            // Bound to the main looper, so handleMessage always runs on the UI thread, whichever
            // thread constructs the handler or posts to it. This makes the view visibility changes
            // below legal from any caller.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message's what, arg and obj fields are never read, so any message delivered to
            // this handler hides the PTZ position view. A cleared reference or a null message does
            // nothing.
            if ((mWeakReference != null && mWeakReference.get() != null && msg != null)) {
                CameraPlayerNewActivity activity = mWeakReference.get();
                // A message can arrive after the user has left the screen. Views of a finishing or
                // destroyed activity are left untouched.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // In four-picture mode the position view belongs to fourPictureView, so hiding
                    // is delegated to it. Otherwise the single-view ptzPositionView is hidden
                    // directly.
                    if (activity.fourSelected) {
                        activity.binding.fourPictureView.hidePtzPositionView();
                    } else {
                        // Only a view that is currently VISIBLE is switched to INVISIBLE, so a
                        // view already set to GONE stays GONE. INVISIBLE keeps the view's layout
                        // space, so the surrounding layout does not shift when the PTZ position
                        // view is hidden.
                        if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                            activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * DelayHandler reaches the activity's views through this binding, so it must be set before any
     * message can be delivered to that handler.
     */
    private ActivityCameraPlayerNewBinding binding;
    public WeakReferenceHandler mLocalHandler;
    private CloudViewModel cloudViewModel;
    private int getmSoftMonitorHeight;
    private boolean mShouldShowDataDialogIfNeed;
    /**
     * 数据加载显示提示语
     */
    public PlayLoadingView mPlayerLoadingView;
    private boolean isPullDown;
    private boolean isSwitchingChannel;
    private boolean lowerPowerDialog;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    public String capacity;
    public PresetFunction mPresetFunction;

    private boolean watchRunableBeRemoved;
    public boolean sharedDeviceCanVoiceIntercom;
    public boolean sharedDeviceCanPlaybackVideo;
    public boolean sharedDeviceCanCloudControl;

    private AndroidJsInterface newAndroidJsInterface;
    private SteerWheelPop steerWheelPop;
    public SpeakDialog speakDialog;//对讲语音合成

    //端云一体4G设备弹窗
    public Dialog radicalDialog;
    public String mCloudUrl;
    public String mDevUID;//设备uid或者uuid
    public long lastUpTime;

    //更换设备
    private Intent newIntent;

    public UERefresher mUERefresher;//UE

    private PopWinQueue queue;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private boolean isOnTouchCall;//是否通话中的手表

    private final String NAME;
    private CountDownTimer timer;

    public MyAdapter myAdapter;//主码流，副码流，普清流畅popwindow
    public SpinnerPopWindow spinnerPopWindow;//gif展示的时候popwwindow
    public ConfirmOrCancelDialog cloudStorageDialog;//云存储信号强弱
    private ZoomAnimView zoomLoadingView;
    public NewConfirmOrCancelDialog increaseDialog;//增加通道号
    public Matrix matrix;
    private PrivacyHideView privacyHideView;
    private CountDownTimer mCountDownTimer;
    private boolean isOnlinkVideoCall;

    private boolean isCardBackShow;

    private String liveScene;
    private WebView webView;
    private String deviceModel;
    private int l2DeviceOnline;
    public boolean isLingNew;

    private Boolean isTalkSimplex;//是否是半双工
    private int playerHeight;

    private final int L2_LIVE_PREVIEW;
    private final int L2_POWER_SAVING_MODE;
    private final int L2_ULTRA_POWER_SAVING_MODE;
    private View view;//引导
    private IGuide settingGuide;
    private IGuide shareGuide;
    private TextView tvQuality2;
    private SettingHelp mSettingHelp;//设置
    private TweCallPresenter mTweCallPresenter;
    private int presetHeight;


    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    private IdlePackageBind mIdlePackageBind;


    private int saveQuality;
    public boolean isLocalMonitor;
    public boolean mRecording;
    /**
     * Also read by DelayHandler to choose which PTZ position view to hide, so changing it while a
     * delayed message is pending changes which view gets hidden.
     */
    public boolean fourSelected;//四宫格是否选中,点击编辑选择通道
    private long enterLiveTime;
    private int aiVolume;
    private int aoVolume;
    public boolean mSpeaking;
    // 是否显示预置点
    public boolean isShowLandPtz;
    public int mScreenWidth;
    public int mScreenHeight;
    public boolean isZoomSet;
    private boolean clickCancelFullScreen;
    public int mSelectedChannel;
    public File mImgFile;
    public String mSnapshotPath;
    public String mItemBgPath;
    public int mTmpDefinition;
    private boolean isShowGuide;
    public boolean isOnClickShutdown;
    private boolean isTimeoutRunnable;
    public Handler mP2PHandler;
    public StatusManager mStatusManager;


    public ThreadTimer mThreadShowRecordTime;
    /**
     * Messages sent here only hide the PTZ position view, and their content is never read.
     */
    private DelayHandler mDelayHandler;
    private int mMonitorPortInitHeight;
    public boolean firstLiveAfterBind;
    private boolean changeDeviceClick;

    private boolean panoDevice;
    private final int banner_type;
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;
    private boolean isOverExposureShowed;

    public MonitorScaleListener scaleActionListener;

    private boolean goBack100Percent;
    public ZoomRuleView.OnValueChangedListener valueChangedListener;
    private int jooanipcQuality;//视频清晰度JOOAN设备的清晰度
    private int declineLevel;//视频的降级 自动

    public ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private View.OnTouchListener voiceIntercomTouchListener;//对讲监听
    public boolean isSpeakC9E;//c9e对讲
    public List<PresetPositionBean> presetPositionList;

    public int progress;
    public int times;

    public Runnable timeoutRunnable;

    private QuickReplyPopup quickReplyPopup;
    public Random random;

    public Runnable queryFlowPkgRunnable;
    public Runnable runnable;
    public Runnable signalRunnable;

    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private RadicalInfo radicalInfo;

    private boolean mIsInit;

    public Runnable wakeRunnable;
}
