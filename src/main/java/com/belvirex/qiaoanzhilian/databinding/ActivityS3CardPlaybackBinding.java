/*
 * Holds the views of activity_s3_card_playback as public final fields and its layout variables as
 * protected @Bindable booleans, leaving every variable setter abstract for the subclass. The
 * constructor is the only place the view fields are assigned, taking each view as a positional
 * argument in declaration order. Each getter returns its backing field as last stored, so a getter
 * reflects a value only after the subclass's setter has assigned it. The static inflate and bind
 * overloads all narrow to two ViewDataBinding entry points keyed by this layout's id, filling in
 * DataBindingUtil's default component when the caller gives none.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for R.layout.activity_s3_card_playback: its views with ids (in name order, as ActivityS3CardPlaybackBindingImpl passes them) and its
 * layout variables; the Impl sets the variables and rebinds.
 */
public abstract class ActivityS3CardPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnCloud;

  @NonNull
  public final android.widget.LinearLayout capacityLayout;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  /**
   * Typed as a ConstraintLayout, so its constraint API is available through the field without a
   * cast, as for linAiBg, linCloudBg, linLiveContent and titleInclude.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRenewNow;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView fastPlayImgLand;

  @NonNull
  public final android.widget.LinearLayout fastPlayLl;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView fastPlaybackImg;

  /**
   * One of two FrameLayout fields, with playBtnLayout; both are plain containers from this class's
   * view.
   */
  @NonNull
  public final android.widget.FrameLayout framePowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullscreenExitLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPrivacyHide;

  /**
   * Declared as the platform android.widget.ImageView, unlike the AppCompatImageView fields around
   * it. Through this field only the ImageView API is visible without a cast.
   */
  @NonNull
  public final android.widget.ImageView ivRadicalOpenCloudStorage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1Land;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreenshotLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1Land;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  /**
   * layoutMultiple and layoutScreen are plain LinearLayouts. Several other container fields use
   * LinearLayoutCompat from appcompat instead, a distinct class, so casts between the two kinds
   * fail.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linAiBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudBg;

  /**
   * LinearLayoutCompat, like linOffLine, linOutOfTraffic, linTitle and linVideoController. It is
   * not a subclass of android.widget.LinearLayout, so code expecting LinearLayout cannot take
   * these fields.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  /**
   * Typed as QMUILinearLayout from the QMUI library, named linDatePricker as it stands, so callers
   * reach that library's layout methods without a cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linNoCard;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.LinearLayout llCloudGuideTips;

  @NonNull
  public final android.widget.LinearLayout llExpiredTimer;

  @NonNull
  public final android.widget.LinearLayout llLivePause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  /**
   * A SmartRefreshLayout from the smartrefresh library. This class only stores it; any refresh
   * listeners are attached by whoever uses the binding.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlTimeAxis;

  /**
   * The RecyclerView is stored with no adapter or layout manager set here; both must be supplied
   * by the caller before it shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEventList;

  /**
   * A plain platform SeekBar, not the IndicatorSeekBar type that the ringing-tone binding uses for
   * its volume bar.
   */
  @NonNull
  public final android.widget.SeekBar sbTime;

  /**
   * Typed as SoftMonitor from the p2p view package. This class does nothing with it beyond storing
   * the reference.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  /**
   * Two NewTimeRuleView fields, one ending Land and one Port. Both are always present, and this
   * class does not choose between them, so the caller decides which one to drive.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  /**
   * Held as a plain ConstraintLayout, not as a nested binding. Unlike the ringing-tone binding's
   * viewTitle, no contained binding is attached here, so nothing in this class rebinds its
   * children.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBeginTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  /**
   * Typed as AppCompatImageView despite its tv prefix, so it has no setText; treat it as an image
   * view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEndTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExpire;

  /**
   * One of five android.widget.TextView fields, with tvNoVideoTime, tvPleaseCheck, tvSdStatus and
   * tvSdStatusName. The other text fields are AppCompatTextView, which extends TextView, so code
   * needing only TextView methods can treat both kinds alike.
   */
  @NonNull
  public final android.widget.TextView tvModeSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultiple;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand;

  @NonNull
  public final android.widget.TextView tvNoVideoTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOfflineHelp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOutLoad;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final android.widget.TextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPrivacyHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenew;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTimeLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  @NonNull
  public final android.widget.TextView tvSdStatus;

  @NonNull
  public final android.widget.TextView tvSdStatusName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvShowUpdate;

  /**
   * tvTime1 to tvTime7 share one type and sit next to each other among the constructor parameters.
   * An argument order swapped among them would still compile but put each view under the wrong
   * name.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime6;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * Last view field, matching the last constructor parameter.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mShowBanner;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mNoVideoTime;

  /**
   * mIsFastPlayBack, mIsPlayBackFast and mIsFast are three separate flags with their own setters
   * and getters, and nothing in this class keeps them in step.
   */
  @Bindable
  protected boolean mIsFastPlayBack;

  @Bindable
  protected boolean mIsPauseOrPlay;

  /**
   * Named mIsPlackPause as it stands; it is unrelated to mIsPauseOrPlay and mIsLivePause, each of
   * which is stored on its own.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mShowMediaController;

  /**
   * Named mIsCowelf as it stands; like the rest, it is read only by its getter here.
   */
  @Bindable
  protected boolean mIsCowelf;

  /**
   * Named mOutOffTraffic as it stands, separate from the linOutOfTraffic view field; setting the
   * flag does not touch that view in this class.
   */
  @Bindable
  protected boolean mOutOffTraffic;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowRadical;

  @Bindable
  protected boolean mSupportFastPlaybackMultipleList;

  @Bindable
  protected boolean mIsPlayBackFast;

  /**
   * mReplayIsShow and mHasData are independent booleans, and no method here derives one from the
   * other.
   */
  @Bindable
  protected boolean mReplayIsShow;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  /**
   * mIsPrivacyHide is a variable, while ivPrivacyHide and tvPrivacyHide are views. The views
   * change only through whatever the subclass's binding code does with this flag.
   */
  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsLivePause;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsShutdown;

  /**
   * Last layout variable; thirty booleans are declared in all, each with one abstract setter and
   * one getter below.
   */
  @Bindable
  protected boolean mShowAi;

  /**
   * Receives every view as a positional argument and stores it, so the caller must pass them in
   * exactly this order. Many neighbours share a type, such as the AppCompatImageView run from
   * ivCapacity onward, so a misplaced argument is not caught at compile time.
   */
  protected ActivityS3CardPlaybackBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.appcompat.widget.AppCompatTextView btnCloud,
      android.widget.LinearLayout capacityLayout,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.constraintlayout.widget.ConstraintLayout clRenewNow,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      androidx.appcompat.widget.AppCompatImageView fastPlayImgLand,
      android.widget.LinearLayout fastPlayLl,
      androidx.appcompat.widget.AppCompatImageView fastPlaybackImg,
      android.widget.FrameLayout framePowerOnPrompt,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivFullscreenExitLand,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPrivacyHide,
      android.widget.ImageView ivRadicalOpenCloudStorage,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivRecord1Land,
      androidx.appcompat.widget.AppCompatImageView ivRenewNow,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      androidx.appcompat.widget.AppCompatImageView ivScreenshotLand,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivSound1Land,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      androidx.constraintlayout.widget.ConstraintLayout linAiBg,
      androidx.constraintlayout.widget.ConstraintLayout linCloudBg,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linEmptyEvent,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linNoCard,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout llBanner,
      android.widget.LinearLayout llCloudGuideTips,
      android.widget.LinearLayout llExpiredTimer,
      android.widget.LinearLayout llLivePause,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlTimeAxis,
      androidx.recyclerview.widget.RecyclerView rvEventList,
      android.widget.SeekBar sbTime,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvAiContent,
      androidx.appcompat.widget.AppCompatTextView tvAiRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvAiTitle,
      androidx.appcompat.widget.AppCompatTextView tvBeginTime,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudTips,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvEndTime,
      androidx.appcompat.widget.AppCompatTextView tvExpire,
      android.widget.TextView tvModeSwitch,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      android.widget.TextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvOfflineHelp,
      androidx.appcompat.widget.AppCompatTextView tvOutLoad,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      android.widget.TextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvPrivacyHide,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal,
      androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvRenew,
      androidx.appcompat.widget.AppCompatTextView tvRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      android.widget.TextView tvSdStatus,
      android.widget.TextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvShowUpdate,
      androidx.appcompat.widget.AppCompatTextView tvTime1,
      androidx.appcompat.widget.AppCompatTextView tvTime2,
      androidx.appcompat.widget.AppCompatTextView tvTime3,
      androidx.appcompat.widget.AppCompatTextView tvTime4,
      androidx.appcompat.widget.AppCompatTextView tvTime5,
      androidx.appcompat.widget.AppCompatTextView tvTime6,
      androidx.appcompat.widget.AppCompatTextView tvTime7,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar) {
    // The superclass receives the component, the root and localFieldCount first, as Java requires.
    // ViewDataBinding sizes its table of observed fields from that count.
    super(bindingComponent, root, localFieldCount);
    // Plain assignments only. No view is inspected or altered, so each keeps the state inflation
    // gave it until a binding pass runs.
    this.btnCloud = btnCloud;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clRenewNow = clRenewNow;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.fastPlayImgLand = fastPlayImgLand;
    this.fastPlayLl = fastPlayLl;
    this.fastPlaybackImg = fastPlaybackImg;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivFullscreenExitLand = ivFullscreenExitLand;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRadicalOpenCloudStorage = ivRadicalOpenCloudStorage;
    this.ivRecord1 = ivRecord1;
    this.ivRecord1Land = ivRecord1Land;
    this.ivRenewNow = ivRenewNow;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivScreenshotLand = ivScreenshotLand;
    this.ivSound1 = ivSound1;
    this.ivSound1Land = ivSound1Land;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linAiBg = linAiBg;
    this.linCloudBg = linCloudBg;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.llBanner = llBanner;
    this.llCloudGuideTips = llCloudGuideTips;
    this.llExpiredTimer = llExpiredTimer;
    this.llLivePause = llLivePause;
    this.nextDayIv = nextDayIv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.softMonitor = softMonitor;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvBeginTime = tvBeginTime;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudTips = tvCloudTips;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
    this.tvExpire = tvExpire;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvShowUpdate = tvShowUpdate;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    // After this line every final view field is set; the layout variables stay false until their
    // setters are called.
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Abstract, like every setter in this class. The subclass decides how a new value reaches the
   * views and must store it in mIsFast for getIsFast to see it.
   */
  public abstract void setIsFast(boolean isFast);

  /**
   * Returns the stored flag, not anything read back from a view; it is false before the first
   * setIsFast.
   */
  public boolean getIsFast() {
    return this.mIsFast;
  }

  public abstract void setShowBanner(boolean showBanner);

  public boolean getShowBanner() {
    return this.mShowBanner;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return this.mIntercom;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return this.mNoVideoTime;
  }

  /**
   * Sets only mIsFastPlayBack's value; setIsPlayBackFast and setIsFast are separate calls.
   */
  public abstract void setIsFastPlayBack(boolean isFastPlayBack);

  /**
   * Reflects only the last setIsFastPlayBack, whatever the other fast flags hold.
   */
  public boolean getIsFastPlayBack() {
    return this.mIsFastPlayBack;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return this.mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return this.mIsPlackPause;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return this.mShowCloud;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  /**
   * Takes one boolean for the whole permission state; the class holds no finer detail behind it.
   */
  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return this.mIsShareHasVoicePermissions;
  }

  /**
   * Each setter takes a primitive boolean, so there is no null case; a value can only be true or
   * false.
   */
  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return this.mIsOpenSound;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return this.mIsEventListMode;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  /**
   * Setter for the flag named as it stands; its effect on views is defined only by the subclass.
   */
  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  public abstract void setOutOffTraffic(boolean outOffTraffic);

  public boolean getOutOffTraffic() {
    return this.mOutOffTraffic;
  }

  /**
   * The fullScreen flag is stored on its own. Views such as ivFullScreen and ivCloseFullScreen are
   * not toggled by this class.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setShowRadical(boolean showRadical);

  public boolean getShowRadical() {
    return this.mShowRadical;
  }

  public abstract void setSupportFastPlaybackMultipleList(boolean supportFastPlaybackMultipleList);

  public boolean getSupportFastPlaybackMultipleList() {
    return this.mSupportFastPlaybackMultipleList;
  }

  /**
   * Counterpart of setIsFastPlayBack with a similar name but a different field; calling the wrong
   * one leaves the other flag unchanged.
   */
  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return this.mIsPlayBackFast;
  }

  public abstract void setReplayIsShow(boolean replayIsShow);

  public boolean getReplayIsShow() {
    return this.mReplayIsShow;
  }

  /**
   * Stores hasData only; it does not check or count the contents of rvEventList.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return this.mHasData;
  }

  /**
   * Abstract like the rest; getRecording returns what the subclass stored, not any recorder state.
   */
  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return this.mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return this.mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  /**
   * The privacy flag pairs with getIsPrivacyHide below; both sides go through the same protected
   * field.
   */
  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return this.mIsPrivacyHide;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return this.mIsPlaybackState;
  }

  /**
   * Separate from setIsPauseOrPlay and setIsPlackPause; each updates a different field.
   */
  public abstract void setIsLivePause(boolean isLivePause);

  public boolean getIsLivePause() {
    return this.mIsLivePause;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return this.mIsLocal;
  }

  /**
   * Setter for mIsShutdown; no other variable changes with it here.
   */
  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return this.mIsShutdown;
  }

  /**
   * Last abstract setter; its getter below closes the run of thirty pairs.
   */
  public abstract void setShowAi(boolean showAi);

  /**
   * Like every getter here, it reads the field without locking, so it returns whatever value was
   * last written to mShowAi.
   */
  public boolean getShowAi() {
    return this.mShowAi;
  }

  /**
   * Delegates to the overload that takes a component, passing DataBindingUtil's default component,
   * which is null unless the app has set one with setDefaultComponent.
   */
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * applied. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_s3_card_playback, using the default component.
   */
  public static ActivityS3CardPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id, so the binding returned is the one built for
    // activity_s3_card_playback. root and attachToRoot go on to inflation unchanged.
    return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as the overload above with root fixed to null and attachToRoot to false, matching
    // the one-argument inflate.
    return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, null, false, component);
  }

  @Deprecated
  public static ActivityS3CardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id on the given view and casts the result to this
    // type.
    return (ActivityS3CardPlaybackBinding) bind(component, view, R.layout.activity_s3_card_playback);
  }
}
