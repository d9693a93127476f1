/*
 * Binds the fragment_diagnosis_online_devices layout to a typed object that holds three of its
 * views and a bindable noDevice flag. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete binding. The overloads without a component fill in
 * DataBindingUtil's default and forward to the deprecated ones, so every path ends in
 * inflateInternal or the inherited bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDiagnosisOnlineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoDevice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * Read by getNoDevice. Change it through setNoDevice, because only the setter marks the binding
   * dirty and schedules a rebind.
   */
  @Bindable
  public boolean mNoDevice;

  /**
   * The views arrive already found in the inflated tree, passed by position in this parameter
   * order, so the subclass's arguments must match it field for field.
   */
  public FragmentDiagnosisOnlineDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoDevice, SmartRefreshLayout refreshLayout,
      RecyclerView rvDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoDevice = ivNoDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
  }

  public abstract void setNoDevice(boolean noDevice);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisOnlineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_online_devices, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and its layout params are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentDiagnosisOnlineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_online_devices, null, false, component);
  }

  public static FragmentDiagnosisOnlineDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast assumes the binding found for
    // that view is of this type.
    return (FragmentDiagnosisOnlineDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_online_devices);
  }
}
