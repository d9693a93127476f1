/*
 * Declares the abstract binding for the activity_gun_ball_camera_player_new layout. It holds a
 * final reference to each mapped view, plus protected bindable flags and three int counters, each
 * with an abstract setter and a plain getter. A subclass calls the constructor with every view
 * already taken from the inflated tree; the constructor stores them and looks up only ll_seal by
 * itself. The static inflate and bind methods add no logic of their own: they hand this layout's
 * resource id and a binding component to ViewDataBinding and return its result. Callers change
 * state through the abstract setters, and the getters read back whatever the subclass stored in
 * the matching field.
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
 * Typed holder for the views of activity_gun_ball_camera_player_new and its bindable state; ActivityGunBallCameraPlayerNewBindingImpl decides how that state
 * changes what is visible. Fields are in name order, the order the subclass passes the views.
 */
public abstract class ActivityGunBallCameraPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ball1NameTv;

  /**
   * ball1NameTv and ball2NameTv are two independent text views. Setting text or visibility on one
   * never reaches the other, so code that updates both names must touch both fields.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ball2NameTv;

  /**
   * barrier and barrierMsg are typed as androidx.legacy Space, not as a ConstraintLayout Barrier.
   * Only View methods apply to them, and a Space draws nothing, so changing their size or
   * visibility affects layout spacing only.
   */
  @NonNull
  public final androidx.legacy.widget.Space barrier;

  @NonNull
  public final androidx.legacy.widget.Space barrierMsg;

  @NonNull
  public final android.widget.RelativeLayout cameraLayout;

  /**
   * capacityLayout is a RelativeLayout, while its Land counterpart below is a LinearLayout. Code
   * that builds layout params for children of either one must use the params class of that
   * specific container.
   */
  @NonNull
  public final android.widget.RelativeLayout capacityLayout;

  /**
   * Paired with capacityLayout above. Both fields stay set at the same time, so an update meant
   * for both orientations has to be applied to each field separately.
   */
  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  /**
   * clBottom is a ConstraintLayout. Children added to it at run time need
   * ConstraintLayout.LayoutParams with constraints, or they fall back to the top-left corner.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIv;

  /**
   * flCameraSwitch and flWipers are held as QMUIFrameLayout rather than plain FrameLayout. The
   * QMUI layout's own methods can therefore be called on them without a cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIFrameLayout flWipers;

  /**
   * fourPictureView keeps its exact app-specific type, so its own API is reachable directly from
   * the binding. The same holds for the other custom views in this list.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView;

  @NonNull
  public final android.widget.FrameLayout framePowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCowelf;

  /**
   * The PTZ arrow images come in two sets of four, top, bottom, left and right, with each plain
   * field matched by a ...Second field. The two sets are separate views, so enabling or tinting
   * one arrow does not change its twin.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzBottomSecond;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzLeft;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzLeftSecond;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzRight;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzRightSecond;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzTopSecond;

  /**
   * ivCapacity and ivCapacityLand are distinct image views. A change made to one is not mirrored
   * to the other, so both must be updated when the shown value changes.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudActivity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageActivity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageNotification;

  /**
   * ivPlayerThumb and ivPlayerThumb2 are separate image views. An image loaded into one does not
   * appear in the other.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReply;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  /**
   * ivVoiceIntercom and ivVoiceIntercom1 are two different image views despite the similar names.
   * State set on one is not copied to the other.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceReply;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWorkingMode;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linAiBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linBirdBg;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  @NonNull
  public final android.widget.RelativeLayout linCloudBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback;

  @NonNull
  public final android.widget.LinearLayout linCruiseSet;

  /**
   * linLiveContent is a ConstraintLayout, linLiveContent2 is a RelativeLayout and
   * linLiveContent2Configurable is a ConfigurableFrameLayout. These are three distinct containers
   * with different layout-param types, not aliases of one view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2;

  /**
   * This field keeps the ConfigurableFrameLayout type, so its extra methods are callable without a
   * cast. That is unlike linLiveContent2, which only exposes RelativeLayout.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linMessage;

  /**
   * linOffLine and linVideoController are LinearLayoutCompat, while most other lin-prefixed
   * containers here are plain LinearLayout. Their layout params are
   * LinearLayoutCompat.LayoutParams.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final android.widget.LinearLayout linOverexposure;

  @NonNull
  public final android.widget.LinearLayout linOverexposureGun;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSteer;

  /**
   * linSteerImage is an AppCompatImageView, not a container, despite the lin prefix. Only image
   * and view methods apply to it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVoiceReply;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linVolume;

  @NonNull
  public final android.widget.LinearLayout linWorkingMode;

  /**
   * linkageView is typed as the app's LinkageView, so its own methods are available on this field
   * without a cast.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView;

  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.LinearLayout llLivePause;

  /**
   * multipleMotorsSelected1 and multipleMotorsSelected2 are plain View instances. Only generic
   * View properties such as visibility, background or selection are available on them.
   */
  @NonNull
  public final android.view.View multipleMotorsSelected1;

  @NonNull
  public final android.view.View multipleMotorsSelected2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwTv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutBall;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutGun;

  /**
   * ptzPositionView is held as SmallPtzPositionView, so its own API is reachable from the binding
   * without a cast.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControlSecond;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  /**
   * sbRadio and sbSpeaker are IndicatorSeekBar widgets from the warkiz library. The text views
   * tvRadioValue and tvSpeakerValue are separate fields, and this class connects no listener
   * between a seek bar and any text.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIv;

  /**
   * softMonitor and softMonitor2 are two separate SoftMonitor views from the p2p package. Each is
   * configured on its own, and nothing in this class links one to the other.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  /**
   * steeringWheelView and steeringWheelViewLand below have different classes, SteeringWheelView
   * and SteeringWheelViewLand. Code must treat them as separate types rather than one class used
   * twice.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * titleInclude is held as a plain ConstraintLayout, not as a nested binding object. Views inside
   * it are reached through its own child lookups, not through binding fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignalLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBirdContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBirdFreeCollection;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBirdTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  /**
   * Despite the tv prefix, tvDeviceShare is an AppCompatImageView. Only image methods apply to it,
   * and text setters do not exist on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFreeCollection;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  /**
   * tvQualityFake is a separate text view from tvQuality. Text set on one does not change the
   * other.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityFake;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSteer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceReply;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVolume;

  /**
   * tvWipers is a plain android.widget.TextView, unlike the other tv fields, which are
   * AppCompatTextView. Any AppCompat-only text API is not available on it without a cast.
   */
  @NonNull
  public final android.widget.TextView tvWipers;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWorkingMode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRateLand;

  /**
   * viewLine is a plain View, so only generic properties such as visibility or background can be
   * changed on it.
   */
  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * wakeProgressBar is a plain ProgressBar. Its visibility and progress are set only through the
   * field, since none of the bindable properties here write to it in this class.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomEndTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomEndTvLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView zoomGuideIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView zoomGuideIcon2;

  @NonNull
  public final android.widget.RelativeLayout zoomGuideLayout;

  @NonNull
  public final android.widget.LinearLayout zoomIconLayoutLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomIconTvLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomKnowTv;

  @NonNull
  public final android.widget.RelativeLayout zoomLayout;

  @NonNull
  public final android.widget.RelativeLayout zoomLayoutLand;

  @NonNull
  public final android.widget.LinearLayout zoomMultipleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomMultipleTv;

  /**
   * zoomSeekBar and zoomSeekBarLand are separate IndicatorSeekBar instances. A position set on one
   * is not copied to the other.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar zoomSeekBar;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar zoomSeekBarLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomStartTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomStartTvLand;

  /**
   * zoomTv is the last view in both the field list and the constructor parameters. Adding a view
   * means a new field, a parameter in the matching position and an assignment; leaving a final
   * field unassigned stops compilation.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomTv;

  /** The seal area under the player (ll_seal); the Impl does not map it, so it is looked up. */
  @Nullable
  public final View llSeal;

  @Bindable
  protected boolean mShowBird;

  @Bindable
  protected boolean mSupportZoom;

  @Bindable
  protected boolean mConfigShowFourPics;

  @Bindable
  protected boolean mFourSelected;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mZoomGuideVisible;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowPresetPoint;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mIsLinkage;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mShowSmallNotify;

  @Bindable
  protected boolean mShowBanner;

  /**
   * mMultipleMotorsType is an int, not a flag; the views read it as 0 until set. This class
   * applies no range check, so any int passed to setMultipleMotorsType is stored as given.
   */
  @Bindable
  protected int mMultipleMotorsType;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsReply;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  /**
   * The property name reads Is5xZomm exactly as written, so the setter and getter are setIs5xZomm
   * and getIs5xZomm. Renaming the field means renaming those methods and every caller with it.
   */
  @Bindable
  protected boolean mIs5xZomm;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsMessageNotice;

  @Bindable
  protected boolean mVolumeSelected;

  /**
   * mMultipleMotorsDoubleType is the second int property and is separate from mMultipleMotorsType.
   * Setting one leaves the other untouched.
   */
  @Bindable
  protected int mMultipleMotorsDoubleType;

  @Bindable
  protected boolean mIsShowZoom;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mIsShowBottomVoiceReply;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mZoomResponse;

  /**
   * mZoomNum is an int that defaults to 0. This class does not clamp it, so negative or very large
   * values reach the subclass unchanged.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mIsLivePause;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mShowAi;

  /**
   * The subclass must pass the root view of the inflated layout as _root, because ll_seal is
   * searched for under it. The views follow in field order, and each is stored without any check.
   */
  protected ActivityGunBallCameraPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView ball1NameTv,
      androidx.appcompat.widget.AppCompatTextView ball2NameTv,
      androidx.legacy.widget.Space barrier,
      androidx.legacy.widget.Space barrierMsg,
      android.widget.RelativeLayout cameraLayout,
      android.widget.RelativeLayout capacityLayout,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.constraintlayout.widget.ConstraintLayout clBottom,
      androidx.appcompat.widget.AppCompatImageView closeIv,
      com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch,
      com.qmuiteam.qmui.layout.QMUIFrameLayout flWipers,
      com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView,
      android.widget.FrameLayout framePowerOnPrompt,
      androidx.appcompat.widget.AppCompatImageView imgCowelf,
      androidx.appcompat.widget.AppCompatImageView imgPtzBottom,
      androidx.appcompat.widget.AppCompatImageView imgPtzBottomSecond,
      androidx.appcompat.widget.AppCompatImageView imgPtzLeft,
      androidx.appcompat.widget.AppCompatImageView imgPtzLeftSecond,
      androidx.appcompat.widget.AppCompatImageView imgPtzRight,
      androidx.appcompat.widget.AppCompatImageView imgPtzRightSecond,
      androidx.appcompat.widget.AppCompatImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView imgPtzTopSecond,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudActivity,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivMessageActivity,
      androidx.appcompat.widget.AppCompatImageView ivMessageNotification,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivPtz,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivReply,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceReply,
      androidx.appcompat.widget.AppCompatImageView ivWorkingMode,
      androidx.constraintlayout.widget.ConstraintLayout linAiBg,
      androidx.constraintlayout.widget.ConstraintLayout linBirdBg,
      android.widget.LinearLayout linCardPlayback,
      android.widget.RelativeLayout linCloudBg,
      androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback,
      android.widget.LinearLayout linCruiseSet,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.RelativeLayout linLiveContent2,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveUnavailable,
      androidx.constraintlayout.widget.ConstraintLayout linMessage,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      android.widget.LinearLayout linOverexposure,
      android.widget.LinearLayout linOverexposureGun,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVoiceReply,
      androidx.constraintlayout.widget.ConstraintLayout linVolume,
      android.widget.LinearLayout linWorkingMode,
      com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView,
      android.widget.LinearLayout llBanner,
      android.widget.LinearLayout llLivePause,
      android.view.View multipleMotorsSelected1,
      android.view.View multipleMotorsSelected2,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwTv,
      android.widget.FrameLayout playBtnLayout,
      android.widget.LinearLayout playBtnLayoutBall,
      android.widget.LinearLayout playBtnLayoutGun,
      com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlBallPtzControlSecond,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      androidx.appcompat.widget.AppCompatImageView smallWindowIv,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.p2p.view.SoftMonitor softMonitor2,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tv4gsignal,
      androidx.appcompat.widget.AppCompatTextView tv4gsignalLand,
      androidx.appcompat.widget.AppCompatTextView tvAiContent,
      androidx.appcompat.widget.AppCompatTextView tvAiRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvAiTitle,
      androidx.appcompat.widget.AppCompatTextView tvBirdContent,
      androidx.appcompat.widget.AppCompatTextView tvBirdFreeCollection,
      androidx.appcompat.widget.AppCompatTextView tvBirdTitle,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitch,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvFreeCollection,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityFake,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvSteer,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      androidx.appcompat.widget.AppCompatTextView tvVoiceReply,
      androidx.appcompat.widget.AppCompatTextView tvVolume,
      android.widget.TextView tvWipers,
      androidx.appcompat.widget.AppCompatTextView tvWorkingMode,
      androidx.appcompat.widget.AppCompatTextView txBitRate,
      androidx.appcompat.widget.AppCompatTextView txBitRateLand,
      android.view.View viewLine,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      androidx.appcompat.widget.AppCompatTextView zoomEndTv,
      androidx.appcompat.widget.AppCompatTextView zoomEndTvLand,
      androidx.appcompat.widget.AppCompatImageView zoomGuideIcon,
      androidx.appcompat.widget.AppCompatImageView zoomGuideIcon2,
      android.widget.RelativeLayout zoomGuideLayout,
      android.widget.LinearLayout zoomIconLayoutLand,
      androidx.appcompat.widget.AppCompatTextView zoomIconTvLand,
      androidx.appcompat.widget.AppCompatTextView zoomKnowTv,
      android.widget.RelativeLayout zoomLayout,
      android.widget.RelativeLayout zoomLayoutLand,
      android.widget.LinearLayout zoomMultipleLayout,
      androidx.appcompat.widget.AppCompatTextView zoomMultipleTv,
      com.warkiz.widget.IndicatorSeekBar zoomSeekBar,
      com.warkiz.widget.IndicatorSeekBar zoomSeekBarLand,
      androidx.appcompat.widget.AppCompatTextView zoomStartTv,
      androidx.appcompat.widget.AppCompatTextView zoomStartTvLand,
      androidx.appcompat.widget.AppCompatTextView zoomTv) {
    // Java requires the super call first. _bindingComponent, _root and _localFieldCount are passed
    // to ViewDataBinding unchanged, and this class keeps no copy of them.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches _root and all its descendants and returns null when nothing has the
    // ll_seal id. That is why llSeal is @Nullable and callers must check it before use.
    this.llSeal = _root.findViewById(R.id.ll_seal);
    // From here on, each line copies one parameter reference into the final field of the same
    // name. No view is created, wrapped or validated.
    this.ball1NameTv = ball1NameTv;
    this.ball2NameTv = ball2NameTv;
    this.barrier = barrier;
    this.barrierMsg = barrierMsg;
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.flCameraSwitch = flCameraSwitch;
    this.flWipers = flWipers;
    this.fourPictureView = fourPictureView;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgCowelf = imgCowelf;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzBottomSecond = imgPtzBottomSecond;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzLeftSecond = imgPtzLeftSecond;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzRightSecond = imgPtzRightSecond;
    this.imgPtzTop = imgPtzTop;
    this.imgPtzTopSecond = imgPtzTopSecond;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudActivity = ivCloudActivity;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessage = ivMessage;
    this.ivMessageActivity = ivMessageActivity;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivReply = ivReply;
    this.ivSound = ivSound;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceReply = ivVoiceReply;
    this.ivWorkingMode = ivWorkingMode;
    this.linAiBg = linAiBg;
    this.linBirdBg = linBirdBg;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linPreset = linPreset;
    this.linRecordTime = linRecordTime;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoiceReply = linVoiceReply;
    this.linVolume = linVolume;
    this.linWorkingMode = linWorkingMode;
    this.linkageView = linkageView;
    this.llBanner = llBanner;
    this.llLivePause = llLivePause;
    this.multipleMotorsSelected1 = multipleMotorsSelected1;
    this.multipleMotorsSelected2 = multipleMotorsSelected2;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlBallPtzControlSecond = rlBallPtzControlSecond;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallNotifyView = smallNotifyView;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    // softMonitor and softMonitor2 receive their own parameters. Swapping the argument order in a
    // subclass would silently swap which SoftMonitor each field points to.
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvBirdContent = tvBirdContent;
    this.tvBirdFreeCollection = tvBirdFreeCollection;
    this.tvBirdTitle = tvBirdTitle;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvFreeCollection = tvFreeCollection;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceReply = tvVoiceReply;
    this.tvVolume = tvVolume;
    this.tvWipers = tvWipers;
    this.tvWorkingMode = tvWorkingMode;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.viewLine = viewLine;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.zoomEndTv = zoomEndTv;
    this.zoomEndTvLand = zoomEndTvLand;
    this.zoomGuideIcon = zoomGuideIcon;
    this.zoomGuideIcon2 = zoomGuideIcon2;
    this.zoomGuideLayout = zoomGuideLayout;
    this.zoomIconLayoutLand = zoomIconLayoutLand;
    this.zoomIconTvLand = zoomIconTvLand;
    this.zoomKnowTv = zoomKnowTv;
    this.zoomLayout = zoomLayout;
    this.zoomLayoutLand = zoomLayoutLand;
    this.zoomMultipleLayout = zoomMultipleLayout;
    this.zoomMultipleTv = zoomMultipleTv;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomSeekBarLand = zoomSeekBarLand;
    this.zoomStartTv = zoomStartTv;
    this.zoomStartTvLand = zoomStartTvLand;
    // After this last assignment every final field holds a value, so the object is complete before
    // the subclass constructor continues.
    this.zoomTv = zoomTv;
  }

  /**
   * Every setter in this class is abstract. Which views react to a property, and whether observers
   * are notified, is decided only by the subclass.
   */
  public abstract void setShowBird(boolean showBird);

  /**
   * Returns the field exactly as last stored. Before any setter call this is false, because
   * nothing here initialises it.
   */
  public boolean getShowBird() {
    return mShowBird;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setConfigShowFourPics(boolean configShowFourPics);

  public boolean getConfigShowFourPics() {
    return mConfigShowFourPics;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setZoomGuideVisible(boolean zoomGuideVisible);

  public boolean getZoomGuideVisible() {
    return mZoomGuideVisible;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setShowPresetPoint(boolean showPresetPoint);

  public boolean getShowPresetPoint() {
    return mShowPresetPoint;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  public abstract void setIsLinkage(boolean isLinkage);

  public boolean getIsLinkage() {
    return mIsLinkage;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return mShowSmallNotify;
  }

  public abstract void setShowBanner(boolean showBanner);

  public boolean getShowBanner() {
    return mShowBanner;
  }

  /**
   * Takes any int value; this class defines no allowed range. What each value shows is left to the
   * subclass.
   */
  public abstract void setMultipleMotorsType(int multipleMotorsType);

  /**
   * Returns 0 until setMultipleMotorsType has been called with another value.
   */
  public int getMultipleMotorsType() {
    return mMultipleMotorsType;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setIsReply(boolean isReply);

  public boolean getIsReply() {
    return mIsReply;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  /**
   * Setter for the Is5xZomm flag. Its name must stay in step with the property name because the
   * data binding library derives one from the other.
   */
  public abstract void setIs5xZomm(boolean is5xZomm);

  public boolean getIs5xZomm() {
    return mIs5xZomm;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  /**
   * Stores the second motors type. Calls to setMultipleMotorsType have no effect on this value.
   */
  public abstract void setMultipleMotorsDoubleType(int multipleMotorsDoubleType);

  public int getMultipleMotorsDoubleType() {
    return mMultipleMotorsDoubleType;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setIsShowBottomVoiceReply(boolean isShowBottomVoiceReply);

  public boolean getIsShowBottomVoiceReply() {
    return mIsShowBottomVoiceReply;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  /**
   * Accepts any int, including negative values; there is no bound check in this class.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns the stored zoom number, or 0 if setZoomNum has not run yet.
   */
  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setIsLivePause(boolean isLivePause);

  public boolean getIsLivePause() {
    return mIsLivePause;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  /**
   * setShowAi is the last property setter. Like the others it is abstract, so a concrete subclass
   * must implement all of them.
   */
  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  /**
   * Inflates the layout with the default binding component. root supplies layout params and, when
   * attachToRoot is true, becomes the parent of the inflated view.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set app-wide, which may
    // be null when none was set. That value is passed straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant takes an explicit binding component; it is deprecated in favour of the overload
   * without one.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_gun_ball_camera_player_new under root and returns
    // the binding created for it. The type argument only narrows the return type to this class.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and layout params from a parent are not
   * applied. The caller adds the root view where needed, for example with setContentView.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as the three-argument overload does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant of the parent-less inflate that takes an explicit component.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as root and false for attachToRoot, so the returned binding's root view has no
    // parent.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere instead of inflating a new one; the view should be
   * the root of this layout.
   */
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view) {
    // Delegates with the default component, so the result is the same as calling the two-argument
    // bind with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind variant that takes an explicit component.
   */
  @Deprecated
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, the view and this layout's id to ViewDataBinding's bind. The cast
    // narrows the returned ViewDataBinding to this class.
    return (ActivityGunBallCameraPlayerNewBinding) bind(component, view, R.layout.activity_gun_ball_camera_player_new);
  }
}
