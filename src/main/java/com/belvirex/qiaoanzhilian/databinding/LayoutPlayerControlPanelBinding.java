/*
 * Declares the typed handle for R.layout.layout_player_control_panel. It holds final references to
 * the panel's image, text, Flow, constraint-layout and plain views, plus a set of @Bindable state
 * values: booleans and one int. Views reach the object only through the constructor, which a
 * concrete subclass calls with views it has already looked up in the inflated tree. The static
 * inflate and bind methods are the entry points, and each passes the same layout id to
 * ViewDataBinding. State is written through the abstract setters and read back through the plain
 * getters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract because every setX for the bindable values is left to a subclass, which decides how a
 * change reaches the views; this class only stores view references and exposes getters.
 */
public abstract class LayoutPlayerControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView fastPlayLand;

  @NonNull
  public final Flow itemFlow;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivCaptureCard;

  @NonNull
  public final AppCompatImageView ivCaptureLand;

  @NonNull
  public final AppCompatImageView ivFourPictures;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivFullScreenLand;

  @NonNull
  public final AppCompatImageView ivFullScreenThree;

  @NonNull
  public final AppCompatImageView ivPauseLand;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordCard;

  @NonNull
  public final AppCompatImageView ivRecordLand;

  @NonNull
  public final AppCompatImageView ivReply;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSoundLand;

  @NonNull
  public final AppCompatImageView ivSoundThree;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivWindowSwitchLand;

  /**
   * landControl is the second Flow reference besides itemFlow; both are typed as androidx Flow, so
   * callers can use Flow methods on them without casting.
   */
  @NonNull
  public final Flow landControl;

  /**
   * Containers are typed as ConstraintLayout and LinearLayout rather than View, so callers can use
   * those classes' APIs on them directly.
   */
  @NonNull
  public final ConstraintLayout layoutCardLandController;

  @NonNull
  public final ConstraintLayout layoutController;

  @NonNull
  public final LinearLayout layoutRecordTime;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final AppCompatTextView tvMultipleLand;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvVolume;

  /**
   * The last four references are typed only as View, so they expose nothing beyond the base View
   * API.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackgroundThree;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final View viewRecordMargin;

  /**
   * Bindable state starts at Java defaults, false for every boolean, until a setter runs. These
   * fields are public, so assigning one directly changes what the matching getter returns without
   * calling the setter, and therefore without whatever rebinding the subclass's setter performs.
   */
  @Bindable
  public boolean mCardPlay;

  @Bindable
  public boolean mConfigShowNewFourPic;

  @Bindable
  public boolean mEnableSoundClick;

  @Bindable
  public boolean mFloatMenu;

  @Bindable
  public boolean mFourSelected;

  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mHasIntercom;

  @Bindable
  public boolean mIsPause;

  @Bindable
  public boolean mIsPlayBackFast;

  @Bindable
  public boolean mIsShutdown;

  @Bindable
  public boolean mLiveEnable;

  /**
   * mMonitorSize is the only int among the bindable values and reads 0 until setMonitorSize is
   * called.
   */
  @Bindable
  public int mMonitorSize;

  @Bindable
  public boolean mPlayBackState;

  @Bindable
  public boolean mPtzShow;

  @Bindable
  public boolean mShowPanel;

  @Bindable
  public boolean mSmallHideShow;

  @Bindable
  public boolean mSupportFastPlayback;

  @Bindable
  public boolean mSupportFastPlaybackMultipleList;

  @Bindable
  public boolean mSupportFourPicture;

  @Bindable
  public boolean mSupportPause;

  @Bindable
  public boolean mSupportReply;

  @Bindable
  public boolean mSupportVolume;

  @Bindable
  public boolean mTwoPlusTwoMode;

  /**
   * Arguments are copied to fields by position. Many share the type AppCompatImageView, so passing
   * two of them in swapped order still compiles but leaves each field pointing at the other view.
   */
  public LayoutPlayerControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView fastPlayLand, Flow itemFlow,
      AppCompatImageView ivCapture, AppCompatImageView ivCaptureCard,
      AppCompatImageView ivCaptureLand, AppCompatImageView ivFourPictures,
      AppCompatImageView ivFullScreen, AppCompatImageView ivFullScreenLand,
      AppCompatImageView ivFullScreenThree, AppCompatImageView ivPauseLand,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPtz, AppCompatImageView ivRecord,
      AppCompatImageView ivRecordCard, AppCompatImageView ivRecordLand, AppCompatImageView ivReply,
      AppCompatImageView ivSound, AppCompatImageView ivSoundLand,
      AppCompatImageView ivSoundThree, AppCompatImageView ivSwitch,
      AppCompatImageView ivVoiceIntercom, AppCompatImageView ivWindowSwitchLand, Flow landControl,
      ConstraintLayout layoutCardLandController, ConstraintLayout layoutController,
      LinearLayout layoutRecordTime, AppCompatImageView smallWindowIcon,
      AppCompatTextView tvMultipleLand, AppCompatTextView tvQuality, AppCompatTextView tvRecordTime,
      AppCompatTextView tvVolume, View viewBackground, View viewBackgroundThree, View viewMargin,
      View viewRecordMargin) {
    // super must run first; it receives the binding component, the root view and the number of
    // local observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.fastPlayLand = fastPlayLand;
    this.itemFlow = itemFlow;
    this.ivCapture = ivCapture;
    this.ivCaptureCard = ivCaptureCard;
    this.ivCaptureLand = ivCaptureLand;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenLand = ivFullScreenLand;
    this.ivFullScreenThree = ivFullScreenThree;
    this.ivPauseLand = ivPauseLand;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivRecordCard = ivRecordCard;
    this.ivRecordLand = ivRecordLand;
    this.ivReply = ivReply;
    this.ivSound = ivSound;
    this.ivSoundLand = ivSoundLand;
    this.ivSoundThree = ivSoundThree;
    this.ivSwitch = ivSwitch;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivWindowSwitchLand = ivWindowSwitchLand;
    this.landControl = landControl;
    this.layoutCardLandController = layoutCardLandController;
    this.layoutController = layoutController;
    this.layoutRecordTime = layoutRecordTime;
    this.smallWindowIcon = smallWindowIcon;
    this.tvMultipleLand = tvMultipleLand;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvVolume = tvVolume;
    this.viewBackground = viewBackground;
    this.viewBackgroundThree = viewBackgroundThree;
    this.viewMargin = viewMargin;
    this.viewRecordMargin = viewRecordMargin;
  }

  /**
   * Each bindable value has an abstract setter and a concrete getter; the getter only reads the
   * field and never schedules a rebind.
   */
  public abstract void setCardPlay(boolean cardPlay);

  public boolean getCardPlay() {
    return this.mCardPlay;
  }

  public abstract void setConfigShowNewFourPic(boolean configShowNewFourPic);

  public boolean getConfigShowNewFourPic() {
    return this.mConfigShowNewFourPic;
  }

  public abstract void setEnableSoundClick(boolean enableSoundClick);

  public boolean getEnableSoundClick() {
    return this.mEnableSoundClick;
  }

  public abstract void setFloatMenu(boolean floatMenu);

  public boolean getFloatMenu() {
    return this.mFloatMenu;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return this.mFourSelected;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setHasIntercom(boolean hasIntercom);

  public boolean getHasIntercom() {
    return this.mHasIntercom;
  }

  public abstract void setIsPause(boolean isPause);

  public boolean getIsPause() {
    return this.mIsPause;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return this.mIsPlayBackFast;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return this.mIsShutdown;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setMonitorSize(int monitorSize);

  public int getMonitorSize() {
    return this.mMonitorSize;
  }

  public abstract void setPlayBackState(boolean playBackState);

  public boolean getPlayBackState() {
    return this.mPlayBackState;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return this.mPtzShow;
  }

  public abstract void setShowPanel(boolean showPanel);

  public boolean getShowPanel() {
    return this.mShowPanel;
  }

  public abstract void setSmallHideShow(boolean smallHideShow);

  public boolean getSmallHideShow() {
    return this.mSmallHideShow;
  }

  public abstract void setSupportFastPlayback(boolean supportFastPlayback);

  public boolean getSupportFastPlayback() {
    return this.mSupportFastPlayback;
  }

  public abstract void setSupportFastPlaybackMultipleList(
      boolean supportFastPlaybackMultipleList);

  public boolean getSupportFastPlaybackMultipleList() {
    return this.mSupportFastPlaybackMultipleList;
  }

  public abstract void setSupportFourPicture(boolean supportFourPicture);

  public boolean getSupportFourPicture() {
    return this.mSupportFourPicture;
  }

  public abstract void setSupportPause(boolean supportPause);

  public boolean getSupportPause() {
    return this.mSupportPause;
  }

  public abstract void setSupportReply(boolean supportReply);

  public boolean getSupportReply() {
    return this.mSupportReply;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return this.mSupportVolume;
  }

  public abstract void setTwoPlusTwoMode(boolean twoPlusTwoMode);

  public boolean getTwoPlusTwoMode() {
    return this.mTwoPlusTwoMode;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the two-argument overload below, so
   * the result has no parent.
   */
  @NonNull
  public static LayoutPlayerControlPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must add
    // getRoot() to a view hierarchy itself.
    return ViewDataBinding.<LayoutPlayerControlPanelBinding>inflateInternal(inflater, R.layout.layout_player_control_panel, null, false, component);
  }

  @NonNull
  public static LayoutPlayerControlPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below with the default component. With attachToRoot true the
    // inflated root is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerControlPanelBinding>inflateInternal(inflater, R.layout.layout_player_control_panel, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from layout_player_control_panel instead of inflating a new one.
   */
  public static LayoutPlayerControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind result is cast to this abstract type; the cast succeeds only when the
    // binding created for this layout id extends this class.
    return (LayoutPlayerControlPanelBinding)bind(component, view, R.layout.layout_player_control_panel);
  }
}
