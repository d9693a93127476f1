/*
 * Holds typed handles to the views of the activity_camera_live_player layout for the camera live
 * player screen, together with ten bindable state values for that screen. Callers get an instance
 * from one of the static inflate methods, which create a new view tree from the layout, or from
 * bind, which wraps a view tree that already exists. Every path ends in ViewDataBinding with the
 * same layout id and returns this abstract type. The constructor receives the views and stores
 * each in a final field. Each state value has a concrete getter that reads its field and an
 * abstract setter that a concrete subclass must supply.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CustomScrollView;
import com.belvirex.lib_common_ui.view.SmallNotifyView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomPanel;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.player.widgets.IntercomPtzControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar;
import com.belvirex.qiaoanzhilian.ui.player.widgets.PlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Abstract because the setters below have no body here; code outside obtains instances only
 * through inflate or bind, never by calling the constructor directly.
 */
public abstract class ActivityCameraLivePlayerBinding extends ViewDataBinding {
  @NonNull
  public final CloudBannerView bannerView;

  @NonNull
  public final ConstraintLayout centerView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final PlayerControlPanel controlPanel;

  @NonNull
  public final FourPictureView fourPictureView;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final AppCompatImageView imgCloseVolume;

  @NonNull
  public final RelativeLayout innerContent;

  @NonNull
  public final IntercomPtzControlPanel intercomPtzPanel;

  @NonNull
  public final MultiMonitorView multiMonitor;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final ConstraintLayout rlVolume;

  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final SmallNotifyView smallNotifyView;

  @NonNull
  public final SolidPlayerControlPanel solidControlPanel;

  @NonNull
  public final CameraStatusView statusView;

  @NonNull
  public final SteeringWheelView steeringWheelView2;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final CustomScrollView svMultiMonitor;

  @NonNull
  public final AppCompatTextView tvGuideZoom2;

  @NonNull
  public final AppCompatTextView tvKnow;

  @NonNull
  public final AppCompatTextView tvQualityFake;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final BottomPanel viewBottom;

  @NonNull
  public final AppCompatImageView zoomGuideIcon;

  @NonNull
  public final AppCompatImageView zoomGuideIcon2;

  @NonNull
  public final RelativeLayout zoomGuideLayout;

  @NonNull
  public final AppCompatTextView zoomKnowTv;

  @NonNull
  public final ZoomRuleView zoomRuleView;

  /**
   * The bindable fields are public and non-final, so they can be written directly as well as
   * through the setters; the getters return the field as it stands with no computation.
   */
  @Bindable
  public boolean mConfigShowFourPics;

  /**
   * Like every boolean state field here, this starts as false until a setter or a direct write
   * changes it.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mLiveEnable;

  /**
   * The only int among the state values; it is 0 until set.
   */
  @Bindable
  public int mMonitorSize;

  @Bindable
  public boolean mOnePlusTwoMode;

  @Bindable
  public boolean mPtzShow2;

  @Bindable
  public boolean mShowAi;

  @Bindable
  public boolean mShowMediaController;

  @Bindable
  public boolean mShowSmallNotify;

  @Bindable
  public boolean mTwoPlusTwoMode;

