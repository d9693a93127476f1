/*
 * Gives typed access to three views of the activity_lock_out_door_remaind layout: its root
 * LinearLayoutCompat, a SwitchItemView and an EnterItemView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that was already
 * inflated from it. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass resolves the views and hands them to the constructor, which stores each one
 * once in a final field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockOutDoorRemaindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final SwitchItemView rlCaptureMode;

  @NonNull
  public final EnterItemView rlRecordDuration;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views must already be resolved from
   * the layout, because the final fields are never reassigned afterwards.
   */
  public ActivityLockOutDoorRemaindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat main, SwitchItemView rlCaptureMode,
      EnterItemView rlRecordDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rlCaptureMode = rlCaptureMode;
    this.rlRecordDuration = rlRecordDuration;
  }

  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so callers do not have to
    // choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result is always a binding for
    // activity_lock_out_door_remaind whatever the caller passes.
    return ViewDataBinding.<ActivityLockOutDoorRemaindBinding>inflateInternal(inflater, R.layout.activity_lock_out_door_remaind, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockOutDoorRemaindBinding>inflateInternal(inflater, R.layout.activity_lock_out_door_remaind, null, false, component);
  }

  public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if view was inflated from activity_lock_out_door_remaind, because the
    // layout id tells ViewDataBinding which binding to create.
    return (ActivityLockOutDoorRemaindBinding)bind(component, view, R.layout.activity_lock_out_door_remaind);
  }
}
