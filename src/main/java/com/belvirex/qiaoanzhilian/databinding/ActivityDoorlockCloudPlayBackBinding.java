/*
 * Holds typed references to the views of the activity_doorlock_cloud_play_back layout, plus four
 * bindable boolean flags, and offers static entry points that create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. bind wraps a view that was
 * already inflated from it, and the shorter forms fill in DataBindingUtil's default component.
 * View fields are assigned once in the constructor. The flags are read by plain getters but
 * written only through abstract setters, so a subclass decides how and when a change reaches the
 * views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract because the four flag setters are left to a subclass, which also owns the logic that
 * refreshes the views.
 */
public abstract class ActivityDoorlockCloudPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final AppCompatImageView checkAllIv;

  @NonNull
  public final AppCompatTextView checkAllTv;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final IjkVideoView cloudIjkVideoView1;

  @NonNull
  public final FrameLayout cloudIjkVideoView1Layout;

  @NonNull
  public final FrameLayout cloudIjkVideoViewLayout;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ijkVideoViewThumb;

  @NonNull
  public final AppCompatImageView ijkVideoViewThumb1;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivDeviceSetting2;

  @NonNull
  public final AppCompatImageView ivFullScreen;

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
  public final AppCompatTextView lockDownTv;

  @NonNull
  public final AppCompatTextView lockUpTv;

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
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final AppCompatTextView selectCancalTv;

  @NonNull
  public final AppCompatTextView selectDeleteTv;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatImageView tvDeviceShare2;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvScreen;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  /**
   * Read back by the getters below and changed through the abstract setters. Writing one of these
   * public fields directly stores the value, but in the subclass shown it marks nothing dirty. The
   * views keep their old state until a setter or invalidateAll marks them.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mHasData;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Stores each view reference once. The parameter order is fixed, and the subclass passes views
   * by position from its bindings array. Inserting or reordering a parameter shifts every later
   * view into the wrong field or makes a cast fail. The subclass passes 0 for _localFieldCount.
   */
  public ActivityDoorlockCloudPlayBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress,
      AppCompatImageView checkAllIv, AppCompatTextView checkAllTv,
      ConstraintLayout clBottomLayout, IjkVideoView cloudIjkVideoView,
      IjkVideoView cloudIjkVideoView1, FrameLayout cloudIjkVideoView1Layout,
      FrameLayout cloudIjkVideoViewLayout, LinearLayout datePickerLayout,
      AppCompatTextView datePickerTv, LinearLayout deleteLayout, TableLayout hudView,
      AppCompatImageView ijkVideoViewThumb, AppCompatImageView ijkVideoViewThumb1,
      AppCompatImageView ivDeviceSetting, AppCompatImageView ivDeviceSetting2,
      AppCompatImageView ivFullScreen, AppCompatImageView ivPlaceholder,
      AppCompatImageView ivReplay, AppCompatImageView ivScreen, AppCompatImageView ivVideoPlay,
      AppCompatImageView ivVoice, LinearLayout layoutScreen, LinearLayoutCompat linController,
      QMUILinearLayout linDatePricker, LinearLayout linEmptyEvent, ConstraintLayout linLive,
      LinearLayout linScreen, AppCompatTextView lockDownTv, AppCompatTextView lockUpTv,
      AppCompatImageView nextDayIv, AppCompatImageView preDayIv, RecyclerView rcyEvent,
      SmartRefreshLayout refreshLayout, AppCompatImageView returnBack, RelativeLayout rlCloudLiveShow,
      SeekBar sbTime, LinearLayout selectAllLayout, AppCompatTextView selectCancalTv,
      AppCompatTextView selectDeleteTv, ConstraintLayout titleInclude,
      AppCompatImageView tvDeviceShare, AppCompatImageView tvDeviceShare2, AppCompatTextView tvDuration,
      AppCompatTextView tvScreen, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      AppCompatTextView tvVideoPosition) {
    // The base constructor must run before any field is assigned; it receives the root view and
    // the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.checkAllIv = checkAllIv;
    this.checkAllTv = checkAllTv;
    this.clBottomLayout = clBottomLayout;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.cloudIjkVideoView1 = cloudIjkVideoView1;
    this.cloudIjkVideoView1Layout = cloudIjkVideoView1Layout;
    this.cloudIjkVideoViewLayout = cloudIjkVideoViewLayout;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.deleteLayout = deleteLayout;
    this.hudView = hudView;
    this.ijkVideoViewThumb = ijkVideoViewThumb;
    this.ijkVideoViewThumb1 = ijkVideoViewThumb1;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivDeviceSetting2 = ivDeviceSetting2;
    this.ivFullScreen = ivFullScreen;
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
    this.lockDownTv = lockDownTv;
    this.lockUpTv = lockUpTv;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.sbTime = sbTime;
    this.selectAllLayout = selectAllLayout;
    this.selectCancalTv = selectCancalTv;
    this.selectDeleteTv = selectDeleteTv;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvDeviceShare2 = tvDeviceShare2;
    this.tvDuration = tvDuration;
    this.tvScreen = tvScreen;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   * getFullScreen only returns the stored field, so it reports the last value set even before the
   * views catch up.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  /**
   * Same contract as setFullScreen: the getter below returns the new value at once, while the
   * related visibility changes wait for the next binding pass.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return this.mHasData;
  }

  /**
   * Subclass setter; the value is kept in mIsSelfDevice and returned unchanged by getIsSelfDevice.
   */
  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  /**
   * Subclass setter; the value is kept in mShowMediaController and returned unchanged by
   * getShowMediaController.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  @NonNull
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root, when given, supplies layout parameters, and with
    // attachToRoot true the inflated views are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout root gets no parent-derived layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here. The layout id ties this binding type to exactly one layout, and
    // the type argument assumes that layout yields this binding class.
    return ViewDataBinding.<ActivityDoorlockCloudPlayBackBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_doorlock_cloud_play_back, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityDoorlockCloudPlayBackBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_doorlock_cloud_play_back, null, false, component);
  }

  public static ActivityDoorlockCloudPlayBackBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from activity_doorlock_cloud_play_back; a view from another
    // layout would not yield this binding type.
    return (ActivityDoorlockCloudPlayBackBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_doorlock_cloud_play_back);
  }
}
