/*
 * Holds typed view references and nine bindable boolean flags for the activity_camera_sd_playback
 * layout, and offers static factories that inflate that layout or bind a view already inflated
 * from it. Callers get an instance from inflate or bind, then drive the screen through the
 * abstract setters, which a subclass implements to record the change and schedule a rebind. The
 * getters only read back the stored fields. Views are assigned once in the constructor and never
 * reassigned, so the references stay fixed for the binding's lifetime.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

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

import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.lib_common_ui.view.CustomScrollView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView;
import com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar;
import com.belvirex.qiaoanzhilian.ui.player.widgets.PlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView;
import com.belvirex.qiaoanzhilian.ui.player.widgets.panel.EventFilteringControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.panel.TimeLineControlPanel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so that the rebinding logic behind each setter lives in the subclass; this class only
 * keeps the state and the view handles.
 */
public abstract class ActivityCameraSdPlaybackBinding extends ViewDataBinding {
  /**
   * Every view field is final and is set from the constructor argument of the same name, which the
   * subclass casts from its bindings array.
   */
  @NonNull
  public final CloudBannerView bannerView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final PlayerControlPanel controlPanel;

  @NonNull
  public final EventFilteringControlPanel eventFilteringPanel;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final RelativeLayout innerContent;

  @NonNull
  public final AppCompatImageView ivRadicalOpenCloudStorage;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final LinearLayout linEmptyEvent;

  @NonNull
  public final MultiMonitorView multiMonitor;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CustomScrollView nestScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TimeLineControlPanel rlTimeAxis;

  @NonNull
  public final RecyclerView rvEventList;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final SolidPlayerControlPanel solidControlPanel;

  @NonNull
  public final CameraStatusView statusView;

  @NonNull
  public final AppCompatTextView tvBeginTime;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvKnow;

  @NonNull
  public final AppCompatTextView tvModeSwitch;

  /** The month calendar of the event-list mode (found under R.id.date_view). */
  @NonNull
  public final DatePickerView dateView;

  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mHasData;

  @Bindable
  public boolean mIsEventListMode;

  /**
   * Read by the subclass to push the paused state into both the overlay control panel and the
   * solid control panel.
   */
  @Bindable
  public boolean mIsPlackPause;

  @Bindable
  public boolean mIsPlaybackState;

  @Bindable
  public boolean mLiveEnable;

  /**
   * Stored and read back through its accessors; the binding code shown does not map it to any
   * view.
   */
  @Bindable
  public boolean mNoVideoTime;

  @Bindable
  public boolean mShowMediaController;

  /**
   * When true, the subclass hides the solid control panel.
   */
  @Bindable
  public boolean mThreeType;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding; the view arguments are
   * stored as given, and dateView is the one reference not passed in.
   */
  public ActivityCameraSdPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloudBannerView bannerView, ConstraintLayout clRoot, ConstraintLayout constraint,
      PlayerControlPanel controlPanel, EventFilteringControlPanel eventFilteringPanel,
      AppCompatImageView guideIv, RelativeLayout guideLayout, AppCompatTextView guideTv1,
      RelativeLayout innerContent, AppCompatImageView ivRadicalOpenCloudStorage,
      AppCompatImageView ivReplay, LinearLayoutCompat linController, LinearLayout linEmptyEvent,
      MultiMonitorView multiMonitor, NavigationBar navigationBar, CustomScrollView nestScrollView,
      SmartRefreshLayout refreshLayout, TimeLineControlPanel rlTimeAxis, RecyclerView rvEventList,
      SeekBar sbTime, SolidPlayerControlPanel solidControlPanel, CameraStatusView statusView,
      AppCompatTextView tvBeginTime, AppCompatTextView tvEndTime, AppCompatTextView tvKnow,
      AppCompatTextView tvModeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.clRoot = clRoot;
    this.constraint = constraint;
    this.controlPanel = controlPanel;
    this.eventFilteringPanel = eventFilteringPanel;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.guideTv1 = guideTv1;
    this.innerContent = innerContent;
    this.ivRadicalOpenCloudStorage = ivRadicalOpenCloudStorage;
    this.ivReplay = ivReplay;
    this.linController = linController;
    this.linEmptyEvent = linEmptyEvent;
    this.multiMonitor = multiMonitor;
    this.navigationBar = navigationBar;
    this.nestScrollView = nestScrollView;
    this.refreshLayout = refreshLayout;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.solidControlPanel = solidControlPanel;
    this.statusView = statusView;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
    this.tvKnow = tvKnow;
    this.tvModeSwitch = tvModeSwitch;
    // Looked up by id under _root instead of arriving as a constructor argument, so it holds
    // whichever view in the inflated tree carries R.id.date_view.
    this.dateView = _root.findViewById(R.id.date_view);
  }

  /**
   * Each setter is abstract so the subclass can mark its own dirty bit and request a rebind; the
   * paired getter returns the last stored value, even before any rebind has run.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return this.mHasData;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return this.mIsEventListMode;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return this.mIsPlackPause;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return this.mIsPlaybackState;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return this.mNoVideoTime;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setThreeType(boolean threeType);

  public boolean getThreeType() {
    return this.mThreeType;
  }

  /**
   * All inflate overloads end in inflateInternal with R.layout.activity_camera_sd_playback; this
   * one uses the default component set through DataBindingUtil, and with attachToRoot true the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; passes a null root and false, matching the
   * single-argument overload.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSdPlaybackBinding>inflateInternal(inflater, R.layout.activity_camera_sd_playback, null, false, component);
  }

  /**
   * Same as the three-argument overload but with the component given by the caller instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSdPlaybackBinding>inflateInternal(inflater, R.layout.activity_camera_sd_playback, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view using the default component; the result is cast to this type, so the
   * view must come from the activity_camera_sd_playback layout.
   */
  public static ActivityCameraSdPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up or creates it for the given layout id and the caller's component.
   */
  @Deprecated
  public static ActivityCameraSdPlaybackBinding bind(@NonNull View view, @Nullable Object component)
  {
    return (ActivityCameraSdPlaybackBinding)bind(component, view, R.layout.activity_camera_sd_playback);
  }
}
