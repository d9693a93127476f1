/*
 * Abstract binding for activity_device_bind_success_set_name, exposing seven views and one
 * bindable boolean named input. setInput is left abstract for the implementation, which stores the
 * value, marks it dirty and schedules a rebind, while getInput just reads the field. The static
 * inflate and bind overloads forward to ViewDataBinding with this layout id, and those without a
 * component use the default one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityDeviceBindSuccessSetNameBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView deleteIv;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout titleInclude;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvDone;

  /**
   * Written by the implementation's setInput and read in its executeBindings to set deleteIv's
   * visibility.
   */
  @Bindable
  public boolean mInput;

  /**
   * Parameters follow the order of the field declarations, and an implementation must pass views
   * in that order.
   */
  public ActivityDeviceBindSuccessSetNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deleteIv, AppCompatEditText etDeviceName,
      GridView gridView, AppCompatImageView returnBack, RelativeLayout titleInclude,
      AppCompatTextView titleTv, AppCompatTextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etDeviceName = etDeviceName;
    this.gridView = gridView;
    this.returnBack = returnBack;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
    this.tvDone = tvDone;
  }

  /**
   * The implementation must store the value in mInput and request a rebind for the change to reach
   * the views.
   */
  public abstract void setInput(boolean input);

  /**
   * Returns the last stored value, which starts as false until setInput runs.
   */
  public boolean getInput() {
    return mInput;
  }

  @NonNull
  public static ActivityDeviceBindSuccessSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then goes through the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindSuccessSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<ActivityDeviceBindSuccessSetNameBinding>inflateInternal(inflater, R.layout.activity_device_bind_success_set_name, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceBindSuccessSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindSuccessSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated layout is added under root.
    return ViewDataBinding.<ActivityDeviceBindSuccessSetNameBinding>inflateInternal(inflater, R.layout.activity_device_bind_success_set_name, root, attachToRoot, bindingComponent);
  }

  public static ActivityDeviceBindSuccessSetNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBindSuccessSetNameBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view hierarchy that must come from this same layout.
    return (ActivityDeviceBindSuccessSetNameBinding)bind(bindingComponent, view, R.layout.activity_device_bind_success_set_name);
  }
}
