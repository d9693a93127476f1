/*
 * Declares the typed handle for the event filtering control panel layout. It holds final
 * references to that layout's views, such as datePickerLayout, fastPlayLl, ivScreen and
 * tvMultiple, and four bindable booleans about playback and live state. Instances come from the
 * static inflate or bind factories. These pass the layout resource to the data binding library,
 * which returns a concrete subclass that implements the abstract setters. The getters return the
 * last stored value, and every flag starts false.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class LayoutEventFilteringControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final LinearLayout fastPlayLl;

  @NonNull
  public final AppCompatImageView fastPlaybackImg;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  /**
   * linDatePricker is the only view typed as QMUILinearLayout, so its element in the layout must
   * be that type for the subclass cast to succeed.
   */
  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linScreen;

  @NonNull
  public final AppCompatImageView nextDayIv;

  @NonNull
  public final AppCompatImageView preDayIv;

  @NonNull
  public final AppCompatTextView tvMultiple;

  @NonNull
  public final AppCompatTextView tvScreen;

  /**
   * These fields are public. Writing one directly bypasses the abstract setter and whatever the
   * concrete implementation does there.
   */
  @Bindable
  public boolean mIsPlayBackFast;

  @Bindable
  public boolean mIsPlaybackState;

  @Bindable
  public boolean mLiveEnable;

  @Bindable
  public boolean mNoVideoTime;

  /**
   * Five parameters are LinearLayout and four are AppCompatImageView, so swapped arguments still
   * compile. The subclass must pass views in exactly this order.
   */
  public LayoutEventFilteringControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout datePickerLayout, AppCompatTextView datePickerTv,
      LinearLayout fastPlayLl, AppCompatImageView fastPlaybackImg, AppCompatImageView ivScreen,
      LinearLayout layoutMultiple, LinearLayout layoutScreen, QMUILinearLayout linDatePricker,
      LinearLayout linScreen, AppCompatImageView nextDayIv, AppCompatImageView preDayIv,
      AppCompatTextView tvMultiple, AppCompatTextView tvScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.fastPlayLl = fastPlayLl;
    this.fastPlaybackImg = fastPlaybackImg;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linScreen = linScreen;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.tvMultiple = tvMultiple;
    this.tvScreen = tvScreen;
  }

  /**
   * Abstract so that the concrete binding decides how a change is recorded and applied;
   * getIsPlayBackFast only reads the field.
   */
  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return this.mIsPlayBackFast;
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

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutEventFilteringControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static LayoutEventFilteringControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventFilteringControlPanelBinding>inflateInternal(inflater, R.layout.layout_event_filtering_control_panel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied until the view is added
   * somewhere.
   */
  @NonNull
  public static LayoutEventFilteringControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventFilteringControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEventFilteringControlPanelBinding>inflateInternal(inflater, R.layout.layout_event_filtering_control_panel, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to be the root of
   * layout_event_filtering_control_panel, instead of inflating a new one.
   */
  public static LayoutEventFilteringControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventFilteringControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast relies on the library choosing the binding class by the layout id passed here.
    return (LayoutEventFilteringControlPanelBinding)bind(component, view, R.layout.layout_event_filtering_control_panel);
  }
}
