/*
 * Declares the typed view handles and four bindable flags for the doorbell cloud playback
 * transition layout, plus static factories that inflate that layout or attach a binding to an
 * existing view. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. Every path ends in
 * inflateInternal or bind with the same layout resource. The flags are read here through plain
 * getters, while their setters are left to the concrete subclass, which decides which changes mark
 * views for rebinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.calendar.datepicker.view.DatePickerViewSmall;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a subclass supplies the setters and the view lookup; the view fields are final
 * and set once in the constructor, so an instance keeps the views of the single layout it was
 * built from.
 */
public abstract class ActivityDoorbellCloudPlayBackTransitionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final DatePickerViewSmall datePickerSmall;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final RecyclerView rcyEvent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each bindable field holds the last value given to its setter; the getters below return it
   * without taking any lock.
   */
  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mIsMessageNotice;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mShowMediaController;

  /**
   * Receives views the subclass has already resolved and cast, in the order it passes them;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityDoorbellCloudPlayBackTransitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout capacityLayout, DatePickerViewSmall datePickerSmall,
      AppCompatImageView ivCapacity, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivMessageNotification, RecyclerView rcyEvent,
      SmartRefreshLayout refreshLayout, AppCompatImageView returnBack,
      ConstraintLayout titleInclude, AppCompatTextView tvCapacity, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capacityLayout = capacityLayout;
    this.datePickerSmall = datePickerSmall;
    this.ivCapacity = ivCapacity;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivMessageNotification = ivMessageNotification;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvDeviceShare = tvDeviceShare;
    this.tvTitle = tvTitle;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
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
   * root and attachToRoot keep their usual LayoutInflater meaning, and the default binding
   * component is filled in.
   */
  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view stays detached
   * until the caller adds it somewhere.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, null, false, component);
  }

  /**
   * Target of the other inflate overloads; the layout resource is fixed, so a binding from here
   * always wraps activity_doorbell_cloud_play_back_transition.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, using the default
   * component.
   */
  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDoorbellCloudPlayBackTransitionBinding)bind(component, view, R.layout.activity_doorbell_cloud_play_back_transition);
  }
}
