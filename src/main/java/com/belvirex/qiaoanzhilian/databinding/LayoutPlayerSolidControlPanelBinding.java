/*
 * Declares the typed handle for R.layout.layout_player_solid_control_panel: final references to
 * its image, text, constraint-layout and SolidPanelItemView children, plus four boolean @Bindable
 * values. The constructor stores the views a subclass looks up after inflation. The static inflate
 * and bind methods pass the layout id to ViewDataBinding, which creates the concrete subclass.
 * LayoutPlayerSolidControlPanelBindingImpl, later in this document, is that subclass: it maps
 * slots of its binding array to these fields and implements the four setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPanelItemView;

public abstract class LayoutPlayerSolidControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatTextView tvQuality;

  /**
   * Six SolidPanelItemView references sit beside the plain image views; both kinds are final and
   * set only in the constructor.
   */
  @NonNull
  public final SolidPanelItemView viewCapture;

  @NonNull
  public final ConstraintLayout viewCard;

  @NonNull
  public final SolidPanelItemView viewFullscreen;

  @NonNull
  public final ConstraintLayout viewLive;

  @NonNull
  public final SolidPanelItemView viewPrivacy;

  @NonNull
  public final SolidPanelItemView viewRecord;

  @NonNull
  public final SolidPanelItemView viewSound;

  @NonNull
  public final SolidPanelItemView viewVolume;

  /**
   * All four values default to false. A direct write to one of these public fields skips the
   * setter, and with it the dirty bit and rebind request that the Impl setters make.
   */
  @Bindable
  public boolean mIsPause;

  @Bindable
  public boolean mIsPlayBackFast;

  @Bindable
  public boolean mPlayBackState;

  @Bindable
  public boolean mViewEnable;

  /**
   * The parameter order is the contract with LayoutPlayerSolidControlPanelBindingImpl, which casts
   * binding-array slots into exactly this sequence.
   */
  public LayoutPlayerSolidControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCapture, AppCompatImageView ivFullScreen,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivRecord, AppCompatImageView ivSound,
      AppCompatTextView tvQuality, SolidPanelItemView viewCapture, ConstraintLayout viewCard,
      SolidPanelItemView viewFullscreen, ConstraintLayout viewLive,
      SolidPanelItemView viewPrivacy, SolidPanelItemView viewRecord,
      SolidPanelItemView viewSound, SolidPanelItemView viewVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCapture = ivCapture;
    this.ivFullScreen = ivFullScreen;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivRecord = ivRecord;
    this.ivSound = ivSound;
    this.tvQuality = tvQuality;
    this.viewCapture = viewCapture;
    this.viewCard = viewCard;
    this.viewFullscreen = viewFullscreen;
    this.viewLive = viewLive;
    this.viewPrivacy = viewPrivacy;
    this.viewRecord = viewRecord;
    this.viewSound = viewSound;
    this.viewVolume = viewVolume;
  }

  /**
   * Getters return the field as last written. In the Impl, each setter stores the field before
   * marking it dirty, so a getter sees a new value even before the next executeBindings.
   */
  public abstract void setIsPause(boolean isPause);

  public boolean getIsPause() {
    return this.mIsPause;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return this.mIsPlayBackFast;
  }

  public abstract void setPlayBackState(boolean playBackState);

  public boolean getPlayBackState() {
    return this.mPlayBackState;
  }

  public abstract void setViewEnable(boolean viewEnable);

  public boolean getViewEnable() {
    return this.mViewEnable;
  }

  @NonNull
  public static LayoutPlayerSolidControlPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSolidControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<LayoutPlayerSolidControlPanelBinding>inflateInternal(inflater, R.layout.layout_player_solid_control_panel, null, false, component);
  }

  @NonNull
  public static LayoutPlayerSolidControlPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSolidControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerSolidControlPanelBinding>inflateInternal(inflater, R.layout.layout_player_solid_control_panel, root, attachToRoot, component);
  }

  public static LayoutPlayerSolidControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerSolidControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts to this abstract type; the runtime object is the subclass that data binding creates
    // for this layout id.
    return (LayoutPlayerSolidControlPanelBinding)bind(component, view, R.layout.layout_player_solid_control_panel);
  }
}
