/*
 * Exposes the cloud video player layout, activity_ali_cloud_video_player, as twenty-seven typed
 * view fields plus three bindable flags: full screen, favorite and media-controller visibility.
 * The constructor only stores views the concrete subclass has already located. Each flag has a
 * getter here, but its setter is abstract, so the subclass decides how a change is marked dirty
 * and pushed to the views. Static inflate and bind overloads create or attach the binding for that
 * one layout id, falling back to DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAliCloudVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cloudCurrentTime;

  @NonNull
  public final ImageView cloudPlayVoice;

  @NonNull
  public final ZoomableTextureView cloudPlayerTextureview;

  @NonNull
  public final SeekBar cloudProgress;

  @NonNull
  public final TextView cloudTimeAll;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandDownload;

  @NonNull
  public final AppCompatImageView ivLandScreenshot;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final AppCompatImageView ivPortCloudShotscreen;

  @NonNull
  public final AppCompatImageView ivPortDownload;

  /**
   * The subclass's executeBindings passes this view, with showMediaController, to
   * ViewAdapter.isVisible.
   */
  @NonNull
  public final LinearLayout linController;

  @NonNull
  public final RelativeLayout llDefaultCloudButton;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudPlay;

  @NonNull
  public final RelativeLayout rlPortDownload;

  @NonNull
  public final RelativeLayout rlShotscreen;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvPortDownload;

  @NonNull
  public final TextView txPackageName;

  /**
   * The field is public and mutable, but assigning it directly skips the dirty bit, the property
   * notification and the rebind that setFullScreen performs; write it through the setter.
   */
  @Bindable
  public boolean mFullScreen;

  /**
   * Read by getIsFavorite; the concrete setIsFavorite only stores the value here.
   */
  @Bindable
  public boolean mIsFavorite;

  /**
   * Same rule as mFullScreen: assign it through setShowMediaController so the controller views are
   * refreshed.
   */
  @Bindable
  public boolean mShowMediaController;

  /**
   * Each argument is stored unchanged into the final field of the same name; _localFieldCount goes
   * to ViewDataBinding as the count of observable fields the subclass watches.
   */
  public ActivityAliCloudVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cloudCurrentTime, ImageView cloudPlayVoice,
      ZoomableTextureView cloudPlayerTextureview, SeekBar cloudProgress, TextView cloudTimeAll,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayNext,
      AppCompatImageView ivCloudPlayNextLand, AppCompatImageView ivCloudPlayPrevious,
      AppCompatImageView ivCloudPlayPreviousLand, ImageView ivFullScreen,
      AppCompatImageView ivLandDownload, AppCompatImageView ivLandScreenshot,
      AppCompatImageView ivPlayerOrPause, AppCompatImageView ivPlayerOrPauseLand,
      AppCompatImageView ivPortCloudShotscreen, AppCompatImageView ivPortDownload,
      LinearLayout linController, RelativeLayout llDefaultCloudButton, ImageView returnBack,
      RelativeLayout rlCloudPlay, RelativeLayout rlPortDownload, RelativeLayout rlShotscreen,
      RelativeLayout rlTitle, TextView titleTv, AppCompatTextView tvPortDownload,
      TextView txPackageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudCurrentTime = cloudCurrentTime;
    this.cloudPlayVoice = cloudPlayVoice;
    this.cloudPlayerTextureview = cloudPlayerTextureview;
    this.cloudProgress = cloudProgress;
    this.cloudTimeAll = cloudTimeAll;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlCloudPlay = rlCloudPlay;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.rlTitle = rlTitle;
    this.titleTv = titleTv;
    this.tvPortDownload = tvPortDownload;
    this.txPackageName = txPackageName;
  }

  /**
   * Left abstract so the subclass can mark dirty bits and request a rebind; the getter below only
   * reads the stored field.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsFavorite() {
    return this.mIsFavorite;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, a non-null root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the non-deprecated ones pass
    // DataBindingUtil.getDefaultComponent() into them.
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, null, false, component);
  }

  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAliCloudVideoPlayerBinding)bind(component, view, R.layout.activity_ali_cloud_video_player);
  }
}
