/*
 * Holds direct references to the views of the camera player layout, plus a set of boolean display
 * flags, and provides the ways to get an instance. An instance comes from one of the static
 * inflate overloads, which inflate R.layout.activity_camera_player_new, or from bind, which
 * attaches to a view already inflated from that layout; every path ends in the ViewDataBinding
 * base class together with a binding component. The constructor receives each view already
 * resolved and stores it in a final field, so callers read views directly instead of looking them
 * up by id. Each flag pairs an abstract setter, left to a concrete subclass, with a getter that
 * returns the stored field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Abstract, so it cannot be built with new; inflate and bind hand back an instance of a concrete
 * subclass, which callers use through this type.
 */
public abstract class ActivityCameraPlayerNewBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked NonNull, so it is set once in the constructor and can be
   * dereferenced without a null check; the annotation is a contract for tools and lint, not a
   * runtime check, so a null passed to the constructor would still be stored.
   */
  @NonNull
  public final Space barrier;

  @NonNull
  public final Space barrierMsg;

  @NonNull
  public final RelativeLayout capacityLayout;

  @NonNull
  public final RelativeLayout capacityLayoutLand;

  @NonNull
  public final ConstraintLayout clRenewNow;

  /**
   * Typed as the QMUI frame layout rather than a plain FrameLayout, so that library's layout
   * methods are reachable without a cast.
   */
  @NonNull
  public final QMUIFrameLayout flCameraSwitch;

  /**
   * Declared with the app's own FourPictureView type, so its own methods can be called directly on
   * this reference.
   */
  @NonNull
  public final FourPictureView fourPictureView;

  @NonNull
  public final FrameLayout framePowerOnPrompt;

  @NonNull
  public final AppCompatImageView imgCloseVolume;

  /**
   * Paired with imgJidianqi2 and with the containers linJidianqi1 and linJidianqi2 further down;
   * the numeric suffix is the only thing that tells the two sets apart, so match them by number
   * when changing either one.
   */
  @NonNull
  public final AppCompatImageView imgJidianqi1;

  @NonNull
  public final AppCompatImageView imgJidianqi2;

  /**
   * The four ptz arrow images are plain ImageView rather than the AppCompat variant that most
   * other images in this binding use; code that needs AppCompat-only methods cannot call them on
   * these without a cast.
   */
  @NonNull
  public final ImageView imgPtzBottom;

  @NonNull
  public final ImageView imgPtzLeft;

  @NonNull
  public final ImageView imgPtzRight;

  @NonNull
  public final ImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView ivActivity;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCapture;

  /**
   * The suffix 1 marks a second view distinct from ivCapture; the same pattern appears in
   * ivRecord1, ivSound1 and ivVoiceIntercom1, and an update meant for both copies must touch both
   * fields.
   */
  @NonNull
  public final AppCompatImageView ivCapture1;

  @NonNull
  public final AppCompatImageView ivCardPlayback;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudActivity;

  @NonNull
  public final AppCompatImageView ivCloudPlayback;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFourPictures;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandPtz;

  @NonNull
  public final AppCompatImageView ivLocationMap;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMessageActivity;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final AppCompatImageView ivPlayback;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPreset;

  @NonNull
  public final AppCompatImageView ivPrivacyHide;

  /**
   * Another plain ImageView among mostly AppCompat images.
   */
  @NonNull
  public final ImageView ivRadicalOpenCloudStorage;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecord1;

  @NonNull
  public final AppCompatImageView ivRenewNow;

  @NonNull
  public final AppCompatImageView ivReply;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSound1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceReply;

  @NonNull
  public final AppCompatImageView ivWorkingMode;

  /**
   * The odd name is kept as it stands; nothing in this class says more about this container than
   * its type, LinearLayout.
   */
  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final ConstraintLayout linAiBg;

  @NonNull
  public final LinearLayout linBottomMenu;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final ConstraintLayout linCloudBg;

  @NonNull
  public final ConstraintLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linCruiseSet;

  @NonNull
  public final LinearLayout linFullScreen;

  @NonNull
  public final LinearLayout linJidianqi1;

  @NonNull
  public final LinearLayout linJidianqi2;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linLiveUnavailable;

  @NonNull
  public final LinearLayout linLocationMap;

  @NonNull
  public final ConstraintLayout linMessage;

  /**
   * linOffLine, linOutOfTraffic, linTitle and linVideoController are LinearLayoutCompat, not
   * LinearLayout, even though the rest of the lin fields share the prefix.
   */
  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final ConstraintLayout linPlayback;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linPrivacyHide;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * The lin prefix suggests a container like its neighbours, but the field holds an
   * AppCompatImageView, so it offers image methods and cannot hold children.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final LinearLayout linVideoCall;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final LinearLayout linVoiceReply;

  @NonNull
  public final LinearLayout linVolume;

  @NonNull
  public final LinearLayout linWorkingMode;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llExpiredTimer;

  @NonNull
  public final LinearLayout llLivePause;

  @NonNull
  public final LinearLayout llRadicalRoot;

  @NonNull
  public final AppCompatTextView offLineHintTv;

  @NonNull
  public final AppCompatImageView offLineIv;

  @NonNull
  public final AppCompatTextView offlineHelpTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  /**
   * Typed as SmallPtzPositionView from the play package, separate from the steering wheel views
   * below.
   */
  @NonNull
  public final SmallPtzPositionView ptzPositionView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final Space sBarrier;

  /**
   * sbRadio and sbSpeaker use IndicatorSeekBar from the warkiz widget library, not the platform
   * SeekBar, so progress listeners must use that library's listener interface.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final SmallNotifyView smallNotifyView;

  /**
   * Typed as SoftMonitor from the p2p module.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  /**
   * Two distinct view types, SteeringWheelView and SteeringWheelViewLand, each held in its own
   * field; state set on one is not mirrored to the other by anything in this class.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tv4gsignal;

  @NonNull
  public final AppCompatTextView tv4gsignalLand;

  @NonNull
  public final AppCompatTextView tvAiContent;

  @NonNull
  public final AppCompatTextView tvAiRenewNow;

  @NonNull
  public final AppCompatTextView tvAiTitle;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  /**
   * A plain TextView, unlike most text fields here, which are AppCompatTextView; txZoomSet below
   * is the other plain one.
   */
  @NonNull
  public final TextView tvCloseOverexposure;

  @NonNull
  public final AppCompatTextView tvCloudContent;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  @NonNull
  public final AppCompatTextView tvCloudeTitle;

  /**
   * Named with the tv prefix but typed as AppCompatImageView, so treat it as an image, not as
   * text.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvExpire;

  @NonNull
  public final AppCompatTextView tvLocationMap;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPlayback;

  @NonNull
  public final AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvPrivacyHide;

  /**
   * tvQuality and tvQualityFake are two separate views; changing the text of one leaves the other
   * untouched.
   */
  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQualityFake;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvRenewNow;

  @NonNull
  public final AppCompatTextView tvShowUpdate;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvSteer;

  /**
   * The seven time labels tvTime1 to tvTime7 are separate fields, not an array, so code that
   * updates them all must name each one.
   */
  @NonNull
  public final AppCompatTextView tvTime1;

  @NonNull
  public final AppCompatTextView tvTime2;

  @NonNull
  public final AppCompatTextView tvTime3;

  @NonNull
  public final AppCompatTextView tvTime4;

  @NonNull
  public final AppCompatTextView tvTime5;

  @NonNull
  public final AppCompatTextView tvTime6;

  @NonNull
  public final AppCompatTextView tvTime7;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView tvVoiceReply;

  @NonNull
  public final AppCompatTextView tvWorkingMode;

  @NonNull
  public final TextView txZoomSet;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar wakeProgressBar;

  /**
   * ZoomRuleView from the play widget package, the last of the view fields and the last
   * constructor argument.
   */
  @NonNull
  public final ZoomRuleView zoomRuleView;

  /**
   * Bindable marks this flag as an observable property for the data binding library so it gets its
   * own BR id; all 34 flags start false, the Java default for a boolean field, until something
   * assigns them.
   */
  @Bindable
  public boolean mConfigShowFourPics;

  /**
   * Public and not final, so code can write the field directly; such a write skips whatever the
   * subclass setter does.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mIntercom;

  @Bindable
  public boolean mIs4gSignal;

  @Bindable
  public boolean mIsCowelf;

  @Bindable
  public boolean mIsFourPictures;

  @Bindable
  public boolean mIsInSpiritDevice;

  /**
   * Like every flag here, a plain boolean without synchronisation; reads and writes from different
   * threads have no ordering guarantee from this class.
   */
  @Bindable
  public boolean mIsLivePause;

  @Bindable
  public boolean mIsLocal;

  @Bindable
  public boolean mIsMessageNotice;

  @Bindable
  public boolean mIsOpenSound;

  @Bindable
  public boolean mIsPowerSupply;

  @Bindable
  public boolean mIsPrivacyEnable;

  @Bindable
  public boolean mIsPrivacyHide;

  @Bindable
  public boolean mIsReply;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mIsShareHasVoicePermissions;

  @Bindable
  public boolean mIsShowBottomVoiceReply;

  /**
   * A direct assignment here changes what getIsShowLoading returns but does not by itself notify
   * the data binding library of a change.
   */
  @Bindable
  public boolean mIsShowLoading;

  @Bindable
  public boolean mIsShutdown;

  @Bindable
  public boolean mIsSleep;

  @Bindable
  public boolean mIsVideoCall;

  @Bindable
  public boolean mLiveEnable;

  @Bindable
  public boolean mPtzShow;

  @Bindable
  public boolean mRecording;

  @Bindable
  public boolean mShowAi;

  @Bindable
  public boolean mShowBanner;

  @Bindable
  public boolean mShowCloud;

  @Bindable
  public boolean mShowMediaController;

  @Bindable
  public boolean mShowRadical;

  @Bindable
  public boolean mShowSmallNotify;

  @Bindable
  public boolean mSmallPtzShow;

  @Bindable
  public boolean mSupportVolume;

  /**
   * Last of the 34 flag fields; each has a matching abstract setter and a getter below in the same
   * alphabetical order.
   */
  @Bindable
  public boolean mVolumeSelected;

  /**
   * Passes the binding component, the layout's root view and a local field count straight to
   * ViewDataBinding, then takes one argument per view in the same order as the field declarations;
   * the arguments are positional and many share a type, so swapping two of the same type still
   * compiles but wires the wrong view into a field.
   */
  public ActivityCameraPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space barrier, Space barrierMsg, RelativeLayout capacityLayout,
      RelativeLayout capacityLayoutLand, ConstraintLayout clRenewNow,
      QMUIFrameLayout flCameraSwitch, FourPictureView fourPictureView,
      FrameLayout framePowerOnPrompt, AppCompatImageView imgCloseVolume,
      AppCompatImageView imgJidianqi1, AppCompatImageView imgJidianqi2, ImageView imgPtzBottom,
      ImageView imgPtzLeft, ImageView imgPtzRight, ImageView imgPtzTop, AppCompatImageView ivActivity,
      AppCompatImageView ivCapacity, AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture,
      AppCompatImageView ivCapture1, AppCompatImageView ivCardPlayback,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudActivity,
      AppCompatImageView ivCloudPlayback, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFourPictures, AppCompatImageView ivFullScreen, AppCompatImageView ivLandPtz,
      AppCompatImageView ivLocationMap, AppCompatImageView ivMessage,
      AppCompatImageView ivMessageActivity, AppCompatImageView ivMessageNotification,
      AppCompatImageView ivPlayback, AppCompatImageView ivPlayerThumb, AppCompatImageView ivPreset,
      AppCompatImageView ivPrivacyHide, ImageView ivRadicalOpenCloudStorage,
      AppCompatImageView ivRecord, AppCompatImageView ivRecord1, AppCompatImageView ivRenewNow,
      AppCompatImageView ivReply, AppCompatImageView ivSound, AppCompatImageView ivSound1,
      AppCompatImageView ivVoiceIntercom, AppCompatImageView ivVoiceIntercom1,
      AppCompatImageView ivVoiceReply, AppCompatImageView ivWorkingMode, LinearLayout lin2,
      ConstraintLayout linAiBg, LinearLayout linBottomMenu, LinearLayout linCapture,
      LinearLayout linCardPlayback, ConstraintLayout linCloudBg,
      ConstraintLayout linCloudPlayback, LinearLayout linCruiseSet, LinearLayout linFullScreen,
      LinearLayout linJidianqi1, LinearLayout linJidianqi2, ConstraintLayout linLiveContent,
      LinearLayout linLiveMenu, LinearLayout linLiveUnavailable, LinearLayout linLocationMap,
      ConstraintLayout linMessage, LinearLayoutCompat linOffLine,
      LinearLayoutCompat linOutOfTraffic, LinearLayout linOverexposure,
      ConstraintLayout linPlayback, LinearLayout linPreset, LinearLayout linPrivacyHide,
      LinearLayout linRecord, LinearLayout linRecordTime, LinearLayout linSound,
      LinearLayout linSteer, AppCompatImageView linSteerImage, LinearLayoutCompat linTitle,
      LinearLayout linVideoCall, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, LinearLayout linVoiceReply, LinearLayout linVolume,
      LinearLayout linWorkingMode, LinearLayout llBanner, LinearLayout llExpiredTimer,
      LinearLayout llLivePause, LinearLayout llRadicalRoot, AppCompatTextView offLineHintTv,
      AppCompatImageView offLineIv, AppCompatTextView offlineHelpTv, FrameLayout playBtnLayout,
      SmallPtzPositionView ptzPositionView, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2,
      RelativeLayout rlVolume, Space sBarrier, IndicatorSeekBar sbRadio,
      IndicatorSeekBar sbSpeaker, SmallNotifyView smallNotifyView, SoftMonitor softMonitor,
      SteeringWheelView steeringWheelView, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tv4gsignal, AppCompatTextView tv4gsignalLand,
      AppCompatTextView tvAiContent, AppCompatTextView tvAiRenewNow, AppCompatTextView tvAiTitle,
      AppCompatTextView tvCameraSwitch, AppCompatTextView tvCameraSwitchTitle,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
      AppCompatTextView tvCapture, AppCompatTextView tvCardPlayback,
      TextView tvCloseOverexposure, AppCompatTextView tvCloudContent,
      AppCompatTextView tvCloudPlayback, AppCompatTextView tvCloudeTitle,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvExpire, AppCompatTextView tvLocationMap,
      AppCompatTextView tvMessage, AppCompatTextView tvOutLoad, AppCompatTextView tvPlayBtn,
      AppCompatTextView tvPlayback, AppCompatTextView tvPowerOnPrompt,
      AppCompatTextView tvPreset, AppCompatTextView tvPrivacyHide, AppCompatTextView tvQuality,
      AppCompatTextView tvQualityFake, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvRechargeTraffic, AppCompatTextView tvRecord,
      AppCompatTextView tvRecordTime, AppCompatTextView tvRenew, AppCompatTextView tvRenewNow,
      AppCompatTextView tvShowUpdate, AppCompatTextView tvSound, AppCompatTextView tvSpeaker,
      AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer, AppCompatTextView tvTime1,
      AppCompatTextView tvTime2, AppCompatTextView tvTime3, AppCompatTextView tvTime4,
      AppCompatTextView tvTime5, AppCompatTextView tvTime6, AppCompatTextView tvTime7,
      AppCompatTextView tvTitle, AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView tvVoiceReply, AppCompatTextView tvWorkingMode, TextView txZoomSet,
      AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar,
      ZoomRuleView zoomRuleView) {
    // Java requires the super call first; the base class keeps the root view and component and
    // prepares tracking for _localFieldCount observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor or the class will not
    // compile; there are 159 assignments here, one for each of the 159 view fields.
    this.barrier = barrier;
    this.barrierMsg = barrierMsg;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clRenewNow = clRenewNow;
    this.flCameraSwitch = flCameraSwitch;
    // The constructor only stores the reference; no listener or state is set on fourPictureView
    // here.
    this.fourPictureView = fourPictureView;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgCloseVolume = imgCloseVolume;
    this.imgJidianqi1 = imgJidianqi1;
    this.imgJidianqi2 = imgJidianqi2;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivActivity = ivActivity;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudActivity = ivCloudActivity;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivLocationMap = ivLocationMap;
    this.ivMessage = ivMessage;
    this.ivMessageActivity = ivMessageActivity;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayback = ivPlayback;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPreset = ivPreset;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRadicalOpenCloudStorage = ivRadicalOpenCloudStorage;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRenewNow = ivRenewNow;
    this.ivReply = ivReply;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceReply = ivVoiceReply;
    this.ivWorkingMode = ivWorkingMode;
    this.lin2 = lin2;
    this.linAiBg = linAiBg;
    this.linBottomMenu = linBottomMenu;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linFullScreen = linFullScreen;
    this.linJidianqi1 = linJidianqi1;
    this.linJidianqi2 = linJidianqi2;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linLocationMap = linLocationMap;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linOverexposure = linOverexposure;
    this.linPlayback = linPlayback;
    this.linPreset = linPreset;
    this.linPrivacyHide = linPrivacyHide;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoCall = linVideoCall;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoiceReply = linVoiceReply;
    this.linVolume = linVolume;
    this.linWorkingMode = linWorkingMode;
    this.llBanner = llBanner;
    this.llExpiredTimer = llExpiredTimer;
    this.llLivePause = llLivePause;
    this.llRadicalRoot = llRadicalRoot;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineHelpTv = offlineHelpTv;
    this.playBtnLayout = playBtnLayout;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.rlVolume = rlVolume;
    this.sBarrier = sBarrier;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallNotifyView = smallNotifyView;
    // A plain reference store, like every other line in this block; order between these
    // assignments does not matter because none reads another field.
    this.softMonitor = softMonitor;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloseOverexposure = tvCloseOverexposure;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvExpire = tvExpire;
    this.tvLocationMap = tvLocationMap;
    this.tvMessage = tvMessage;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPlayback = tvPlayback;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvShowUpdate = tvShowUpdate;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceReply = tvVoiceReply;
    this.tvWorkingMode = tvWorkingMode;
    this.txZoomSet = txZoomSet;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    // Last assignment; adding a view means adding a field, a constructor parameter in the matching
    // position and a line here, or the final field stays unassigned and compilation fails.
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * Abstract, so a concrete subclass decides how a new value reaches the field and the views; this
   * class defines only the contract.
   */
  public abstract void setConfigShowFourPics(boolean configShowFourPics);

  /**
   * Returns the field as it stands; because the field is public, a direct write changes what this
   * returns without going through the setter.
   */
  public boolean getConfigShowFourPics() {
    return this.mConfigShowFourPics;
  }

  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns false before any value has been assigned, since the field starts at the boolean
   * default.
   */
  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setIntercom(boolean intercom);

  /**
   * Reads the field with no side effect and no view access, so it can be called repeatedly.
   */
  public boolean getIntercom() {
    return this.mIntercom;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return this.mIs4gSignal;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  /**
   * The odd name is kept as it stands; this getter only returns mIsCowelf.
   */
  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  public abstract void setIsFourPictures(boolean isFourPictures);

  public boolean getIsFourPictures() {
    return this.mIsFourPictures;
  }

  public abstract void setIsInSpiritDevice(boolean isInSpiritDevice);

  /**
   * Reflects only what was last written to mIsInSpiritDevice, not any state read from a view.
   */
  public boolean getIsInSpiritDevice() {
    return this.mIsInSpiritDevice;
  }

  public abstract void setIsLivePause(boolean isLivePause);

  public boolean getIsLivePause() {
    return this.mIsLivePause;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return this.mIsLocal;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return this.mIsMessageNotice;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  /**
   * Just a field read; it does not check the current state of any sound-related view.
   */
  public boolean getIsOpenSound() {
    return this.mIsOpenSound;
  }

  public abstract void setIsPowerSupply(boolean isPowerSupply);

  public boolean getIsPowerSupply() {
    return this.mIsPowerSupply;
  }

  public abstract void setIsPrivacyEnable(boolean isPrivacyEnable);

  public boolean getIsPrivacyEnable() {
    return this.mIsPrivacyEnable;
  }

  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return this.mIsPrivacyHide;
  }

  public abstract void setIsReply(boolean isReply);

  /**
   * Returns mIsReply, which is separate from mIsShowBottomVoiceReply; the two flags are not tied
   * together by anything in this class.
   */
  public boolean getIsReply() {
    return this.mIsReply;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return this.mIsShareHasVoicePermissions;
  }

  public abstract void setIsShowBottomVoiceReply(boolean isShowBottomVoiceReply);

  /**
   * Returns the stored flag only; visibility of the views is not checked.
   */
  public boolean getIsShowBottomVoiceReply() {
    return this.mIsShowBottomVoiceReply;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return this.mIsShowLoading;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  /**
   * mIsShutdown and mIsSleep are separate flags, and nothing here keeps them mutually exclusive,
   * so both can read true at once.
   */
  public boolean getIsShutdown() {
    return this.mIsShutdown;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return this.mIsSleep;
  }

  public abstract void setIsVideoCall(boolean isVideoCall);

  public boolean getIsVideoCall() {
    return this.mIsVideoCall;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * A field read only; nothing in this class derives mLiveEnable from other flags.
   */
  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setPtzShow(boolean ptzShow);

  /**
   * mPtzShow and mSmallPtzShow are independent fields, and this getter returns only the first.
   */
  public boolean getPtzShow() {
    return this.mPtzShow;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return this.mRecording;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return this.mShowAi;
  }

  public abstract void setShowBanner(boolean showBanner);

  public boolean getShowBanner() {
    return this.mShowBanner;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return this.mShowCloud;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  /**
   * Returns the stored value; a concrete setter may have changed views without changing this
   * field, and that cannot be told apart from here.
   */
  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setShowRadical(boolean showRadical);

  public boolean getShowRadical() {
    return this.mShowRadical;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return this.mShowSmallNotify;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return this.mSmallPtzShow;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return this.mSupportVolume;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  /**
   * Last flag getter; it returns mVolumeSelected, which stays separate from mSupportVolume.
   */
  public boolean getVolumeSelected() {
    return this.mVolumeSelected;
  }

  /**
   * Fills in the component with DataBindingUtil's default, which is null unless the app registered
   * one with setDefaultComponent, and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root and attachToRoot through unchanged lets the layout's root take layout params
    // from root even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: the deprecated two-argument overload fixes root to null and
   * attachToRoot to false, so the returned root view is detached and the caller must add it, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default component as the other non-deprecated overload, so both paths bind
    // with the same component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that use the default component; this path fixes the
   * parent to null and attachToRoot to false.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil with the given component and
    // returns the binding for its root; the explicit type argument sets the return type so no cast
    // is needed.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, null, false, component);
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated views are added to root, but the
   * binding still refers to this layout's own root, not to root.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends at this call with the same layout id, so a change to the layout
    // resource affects every path.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, root, attachToRoot, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout instead of inflating again; the
   * view given should be that layout's root.
   */
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bind and inflate give
    // equivalent bindings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type; passing the
    // layout id lets the library pick the binding that belongs to this layout.
    return (ActivityCameraPlayerNewBinding)bind(component, view, R.layout.activity_camera_player_new);
  }
}
