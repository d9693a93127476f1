/*
 * Typed view holder for the simple cloud-video player layout: final references to the video
 * surface, a circular progress view, portrait and landscape control rows, the seek bar with its
 * time labels, plus four bindable booleans (fullScreen, isFavorite, isPlay, showMediaController)
 * that form the layout's variables. The constructor only stores views handed over by a concrete
 * subclass; the setters are abstract, so whatever a flag changes on screen happens there, while
 * the getters just return the last stored value. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.activity_simple_cloud_player, the component-less ones supplying
 * DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivitySimpleCloudPlayerBinding extends ViewDataBinding {
  /**
   * Circular progress indicator from the shared UI library.
   */
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  /**
   * The playback surface, of the IjkVideoView type from the video library.
   */
  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  /**
   * A TableLayout referenced as a HUD area over the player.
   */
  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  /**
   * Next and previous controls exist twice, plain and with a Land suffix; each is its own view, so
   * state set on one is not mirrored on its twin.
   */
  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  /**
   * Download, favorite and screenshot also come in separate portrait and landscape views.
   */
  @NonNull
  public final AppCompatImageView ivLandDownload;

  @NonNull
  public final AppCompatImageView ivLandFavorite;

  @NonNull
  public final AppCompatImageView ivLandScreenshot;

  /**
   * Play/pause likewise has a portrait view and a Land twin.
   */
  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final AppCompatImageView ivPortCloudShotscreen;

  @NonNull
  public final AppCompatImageView ivPortDownload;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Container views that group the controls; hiding one hides every child inside it.
   */
  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final RelativeLayout llDefaultCloudButton;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlPortDownload;

  @NonNull
  public final RelativeLayout rlShotscreen;

  /**
   * Seek bar for playback position, paired with tvVideoPosition and tvDuration below for the time
   * text.
   */
  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final LinearLayout titlePortraitRl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPortDownload;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @NonNull
  public final AppCompatTextView txPackageName;

  /**
   * The four bindable flags are public fields; a direct write notifies nothing, so callers should
   * go through the setters.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mIsFavorite;

  @Bindable
  public boolean mIsPlay;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Parameters are positional and in alphabetical order of field name; swapping two of the same
   * type, such as two AppCompatImageView arguments, compiles but wires the wrong views.
   */
  public ActivitySimpleCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress,
      IjkVideoView cloudIjkVideoView, TableLayout hudView,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayNext,
      AppCompatImageView ivCloudPlayNextLand, AppCompatImageView ivCloudPlayPrevious,
      AppCompatImageView ivCloudPlayPreviousLand, AppCompatImageView ivFavorite,
      AppCompatImageView ivFullScreen, AppCompatImageView ivLandDownload,
      AppCompatImageView ivLandFavorite, AppCompatImageView ivLandScreenshot,
      AppCompatImageView ivPlayerOrPause, AppCompatImageView ivPlayerOrPauseLand,
      AppCompatImageView ivPortCloudShotscreen, AppCompatImageView ivPortDownload,
      AppCompatImageView ivVoice, LinearLayoutCompat linController,
      RelativeLayout llDefaultCloudButton, AppCompatImageView returnBack,
      RelativeLayout rlCloudLiveShow, RelativeLayout rlFavorite, RelativeLayout rlPortDownload,
      RelativeLayout rlShotscreen, SeekBar sbTime, LinearLayout titlePortraitRl,
      AppCompatTextView titleTv, AppCompatTextView tvDuration, AppCompatTextView tvPortDownload,
      AppCompatTextView tvVideoPosition, AppCompatTextView txPackageName) {
    // The base class is set up first; each field is then assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFavorite = ivFavorite;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFavorite = ivLandFavorite;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlFavorite = rlFavorite;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.sbTime = sbTime;
    this.titlePortraitRl = titlePortraitRl;
    this.titleTv = titleTv;
    this.tvDuration = tvDuration;
    this.tvPortDownload = tvPortDownload;
    this.tvVideoPosition = tvVideoPosition;
    this.txPackageName = txPackageName;
  }

  /**
   * Implemented by the subclass, which decides how each flag reaches the views.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public abstract void setIsFavorite(boolean isFavorite);

  public abstract void setIsPlay(boolean isPlay);

  public abstract void setShowMediaController(boolean showMediaController);

  /**
   * Reads the stored flag only; no binding pass runs.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  public boolean getIsPlay() {
    return mIsPlay;
  }

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the result's root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated variant taking an explicit component; parent null and attachToRoot false.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant carrying both a parent and an explicit component straight to
    // inflateInternal.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_simple_cloud_player layout for its children to be
   * mapped.
   */
  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type.
    return (ActivitySimpleCloudPlayerBinding)bind(component, view, R.layout.activity_simple_cloud_player);
  }
}
