/*
 * Declares the typed binding for the activity_l2_cloud_player layout. It holds one final field for
 * each view with an id, five boolean bindable flags, and static factories that inflate the layout
 * or bind an existing view. Callers get an instance from inflate or bind and change the flags
 * through the abstract setters. The subclass decides which views to refresh, while the getters
 * only read back the stored fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Leaves the setters and the rebinding logic to a subclass; the view fields here are assigned once
 * in the constructor and never change afterwards.
 */
public abstract class ActivityL2CloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final AppCompatImageView collectionTv;

  @NonNull
  public final AppCompatTextView downloadTv;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final ConstraintLayout linLive;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final AppCompatTextView shotTv;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  /**
   * Backing fields for the five bindable flags; the subclass setters write them, and assigning one
   * directly marks nothing dirty, so no view follows the change.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mHasData;

  @Bindable
  public boolean mIsFavorite;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Stores the views the subclass already located in the inflated tree, one per field. The
   * argument order must match the subclass's call. _localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields.
   */
  public ActivityL2CloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
      AppCompatImageView collectionTv, AppCompatTextView downloadTv, TableLayout hudView,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivFullScreen,
      AppCompatImageView ivPlaceholder, AppCompatImageView ivReplay, AppCompatImageView ivVideoPlay,
      AppCompatImageView ivVoice, LinearLayoutCompat linController, ConstraintLayout linLive,
      AppCompatImageView returnBack, RelativeLayout rlCloudLiveShow, RelativeLayout rlFavorite,
      SeekBar sbTime, AppCompatTextView shotTv, ConstraintLayout titleInclude,
      AppCompatTextView tvDuration, AppCompatTextView tvTitle, AppCompatTextView tvVideoPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.collectionTv = collectionTv;
    this.downloadTv = downloadTv;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivFullScreen = ivFullScreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.linLive = linLive;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlFavorite = rlFavorite;
    this.sbTime = sbTime;
    this.shotTv = shotTv;
    this.titleInclude = titleInclude;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * Each abstract setter is paired with a getter that returns the stored field without looking at
   * any view.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new tree is left detached for the caller to place.
   */
  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false keep the tree detached; the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed; only the parent, attach flag and component vary.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityL2CloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityL2CloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an activity_l2_cloud_player
    // tree.
    return (ActivityL2CloudPlayerBinding)bind(component, view, R.layout.activity_l2_cloud_player);
  }
}
