/*
 * Holds typed references to the views of the doorbell cloud playback layout, plus five boolean
 * state values that drive parts of that layout. A caller gets an instance from one of the static
 * inflate or bind factories, each of which resolves to the concrete binding registered for the
 * activity_doorbell_cloud_play_back layout. Screen code then reads the public view fields directly
 * and pushes state through the abstract setters. The getters only return the last value stored in
 * the matching field. Every view field is final and set once in the constructor, so the references
 * stay fixed for the life of the binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.lib_common_ui.view.CloudGuideView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so the subclass can supply the setters, which mark the value dirty and schedule a
 * rebind; this base only owns the view fields, the state fields and the factory methods.
 */
public abstract class ActivityDoorbellCloudPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final AppCompatImageView checkAllIv;

  @NonNull
  public final AppCompatTextView checkAllTv;

  @NonNull
  public final CloudGuideView cloudGuideView;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final ConstraintLayout conBottomContent;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final IjkVideoView gunCloudIjkVideoView;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivGunPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayout layoutScreen;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linEmptyEvent;

  @NonNull
  public final ConstraintLayout linLive;

  @NonNull
  public final LinearLayout linScreen;

  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final AppCompatImageView nextDayIv;

  @NonNull
  public final AppCompatImageView preDayIv;

  @NonNull
  public final RecyclerView rcyEvent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloud;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final AppCompatTextView selectCancalTv;

  @NonNull
  public final AppCompatTextView selectDeleteTv;

  @NonNull
  public final AppCompatImageView timeAlbumIv;

  @NonNull
  public final LinearLayout timeAlbumLayout;

  @NonNull
  public final AppCompatTextView timeAlbumTv;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFace;

  @NonNull
  public final AppCompatTextView tvScreen;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @NonNull
  public final View viewLine;

  /**
   * These five bindable fields default to false until a setter runs, and the getters return them
   * exactly as stored.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mHasData;

  @Bindable
  public boolean mIsCowelf;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Receives views the subclass has already located, in the same order as the fields.
   * _localFieldCount is passed through unchanged to ViewDataBinding as the number of observable
   * local fields it tracks.
   */
  public ActivityDoorbellCloudPlayBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress,
      AppCompatImageView checkAllIv, AppCompatTextView checkAllTv, CloudGuideView cloudGuideView,
      IjkVideoView cloudIjkVideoView, ConstraintLayout conBottomContent, LinearLayout datePickerLayout,
      AppCompatTextView datePickerTv, LinearLayout deleteLayout, IjkVideoView gunCloudIjkVideoView,
      TableLayout hudView, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivDeviceSetting, AppCompatImageView ivFullScreen,
      AppCompatImageView ivGunPlaceholder, AppCompatImageView ivPlaceholder,
      AppCompatImageView ivReplay, AppCompatImageView ivScreen, AppCompatImageView ivVideoPlay,
      AppCompatImageView ivVoice, LinearLayout layoutScreen, LinearLayoutCompat linController,
      QMUILinearLayout linDatePricker, LinearLayout linEmptyEvent, ConstraintLayout linLive,
      LinearLayout linScreen, ConfigurableFrameLayout lineIjk2, AppCompatImageView nextDayIv,
      AppCompatImageView preDayIv, RecyclerView rcyEvent, SmartRefreshLayout refreshLayout,
      AppCompatImageView returnBack, RelativeLayout rlCloud, RelativeLayout rlCloudLiveShow,
      SeekBar sbTime, ScrollView scrollContent, LinearLayout selectAllLayout,
      AppCompatTextView selectCancalTv, AppCompatTextView selectDeleteTv,
      AppCompatImageView timeAlbumIv, LinearLayout timeAlbumLayout, AppCompatTextView timeAlbumTv,
      ConstraintLayout titleInclude, AppCompatImageView tvDeviceShare, AppCompatTextView tvDuration,
      AppCompatTextView tvFace, AppCompatTextView tvScreen, AppCompatTextView tvTitle,
      AppCompatTextView tvVideoPosition, View viewLine) {
    // Must run first, because ViewDataBinding keeps the root and binding component that the
    // factory and rebind machinery depend on.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.checkAllIv = checkAllIv;
    this.checkAllTv = checkAllTv;
    this.cloudGuideView = cloudGuideView;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.conBottomContent = conBottomContent;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.deleteLayout = deleteLayout;
    this.gunCloudIjkVideoView = gunCloudIjkVideoView;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivGunPlaceholder = ivGunPlaceholder;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLive = linLive;
    this.linScreen = linScreen;
    this.lineIjk2 = lineIjk2;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlCloud = rlCloud;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.sbTime = sbTime;
    this.scrollContent = scrollContent;
    this.selectAllLayout = selectAllLayout;
    this.selectCancalTv = selectCancalTv;
    this.selectDeleteTv = selectDeleteTv;
    this.timeAlbumIv = timeAlbumIv;
    this.timeAlbumLayout = timeAlbumLayout;
    this.timeAlbumTv = timeAlbumTv;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvDuration = tvDuration;
    this.tvFace = tvFace;
    this.tvScreen = tvScreen;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
    this.viewLine = viewLine;
  }

  /**
   * Abstract because a setter must do more than assign. Writing mHasData directly would change the
   * field without marking it dirty, so no view would be refreshed.
   */
  public abstract void setHasData(boolean hasData);

  /**
   * Returns the stored field only; it does not read anything back from the views.
   */
  public boolean getHasData() {
    return this.mHasData;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  /**
   * Unlike the other four values, fullScreen is only ever combined with another flag when the
   * implementation decides visibility.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless the
    // app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root; the caller must attach getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, null, false, component);
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form but lets a parent supply layout params to the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // contributes layout params.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, root, attachToRoot, component);
  }

  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new tree, again using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout, since the layout id is what selects the
    // implementation that is returned and cast.
    return (ActivityDoorbellCloudPlayBackBinding)bind(component, view, R.layout.activity_doorbell_cloud_play_back);
  }
}
