/*
 * Declares the binding type for the time line control panel layout. It holds final references to
 * six views found in that layout and three bindable booleans: full screen, event list mode and
 * media controller shown. The setters for those booleans are left abstract for
 * LayoutTimeLineControlPanelBindingImpl, and the getters return the last stored values. The static
 * inflate overloads build the view tree from R.layout.layout_time_line_control_panel, while the
 * bind overloads attach to a tree that already exists. Either way they return the binding for it,
 * and the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;

public abstract class LayoutTimeLineControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlTimeAxis;

  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final TextView tvAiAudioTranscription;

  @NonNull
  public final AppCompatTextView tvScanTime;

  @NonNull
  public final AppCompatTextView tvScanTimeLand;

  /**
   * Backing value for setFullScreen; the subclass assigns it before marking the binding dirty, and
   * getFullScreen reads it directly.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mIsEventListMode;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Receives the views the subclass has already located and stores them; _localFieldCount tells
   * the base class how many observable slots to reserve.
   */
  public LayoutTimeLineControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rlTimeAxis, NewTimeRuleView timeRuleViewLand, NewTimeRuleView timeRuleViewPort,
      TextView tvAiAudioTranscription, AppCompatTextView tvScanTime,
      AppCompatTextView tvScanTimeLand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTimeAxis = rlTimeAxis;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.tvAiAudioTranscription = tvAiAudioTranscription;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  @NonNull
  public static LayoutTimeLineControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root; when attachToRoot is false, root only supplies layout parameters,
   * following the usual LayoutInflater contract.
   */
  @NonNull
  public static LayoutTimeLineControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimeLineControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimeLineControlPanelBinding>inflateInternal(inflater, R.layout.layout_time_line_control_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTimeLineControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTimeLineControlPanelBinding>inflateInternal(inflater, R.layout.layout_time_line_control_panel, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout; the cast in the component overload assumes
   * that view's binding is of this type.
   */
  public static LayoutTimeLineControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimeLineControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTimeLineControlPanelBinding)bind(component, view, R.layout.layout_time_line_control_panel);
  }
}
