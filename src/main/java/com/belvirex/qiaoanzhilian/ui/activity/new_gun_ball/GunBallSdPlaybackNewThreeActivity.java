package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.help.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DetectEventHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * SD-card playback screen of the gun-ball camera.
 */
@Deprecated
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG;

    // request code
    private final int capturePermissionInt;
    /**
     * Keep this value different from capturePermissionInt so that a permission result can be
     * matched to the request that made it.
     */
    private final int videoPermissionInt;

    /**
     * 屏幕方向：竖屏、横屏
     */
    private int screenType;

    /**
     * 播放状态：播放、暂停、停止
     */
    private int mPlaybackState;

    private PlayerStatus.VideoType mVideoType;

    /**
     * 所选择视频录制质量
     */
    private int mTmpDefinition;

    private long mTimeCurrent;                         //播放历史录像时初始时间
    private long upTime;                          //两点之间时间差值
    private long mDuration;                              //录像文件总时长
    private String mTimeString;              //当前播放时间点记录
    private boolean isPlayBackFast;

    private boolean mSDCardNormal;                       //SD卡是否正常
    private int mEnentType;                              //录像文件类型
    private boolean isLocalMonitor;
    private boolean mHaveSDCard;               //是否有SDCard

    public List<PlaybackBean> mPlaybackBeanList;

    /**
     * p2p命令指令
     */
    private P2PCommander mP2PCommander;

    private boolean isExit;

    private long mGun2time;
    private boolean isSetgun2time;
    /**
     * Like the other flags here, this starts as false until it is set.
     */
    private boolean isTomeout;


    /**
     * 上次连接时间
     */
    private long mClsTime;

    /**
     * 是否更新显示回看数据
     */
    private boolean mShouldShowDataDialogIfNeed;


    //窗口大小
    private int presetHeight;
    private int mSystemUiVisibilityPortrait;
    private int usableScreenHeight;
    private boolean navBarVisible;
    private boolean isChangeWindow;
    private int playerHeight;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;     //获取卡信息

    //用于界面加载弹框
    private boolean mIsInit;

    public int audioFormat;

    private int l2DeviceOnline;

    private Handler mP2PHandler;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private EventListRecycleAdapter sitesAdapter;
    private GridLayoutManager mGridLayoutManager;
    private ArrayList<RingTypeBean> ringTypeList;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    public EventListMode eventListMode;
    public CameraTurnedOffDialog cameraTurnedOffDialog;
    private Timer timer;
    private int curMultiply;
    public WeakReferenceHandler mLocalHandler;

    private TimeRuleUtil timeRuleUtil;

    private long startEventLiseTime;
    private long endEventLiseTime;

    public Runnable gunTimeOutRunnable;

    private OutOfTrafficView outOfTrafficView;
    private int timeCount;
    private CloudViewModel cloudViewModel;
    public boolean isOnClickShutdown;

    public HashMap<String, String> cacheMarkerList;
    public HashSet<String> markerList;
    private SettingHelp mSettingHelp;
    private boolean clickCancelFullScreen;
    private String liveScene;

    public int times;

    private String deviceModel;
    private String mDevUID;
    private String mDate;
    private String searchDate;
    private long mCurrentBackTimeMillis;
    private long mCurrentTime;
    private long mEndTime;

    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;
    private PopWinQueue queue;

    /**
     * Both helpers are final, so each is set once when the activity is built and then stays the
     * same object for the activity's whole life.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private final DetectEventHelper mDetectEventHelper;

    private boolean lowerPowerDialog;
    /**
     * This is a Boolean object, not a boolean, so it starts as null rather than false. Check it
     * for null before using it as a condition, because unboxing null throws NullPointerException.
     */
    private Boolean mMemorySeek;
    private boolean mLoadCardData;

    public Runnable runnable;
    public DecimalFormat decimalFormat;
    public MoniterScaleChangeListener moniterScaleChangeListener;
    public MoniterScaleChangeListener moniterScaleChangeListener2;
    public MoniterScaleChangeListener moniterScaleChangeListener3;
    public Random random;
    public int progress;
    public Runnable wakeRunnable;
    public Runnable queryFlowPkgRunnable;
    public Runnable timeoutRunnable;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private boolean mUpdateTimeRuleView;

    private boolean isEventListMode;
    private int mEventCheckPos;
    public Runnable getEventListDatdRunnable;
    public Runnable endEventListPlay;

}
