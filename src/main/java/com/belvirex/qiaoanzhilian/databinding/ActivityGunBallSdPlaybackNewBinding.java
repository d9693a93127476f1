/*
 * Gives screen code direct, typed access to the 84 views of layout
 * activity_gun_ball_sd_playback_new and to 28 boolean display flags. A subclass constructor passes
 * every view in once, and the base ViewDataBinding is set up before any field is stored. The
 * getters here only read protected fields, while the abstract setters leave storing a flag and
 * refreshing the views to the subclass. Instances come from the static inflate overloads, which
 * inflate the layout resource, or from bind, which wraps a tree that is already inflated; the
 * non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of activity_gun_ball_sd_playback_new and its bindable state; ActivityGunBallSdPlaybackNewBindingImpl decides how that state
 * changes what is visible. Fields are in name order, the order the subclass passes the views.
 */
public abstract class ActivityGunBallSdPlaybackNewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnCloud;

  @NonNull
  public final android.widget.RelativeLayout cameraLayout;

  @NonNull
  public final android.widget.LinearLayout capacityLayout;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final android.widget.FrameLayout framePowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  /**
   * ivPlayerThumb and ivPlayerThumb2 share both a type and a name stem, so only the field name
   * tells them apart; code that targets one must not assume the other changes with it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2;

  /**
   * Typed as ConfigurableFrameLayout rather than a plain FrameLayout, so that class's own API can
   * be reached through this field without a cast.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  @NonNull
  public final android.widget.LinearLayout linNoCard;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController2;

  @NonNull
  public final android.widget.LinearLayout llCloudGuideTips;

  @NonNull
  public final android.widget.LinearLayout llLivePause;

  @NonNull
  public final android.widget.LinearLayout nestLl;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutBall;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutGun;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlTimeAxis;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEventList;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIv;

  /**
   * softMonitor and softMonitor2 are two separate views of the same type; each is stored and
   * addressed on its own, and nothing here links their state.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * The landscape and portrait time rulers are two distinct NewTimeRuleView instances; updating
   * one leaves the other untouched, so code that must keep both in step has to update each.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBeginTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudTips;

  /**
   * Despite its tv prefix, tvDeviceShare is declared as an AppCompatImageView, so text setters are
   * not available on it and image calls are.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEndTime;

  /**
   * tvModeSwitch, tvNoVideoTime, tvPleaseCheck, tvSdStatus and tvSdStatusName are declared as
   * plain android.widget.TextView rather than the AppCompat subclass, so code written against
   * these fields can rely only on the TextView API.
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
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final android.widget.TextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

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
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  /**
   * Declared as a plain View, so only the base View API (visibility, background, layout) is
   * available here without a cast.
   */
  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  /**
   * The flags are protected, so only this class and its subclasses can write them directly. Like
   * any boolean field, all 28 start false and read false until a setter implementation stores a
   * value.
   */
  @Bindable
  protected boolean mShowEventListSeekbar;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPauseOrPlay;

  /**
   * This flag has its own field, setter and getter, separate from mIsPauseOrPlay and mIsLivePause;
   * nothing in this class keeps the three in any fixed relation.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  /**
   * mIsPlayBackFast is independent of mIsFast above; setting one leaves the other's stored value
   * unchanged.
   */
  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mReplayIsShow;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mEventListItemClick;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsLivePause;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsShutdown;

  /**
   * The views arrive in the same order as the fields are declared. Many parameters share a type,
   * such as AppCompatTextView or AppCompatImageView, so the compiler cannot catch two of them
   * being swapped; any reorder must be matched exactly by the caller, or a field will silently
   * hold the wrong view.
   */
  protected ActivityGunBallSdPlaybackNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView btnCloud,
      android.widget.RelativeLayout cameraLayout,
      android.widget.LinearLayout capacityLayout,
      android.widget.LinearLayout capacityLayoutLand,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      android.widget.FrameLayout framePowerOnPrompt,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linEmptyEvent,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.RelativeLayout linLiveContent2,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable,
      android.widget.LinearLayout linLiveUnavailable,
      android.widget.LinearLayout linNoCard,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController2,
      android.widget.LinearLayout llCloudGuideTips,
      android.widget.LinearLayout llLivePause,
      android.widget.LinearLayout nestLl,
      com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      android.widget.FrameLayout playBtnLayout,
      android.widget.LinearLayout playBtnLayoutBall,
      android.widget.LinearLayout playBtnLayoutGun,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlTimeAxis,
      androidx.recyclerview.widget.RecyclerView rvEventList,
      android.widget.SeekBar sbTime,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      androidx.appcompat.widget.AppCompatImageView smallWindowIv,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.p2p.view.SoftMonitor softMonitor2,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvBeginTime,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCloudTips,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvEndTime,
      android.widget.TextView tvModeSwitch,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      android.widget.TextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      android.widget.TextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      android.widget.TextView tvSdStatus,
      android.widget.TextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      android.view.View viewLine,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar) {
    // Java requires the super call first: the root view, binding component and local field count
    // go to ViewDataBinding before any view reference is stored here.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks; each field's @NonNull promise holds only if the
    // caller passes a non-null view for every parameter.
    this.btnCloud = btnCloud;
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoController2 = linVideoController2;
    this.llCloudGuideTips = llCloudGuideTips;
    this.llLivePause = llLivePause;
    this.nestLl = nestLl;
    this.nestScrollView = nestScrollView;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvBeginTime = tvBeginTime;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCloudTips = tvCloudTips;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.viewLine = viewLine;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Every setter is abstract, so this class never writes a flag itself; the implementing subclass
   * decides how the value is stored and when the views reflect it.
   */
  public abstract void setShowEventListSeekbar(boolean showEventListSeekbar);

  /**
   * Returns the field as it stands; reading it neither notifies observers nor runs pending
   * bindings, so the result is simply the last value written, or false if none was.
   */
  public boolean getShowEventListSeekbar() {
    return mShowEventListSeekbar;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  /**
   * mFullScreen and mBallFullScreen are separate flags; setting one does not change what
   * getBallFullScreen or getFullScreen return for the other.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  public abstract void setReplayIsShow(boolean replayIsShow);

  public boolean getReplayIsShow() {
    return mReplayIsShow;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setEventListItemClick(boolean eventListItemClick);

  public boolean getEventListItemClick() {
    return mEventListItemClick;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsLivePause(boolean isLivePause);

  public boolean getIsLivePause() {
    return mIsLivePause;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * Declared last, like the field it serves; getIsShutdown below reports false until an
   * implementation has stored true.
   */
  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  /**
   * Fills in the component from DataBindingUtil.getDefaultComponent() and forwards to the
   * four-argument overload, which does the inflation.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: when attachToRoot is true the inflated tree
   * is added to root, and with a null root the top view's XML layout parameters are not resolved
   * against any parent.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type; it inflates
    // R.layout.activity_gun_ball_sd_playback_new and attaches the result to the given component.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, root, attachToRoot, component);
  }

  /**
   * Single-argument form for callers with no parent at hand; it fills in the default component and
   * forwards.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned root view is detached; the
    // caller must place binding.getRoot() in a hierarchy itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, null, false, component);
  }

  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.activity_gun_ball_sd_playback_new and
    // returns it as a ViewDataBinding; the cast narrows it and would throw ClassCastException if a
    // binding of another type came back.
    return (ActivityGunBallSdPlaybackNewBinding) bind(component, view, R.layout.activity_gun_ball_sd_playback_new);
  }
}
