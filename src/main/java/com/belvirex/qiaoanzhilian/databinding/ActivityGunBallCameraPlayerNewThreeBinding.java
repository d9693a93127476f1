/*
 * Holds a final reference to each view of the activity_gun_ball_camera_player_new_three layout,
 * plus the boolean and int values that the layout's binding expressions read. The static inflate
 * and bind methods are the entry points: each hands the layout id to ViewDataBinding, which builds
 * the concrete binding, and that binding's constructor reaches this class's constructor with every
 * view as an argument. After construction the view references never change. The m-prefixed state
 * is read only by the getters here and is never written in this class, so its values come from
 * whatever the abstract setters' implementations store.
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
 * Typed holder for the views of activity_gun_ball_camera_player_new_three and its bindable state; ActivityGunBallCameraPlayerNewThreeBindingImpl decides how that state
 * changes what is visible. Fields are in name order, the order the subclass passes the views.
 */
public abstract class ActivityGunBallCameraPlayerNewThreeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ballNameTv;

  /**
   * Typed as androidx.legacy.widget.Space, a view that takes up layout room but draws nothing.
   * barrierMsg and barrierMsg2 share this type, so code that needs only their size or position can
   * treat all three alike.
   */
  @NonNull
  public final androidx.legacy.widget.Space barrier;

  @NonNull
  public final androidx.legacy.widget.Space barrierMsg;

  @NonNull
  public final androidx.legacy.widget.Space barrierMsg2;

  /**
   * The declared type of each field fixes what callers can do without a cast. This one is a
   * LinearLayout, so LinearLayout APIs apply, while clBottom below is a ConstraintLayout.
   */
  @NonNull
  public final android.widget.LinearLayout bottomFunctionLayout;

  @NonNull
  public final android.widget.RelativeLayout cameraLayout;

  @NonNull
  public final android.widget.ScrollView cameraScrollLayout;

  @NonNull
  public final android.widget.RelativeLayout cameraTotalLayout;

  /**
   * capacityLayout and capacityLayoutLand are two distinct LinearLayouts. The same
   * base-name-plus-Land pairing appears for ivCapacity, tvCapacity, tv4gsignal, txBitRate,
   * zoomEndTv, zoomStartTv, zoomSeekBar and zoomLayout, and in each pair both views have the same
   * type.
   */
  @NonNull
  public final android.widget.LinearLayout capacityLayout;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView changeUiIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIv;

  /**
   * QMUIFrameLayout comes from the QMUI UI library, and flWipers below has the same type, so both
   * expose that library's layout API.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIFrameLayout flWipers;

  /**
   * A custom view from this app's four_picture package; its behaviour lives in that class, and
   * this holder only keeps the reference.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView;

  @NonNull
  public final android.widget.FrameLayout framePowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView guideIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView guideTv1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun1NameTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun2NameTv;

  @NonNull
  public final android.widget.HorizontalScrollView horizontalScrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCowelf;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzLeft;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzRight;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzTop;

  /**
   * Declared as plain View, so only base View methods are reachable through this field; any call
   * specific to the layout's actual class needs a cast.
   */
  @NonNull
  public final android.view.View indicator;

  @NonNull
  public final android.widget.LinearLayout indicatorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCameraSwitch1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudActivity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudActivity2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageActivity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageActivity2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageNotification;

  /**
   * ivPlayerThumb, ivPlayerThumb2 and ivPlayerThumb3 are separate image views of one type. The
   * constructor matches them by position, so their place in the argument list decides which layout
   * view each name refers to.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom2;

  @NonNull
  public final android.widget.LinearLayout linCameraSwitch1;

  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  /**
   * Many lin-prefixed fields are LinearLayout, but this one is a ConstraintLayout, as are
   * linLiveContent, linMessage and linVolume; the prefix does not tell the type.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback;

  @NonNull
  public final android.widget.LinearLayout linCruiseSet;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2;

  /**
   * ConfigurableFrameLayout is this app's own widget from the play.widget package; it sits between
   * linLiveContent2 and linLiveContent2Gun1, which are both RelativeLayout.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2Gun1;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2Gun2;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveMenuBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linMessage;

  /**
   * LinearLayoutCompat here and on linVideoController, not android.widget.LinearLayout, so these
   * two do not share a declared type with the LinearLayout lin fields.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final android.widget.LinearLayout linOverexposure;

  @NonNull
  public final android.widget.LinearLayout linOverexposureGun;

  @NonNull
  public final android.widget.LinearLayout linOverexposureGun2;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linVolume;

  /**
   * LinkageView is an app class from the gun_ball package; this holder adds no behaviour to it.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView;

  @NonNull
  public final android.widget.LinearLayout llLivePause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwTv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutBall;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutGun;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  /**
   * IndicatorSeekBar comes from the com.warkiz.widget library. sbRadio, sbSpeaker, zoomSeekBar and
   * zoomSeekBarLand all use it, so they share one API.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  @NonNull
  public final android.widget.LinearLayout sleepLayout;

  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIv;

  /**
   * softMonitor, softMonitor2 and softMonitor3 are three SoftMonitor views from the p2p module.
   * Swapping two of them in the constructor call would still compile because the types match, and
   * each name would then point at the wrong view.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor3;

  /**
   * steeringWheelView and steeringWheelView2 share the SteeringWheelView type, while
   * steeringWheelViewLand is declared as the separate SteeringWheelViewLand class, so a variable
   * of one type cannot hold the other unless one class extends the other.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView2;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignalLand;

  /**
   * StrokeTextView comes from lib_common_ui; tvGun1Time and tvGun2Time use it too, while the other
   * tv fields are AppCompat or framework views.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.StrokeTextView tvBallTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitch1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  /**
   * Despite the tv prefix, this field is typed as AppCompatImageView, so TextView methods such as
   * setText are not available on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGuideKnow;

  @NonNull
  public final com.belvirex.lib_common_ui.view.StrokeTextView tvGun1Time;

  @NonNull
  public final com.belvirex.lib_common_ui.view.StrokeTextView tvGun2Time;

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

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityFake;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVolume;

  /**
   * The only field typed as the framework android.widget.TextView rather than AppCompatTextView or
   * a lib_common_ui text view.
   */
  @NonNull
  public final android.widget.TextView tvWipers;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRateLand;

  @NonNull
  public final android.widget.RelativeLayout videoMoveGuideLayout;

  /**
   * VerticalTextImgView comes from lib_common_ui; vtxiv and wipers2 share this type.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.VerticalTextImgView vtMessageIv;

  @NonNull
  public final com.belvirex.lib_common_ui.view.VerticalTextImgView vtxiv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * The only ProgressBar in this holder, typed as the framework class.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @NonNull
  public final com.belvirex.lib_common_ui.view.VerticalTextImgView wipers2;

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
  public final android.widget.RelativeLayout zoomLayoutPort;

  @NonNull
  public final android.widget.LinearLayout zoomMultipleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomMultipleTv;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar zoomSeekBar;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar zoomSeekBarLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomStartTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomStartTvLand;

  /**
   * This is the last view field, and zoomTv is also the last constructor argument. Adding a view
   * means adding a field, a constructor parameter in the matching position and an assignment, all
   * kept in step.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomTv;

  @Bindable
  protected boolean mShowAICornerMarker;

  @Bindable
  protected boolean mSupportZoom;

  @Bindable
  protected boolean mHasPromotion;

  @Bindable
  protected boolean mConfigShowFourPics;

  /**
   * One of three int state fields, together with mIsShowFullScreen and mZoomNum; all the others
   * are boolean.
   */
  @Bindable
  protected int mGun2Pos;

  @Bindable
  protected boolean mShowLinOffLine;

  @Bindable
  protected boolean mFourSelected;

  @Bindable
  protected boolean mZoomGuideVisible;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mGunIsHide;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mClickPreset;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsOneAndTwoMode;

  @Bindable
  protected boolean mSupportCruiseSet;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mSupportCloudBack;

  @Bindable
  protected boolean mShowSmallNotify;

  @Bindable
  protected boolean mSupportCardBack;

  /**
   * An int despite the Is prefix, so code that treats it as a flag needs an explicit comparison
   * such as != 0.
   */
  @Bindable
  protected int mIsShowFullScreen;

  @Bindable
  protected boolean mGun2Overexposure;

  @Bindable
  protected boolean mSupportMessage;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mShowTitlePopWindow;

  @Bindable
  protected boolean mSupportPreset;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mGun1Overexposure;

  /**
   * The field, its setter and its getter all use this exact spelling, so a rename has to touch all
   * three together.
   */
  @Bindable
  protected boolean mIs5xZomm;

  /**
   * mPtzShow and mPtzShow2 are independent fields with their own setter and getter; nothing in
   * this class derives one from the other.
   */
  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsMessageNotice;

  @Bindable
  protected boolean mVolumeSelected;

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
  protected boolean mBallOverexposure;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mPtzShow2;

  /**
   * No range check is done here; whatever value the setter's implementation stores comes back
   * unchanged from getZoomNum.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mIsLivePause;

  @Bindable
  protected boolean mIsLocal;

  /**
   * This is the last bindable field; the setter and getter pairs below follow the same order as
   * these fields.
   */
  @Bindable
  protected boolean mIsShutdown;

  /**
   * Receives the binding component, the root view and the count of observable local fields, then
   * one argument per view. Views are matched purely by position, and many neighbours share a type.
   * For example, tvRate1, tvRate2 and tvRate3 are all AppCompatTextView, so passing them in the
   * wrong order compiles but binds each name to another view. The constructor is protected, so
   * only subclasses create instances.
   */
  protected ActivityGunBallCameraPlayerNewThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView ballNameTv,
      androidx.legacy.widget.Space barrier,
      androidx.legacy.widget.Space barrierMsg,
      androidx.legacy.widget.Space barrierMsg2,
      android.widget.LinearLayout bottomFunctionLayout,
      android.widget.RelativeLayout cameraLayout,
      android.widget.ScrollView cameraScrollLayout,
      android.widget.RelativeLayout cameraTotalLayout,
      android.widget.LinearLayout capacityLayout,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.appcompat.widget.AppCompatImageView changeUiIv,
      androidx.constraintlayout.widget.ConstraintLayout clBottom,
      androidx.appcompat.widget.AppCompatImageView closeIv,
      com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch,
      com.qmuiteam.qmui.layout.QMUIFrameLayout flWipers,
      com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView,
      android.widget.FrameLayout framePowerOnPrompt,
      androidx.appcompat.widget.AppCompatImageView guideIv,
      androidx.appcompat.widget.AppCompatTextView guideTv1,
      androidx.appcompat.widget.AppCompatTextView gun1NameTv,
      androidx.appcompat.widget.AppCompatTextView gun2NameTv,
      android.widget.HorizontalScrollView horizontalScrollView,
      androidx.appcompat.widget.AppCompatImageView imgCowelf,
      androidx.appcompat.widget.AppCompatImageView imgPtzBottom,
      androidx.appcompat.widget.AppCompatImageView imgPtzLeft,
      androidx.appcompat.widget.AppCompatImageView imgPtzRight,
      androidx.appcompat.widget.AppCompatImageView imgPtzTop,
      android.view.View indicator,
      android.widget.LinearLayout indicatorLayout,
      androidx.appcompat.widget.AppCompatImageView ivCameraSwitch1,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudActivity,
      androidx.appcompat.widget.AppCompatImageView ivCloudActivity2,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivMessageActivity,
      androidx.appcompat.widget.AppCompatImageView ivMessageActivity2,
      androidx.appcompat.widget.AppCompatImageView ivMessageNotification,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb3,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivPtz,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom2,
      android.widget.LinearLayout linCameraSwitch1,
      android.widget.LinearLayout linCapture,
      android.widget.LinearLayout linCardPlayback,
      androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback,
      android.widget.LinearLayout linCruiseSet,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.RelativeLayout linLiveContent2,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable,
      android.widget.RelativeLayout linLiveContent2Gun1,
      android.widget.RelativeLayout linLiveContent2Gun2,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveMenuBottom,
      androidx.constraintlayout.widget.ConstraintLayout linMessage,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      android.widget.LinearLayout linOverexposure,
      android.widget.LinearLayout linOverexposureGun,
      android.widget.LinearLayout linOverexposureGun2,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVoiceIntercom2,
      androidx.constraintlayout.widget.ConstraintLayout linVolume,
      com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView,
      android.widget.LinearLayout llLivePause,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv2,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwTv,
      android.widget.FrameLayout playBtnLayout,
      android.widget.LinearLayout playBtnLayoutBall,
      android.widget.LinearLayout playBtnLayoutGun,
      com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      android.widget.LinearLayout sleepLayout,
      com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      androidx.appcompat.widget.AppCompatImageView smallWindowIv,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.p2p.view.SoftMonitor softMonitor2,
      com.belvirex.p2p.view.SoftMonitor softMonitor3,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView2,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tv4gsignal,
      androidx.appcompat.widget.AppCompatTextView tv4gsignalLand,
      com.belvirex.lib_common_ui.view.StrokeTextView tvBallTime,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitch,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitch1,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvGuideKnow,
      com.belvirex.lib_common_ui.view.StrokeTextView tvGun1Time,
      com.belvirex.lib_common_ui.view.StrokeTextView tvGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQuality2,
      androidx.appcompat.widget.AppCompatTextView tvQualityFake,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRate1,
      androidx.appcompat.widget.AppCompatTextView tvRate2,
      androidx.appcompat.widget.AppCompatTextView tvRate3,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom2,
      androidx.appcompat.widget.AppCompatTextView tvVolume,
      android.widget.TextView tvWipers,
      androidx.appcompat.widget.AppCompatTextView txBitRate,
      androidx.appcompat.widget.AppCompatTextView txBitRateLand,
      android.widget.RelativeLayout videoMoveGuideLayout,
      com.belvirex.lib_common_ui.view.VerticalTextImgView vtMessageIv,
      com.belvirex.lib_common_ui.view.VerticalTextImgView vtxiv,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      com.belvirex.lib_common_ui.view.VerticalTextImgView wipers2,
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
      android.widget.RelativeLayout zoomLayoutPort,
      android.widget.LinearLayout zoomMultipleLayout,
      androidx.appcompat.widget.AppCompatTextView zoomMultipleTv,
      com.warkiz.widget.IndicatorSeekBar zoomSeekBar,
      com.warkiz.widget.IndicatorSeekBar zoomSeekBarLand,
      androidx.appcompat.widget.AppCompatTextView zoomStartTv,
      androidx.appcompat.widget.AppCompatTextView zoomStartTvLand,
      androidx.appcompat.widget.AppCompatTextView zoomTv) {
    // Java requires this call to come first. ViewDataBinding keeps the component and the root, and
    // uses _localFieldCount to size its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain reference copies, one per view. No view is looked up, wrapped or checked, so
    // callers of this holder see exactly what the constructor received.
    this.ballNameTv = ballNameTv;
    this.barrier = barrier;
    this.barrierMsg = barrierMsg;
    this.barrierMsg2 = barrierMsg2;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.cameraLayout = cameraLayout;
    this.cameraScrollLayout = cameraScrollLayout;
    this.cameraTotalLayout = cameraTotalLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.changeUiIv = changeUiIv;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.flCameraSwitch = flCameraSwitch;
    this.flWipers = flWipers;
    this.fourPictureView = fourPictureView;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.guideIv = guideIv;
    this.guideTv1 = guideTv1;
    this.gun1NameTv = gun1NameTv;
    this.gun2NameTv = gun2NameTv;
    this.horizontalScrollView = horizontalScrollView;
    this.imgCowelf = imgCowelf;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ivCameraSwitch1 = ivCameraSwitch1;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudActivity = ivCloudActivity;
    this.ivCloudActivity2 = ivCloudActivity2;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivMessage = ivMessage;
    this.ivMessageActivity = ivMessageActivity;
    this.ivMessageActivity2 = ivMessageActivity2;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPlayerThumb3 = ivPlayerThumb3;
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercom2 = ivVoiceIntercom2;
    this.linCameraSwitch1 = linCameraSwitch1;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveContent2Gun1 = linLiveContent2Gun1;
    this.linLiveContent2Gun2 = linLiveContent2Gun2;
    this.linLiveMenu = linLiveMenu;
    this.linLiveMenuBottom = linLiveMenuBottom;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linOverexposureGun2 = linOverexposureGun2;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoiceIntercom2 = linVoiceIntercom2;
    this.linVolume = linVolume;
    this.linkageView = linkageView;
    this.llLivePause = llLivePause;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwGunTv2 = overexposureKonwGunTv2;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.sleepLayout = sleepLayout;
    this.smallNotifyView = smallNotifyView;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelView2 = steeringWheelView2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvBallTime = tvBallTime;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitch1 = tvCameraSwitch1;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGuideKnow = tvGuideKnow;
    this.tvGun1Time = tvGun1Time;
    this.tvGun2Time = tvGun2Time;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQuality2 = tvQuality2;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceIntercom2 = tvVoiceIntercom2;
    this.tvVolume = tvVolume;
    this.tvWipers = tvWipers;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.videoMoveGuideLayout = videoMoveGuideLayout;
    this.vtMessageIv = vtMessageIv;
    this.vtxiv = vtxiv;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.wipers2 = wipers2;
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
    this.zoomLayoutPort = zoomLayoutPort;
    this.zoomMultipleLayout = zoomMultipleLayout;
    this.zoomMultipleTv = zoomMultipleTv;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomSeekBarLand = zoomSeekBarLand;
    this.zoomStartTv = zoomStartTv;
    this.zoomStartTvLand = zoomStartTvLand;
    // From here on every view field is set and, being final, stays fixed for the life of the
    // binding; the bindable fields are left at their defaults.
    this.zoomTv = zoomTv;
  }

  /**
   * Every setter is abstract: this class declares the contract but never writes the backing field.
   * Any reaction to a change, such as refreshing views, lives in the implementing subclass.
   */
  public abstract void setShowAICornerMarker(boolean showAICornerMarker);

  /**
   * Each getter returns its m-field directly with no computation, reflecting whatever the setter's
   * implementation last stored, or false before any write.
   */
  public boolean getShowAICornerMarker() {
    return mShowAICornerMarker;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setHasPromotion(boolean hasPromotion);

  public boolean getHasPromotion() {
    return mHasPromotion;
  }

  public abstract void setConfigShowFourPics(boolean configShowFourPics);

  public boolean getConfigShowFourPics() {
    return mConfigShowFourPics;
  }

  /**
   * Takes an int that is not validated here, so any range rule belongs to the implementation.
   */
  public abstract void setGun2Pos(int gun2Pos);

  /**
   * Returns 0 until a setter implementation assigns mGun2Pos.
   */
  public int getGun2Pos() {
    return mGun2Pos;
  }

  public abstract void setShowLinOffLine(boolean showLinOffLine);

  public boolean getShowLinOffLine() {
    return mShowLinOffLine;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setZoomGuideVisible(boolean zoomGuideVisible);

  public boolean getZoomGuideVisible() {
    return mZoomGuideVisible;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setGunIsHide(boolean gunIsHide);

  public boolean getGunIsHide() {
    return mGunIsHide;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  /**
   * mBallFullScreen, mFullScreen and mFourCameraFullScreen are three separate boolean fields, and
   * mIsShowFullScreen is a fourth, int-typed one. None is derived from another here, so setting
   * one leaves the others unchanged.
   */
  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setClickPreset(boolean clickPreset);

  public boolean getClickPreset() {
    return mClickPreset;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setIsOneAndTwoMode(boolean isOneAndTwoMode);

  public boolean getIsOneAndTwoMode() {
    return mIsOneAndTwoMode;
  }

  public abstract void setSupportCruiseSet(boolean supportCruiseSet);

  public boolean getSupportCruiseSet() {
    return mSupportCruiseSet;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setSupportCloudBack(boolean supportCloudBack);

  public boolean getSupportCloudBack() {
    return mSupportCloudBack;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return mShowSmallNotify;
  }

  public abstract void setSupportCardBack(boolean supportCardBack);

  public boolean getSupportCardBack() {
    return mSupportCardBack;
  }

  /**
   * Takes an int, unlike the boolean full-screen setters, so passing true or false does not
   * compile.
   */
  public abstract void setIsShowFullScreen(int isShowFullScreen);

  /**
   * Returns an int, 0 before any write, so callers cannot use the result directly as an if
   * condition.
   */
  public int getIsShowFullScreen() {
    return mIsShowFullScreen;
  }

  public abstract void setGun2Overexposure(boolean gun2Overexposure);

  public boolean getGun2Overexposure() {
    return mGun2Overexposure;
  }

  public abstract void setSupportMessage(boolean supportMessage);

  public boolean getSupportMessage() {
    return mSupportMessage;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setShowTitlePopWindow(boolean showTitlePopWindow);

  public boolean getShowTitlePopWindow() {
    return mShowTitlePopWindow;
  }

  public abstract void setSupportPreset(boolean supportPreset);

  public boolean getSupportPreset() {
    return mSupportPreset;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setGun1Overexposure(boolean gun1Overexposure);

  public boolean getGun1Overexposure() {
    return mGun1Overexposure;
  }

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

  public abstract void setBallOverexposure(boolean ballOverexposure);

  public boolean getBallOverexposure() {
    return mBallOverexposure;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setPtzShow2(boolean ptzShow2);

  public boolean getPtzShow2() {
    return mPtzShow2;
  }

  public abstract void setZoomNum(int zoomNum);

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

  /**
   * This is the last abstract setter. Each setter has a matching concrete getter right after it,
   * so adding a bindable value means adding a field, a setter and a getter here plus the setter's
   * body in the subclass.
   */
  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  /**
   * Convenience form that fetches the default binding component from DataBindingUtil and delegates
   * to the four-argument overload.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component last set through
    // DataBindingUtil.setDefaultComponent, or null if none was set; the binding is built with that
    // value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates by layout id through ViewDataBinding.inflateInternal, following LayoutInflater's
   * rules. root may be null; when it is not, it supplies layout params for the new root view, and
   * attachToRoot true also adds the view to it. Deprecated, so callers are steered to the overload
   * without a component.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal's generic result come back typed as this
    // binding, with no cast written at the call site.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the delegated call passes null root and false attachToRoot. The root
   * view's layout_ attributes are then not applied until it is added to a parent, and the caller
   * must attach it, for example with setContentView.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated two-argument form does not go through the three-argument overload; it calls
   * inflateInternal directly with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_three, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component. The view must be
   * that layout's root, because the lookup below is keyed by this layout's id.
   */
  public static ActivityGunBallCameraPlayerNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCameraPlayerNewThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id and casts the ViewDataBinding it
    // returns to this type.
    return (ActivityGunBallCameraPlayerNewThreeBinding) bind(component, view, R.layout.activity_gun_ball_camera_player_new_three);
  }
}