  /**
   * The parameters arrive in a fixed order and map one to one onto the fields, so any caller must
   * pass the views in exactly this order; _localFieldCount is only forwarded to ViewDataBinding.
   */
  public ActivityCameraLivePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CloudBannerView bannerView, ConstraintLayout centerView,
      ConstraintLayout constraint, PlayerControlPanel controlPanel, FourPictureView fourPictureView,
      AppCompatImageView guideIv, RelativeLayout guideLayout, AppCompatTextView guideTv1,
      AppCompatImageView imgCloseVolume, RelativeLayout innerContent,
      IntercomPtzControlPanel intercomPtzPanel, MultiMonitorView multiMonitor,
      NavigationBar navigationBar, ConstraintLayout rlVolume, IndicatorSeekBar sbRadio,
      IndicatorSeekBar sbSpeaker, SmallNotifyView smallNotifyView,
      SolidPlayerControlPanel solidControlPanel, CameraStatusView statusView,
      SteeringWheelView steeringWheelView2, SteeringWheelViewLand steeringWheelViewLand,
      CustomScrollView svMultiMonitor, AppCompatTextView tvGuideZoom2, AppCompatTextView tvKnow,
      AppCompatTextView tvQualityFake, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, BottomPanel viewBottom,
      AppCompatImageView zoomGuideIcon, AppCompatImageView zoomGuideIcon2,
      RelativeLayout zoomGuideLayout, AppCompatTextView zoomKnowTv, ZoomRuleView zoomRuleView) {
    // Java requires the superclass constructor to run first, so the base binding exists before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.centerView = centerView;
    this.constraint = constraint;
    this.controlPanel = controlPanel;
    this.fourPictureView = fourPictureView;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.guideTv1 = guideTv1;
    this.imgCloseVolume = imgCloseVolume;
    this.innerContent = innerContent;
    this.intercomPtzPanel = intercomPtzPanel;
    this.multiMonitor = multiMonitor;
    this.navigationBar = navigationBar;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallNotifyView = smallNotifyView;
    this.solidControlPanel = solidControlPanel;
    this.statusView = statusView;
    this.steeringWheelView2 = steeringWheelView2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.svMultiMonitor = svMultiMonitor;
    this.tvGuideZoom2 = tvGuideZoom2;
    this.tvKnow = tvKnow;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.viewBottom = viewBottom;
    this.zoomGuideIcon = zoomGuideIcon;
    this.zoomGuideIcon2 = zoomGuideIcon2;
    this.zoomGuideLayout = zoomGuideLayout;
    this.zoomKnowTv = zoomKnowTv;
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * Each abstract setter pairs with the getter that follows it; only a subclass decides what
   * happens when a value changes.
   */
  public abstract void setConfigShowFourPics(boolean configShowFourPics);

  public boolean getConfigShowFourPics() {
    return mConfigShowFourPics;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * Takes an int, unlike the other setters, matching mMonitorSize.
   */
  public abstract void setMonitorSize(int monitorSize);

  public int getMonitorSize() {
    return mMonitorSize;
  }

  public abstract void setOnePlusTwoMode(boolean onePlusTwoMode);

  public boolean getOnePlusTwoMode() {
    return mOnePlusTwoMode;
  }

  public abstract void setPtzShow2(boolean ptzShow2);

  public boolean getPtzShow2() {
    return mPtzShow2;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return mShowSmallNotify;
  }

  public abstract void setTwoPlusTwoMode(boolean twoPlusTwoMode);

  public boolean getTwoPlusTwoMode() {
    return mTwoPlusTwoMode;
  }

  /**
   * Supplies the default component from DataBindingUtil and passes the other arguments unchanged
   * to the four-argument overload.
   */
  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, container, false) becomes inflate(inflater, container, false,
    // defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Single-argument form for when the caller has no parent view to give.
   */
  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload; the component may be null, and the
   * layout id passed in is fixed, so this binding always matches activity_camera_live_player.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, otherwise only uses
    // root for layout parameters, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityCameraLivePlayerBinding>inflateInternal(inflater, R.layout.activity_camera_live_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater cannot build layout parameters for the top view from a
    // parent, so the caller must set them if the view is added somewhere later.
    return ViewDataBinding.<ActivityCameraLivePlayerBinding>inflateInternal(inflater, R.layout.activity_camera_live_player, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ActivityCameraLivePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller pass its own component, which may be null.
   */
  @Deprecated
  public static ActivityCameraLivePlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type; the
    // layout id tells it which layout the given view must come from.
    return (ActivityCameraLivePlayerBinding)bind(component, view, R.layout.activity_camera_live_player);
  }
}
