/*
 * Models a navigation bar layout as a bound view holder. It holds nine view references taken from
 * the layout_navigation_bar resource and six boolean state values that decide which icons show.
 * Callers get an instance from the static inflate or bind factories, which all end in the
 * library's inflateInternal or bind with that one layout id. State should change only through the
 * abstract setters, which record the value and schedule a rebind; the getters just read back the
 * stored fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class LayoutNavigationBarBinding extends ViewDataBinding {
  /**
   * Each view reference is set once by the constructor and is final, so it stays tied to the
   * inflated hierarchy for the object's lifetime.
   */
  @NonNull
  public final Group groupCapacity;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The six flags are public, and the binding pass reads them directly. Writing one without its
   * setter skips the dirty marking, so the views keep their old state until something else
   * triggers a rebind.
   */
  @Bindable
  public boolean mLandscape;

  @Bindable
  public boolean mLocalMode;

  @Bindable
  public boolean mPlayback;

  @Bindable
  public boolean mSelfDevice;

  @Bindable
  public boolean mShowNotification;

  @Bindable
  public boolean mShowSwitch;

  public LayoutNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupCapacity, AppCompatImageView ivArrow, AppCompatImageView ivBack,
      AppCompatImageView ivCapacity, AppCompatImageView ivNotification,
      AppCompatImageView ivSetting, AppCompatImageView ivShare, AppCompatTextView tvCapacity,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCapacity = groupCapacity;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCapacity = ivCapacity;
    this.ivNotification = ivNotification;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.tvCapacity = tvCapacity;
    this.tvTitle = tvTitle;
  }

  public abstract void setLandscape(boolean landscape);

  public boolean getLandscape() {
    return mLandscape;
  }

  public abstract void setLocalMode(boolean localMode);

  public boolean getLocalMode() {
    return mLocalMode;
  }

  public abstract void setPlayback(boolean playback);

  public boolean getPlayback() {
    return mPlayback;
  }

  public abstract void setSelfDevice(boolean selfDevice);

  public boolean getSelfDevice() {
    return mSelfDevice;
  }

  public abstract void setShowNotification(boolean showNotification);

  public boolean getShowNotification() {
    return mShowNotification;
  }

  public abstract void setShowSwitch(boolean showSwitch);

  public boolean getShowSwitch() {
    return mShowSwitch;
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, and the resulting view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutNavigationBarBinding>inflateInternal(inflater, R.layout.layout_navigation_bar, null, false, component);
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNavigationBarBinding>inflateInternal(inflater, R.layout.layout_navigation_bar, root, attachToRoot, component);
  }

  public static LayoutNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNavigationBarBinding)bind(component, view, R.layout.layout_navigation_bar);
  }
}
