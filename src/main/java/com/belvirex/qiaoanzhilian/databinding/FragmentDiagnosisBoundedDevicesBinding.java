/*
 * Declares the public view fields and the one bindable flag for the bounded-devices diagnosis
 * layout, along with static entry points that inflate that layout or attach to an existing view.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_diagnosis_bounded_devices,
 * and bind goes through ViewDataBinding.bind with the same layout id, casting the result to this
 * type. The flag is read through getSelectedOnline and written through an abstract setter, which
 * the subclass implements to mark the binding dirty and schedule a rebind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentDiagnosisBoundedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View topBg;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvOnline;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final AppCompatImageView viewLeftSelected;

  @NonNull
  public final View viewRight;

  @NonNull
  public final AppCompatImageView viewRightSelected;

  /**
   * Defaults to false. Writing this field directly sets no dirty bit and triggers no rebind; go
   * through setSelectedOnline so the views follow the value.
   */
  @Bindable
  public boolean mSelectedOnline;

  /**
   * The view arguments arrive already cast by the subclass, in this parameter order;
   * _localFieldCount is the number of observed fields and is passed to the parent unchanged.
   */
  public FragmentDiagnosisBoundedDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, View topBg, AppCompatTextView tvOffline,
      AppCompatTextView tvOnline, View viewBg, View viewLeft, AppCompatImageView viewLeftSelected,
      View viewRight, AppCompatImageView viewRightSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.topBg = topBg;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.viewBg = viewBg;
    this.viewLeft = viewLeft;
    this.viewLeftSelected = viewLeftSelected;
    this.viewRight = viewRight;
    this.viewRightSelected = viewRightSelected;
  }

  public abstract void setSelectedOnline(boolean selectedOnline);

  public boolean getSelectedOnline() {
    return this.mSelectedOnline;
  }

  @NonNull
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, through the overload it calls.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root gets no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<FragmentDiagnosisBoundedDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_bounded_devices, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root as well as returned.
    return ViewDataBinding.<FragmentDiagnosisBoundedDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_bounded_devices, root, attachToRoot, component);
  }

  public static FragmentDiagnosisBoundedDevicesBinding bind(@NonNull View view) {
    // Uses the default binding component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisBoundedDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (FragmentDiagnosisBoundedDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_bounded_devices);
  }
}
