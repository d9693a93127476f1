/*
 * Typed holder for the activity_camera_switch layout: a switch row, a time-setting entry row, an
 * included title bar and a plain view, with static inflate and bind factories. It declares no
 * bindable variables, so it only gives callers direct access to these views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityCameraSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchItemView cameraSwitch;

  @NonNull
  public final EnterItemView rlTimeSet;

  /**
   * A binding of an included layout rather than a View; the title's own widgets are reached
   * through its fields.
   */
  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final View vCameraSwitch;

  /**
   * The views come from the subclass and are stored as given; no lookups happen here.
   */
  public ActivityCameraSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchItemView cameraSwitch, EnterItemView rlTimeSet, TitleIncludeWhiteBinding title,
      View vCameraSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSwitch = cameraSwitch;
    this.rlTimeSet = rlTimeSet;
    this.title = title;
    this.vCameraSwitch = vCameraSwitch;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; the default component comes from
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from activity_camera_switch, because the result is cast to this type.
   */
  public static ActivityCameraSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCameraSwitchBinding)bind(component, view, R.layout.activity_camera_switch);
  }
}
